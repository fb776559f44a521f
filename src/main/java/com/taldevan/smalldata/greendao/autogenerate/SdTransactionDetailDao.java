/*
 * Maps SdTransactionDetail objects to rows of the SD_TRANSACTION_DETAIL table for greenDAO's
 * AbstractDao, which drives insert, update and load through the overridden hooks below. The two
 * bindValues methods write entity fields into statement parameters 1 to 16, and the readEntity
 * methods read the same columns back from cursor offsets 0 to 15, so both sides must follow the
 * Properties ordinals. The deep-load methods build a single SELECT that left-joins the
 * classification, classification-type and transaction-channel tables. They then split each joined
 * row into the detail entity plus up to three related entities. They use the daoSession field,
 * which only the two-argument constructor sets.
 */
package com.taldevan.smalldata.greendao.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import com.taldevan.smalldata.greendao.SdClassification;
import com.taldevan.smalldata.greendao.SdClassificationType;
import com.taldevan.smalldata.greendao.SdTransactionChannel;
import com.taldevan.smalldata.greendao.SdTransactionDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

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
        /**
         * Each Property's first argument is its ordinal, which fixes both the bind position
         * (ordinal plus one) and the cursor offset; for example TransactionAmount at ordinal 6 is
         * bound to parameter 7 and read from offset + 6.
         */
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

    /**
     * Session used to reach the three related DAOs in the deep-load methods and handed to attached
     * entities; it stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    /**
     * Lazily built deep SELECT prefix, cached after first use because the column lists it contains
     * do not change.
     */
    private String selectDeep;

    /**
     * Leaves daoSession null, so this instance suits plain loads but not the deep-load methods,
     * which dereference the session.
     */
    public SdTransactionDetailDao(DaoConfig config) {
        super(config);
    }
    
    public SdTransactionDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for both index statements, so ifNotExists also makes index
        // creation tolerate existing indexes.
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
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SD_TRANSACTION_DETAIL_TRANSACTION_ID ON \"SD_TRANSACTION_DETAIL\"" +
                " (\"TRANSACTION_ID\" ASC);");
        // Non-unique index on the sync state column; the TRANSACTION_ID index above is unique, so
        // inserting a second row with the same non-null transactionId fails, while SQLite still
        // allows many NULL values.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SD_TRANSACTION_DETAIL_SYNCHRONIZE_STATE ON \"SD_TRANSACTION_DETAIL\"" +
                " (\"SYNCHRONIZE_STATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes the two indexes created with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SD_TRANSACTION_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SdTransactionDetail entity) {
        // Clearing first matters because the statement is reused: any nullable field skipped below
        // would otherwise keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, hence NULL, and SQLite then assigns a fresh
        // AUTOINCREMENT key for the INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String transactionId = entity.getTransactionId();
        if (transactionId != null) {
            stmt.bindString(2, transactionId);
        }
        // Primitive fields map to NOT NULL columns and are always bound, so a default of 0 or 0.0
        // is stored as a real value rather than NULL.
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

    /**
     * Same binding as the DatabaseStatement variant, for the platform SQLiteStatement type; both
     * must be changed together if columns are added or reordered.
     */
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
        // After the base class registers the entity, it is given this DAO's session, which is null
        // when the one-argument constructor built the DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this table's block; a SQL NULL yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SdTransactionDetail readEntity(Cursor cursor, int offset) {
        // Nullable TEXT and key columns are checked with isNull so they become Java null, while
        // NOT NULL columns are read directly into primitives.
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
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SdTransactionDetail entity, int offset) {
        // Refresh variant that overwrites an existing object in place with the same
        // column-to-field mapping as the constructor-based read.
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
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SdTransactionDetail entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the SQLite row id returned by the insert is the
        // new _id, so it is written back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SdTransactionDetail entity) {
        // Returns null for a null entity, whereas hasKey below dereferences its argument and so
        // requires a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SdTransactionDetail entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write refreshed cursor data into existing entity objects
        // and allows updates for this table.
        return true;
    }
    
    protected String getSelectDeep() {
        // Built on first call; every call after that returns the same cached string.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column groups are emitted in a fixed order with aliases T, T0, T1 and T2, and
            // loadCurrentDeep reads them back at offsets in that same order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getSdClassificationDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getSdClassificationTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getSdTransactionChannelDao().getAllColumns());
            // LEFT JOINs keep detail rows whose related id matches no row; the joined columns then
            // come back as NULL. The trailing space lets callers append a WHERE clause directly.
            builder.append(" FROM SD_TRANSACTION_DETAIL T");
            builder.append(" LEFT JOIN SD_CLASSIFICATION T0 ON T.\"CLASSIFICATION_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN SD_CLASSIFICATION_TYPE T1 ON T.\"CLASSIFICATION_TYPE_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN SD_TRANSACTION_CHANNEL T2 ON T.\"TRANSACTION_CHANNEL_ID\"=T2.\"_id\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected SdTransactionDetail loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the detail entity from offset 0; the lock flag tells loadCurrent whether to take
        // the identity-scope lock itself.
        SdTransactionDetail entity = loadCurrent(cursor, 0, lock);
        // The joined columns start right after this table's 16 columns, so the first related
        // entity is read from offset 16. Each later group starts after the previous DAO's column
        // count.
        int offset = getAllColumns().length;

        // loadCurrentOther yields null when the joined key columns are NULL, that is, when the
        // left join found no match, so the related field is simply left unset.
        SdClassification sdClassification = loadCurrentOther(daoSession.getSdClassificationDao(), cursor, offset);
         if(sdClassification != null) {
            entity.setClassification(sdClassification);
        }
        // Advancing by the classification DAO's column count places the offset at the start of the
        // T1 group, matching the order used in getSelectDeep.
        offset += daoSession.getSdClassificationDao().getAllColumns().length;

        SdClassificationType sdClassificationType = loadCurrentOther(daoSession.getSdClassificationTypeDao(), cursor, offset);
         if(sdClassificationType != null) {
            entity.setClassificationType(sdClassificationType);
        }
        offset += daoSession.getSdClassificationTypeDao().getAllColumns().length;

        SdTransactionChannel sdTransactionChannel = loadCurrentOther(daoSession.getSdTransactionChannelDao(), cursor, offset);
         if(sdTransactionChannel != null) {
            entity.setTransactionChannel(sdTransactionChannel);
        }

        return entity;    
    }

    public SdTransactionDetail loadDeep(Long key) {
        // Deep loading by key supports only a single-column primary key, which this table has in
        // _id.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        // Appending to the cached prefix produces a clause like WHERE T."_id"=? so the key is
        // passed as a bound argument.
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as its decimal string; for key 42 the argument array is {"42"}.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // An empty result returns null rather than throwing.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // If a second row exists after the first, the cursor is not on the last row, so
                // more than one match is reported with the total count.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes true because no identity-scope lock is held here, unlike the batch path.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new SdTransactionDetail objects. */
    public List<SdTransactionDetail> loadAllDeepFromCursor(Cursor cursor) {
        // The count presizes both the list and the identity scope, so a cursor with 5 rows
        // reserves room for 5 entities.
        int count = cursor.getCount();
        List<SdTransactionDetail> list = new ArrayList<SdTransactionDetail>(count);
        
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole batch, and each row is then loaded with lock
            // false to avoid locking again per row.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
            	// Unlocking in finally releases the scope even if reading a row throws; an empty
            	// cursor never enters this block and returns an empty list.
            	if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<SdTransactionDetail> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor whether reading succeeds or throws, so callers of this helper
            // never own the cursor afterwards.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<SdTransactionDetail> queryDeep(String where, String... selectionArgs) {
        // The where text is appended straight after the deep SELECT, so it should begin with WHERE
        // or another clause and refer to columns through the aliases, for example WHERE
        // T."IN_OUT"=? with argument "1".
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArgs);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
