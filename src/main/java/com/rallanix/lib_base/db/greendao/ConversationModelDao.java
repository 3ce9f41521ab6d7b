/*
 * Converts ConversationModel objects to and from rows of a twelve-column table for greenDAO.
 * createTable and dropTable manage the schema. Both bindValues overloads write fields into
 * statement slots 1 to 12, one more than each Properties ordinal, and the readEntity forms read
 * the columns at offset plus ordinal. Unlike the text-keyed chat and area tables, the key is the
 * row number: after an insert, updateKeyAfterInsert copies the new rowId into m_id so that getKey
 * and hasKey see it. badgeNum is written unconditionally, while every other field may be null.
 */
package com.rallanix.lib_base.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rallanix.lib_base.db.entity.ConversationModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Data access object for ConversationModel rows in CONVERSATION_MODEL. The key is the Long m_id
 * in the "_id" column, which SQLite assigns on insert when it is null; id is the server's
 * conversation id. BADGE_NUM is NOT NULL, so it is always bound.
 */
public class ConversationModelDao extends AbstractDao<ConversationModel, Long> {

    public static final String TABLENAME = "CONVERSATION_MODEL";

    /**
     * Properties of entity ConversationModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The _id column is declared INTEGER PRIMARY KEY, which SQLite treats as an alias of the
         * rowid, so the key and the row number are the same value.
         */
        public final static Property M_id = new Property(0, Long.class, "m_id", true, "_id");
        /**
         * The schema puts no unique constraint on Id, so two rows with the same id can exist side
         * by side; only m_id identifies a row.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property PersonIds = new Property(6, String.class, "personIds", false, "PERSON_IDS");
        public final static Property LeaderId = new Property(7, String.class, "leaderId", false, "LEADER_ID");
        /**
         * SendTime is a boxed Long, so an unknown send time is stored as NULL.
         */
        public final static Property SendTime = new Property(8, Long.class, "sendTime", false, "SEND_TIME");
        /**
         * BadgeNum is a primitive int, matching the NOT NULL column, so binding and reading have
         * no null branch for it.
         */
        public final static Property BadgeNum = new Property(9, int.class, "badgeNum", false, "BADGE_NUM");
        public final static Property TenantId = new Property(10, String.class, "tenantId", false, "TENANT_ID");
        public final static Property CreateId = new Property(11, String.class, "createId", false, "CREATE_ID");
    }


    public ConversationModelDao(DaoConfig config) {
        super(config);
    }

    public ConversationModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order, 0 to 11. Because readEntity reads by position,
        // adding a column means appending it here, in Properties, in both bindValues overloads and
        // in both readEntity forms.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: m_id
                "\"ID\" TEXT," + // 1: id
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"NAME\" TEXT," + // 3: name
                "\"CONTENT\" TEXT," + // 4: content
                "\"TYPE\" TEXT," + // 5: type
                "\"PERSON_IDS\" TEXT," + // 6: personIds
                "\"LEADER_ID\" TEXT," + // 7: leaderId
                "\"SEND_TIME\" INTEGER," + // 8: sendTime
                "\"BADGE_NUM\" INTEGER NOT NULL," + // 9: badgeNum
                "\"TENANT_ID\" TEXT," + // 10: tenantId
                "\"CREATE_ID\" TEXT );"); // 11: createId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConversationModel entity) {
        // Cleared first because null fields leave their slot unbound; otherwise a reused statement
        // would keep the previous conversation's value there.
        stmt.clearBindings();

        // When m_id is null, slot 1 stays NULL. For example, a new conversation inserted into a
        // table whose largest _id is 7 is usually given 8.
        Long m_id = entity.getM_id();
        if (m_id != null) {
            stmt.bindLong(1, m_id);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }

        String personIds = entity.getPersonIds();
        if (personIds != null) {
            stmt.bindString(7, personIds);
        }

        String leaderId = entity.getLeaderId();
        if (leaderId != null) {
            stmt.bindString(8, leaderId);
        }

        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(9, sendTime);
        }
        // Bound unconditionally, so slot 10 is always filled and the NOT NULL constraint on
        // BADGE_NUM is met.
        stmt.bindLong(10, entity.getBadgeNum());

        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(11, tenantId);
        }

        String createId = entity.getCreateId();
        if (createId != null) {
            stmt.bindString(12, createId);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the twelve slots and
     * the null checks must stay identical in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationModel entity) {
        stmt.clearBindings();

        Long m_id = entity.getM_id();
        if (m_id != null) {
            stmt.bindLong(1, m_id);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }

        String personIds = entity.getPersonIds();
        if (personIds != null) {
            stmt.bindString(7, personIds);
        }

        String leaderId = entity.getLeaderId();
        if (leaderId != null) {
            stmt.bindString(8, leaderId);
        }

        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(9, sendTime);
        }
        // Binds the badge count unconditionally, as the other overload does.
        stmt.bindLong(10, entity.getBadgeNum());

        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(11, tenantId);
        }

        String createId = entity.getCreateId();
        if (createId != null) {
            stmt.bindString(12, createId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the rowid-based key with getLong; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * With offset 0 the key is read from column 0 and createId from column 11. badgeNum, at offset
     * plus 9, is read with getInt and no NULL test, relying on the column's NOT NULL constraint.
     */
    @Override
    public ConversationModel readEntity(Cursor cursor, int offset) {
        // Argument order follows the 12-argument constructor of ConversationModel.
        ConversationModel entity = new ConversationModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // m_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // personIds
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // leaderId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // sendTime
            cursor.getInt(offset + 9), // badgeNum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tenantId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // createId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConversationModel entity, int offset) {
        // Refreshes an existing instance in place, including m_id, using the same positions as the
        // two-argument form.
        entity.setM_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPersonIds(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLeaderId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSendTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        // There is no NULL test here either, because BADGE_NUM cannot hold NULL.
        entity.setBadgeNum(cursor.getInt(offset + 9));
        entity.setTenantId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(ConversationModel entity, long rowId) {
        // Writes the new row number back into the entity before returning it, so the same object
        // can later be updated or deleted by key without being read again.
        entity.setM_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConversationModel entity) {
        if(entity != null) {
            // Returns null both for a null entity and for one whose m_id has not been set yet.
            return entity.getM_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConversationModel entity) {
        // Returns false while m_id is null, as for a conversation built without a key and not yet
        // inserted; the argument must be non-null.
        return entity.getM_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because ConversationModel has setters, which the in-place readEntity needs.
        return true;
    }

}
