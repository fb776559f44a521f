/*
 * Maps SdBudget objects to and from the SD_BUDGET SQLite table through greenDAO's AbstractDao.
 * createTable lays out ten columns in the same order as the Properties ordinals. bindValues writes
 * an entity into a statement at position ordinal plus one, and both readEntity methods read it
 * back from cursor column offset plus ordinal, so all of them must change together. The row id
 * SQLite assigns on insert is copied back into the entity by updateKeyAfterInsert. Unlike the
 * classification DAOs, it keeps no session reference, so loaded budgets are never handed one.
 */
package com.taldevan.smalldata.greendao.autogenerate;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.taldevan.smalldata.greendao.SdBudget;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SD_BUDGET".
*/
public class SdBudgetDao extends AbstractDao<SdBudget, Long> {

    public static final String TABLENAME = "SD_BUDGET";

    /**
     * Properties of entity SdBudget.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, which is the cursor column (offset +
         * ordinal) and, plus one, the bind position. Only Id has the primary-key flag set, and it
         * maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BudgetId = new Property(1, String.class, "budgetId", false, "BUDGET_ID");
        /**
         * Year and the numeric properties after it use primitive types that match NOT NULL
         * columns, so an entity never holds null for them and they are read without an isNull
         * check.
         */
        public final static Property Year = new Property(2, long.class, "year", false, "YEAR");
        public final static Property Month = new Property(3, long.class, "month", false, "MONTH");
        public final static Property AmountIn = new Property(4, double.class, "amountIn", false, "AMOUNT_IN");
        public final static Property AmountOut = new Property(5, double.class, "amountOut", false, "AMOUNT_OUT");
        public final static Property UpdateTime = new Property(6, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UpdateCount = new Property(7, int.class, "updateCount", false, "UPDATE_COUNT");
        public final static Property SynchronizeState = new Property(8, int.class, "synchronizeState", false, "SYNCHRONIZE_STATE");
        /**
         * DESC is an SQL keyword; it works as a column name here because createTable quotes every
         * identifier.
         */
        public final static Property Desc = new Property(9, String.class, "desc", false, "DESC");
    }

    public SdBudgetDao(DaoConfig config) {
        super(config);
    }
    
    public SdBudgetDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call on an existing database does nothing; with false,
        // CREATE TABLE fails if SD_BUDGET already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id stops SQLite from handing out the id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"SD_BUDGET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BUDGET_ID\" TEXT," + // 1: budgetId
                "\"YEAR\" INTEGER NOT NULL ," + // 2: year
                "\"MONTH\" INTEGER NOT NULL ," + // 3: month
                "\"AMOUNT_IN\" REAL NOT NULL ," + // 4: amountIn
                "\"AMOUNT_OUT\" REAL NOT NULL ," + // 5: amountOut
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 6: updateTime
                "\"UPDATE_COUNT\" INTEGER NOT NULL ," + // 7: updateCount
                "\"SYNCHRONIZE_STATE\" INTEGER NOT NULL ," + // 8: synchronizeState
                "\"DESC\" TEXT);"); // 9: desc
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SdBudget entity) {
        // Clearing first makes every parameter left unbound NULL; without it, a reused statement
        // would keep the previous entity's id, budgetId or desc when the current entity has null
        // there.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String budgetId = entity.getBudgetId();
        if (budgetId != null) {
            stmt.bindString(2, budgetId);
        }
        // Primitive fields are bound unconditionally at ordinal plus one; for example, Year has
        // ordinal 2 and binds at position 3.
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindDouble(5, entity.getAmountIn());
        stmt.bindDouble(6, entity.getAmountOut());
        stmt.bindLong(7, entity.getUpdateTime());
        stmt.bindLong(8, entity.getUpdateCount());
        stmt.bindLong(9, entity.getSynchronizeState());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(10, desc);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SdBudget entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type; both
        // overloads must keep identical positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String budgetId = entity.getBudgetId();
        if (budgetId != null) {
            stmt.bindString(2, budgetId);
        }
        stmt.bindLong(3, entity.getYear());
        stmt.bindLong(4, entity.getMonth());
        stmt.bindDouble(5, entity.getAmountIn());
        stmt.bindDouble(6, entity.getAmountOut());
        stmt.bindLong(7, entity.getUpdateTime());
        stmt.bindLong(8, entity.getUpdateCount());
        stmt.bindLong(9, entity.getSynchronizeState());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(10, desc);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SdBudget readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order; offset lets this entity's columns start
        // partway into a wider cursor row.
        SdBudget entity = new SdBudget( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // budgetId
            cursor.getLong(offset + 2), // year
            cursor.getLong(offset + 3), // month
            cursor.getDouble(offset + 4), // amountIn
            cursor.getDouble(offset + 5), // amountOut
            cursor.getLong(offset + 6), // updateTime
            cursor.getInt(offset + 7), // updateCount
            cursor.getInt(offset + 8), // synchronizeState
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // desc
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SdBudget entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBudgetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYear(cursor.getLong(offset + 2));
        entity.setMonth(cursor.getLong(offset + 3));
        entity.setAmountIn(cursor.getDouble(offset + 4));
        entity.setAmountOut(cursor.getDouble(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
        entity.setUpdateCount(cursor.getInt(offset + 7));
        entity.setSynchronizeState(cursor.getInt(offset + 8));
        entity.setDesc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SdBudget entity, long rowId) {
        // Stores the SQLite row id after insert so hasKey turns true and later updates or deletes
        // find the row; a budget inserted with a null id and stored as row 7 ends with getId() ==
        // 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SdBudget entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SdBudget entity) {
        // Unlike getKey, this dereferences the entity, so the caller must pass a non-null entity.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() be used on budgets.
        return true;
    }
    
}
