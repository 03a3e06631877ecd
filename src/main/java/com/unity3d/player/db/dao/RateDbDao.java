/*
 * Maps RateDb entities to the RATE_DB table. It creates and drops the table, binds an entity's
 * fields to statement parameters for inserts and updates, and rebuilds entities from cursor rows.
 * The _id column is the primary key, so a null id lets SQLite choose one, which
 * updateKeyAfterInsert copies back into the entity. Booleans are stored as 0 or 1, and nulls stay
 * SQL NULL in both directions.
 */
package com.unity3d.player.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unity3d.player.db.bean.RateDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RateDbDao extends AbstractDao<RateDb, Long> {

    public static final String TABLENAME = "RATE_DB";

    /**
     * Properties of entity RateDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position used by the binding and reading code (bind
         * index minus one, cursor offset), and the last is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MQuitTimes = new Property(1, Integer.class, "mQuitTimes", false, "M_QUIT_TIMES");
        public final static Property MMinStar = new Property(2, Integer.class, "mMinStar", false, "M_MIN_STAR");
        public final static Property MIsRated = new Property(3, Boolean.class, "mIsRated", false, "M_IS_RATED");
    }


    public RateDbDao(DaoConfig config) {
        super(config);
    }
    
    public RateDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Quoted names keep the identifiers as written; INTEGER PRIMARY KEY makes _id an alias of
        // the SQLite rowid.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RATE_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"M_QUIT_TIMES\" INTEGER," + // 1: mQuitTimes
                "\"M_MIN_STAR\" INTEGER," + // 2: mMinStar
                "\"M_IS_RATED\" INTEGER);"); // 3: mIsRated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RATE_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RateDb entity) {
        // A statement may be reused across entities, so old bindings are cleared first; a field
        // left null then stays unbound and is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based: id goes to 1 and mIsRated to 4, matching the column
            // order in createTable.
            stmt.bindLong(1, id);
        }
 
        Integer mQuitTimes = entity.getMQuitTimes();
        if (mQuitTimes != null) {
            stmt.bindLong(2, mQuitTimes);
        }
 
        Integer mMinStar = entity.getMMinStar();
        if (mMinStar != null) {
            stmt.bindLong(3, mMinStar);
        }
 
        Boolean mIsRated = entity.getMIsRated();
        if (mIsRated != null) {
            // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(4, mIsRated ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RateDb entity) {
        // Same binding as the DatabaseStatement version above, for the raw Android statement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer mQuitTimes = entity.getMQuitTimes();
        if (mQuitTimes != null) {
            stmt.bindLong(2, mQuitTimes);
        }
 
        Integer mMinStar = entity.getMMinStar();
        if (mMinStar != null) {
            stmt.bindLong(3, mMinStar);
        }
 
        Boolean mIsRated = entity.getMIsRated();
        if (mIsRated != null) {
            stmt.bindLong(4, mIsRated ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; a null id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RateDb readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its property position; for example, with offset 0 a
        // stored 1 in column 3 gives mIsRated true, and NULL gives null.
        RateDb entity = new RateDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // mQuitTimes
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // mMinStar
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0 // mIsRated
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RateDb entity, int offset) {
        // Refills an existing entity with the same column reads as the constructor path,
        // overwriting every field, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMQuitTimes(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMMinStar(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setMIsRated(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RateDb entity, long rowId) {
        // Because _id aliases the rowid, the row id returned by the insert is the key, so it is
        // written into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RateDb entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RateDb entity) {
        // Expects a non-null entity; it is true only once an id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
