/*
 * Sends the three stock-taking requests through StockTakingMethod's service and reports each
 * outcome to StockTakingView. Every method builds a listener that forwards success as status 0
 * with the response and failure as status 2 with the Throwable. It subscribes only while a view is
 * attached, binds the request to the view's lifecycle, runs it on the io scheduler and delivers
 * results on the Android main thread. The list request is observed with ProgressObserverPage; the
 * other two use ProgressObserver.
 */
package com.rallanix.module_bench.ui.check;

import android.content.Context;

import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;
import com.rallanix.lib_base.http.progress.ProgressObserverPage;
import com.rallanix.module_bench.ui.check.api.StockTakingMethod;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class StockTakingPresenter extends BasePresenter<StockTakingView> {

    /**
     * Context handed to each observer this presenter creates.
     */
    private Context mContext;

    public StockTakingPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Fetches one stocking record using the "id" in the map and reports to assetsStockedDetail.
     */
    public void assetsStockedDetail(Map<String, Object> Map, boolean isShow, boolean isCancel) {
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                // Checked again inside the callback because the view may detach before the
                // response arrives.
                if (getView() != null) {
                    getView().assetsStockedDetail(0, result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().assetsStockedDetail(2, e);
                }
            }
        };

        ProgressObserver observer = new ProgressObserver(mContext, isShow, isCancel, listener);

        // Without an attached view nothing is subscribed and no callback fires.
        if (getView() != null) {
            Observable observable = StockTakingMethod.getInstance().getService().assetsStockedDetail(Map);
            observable.compose(getView().bindLifecycle()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    /**
     * Fetches a page of assets, using the map's stockedId, pageNum and pageSize, and reports to
     * listCallBack.
     */
    public void list(Map<String, Object> Map, boolean isShow, boolean isCancel) {
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().listCallBack(0, result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().listCallBack(2, e);
                }
            }
        };

        // This method uses the paged observer, unlike the other two methods.
        ProgressObserverPage observer = new ProgressObserverPage(mContext, isShow, isCancel, listener);

        if (getView() != null) {
            Observable observable = StockTakingMethod.getInstance().getService().list(Map);
            observable.compose(getView().bindLifecycle()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    /**
     * Submits one assetsCode for a stockedId and reports to takeStockCallBack. On success the
     * activity reloads the detail and the list.
     */
    public void takeStock(Map<String, Object> Map, boolean isShow, boolean isCancel) {
        ObserverResponseListener listener = new ObserverResponseListener() {
            @Override
            public void onNext(Object result) {
                if (getView() != null) {
                    getView().takeStockCallBack(0, result);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().takeStockCallBack(2, e);
                }
            }
        };

        ProgressObserver observer = new ProgressObserver(mContext, isShow, isCancel, listener);

        if (getView() != null) {
            Observable observable = StockTakingMethod.getInstance().getService().takeStock(Map);
            observable.compose(getView().bindLifecycle()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }
}
