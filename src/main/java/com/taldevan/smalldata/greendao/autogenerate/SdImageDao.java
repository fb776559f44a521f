/*
 * Maps SdImage objects to and from the SD_IMAGE table, which holds an autoincrement id and two
 * nullable text columns, TRANSACTION_ID and IMG_URI. Column order is shared by createTable, the
 * Properties ordinals, bindValues (position = ordinal + 1) and readEntity (column = offset +
 * ordinal). _querySdTransactionDetail_ImgList returns the images whose TRANSACTION_ID equals a
 * given string, reusing one query that it builds lazily. This DAO keeps no session reference, so
 * images are not handed one.
 */
package com.taldevan.smalldata.greendao.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taldevan.smalldata.greendao.SdImage;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SD_IMAGE".
*/
public class SdImageDao extends AbstractDao<SdImage, Long> {

    public static final String TABLENAME = "SD_IMAGE";

    /**
     * Properties of entity SdImage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor column relative to offset and, plus one, the bind position;
         * only Id is the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TransactionId = new Property(1, String.class, "transactionId", false, "TRANSACTION_ID");
        public final static Property ImgUri = new Property(2, String.class, "imgUri", false, "IMG_URI");
    }

    /**
     * Created on the first _querySdTransactionDetail_ImgList call under a lock on this DAO and
     * reused afterwards.
     */
    private Query<SdImage> sdTransactionDetail_ImgListQuery;

    public SdImageDao(DaoConfig config) {
        super(config);
    }
    
    public SdImageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept; with false, creation fails if the
        // table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id stops ids of deleted images from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"SD_IMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TRANSACTION_ID\" TEXT," + // 1: transactionId
                "\"IMG_URI\" TEXT);"); // 2: imgUri
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SdImage entity) {
        // Clearing makes any null field skipped below bind as NULL instead of as the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, and SQLite assigns one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String transactionId = entity.getTransactionId();
        if (transactionId != null) {
            stmt.bindString(2, transactionId);
        }
 
        String imgUri = entity.getImgUri();
        if (imgUri != null) {
            stmt.bindString(3, imgUri);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SdImage entity) {
        // Mirrors the DatabaseStatement overload; keep the positions identical in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String transactionId = entity.getTransactionId();
        if (transactionId != null) {
            stmt.bindString(2, transactionId);
        }
 
        String imgUri = entity.getImgUri();
        if (imgUri != null) {
            stmt.bindString(3, imgUri);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; returns null for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SdImage readEntity(Cursor cursor, int offset) {
        // Both text columns become null when the cursor holds NULL.
        SdImage entity = new SdImage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // transactionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // imgUri
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SdImage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTransactionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUri(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SdImage entity, long rowId) {
        // Stores the assigned row id back into the entity so hasKey is true after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SdImage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SdImage entity) {
        // Dereferences the entity, so a null argument is not allowed.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "imgList" to-many relationship of SdTransactionDetail. */
    public List<SdImage> _querySdTransactionDetail_ImgList(String transactionId) {
        // The lock ensures that only one thread builds the shared query.
        synchronized (this) {
            if (sdTransactionDetail_ImgListQuery == null) {
                QueryBuilder<SdImage> queryBuilder = queryBuilder();
                // eq(null) reserves parameter slot 0, which each call then fills.
                queryBuilder.where(Properties.TransactionId.eq(null));
                sdTransactionDetail_ImgListQuery = queryBuilder.build();
            }
        }
        // A per-thread instance keeps concurrent callers from overwriting each other's parameter;
        // for example, transactionId "t1" lists only rows whose TRANSACTION_ID is "t1".
        Query<SdImage> query = sdTransactionDetail_ImgListQuery.forCurrentThread();
        query.setParameter(0, transactionId);
        return query.list();
    }

}
