/*
 * Stores and queries chat message rows through a single shared ChatModelDao. Most reads, plus the
 * conversation delete, add CreateId and TenantId conditions taken from UserHelper at call time, so
 * they only see rows owned by the signed-in member within the current tenant. List queries sort by
 * SendTime descending, newest first. Each query detaches cached entities first, so rows are read
 * fresh.
 */
package com.rallanix.lib_base.db.dbHelper;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.rallanix.lib_base.common.GreenDaoUtil;
import com.rallanix.lib_base.db.entity.ChatModel;
import com.rallanix.lib_base.db.greendao.ChatModelDao;
import com.rallanix.lib_base.db.greendao.DaoMaster;
import com.rallanix.lib_base.db.greendao.DaoSession;
import com.rallanix.lib_base.helper.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话聊天
 */
public class ChatModelHelper {

    private static final String TAG = "ChatModelHelper";
    /**
     * Filled in when the singleton is created, so GreenDaoUtil must provide a session before the
     * first getInstance call.
     */
    ChatModelDao mChatModelDao = GreenDaoUtil.getDaoInstant().getChatModelDao();
    private static ChatModelHelper instance;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    public static ChatModelHelper getInstance() {
        if (instance == null) {
            instance = new ChatModelHelper();
        }
        return instance;
    }

    private ChatModelHelper() {
    }

    /**
     * Unlike the list overload, this insert is not wrapped in try, so an exception goes to the
     * caller.
     */
    public ChatModel create(ChatModel chatModel) {
        mChatModelDao.insert(chatModel);
        Log.e(TAG, "保存成功");
        return chatModel;
    }

    /**
     * Returns true once the batch is stored; an exception from insertInTx is logged and gives
     * false.
     */
    public Boolean create(List<ChatModel> list) {
        try {
            // One transaction covers the whole list: any failing row rolls back all of them, and
            // the method returns false.
            mChatModelDao.insertInTx(list);
            Log.e(TAG, "保存成功");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "删除出错！");
        }

        return false;
    }

    public void update(ChatModel chatModel) {
        mChatModelDao.update(chatModel);
    }

    public boolean delete(String id) {
        Log.d(TAG, "删除id:" + id);
        try {
            mChatModelDao.detachAll();
            //按照id删除
            ChatModel model = mChatModelDao.queryBuilder().where(ChatModelDao.Properties.Id.eq(id)).build().unique();
            // The id lookup is not limited to the current member or tenant; unique() yields null
            // on no match and throws on several, which the catch turns into false.
            mChatModelDao.delete(model);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "删除出错！");
        }
        return false;
    }
    public boolean deleteByCovId(String convid) {
        Log.d(TAG, "删除covId:" + convid);
        try {
            mChatModelDao.detachAll();
            //按照covid删除
            List<ChatModel> list = mChatModelDao.queryBuilder().where(
                    ChatModelDao.Properties.ConvId.eq(convid),
                    ChatModelDao.Properties.CreateId.eq(UserHelper.getInstance().getMemberId()),
                    ChatModelDao.Properties.TenantId.eq(UserHelper.getInstance().getTenantId())
            ).build().list();
            // deleteInTx removes all matched messages in one transaction; when none match, the
            // list is empty and the method still returns true.
            mChatModelDao.deleteInTx(list);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "删除出错！");
        }
        return false;
    }

    public boolean deleteAll() {
        try {
            mChatModelDao.deleteAll();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "删除出错！ ");
        }
        return false;
    }

    public List<ChatModel> select() {
        mChatModelDao.detachAll();
        // Conditions passed to one where() are joined with AND, so a row must match both the
        // member and the tenant.
        List<ChatModel> list = new ArrayList<>();
        //query 条件查询
        list = mChatModelDao.queryBuilder().where(
                ChatModelDao.Properties.CreateId.eq(UserHelper.getInstance().getMemberId()),
                ChatModelDao.Properties.TenantId.eq(UserHelper.getInstance().getTenantId())
        ).orderDesc(ChatModelDao.Properties.SendTime).build().list();
        return list;
    }

    public List<ChatModel> selectByConvId(String convId) {
        mChatModelDao.detachAll();
        List<ChatModel> list = new ArrayList<>();
        //query 条件查询
        list = mChatModelDao.queryBuilder().where(
                ChatModelDao.Properties.ConvId.eq(convId),
                ChatModelDao.Properties.CreateId.eq(UserHelper.getInstance().getMemberId()),
                ChatModelDao.Properties.TenantId.eq(UserHelper.getInstance().getTenantId())
        ).orderDesc(ChatModelDao.Properties.SendTime).build().list();
        return list;
    }

    /**
     * Filters only by the given creator id and by SendTime at or before sendTime, with no tenant
     * condition; with sendTime 1000, rows sent at 1000 and earlier are returned, newest first.
     */
    public List<ChatModel> selectByCreateId(String mId, long sendTime) {
        mChatModelDao.detachAll();
        List<ChatModel> list = new ArrayList<>();
        //query 条件查询
        list = mChatModelDao.queryBuilder().where(
                ChatModelDao.Properties.CreateId.eq(mId),
                ChatModelDao.Properties.SendTime.le(sendTime)
        ).orderDesc(ChatModelDao.Properties.SendTime).build().list();
        return list;
    }

    public ChatModel findByID(String mId) {
        mChatModelDao.detachAll();
        // Returns null when the id does not belong to the current member and tenant.
        return mChatModelDao.queryBuilder().where(ChatModelDao.Properties.Id
                .eq(mId),
                ChatModelDao.Properties.CreateId.eq(UserHelper.getInstance().getMemberId()),
                ChatModelDao.Properties.TenantId.eq(UserHelper.getInstance().getTenantId())
                ).build().unique();
    }
}
