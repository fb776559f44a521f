/*
 * Maps SdClassificationType objects to and from the SD_CLASSIFICATION_TYPE table, where each row
 * carries a non-null CLASSIFICATION_ID next to nullable text columns. createTable, the Properties
 * ordinals, bindValues and readEntity share one column order: bind position is ordinal plus one,
 * and the cursor column is offset plus ordinal. A DaoSession given at construction is stored and
 * injected into every attached entity. _querySdClassification_TypeList loads all types whose
 * classificationId equals a given value, building its query once under a lock and then using a
 * per-thread copy for each call.
 */
package com.taldevan.smalldata.greendao.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taldevan.smalldata.greendao.SdClassificationType;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SD_CLASSIFICATION_TYPE".
*/
public class SdClassificationTypeDao extends AbstractDao<SdClassificationType, Long> {

    public static final String TABLENAME = "SD_CLASSIFICATION_TYPE";

    /**
     * Properties of entity SdClassificationType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor column relative to offset and, plus one, the bind position;
         * only Id has the primary-key flag set.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The primitive long matches the NOT NULL CLASSIFICATION_ID column, so this field is never
         * null and it is the column the list query filters on.
         */
        public final static Property ClassificationId = new Property(1, long.class, "classificationId", false, "CLASSIFICATION_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ImgNormal = new Property(3, String.class, "imgNormal", false, "IMG_NORMAL");
        public final static Property ImgSelected = new Property(4, String.class, "imgSelected", false, "IMG_SELECTED");
        public final static Property ImgDisabled = new Property(5, String.class, "imgDisabled", false, "IMG_DISABLED");
        public final static Property IconNormal = new Property(6, String.class, "iconNormal", false, "ICON_NORMAL");
        public final static Property IconSelected = new Property(7, String.class, "iconSelected", false, "ICON_SELECTED");
        /**
         * DESC works as a column name only because createTable quotes it.
         */
        public final static Property Desc = new Property(8, String.class, "desc", false, "DESC");
    }

    /**
     * Non-null only when the two-argument constructor is used; attachEntity passes it on as it is.
     */
    private DaoSession daoSession;

    /**
     * Built lazily by the first _querySdClassification_TypeList call and reused afterwards; access
     * is guarded by synchronizing on this DAO.
     */
    private Query<SdClassificationType> sdClassification_TypeListQuery;

    public SdClassificationTypeDao(DaoConfig config) {
        super(config);
    }
    
    public SdClassificationTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept; with false, creation fails if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY without AUTOINCREMENT lets SQLite reuse the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"SD_CLASSIFICATION_TYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLASSIFICATION_ID\" INTEGER NOT NULL ," + // 1: classificationId
                "\"NAME\" TEXT," + // 2: name
                "\"IMG_NORMAL\" TEXT," + // 3: imgNormal
                "\"IMG_SELECTED\" TEXT," + // 4: imgSelected
                "\"IMG_DISABLED\" TEXT," + // 5: imgDisabled
                "\"ICON_NORMAL\" TEXT," + // 6: iconNormal
                "\"ICON_SELECTED\" TEXT," + // 7: iconSelected
                "\"DESC\" TEXT);"); // 8: desc
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SdClassificationType entity) {
        // Clearing ensures that nullable fields skipped below bind as NULL rather than as
        // leftovers from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // classificationId is always bound because it is primitive and its column is NOT NULL; it
        // takes position 2 for ordinal 1.
        stmt.bindLong(2, entity.getClassificationId());
 
        // From here on, each string binds at its ordinal plus one only when non-null; for example,
        // name has ordinal 2 and binds at position 3.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String imgNormal = entity.getImgNormal();
        if (imgNormal != null) {
            stmt.bindString(4, imgNormal);
        }
 
        String imgSelected = entity.getImgSelected();
        if (imgSelected != null) {
            stmt.bindString(5, imgSelected);
        }
 
        String imgDisabled = entity.getImgDisabled();
        if (imgDisabled != null) {
            stmt.bindString(6, imgDisabled);
        }
 
        String iconNormal = entity.getIconNormal();
        if (iconNormal != null) {
            stmt.bindString(7, iconNormal);
        }
 
        String iconSelected = entity.getIconSelected();
        if (iconSelected != null) {
            stmt.bindString(8, iconSelected);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(9, desc);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SdClassificationType entity) {
        // Same bindings as the DatabaseStatement overload, for the platform statement type; both
        // must keep the same positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getClassificationId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String imgNormal = entity.getImgNormal();
        if (imgNormal != null) {
            stmt.bindString(4, imgNormal);
        }
 
        String imgSelected = entity.getImgSelected();
        if (imgSelected != null) {
            stmt.bindString(5, imgSelected);
        }
 
        String imgDisabled = entity.getImgDisabled();
        if (imgDisabled != null) {
            stmt.bindString(6, imgDisabled);
        }
 
        String iconNormal = entity.getIconNormal();
        if (iconNormal != null) {
            stmt.bindString(7, iconNormal);
        }
 
        String iconSelected = entity.getIconSelected();
        if (iconSelected != null) {
            stmt.bindString(8, iconSelected);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(9, desc);
        }
    }

    @Override
    protected final void attachEntity(SdClassificationType entity) {
        // The base hook runs before the stored session is set on the entity, so any entity this
        // DAO attaches carries the session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; returns null for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SdClassificationType readEntity(Cursor cursor, int offset) {
        // Arguments are in ordinal order; classificationId is read without a null check because
        // its column is NOT NULL.
        SdClassificationType entity = new SdClassificationType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // classificationId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgNormal
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imgSelected
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // imgDisabled
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // iconNormal
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // iconSelected
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // desc
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SdClassificationType entity, int offset) {
        // Overwrites an existing instance field by field, using the same column mapping.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassificationId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgNormal(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImgSelected(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImgDisabled(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIconNormal(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIconSelected(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDesc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SdClassificationType entity, long rowId) {
        // Writes the SQLite row id into the entity so hasKey is true and later updates or deletes
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SdClassificationType entity) {
        // Null-safe: returns null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SdClassificationType entity) {
        // Dereferences the entity, so callers must not pass null.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // True permits update() on classification types.
        return true;
    }
    
    /** Internal query to resolve the "typeList" to-many relationship of SdClassification. */
    public List<SdClassificationType> _querySdClassification_TypeList(long classificationId) {
        // Locking means that when two threads call this at the same time, only one builds the
        // shared query.
        synchronized (this) {
            if (sdClassification_TypeListQuery == null) {
                QueryBuilder<SdClassificationType> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real value is set on each call.
                queryBuilder.where(Properties.ClassificationId.eq(null));
                sdClassification_TypeListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter
        // cannot overwrite another thread's value.
        Query<SdClassificationType> query = sdClassification_TypeListQuery.forCurrentThread();
        // Fills slot 0; for example, classificationId 3 returns every row whose CLASSIFICATION_ID
        // is 3, or an empty list if none match.
        query.setParameter(0, classificationId);
        return query.list();
    }

}
