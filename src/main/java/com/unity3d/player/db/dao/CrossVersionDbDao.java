/*
 * Maps CrossVersionDb objects to the CROSS_VERSION_DB table through greenDAO's AbstractDao:
 * createTable and dropTable handle the schema, bindValues writes an entity into a statement, and
 * readEntity builds or refills one from a cursor row. Unlike the other columns, version is a
 * primitive int in a NOT NULL column, so it is always bound and read without a null check. Column
 * order, id then version, must match across Properties, CREATE TABLE, bind indexes and cursor
 * offsets.
 */
package com.unity3d.player.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unity3d.player.db.bean.CrossVersionDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CrossVersionDbDao extends AbstractDao<CrossVersionDb, Long> {

    public static final String TABLENAME = "CROSS_VERSION_DB";

    /**
     * Properties of entity CrossVersionDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as int.class, not Integer, so version cannot be null; createTable matches this
         * with NOT NULL.
         */
        public final static Property Version = new Property(1, int.class, "version", false, "VERSION");
    }


    public CrossVersionDbDao(DaoConfig config) {
        super(config);
    }
    
    public CrossVersionDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VERSION is NOT NULL, so an insert that left it unbound would fail; bindValues therefore
        // always binds it.
        db.execSQL("CREATE TABLE " + constraint + "\"CROSS_VERSION_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VERSION\" INTEGER NOT NULL);"); // 1: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CROSS_VERSION_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CrossVersionDb entity) {
        // Clears the previous entity's bindings so that a null id below stays NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally, since a primitive int has no null case.
        stmt.bindLong(2, entity.getVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CrossVersionDb entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Same as the DatabaseStatement overload; the two must stay in step.
        stmt.bindLong(2, entity.getVersion());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL in _id gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CrossVersionDb readEntity(Cursor cursor, int offset) {
        // version is read with no isNull check because the NOT NULL column always holds a value.
        CrossVersionDb entity = new CrossVersionDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1) // version
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CrossVersionDb entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same unchecked read as the constructor path, relying on the NOT NULL constraint.
        entity.setVersion(cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CrossVersionDb entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CrossVersionDb entity) {
        // A null entity yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CrossVersionDb entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows rows to be updated by key.
        return true;
    }
}
