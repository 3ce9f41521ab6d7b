package com.rallanix.lib_base.http.progress;

/**
 * Result of one request: onNext gets the whole response envelope whatever its status code,
 * onError the failure.
 */
public interface ObserverResponseListener {

    /**
     * Gets the envelope typed as Object; the caller casts it to the type it subscribed for.
     */
    void onNext(Object o);

    void onError(Throwable e);
}
