/*
 * Reads and writes area rows through one shared instance that holds the AreasModelDao taken from
 * GreenDaoUtil's session. Each lookup first detaches all cached entities, so results are reloaded
 * from the database instead of served from greenDAO's identity scope.
 */
package com.rallanix.lib_base.db.dbHelper;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rallanix.lib_base.common.GreenDaoUtil;
import com.rallanix.lib_base.db.entity.AreasModel;
import com.rallanix.lib_base.db.greendao.AreasModelDao;
import com.rallanix.lib_base.db.greendao.DaoMaster;
import com.rallanix.lib_base.db.greendao.DaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区
 */
public class AreasModelHelper {

    private static final String TAG = "AreasModelHelper";
    /**
     * Set when the singleton is built, so GreenDaoUtil must already hold a session before the
     * first getInstance call.
     */
    AreasModelDao mAreasModelDao = GreenDaoUtil.getDaoInstant().getAreasModelDao();
    private static AreasModelHelper instance;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    public static AreasModelHelper getInstance() {
        if (instance == null) {
            instance = new AreasModelHelper();
        }
        return instance;
    }

    private AreasModelHelper() {
    }

    /**
     * Inserts one row with no try block, so a failing insert, such as one with a duplicate key,
     * reaches the caller.
     */
    public AreasModel create(AreasModel areasModel) {
        mAreasModelDao.insert(areasModel);
        Log.e(TAG, "保存成功");
        return areasModel;
    }

    /**
     * Returns false when insertInTx throws, so the caller can tell a failed batch from a saved
     * one.
     */
    public Boolean create(List<AreasModel> list) {
        try {
            // insertInTx runs the whole list in one transaction, so a failure leaves none of the
            // batch stored.
            mAreasModelDao.insertInTx(list);
            Log.e(TAG, "保存成功");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "删除出错！");
        }

        return false;
    }

    public void update(AreasModel areasModel) {
        mAreasModelDao.update(areasModel);
    }

    public boolean delete(String id) {
        Log.d(TAG, "删除id:" + id);
        try {
            mAreasModelDao.detachAll();
            //按照id删除
            AreasModel model = mAreasModelDao.queryBuilder().where(AreasModelDao.Properties.Id.eq(id)).build().unique();
            // unique() gives null when no row has this id and throws when several do; that throw
            // is caught below and reported as false.
            mAreasModelDao.delete(model);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "删除出错！");
        }
        return false;
    }

    public boolean deleteAll() {
        try {
            mAreasModelDao.deleteAll();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "删除出错！ ");
        }
        return false;
    }

    public List<AreasModel> select() {
        mAreasModelDao.detachAll();
        List<AreasModel> list = new ArrayList<>();
        list = mAreasModelDao.queryBuilder().build().list();
        // Fallback so callers always receive a list, which is empty when the table has no rows.
        if (list == null)
            list = new ArrayList<AreasModel>();
        return list;
    }
    public AreasModel findByID(String mId) {
        mAreasModelDao.detachAll();
        return mAreasModelDao.queryBuilder().where(AreasModelDao.Properties.Id
                .eq(mId)).build().unique();
    }
}
