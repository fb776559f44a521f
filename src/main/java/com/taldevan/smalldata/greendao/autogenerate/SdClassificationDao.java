/*
 * Maps SdClassification objects to and from the SD_CLASSIFICATION table, where every column except
 * the key is nullable text. createTable, the Properties ordinals, both bindValues overloads and
 * both readEntity methods share one column order: bind position is ordinal plus one, and the
 * cursor column is offset plus ordinal. When the DAO is built with a DaoSession, it keeps that
 * session and hands it to every entity it attaches, giving loaded classifications a way to reach
 * other DAOs. After insert, the row id SQLite assigns is written back into the entity.
 */
package com.taldevan.smalldata.greendao.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taldevan.smalldata.greendao.SdClassification;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SD_CLASSIFICATION".
*/
public class SdClassificationDao extends AbstractDao<SdClassification, Long> {

    public static final String TABLENAME = "SD_CLASSIFICATION";

    /**
     * Properties of entity SdClassification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor column relative to offset and, plus one, the bind position;
         * only Id has the primary-key flag set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property ImgNormal = new Property(2, String.class, "imgNormal", false, "IMG_NORMAL");
        public final static Property ImgSelected = new Property(3, String.class, "imgSelected", false, "IMG_SELECTED");
        public final static Property ImgDisabled = new Property(4, String.class, "imgDisabled", false, "IMG_DISABLED");
        public final static Property IconNormal = new Property(5, String.class, "iconNormal", false, "ICON_NORMAL");
        public final static Property IconSelected = new Property(6, String.class, "iconSelected", false, "ICON_SELECTED");
        /**
         * DESC is an SQL keyword and is usable as a column name only because createTable quotes
         * it.
         */
        public final static Property Desc = new Property(7, String.class, "desc", false, "DESC");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity passes that null on.
     */
    private DaoSession daoSession;

    public SdClassificationDao(DaoConfig config) {
        super(config);
    }
    
    public SdClassificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone; with false, creation fails if
        // SD_CLASSIFICATION is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite may reuse the id of a
        // deleted row for a later insert, unlike SD_BUDGET and SD_IMAGE.
        db.execSQL("CREATE TABLE " + constraint + "\"SD_CLASSIFICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMG_NORMAL\" TEXT," + // 2: imgNormal
                "\"IMG_SELECTED\" TEXT," + // 3: imgSelected
                "\"IMG_DISABLED\" TEXT," + // 4: imgDisabled
                "\"ICON_NORMAL\" TEXT," + // 5: iconNormal
                "\"ICON_SELECTED\" TEXT," + // 6: iconSelected
                "\"DESC\" TEXT);"); // 7: desc
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SdClassification entity) {
        // Clearing makes each skipped null field bind as NULL instead of keeping a value left from
        // the previous entity that used this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite picks the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every text field is bound only when non-null; for example, desc has ordinal 7 and binds
        // at position 8.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String imgNormal = entity.getImgNormal();
        if (imgNormal != null) {
            stmt.bindString(3, imgNormal);
        }
 
        String imgSelected = entity.getImgSelected();
        if (imgSelected != null) {
            stmt.bindString(4, imgSelected);
        }
 
        String imgDisabled = entity.getImgDisabled();
        if (imgDisabled != null) {
            stmt.bindString(5, imgDisabled);
        }
 
        String iconNormal = entity.getIconNormal();
        if (iconNormal != null) {
            stmt.bindString(6, iconNormal);
        }
 
        String iconSelected = entity.getIconSelected();
        if (iconSelected != null) {
            stmt.bindString(7, iconSelected);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(8, desc);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SdClassification entity) {
        // Mirrors the DatabaseStatement overload for the platform statement type; positions in the
        // two must stay the same.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String imgNormal = entity.getImgNormal();
        if (imgNormal != null) {
            stmt.bindString(3, imgNormal);
        }
 
        String imgSelected = entity.getImgSelected();
        if (imgSelected != null) {
            stmt.bindString(4, imgSelected);
        }
 
        String imgDisabled = entity.getImgDisabled();
        if (imgDisabled != null) {
            stmt.bindString(5, imgDisabled);
        }
 
        String iconNormal = entity.getIconNormal();
        if (iconNormal != null) {
            stmt.bindString(6, iconNormal);
        }
 
        String iconSelected = entity.getIconSelected();
        if (iconSelected != null) {
            stmt.bindString(7, iconSelected);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(8, desc);
        }
    }

    @Override
    protected final void attachEntity(SdClassification entity) {
        // The base hook runs first, then the stored session is injected, so every entity this DAO
        // attaches carries the session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SdClassification readEntity(Cursor cursor, int offset) {
        // Arguments are in ordinal order, and each string column becomes null when the cursor
        // holds NULL.
        SdClassification entity = new SdClassification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgNormal
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgSelected
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imgDisabled
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iconNormal
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // iconSelected
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // desc
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SdClassification entity, int offset) {
        // Overwrites each field of an existing instance, using the same mapping as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgNormal(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgSelected(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgDisabled(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconNormal(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIconSelected(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SdClassification entity, long rowId) {
        // Writing the row id back makes hasKey true, so a later update or delete targets the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SdClassification entity) {
        // Null-safe: a null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SdClassification entity) {
        // Dereferences the entity, so a null argument is not allowed here.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True permits update() on classifications.
        return true;
    }
    
}
