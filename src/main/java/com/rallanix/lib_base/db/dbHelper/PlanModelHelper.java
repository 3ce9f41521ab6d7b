/*
 * Wraps the greenDAO PlanModel table behind one lazily created instance whose DAO comes from
 * GreenDaoUtil's shared session. Single inserts and updates go straight to the DAO. List inserts
 * run in one transaction and report failure as false. Deletes look the row up by its string id
 * before removing it. Reads clear the DAO's cached entities first so that they reflect the current
 * table.
 */
package com.rallanix.lib_base.db.dbHelper;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rallanix.lib_base.common.GreenDaoUtil;
import com.rallanix.lib_base.db.entity.PlanModel;
import com.rallanix.lib_base.db.greendao.DaoMaster;
import com.rallanix.lib_base.db.greendao.DaoSession;
import com.rallanix.lib_base.db.greendao.PlanModelDao;

import java.util.List;

public class PlanModelHelper {
    private static final String TAG = "PlanModelHelper";

    PlanModelDao mPlanModelDao;

    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private static PlanModelHelper instance;
    /**
     * Builds the instance on the first call and reuses it on every later call.
     */
    public static PlanModelHelper getInstance() {
        if (instance == null) {
            instance = new PlanModelHelper();
        }
        return instance;
    }
    private PlanModelHelper(){
        mPlanModelDao = GreenDaoUtil.getDaoInstant().getPlanModelDao();
    }



    public PlanModel create(PlanModel planModel){
        mPlanModelDao.insert(planModel);
        Log.e(TAG,"保存成功");
        return planModel;
    }

    /**
     * The list is stored in one transaction, and any exception gives false instead of propagating.
     */
    public Boolean create(List<PlanModel> planModels ){
        try {
            mPlanModelDao.insertInTx(planModels);
            Log.e(TAG,"保存成功");
            return true;
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG,"删除出错！");
            return false;
        }
    }

    public void update(PlanModel planModel) {
        mPlanModelDao.update(planModel);
    }

    /**
     * 单个删除
     *
     * @param id
     * @return 成功失败
     */
    public boolean delete(String id) {
        Log.d(TAG,"删除id:"+id);
        try {
            // Detaching first makes the lookup read the stored row; any exception from the lookup
            // or the delete is caught and gives false.
            mPlanModelDao.detachAll();
            PlanModel model = mPlanModelDao.queryBuilder().where(PlanModelDao.Properties.Id.eq(id)).build().unique();
            mPlanModelDao.delete(model);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "删除出错！");
            return false;
        }
    }

    public boolean deleteAll(){
        try{
            mPlanModelDao.deleteAll();
            return true;
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG, "删除出错！ ");
            return false;
        }
    }




    /**
     *
     * 查询全部
     *
     */
    public List<PlanModel> select(){
        mPlanModelDao.detachAll();
        // Returns every plan row, with no filter and no paging.
        List<PlanModel> list = mPlanModelDao.queryBuilder().build().list();
        return list;
    }

    /**
     *
     * 根据ID查询
     *
     */
    public PlanModel findByID(String id){
        mPlanModelDao.detachAll();
        // Returns null when no plan has this id, and unique() throws if more than one row matches.
        return mPlanModelDao.queryBuilder().where(PlanModelDao.Properties.Id.eq(id)).build().unique();
    }

}
