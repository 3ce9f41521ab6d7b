/*
 * Drives the workbench and work tabs and the web screens: the menu grid and its badge, the work
 * page's address, its JS bridge handlers, the offline error and retry, pull to refresh and the
 * announcement page. No page really loads, so web view callbacks are raised by hand through the
 * Robolectric shadow, and bridge messages go in through the bridge's Java interface as the page
 * script would send them. After each step the host settles and the test reads the resulting
 * activity, toast or last evaluated script.
 */
package com.rallanix.module_bench;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.rallanix.host.AppHost;
import com.rallanix.main.ui.home.tab.HomeTabActivity;
import com.rallanix.module_bench.ui.pda.PdaScanActivity;
import com.rallanix.module_bench.ui.pda.entity.PdaModel;
import com.rallanix.module_bench.ui.web.BaseWebActivity;
import com.rallanix.module_bench.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workbench tab's menu grid, the work tab's H5 page with its JS bridge, and the web screens. */
public class WorkbenchTest extends BenchSteps {

    @Test
    public void benchGridShowsOfficeMenuWithApprovalBadgeAndTapNavigatesByRoute() throws Exception {
        Activity home = tab(signIn("chenming", "chen1234"), "工作台");
        ViewGroup grid = view(home, "recycler_view");
        // chenming has two approvals waiting
        assertEquals(Arrays.asList("办公", "公告", "2 | 审批", "在线维修"), rows(grid));

        // no screen of this build serves the route: ARouter's debug mode names the path it was asked for
        Field debuggable = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("debuggable");
        debuggable.setAccessible(true);
        ARouter.openDebug();
        try {
            row(grid, "审批").performClick();
            host.settle();
            assertTrue(lastToast(), lastToast().contains("/module_bench/approval/tab"));
        } finally {
            // Reset in finally so debug mode does not carry into later tests in the same process.
            debuggable.set(null, false);
        }
    }

    @Test
    public void workPageLoadsFromH5AddressAndBridgeRepliesToPage() {
        Activity home = tab(signIn("chenming", "chen1234"), "工作");
        WebView web = view(home, "bridge_webView");
        String url = shadowOf(web).getLastLoadedUrl();
        // The address carries the tenant, a token of word characters, the API base, the user id,
        // the app version and the platform as query parameters.
        assertTrue(url, url.matches("http://h5\\.example//h5/work/index\\.html\\?tenantId=t1&token=\\w+"
                + "&api=http://office\\.example/&userId=p1&version=1\\.3\\.7&platform=android"));
        // The loading dialog stays up until the page reports finished.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // a picture of the page that fails to load leaves the page shown
        shadowOf(web).getWebViewClient().onReceivedError(web, subresource("http://h5.example/h5/work/logo.png"), null);
        pageFinished(web);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((View) web.getParent()).findViewById(R.id.state_layout_error).isShown());
        // Page finished is what injects the bridge script into the page.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge={"));

        send(web, "showTotal", "{\"text\":\"已是最新数据\"}", "cb_1");
        assertEquals("已是最新数据", lastToast());
        // The handler answers through _reply with the callback id the page sent, here cb_1.
        assertEquals("WebViewJavascriptBridge._reply(\"cb_1\",\"提示\");", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void pdaScanFromWorkPageReturnsTypedCodeAtOnce() {
        Activity home = tab(signIn("chenming", "chen1234"), "工作");
        WebView web = view(home, "bridge_webView");
        pageFinished(web);

        // isWeb is false, so the bridge replies to cb_2 and the native scan screen opens instead
        // of a web page.
        Activity pda = send(web, "toNextWeb", "{\"nextName\":\"PDA扫码\",\"isWeb\":false,\"nextUrl\":\"\"}", "cb_2");
        assertEquals("WebViewJavascriptBridge._reply(\"cb_2\",\"回调\");", shadowOf(web).getLastEvaluatedJavascript());
        assertTrue(AppHost.describe(pda), pda instanceof PdaScanActivity);
        // Opened from the work page the scan screen has no confirm button: one typed code ends it.
        assertEquals(View.GONE, view(pda, "btn_confirm").getVisibility());

        type(pda, "et_code", "ZC0001");
        // Typing into the field alone finishes the scan screen and returns home with the single
        // code and its read time.
        assertTrue(host.settle() instanceof HomeTabActivity);
        assertEquals(4300, shadowOf(pda).getResultCode());
        ArrayList<PdaModel> codes = shadowOf(pda).getResultIntent().getParcelableArrayListExtra("codeList");
        assertEquals(1, codes.size());
        assertEquals("ZC0001", codes.get(0).getCode());
        assertTrue(codes.get(0).getTime(), codes.get(0).getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void webLinkFromWorkPageOpensWebScreenWithTitleAndUrl() {
        Activity home = tab(signIn("chenming", "chen1234"), "工作");
        WebView web = view(home, "bridge_webView");
        pageFinished(web);

        Activity page = send(web, "toNextWeb", "{\"nextName\":\"使用说明\",\"isWeb\":true,\"nextUrl\":\"http://h5.example/h5/work/about.html\"}", "cb_3");
        assertTrue(AppHost.describe(page), page instanceof BaseWebActivity);
        assertEquals("使用说明", text(page, "toolbar_title"));
        assertEquals("http://h5.example/h5/work/about.html", shadowOf((WebView) view(page, "web")).getLastLoadedUrl());
    }

    @Test
    public void showTotalAndBackClosesOnlyWithText() {
        Activity home = tab(signIn("chenming", "chen1234"), "工作");
        WebView web = view(home, "bridge_webView");
        pageFinished(web);

        // An empty text only replies and keeps home open; a non-empty one shows a toast and
        // finishes home.
        send(web, "showTotalAndBack", "{\"text\":\"\"}", "cb_4");
        assertEquals("WebViewJavascriptBridge._reply(\"cb_4\",\"提示并返回\");", shadowOf(web).getLastEvaluatedJavascript());
        assertFalse(home.isFinishing());

        send(web, "showTotalAndBack", "{\"text\":\"处理完成\"}", "cb_5");
        assertEquals("处理完成", lastToast());
        assertTrue(home.isFinishing());
        // With home finished no activity is left, so settle gives null.
        assertNull("home was the only screen", host.settle());
    }

    @Test
    public void offlineWorkPageShowsErrorAndRetryLoads() {
        Activity home = signIn("chenming", "chen1234");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tab(home, "工作");
        WebView web = view(home, "bridge_webView");
        // Offline the page is never loaded and the error layout sits in the web view's parent.
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals("网络请求失败，请检查您的网络", lastToast());
        View error = ((View) web.getParent()).findViewById(R.id.state_layout_error);
        assertTrue(error.isShown());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Retry once the network is back loads the work address again, and a finished page hides
        // the error.
        error.performClick();
        host.settle();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://h5.example//h5/work/index.html?"));
        pageFinished(web);
        assertFalse(error.isShown());
    }

    @Test
    public void pullToRefreshReloadsPage() throws Exception {
        Activity home = tab(signIn("chenming", "chen1234"), "工作");
        WebView web = view(home, "bridge_webView");
        // the next load reports its page loaded
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        SwipeRefreshLayout layout = view(home, "refreshLayout");
        pull(layout);
        // reloaded: the new load's page-finished ends the refresh and installs the bridge
        assertFalse(layout.isRefreshing());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge={"));
    }

    @Test
    public void webScreenLoadsAnnouncePage() throws Exception {
        signIn("chenming", "chen1234");
        ARouter.getInstance().build("/module_bench/base/web").navigation();
        Activity page = host.settle();
        assertTrue(AppHost.describe(page), page instanceof WebActivity);
        String url = shadowOf((WebView) view(page, "web")).getLastLoadedUrl();
        assertTrue(url, url.matches("http://h5\\.example//h5/announce/AnnounceTest\\.html\\?id=11&tenantId=t1&token=\\w+"
                + "&api=http://office\\.example/&userid=p1&platform=android"));
        // Fetching the built address with OkHttp checks that it points at a page that is actually
        // served, not only that it has the right form.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, served.code());
            assertTrue(served.body().string().contains("<h3>通知公告</h3>"));
        }
    }

    /** The web view reports the page loaded, as it does after fetching it. */
    private static WebResourceRequest subresource(String url) {
        // A GET for a resource that is not the main frame, enough for the client's error callback
        // to tell a failed picture from a failed page.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    private void pageFinished(WebView web) {
        // Raises page finished for the last loaded address, as the web view would after loading
        // it, then lets the app react.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        host.settle();
    }

    /** The page's script sends a message through the bridge's Java end, as callHandler does. */
    private Activity send(WebView web, String handler, String data, String callbackId) {
        ((BridgeWebView.NativeEnd) shadowOf(web).getJavascriptInterface(BridgeWebView.NATIVE_NAME)).send(handler, data, callbackId);
        // Returns the activity the host settles on, so a handler that opens a screen hands that
        // screen back.
        return host.settle();
    }

    /** A finger drags the layout down from its top and lets go; the spinner moves to its place. */
    private void pull(ViewGroup layout) throws Exception {
        // All events share one down time t; event times step on from it so each move comes later
        // than the last.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Twenty moves, 30 px apart, drag from y 10 down to 600, far enough for the layout to
        // start a refresh on release.
        for (int y = 30; y <= 600; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        // Robolectric draws no frames, which is where a view animation ends: end the spinner's as the next frame would
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getAnimation() != null) end.invoke(layout.getChildAt(i));
        }
        host.settle();
    }
}
