package com.rallanix.lib_base.http.progress;

import android.content.Context;

/**
 * Observer for a request that answers a ResultMessage; see BaseProgressObserver.
 */
public class ProgressObserver<T> extends BaseProgressObserver<T> {

    /**
     * Adds nothing to BaseProgressObserver; the subclass only names which envelope the request
     * answers.
     */
    public ProgressObserver(Context context, boolean isShowProgress, boolean isCancelable, ObserverResponseListener listener) {
        super(context, isShowProgress, isCancelable, listener);
    }
}
