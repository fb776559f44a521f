/*
 * Maps SdTransactionTemplate objects to and from rows of the SD_TRANSACTION_TEMPLATE SQLite table
 * for greenDAO's AbstractDao. Writes go through the two bindValues overloads, which fill 17
 * statement parameters in column order. Reads go through readEntity, which takes the same columns
 * from a cursor starting at a given offset. The deep-load methods build one LEFT JOIN query over
 * the classification, classification type and transaction channel tables, then split each result
 * row into blocks using each DAO's column count. Those methods and attachEntity use the DaoSession
 * stored by the two-argument constructor.
 */
package com.taldevan.smalldata.greendao.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taldevan.smalldata.greendao.SdClassification;
import com.taldevan.smalldata.greendao.SdClassificationType;
import com.taldevan.smalldata.greendao.SdTransactionChannel;
import com.taldevan.smalldata.greendao.SdTransactionTemplate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "SD_TRANSACTION_TEMPLATE".
*/
public class SdTransactionTemplateDao extends AbstractDao<SdTransactionTemplate, Long> {

    public static final String TABLENAME = "SD_TRANSACTION_TEMPLATE";

    /**
     * Properties of entity SdTransactionTemplate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable and its cursor index relative to
         * the offset in readEntity, and bindValues binds it at ordinal + 1. Id is the only
         * property flagged as primary key and maps to "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TemplateId = new Property(1, String.class, "templateId", false, "TEMPLATE_ID");
        public final static Property TemplateName = new Property(2, String.class, "templateName", false, "TEMPLATE_NAME");
        /**
         * Properties typed long, double or int are created NOT NULL, so readEntity reads them
         * without an isNull check and bindValues always binds them.
         */
        public final static Property ClassificationId = new Property(3, long.class, "classificationId", false, "CLASSIFICATION_ID");
        public final static Property ClassificationTypeId = new Property(4, long.class, "classificationTypeId", false, "CLASSIFICATION_TYPE_ID");
        public final static Property TransactionTime = new Property(5, long.class, "transactionTime", false, "TRANSACTION_TIME");
        public final static Property NoteTime = new Property(6, long.class, "noteTime", false, "NOTE_TIME");
        public final static Property TransactionAmount = new Property(7, double.class, "transactionAmount", false, "TRANSACTION_AMOUNT");
        public final static Property TransactionUserFrom = new Property(8, String.class, "transactionUserFrom", false, "TRANSACTION_USER_FROM");
        public final static Property TransactionUserTo = new Property(9, String.class, "transactionUserTo", false, "TRANSACTION_USER_TO");
        public final static Property InOut = new Property(10, int.class, "inOut", false, "IN_OUT");
        public final static Property TransactionChannelId = new Property(11, long.class, "transactionChannelId", false, "TRANSACTION_CHANNEL_ID");
        public final static Property SynchronizeState = new Property(12, int.class, "synchronizeState", false, "SYNCHRONIZE_STATE");
        public final static Property Longitude = new Property(13, double.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(14, double.class, "latitude", false, "LATITUDE");
        public final static Property BillBookId = new Property(15, String.class, "billBookId", false, "BILL_BOOK_ID");
        public final static Property Desc = new Property(16, String.class, "desc", false, "DESC");
    }

    /**
     * Stays null when the one-argument constructor is used; attachEntity, getSelectDeep and
     * loadCurrentDeep all read it.
     */
    private DaoSession daoSession;

    /**
     * Caches the join prefix built by getSelectDeep, so the string is assembled once per DAO
     * instance.
     */
    private String selectDeep;

    public SdTransactionTemplateDao(DaoConfig config) {
        super(config);
    }
    
    public SdTransactionTemplateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Applied to the table and to both indexes, so a repeated call with ifNotExists true
        // leaves an existing schema as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SD_TRANSACTION_TEMPLATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEMPLATE_ID\" TEXT," + // 1: templateId
                "\"TEMPLATE_NAME\" TEXT NOT NULL ," + // 2: templateName
                "\"CLASSIFICATION_ID\" INTEGER NOT NULL ," + // 3: classificationId
                "\"CLASSIFICATION_TYPE_ID\" INTEGER NOT NULL ," + // 4: classificationTypeId
                "\"TRANSACTION_TIME\" INTEGER NOT NULL ," + // 5: transactionTime
                "\"NOTE_TIME\" INTEGER NOT NULL ," + // 6: noteTime
                "\"TRANSACTION_AMOUNT\" REAL NOT NULL ," + // 7: transactionAmount
                "\"TRANSACTION_USER_FROM\" TEXT," + // 8: transactionUserFrom
                "\"TRANSACTION_USER_TO\" TEXT," + // 9: transactionUserTo
                "\"IN_OUT\" INTEGER NOT NULL ," + // 10: inOut
                "\"TRANSACTION_CHANNEL_ID\" INTEGER NOT NULL ," + // 11: transactionChannelId
                "\"SYNCHRONIZE_STATE\" INTEGER NOT NULL ," + // 12: synchronizeState
                "\"LONGITUDE\" REAL NOT NULL ," + // 13: longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 14: latitude
                "\"BILL_BOOK_ID\" TEXT," + // 15: billBookId
                "\"DESC\" TEXT);"); // 16: desc
        // Rejects a second row with the same non-null TEMPLATE_ID, so inserting a duplicate
        // templateId fails. SQLite treats NULLs as distinct in a unique index, so many rows may
        // leave it null.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SD_TRANSACTION_TEMPLATE_TEMPLATE_ID ON \"SD_TRANSACTION_TEMPLATE\"" +
                " (\"TEMPLATE_ID\" ASC);");
        // Non-unique index, so any number of rows may share a SYNCHRONIZE_STATE value.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SD_TRANSACTION_TEMPLATE_SYNCHRONIZE_STATE ON \"SD_TRANSACTION_TEMPLATE\"" +
                " (\"SYNCHRONIZE_STATE\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes together with the table, so both indexes from createTable
        // go too.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SD_TRANSACTION_TEMPLATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SdTransactionTemplate entity) {
        // Statements are reused across entities and null fields skip their bind, so without
        // clearing, a previous entity's value would remain at that index.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, and on insert the INTEGER PRIMARY KEY
        // AUTOINCREMENT column then assigns the next rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindString(2, templateId);
        }
        // TEMPLATE_NAME is NOT NULL, so this is bound without a null check, unlike the other
        // String columns.
        stmt.bindString(3, entity.getTemplateName());
        stmt.bindLong(4, entity.getClassificationId());
        stmt.bindLong(5, entity.getClassificationTypeId());
        stmt.bindLong(6, entity.getTransactionTime());
        stmt.bindLong(7, entity.getNoteTime());
        stmt.bindDouble(8, entity.getTransactionAmount());
 
        String transactionUserFrom = entity.getTransactionUserFrom();
        if (transactionUserFrom != null) {
            stmt.bindString(9, transactionUserFrom);
        }
 
        String transactionUserTo = entity.getTransactionUserTo();
        if (transactionUserTo != null) {
            stmt.bindString(10, transactionUserTo);
        }
        // The int fields inOut and synchronizeState are widened to long here and read back with
        // getInt in readEntity.
        stmt.bindLong(11, entity.getInOut());
        stmt.bindLong(12, entity.getTransactionChannelId());
        stmt.bindLong(13, entity.getSynchronizeState());
        stmt.bindDouble(14, entity.getLongitude());
        stmt.bindDouble(15, entity.getLatitude());
 
        String billBookId = entity.getBillBookId();
        if (billBookId != null) {
            stmt.bindString(16, billBookId);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(17, desc);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload index for index; a column change must be made in
     * both, or the two write paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SdTransactionTemplate entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String templateId = entity.getTemplateId();
        if (templateId != null) {
            stmt.bindString(2, templateId);
        }
        stmt.bindString(3, entity.getTemplateName());
        stmt.bindLong(4, entity.getClassificationId());
        stmt.bindLong(5, entity.getClassificationTypeId());
        stmt.bindLong(6, entity.getTransactionTime());
        stmt.bindLong(7, entity.getNoteTime());
        stmt.bindDouble(8, entity.getTransactionAmount());
 
        String transactionUserFrom = entity.getTransactionUserFrom();
        if (transactionUserFrom != null) {
            stmt.bindString(9, transactionUserFrom);
        }
 
        String transactionUserTo = entity.getTransactionUserTo();
        if (transactionUserTo != null) {
            stmt.bindString(10, transactionUserTo);
        }
        stmt.bindLong(11, entity.getInOut());
        stmt.bindLong(12, entity.getTransactionChannelId());
        stmt.bindLong(13, entity.getSynchronizeState());
        stmt.bindDouble(14, entity.getLongitude());
        stmt.bindDouble(15, entity.getLatitude());
 
        String billBookId = entity.getBillBookId();
        if (billBookId != null) {
            stmt.bindString(16, billBookId);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(17, desc);
        }
    }

    @Override
    protected final void attachEntity(SdTransactionTemplate entity) {
        // Runs the base hook, then passes this DAO's session to the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields a null key rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SdTransactionTemplate readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, which matches the column
        // order. The offset lets the same code read the template block of a wider joined row.
        // Nullable columns go through isNull, so for example a NULL _id gives a null id instead of
        // a number.
        SdTransactionTemplate entity = new SdTransactionTemplate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // templateId
            cursor.getString(offset + 2), // templateName
            cursor.getLong(offset + 3), // classificationId
            cursor.getLong(offset + 4), // classificationTypeId
            cursor.getLong(offset + 5), // transactionTime
            cursor.getLong(offset + 6), // noteTime
            cursor.getDouble(offset + 7), // transactionAmount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // transactionUserFrom
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // transactionUserTo
            cursor.getInt(offset + 10), // inOut
            cursor.getLong(offset + 11), // transactionChannelId
            cursor.getInt(offset + 12), // synchronizeState
            cursor.getDouble(offset + 13), // longitude
            cursor.getDouble(offset + 14), // latitude
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // billBookId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // desc
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SdTransactionTemplate entity, int offset) {
        // Overwrites every field of an existing object in place, using the same column mapping and
        // null handling as the constructor-based variant.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTemplateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTemplateName(cursor.getString(offset + 2));
        entity.setClassificationId(cursor.getLong(offset + 3));
        entity.setClassificationTypeId(cursor.getLong(offset + 4));
        entity.setTransactionTime(cursor.getLong(offset + 5));
        entity.setNoteTime(cursor.getLong(offset + 6));
        entity.setTransactionAmount(cursor.getDouble(offset + 7));
        entity.setTransactionUserFrom(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTransactionUserTo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setInOut(cursor.getInt(offset + 10));
        entity.setTransactionChannelId(cursor.getLong(offset + 11));
        entity.setSynchronizeState(cursor.getInt(offset + 12));
        entity.setLongitude(cursor.getDouble(offset + 13));
        entity.setLatitude(cursor.getDouble(offset + 14));
        entity.setBillBookId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDesc(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SdTransactionTemplate entity, long rowId) {
        // The id is set to the rowid returned by the insert; because _id is an INTEGER PRIMARY
        // KEY, the rowid is the stored _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SdTransactionTemplate entity) {
        // A null entity gives a null key instead of an exception; hasKey, by contrast,
        // dereferences its argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(SdTransactionTemplate entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }
    
    protected String getSelectDeep() {
        // The result has the shape "SELECT T.cols,T0.cols,T1.cols,T2.cols FROM
        // SD_TRANSACTION_TEMPLATE T LEFT JOIN ..." followed by a trailing space.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            // The column blocks must appear in the order T, T0, T1, T2, because loadCurrentDeep
            // reads them back in that order by offset.
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getSdClassificationDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getSdClassificationTypeDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getSdTransactionChannelDao().getAllColumns());
            builder.append(" FROM SD_TRANSACTION_TEMPLATE T");
            // LEFT JOIN keeps a template row even when the referenced row is missing; that block's
            // columns then come back as NULL.
            builder.append(" LEFT JOIN SD_CLASSIFICATION T0 ON T.\"CLASSIFICATION_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN SD_CLASSIFICATION_TYPE T1 ON T.\"CLASSIFICATION_TYPE_ID\"=T1.\"_id\"");
            builder.append(" LEFT JOIN SD_TRANSACTION_CHANNEL T2 ON T.\"TRANSACTION_CHANNEL_ID\"=T2.\"_id\"");
            // The trailing space lets loadDeep and queryDeep append "WHERE ..." directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected SdTransactionTemplate loadCurrentDeep(Cursor cursor, boolean lock) {
        // The template occupies cursor columns 0 to 16, so the offset starts at 17, the size of
        // getAllColumns().
        SdTransactionTemplate entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // A related object is set only when one is returned; otherwise the entity's relation field
        // is left untouched.
        SdClassification classification = loadCurrentOther(daoSession.getSdClassificationDao(), cursor, offset);
         if(classification != null) {
            entity.setClassification(classification);
        }
        // Moves past the classification block. For example, if SdClassification had 5 columns, the
        // classification type block would start at 17 + 5 = 22.
        offset += daoSession.getSdClassificationDao().getAllColumns().length;

        SdClassificationType classificationType = loadCurrentOther(daoSession.getSdClassificationTypeDao(), cursor, offset);
         if(classificationType != null) {
            entity.setClassificationType(classificationType);
        }
        offset += daoSession.getSdClassificationTypeDao().getAllColumns().length;

        SdTransactionChannel transactionChannel = loadCurrentOther(daoSession.getSdTransactionChannelDao(), cursor, offset);
         if(transactionChannel != null) {
            entity.setTransactionChannel(transactionChannel);
        }

        return entity;    
    }

    public SdTransactionTemplate loadDeep(Long key) {
        // The WHERE clause compares exactly one key column, so a single primary key is required.
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the template's _id column compared to a placeholder, qualified with the T alias,
        // since every joined table also has an "_id" column.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The Long key is passed as a string selection argument to fill the placeholder.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No row means no template with that id, so the result is null.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // Fails when more than one row matches the key.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single-row path has not locked the identity scope
            // itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Closes the cursor on every path, including the empty result and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new SdTransactionTemplate objects. */
    public List<SdTransactionTemplate> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // Presized with the cursor's row count to avoid regrowth while filling.
        List<SdTransactionTemplate> list = new ArrayList<SdTransactionTemplate>(count);
        
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole batch, and room is reserved for count
            // entries.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Passes lock false because the scope is already held for the batch.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    // Unlocks in finally, so an exception from a row read does not leave the scope
                    // locked.
                    identityScope.unlock();
                }
            }
        }
        // An empty cursor returns an empty list without touching the identity scope.
        return list;
    }
    
    protected List<SdTransactionTemplate> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // The cursor is closed even if reading throws; callers must not use it afterwards.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<SdTransactionTemplate> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the join prefix, so it should begin with "WHERE"
        // and qualify columns with T, for example queryDeep("WHERE T.\"SYNCHRONIZE_STATE\"=?",
        // "0"). The values go in selectionArg.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 

}
