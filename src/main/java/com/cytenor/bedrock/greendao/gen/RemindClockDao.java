/*
 * Maps RemindClock objects to rows of the REMIND_CLOCK SQLite table for greenDAO, keyed by the
 * string memoId. The column order 0 to 4 (memoId, remindDate, remindType, remindTitle, version) is
 * fixed by Properties and must match createTable, the bind positions 1 to 5 in bindValues and the
 * cursor offsets in readEntity; changing one without the others puts values in the wrong columns.
 * String fields may be null, while the two int fields map to NOT NULL INTEGER columns.
 */
package com.cytenor.bedrock.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cytenor.bedrock.company.clock.RemindClock;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "REMIND_CLOCK".
 */
public class RemindClockDao extends AbstractDao<RemindClock, String> {

    public static final String TABLENAME = "REMIND_CLOCK";

    /**
     * Properties of entity RemindClock.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks memoId as the primary key, and each ordinal follows the table's
         * column order.
         */
        public final static Property MemoId = new Property(0, String.class, "memoId", true, "MEMO_ID");
        public final static Property RemindDate = new Property(1, String.class, "remindDate", false, "REMIND_DATE");
        public final static Property RemindType = new Property(2, int.class, "remindType", false, "REMIND_TYPE");
        public final static Property RemindTitle = new Property(3, String.class, "remindTitle", false, "REMIND_TITLE");
        public final static Property Version = new Property(4, int.class, "version", false, "VERSION");
    }


    public RemindClockDao(DaoConfig config) {
        super(config);
    }
    
    public RemindClockDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "REMIND_CLOCK"
        // (...), so a repeat call does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND_CLOCK\" (" + //
                "\"MEMO_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: memoId
                "\"REMIND_DATE\" TEXT," + // 1: remindDate
                "\"REMIND_TYPE\" INTEGER NOT NULL ," + // 2: remindType
                "\"REMIND_TITLE\" TEXT," + // 3: remindTitle
                "\"VERSION\" INTEGER NOT NULL );"); // 4: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMIND_CLOCK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemindClock entity) {
        // The compiled statement is reused and a null string field is skipped rather than bound,
        // so without clearing, an earlier entity's value could stay in that slot; after clearing,
        // a skipped slot is bound as NULL.
        stmt.clearBindings();
 
        String memoId = entity.getMemoId();
        if (memoId != null) {
            stmt.bindString(1, memoId);
        }
 
        String remindDate = entity.getRemindDate();
        if (remindDate != null) {
            stmt.bindString(2, remindDate);
        }
        // Bind indexes are 1-based, one above the Properties ordinal, and the int remindType is
        // widened to long.
        stmt.bindLong(3, entity.getRemindType());
 
        String remindTitle = entity.getRemindTitle();
        if (remindTitle != null) {
            stmt.bindString(4, remindTitle);
        }
        stmt.bindLong(5, entity.getVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemindClock entity) {
        // Same binding as above for the Android SQLiteStatement path, so the two must be kept in
        // step.
        stmt.clearBindings();
 
        String memoId = entity.getMemoId();
        if (memoId != null) {
            stmt.bindString(1, memoId);
        }
 
        String remindDate = entity.getRemindDate();
        if (remindDate != null) {
            stmt.bindString(2, remindDate);
        }
        stmt.bindLong(3, entity.getRemindType());
 
        String remindTitle = entity.getRemindTitle();
        if (remindTitle != null) {
            stmt.bindString(4, remindTitle);
        }
        stmt.bindLong(5, entity.getVersion());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so offset + 0 is MEMO_ID.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public RemindClock readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; NULL text becomes null, while the NOT NULL int columns
        // are read directly.
        RemindClock entity = new RemindClock( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // memoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remindDate
            cursor.getInt(offset + 2), // remindType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remindTitle
            cursor.getInt(offset + 4) // version
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RemindClock entity, int offset) {
        // Refills an existing entity in place from the same column positions as the constructor
        // path above.
        entity.setMemoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRemindDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemindType(cursor.getInt(offset + 2));
        entity.setRemindTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersion(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(RemindClock entity, long rowId) {
        // The key is the entity's own memoId, so the SQLite rowId from the insert is ignored.
        return entity.getMemoId();
    }
    
    @Override
    public String getKey(RemindClock entity) {
        if(entity != null) {
            return entity.getMemoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemindClock entity) {
        // An entity with a null memoId counts as having no key.
        return entity.getMemoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
