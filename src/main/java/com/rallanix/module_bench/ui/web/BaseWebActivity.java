/*
 * Shows a web page in a WebView under a toolbar with a back icon. initToolbar reads the title and
 * url extras, and initView finds the WebView and turns on JavaScript and DOM storage. initData
 * then loads the url, so that load depends on initToolbar having run first. The presenter and view
 * pair comes from the base class hooks, and this screen never calls its presenter.
 */
package com.rallanix.module_bench.ui.web;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallanix.lib_base.common.ARouterPath;
import com.rallanix.lib_base.http.HttpBaseActivity;
import com.rallanix.module_bench.R;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * 通用网页
 * Shows the "title" extra in the toolbar and loads the "url" extra, both sent by
 * Navigator.toBaseWeb.
 */
@Route(path = ARouterPath.Module_Bench_Base_Web_Activity)
public class BaseWebActivity extends HttpBaseActivity<BaseWebView, BaseWebPresenter> implements BaseWebView {

    private WebView mWebView;
    public String title;
    public String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
        setBackIcon();
        getToolbar().setNavigationIcon(R.drawable.ic_toolbar_back);
        mContext = this;
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // A missing title extra gives null, which TextView shows as empty text.
        getToolbarTitle().setText(title);
    }

    @Override
    public BaseWebPresenter createPresenter() {
        return new BaseWebPresenter(this);
    }

    @Override
    public BaseWebView createView() {
        return this;
    }

    @Override
    public void initView() {
        mWebView = findViewById(R.id.web);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // DOM storage lets loaded pages use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
        // Links open inside this view instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        mWebView.loadUrl(url);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }
}
