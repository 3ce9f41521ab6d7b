/*
 * Shows a fixed H5 announcement page from the H5 server in the WebView of the activity_web layout.
 * The WebView is set up with zoom support, wide viewport, JavaScript and file access turned off, a
 * single-column layout and no scroll bars. The page address gets a query built from the signed-in
 * user's tenant id, token and member id, the API server address, a fixed id and platform=android.
 * Only the address without the query is logged.
 */
package com.rallanix.module_bench.ui.web;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallanix.lib_base.common.ARouterPath;
import com.rallanix.lib_base.common.AppConstant;
import com.rallanix.lib_base.helper.UserHelper;
import com.rallanix.module_bench.R;

/**
 * 网页
 */
@Route(path = ARouterPath.Module_Bench_Web_Activity)
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView web = (WebView) findViewById(R.id.web);
        WebSettings webSettings = web.getSettings();
        // 设置是否可缩放
        webSettings.setSupportZoom(false);
        // 关闭内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        // 显示或隐藏缩放按钮
        webSettings.setDisplayZoomControls(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //禁止文件URL访问任意来源
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //禁用文件访问
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        web.setScrollContainer(false);
        web.setVerticalScrollBarEnabled(false);
        web.setHorizontalScrollBarEnabled(false);
        String page = AppConstant.getH5ServerAddress()+"/h5/announce/AnnounceTest.html";
        // The values are read from UserHelper once, when the activity is created, so a later
        // sign-in change does not reach a page that is already loaded.
        String url = page+"?id=11&tenantId="+ UserHelper.getInstance().getTenantId()+"&token="+UserHelper.getInstance().getToken()+"&api="+ AppConstant.getServerAddress()+"&userid="+UserHelper.getInstance().getMemberId()+"&platform=android";
        // 日志中不输出token
        Log.d("TAG", "网址: "+page);
        web.loadUrl(url);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to another app.
        web.setWebViewClient(new WebViewClient());
    }
}
