// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeWebView (not served by any registry); own protocol, described below.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView whose page can call native handlers by name and get their replies.
 * <p>
 * Page side (installed when a page finishes loading, then the event
 * "WebViewJavascriptBridgeReady" is fired on document):
 * {@code window.WebViewJavascriptBridge.callHandler(name, data, function (reply) {...})}.
 * data is sent as is when it is a string, else as JSON.stringify(data).
 * <p>
 * Native side: the page posts each message to the Java object {@value #NATIVE_NAME} with
 * {@code send(name, data, callbackId)}; the handler registered under name runs on the main thread,
 * and its reply is delivered by evaluating {@code WebViewJavascriptBridge._reply(callbackId, reply)}.
 * A message for a name with no handler is logged and dropped.
 */
public class BridgeWebView extends WebView {
    private static final String TAG = "BridgeWebView";
    public static final String NATIVE_NAME = "BridgeNative";

    private static final String PAGE_BRIDGE = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,callback){"
            + "var id='';"
            + "if(typeof callback==='function'){id='cb_'+(++seq);callbacks[id]=callback;}"
            + "if(data===undefined||data===null){data='';}"
            + "window." + NATIVE_NAME + ".send(name,typeof data==='string'?data:JSON.stringify(data),id);"
            + "},"
            + "_reply:function(id,reply){var cb=callbacks[id];if(cb){delete callbacks[id];cb(reply);}}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady',false,false);"
            + "document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Page messages arrive through this JavaScript interface; JsBridge itself carries them in
        // URL loads that its BridgeWebViewClient intercepts.
        addJavascriptInterface(new NativeEnd(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * Installs window.WebViewJavascriptBridge in the page now shown (called by
     * BridgeWebViewClient.onPageFinished).
     */
    void installPageBridge() {
        evaluateJavascript(PAGE_BRIDGE, null);
    }

    /**
     * Runs the handler registered for name with the page's data on the main thread; its reply goes
     * to the page's callback when the page gave one.
     */
    void dispatch(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler for " + handlerName);
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String reply) {
                if (callbackId == null || callbackId.isEmpty()) {
                    return;
                }
                evaluateJavascript("WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId)
                        + "," + JSONObject.quote(reply == null ? "" : reply) + ");", null);
            }
        });
    }

    /**
     * The Java end the page calls; the WebView calls it on its own thread, so each message is
     * handed to the main thread.
     */
    public class NativeEnd {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName, data, callbackId);
                }
            });
        }
    }
}
