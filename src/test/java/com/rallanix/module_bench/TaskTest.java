/*
 * Exercises the task features against the seeded backend: today's tasks on the first home tab, the
 * all-tasks list, the month calendar and the add/edit screen. Rows are read as joined texts and
 * ticked through each row's finish check box; a calendar day is chosen through the month view's
 * accessibility node provider. Switching the connectivity shadow off and on drives the error state
 * and its retry, and a new AppHost stands for a restart.
 */
package com.rallanix.module_bench;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.host.AppHost;
import com.rallanix.lib_base.common.ARouterPath;
import com.rallanix.main.ui.home.tab.HomeTabActivity;
import com.rallanix.module_bench.ui.task.add.TaskAddActivity;
import com.rallanix.module_bench.ui.task.api.TaskMethod;
import com.rallanix.module_bench.ui.task.calendar.TaskCalendarActivity;
import com.rallanix.module_bench.ui.task.calendar.fragment.TaskCalendarFragment;
import com.rallanix.module_bench.ui.task.list.TaskListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Today's tasks (first home tab), all tasks, the task calendar and the add/edit screen. Nothing in the app starts
 * the calendar (it has no route: started by an Intent) or the all-tasks list (started by its route).
 * A phone tall enough for the month calendar and the day's list below it.
 */
@Config(qualifiers = "w360dp-h780dp")
public class TaskTest extends BenchSteps {

    /**
     * Today's date in yyyy-MM-dd form, taken once per test instance, which is how today's task
     * rows show their date.
     */
    private final String today = LocalDate.now().toString();

    @Test
    public void todaysTasksTickToUnfinishSurvivesRestart() {
        Activity home = signIn("chenming", "chen1234");
        ViewGroup list = view(home, "recyclerView");
        assertEquals(Arrays.asList("参加教研会议 | " + today + " 14:30:00", "整理本周教案 | " + today + " 09:00:00"), rows(list));
        // The meeting task starts finished, so the first tap below unticks it.
        assertTrue(box(list, "参加教研会议").isChecked());

        box(list, "参加教研会议").performClick();
        host.settle();
        assertEquals("取消完成", lastToast());

        // A new host restarts the app with the stored sign-in, so the unticked state must come
        // back from storage, not only from the drawn row.
        host = new AppHost();
        list = view(host.launch(), "recyclerView");
        assertFalse(box(list, "参加教研会议").isChecked());
        box(list, "参加教研会议").performClick();
        host.settle();
        assertEquals("任务完成", lastToast());
        assertTrue(box(list, "参加教研会议").isChecked());
    }

    @Test
    public void editFromTodaysTasksKeepsFinishAndEndTimeRenamesRefusesEmptyNameAndDeletes() {
        Activity home = signIn("lina", "lina1234");
        // The task is ticked before editing so the save can be checked to keep it finished.
        box(view(home, "recyclerView"), "批改作业").performClick();
        host.settle();
        row(view(home, "recyclerView"), "批改作业").performClick();
        Activity edit = host.settle();
        assertTrue(AppHost.describe(edit), edit instanceof TaskAddActivity);
        assertEquals("批改作业", text(edit, "name"));
        // An existing task's screen offers delete; a new one opened from the calendar does not.
        assertTrue(AppHost.describe(edit), AppHost.describe(edit).contains("删除"));

        type(edit, "name", "");
        assertTrue(click(edit, "btn_save") instanceof TaskAddActivity);
        assertEquals("任务名称不能为空", lastToast());

        type(edit, "name", "批改周记");
        click(edit, "action_time");
        // The time dialog's select button confirms the preset value, which falls on today.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        String end = text(edit, "action_time");
        assertTrue(end, end.startsWith(today + " "));
        assertTrue(click(edit, "btn_save") instanceof HomeTabActivity);
        assertEquals("保存成功", lastToast());
        assertEquals(Arrays.asList("批改周记 | " + today + " 16:00:00"), rows(view(home, "recyclerView")));
        assertTrue("still finished", box(view(home, "recyclerView"), "批改周记").isChecked());
        Map<String, Object> k4 = new HashMap<>();
        k4.put("id", "k4");
        // The detail call goes straight to the task service, bypassing the screens, to read the
        // stored type of the task with id k4.
        assertEquals("still of its own type, not the first", "tt3",
                TaskMethod.getInstance().getService().detail(k4).blockingFirst().getData().getTypeId());

        row(view(home, "recyclerView"), "批改周记").performClick();
        edit = host.settle();
        // Reopening shows the end time picked before, so the save kept it.
        assertEquals(end, text(edit, "action_time"));
        shadowOf(edit).clickMenuItem(R.id.action_delete);
        // Deleting from the menu finishes the edit screen and returns home, whose list is then
        // empty, as is the all-tasks list.
        assertEquals(home, host.settle());
        assertEquals("删除成功", lastToast());
        assertEquals(0, rows(view(home, "recyclerView")).size());
        ARouter.getInstance().build(ARouterPath.Module_Bench_Task_List_Activity).navigation();
        assertEquals(0, rows(view(host.settle(), "recyclerView")).size());
    }

    @Test
    public void taskAddedFromCalendarShowsThereAndInTodaysTasks() {
        Activity home = signIn("wangfang", "wang1234");
        Activity cal = host.start(new Intent(home, TaskCalendarActivity.class));
        LocalDate now = LocalDate.now();
        assertEquals(now.getYear() + "年" + now.getMonthValue() + "月" + now.getDayOfMonth() + "日", text(cal, "tv_month_day"));
        // This account has no task on today's date, so the empty state shows until one is added.
        assertTrue(view(cal, "state_layout_empty").isShown());

        Activity add = click(cal, "fab");
        assertTrue(AppHost.describe(add), add instanceof TaskAddActivity);
        assertFalse(AppHost.describe(add).contains("删除"));
        type(add, "name", "准备家长会");
        assertTrue(click(add, "btn_save") instanceof TaskCalendarActivity);
        assertEquals("准备家长会", rows(view(cal, "recyclerView")).get(0).split(" \\| ")[0]);
        assertFalse(view(cal, "state_layout_empty").isShown());

        // Going back shows today's tasks on home, now holding exactly the added one.
        assertTrue(host.back() instanceof HomeTabActivity);
        assertEquals(1, rows(view(home, "recyclerView")).size());
        row(view(home, "recyclerView"), "准备家长会");
    }

    @Test
    public void calendarPickedDayShowsItsTasksToTickAndEdit() {
        Activity home = signIn("chenming", "chen1234");
        Activity cal = host.start(new Intent(home, TaskCalendarActivity.class));
        // The day lies outside the current month, so the calendar must move to March 2024 before
        // the day can be tapped.
        pickDay(cal, 2024, 3, 15);
        assertEquals("2024年3月15日", text(cal, "tv_month_day"));
        ViewGroup list = view(cal, "recyclerView");
        assertEquals(Arrays.asList("提交月度总结 | 2024-03-15 10:00:00"), rows(list));

        box(list, "提交月度总结").performClick();
        host.settle();
        assertEquals("任务完成", lastToast());
        assertTrue(box(list, "提交月度总结").isChecked());
        // Ticking keeps the row in the day's list rather than dropping finished tasks.
        assertEquals(1, rows(list).size());

        row(list, "提交月度总结").performClick();
        Activity edit = host.settle();
        assertTrue(AppHost.describe(edit), edit instanceof TaskAddActivity);
        assertEquals("提交月度总结", text(edit, "name"));

        // built again (as after rotation) it keeps one day list, not a second over the first
        ActivityController<TaskCalendarActivity> again = Robolectric.buildActivity(TaskCalendarActivity.class).setup();
        again.recreate();
        host.settle();
        assertEquals(1, again.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TaskCalendarFragment).count());
    }

    @Test
    public void allTasksListsEveryOwnTaskToTickAndEdit() {
        signIn("chenming", "chen1234");
        ARouter.getInstance().build(ARouterPath.Module_Bench_Task_List_Activity).navigation();
        Activity all = host.settle();
        assertTrue(AppHost.describe(all), all instanceof TaskListActivity);
        ViewGroup list = view(all, "recyclerView");
        // Every own task across dates is listed, including the March one that today's tab leaves
        // out.
        assertEquals(Arrays.asList("参加教研会议 | " + today + " 14:30:00", "整理本周教案 | " + today + " 09:00:00",
                "提交月度总结 | 2024-03-15 10:00:00"), rows(list));

        // Two taps tick and then untick, covering both directions of the finish call.
        box(list, "整理本周教案").performClick();
        host.settle();
        assertTrue(box(list, "整理本周教案").isChecked());
        box(list, "整理本周教案").performClick();
        host.settle();
        assertFalse(box(list, "整理本周教案").isChecked());

        row(list, "提交月度总结").performClick();
        assertEquals("提交月度总结", text(host.settle(), "name"));
    }

    @Test
    public void offlineTaskListShowsErrorAndRetryLoads() {
        Activity home = signIn("chenming", "chen1234");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline before any request.
        shadowOf(cm).setActiveNetworkInfo(null);
        ARouter.getInstance().build(ARouterPath.Module_Bench_Task_List_Activity).navigation();
        Activity all = host.settle();
        assertEquals("网络异常，请稍后再试！", lastToast());
        assertTrue(view(all, "state_layout_error").isShown());
        assertEquals(0, rows(view(all, "recyclerView")).size());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Tapping the error layout retries once the saved network info is back, and loads all
        // three tasks.
        view(all, "state_layout_error").performClick();
        host.settle();
        assertFalse(view(all, "state_layout_error").isShown());
        assertEquals(3, rows(view(all, "recyclerView")).size());
    }

    private static CheckBox box(ViewGroup list, String task) {
        // Each row's finish check box has this id and is looked up inside the row found by its
        // text.
        return row(list, task).findViewById(R.id.btn_finish);
    }

    /** Shows the day's month on the calendar and taps the day, as accessibility services tap it. */
    private void pickDay(Activity cal, int year, int month, int day) {
        // The calendar wrapper holds the platform CalendarView as its first child.
        android.widget.CalendarView picker = (android.widget.CalendarView) ((ViewGroup) view(cal, "calendarView")).getChildAt(0);
        Calendar date = Calendar.getInstance();
        date.set(year, month - 1, day);
        // Setting the date scrolls the picker to that month; the day is then sought among views
        // that expose an accessibility node provider.
        picker.setDate(date.getTimeInMillis());
        host.settle();
        // A day node's content description follows this pattern, e.g. 15 March 2024 in an English
        // locale; matching it skips views of other months whose node with the same id names a
        // different date.
        String wanted = DateFormat.format("dd MMMM yyyy", date).toString();
        for (View monthView : monthViews(picker)) {
            AccessibilityNodeProvider days = monthView.getAccessibilityNodeProvider();
            // The virtual view id is taken to be the day of the month.
            AccessibilityNodeInfo node = days.createAccessibilityNodeInfo(day);
            if (node != null && wanted.contentEquals(node.getContentDescription())) {
                days.performAction(day, AccessibilityNodeInfo.ACTION_CLICK, null);
                host.settle();
                return;
            }
        }
        throw new AssertionError("no day " + wanted + " shown");
    }

    /**
     * Collects, depth first, the view and each descendant that has an accessibility node provider.
     */
    private static java.util.List<View> monthViews(View v) {
        java.util.List<View> out = new java.util.ArrayList<>();
        if (v.getAccessibilityNodeProvider() != null) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(monthViews(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
