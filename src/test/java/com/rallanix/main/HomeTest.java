/*
 * Drives the signed-in home screen through the shared test host: each tab shows its own fragment
 * and title, back sends the app to the launcher, navigating home reloads the person list, and a
 * plan added from the home list is stored. Each test signs in or launches, acts on views found by
 * id name, lets the host settle, then checks the views, the toast or what the database helpers
 * return.
 */
package com.rallanix.main;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.host.AppHost;
import com.rallanix.lib_base.common.ARouterPath;
import com.rallanix.lib_base.db.dbHelper.PersonModelHelper;
import com.rallanix.lib_base.db.dbHelper.PlanModelHelper;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.main.ui.home.list.HomeListActivity;
import com.rallanix.main.ui.home.tab.HomeTabActivity;
import com.rallanix.main.ui.plan.add.PlanAddActivity;
import com.rallanix.testing.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsOneTabPerModuleAndBackSendsTheAppToTheBackground() {
        AppCompatActivity home = (AppCompatActivity) signIn("chenming", "chen1234");
        ViewGroup bar = view(home, "tab_bar");
        // The order here must match the tab bar's children, because tab i is expected to show the
        // fragment tagged "tab" + i with this class name.
        String[] fragments = {"TaskListFragment", "WorkFragment", "BenchFragment", "ContactsFragment", "MeFragment"};
        assertEquals(fragments.length, bar.getChildCount());
        for (int i = 0; i < fragments.length; i++) {
            bar.getChildAt(i).performClick();
            host.settle();
            assertTrue(home.getSupportFragmentManager().findFragmentByTag("tab" + i).isVisible());
            assertEquals(fragments[i], home.getSupportFragmentManager().findFragmentByTag("tab" + i).getClass().getSimpleName());
            // The toolbar title must follow the tapped tab's own label, so a tab whose label and
            // title differ fails here.
            assertEquals(((TextView) bar.getChildAt(i)).getText(), text(home, "toolbar_title"));
        }
        pressBack(home);
        // Back on home does not close it: home stays on top, and the first intent sent outside the
        // app carries the home category, which puts the app in the background.
        assertSame(home, host.top());
        assertTrue(host.outside.get(0).hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void homeRefreshesThePersonList() {
        signIn("chenming", "chen1234");
        // Emptying the people first means the count after navigating home depends only on what the
        // home refresh loads back, four in the data these tests start from.
        PersonModelHelper.getInstance().deleteAll();
        Navigator.toHome(null);
        host.settle();
        assertEquals(4, PersonModelHelper.getInstance().select().size());
    }

    @Test
    public void planAddedFromTheHomeListIsStored() {
        host.launch();
        ARouter.getInstance().build(ARouterPath.Home_Activity).navigation();
        Activity list = host.settle();
        assertTrue(AppHost.describe(list), list instanceof HomeListActivity);
        Navigator.toPlanAdd(list, null);
        Activity add = host.settle();
        assertTrue(AppHost.describe(add), add instanceof PlanAddActivity);

        type(add, "name", "周会");
        assertSame(list, click(add, "btn_save"));
        assertEquals("保存成功", lastToast());
        assertTrue(PlanModelHelper.getInstance().select().stream().anyMatch(p -> "周会".equals(p.getName())));
        pressBack(list);
        assertTrue(host.outside.get(0).hasCategory(Intent.CATEGORY_HOME));
    }

    /** The back key as the device sends it (onKeyDown, which these screens override). */
    private void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.settle();
    }
}
