// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeHandler (not served by any registry).
package com.github.lzyzsd.jsbridge;

/**
 * Handles one named message from the page; data is the message as sent, and the reply given to
 * function goes back to the page's callback.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
