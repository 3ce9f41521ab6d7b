// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeWebViewClient (not served by any registry).
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client of a BridgeWebView: once a page has loaded it installs the page side of the bridge.
 * Subclasses that override onPageFinished must call super.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.installPageBridge();
    }
}
