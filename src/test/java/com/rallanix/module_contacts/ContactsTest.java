/*
 * Robolectric tests that drive the contacts module of a signed-in app through its real screens.
 * They open the contacts tab and read the ContactsAdapter's items, type into the search field, and
 * touch the letter side bar. They also walk the department tree and run the department picker from
 * an Opener activity that records what comes back. Each action is followed by host.settle so
 * queued work finishes before views are read. The row lookups search every RecyclerView under a
 * root by displayed text, and they see only laid-out children.
 */
package com.rallanix.module_contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.host.AppHost;
import com.rallanix.lib_base.db.dbHelper.PersonModelHelper;
import com.rallanix.lib_base.db.entity.PersonModel;
import com.rallanix.module_contacts.ui.dept.DeptUtils;
import com.rallanix.module_contacts.ui.dept.list.DeptListActivity;
import com.rallanix.module_contacts.ui.dept.select.DeptSelectActivity;
import com.rallanix.module_contacts.ui.dept.select.entity.DeptEntity;
import com.rallanix.module_contacts.ui.person.list.adapter.ContactsAdapter;
import com.rallanix.module_contacts.ui.person.select.NewPersonSelectPicker;
import com.rallanix.module_contacts.ui.person.select.adapter.NewPersonMenuSelectAdapter;
import com.rallanix.module_contacts.ui.person.select.adapter.NewPersonSelectAdapter;
import com.rallanix.module_contacts.ui.person.select.adapter.NewPersonSelectedAdapter;
import com.rallanix.module_contacts.ui.person.select.entity.NewPersonSelectModel;
import com.rallanix.testing.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactsTest extends AppTest {

    /** A screen of the app that opens the department picker and keeps what comes back. */
    public static class Opener extends Activity {
        /**
         * These hold zero and null until a started activity finishes; returned() then expects both
         * codes to be 2002 and data to be present.
         */
        int requestCode, resultCode;
        Intent data;

        /**
         * Stores the three arguments as they arrive so the test can read the picker's answer after
         * the picker has closed.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /**
     * Rows come in letter order with the organisation entry first under "@". Search matches by
     * characters and by initials ("zw"), and an empty query brings back all five rows.
     */
    @Test
    public void contactsTabListsPeopleByLetterSearchesAndJumps() {
        View tab = contactsTab(signIn("chenming", "chen1234"));
        assertEquals(Arrays.asList("@ 组织架构", "C 陈明", "L 李娜", "W 王芳", "Z 张伟"), rows(tab));
        assertEquals("办公室", ((TextView) row(tab, "陈明").findViewById(id("content"))).getText().toString());

        search(tab, "王");
        assertEquals(Arrays.asList("W 王芳"), rows(tab));
        search(tab, "zw");
        assertEquals(Arrays.asList("Z 张伟"), rows(tab));
        search(tab, "");
        assertEquals(5, rows(tab).size());

        View sideBar = tab.findViewById(id("sideBar"));
        float zRow = (25 + 0.5f) / 27 * sideBar.getHeight();
        // Only ACTION_DOWN is dispatched, at x = 5 inside the bar; the assertions that follow rely
        // on the side bar reacting to that single event.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, zRow, 0));
        host.settle();
        assertEquals("Z", ((TextView) tab.findViewById(id("dialog"))).getText().toString());
        RecyclerView list = tab.findViewById(id("recyclerView"));
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        // A first visible position above 0 shows the list left the top. A last completely visible
        // position of 4 is the final row, the Z entry.
        assertTrue("list scrolled to Z", manager.findFirstVisibleItemPosition() > 0);
        assertEquals(4, manager.findLastCompletelyVisibleItemPosition());
    }

    /**
     * People stored after sign-in show up when the tab is first built. Latin names sort under
     * their own initial, two names under one letter keep their order, and a name starting with a
     * digit goes under "#" at the end.
     */
    @Test
    public void lettersGroupAndSortWithOrganisationFirstAndOthersLast() {
        Activity home = signIn("chenming", "chen1234");
        PersonModelHelper.getInstance().create(person("p8", "刘洋"));
        PersonModelHelper.getInstance().create(person("p9", "8号机"));
        PersonModelHelper.getInstance().create(person("p10", "Anna"));
        View tab = contactsTab(home);
        assertEquals(Arrays.asList("@ 组织架构", "A Anna", "C 陈明", "L 李娜", "L 刘洋", "W 王芳", "Z 张伟", "# 8号机"), rows(tab));
        RecyclerView list = tab.findViewById(id("recyclerView"));
        // Position 4 is the second L row; it is scrolled into view first because
        // findViewByPosition only returns laid-out rows.
        list.scrollToPosition(4);
        host.settle();
        View liu = list.getLayoutManager().findViewByPosition(4);
        assertEquals("刘洋 shares 李娜's L header", View.GONE, liu.findViewById(id("tag")).getVisibility());

        // the tab's view built again reloads what is stored; a person stored without a name is
        // passed over by a search
        PersonModelHelper.getInstance().create(person("p11", null));
        tab = rebuilt(home);
        // "LY" matches by initials and "8号" by the name text itself, so both search paths find a
        // row after the rebuild.
        search(tab, "LY");
        assertEquals(Arrays.asList("L 刘洋"), rows(tab));
        search(tab, "8号");
        assertEquals(Arrays.asList("# 8号机"), rows(tab));
    }

    /**
     * Tapping the organisation row first fails to load, and a tap on the error page retries. The
     * test then descends two levels, where sub-departments come before a department's people, and
     * finally opens an empty department.
     */
    @Test
    public void organisationTreeWalksTwoLevelsToPeopleAndShowsEmptyDepartment() {
        View tab = contactsTab(signIn("chenming", "chen1234"));
        // a first load that fails shows the error page, whose tap loads again
        backend.failNext("api/dept/list");
        // clickIn returns whatever activity is on top after settling, which here is the newly
        // started department list.
        clickIn(row(tab, "组织架构"), "container");
        Activity root = host.top();
        assertTrue(AppHost.describe(root), root instanceof DeptListActivity);
        assertEquals("网络异常，请稍后再试！", lastToast());
        assertTrue(view(root, "state_layout_error").isShown());
        click(root, "state_layout_error");
        assertEquals(Arrays.asList("办公室", "教务处", "后勤处"), names(root));

        // Each deeper level is a new activity, so each row is found in that screen's own decor
        // view.
        Activity office = clickIn(row(root.getWindow().getDecorView(), "教务处"), "container");
        assertEquals(Arrays.asList("语文组", "数学组", "王芳"), names(office));
        Activity chinese = clickIn(row(office.getWindow().getDecorView(), "语文组"), "container");
        assertEquals(Arrays.asList("李娜"), names(chinese));
        assertEquals("教师", ((TextView) row(chinese.getWindow().getDecorView(), "李娜").findViewById(id("content"))).getText().toString());

        // Two backs leave the second and first sub-levels; root is taken from the second call
        // because back returns the activity now on top.
        host.back();
        root = host.back();
        Activity logistics = clickIn(row(root.getWindow().getDecorView(), "后勤处"), "container");
        // An empty department shows the "该部门暂无员工" text and no rows at all.
        assertTrue(AppHost.texts(logistics.getWindow().getDecorView()).contains("该部门暂无员工"));
        assertEquals(Arrays.asList(), names(logistics));
    }

    /**
     * In "one" mode with an empty preselection, a second pick replaces the first rather than
     * adding to it.
     */
    @Test
    public void departmentPickerReturnsSingleChoice() {
        signIn("chenming", "chen1234");
        Opener opener = (Opener) host.start(new Intent(RuntimeEnvironment.getApplication(), Opener.class));
        // The arguments are the mode and the preselected department ids; the picker is started for
        // a result from the opener.
        DeptUtils.selectDept(opener, "one", "");
        Activity picker = host.settle();
        assertTrue(AppHost.describe(picker), picker instanceof DeptSelectActivity);
        assertEquals(Arrays.asList("办公室", "教务处", "后勤处"), names(picker));

        pick(picker, "办公室");
        pick(picker, "教务处");
        assertEquals("a second tap replaces the choice", Arrays.asList("教务处"), strip(picker));
        click(picker, "ok");
        assertEquals(Arrays.asList("教务处"), returned(opener));
    }

    /**
     * In "more" mode a tap toggles a choice, and "d3" is preselected. The choices made at the top
     * level are carried into a deeper level, and the result lists every choice in the order it was
     * made.
     */
    @Test
    public void departmentPickerReturnsMultipleChoiceAcrossLevels() {
        signIn("chenming", "chen1234");
        Opener opener = (Opener) host.start(new Intent(RuntimeEnvironment.getApplication(), Opener.class));
        DeptUtils.selectDept(opener, "more", "d3");
        Activity picker = host.settle();
        assertEquals("preselected", Arrays.asList("后勤处"), strip(picker));
        pick(picker, "后勤处");
        pick(picker, "办公室");
        assertEquals("a second tap takes a choice back", Arrays.asList("办公室"), strip(picker));
        pick(picker, "后勤处");

        // btn_more descends into 教务处 in a second picker activity instead of selecting it.
        Activity next = clickIn(row(picker.getWindow().getDecorView(), "教务处"), "btn_more");
        assertTrue(next != picker && next instanceof DeptSelectActivity);
        assertEquals(Arrays.asList("语文组", "数学组"), names(next));
        assertEquals(Arrays.asList("办公室", "后勤处"), strip(next));
        pick(next, "语文组");
        // Landing straight on the opener after a single ok shows that both picker levels closed
        // together.
        assertEquals(opener, click(next, "ok"));
        assertEquals(Arrays.asList("办公室", "后勤处", "语文组"), returned(opener));
    }

    /**
     * Adapters are bound one row at a time without a RecyclerView, checking each row's texts,
     * icons and enabled state.
     */
    @Test
    public void personSelectAdaptersBindTheirRows() {
        Activity home = signIn("chenming", "chen1234");
        NewPersonSelectModel lina = new NewPersonSelectModel("p2", "李娜", null, 0, "语文组", "L", 1);
        NewPersonSelectModel wang = new NewPersonSelectModel("p3", "王芳", null, 0, "教务处", "W", 1);
        NewPersonSelectModel dept = new NewPersonSelectModel("d2", "教务处", null, R.drawable.ic_dept, "3人", "J", 0);
        // The test fills the picker singleton's lists before binding: lina's row should bind
        // checked and wang's row disabled.
        NewPersonSelectPicker.getInstance().mSelectedList.add(lina);
        NewPersonSelectPicker.getInstance().mForbidList.add(wang);
        ViewGroup parent = new FrameLayout(home);

        // The list puts the department at position 0, so position 1 is the person row for lina.
        View row = bind(new NewPersonSelectAdapter(home, Arrays.asList(dept, lina, wang)), parent, 1);
        assertEquals("李娜", ((TextView) row.findViewById(id("name"))).getText().toString());
        assertEquals("教师", ((TextView) row.findViewById(id("content"))).getText().toString());
        assertEquals("L", ((TextView) row.findViewById(id("tag"))).getText().toString());
        assertEquals(R.drawable.ic_checkbox_checked, drawableRes(row, "isChecked"));
        assertFalse("forbidden row", bind(new NewPersonSelectAdapter(home, Arrays.asList(dept, lina, wang)), parent, 2).findViewById(id("container")).isEnabled());

        // Bound with the menu adapter, the department row at position 0 shows btn_more and its
        // member count as content.
        NewPersonMenuSelectAdapter menu = new NewPersonMenuSelectAdapter(home, Arrays.asList(dept, lina));
        row = bind(menu, parent, 0);
        assertEquals(View.VISIBLE, row.findViewById(id("btn_more")).getVisibility());
        assertEquals("3人", ((TextView) row.findViewById(id("content"))).getText().toString());

        row = bind(new NewPersonSelectedAdapter(home, Arrays.asList(lina), false), parent, 0);
        assertEquals("李娜", ((TextView) row.findViewById(id("item_name"))).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(id("del_btn")).getVisibility());
    }

    // ---------------------------------------------------------------- steps

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View bind(RecyclerView.Adapter adapter, ViewGroup parent, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Returns the resource id that Robolectric's drawable shadow recorded when the drawable was
     * made, so icons are compared by resource rather than by pixels.
     */
    private static int drawableRes(View row, String id) {
        return shadowOf(((android.widget.ImageView) row.findViewById(id(id))).getDrawable()).getCreatedFromResId();
    }

    /**
     * Builds a PersonModel with only id, name and loginEnable set; the name may be null for the
     * nameless-person case.
     */
    private static PersonModel person(String id, String name) {
        PersonModel p = new PersonModel();
        p.setId(id);
        p.setName(name);
        p.setLoginEnable("1");
        return p;
    }

    /**
     * Clicks each tab_bar child whose text is "通讯录"; every child is cast to TextView. It returns
     * the view of the fragment tagged "tab3".
     */
    private View contactsTab(Activity home) {
        ViewGroup bar = view(home, "tab_bar");
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().equals("通讯录")) bar.getChildAt(i).performClick();
        }
        host.settle();
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("tab3").getView();
    }

    /** The contacts tab's view built again, as when its fragment is detached and attached. */
    private View rebuilt(Activity home) {
        FragmentManager fragments = ((FragmentActivity) home).getSupportFragmentManager();
        Fragment tab = fragments.findFragmentByTag("tab3");
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();
        host.settle();
        return tab.getView();
    }

    /**
     * Setting the text fires the field's listeners, and settle lets the filtered list finish
     * updating.
     */
    private void search(View tab, String text) {
        ((EditText) tab.findViewById(id("input_content"))).setText(text);
        host.settle();
    }

    /** Every row of the contact list as "letter name", scrolled through from the top. */
    private List<String> rows(View tab) {
        RecyclerView list = tab.findViewById(id("recyclerView"));
        ContactsAdapter adapter = (ContactsAdapter) list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            PersonModel p = (PersonModel) adapter.getItem(i);
            out.add(p.letters + " " + p.getName());
        }
        return out;
    }

    /** The row of a list that shows the text. */
    private static View row(View root, String text) {
        for (RecyclerView list : lists(root)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHost.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + AppHost.texts(root));
    }

    private Activity clickIn(View row, String id) {
        row.findViewById(id(id)).performClick();
        return host.settle();
    }

    /**
     * The search is limited to the main list so that the selected strip, which shows the same
     * names, is never matched.
     */
    private void pick(Activity picker, String name) {
        clickIn(row(view(picker, "recyclerView"), name), "select_container");
    }

    /** Names in the screen's main list, in order. */
    private static List<String> names(Activity activity) {
        RecyclerView list = view(activity, "recyclerView");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id("name"))).getText().toString());
        }
        return out;
    }

    private static List<String> strip(Activity picker) {
        RecyclerView list = view(picker, "selected_recycler_view");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id("item_name"))).getText().toString());
        }
        return out;
    }

    /**
     * Both codes must be 2002. The names come from the "selectedList" parcelable extra, in the
     * order the picker put them.
     */
    private static List<String> returned(Opener opener) {
        assertEquals(2002, opener.requestCode);
        assertEquals(2002, opener.resultCode);
        List<String> out = new ArrayList<>();
        for (DeptEntity d : opener.data.<DeptEntity>getParcelableArrayListExtra("selectedList")) out.add(d.getName());
        return out;
    }

    /**
     * Depth-first collection; the children of a RecyclerView are not searched further, so a list
     * nested inside a row is not gathered separately.
     */
    private static List<RecyclerView> lists(View v) {
        List<RecyclerView> out = new ArrayList<>();
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(lists(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * getIdentifier returns 0 for an unknown name, and the following findViewById then finds
     * nothing.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }
}
