/*
 * Maps CreditDb objects to the CREDIT_DB table through greenDAO's AbstractDao, with the same flow
 * as the other DAOs: schema SQL in createTable and dropTable, entity to statement in bindValues,
 * cursor row to entity in readEntity. The four columns keep one fixed order, id, getted, credit,
 * packname, shared by the Properties ordinals, the CREATE TABLE list, the bind indexes 1 to 4 and
 * cursor offsets 0 to 3. Every field other than the key is nullable, and a null field is stored as
 * SQL NULL.
 */
package com.unity3d.player.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unity3d.player.db.bean.CreditDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CreditDbDao extends AbstractDao<CreditDb, Long> {

    public static final String TABLENAME = "CREDIT_DB";

    /**
     * Properties of entity CreditDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A Boolean property kept in an INTEGER column, since SQLite has no boolean type;
         * bindValues and readEntity convert it.
         */
        public final static Property Getted = new Property(1, Boolean.class, "getted", false, "GETTED");
        public final static Property Credit = new Property(2, Integer.class, "credit", false, "CREDIT");
        public final static Property Packname = new Property(3, String.class, "packname", false, "PACKNAME");
    }


    public CreditDbDao(DaoConfig config) {
        super(config);
    }
    
    public CreditDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is constrained; GETTED, CREDIT and PACKNAME accept NULL, matching the boxed
        // types in Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"CREDIT_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GETTED\" INTEGER," + // 1: getted
                "\"CREDIT\" INTEGER," + // 2: credit
                "\"PACKNAME\" TEXT);"); // 3: packname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREDIT_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CreditDb entity) {
        // Clears the previous entity's bindings so that null fields below end up as NULL, not
        // stale values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean getted = entity.getGetted();
        if (getted != null) {
            // true binds 1 and false binds 0, while a null Boolean binds nothing, so the column
            // holds three states: 1, 0 or NULL.
            stmt.bindLong(2, getted ? 1L: 0L);
        }
 
        Integer credit = entity.getCredit();
        if (credit != null) {
            // The Integer is widened to long for bindLong; any int value fits unchanged.
            stmt.bindLong(3, credit);
        }
 
        String packname = entity.getPackname();
        if (packname != null) {
            stmt.bindString(4, packname);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CreditDb entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean getted = entity.getGetted();
        if (getted != null) {
            stmt.bindLong(2, getted ? 1L: 0L);
        }
 
        Integer credit = entity.getCredit();
        if (credit != null) {
            stmt.bindLong(3, credit);
        }
 
        String packname = entity.getPackname();
        if (packname != null) {
            stmt.bindString(4, packname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the entity's starting column; NULL gives a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CreditDb readEntity(Cursor cursor, int offset) {
        // getShort(...) != 0 turns the stored integer back into a Boolean: 1 reads true, 0 reads
        // false, and NULL stays null.
        CreditDb entity = new CreditDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // getted
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // credit
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // packname
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CreditDb entity, int offset) {
        // Refills an existing object with the same conversions as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGetted(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setCredit(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPackname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CreditDb entity, long rowId) {
        // Stores SQLite's assigned row id into the entity so later updates and deletes can find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CreditDb entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CreditDb entity) {
        // Only the id decides this; the other columns play no part.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update rows in place by key.
        return true;
    }
}
