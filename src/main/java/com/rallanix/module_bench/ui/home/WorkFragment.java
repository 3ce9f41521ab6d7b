/*
 * Shows the work tab as an H5 page in a BridgeWebView, inside a pull-to-refresh layout and a
 * page-state view that switches between normal and error. init finds the views and sets up the
 * refresh layout, the state view and the web view, then loads the page if the network is
 * connected. Pull-to-refresh and the error view's retry both reload the same address. The web view
 * client records a main-page failure in isError, which is reset when a page starts and read when
 * it finishes to pick the final state. Three named bridge handlers let the page open screens, show
 * a toast, or show a toast and close the activity.
 */
package com.rallanix.module_bench.ui.home;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.common.ContextUtil;
import com.rallanix.lib_base.helper.UserHelper;
import com.rallanix.lib_base.helper.WebUtils;
import com.rallanix.lib_base.http.BaseFragment;
import com.rallanix.lib_base.utils.NetWorkUtils;
import com.rallanix.lib_base.utils.PackageUtils;
import com.rallanix.lib_base.utils.ToastUtil;
import com.rallanix.lib_base.view.PageStateView;
import com.rallanix.module_bench.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页-工作
 */

public class WorkFragment extends BaseFragment<WorkView, WorkPresenter> implements WorkView {


    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private LinearLayout mContent;
    private BridgeWebView mBridgeWebView;
    private SmartRefreshLayout mRefreshLayout;
    private PageStateView mStateLayout;
    /**
     * Shared by the three web view client callbacks, and only meaningful for the load in progress:
     * onPageStarted clears it, onReceivedError sets it, and onPageFinished reads it.
     */
    private Boolean isError = false;


    public static WorkFragment indexInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("state", param1);
        WorkFragment fragment = new WorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_work;
    }

    @Override
    public WorkPresenter createPresenter() {

        return new WorkPresenter(mContext);
    }

    @Override
    public void init() {

        mActivity = getActivity();
        mContext = getContext();

        // getView must already be non-null here, so init runs only after the fragment's view
        // exists.
        View view = getView();
        findViewById(view);
        initView();
        // initView runs first so that the web view client and bridge handlers are in place before
        // initData calls loadUrl.
        initData();
    }

    private void findViewById(View view) {
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mContent = view.findViewById(R.id.content);
        mStateLayout = view.findViewById(R.id.state_layout);
        mBridgeWebView = view.findViewById(R.id.bridge_webView);

    }

    /**
     * 初始化视图
     */
    private void initView() {

        mStateLayout.initView(mStateLayout);
        mStateLayout.setOnItemClickListener(new PageStateView.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // Retry goes back through initData, so the network check runs again before the
                // page reloads.
                initData();
            }
        });
        // The content stops taking touches while refreshing; load-more is off because the tab is
        // one page with nothing to page through.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setDisableContentWhenLoading(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads directly without the network check; an offline refresh ends
                // through the web view's error and finish callbacks.
                RefreshDate();

            }
        });




        initWebView();
    }

    private void initData() {

        // When offline, the error state and a toast are shown and nothing is loaded; the user then
        // reaches the page through the retry in the state view.
        if (!NetWorkUtils.isConnected()) {
            mStateLayout.changePageState(PageStateView.PageState.ERROR);
            ToastUtil.showShort("网络请求失败，请检查您的网络");
            return;
        }
        // The loading indicator is hidden in onPageFinished, or earlier in onReceivedError when
        // the main page fails.
        showLoading();
        initWebData();

    }

    /**
     * 初始化H5页面
     */
    private void initWebView() {

        // Cache, history and form data are cleared each time the view is set up, and LOAD_NO_CACHE
        // below makes every load fetch from the network.
        mBridgeWebView.clearCache(true);
        mBridgeWebView.clearHistory();
        mBridgeWebView.clearFormData();
        // JavaScript must be on for the bridge, since the page and the native handlers talk
        // through scripts.
        mBridgeWebView.getSettings().setJavaScriptEnabled(true);

        mBridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage and the database API are turned on so the page can use browser storage.
        mBridgeWebView.getSettings().setDomStorageEnabled(true);
        mBridgeWebView.getSettings().setDatabaseEnabled(true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A secure page may load no plain http resource next to the bridge. The setting exists
            // only from API 21.
            mBridgeWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }



        // Subclasses the library's client and calls super in each override, so the bridge's own
        // handling of page loads still runs.
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(mBridgeWebView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i(TAG, "onPageStarted = ");
                // Cleared at the start of each load, so a retry after a failure can still end in
                // the normal state.
                isError = false;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(TAG, "onPageFinished = ");
                // Both branches hide loading and end the refresh; only the page state differs. For
                // example, a failed main page sets isError, and this finish then shows ERROR
                // instead of NORMAL.
                if (!isError) {
                    mStateLayout.changePageState(PageStateView.PageState.NORMAL);
                    hideLoading();
                    mRefreshLayout.finishRefresh();
                } else {
                    mStateLayout.changePageState(PageStateView.PageState.ERROR);
                    hideLoading();
                    mRefreshLayout.finishRefresh();
                }
                // The web view is made visible in both cases, even when the error state is shown.
                mBridgeWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.i(TAG, "onReceivedError = ");
                // This is called for the failure of any resource; only the main page's failure
                // shows the page as an error, a failed image or script leaves it shown.
                if (request.isForMainFrame()) {
                    isError = true;
                    mStateLayout.changePageState(PageStateView.PageState.ERROR);
                    // The refresh indicator is not ended here; that happens in onPageFinished.
                    hideLoading();
                }

            }


        };

        // Must be set before loadUrl, or page callbacks and bridge messages would go to a default
        // client.
        mBridgeWebView.setWebViewClient(webViewClient);

        // Expects JSON with nextName, isWeb and nextUrl; all three are read with throwing getters,
        // so nextUrl is needed even when isWeb is false. For example,
        // {"nextName":"x","isWeb":false,"nextUrl":""} opens screen x through
        // WebUtils.gotoActivity. A missing key or bad JSON is only logged, and nothing opens.
        mBridgeWebView.registerHandler("toNextWeb", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "跳转通用WEB = " + data);
                try {
                    JSONObject json = new JSONObject(data);
                    String nextName = json.getString("nextName");
                    Boolean isWeb = json.getBoolean("isWeb");
                    String nextUrl = json.getString("nextUrl");
                    Log.i(TAG, "nextName = " + nextName);

                    if (isWeb) {
                        //跳转到H5页面
                        WebUtils.gotoWeb(mActivity, nextName, nextUrl);

                    } else {
                        WebUtils.gotoActivity(mActivity, nextName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The page gets its callback whether or not parsing and navigation succeeded.
                function.onCallBack("回调");

            }
        });


        mBridgeWebView.registerHandler("showTotal", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "提示 = " + data);
                // The reply is sent before parsing, so the page is answered even when the data is
                // bad.
                function.onCallBack("提示");
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String text = jsonObject.getString("text");
                    // An empty text shows no toast; a missing "text" key throws and is only
                    // logged.
                    if (text != null && !text.equals("")) {
                        ToastUtil.showShort(text);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


        mBridgeWebView.registerHandler("showTotalAndBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "提示并返回 = " + data);
                // The reply is sent first, because the activity may be finished below.
                function.onCallBack("提示并返回");
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String text = jsonObject.getString("text");
                    if (text != null && !text.equals("")) {
                        ToastUtil.showShort(text);
                        // The host activity is finished only when the text is not empty; an empty
                        // text neither shows a toast nor closes it.
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


    }

    /**
     * 下拉刷新
     */
    private void RefreshDate() {
        // Reloads the same address as initData but skips its network check and its loading
        // indicator.
        initWebData();
    }

    /**
     * 加载H5页面
     */
    private void initWebData() {
        // The address is built anew on each load, so the current tenant, token, server address,
        // member id and app version reach the page as query parameters, and platform is fixed as
        // android.
        String url = AppConstant.getH5ServerAddress() + "/h5/work/index.html?tenantId=" + UserHelper.getInstance().getTenantId() + "&token=" + UserHelper.getInstance().getToken() + "&api=" +AppConstant.getServerAddress() + "&userId=" + UserHelper.getInstance().getMemberId()   + "&version=" + PackageUtils.getVersionName(ContextUtil.getContext()) + "&platform=android";
        // 日志中不输出带 token 的完整地址
        Log.d(TAG, "网址: "+ AppConstant.getH5ServerAddress() + "/h5/work/index.html");
        mBridgeWebView.loadUrl(url);
    }


    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public WorkView createView() {
        return this;
    }

}
