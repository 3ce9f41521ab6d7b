package com.rallanix.testing;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Map;

import androidx.core.content.FileProvider;

import com.rallanix.host.AppHost;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.db.dbHelper.AreasModelHelper;
import com.rallanix.lib_base.db.dbHelper.ChatModelHelper;
import com.rallanix.lib_base.db.dbHelper.ConversationHelper;
import com.rallanix.lib_base.db.dbHelper.DeptModelHelper;
import com.rallanix.lib_base.db.dbHelper.PersonModelHelper;
import com.rallanix.lib_base.db.dbHelper.PlanModelHelper;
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

    /**
     * Each test is a new app process: ARouter, the database helpers, AppConstant's file paths and
     * FileProvider's roots would otherwise keep the first test's Application in their statics.
     */
    @Before
    public void newHost() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            staticField(Class.forName(name), "mContext").set(null, app);
        }
        for (Class<?> helper : new Class<?>[]{PersonModelHelper.class, DeptModelHelper.class, PlanModelHelper.class,
                AreasModelHelper.class, ChatModelHelper.class, ConversationHelper.class}) {
            staticField(helper, "instance").set(null, null);
        }
        String oldFiles = AppConstant.FILE_PATH2, newFiles = app.getFilesDir().getAbsolutePath();
        for (Field f : AppConstant.class.getFields()) {
            if (f.getName().startsWith("FILE_PATH")) f.set(null, ((String) f.get(null)).replace(oldFiles, newFiles));
        }
        ((Map<?, ?>) staticField(FileProvider.class, "sCache").get(null)).clear();
        host = new AppHost();
    }

    /** Launches the app and signs in with the password form; returns the screen reached. */
    protected Activity signIn(String account, String password) {
        Activity login = host.launch();
        type(login, "account", account);
        type(login, "password", password);
        return click(login, "login_btn");
    }

    private static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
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
