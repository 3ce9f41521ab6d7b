/*
 * Wraps the department contact DAO in one shared instance for inserts, deletes and lookups.
 * Several queries leave out the row whose Id equals the signed-in member id from UserHelper. Name
 * searches match any substring, and paging converts a 1-based page into an offset. Unlike the chat
 * and conversation helpers, no tenant condition is applied.
 */
package com.rallanix.lib_base.db.dbHelper;

import android.util.Log;

import com.rallanix.lib_base.common.GreenDaoUtil;
import com.rallanix.lib_base.db.entity.DeptModel;
import com.rallanix.lib_base.db.greendao.DeptModelDao;
import com.rallanix.lib_base.helper.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门通讯录
 */
public class DeptModelHelper {

    private static final String TAG = "DeptHelper";
    /**
     * Set when the singleton is built, so GreenDaoUtil must hold a session before the first
     * getInstance call.
     */
    DeptModelDao mDeptModelDao = GreenDaoUtil.getDaoInstant().getDeptModelDao();
    private static DeptModelHelper instance;

    public static DeptModelHelper getInstance() {
        if (instance == null) {
            instance = new DeptModelHelper();
        }
        return instance;
    }

    private DeptModelHelper() {
    }

    /**
     * Not wrapped in try, so a failing insert reaches the caller.
     */
    public DeptModel create(DeptModel deptModel) {
        mDeptModelDao.insert(deptModel);
        Log.e(TAG, "保存成功");
        return deptModel;
    }

    /**
     * Returns true on success and false after a caught exception.
     */
    public Boolean create(List<DeptModel> list) {
        try {
            // insertInTx keeps the batch in one transaction; a failure stores none of it and
            // yields false.
            mDeptModelDao.insertInTx(list);
            Log.d(TAG, "保存成功");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "删除出错！");
        }

        return false;
    }

    public void update(DeptModel deptModel) {
        mDeptModelDao.update(deptModel);
    }

    public boolean delete(long id) {
        Log.d(TAG, "删除id:" + id);
        try {
            mDeptModelDao.detachAll();
            //按照id删除
            DeptModel model = mDeptModelDao.queryBuilder().where(DeptModelDao.Properties.Id.eq(id)).build().unique();
            // This method takes a numeric id while findOne takes a String; unique() gives null on
            // no match and throws on duplicates, which is caught and returned as false.
            mDeptModelDao.delete(model);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "删除出错！");
        }
        return false;
    }


    public boolean deleteAll() {
        try {
            mDeptModelDao.deleteAll();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "删除出错！ ");
        }
        return false;
    }


    public List<DeptModel> selectByName(String name, int page, int pageSize) {
        mDeptModelDao.detachAll();
        // Excludes the signed-in member by Id and keeps names containing name; page 2 with
        // pageSize 10 skips 10 rows and returns at most 10, with no ordering set.
        List<DeptModel> list = new ArrayList<>();
        //query 条件查询
        list = mDeptModelDao.queryBuilder().where(
                DeptModelDao.Properties.Id.notEq(UserHelper.getInstance().getMemberId()),
                DeptModelDao.Properties.Name.like("%" + name + "%")
        ).offset((page - 1) * pageSize)
                .limit(pageSize)
                .build().list();
        if (list == null)
            list = new ArrayList<DeptModel>();
        return list;
    }

    public List<DeptModel> selectByName(String name) {
        mDeptModelDao.detachAll();
        List<DeptModel> list = new ArrayList<>();
        //query 条件查询
        list = mDeptModelDao.queryBuilder().where(
                DeptModelDao.Properties.Id.notEq(UserHelper.getInstance().getMemberId()),
                DeptModelDao.Properties.Name.like("%" + name + "%")
        ).build().list();
        if (list == null)
            list = new ArrayList<DeptModel>();
        return list;
    }

    public List<DeptModel> select() {
        mDeptModelDao.detachAll();
        List<DeptModel> list = new ArrayList<>();
        // No conditions, so every department row is returned.
        list = mDeptModelDao.queryBuilder().build().list();
        if (list == null)
            list = new ArrayList<DeptModel>();
        return list;
    }

    public List<DeptModel> selectNoMe() {
        mDeptModelDao.detachAll();
        // Same as select(), but drops the row whose Id equals the current member id.
        List<DeptModel> list = new ArrayList<>();
        //query 条件查询
        list = mDeptModelDao.queryBuilder().where(
                DeptModelDao.Properties.Id.notEq(UserHelper.getInstance().getMemberId())
        ).build().list();
        if (list == null)
            list = new ArrayList<DeptModel>();
        return list;
    }

    public List<DeptModel> select(String mId, int page, int pageSize, int newDataNum) {
        Log.d("DeptHelper", "newDataNum: " + newDataNum);
        mDeptModelDao.detachAll();
        List<DeptModel> list = new ArrayList<>();
        // newDataNum shifts the window further: page 2, pageSize 20 and newDataNum 3 give offset
        // 23, so rows 24 to 43 come back; no filter or ordering is applied.
        list = mDeptModelDao.queryBuilder().offset((page - 1) * pageSize + newDataNum)
                .limit(pageSize)
                .build().list();
        if (list == null) {
            list = new ArrayList<DeptModel>();
        }
        return list;
    }

    public DeptModel findOne(String mId) {
        mDeptModelDao.detachAll();
        // Returns null when no row has this id; more than one match makes unique() throw.
        return mDeptModelDao.queryBuilder().where(DeptModelDao.Properties.Id
                .eq(mId)).build().unique();
    }
}
