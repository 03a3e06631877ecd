/*
 * Maps AdsDb objects to rows of the ADS_DB SQLite table for greenDAO, with the Long id as key.
 * Writes go through bindValues, which binds each field at its column position plus one. Reads go
 * through readEntity, which takes each field at the cursor offset plus its column position.
 * Properties, createTable, both bindValues and both readEntity forms must share the same column
 * order 0 to 14, so any new column has to be added to all of them at the same index.
 */
package com.unity3d.player.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.unity3d.player.db.bean.AdsDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AdsDbDao extends AbstractDao<AdsDb, Long> {

    /**
     * Must match the "ADS_DB" literal written in createTable and dropTable.
     */
    public static final String TABLENAME = "ADS_DB";

    /**
     * Properties of entity AdsDb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, used as the cursor offset and, plus one, as
         * the bind index; only Id is the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Adid = new Property(1, String.class, "adid", false, "ADID");
        public final static Property Adtype = new Property(2, String.class, "adtype", false, "ADTYPE");
        public final static Property Adtitle = new Property(3, String.class, "adtitle", false, "ADTITLE");
        public final static Property Adcontent = new Property(4, String.class, "adcontent", false, "ADCONTENT");
        public final static Property Adweight = new Property(5, int.class, "adweight", false, "ADWEIGHT");
        public final static Property IsForce = new Property(6, boolean.class, "isForce", false, "IS_FORCE");
        public final static Property IsEc = new Property(7, boolean.class, "isEc", false, "IS_EC");
        public final static Property IsClicked = new Property(8, boolean.class, "isClicked", false, "IS_CLICKED");
        public final static Property PickTime = new Property(9, long.class, "pickTime", false, "PICK_TIME");
        public final static Property ShowTimes = new Property(10, int.class, "showTimes", false, "SHOW_TIMES");
        public final static Property Adurl = new Property(11, String.class, "adurl", false, "ADURL");
        public final static Property IconUrl = new Property(12, String.class, "iconUrl", false, "ICON_URL");
        public final static Property BigUrl = new Property(13, String.class, "bigUrl", false, "BIG_URL");
        public final static Property PackName = new Property(14, String.class, "packName", false, "PACK_NAME");
    }


    public AdsDbDao(DaoConfig config) {
        super(config);
    }
    
    public AdsDbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept instead of making CREATE fail, so the
        // call can be repeated.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is an alias for SQLite's rowid, so an insert that leaves it
        // NULL gets the next row id; primitive fields get NOT NULL columns, and nullable Strings
        // get plain TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"ADS_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADID\" TEXT," + // 1: adid
                "\"ADTYPE\" TEXT," + // 2: adtype
                "\"ADTITLE\" TEXT," + // 3: adtitle
                "\"ADCONTENT\" TEXT," + // 4: adcontent
                "\"ADWEIGHT\" INTEGER NOT NULL ," + // 5: adweight
                "\"IS_FORCE\" INTEGER NOT NULL ," + // 6: isForce
                "\"IS_EC\" INTEGER NOT NULL ," + // 7: isEc
                "\"IS_CLICKED\" INTEGER NOT NULL ," + // 8: isClicked
                "\"PICK_TIME\" INTEGER NOT NULL ," + // 9: pickTime
                "\"SHOW_TIMES\" INTEGER NOT NULL ," + // 10: showTimes
                "\"ADURL\" TEXT," + // 11: adurl
                "\"ICON_URL\" TEXT," + // 12: iconUrl
                "\"BIG_URL\" TEXT," + // 13: bigUrl
                "\"PACK_NAME\" TEXT);"); // 14: packName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADS_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdsDb entity) {
        // Clearing first matters because null fields are skipped below; without it, a reused
        // statement would keep the previous entity's value at that index instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is _id; a null id stays unbound, so SQLite picks the key and
            // updateKeyAfterInsert copies it back.
            stmt.bindLong(1, id);
        }
 
        String adid = entity.getAdid();
        if (adid != null) {
            stmt.bindString(2, adid);
        }
 
        String adtype = entity.getAdtype();
        if (adtype != null) {
            stmt.bindString(3, adtype);
        }
 
        String adtitle = entity.getAdtitle();
        if (adtitle != null) {
            stmt.bindString(4, adtitle);
        }
 
        String adcontent = entity.getAdcontent();
        if (adcontent != null) {
            stmt.bindString(5, adcontent);
        }
        // Primitive fields are bound every time, never skipped, so their NOT NULL columns always
        // receive a value.
        stmt.bindLong(6, entity.getAdweight());
        // Booleans are stored as 1 or 0, and readEntity reads any non-zero value back as true.
        stmt.bindLong(7, entity.getIsForce() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsEc() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsClicked() ? 1L: 0L);
        stmt.bindLong(10, entity.getPickTime());
        stmt.bindLong(11, entity.getShowTimes());
 
        String adurl = entity.getAdurl();
        if (adurl != null) {
            stmt.bindString(12, adurl);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(13, iconUrl);
        }
 
        String bigUrl = entity.getBigUrl();
        if (bigUrl != null) {
            stmt.bindString(14, bigUrl);
        }
 
        String packName = entity.getPackName();
        if (packName != null) {
            // Index 15 is packName at column position 14; the same plus-one shift holds for every
            // field.
            stmt.bindString(15, packName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdsDb entity) {
        // Same bindings as the DatabaseStatement form above, for a raw Android SQLiteStatement;
        // both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String adid = entity.getAdid();
        if (adid != null) {
            stmt.bindString(2, adid);
        }
 
        String adtype = entity.getAdtype();
        if (adtype != null) {
            stmt.bindString(3, adtype);
        }
 
        String adtitle = entity.getAdtitle();
        if (adtitle != null) {
            stmt.bindString(4, adtitle);
        }
 
        String adcontent = entity.getAdcontent();
        if (adcontent != null) {
            stmt.bindString(5, adcontent);
        }
        stmt.bindLong(6, entity.getAdweight());
        stmt.bindLong(7, entity.getIsForce() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsEc() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsClicked() ? 1L: 0L);
        stmt.bindLong(10, entity.getPickTime());
        stmt.bindLong(11, entity.getShowTimes());
 
        String adurl = entity.getAdurl();
        if (adurl != null) {
            stmt.bindString(12, adurl);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(13, iconUrl);
        }
 
        String bigUrl = entity.getBigUrl();
        if (bigUrl != null) {
            stmt.bindString(14, bigUrl);
        }
 
        String packName = entity.getPackName();
        if (packName != null) {
            stmt.bindString(15, packName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block in the cursor, hence offset + 0; a
        // NULL reads as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdsDb readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 15 columns starting at offset, which is non-zero when other
        // columns come first in the cursor. Nullable columns are checked with isNull, while
        // primitive ones are read directly and rely on their NOT NULL constraint; getShort != 0
        // turns any non-zero flag into true.
        AdsDb entity = new AdsDb( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // adid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // adtype
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adtitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // adcontent
            cursor.getInt(offset + 5), // adweight
            cursor.getShort(offset + 6) != 0, // isForce
            cursor.getShort(offset + 7) != 0, // isEc
            cursor.getShort(offset + 8) != 0, // isClicked
            cursor.getLong(offset + 9), // pickTime
            cursor.getInt(offset + 10), // showTimes
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // adurl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // iconUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // bigUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // packName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdsDb entity, int offset) {
        // Fills an existing entity in place, field by field, with the same positions and NULL
        // rules as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAdtype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdtitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdcontent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAdweight(cursor.getInt(offset + 5));
        entity.setIsForce(cursor.getShort(offset + 6) != 0);
        entity.setIsEc(cursor.getShort(offset + 7) != 0);
        entity.setIsClicked(cursor.getShort(offset + 8) != 0);
        entity.setPickTime(cursor.getLong(offset + 9));
        entity.setShowTimes(cursor.getInt(offset + 10));
        entity.setAdurl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIconUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBigUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPackName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AdsDb entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id, so a later update or delete of the
        // same object finds its row; with an id already set, the row id equals it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdsDb entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AdsDb entity) {
        // True only once id is set, for example after updateKeyAfterInsert or readEntity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true: AdsDb has a setter for every field, and readEntity(cursor, entity, offset)
        // refreshes its objects in place.
        return true;
    }
}
