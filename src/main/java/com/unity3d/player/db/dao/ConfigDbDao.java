/*
 * Maps ConfigDb objects to rows of the CONFIG_DB table through greenDAO's AbstractDao. createTable
 * and dropTable run the schema SQL, bindValues copies an entity's fields into a prepared statement
 * for insert or update, and the readEntity methods build or refill entities from a cursor row.
 * Column order ties these together: the Properties ordinals, the CREATE TABLE column list, the
 * 1-based bind indexes and the 0-based cursor offsets must all agree.
 */
package com.unity3d.player.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unity3d.player.db.bean.ConfigDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ConfigDbDao extends AbstractDao<ConfigDb, Long> {

    /**
     * Must equal the table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "CONFIG_DB";

    /**
     * Properties of entity ConfigDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary-key column is named _id rather than id, so raw SQL must use this Property's
         * column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MMoreUrl = new Property(1, String.class, "mMoreUrl", false, "M_MORE_URL");
    }


    public ConfigDbDao(DaoConfig config) {
        super(config);
    }
    
    public ConfigDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so calling again on an existing table does nothing
        // instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"M_MORE_URL\" TEXT);"); // 1: mMoreUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigDb entity) {
        // A statement is reused across entities, so without clearing, a field that is null now
        // would keep the previous entity's value instead of going in as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so on insert SQLite picks the INTEGER PRIMARY KEY value
            // itself.
            stmt.bindLong(1, id);
        }
 
        String mMoreUrl = entity.getMMoreUrl();
        if (mMoreUrl != null) {
            stmt.bindString(2, mMoreUrl);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement; both
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigDb entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mMoreUrl = entity.getMMoreUrl();
        if (mMoreUrl != null) {
            stmt.bindString(2, mMoreUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so offset + 0 is _id; the isNull
        // check keeps NULL from reading as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConfigDb readEntity(Cursor cursor, int offset) {
        ConfigDb entity = new ConfigDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // mMoreUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConfigDb entity, int offset) {
        // Overwrites both fields of an existing object, setting null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMMoreUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ConfigDb entity, long rowId) {
        // Copies SQLite's row id into the entity; an entity inserted with a null id into an empty
        // table gets id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConfigDb entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ConfigDb entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows rows to be updated by key, not only inserted or deleted.
        return true;
    }
}
