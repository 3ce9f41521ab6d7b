/*
 * Shows the library's popup menus under a full-width button of a Robolectric activity and taps
 * their rows as a user would. shown() idles and then fetches the latest popup from the
 * application's shadow. tap() finds a RecyclerView row by its visible text and clicks the row's
 * container. The listeners append to got, so each test checks the exact sequence of tap and close
 * reports, including those from reopening and programmatic closes.
 */
package com.rallanix.lib_base;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rallanix.host.AppHost;
import com.rallanix.lib_base.view.menu.AppMenu;
import com.rallanix.lib_base.view.popupWindow.BottomPopupWindow;
import com.rallanix.lib_base.view.popupWindow.ToolBarMenu;
import com.rallanix.lib_base.view.popupWindow.ToolBarMenuTextPopupWindow;
import com.rallanix.lib_base.view.topMenu.TopMenu;
import com.rallanix.lib_base.view.topMenu.TopMenuPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** lib_base's popups, shown under an anchor of a page and tapped as a user would. */
@RunWith(RobolectricTestRunner.class)
public class BasePopupsTest {

    /**
     * The activity is rebuilt before each test, and the popups use it as their context.
     */
    private Activity page;
    /**
     * A full-width button 120 px tall, the view every popup is shown against.
     */
    private View anchor;
    /**
     * Tap and close reports in firing order, compared whole at the end of each test.
     */
    private final List<String> got = new ArrayList<>();

    @Before
    public void page() {
        page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        anchor = new Button(page);
        page.setContentView(anchor, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        // Idling lays out the anchor before any popup is positioned against it.
        idle();
    }

    @Test
    public void bottomMenuReportsTheSingleTapAndTheMultipleSelectionOnClose() {
        // Three menus with ids 1 to 3; row positions are zero-based, so the second row reports
        // position 1.
        List<AppMenu> menus = Arrays.asList(new AppMenu("1", "拍照"), new AppMenu("2", "相册"), new AppMenu("3", "文件"));
        List<AppMenu> chosen = new ArrayList<>();
        // With the last argument true the menu is single-choice: per the expected list, a tap
        // closes it and reports both the position and the tapped id.
        BottomPopupWindow single = new BottomPopupWindow(page, menus, chosen, Gravity.CENTER, true);
        single.setOnItemClickListener((v, position) -> got.add("tap " + position));
        single.setOnItemCloseListener(selected -> got.add("close " + ids(selected)));
        single.showTitle("上传附件");
        single.show(anchor, chosen);
        PopupWindow shown = shown();
        tap(shown, "相册");
        assertFalse(shown.isShowing());
        single.show(anchor, chosen);
        assertTrue("opens again after closing", shown().isShowing());
        // Closing from code reports the close again with the same selection still held, which
        // gives the second "close [2]".
        single.close();

        List<AppMenu> several = new ArrayList<>();
        // With false the menu is multiple-choice, so taps toggle rows and the popup stays open.
        BottomPopupWindow multiple = new BottomPopupWindow(page, menus, several, Gravity.CENTER, false);
        multiple.setOnItemCloseListener(selected -> got.add("close " + ids(selected)));
        // shown with a list other than the constructor's, the taps still reach the closing report
        multiple.show(anchor, new ArrayList<>(several));
        shown = shown();
        tap(shown, "拍照");
        tap(shown, "文件");
        // A second tap on the first row deselects it, leaving only id 3 for the close report.
        tap(shown, "拍照");
        assertTrue(shown.isShowing());
        // The close button is what sends the multiple selection; no tap listener is set here, so
        // only that close appears.
        shown.getContentView().findViewById(R.id.close).performClick();
        idle();
        assertEquals(Arrays.asList("tap 1", "close [2]", "close [2]", "close [3]"), got);
    }

    @Test
    public void toolbarMenuReportsTheTappedRowAndItsClosing() {
        List<ToolBarMenu> menus = Arrays.asList(new ToolBarMenu("new", "新建", R.drawable.ic_file_other, true),
                new ToolBarMenu("scan", "扫一扫", R.drawable.ic_file_image, true));
        ToolBarMenuTextPopupWindow menu = new ToolBarMenuTextPopupWindow(page, 0, menus);
        // The listener closes the menu itself, and that close fires the close listener.
        menu.setOnItemClickListener((v, position) -> { got.add("tap " + position); menu.close(); });
        menu.setOnItemCloseListener(() -> got.add("closed"));
        menu.show(anchor, 0);
        tap(shown(), "扫一扫");
        menu.show(anchor, 0);
        assertTrue(shown().isShowing());
        // Calling show while the menu is open is expected to close it, which adds the second
        // "closed".
        menu.show(anchor, 0);
        assertEquals(Arrays.asList("tap 1", "closed", "closed"), got);
    }

    @Test
    public void topMenuReportsTheTappedRowAndSkipsDisabledRows() {
        // The last argument false marks the third row as disabled.
        List<TopMenu> menus = Arrays.asList(new TopMenu("all", "全部", 0, true), new TopMenu("mine", "我的", 0, true),
                new TopMenu("old", "已归档", 0, false));
        TopMenuPopupWindow menu = new TopMenuPopupWindow(page, 0, menus);
        menu.setOnItemClickListener((v, position) -> { got.add("tap " + position); menu.close(); });
        menu.setOnItemCloseListener(() -> got.add("closed"));
        menu.show(anchor, 0);
        PopupWindow shown = shown();
        // A tap on the disabled row reports nothing and leaves the popup open.
        tap(shown, "已归档");
        assertTrue(shown.isShowing());
        tap(shown, "我的");
        assertFalse(shown.isShowing());
        menu.show(anchor, 1);
        assertTrue("opens again after closing", shown().isShowing());
        assertEquals(Arrays.asList("tap 1", "closed"), got);
    }

    // ---------------------------------------------------------------- steps

    private static void idle() {
        // Runs the main looper's pending tasks, so posted shows, dismissals and clicks take
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow shown() {
        // Idling first lets a pending show run before the latest popup is taken and checked as
        // showing.
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Taps the clickable part of the popup's list row that shows the text. */
    private static void tap(PopupWindow popup, String text) {
        // Only the list's current children are searched, so the row must be laid out; a failure
        // lists every text the popup shows.
        RecyclerView list = popup.getContentView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppHost.texts(row).contains(text)) {
                row.findViewById(R.id.container).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppHost.texts(popup.getContentView()));
    }

    private static List<String> ids(List<AppMenu> menus) {
        // Reducing menus to ids keeps the report strings short and easy to compare.
        List<String> ids = new ArrayList<>();
        for (AppMenu m : menus) ids.add(m.getId());
        return ids;
    }
}
