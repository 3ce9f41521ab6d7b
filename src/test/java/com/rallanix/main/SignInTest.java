/*
 * Covers getting into the app: password login, restart with a stored token, SMS code login with
 * its countdown and checks, and both forgotten-password flows, each ending in a login that takes
 * only the new password. Tests type into and click views by id name, steer the fake backend with
 * failNext, smsCode and expireSmsCode, and read the last toast. A new AppHost stands for
 * restarting the app while the stored token and database stay.
 */
package com.rallanix.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.rallanix.host.AppHost;
import com.rallanix.lib_base.db.dbHelper.DeptModelHelper;
import com.rallanix.lib_base.helper.Navigator;
import com.rallanix.lib_base.helper.UserHelper;
import com.rallanix.main.ui.forget.oneGetCode.ForgetGetCodeActivity;
import com.rallanix.main.ui.forget.twoResetPwd.ForgetResetPwdActivity;
import com.rallanix.main.ui.home.tab.HomeTabActivity;
import com.rallanix.main.ui.login.LoginActivity;
import com.rallanix.main.ui.loginSms.LoginSmsActivity;
import com.rallanix.testing.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    @Test
    public void newInstallReachesLoginAndSeededAccountReachesHome() {
        Activity login = host.launch();
        assertTrue(AppHost.describe(login), login instanceof LoginActivity);

        type(login, "account", "chenming");
        type(login, "password", "wrong-pass");
        assertTrue(click(login, "login_btn") instanceof LoginActivity);
        assertEquals("账号或密码错误", lastToast());

        type(login, "password", "chen1234");
        Activity home = click(login, "login_btn");
        assertTrue(AppHost.describe(home), home instanceof HomeTabActivity);
    }

    @Test
    public void restartWithStoredTokenLoadsTheOrganisationAndGoesStraightHome() {
        signIn("lina", "lina1234");
        DeptModelHelper.getInstance().deleteAll();
        // the organisation failing to load leads to login instead of leaving the start on its logo
        backend.failNext("api/dept/list");
        // The first restart meets the failed organisation request and lands on login; the second,
        // with the backend answering, still has the token, reloads the three departments and goes
        // home.
        host = new AppHost();
        Activity top = host.launch();
        assertTrue(AppHost.describe(top), top instanceof LoginActivity);
        host = new AppHost();
        assertTrue(host.launch() instanceof HomeTabActivity);
        assertEquals(3, DeptModelHelper.getInstance().select().size());
    }

    @Test
    public void restartWithAnInvalidTokenDropsItAndGoesToLogin() {
        UserHelper.getInstance().setToken("no-such-token");
        Activity top = host.launch();
        assertTrue(AppHost.describe(top), top instanceof LoginActivity);
        // An invalid token is cleared to an empty string rather than kept for the next start.
        assertEquals("", UserHelper.getInstance().getToken());
    }

    @Test
    public void smsLoginWithTheCodeSentReachesHome() {
        Activity sms = click(host.launch(), "login_sms");
        assertTrue(AppHost.describe(sms), sms instanceof LoginSmsActivity);
        type(sms, "mobile", "13800000002");
        // the organisation failing to load keeps the screen, says so and stops loading
        backend.failNext("api/dept/list");
        // The first attempt hits the failed organisation load, so the loading dialog must be
        // dismissed and the screen kept; the second attempt, with a fresh code, goes home.
        assertTrue(smsLogin(sms) instanceof LoginSmsActivity);
        assertEquals("网络异常，请稍后再试！", lastToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Activity home = smsLogin(sms);
        assertTrue(AppHost.describe(home), home instanceof HomeTabActivity);
    }

    @Test
    public void smsCodeCountsDownAndLoginNeedsThePrivacyTickAndARightFreshCode() {
        Activity sms = click(host.launch(), "login_sms");
        type(sms, "mobile", "13800000002");
        view(sms, "getCode").performClick();
        // until the code is sent, then hold the clock at the countdown's first tick
        for (int i = 0; i < 500 && view(sms, "getCode").isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertEquals("还剩59秒", text(sms, "getCode"));
        // Sixty seconds on the looper's clock run the whole countdown, after which the button
        // shows its starting label and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(sms, "getCode"));
        assertTrue(view(sms, "getCode").isEnabled());
        host.settle(); // a toast within a second of the last one is dropped (ToastUtil)

        // The backend holds the code it sent; the privacy box is still clear, so the privacy
        // prompt comes before any code check.
        String code = backend.smsCode("13800000002");
        type(sms, "code", code);
        click(sms, "login_btn");
        assertEquals("请阅读隐私策略！", lastToast());

        ((CheckBox) view(sms, "checkboxPrivacyPolicy")).setChecked(true);
        // The wrong code must differ from the sent one, so it is whichever of 000000 and 111111 is
        // not the sent code.
        type(sms, "code", code.equals("000000") ? "111111" : "000000");
        assertTrue(click(sms, "login_btn") instanceof LoginSmsActivity);
        assertEquals("验证码错误", lastToast());

        backend.expireSmsCode("13800000002");
        type(sms, "code", code);
        assertTrue(click(sms, "login_btn") instanceof LoginSmsActivity);
        assertEquals("验证码已过期，请重新获取", lastToast());
    }

    @Test
    public void forgotPasswordFromMeThenLoginWithTheNewPassword() {
        Activity home = signIn("zhangwei", "zhang1234");
        ((ViewGroup) view(home, "tab_bar")).getChildAt(4).performClick();
        Activity forget = click(home, "btn_password");
        assertTrue(AppHost.describe(forget), forget instanceof ForgetGetCodeActivity);
        assertEquals("zhangwei", text(forget, "mobile"));

        click(forget, "getCode");
        // The code is looked up by phone number, not by the account name the field shows.
        type(forget, "code", backend.smsCode("13800000004"));
        type(forget, "password", "zw-new1");
        type(forget, "repassword", "zw-new1");
        Activity login = click(forget, "btn_action");
        assertTrue(AppHost.describe(login), login instanceof LoginActivity);
        assertLogsInWithOnlyTheNewPassword(login, "zhangwei", "zhang1234", "zw-new1");
    }

    @Test
    public void resetScreenOpenedWithTheCodeSentSetsTheNewPassword() {
        Activity forget = host.start(new Intent(host.launch(), ForgetGetCodeActivity.class));
        type(forget, "mobile", "13800000003");
        click(forget, "getCode");
        // The second reset step is opened directly with the number and the code the backend sent
        // to it.
        Navigator.toForgetResetPwd("13800000003", backend.smsCode("13800000003"));
        Activity reset = host.settle();
        assertTrue(AppHost.describe(reset), reset instanceof ForgetResetPwdActivity);

        type(reset, "password", "wf-new1");
        type(reset, "repassword", "wf-new1");
        Activity login = click(reset, "reset_btn");
        assertTrue(AppHost.describe(login), login instanceof LoginActivity);
        // The account signing in here is wangfang, so the reset on this number changed that
        // account's password.
        assertLogsInWithOnlyTheNewPassword(login, "wangfang", "wang1234", "wf-new1");
    }

    /**
     * Requests a code, types the one the backend sent to the number in the mobile field, ticks the
     * privacy box and returns what the login click leaves on top.
     */
    private Activity smsLogin(Activity sms) {
        click(sms, "getCode");
        type(sms, "code", backend.smsCode(text(sms, "mobile")));
        ((CheckBox) view(sms, "checkboxPrivacyPolicy")).setChecked(true);
        return click(sms, "login_btn");
    }

    /**
     * The old password must be refused with the wrong-credentials toast before the new one reaches
     * home.
     */
    private void assertLogsInWithOnlyTheNewPassword(Activity login, String account, String old, String now) {
        type(login, "account", account);
        type(login, "password", old);
        assertTrue(click(login, "login_btn") instanceof LoginActivity);
        assertEquals("账号或密码错误", lastToast());
        type(login, "password", now);
        assertTrue(AppHost.describe(host.top()), click(login, "login_btn") instanceof HomeTabActivity);
    }

    /**
     * Pauses 20 ms for work off the main thread; an interrupt is set again on the thread rather
     * than swallowed.
     */
    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
