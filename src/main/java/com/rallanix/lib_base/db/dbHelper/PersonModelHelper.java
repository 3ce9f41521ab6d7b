/*
 * Wraps the greenDAO PersonModel table behind one lazily created instance that holds a DAO taken
 * from GreenDaoUtil's shared session. Writes such as insert, update and delete go straight to that
 * DAO. Each query method first calls detachAll, so results are read from the database rather than
 * from cached entity objects. The queries filter by login flag, by name substring, or by leaving
 * out the current member id read from UserHelper. Paged queries turn a 1-based page number into a
 * row offset, and the list-returning queries return an empty list instead of null.
 */
package com.rallanix.lib_base.db.dbHelper;

import android.util.Log;

import com.rallanix.lib_base.common.GreenDaoUtil;
import com.rallanix.lib_base.db.entity.PersonModel;
import com.rallanix.lib_base.db.greendao.PersonModelDao;
import com.rallanix.lib_base.helper.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class PersonModelHelper {
    private static final String TAG = "PersonHelper";

    PersonModelDao mPersonModelDao;

    private static PersonModelHelper instance;
    /**
     * Creates the instance on the first call; later calls return the same object and therefore the
     * same DAO.
     */
    public static PersonModelHelper getInstance() {
        if (instance == null) {
            instance = new PersonModelHelper();
        }
        return instance;
    }

    private PersonModelHelper(){
        mPersonModelDao = GreenDaoUtil.getDaoInstant().getPersonModelDao();
    }

    /**
     * Returns the object that was passed in after inserting it; unlike the list overload,
     * exceptions from insert are not caught here.
     */
    public PersonModel create(PersonModel person){
        mPersonModelDao.insert(person);
        Log.e(TAG,"保存成功");
        return person;
    }

    /**
     * Inserts the whole list inside one transaction, and any exception is caught and reported as
     * false.
     */
    public Boolean create(List<PersonModel> persons ){
        try {
            mPersonModelDao.insertInTx(persons);
            Log.d(TAG,"保存成功");
            return true;
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG,"删除出错！");
            return false;
        }
    }

    public void update(PersonModel person) {
        mPersonModelDao.update(person);
    }

    /**
     * 单个删除
     *
     * @param id
     * @return 成功失败
     */
    public boolean delete(long id) {
        Log.d(TAG,"删除id:"+id);
        try {
            // Clearing cached entities makes the lookup read the stored row; any exception from
            // the lookup or the delete is caught and returns false.
            mPersonModelDao.detachAll();
            // unique() gives the single matching row and throws if more than one row matches.
            PersonModel model = mPersonModelDao.queryBuilder().where(PersonModelDao.Properties.Id.eq(id)).build().unique();
            mPersonModelDao.delete(model);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "删除出错！");
            return false;
        }
    }

    public boolean deleteAll(){
        try{
            mPersonModelDao.deleteAll();
            return true;
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG, "删除出错！ ");
            return false;
        }
    }





    /**
     *
     * 按名字分页查询联系人（不含自己）
     *
     * @param name
     * @param page
     * @param pageSize
     */
    public List<PersonModel> selectByName(String name,int page,int pageSize){
        mPersonModelDao.detachAll();
        // Skips the current member, matches names that contain the text, and reads one page: page
        // 3 with pageSize 20 gives offset 40, which is rows 41 to 60.
        List<PersonModel> list = mPersonModelDao.queryBuilder().where(PersonModelDao.Properties.Id.notEq(UserHelper.getInstance().getMemberId()),PersonModelDao.Properties.Name.like("%"+ name + "%")).offset((page-1) * pageSize).limit(pageSize).build().list();

        if (list == null){
            return new ArrayList<PersonModel>();
        }else {
            return list;
        }

    }

    /**
     *
     * 按名字查询所有联系人（不含自己）
     *
     * @param name
     */
    public List<PersonModel> selectByName(String name){
        mPersonModelDao.detachAll();

        // Uses the same filter as the paged overload but returns every match.
        List<PersonModel> list = mPersonModelDao.queryBuilder().where(PersonModelDao.Properties.Id.notEq(UserHelper.getInstance().getMemberId()),PersonModelDao.Properties.Name.like("%"+ name + "%")).build().list();
        if (list == null){
            return new ArrayList<PersonModel>();
        }else {
            return list;
        }

    }

    /**
     *
     * 查询全部可登录的联系人
     *
     */
    public List<PersonModel> select(){
        mPersonModelDao.detachAll();

        // The login flag is stored as text, so it is compared with the string "1".
        List<PersonModel> list = mPersonModelDao.queryBuilder().where(PersonModelDao.Properties.LoginEnable.eq("1")).build().list();
        if (list == null){
            return new ArrayList<PersonModel>();
        }else {
            return list;
        }
    }


    /**
     *
     * 查询全部且去除自己
     *
     */
    public List<PersonModel> selectNoMe(){
        mPersonModelDao.detachAll();

        // Leaves out only the row whose id equals the current member id.
        List<PersonModel> list = mPersonModelDao.queryBuilder().where(PersonModelDao.Properties.Id.notEq(UserHelper.getInstance().getMemberId())).build().list();
        if (list == null){
            return new ArrayList<PersonModel>();
        }else {
            return list;
        }
    }


    public List<PersonModel> select(String name,int page ,int pageSize,int newDataNum){

        Log.d(TAG,"newDataNum: "+newDataNum);

        mPersonModelDao.detachAll();

        // Adds newDataNum rows to the usual page offset and applies no filter: page 2, pageSize 20
        // and newDataNum 3 give offset 23.
        List<PersonModel> list = mPersonModelDao.queryBuilder().offset((page-1) * pageSize + newDataNum).limit(pageSize).build().list();
        if (list == null){
            return new ArrayList<PersonModel>();
        }else {
            return list;
        }

    }

    /**
     * @Name: findOne
     * @Param: [String]
     * @Description: 获取联系人
     **/
    public PersonModel findOne(String id){
        mPersonModelDao.detachAll();
        // Returns null when no row has this id, and unique() throws if several rows do.
        return mPersonModelDao.queryBuilder().where(PersonModelDao.Properties.Id.eq(id)).build().unique();
    }

}
