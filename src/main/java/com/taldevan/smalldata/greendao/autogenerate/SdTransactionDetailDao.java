package com.taldevan.smalldata.greendao.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taldevan.smalldata.greendao.SdTransactionDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SD_TRANSACTION_DETAIL".
*/
public class SdTransactionDetailDao extends AbstractDao<SdTransactionDetail, Long> {

    public static final String TABLENAME = "SD_TRANSACTION_DETAIL";

    /**
     * Properties of entity SdTransactionDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TransactionId = new Property(1, String.class, "transactionId", false, "TRANSACTION_ID");
        public final static Property ClassificationId = new Property(2, long.class, "classificationId", false, "CLASSIFICATION_ID");
        public final static Property ClassificationTypeId = new Property(3, long.class, "classificationTypeId", false, "CLASSIFICATION_TYPE_ID");
        public final static Property TransactionTime = new Property(4, long.class, "transactionTime", false, "TRANSACTION_TIME");
        public final static Property NoteTime = new Property(5, long.class, "noteTime", false, "NOTE_TIME");
        public final static Property TransactionAmount = new Property(6, double.class, "transactionAmount", false, "TRANSACTION_AMOUNT");
        public final static Property TransactionUserFrom = new Property(7, String.class, "transactionUserFrom", false, "TRANSACTION_USER_FROM");
        public final static Property TransactionUserTo = new Property(8, String.class, "transactionUserTo", false, "TRANSACTION_USER_TO");
        public final static Property InOut = new Property(9, int.class, "inOut", false, "IN_OUT");
        public final static Property TransactionChannelId = new Property(10, long.class, "transactionChannelId", false, "TRANSACTION_CHANNEL_ID");
        public final static Property SynchronizeState = new Property(11, int.class, "synchronizeState", false, "SYNCHRONIZE_STATE");
        public final static Property Longitude = new Property(12, double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(13, double.class, "latitude", false, "LATITUDE");
        public final static Property BillBookId = new Property(14, String.class, "billBookId", false, "BILL_BOOK_ID");
        public final static Property Desc = new Property(15, String.class, "desc", false, "DESC");
    }

    private DaoSession daoSession;

    public SdTransactionDetailDao(DaoConfig config) {
        super(config);
    }
    
    public SdTransactionDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SD_TRANSACTION_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TRANSACTION_ID\" TEXT," + // 1: transactionId
                "\"CLASSIFICATION_ID\" INTEGER NOT NULL ," + // 2: classificationId
                "\"CLASSIFICATION_TYPE_ID\" INTEGER NOT NULL ," + // 3: classificationTypeId
                "\"TRANSACTION_TIME\" INTEGER NOT NULL ," + // 4: transactionTime
                "\"NOTE_TIME\" INTEGER NOT NULL ," + // 5: noteTime
                "\"TRANSACTION_AMOUNT\" REAL NOT NULL ," + // 6: transactionAmount
                "\"TRANSACTION_USER_FROM\" TEXT," + // 7: transactionUserFrom
                "\"TRANSACTION_USER_TO\" TEXT," + // 8: transactionUserTo
                "\"IN_OUT\" INTEGER NOT NULL ," + // 9: inOut
                "\"TRANSACTION_CHANNEL_ID\" INTEGER NOT NULL ," + // 10: transactionChannelId
                "\"SYNCHRONIZE_STATE\" INTEGER NOT NULL ," + // 11: synchronizeState
                "\"LONGITUDE\" REAL NOT NULL ," + // 12: longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 13: latitude
                "\"BILL_BOOK_ID\" TEXT," + // 14: billBookId
                "\"DESC\" TEXT);"); // 15: desc
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SD_TRANSACTION_DETAIL_TRANSACTION_ID ON \"SD_TRANSACTION_DETAIL\"" +
                " (\"TRANSACTION_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SD_TRANSACTION_DETAIL_SYNCHRONIZE_STATE ON \"SD_TRANSACTION_DETAIL\"" +
                " (\"SYNCHRONIZE_STATE\" ASC);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SdTransactionDetail entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String transactionId = entity.getTransactionId();
        if (transactionId != null) {
            stmt.bindString(2, transactionId);
        }
        stmt.bindLong(3, entity.getClassificationId());
        stmt.bindLong(4, entity.getClassificationTypeId());
        stmt.bindLong(5, entity.getTransactionTime());
        stmt.bindLong(6, entity.getNoteTime());
        stmt.bindDouble(7, entity.getTransactionAmount());
 
        String transactionUserFrom = entity.getTransactionUserFrom();
        if (transactionUserFrom != null) {
            stmt.bindString(8, transactionUserFrom);
        }
 
        String transactionUserTo = entity.getTransactionUserTo();
        if (transactionUserTo != null) {
            stmt.bindString(9, transactionUserTo);
        }
        stmt.bindLong(10, entity.getInOut());
        stmt.bindLong(11, entity.getTransactionChannelId());
        stmt.bindLong(12, entity.getSynchronizeState());
        stmt.bindDouble(13, entity.getLongitude());
        stmt.bindDouble(14, entity.getLatitude());
 
        String billBookId = entity.getBillBookId();
        if (billBookId != null) {
            stmt.bindString(15, billBookId);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(16, desc);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SdTransactionDetail entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String transactionId = entity.getTransactionId();
        if (transactionId != null) {
            stmt.bindString(2, transactionId);
        }
        stmt.bindLong(3, entity.getClassificationId());
        stmt.bindLong(4, entity.getClassificationTypeId());
        stmt.bindLong(5, entity.getTransactionTime());
        stmt.bindLong(6, entity.getNoteTime());
        stmt.bindDouble(7, entity.getTransactionAmount());
 
        String transactionUserFrom = entity.getTransactionUserFrom();
        if (transactionUserFrom != null) {
            stmt.bindString(8, transactionUserFrom);
        }
 
        String transactionUserTo = entity.getTransactionUserTo();
        if (transactionUserTo != null) {
            stmt.bindString(9, transactionUserTo);
        }
        stmt.bindLong(10, entity.getInOut());
        stmt.bindLong(11, entity.getTransactionChannelId());
        stmt.bindLong(12, entity.getSynchronizeState());
        stmt.bindDouble(13, entity.getLongitude());
        stmt.bindDouble(14, entity.getLatitude());
 
        String billBookId = entity.getBillBookId();
        if (billBookId != null) {
            stmt.bindString(15, billBookId);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(16, desc);
        }
    }

    @Override
    protected final void attachEntity(SdTransactionDetail entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SdTransactionDetail readEntity(Cursor cursor, int offset) {
        SdTransactionDetail entity = new SdTransactionDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // transactionId
            cursor.getLong(offset + 2), // classificationId
            cursor.getLong(offset + 3), // classificationTypeId
            cursor.getLong(offset + 4), // transactionTime
            cursor.getLong(offset + 5), // noteTime
            cursor.getDouble(offset + 6), // transactionAmount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // transactionUserFrom
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // transactionUserTo
            cursor.getInt(offset + 9), // inOut
            cursor.getLong(offset + 10), // transactionChannelId
            cursor.getInt(offset + 11), // synchronizeState
            cursor.getDouble(offset + 12), // longitude
            cursor.getDouble(offset + 13), // latitude
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // billBookId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // desc
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SdTransactionDetail entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTransactionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClassificationId(cursor.getLong(offset + 2));
        entity.setClassificationTypeId(cursor.getLong(offset + 3));
        entity.setTransactionTime(cursor.getLong(offset + 4));
        entity.setNoteTime(cursor.getLong(offset + 5));
        entity.setTransactionAmount(cursor.getDouble(offset + 6));
        entity.setTransactionUserFrom(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTransactionUserTo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setInOut(cursor.getInt(offset + 9));
        entity.setTransactionChannelId(cursor.getLong(offset + 10));
        entity.setSynchronizeState(cursor.getInt(offset + 11));
        entity.setLongitude(cursor.getDouble(offset + 12));
        entity.setLatitude(cursor.getDouble(offset + 13));
        entity.setBillBookId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDesc(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SdTransactionDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SdTransactionDetail entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SdTransactionDetail entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
