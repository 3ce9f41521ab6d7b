package com.rallanix.oa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.rallanix.host.AppHost;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.main.ui.login.LoginActivity;
import com.rallanix.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Start: a newer published version stops the start at the update dialog. */
public class SplashTest extends AppTest {

    /** A device process has one files folder; each test here has its own, so AppConstant's is set again. */
    @After
    public void publishTheAppsOwnVersion() {
        backend.publishVersion("1.3.7", 0);
    }

    @Test
    public void forcedUpdateDownloadsThePackageAndHandsItToTheInstaller() {
        backend.publishVersion("1.3.8", 1);
        host.launch();
        AlertDialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        // a failed download says so and brings the update dialog back to try again
        backend.failNext("apk/gyoa.apk");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 20 && lastToast() == null; i++) {
            host.settle();
        }
        assertEquals("下载失败，请稍后再试", lastToast());
        assertTrue(dialog.isShowing());
        assertTrue(host.outside.isEmpty());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the download runs on its own thread: the app rests while it loads
        for (int i = 0; i < 20 && host.outside.isEmpty(); i++) {
            host.settle();
        }
        Intent install = host.outside.get(0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.rallanix.oa.provider/files/apk/gyoa1.3.8.apk", install.getData().toString());
        assertTrue(new File(AppConstant.FILE_PATH_APK, "gyoa1.3.8.apk").length() > 0);
    }

    @Test
    public void optionalUpdateCanBePutOff() {
        backend.publishVersion("1.3.8", 0);
        host.launch();
        updateDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Activity top = host.settle();
        assertTrue(AppHost.describe(top), top instanceof LoginActivity);
    }

    private AlertDialog updateDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(AppHost.describe(host.top()), dialog != null && dialog.isShowing());
        return dialog;
    }
}
