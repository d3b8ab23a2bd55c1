/*
 * Maps RemindClock objects to the REMIND_CLOCK table, keyed by the text memoId. createTable and
 * dropTable manage the schema. The bindValues pair writes an entity's five fields into a prepared
 * statement, and readKey and the readEntity pair read them back from a cursor row. All of these
 * share one column order: the Properties ordinals, the CREATE TABLE order, the 1-based bind slots
 * and the 0-based cursor offsets must stay in step.
 */
package com.cytenor.medical.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cytenor.bedrock.company.clock.RemindClock;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RemindClockDao extends AbstractDao<RemindClock, String> {

    public static final String TABLENAME = "REMIND_CLOCK";

    /**
     * Properties of entity RemindClock.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark memoId as the primary key. Each ordinal equals the
         * column's position after offset in readEntity.
         */
        public final static Property MemoId = new Property(0, String.class, "memoId", true, "MEMO_ID");
        public final static Property RemindDate = new Property(1, String.class, "remindDate", false, "REMIND_DATE");
        public final static Property RemindType = new Property(2, int.class, "remindType", false, "REMIND_TYPE");
        public final static Property RemindTitle = new Property(3, String.class, "remindTitle", false, "REMIND_TITLE");
        public final static Property Version = new Property(4, int.class, "version", false, "VERSION");
    };


    public RemindClockDao(DaoConfig config) {
        super(config);
    }

    public RemindClockDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "REMIND_CLOCK"
        // (...), so it can run against a database that already has the table.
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
        // Clearing first matters because statements are reused. A null string field is simply not
        // bound, so without this it would keep the previous entity's value instead of NULL. A null
        // memoId therefore binds NULL, which the NOT NULL primary key rejects.
        stmt.clearBindings();
 
        String memoId = entity.getMemoId();
        if (memoId != null) {
            stmt.bindString(1, memoId);
        }
 
        String remindDate = entity.getRemindDate();
        if (remindDate != null) {
            stmt.bindString(2, remindDate);
        }
        // Bind slots are 1-based, one above the property ordinal: remindType is ordinal 2 and uses
        // slot 3.
        stmt.bindLong(3, entity.getRemindType());
 
        String remindTitle = entity.getRemindTitle();
        if (remindTitle != null) {
            stmt.bindString(4, remindTitle);
        }
        stmt.bindLong(5, entity.getVersion());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemindClock entity) {
        // Does the same binding as the DatabaseStatement version, for Android's own statement
        // type; the two must change together.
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
        // The key is the first column of this entity's block, so in a cursor whose RemindClock
        // columns start at 5, memoId is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RemindClock readEntity(Cursor cursor, int offset) {
        // Nullable text columns are checked with isNull first. The two INTEGER columns are NOT
        // NULL, so getInt reads them directly. For example, at offset 3 the version value comes
        // from column 7.
        RemindClock entity = new RemindClock( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // memoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // remindDate
            cursor.getInt(offset + 2), // remindType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remindTitle
            cursor.getInt(offset + 4) // version
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RemindClock entity, int offset) {
        // Fills an existing instance in place, which isEntityUpdateable permits, so an entity can
        // be refreshed without creating a new object.
        entity.setMemoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setRemindDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRemindType(cursor.getInt(offset + 2));
        entity.setRemindTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersion(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(RemindClock entity, long rowId) {
        // The key is the text memoId set before the insert, so the SQLite rowId is ignored.
        return entity.getMemoId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RemindClock entity) {
        if(entity != null) {
            return entity.getMemoId();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public boolean hasKey(RemindClock entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getMemoId() != null;
    }
    
}
