package com.rallanix.main;

import android.app.Activity;

import com.rallanix.host.AppHost;
import com.rallanix.main.ui.home.tab.HomeTabActivity;
import com.rallanix.main.ui.login.LoginActivity;
import com.rallanix.testing.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
    public void restartWithStoredTokenGoesStraightHome() {
        signIn("lina", "lina1234");
        host = new AppHost();
        assertTrue(host.launch() instanceof HomeTabActivity);
    }
}
