/*
 * Robolectric tests for the "我的" tab and the screens reached from it: member details and avatar,
 * the privacy page, the update check and download, logout, the user info screen with its call and
 * avatar actions, and password change. Each test signs in and opens the tab by its label. It then
 * reads views, toasts, dialogs from ShadowDialog, and the intents the host records in
 * host.outside. Avatars are checked by pixel colour, not by address. Glide is torn down before
 * each test, and the backend's published version is reset after each one, since tests change it.
 */
package com.rallanix.module_me;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.rallanix.host.AppHost;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.db.dbHelper.PersonModelHelper;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.main.ui.forget.oneGetCode.ForgetGetCodeActivity;
import com.rallanix.main.ui.home.tab.HomeTabActivity;
import com.rallanix.main.ui.login.LoginActivity;
import com.rallanix.module_bench.ui.web.BaseWebActivity;
import com.rallanix.module_me.ui.me.detail.UserInfoActivity;
import com.rallanix.module_me.ui.password.edit.PasswordEditActivity;
import com.rallanix.testing.AppTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTest extends AppTest {
    /** Colour of the seeded avatar (stubs/backend/data/avatar.png) and of the one the test picks. */
    private static final int SEEDED_AVATAR = 0xff3a7bd5, NEW_AVATAR = 0xff22aa44;

    /** Glide outlives a test's app; its cached bitmaps belong to the app before. */
    @Before
    public void freshImageLoader() {
        Glide.tearDown();
    }

    @After
    public void publishedVersionBack() {
        backend.publishVersion("1.3.7", 0);
    }

    @Test
    public void meTabShowsMemberAndOpensPrivacyPolicyAndPasswordFlow() {
        Activity home = signIn("chenming", "chen1234");
        View me = meTab(home);
        assertEquals("陈明（主任）", text(me, "user_name"));
        assertEquals("示例中学", text(me, "org_name"));
        assertEquals("版本v1.3.7", text(me, "version_desc"));
        assertEquals("服务器：http://office.example/", text(me, "service_address"));
        // The centre pixel shows that the avatar image itself loaded, not a placeholder.
        assertEquals(SEEDED_AVATAR, centre(me.findViewById(id("user_avatar"))));

        Activity web = click(home, "btn_privacy_policy");
        assertTrue(AppHost.describe(web), web instanceof BaseWebActivity);
        // The web screen receives its address through the "url" extra, which must equal the
        // configured privacy policy address.
        assertEquals(AppConstant.getPrivacyPolicyAddress(), web.getIntent().getStringExtra("url"));
        assertTrue(AppHost.texts(web.getWindow().getDecorView()).contains("隐私策略"));

        // back returns the activity now on top, so home is refreshed before the next click.
        home = host.back();
        Activity forget = click(home, "btn_password");
        assertTrue(AppHost.describe(forget), forget instanceof ForgetGetCodeActivity);
        // The account name is passed under the "mobile" extra to the password reset flow.
        assertEquals("chenming", forget.getIntent().getStringExtra("mobile"));
    }

    @Test
    public void updateCheckSaysUpToDateOrOffersDownloadThatIsCheckedBeforeInstall() {
        Activity home = signIn("chenming", "chen1234");
        meTab(home);
        click(home, "btn_update");
        assertEquals("当前已是最新版本！", lastToast());
        assertFalse(AppHost.describe(home).contains("发现新版本"));

        backend.publishVersion("1.3.8", 0);
        click(home, "btn_update");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.describe(home), dialog.isShowing());
        assertEquals("发现新版本1.3.8", shadowOf(dialog).getTitle().toString());
        // a failed download closes the progress and says so; 检查更新 offers it again
        backend.failNext("apk/gyoa.apk");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();
        assertEquals("下载失败，请稍后再试", lastToast());
        // The latest dialog is the progress dialog, which must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(home, "btn_update");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();
        // the stand-in's package is no build of this app: the package check refuses it, deletes it and installs nothing
        assertEquals("安装包校验失败，请重新下载", lastToast());
        // The downloaded file is named "gyoa" plus the version plus ".apk" and must be gone after
        // the failed check.
        assertFalse(new File(AppConstant.FILE_PATH_APK, "gyoa1.3.8.apk").exists());
        // An empty host.outside means no install intent ever left the app.
        assertTrue(host.outside.toString(), host.outside.isEmpty());
    }

    @Test
    public void updateDecisionFollowsVersionNumbersAndForcedFlag() {
        Activity home = signIn("chenming", "chen1234");
        meTab(home);
        backend.publishVersion("1.3.10", 1);
        click(home, "btn_update");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("numbers, not text: 1.3.10 is newer", "发现新版本1.3.10", shadowOf(dialog).getTitle().toString());
        assertEquals("a forced update can't be put off", View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void logoutReturnsToLoginAndARestartStaysThere() {
        Activity home = signIn("lina", "lina1234");
        meTab(home);
        Activity login = click(home, "logout_container");
        assertTrue(AppHost.describe(login), login instanceof LoginActivity);
        // back returns null once no screen is left. The new AppHost then starts the app from
        // scratch, and it lands on login again, so the logout outlasts a restart.
        assertNull("login is the only screen", host.back());
        host = new AppHost();
        Activity again = host.launch();
        assertTrue(AppHost.describe(again), again instanceof LoginActivity);
    }

    @Test
    public void userInfoShowsMemberCallsAndShowsAvatar() {
        Activity home = signIn("chenming", "chen1234");
        meTab(home);
        Activity info = click(home, "user_info_container");
        assertTrue(AppHost.describe(info), info instanceof UserInfoActivity);
        assertEquals("陈明", text(info, "user_info_name"));
        assertEquals("男", text(info, "user_info_gender"));
        assertEquals("办公室", text(info, "user_info_dept_name"));
        assertEquals("主任", text(info, "user_info_job_name"));
        assertEquals("13800000001", text(info, "user_info_mobile"));

        click(info, "call_container");
        assertTrue("permission explained first", AppHost.describe(info).contains("权限请求说明"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle();
        // the system's permission screen (the first intent out): the user allows the call permission asked for
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", host.outside.get(0).getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        assertEquals(Collections.singletonList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        // The permission is granted in the shadow and the result is delivered by calling
        // onRequestPermissionsResult directly, because Robolectric records the request without
        // answering it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        host.settle();
        // The second outgoing intent is the dial, with a tel: URI built from the mobile number
        // shown on the screen.
        Intent dial = host.outside.get(1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        avatarChoice(info, 0);
        Intent viewer = host.outside.get(2);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://office.example/att/a1", viewer.getDataString());
        assertEquals("image/*", viewer.getType());
    }

    @Test
    public void newAvatarUploadsAndIsShownFromTheServer() throws Exception {
        Activity home = signIn("zhangwei", "zhang1234");
        meTab(home);
        Activity info = click(home, "user_info_container");
        avatarChoice(info, 0);
        assertTrue("no avatar yet: nothing to show", host.outside.isEmpty());
        // what Android 13 and later grant: the legacy storage permission never is
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        Activity picker = avatarChoice(info, 1);
        assertTrue(AppHost.describe(picker), picker instanceof PictureSelectorActivity);

        // the gallery hands back the picked picture and closes, as the picture selector does
        PictureSelectionConfig.listener.onResult(Collections.singletonList(pickedPng(picker)));
        picker.finish();
        // After the picker finishes, the user info screen must be back on top.
        assertEquals(info, host.settle());
        assertEquals("更新成功", lastToast());
        // the new avatar shows cut to a circle, so its corner is clear (the host paints no circle
        // crop's inside; the Me tab below shows the picture itself)
        assertEquals(0, corner(view(info, "user_info_avatar")));

        // A fresh host starts the app again while still signed in, so it opens on the home screen.
        host = new AppHost();
        home = host.launch();
        assertTrue(AppHost.describe(home), home instanceof HomeTabActivity);
        View me = meTab(home);
        // The stored icon of member p4 must now point at a server attachment.
        assertTrue(PersonModelHelper.getInstance().findOne("p4").getIcon().startsWith("http://office.example/att/a"));
        // The Me tab's centre pixel in the new colour shows that the picture came back from the
        // server.
        assertEquals(NEW_AVATAR, centre(me.findViewById(id("user_avatar"))));
    }

    @Test
    public void passwordChangeWithWrongThenRightOldPasswordEndsAtLoginWithTheNewOne() {
        Activity edit = passwordEdit(signIn("wangfang", "wang1234"));
        assertRefused(edit, "wrong-pass", "newpass88new", "newpass88new", "原密码错误");

        Activity login = save(edit, "wang1234", "newpass88new", "newpass88new");
        assertTrue(AppHost.describe(login), login instanceof LoginActivity);
        type(login, "account", "wangfang");
        type(login, "password", "wang1234");
        assertTrue("old password refused", click(login, "login_btn") instanceof LoginActivity);
        type(login, "password", "newpass88new");
        assertTrue(click(login, "login_btn") instanceof HomeTabActivity);
    }

    @Test
    public void passwordFieldsNeedEightToTwelveCharactersAndEqualNewOnes() {
        Activity edit = passwordEdit(signIn("lina", "lina1234"));
        assertRefused(edit, "", "newpass88", "newpass88", "请填写旧密码");
        assertRefused(edit, "lina123", "newpass88", "newpass88", "旧密码长度在8到12个字符");
        assertRefused(edit, "lina1234", "newpass88newp", "newpass88newp", "新密码长度在8到12个字符");
        assertRefused(edit, "lina1234", "newpass88", "", "请填写确认密码");
        assertRefused(edit, "lina1234", "newpass88", "newpass89", "新密码不一致");
    }

    // ---------------------------------------------------------------- steps

    private View meTab(Activity home) {
        ViewGroup bar = view(home, "tab_bar");
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().equals("我的")) bar.getChildAt(i).performClick();
        }
        host.settle();
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("tab4").getView();
    }

    /** Taps the header of the user info screen and picks an entry of its menu. */
    private Activity avatarChoice(Activity info, int which) {
        click(info, "user_info_container");
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(which);
        return host.settle();
    }

    /**
     * Writes a 64×64 PNG filled with NEW_AVATAR to the cache dir. Path and realPath both point at
     * it so that either field the selector result is read by finds the file.
     */
    private static LocalMedia pickedPng(Activity activity) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, NEW_AVATAR & 0xffffff);
        File png = new File(activity.getCacheDir(), "picked.png");
        ImageIO.write(image, "png", png);
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setRealPath(png.getPath());
        media.setMimeType("image/png");
        return media;
    }

    /**
     * Opens the password screen through Navigator directly, without going through the tab.
     */
    private Activity passwordEdit(Activity home) {
        Navigator.toPasswordEdit(home);
        Activity edit = host.settle();
        assertTrue(AppHost.describe(edit), edit instanceof PasswordEditActivity);
        return edit;
    }

    /**
     * Returns the top activity after the save click: the edit screen itself when refused, the
     * login screen when accepted.
     */
    private Activity save(Activity edit, String orig, String password, String repassword) {
        type(edit, "orig", orig);
        type(edit, "password", password);
        type(edit, "repassword", repassword);
        return click(edit, "btn_save");
    }

    /**
     * A refusal means the same edit screen is still on top and the last toast carries the message.
     */
    private void assertRefused(Activity edit, String orig, String password, String repassword, String message) {
        assertEquals(edit, save(edit, orig, password, repassword));
        assertEquals(message, lastToast());
    }

    /**
     * Reads pixel (0,0); 0 is fully transparent, which a circle crop leaves in the corner. The
     * drawable must be a BitmapDrawable.
     */
    private static int corner(View avatar) {
        return ((BitmapDrawable) ((ImageView) avatar).getDrawable()).getBitmap().getPixel(0, 0);
    }

    /**
     * The centre pixel, e.g. (32, 32) for a 64×64 bitmap, lies inside any circle crop, so it shows
     * the picture's own colour.
     */
    private static int centre(View avatar) {
        Drawable d = ((ImageView) avatar).getDrawable();
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static String text(View root, String id) {
        return ((TextView) root.findViewById(id(id))).getText().toString();
    }

    /**
     * getIdentifier returns 0 for an unknown name, and the following findViewById then finds
     * nothing.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }
}
