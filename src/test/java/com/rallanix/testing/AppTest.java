package com.rallanix.testing;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.rallanix.host.AppHost;
import com.rallanix.stub.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs the app from its launcher under the host stand-in, against a fresh backend stand-in per class. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;
    protected AppHost host;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
        backend.useAsProxy();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Each test is a new app process; ARouter would otherwise keep the first test's Application. */
    @Before
    public void newHost() throws Exception {
        for (String name : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            Class<?> c = Class.forName(name);
            Field context = c.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
        host = new AppHost();
    }

    /** Launches the app and signs in with the password form; returns the screen reached. */
    protected Activity signIn(String account, String password) {
        Activity login = host.launch();
        type(login, "account", account);
        type(login, "password", password);
        return click(login, "login_btn");
    }

    protected Activity click(Activity activity, String id) {
        view(activity, id).performClick();
        return host.settle();
    }

    protected void type(Activity activity, String id, String text) {
        ((EditText) view(activity, id)).setText(text);
    }

    protected String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(Activity activity, String id) {
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        T view = activity.findViewById(res);
        if (view == null) throw new AssertionError("no view " + id + " on " + AppHost.describe(activity));
        return view;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
