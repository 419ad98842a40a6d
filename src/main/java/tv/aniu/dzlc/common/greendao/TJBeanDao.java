/*
 * Maps TJBean objects to rows of the TJBEAN SQLite table through greenDAO's AbstractDao, with a
 * Long primary key. The Properties ordinals, the column order in createTable, the 1-based bind
 * indexes in both bindValues overloads and the cursor offsets in both readEntity methods all
 * describe one layout, so they must change together. On insert the base class binds an entity
 * through bindValues and then calls updateKeyAfterInsert to copy the new row id back. On load it
 * reads rows through readKey and readEntity. The id is the only non-text column; the other sixteen
 * columns are nullable TEXT.
 */
package tv.aniu.dzlc.common.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import tv.aniu.dzlc.common.bean.TJBean;

public class TJBeanDao extends AbstractDao<TJBean, Long> {

    /**
     * The same literal is repeated in createTable and dropTable, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "TJBEAN";

    /**
     * Properties of entity TJBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * bind index used in bindValues. Only Id is flagged as the primary key, and it maps to the
         * "_id" column rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Aniu_id = new Property(1, String.class, "aniu_id", false, "ANIU_ID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Nickname = new Property(4, String.class, "nickname", false, "NICKNAME");
        public final static Property Channel_id = new Property(5, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property Device_id = new Property(6, String.class, "device_id", false, "DEVICE_ID");
        public final static Property Push_platform = new Property(7, String.class, "push_platform", false, "PUSH_PLATFORM");
        public final static Property Push_device_token = new Property(8, String.class, "push_device_token", false, "PUSH_DEVICE_TOKEN");
        public final static Property App_version = new Property(9, String.class, "app_version", false, "APP_VERSION");
        public final static Property Os_name = new Property(10, String.class, "os_name", false, "OS_NAME");
        public final static Property Os_version = new Property(11, String.class, "os_version", false, "OS_VERSION");
        public final static Property Phone_bland = new Property(12, String.class, "phone_bland", false, "PHONE_BLAND");
        public final static Property Action_time = new Property(13, String.class, "action_time", false, "ACTION_TIME");
        public final static Property Action_code = new Property(14, String.class, "action_code", false, "ACTION_CODE");
        public final static Property Action_memo = new Property(15, String.class, "action_memo", false, "ACTION_MEMO");
        /**
         * Duration is the last column: ordinal 16, read at cursor offset + 16, bound at index 17,
         * matching the final DURATION TEXT column in createTable.
         */
        public final static Property Duration = new Property(16, String.class, "duration", false, "DURATION");
    }


    public TJBeanDao(DaoConfig config) {
        super(config);
    }

    public TJBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TJBEAN" (...).
        // Calling it on a database that already has the table then does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite choose ids larger than any it has used before, so ids
        // of deleted rows are not handed out again. An insert that leaves _id NULL receives such
        // an id.
        db.execSQL("CREATE TABLE " + constraint + "\"TJBEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ANIU_ID\" TEXT," + // 1: aniu_id
                "\"TOKEN\" TEXT," + // 2: token
                "\"TYPE\" TEXT," + // 3: type
                "\"NICKNAME\" TEXT," + // 4: nickname
                "\"CHANNEL_ID\" TEXT," + // 5: channel_id
                "\"DEVICE_ID\" TEXT," + // 6: device_id
                "\"PUSH_PLATFORM\" TEXT," + // 7: push_platform
                "\"PUSH_DEVICE_TOKEN\" TEXT," + // 8: push_device_token
                "\"APP_VERSION\" TEXT," + // 9: app_version
                "\"OS_NAME\" TEXT," + // 10: os_name
                "\"OS_VERSION\" TEXT," + // 11: os_version
                "\"PHONE_BLAND\" TEXT," + // 12: phone_bland
                "\"ACTION_TIME\" TEXT," + // 13: action_time
                "\"ACTION_CODE\" TEXT," + // 14: action_code
                "\"ACTION_MEMO\" TEXT," + // 15: action_memo
                "\"DURATION\" TEXT);"); // 16: duration
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; with true
        // the statement becomes DROP TABLE IF EXISTS "TJBEAN".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TJBEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds an entity's fields to a statement through greenDAO's Database wrapper. Bind index n
     * holds the property with ordinal n-1; for example, token (ordinal 2) goes to index 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TJBean entity) {
        // The statement is reused across entities, so earlier bindings are cleared first. Any
        // field skipped below because it is null then stays bound as SQL NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which on insert makes SQLite generate the row id for
        // the INTEGER PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String aniu_id = entity.getAniu_id();
        if (aniu_id != null) {
            stmt.bindString(2, aniu_id);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }

        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(6, channel_id);
        }

        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(7, device_id);
        }

        String push_platform = entity.getPush_platform();
        if (push_platform != null) {
            stmt.bindString(8, push_platform);
        }

        String push_device_token = entity.getPush_device_token();
        if (push_device_token != null) {
            stmt.bindString(9, push_device_token);
        }

        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(10, app_version);
        }

        String os_name = entity.getOs_name();
        if (os_name != null) {
            stmt.bindString(11, os_name);
        }

        String os_version = entity.getOs_version();
        if (os_version != null) {
            stmt.bindString(12, os_version);
        }

        String phone_bland = entity.getPhone_bland();
        if (phone_bland != null) {
            stmt.bindString(13, phone_bland);
        }

        String action_time = entity.getAction_time();
        if (action_time != null) {
            stmt.bindString(14, action_time);
        }

        String action_code = entity.getAction_code();
        if (action_code != null) {
            stmt.bindString(15, action_code);
        }

        String action_memo = entity.getAction_memo();
        if (action_memo != null) {
            stmt.bindString(16, action_memo);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(17, duration);
        }
    }

    /**
     * Performs the same binding for a raw Android SQLiteStatement. Its body must stay identical to
     * the DatabaseStatement overload, or rows written through one path would differ from rows
     * written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TJBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String aniu_id = entity.getAniu_id();
        if (aniu_id != null) {
            stmt.bindString(2, aniu_id);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }

        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(6, channel_id);
        }

        String device_id = entity.getDevice_id();
        if (device_id != null) {
            stmt.bindString(7, device_id);
        }

        String push_platform = entity.getPush_platform();
        if (push_platform != null) {
            stmt.bindString(8, push_platform);
        }

        String push_device_token = entity.getPush_device_token();
        if (push_device_token != null) {
            stmt.bindString(9, push_device_token);
        }

        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(10, app_version);
        }

        String os_name = entity.getOs_name();
        if (os_name != null) {
            stmt.bindString(11, os_name);
        }

        String os_version = entity.getOs_version();
        if (os_version != null) {
            stmt.bindString(12, os_version);
        }

        String phone_bland = entity.getPhone_bland();
        if (phone_bland != null) {
            stmt.bindString(13, phone_bland);
        }

        String action_time = entity.getAction_time();
        if (action_time != null) {
            stmt.bindString(14, action_time);
        }

        String action_code = entity.getAction_code();
        if (action_code != null) {
            stmt.bindString(15, action_code);
        }

        String action_memo = entity.getAction_memo();
        if (action_memo != null) {
            stmt.bindString(16, action_memo);
        }

        String duration = entity.getDuration();
        if (duration != null) {
            stmt.bindString(17, duration);
        }
    }

    /**
     * Reads only the primary key from a row whose columns begin at offset, and returns null when
     * _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public TJBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from positional constructor arguments, which must follow TJBean's
        // constructor order. Each column is checked with isNull first, so a NULL column yields a
        // null field. The offset lets this entity's columns start later in a wider row; with
        // offset 0, id is read from column 0 and duration from column 16.
        TJBean entity = new TJBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // aniu_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickname
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // channel_id
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // device_id
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // push_platform
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // push_device_token
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // app_version
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // os_name
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // os_version
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // phone_bland
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // action_time
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // action_code
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // action_memo
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // duration
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TJBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, including setting null where
        // a column is NULL, so no stale value survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAniu_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChannel_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDevice_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPush_platform(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPush_device_token(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setApp_version(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOs_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOs_version(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPhone_bland(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAction_time(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAction_code(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAction_memo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDuration(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(TJBean entity, long rowId) {
        // Called after an insert with the new SQLite row id. Writing it into the entity lets later
        // update or delete calls locate the row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TJBean entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TJBean entity) {
        // Requires a non-null entity. An entity built without an id and never inserted reports
        // that it has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity type.
        return true;
    }

}
