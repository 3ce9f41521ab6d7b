/*
 * Holds one shared set of options and lists for the department selection screen and launches it. A
 * caller configures the singleton through chained setters, then show() opens DeptSelectActivity
 * for a result; each instance of that activity reads the id, name and flags at creation and writes
 * the selection back here. Because every level uses the same instance, settings made for a deeper
 * level replace those of the level that opened it, while lists carry over until clear() or
 * reset().
 */
package com.rallanix.module_contacts.ui.dept.select;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallanix.lib_base.helper.UserHelper;
import com.rallanix.module_contacts.ui.dept.select.entity.DeptEntity;

import java.util.ArrayList;
import java.util.List;

public class DeptSelectPicker {
    public static final String TAG = "DeptSelectPicker";

    public static final int REQUEST_CODE = 2002;

    /**
     * Created on the first getInstance call and reused after that for the rest of the process.
     */
    private static DeptSelectPicker mInstance = null;

    private Activity mActivity;

    private Boolean isShowSideBar = true;
    private Boolean isSingle = true;

    private ArrayList<DeptEntity> mAllList = new ArrayList<>();
    private ArrayList<DeptEntity> mSelectedList = new ArrayList<>();
    private ArrayList<DeptEntity> mForbidList = new ArrayList<>();

    private DeptSelectPicker() {

    }

    public static DeptSelectPicker getInstance() {
        if (mInstance == null) {
            mInstance = new DeptSelectPicker();
        }
        return mInstance;
    }

    /**
     * The activity stored here is the one show() launches from and the one that receives the
     * result.
     */
    public DeptSelectPicker init(Activity activity) {
        mActivity = activity;
        return this;
    }



    /**
     * Empties the three lists only; the department id and name, the mode flags and isOK keep their
     * values.
     */
    public DeptSelectPicker clear() {

        mAllList.clear();
        mSelectedList.clear();
        mForbidList.clear();

        return this;
    }

    private String deptId = "";
    private String deptName = "";

    public String getDeptId() {
        return deptId;
    }

    public DeptSelectPicker setDeptId(String deptId) {
        this.deptId = deptId;
        return this;
    }

    public String getDeptName() {
        return deptName;
    }

    public DeptSelectPicker setDeptName(String deptName) {
        this.deptName = deptName;
        return this;
    }

    public DeptSelectPicker reset() {
        mAllList.clear();
        mSelectedList.clear();
        mForbidList.clear();

        return this;
    }


    /**
     * Navigates by a literal path string with the tenant id and name as "id" and "title" extras,
     * and clears isOK so it reflects only this launch.
     */
    public void show() {
        isOK = false;
        ARouter.getInstance().build("/module_contacts/dept/select")
                .withString("id", UserHelper.getInstance().getTenantId())
                .withString("title", UserHelper.getInstance().getTenantName())
                .navigation(mActivity, REQUEST_CODE);
    }

    public DeptSelectPicker isShowSideBar(Boolean isShowSideBar) {
        this.isShowSideBar = isShowSideBar;
        return this;
    }

    public DeptSelectPicker isSingle(Boolean isSingle) {
        this.isSingle = isSingle;
        return this;
    }

    /**
     * Both overloads store a new ArrayList with the given items, so later changes to the caller's
     * list are not seen here; an ArrayList argument picks this overload.
     */
    public DeptSelectPicker setmAllList(ArrayList<DeptEntity> list) {
        ArrayList<DeptEntity> temp = new ArrayList<>();
        temp.addAll(list);
        mAllList = temp;

        return this;
    }

    public DeptSelectPicker setmAllList(List<DeptEntity> list) {
        ArrayList<DeptEntity> temp = new ArrayList<>();
        temp.addAll(list);
        mAllList = temp;
        return this;
    }

    /**
     * Stores a copy, so the activity must call this after each change for the picker to see it.
     */
    public DeptSelectPicker setmSelectedList(ArrayList<DeptEntity> list) {
        ArrayList<DeptEntity> temp = new ArrayList<>();
        temp.addAll(list);
        mSelectedList = temp;
        return this;
    }

    public DeptSelectPicker setmForbidList(ArrayList<DeptEntity> list) {
        ArrayList<DeptEntity> temp = new ArrayList<>();
        temp.addAll(list);
        mForbidList = temp;
        return this;
    }

    public Boolean getShowSideBar() {
        return isShowSideBar;
    }

    public Boolean getIsSingle() {
        return isSingle;
    }

    public ArrayList<DeptEntity> getmAllList() {
        return mAllList;
    }

    /**
     * Returns the stored list itself, so changes made through it reach the picker without a setter
     * call.
     */
    public ArrayList<DeptEntity> getmSelectedList() {
        return mSelectedList;
    }

    public ArrayList<DeptEntity> getmForbidList() {
        return mForbidList;
    }

    /**
     * Set true by the OK button and back to false by show().
     */
    public Boolean isOK = false;



}
