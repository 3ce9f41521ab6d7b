/*
 * Presenter for the workbench tab. It sends the role menu and pending-count requests through
 * BenchMethod's service, runs them on the io scheduler and delivers the results on the main
 * thread. Each result goes to the view's callback with flag 0, and each error goes with flag 2 and
 * the Throwable. Both requests are bound to the view's lifecycle through bindLifecycle, so a
 * request still pending when that lifecycle ends does not reach the view. It also supplies a fixed
 * default menu list.
 */
package com.rallanix.module_bench.ui.home;

import android.content.Context;

import com.rallanix.lib_base.http.mvp.BasePresenter;
import com.rallanix.lib_base.http.progress.ObserverResponseListener;
import com.rallanix.lib_base.http.progress.ProgressObserver;
import com.rallanix.lib_base.http.progress.ProgressObserverPage;
import com.rallanix.lib_base.view.menu.MenuGridBean;
import com.rallanix.module_bench.R;
import com.rallanix.module_bench.ui.home.api.BenchMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BenchPresenter extends BasePresenter<BenchView> {
    private Context mContext;

    public BenchPresenter(Context context) {
        this.mContext = context;
    }

    public void roleMenuList(Map<String, Object> params, boolean isCancelable, boolean isShowProgress) {
        // Uses the paged observer because this endpoint replies with a ResultMessagePage; the two
        // booleans control whether a progress dialog is shown and whether it can be cancelled.
        ProgressObserverPage page = new ProgressObserverPage(mContext, isCancelable, isShowProgress, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {

                // The view may be detached by the time the reply arrives, so each callback checks
                // for it first.
                if (getView() != null)
                    getView().roleMenuListCallBack(0, o);
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null)
                    getView().roleMenuListCallBack(2, throwable);

            }
        });

        // The request is only sent while a view is attached, because the pipeline needs
        // getView().bindLifecycle() to build the lifecycle binding.
        if (getView() != null)
            BenchMethod.getInstance().getService().roleMenuList(params)
                    .compose(getView().bindLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(page);
    }

    //默认配置菜单
    public List<MenuGridBean> getMenu() {
        List<MenuGridBean> menus = new ArrayList<>();
        menus.add(new MenuGridBean("announce", "公告", R.drawable.ic_announce, 0));
        // The approval entry's last argument is fixed at 1 here, while BenchFragment.loadData
        // passes the fetched count in the same place.
        menus.add(new MenuGridBean("approval", "审批", R.drawable.ic_approval, 1));
        menus.add(new MenuGridBean("repair", "在线维修", R.drawable.ic_repair, 0));

        return menus;
    }

    public void getApprQty(Map<String, Object> params, boolean isCancelable, boolean isShowProgress) {
        // Uses the plain observer because this endpoint replies with a single ResultMessage and
        // not a page.
        ProgressObserver observer = new ProgressObserver(mContext, isCancelable, isShowProgress, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {

                if (getView() != null)
                    getView().getApprQtyCallBack(0, o);
            }

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null)
                    getView().getApprQtyCallBack(2, throwable);

            }
        });


        // Same threading and lifecycle binding as roleMenuList: the call runs on io, results
        // arrive on the main thread, and the request ends with the view's lifecycle.
        BenchMethod.getInstance().getService().getApprQty(params)
                .compose(getView().bindLifecycle())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

}
