/*
 * Manages conversation rows through one shared ConversationModelDao. Every query except delete and
 * deleteAll is narrowed to the current member and tenant, read from UserHelper on each call, and
 * several add id, type or name filters on top. Paged queries turn a 1-based page number into an
 * offset and sort by SendTime, newest first. Each query detaches cached entities first, so rows
 * come fresh from the database.
 */
package com.rallanix.lib_base.db.dbHelper;

import android.util.Log;

import com.rallanix.lib_base.common.GreenDaoUtil;
import com.rallanix.lib_base.db.entity.ConversationModel;
import com.rallanix.lib_base.db.greendao.ConversationModelDao;
import com.rallanix.lib_base.helper.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话
 */
public class ConversationHelper {

    private static final String TAG = "ConversationHelper";
    /**
     * Assigned when the singleton is constructed, so GreenDaoUtil needs a live session before the
     * first getInstance call.
     */
    ConversationModelDao mConversationModelDao = GreenDaoUtil.getDaoInstant().getConversationModelDao();
    private static ConversationHelper instance;

    public static ConversationHelper getInstance() {
        if (instance == null) {
            instance = new ConversationHelper();
        }
        return instance;
    }

    private ConversationHelper() {
    }

    public ConversationModel create(ConversationModel conversationModel) {
        // No exception handling here, so a failed insert propagates to the caller.
        mConversationModelDao.insert(conversationModel);
        Log.e(TAG, "保存成功");
        return conversationModel;
    }

    public void update(ConversationModel conversationModel) {
        mConversationModelDao.update(conversationModel);
        Log.e(TAG, "修改成功");
    }

    public boolean delete(String id) {
        Log.d(TAG, "删除id:" + id);
        try {
            mConversationModelDao.detachAll();
            //按照id删除
            ConversationModel conversationModel = mConversationModelDao.queryBuilder().where(
                    ConversationModelDao.Properties.Id.eq(id)).build().unique();
            // This id lookup ignores member and tenant; unique() returns null on no match and
            // throws on duplicates, and the catch reports that as false.
            mConversationModelDao.delete(conversationModel);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "删除出错！");
        }
        return false;
    }

    public boolean deleteAll() {
        try {
            // Clears every conversation in the table, for all members and tenants, not just the
            // current one.
            mConversationModelDao.deleteAll();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "删除出错！ ");
        }
        return false;
    }



    /**
     * 聊天会话
     */
    public List<ConversationModel> selectChat() {
        mConversationModelDao.detachAll();
        // whereOr adds its conditions as one OR group, joined by AND to the where() conditions:
        // member AND tenant AND (Type is "0" OR Type is "1"); Type is compared as text.
        List<ConversationModel> list = new ArrayList<>();
        //query 条件查询
        list = mConversationModelDao.queryBuilder().where(
                ConversationModelDao.Properties.CreateId.eq(UserHelper.getInstance().getMemberId()),
                ConversationModelDao.Properties.TenantId.eq(UserHelper.getInstance().getTenantId())
        ).whereOr(
                ConversationModelDao.Properties.Type.eq("0"),
                ConversationModelDao.Properties.Type.eq("1")
        ).build().list();
        return list;
    }

    public List<ConversationModel> select() {
        mConversationModelDao.detachAll();
        // Uses the same member and tenant filter with no ordering, so row order is whatever SQLite
        // returns.
        List<ConversationModel> list = new ArrayList<>();
        //query 条件查询
        list = mConversationModelDao.queryBuilder().where(
                ConversationModelDao.Properties.CreateId.eq(UserHelper.getInstance().getMemberId()),
                ConversationModelDao.Properties.TenantId.eq(UserHelper.getInstance().getTenantId())
        ).build().list();
        return list;
    }

    public List<ConversationModel> select(String mId, String keyword, String type) {
        mConversationModelDao.detachAll();
        // All four conditions must hold: keyword has to equal the conversation Id exactly, and
        // type has to equal the Type column exactly.
        List<ConversationModel> list = new ArrayList<>();
        //query 条件查询
        list = mConversationModelDao.queryBuilder().where(
                ConversationModelDao.Properties.CreateId.eq(UserHelper.getInstance().getMemberId()),
                ConversationModelDao.Properties.TenantId.eq(UserHelper.getInstance().getTenantId()),
        ConversationModelDao.Properties.Id.eq(keyword),
        ConversationModelDao.Properties.Type.eq(type)
        ).orderDesc(ConversationModelDao.Properties.SendTime).build().list();
        return list;
    }

    public List<ConversationModel> selectPage(String keyword, int page, int pageSize) {
        mConversationModelDao.detachAll();
        // Example: page 3 with pageSize 20 skips 40 rows and returns up to 20, that is, rows 41 to
        // 60 in SendTime descending order.
        return mConversationModelDao.queryBuilder().where(
                ConversationModelDao.Properties.CreateId.eq(UserHelper.getInstance().getMemberId()),
                ConversationModelDao.Properties.TenantId.eq(UserHelper.getInstance().getTenantId())
        )
                .offset((page - 1) * pageSize)
                .limit(pageSize)
                .orderDesc(ConversationModelDao.Properties.SendTime)
                .build().list();

    }

    public List<ConversationModel> selectPage(String mId, int page, int pageSize, String name) {
        mConversationModelDao.detachAll();
        // name is wrapped in % for a substring match; any % or _ inside name also acts as a LIKE
        // wildcard.
        return mConversationModelDao.queryBuilder().where(
                ConversationModelDao.Properties.Name.like("%" + name + "%"),
                ConversationModelDao.Properties.CreateId.eq(UserHelper.getInstance().getMemberId()),
                ConversationModelDao.Properties.TenantId.eq(UserHelper.getInstance().getTenantId())
                )
                .offset((page - 1) * pageSize)
                .limit(pageSize)
                .orderDesc(ConversationModelDao.Properties.SendTime)
                .build().list();
    }

    public ConversationModel findByID(String mId) {
        mConversationModelDao.detachAll();
        // unique() gives null when the id is not one of the current member's conversations in this
        // tenant.
        return mConversationModelDao.queryBuilder().where(
                ConversationModelDao.Properties.CreateId.eq(UserHelper.getInstance().getMemberId()),
                ConversationModelDao.Properties.TenantId.eq(UserHelper.getInstance().getTenantId()),
                ConversationModelDao.Properties.Id.eq(mId)
        ).build().unique();
    }

    public ConversationModel findByReceiveId(String mId, String keyword) {
        mConversationModelDao.detachAll();
        // Here mId is matched against the Id column and keyword against Type, both exactly, within
        // the current member and tenant.
        return mConversationModelDao.queryBuilder().where(
                ConversationModelDao.Properties.CreateId.eq(UserHelper.getInstance().getMemberId()),
                ConversationModelDao.Properties.TenantId.eq(UserHelper.getInstance().getTenantId()),
                ConversationModelDao.Properties.Id.eq(mId),
        ConversationModelDao.Properties.Type.eq(keyword)
        ).build().unique();
    }
}
