/*
 * Maps SdBillBook objects to rows of SD_BILL_BOOK and back for greenDAO's generic DAO operations.
 * Properties fixes the ten column positions, and createTable lays the columns out in that order.
 * The bindValues pair writes fields into 1-based statement slots, and readKey and readEntity read
 * the same positions from a cursor, starting at an offset. After an insert the base class calls
 * updateKeyAfterInsert, and getKey and hasKey report whether an entity already has a key.
 */
package com.taldevan.smalldata.greendao.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taldevan.smalldata.greendao.SdBillBook;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SD_BILL_BOOK".
*/
public class SdBillBookDao extends AbstractDao<SdBillBook, Long> {

    public static final String TABLENAME = "SD_BILL_BOOK";

    /**
     * Properties of entity SdBillBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, which must match the CREATE TABLE order and
         * the cursor offsets below; the last is the column name used by query builders.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BillBookId = new Property(1, String.class, "billBookId", false, "BILL_BOOK_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property State = new Property(3, Integer.class, "state", false, "STATE");
        public final static Property ImageIconId = new Property(4, String.class, "imageIconId", false, "IMAGE_ICON_ID");
        public final static Property CreateTime = new Property(5, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Type = new Property(6, Integer.class, "type", false, "TYPE");
        public final static Property SynchronizeState = new Property(7, Integer.class, "synchronizeState", false, "SYNCHRONIZE_STATE");
        public final static Property Desc = new Property(8, String.class, "desc", false, "DESC");
        public final static Property UpdateTime = new Property(9, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public SdBillBookDao(DaoConfig config) {
        super(config);
    }
    
    public SdBillBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so it aliases SQLite's rowid, and AUTOINCREMENT keeps ids
        // from being reused after deletes; only UPDATE_TIME is NOT NULL, matching the entity's
        // primitive long.
        db.execSQL("CREATE TABLE " + constraint + "\"SD_BILL_BOOK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BILL_BOOK_ID\" TEXT," + // 1: billBookId
                "\"NAME\" TEXT," + // 2: name
                "\"STATE\" INTEGER," + // 3: state
                "\"IMAGE_ICON_ID\" TEXT," + // 4: imageIconId
                "\"CREATE_TIME\" INTEGER," + // 5: createTime
                "\"TYPE\" INTEGER," + // 6: type
                "\"SYNCHRONIZE_STATE\" INTEGER," + // 7: synchronizeState
                "\"DESC\" TEXT," + // 8: desc
                "\"UPDATE_TIME\" INTEGER NOT NULL);"); // 9: updateTime
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SdBillBook entity) {
        // Statements can be reused, so clearing first stops a slot skipped for a null field from
        // keeping the previous entity's value; an unbound slot is written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so on insert SQLite picks the id; e.g. if the highest
        // id ever used is 6, the new book gets 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billBookId = entity.getBillBookId();
        if (billBookId != null) {
            stmt.bindString(2, billBookId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(4, state);
        }
 
        String imageIconId = entity.getImageIconId();
        if (imageIconId != null) {
            stmt.bindString(5, imageIconId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(7, type);
        }
 
        Integer synchronizeState = entity.getSynchronizeState();
        if (synchronizeState != null) {
            stmt.bindLong(8, synchronizeState);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(9, desc);
        }
        // updateTime is primitive and always bound; a book that never had it set stores 0.
        stmt.bindLong(10, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SdBillBook entity) {
        // Binds the same slots as the DatabaseStatement version, for the raw Android statement;
        // the two must change together when a column changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String billBookId = entity.getBillBookId();
        if (billBookId != null) {
            stmt.bindString(2, billBookId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(4, state);
        }
 
        String imageIconId = entity.getImageIconId();
        if (imageIconId != null) {
            stmt.bindString(5, imageIconId);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(7, type);
        }
 
        Integer synchronizeState = entity.getSynchronizeState();
        if (synchronizeState != null) {
            stmt.bindLong(8, synchronizeState);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(9, desc);
        }
        stmt.bindLong(10, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SdBillBook readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that NULL comes back as null rather than 0;
        // updateTime needs no check because its column is NOT NULL.
        SdBillBook entity = new SdBillBook( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // billBookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // state
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageIconId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // synchronizeState
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // desc
            cursor.getLong(offset + 9) // updateTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SdBillBook entity, int offset) {
        // Overwrites every field of an existing object in place, in the same column order, instead
        // of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBillBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setState(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setImageIconId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSynchronizeState(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDesc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdateTime(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SdBillBook entity, long rowId) {
        // Writes the rowid SQLite assigned, e.g. 7 from the example above, back into the entity
        // and returns it as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SdBillBook entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SdBillBook entity) {
        // Unlike getKey, this needs a non-null entity; a book without an id counts as not yet
        // stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
