// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.CallBackFunction (not served by any registry).
package com.github.lzyzsd.jsbridge;

/**
 * Sends a handler's reply back to the page.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
