package com.rallanix.lib_base.http.progress;

import android.content.Context;

/**
 * Observer for a request that answers a ResultMessagePage; see BaseProgressObserver.
 */
public class ProgressObserverPage<T> extends BaseProgressObserver<T> {

    /**
     * Adds nothing to BaseProgressObserver; the subclass only names which envelope the request
     * answers.
     */
    public ProgressObserverPage(Context context, boolean isShowProgress, boolean isCancelable, ObserverResponseListener listener) {
        super(context, isShowProgress, isCancelable, listener);
    }
}
