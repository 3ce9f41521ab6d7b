/*
 * Converts ChatModel objects to and from rows of a table with four text columns and one integer
 * column for greenDAO. createTable and dropTable manage the schema, both bindValues overloads
 * write an entity's fields into statement slots 1 to 5, and readKey and the readEntity methods
 * read them back from a cursor at a given offset. The key is the text id set by the caller, and
 * any null field, including sendTime, is stored as NULL.
 */
package com.rallanix.lib_base.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.rallanix.lib_base.db.entity.ChatModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Data access object for ChatModel rows (chat messages) in CHAT_MODEL, keyed by the String id.
 * SendTime is an INTEGER column, so orderDesc and le compare it as a number.
 */
public class ChatModelDao extends AbstractDao<ChatModel, String> {

    public static final String TABLENAME = "CHAT_MODEL";

    /**
     * Properties of entity ChatModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ConvId = new Property(1, String.class, "convId", false, "CONV_ID");
        public final static Property CreateId = new Property(2, String.class, "createId", false, "CREATE_ID");
        public final static Property TenantId = new Property(3, String.class, "tenantId", false, "TENANT_ID");
        /**
         * SendTime is declared as the boxed Long, so a message with no send time can be stored as
         * NULL instead of a number.
         */
        public final static Property SendTime = new Property(4, Long.class, "sendTime", false, "SEND_TIME");
    }


    public ChatModelDao(DaoConfig config) {
        super(config);
    }

    public ChatModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the cursor offsets in
        // readEntity, because reads go by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MODEL\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CONV_ID\" TEXT," + // 1: convId
                "\"CREATE_ID\" TEXT," + // 2: createId
                "\"TENANT_ID\" TEXT," + // 3: tenantId
                "\"SEND_TIME\" INTEGER );"); // 4: sendTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatModel entity) {
        // Clearing matters because null fields are skipped rather than bound; without it, a reused
        // statement would carry the previous message's value into that slot.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String convId = entity.getConvId();
        if (convId != null) {
            stmt.bindString(2, convId);
        }

        String createId = entity.getCreateId();
        if (createId != null) {
            stmt.bindString(3, createId);
        }

        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(4, tenantId);
        }

        // The value is unboxed only after the null check, because passing a null sendTime straight
        // to bindLong would throw a NullPointerException.
        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(5, sendTime);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement type, so both must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatModel entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String convId = entity.getConvId();
        if (convId != null) {
            stmt.bindString(2, convId);
        }

        String createId = entity.getCreateId();
        if (createId != null) {
            stmt.bindString(3, createId);
        }

        String tenantId = entity.getTenantId();
        if (tenantId != null) {
            stmt.bindString(4, tenantId);
        }

        Long sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindLong(5, sendTime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Each column is tested for NULL before it is read, so a missing send time comes back as null
     * rather than as a number.
     */
    @Override
    public ChatModel readEntity(Cursor cursor, int offset) {
        ChatModel entity = new ChatModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // convId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tenantId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // sendTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatModel entity, int offset) {
        // Overwrites all five fields of an existing instance, using the same offset rule as the
        // two-argument form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setConvId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTenantId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSendTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(ChatModel entity, long rowId) {
        // Returns the id the caller set; the SQLite rowId is not the key here and is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(ChatModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatModel entity) {
        // Dereferences entity without a null check, unlike getKey, so callers must pass a non-null
        // message.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because ChatModel exposes setters, which the in-place readEntity relies on.
        return true;
    }

}
