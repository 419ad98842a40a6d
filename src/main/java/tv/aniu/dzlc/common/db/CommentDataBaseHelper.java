/*
 * Opens and creates the local SQLite database comment.db, which holds two tables: general comments
 * and live-room comments. The public column-name constants let other code build queries and
 * ContentValues with the same names the create statements use. getInstance hands out one shared
 * helper, and SQLiteOpenHelper calls onCreate to run both create statements the first time the
 * file is opened.
 */
package tv.aniu.dzlc.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CommentDataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "comment.db";
    /**
     * Stored in the file when it is created; SQLiteOpenHelper calls onUpgrade only when this value
     * is raised above the stored one.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Both tables use the same column names (id, s_id, parent_id and so on), so a query must name
     * the table to know which set it reads.
     */
    public static final String TABLE_NAME_ONLIVE_COMMENT = "onlive_comment";
    public static final String TABLE_NAME_COMMENT = "comment";


    // 评论信息
    public static final String COMMENT_LIST = "comment_list";
    /**
     * Autoincrement key assigned by SQLite; inserts omit it and get the new row id back from the
     * insert call.
     */
    public static final String COMMENT_ID = "id";
    /**
     * Together with parent_id this forms a unique key, so a second row with the same pair (for
     * example s_id 42 and parent_id 0 twice) is rejected; because SQLite treats NULLs as distinct,
     * rows whose parent_id is null never clash.
     */
    public static final String COMMENT_S_ID = "s_id";
    public static final String COMMENT_C_PARENT_ID = "c_parent_id";
    /**
     * Defaults to 1 when an insert omits it.
     */
    public static final String COMMENT_SYNC_STATUS = "sync_status";
    /**
     * Not null, but SQLite fills it with local time from datetime('now','localtime') when an
     * insert omits it; insert_date has no such default.
     */
    public static final String COMMENT_INSERT_TIME = "insert_time";
    public static final String COMMENT_TAB_NAME = "tab_name";
    public static final String COMMENT_TAB_ID = "tab_id";
    public static final String COMMENT_UID = "uid";
    public static final String COMMENT_UTYPE = "utype";
    public static final String COMMENT_FACE = "face";
    /**
     * Declared varchar(20), but SQLite does not enforce declared lengths, so longer nicknames, and
     * longer values in the other varchar columns, are stored whole.
     */
    public static final String COMMENT_NICKNAME = "nickname";
    public static final String COMMENT_PLATFORM = "platform";
    public static final String COMMENT_VIP = "vip";
    public static final String COMMENT_CONTENT = "content";
    public static final String COMMENT_REFUSEMEMO = "refusememo";
    public static final String COMMENT_INSERT_DATE = "insert_date";
    public static final String COMMENT_ENABLE = "enable";
    /**
     * This parent_id, not c_parent_id, is the one in the unique key.
     */
    public static final String COMMENT_PARENT_ID = "parent_id";
    public static final String COMMENT_REPLY_ID = "reply_id";
    public static final String COMMENT_COUNT = "count";
    public static final String COMMENT_HAS_BUY = "has_buy";
    public static final String COMMENT_REWARD_AMOUNT = "reward_amount";
    public static final String COMMENT_IP = "ip";
    public static final String COMMENT_UP_COUNT = "up_count";
    public static final String COMMENT_DOWN_COUNT = "down_count";
    /**
     * keywordstr, keyword_info_list, comment_list and comment_list_str are text columns whose
     * structure SQLite never checks; whatever string the caller writes is read back as-is.
     */
    public static final String COMMENT_KEYWORDSTR = "keywordstr";
    public static final String COMMENT_KEYWORD_INFO_LIST = "keyword_info_list";
    public static final String COMMENT_LIST_STR = "comment_list_str";

    /**
     * Three spare varchar(50) columns with no default; they stay null unless written.
     */
    public static final String COMMENT_PARA1 = "para1";
    public static final String COMMENT_PARA2 = "para2";
    public static final String COMMENT_PARA3 = "para3";

    /**
     * Declared near the end of the comment table but second in the live-room table, so column
     * positions differ between the tables and cursors should be read by column name rather than by
     * index.
     */
    public static final String COMMENT_ANIUUID = "aniuuid";


    // 评论表建表SQL
    public static final String SQL_CREATE_TABLE_COMMENT =
            "create table " + TABLE_NAME_COMMENT +
                    " (" + COMMENT_ID + " integer primary key autoincrement," +
                    COMMENT_C_PARENT_ID + " integer," +
                    COMMENT_SYNC_STATUS + " integer default 1," +
                    COMMENT_INSERT_TIME + " timestamp not null default (datetime('now','localtime'))," +
                    COMMENT_S_ID + " integer," +
                    COMMENT_TAB_NAME + " varchar(50)," +
                    COMMENT_TAB_ID + " varchar(20)," +
                    COMMENT_UID + " varchar(20)," +
                    COMMENT_UTYPE + " integer," +
                    COMMENT_FACE + " varchar(200)," +
                    COMMENT_NICKNAME + " varchar(20)," +
                    COMMENT_PLATFORM + " varchar(20)," +
                    COMMENT_VIP + " integer," +
                    COMMENT_CONTENT + " text," +
                    COMMENT_REFUSEMEMO + " text," +
                    COMMENT_INSERT_DATE + " timestamp," +
                    COMMENT_ENABLE + " integer," +
                    COMMENT_PARENT_ID + " integer," +
                    COMMENT_REPLY_ID + " integer," +
                    COMMENT_COUNT + " integer," +
                    COMMENT_HAS_BUY + " integer," +
                    COMMENT_REWARD_AMOUNT + " text," +
                    COMMENT_IP + " varchar(100)," +
                    COMMENT_UP_COUNT + " integer," +
                    COMMENT_ANIUUID + " varchar(20)," +
                    COMMENT_PARA1 + " varchar(50)," +
                    COMMENT_PARA2 + " varchar(50)," +
                    COMMENT_PARA3 + " varchar(50)," +
                    COMMENT_KEYWORD_INFO_LIST + " text," +
                    COMMENT_DOWN_COUNT + " integer," +
                    COMMENT_KEYWORDSTR + " text," +
                    COMMENT_LIST + " text," +
                    COMMENT_LIST_STR + " text," +
                    "constraint unique_" + TABLE_NAME_COMMENT +
                    " unique (" + COMMENT_S_ID + "," + COMMENT_PARENT_ID + ")" +
                    ")";

    // 直播间评论
    public static final String ONLIVE_COMMENT_ID = "id";
    /**
     * As in the comment table, s_id with parent_id is the unique key of the live-room table, and
     * the same NULL rule applies.
     */
    public static final String ONLIVE_COMMENT_S_ID = "s_id";
    public static final String ONLIVE_COMMENT_C_PARENT_ID = "c_parent_id";
    /**
     * Also defaults to 1 when omitted, and insert_time here has the same local-time default as in
     * the comment table.
     */
    public static final String ONLIVE_COMMENT_SYNC_STATUS = "sync_status";
    public static final String ONLIVE_COMMENT_INSERT_TIME = "insert_time";
    public static final String ONLIVE_COMMENT_UID = "uid";
    public static final String ONLIVE_COMMENT_UTYPE = "utype";
    public static final String ONLIVE_COMMENT_NICKNAME = "nickname";
    public static final String ONLIVE_COMMENT_TYPE = "type";
    public static final String ONLIVE_COMMENT_MSG_TYPE = "msg_type";
    public static final String ONLIVE_COMMENT_INSERT_DATE = "insert_date";
    public static final String ONLIVE_COMMENT_CONTENT = "content";
    public static final String ONLIVE_COMMENT_PARENT_ID = "parent_id";
    public static final String ONLIVE_COMMENT_VIP_LEVEL = "vip_level";
    public static final String ONLIVE_COMMENT_DEVICE_TYPE = "device_type";
    public static final String ONLIVE_COMMENT_REPLY_UID = "reply_uid";
    public static final String ONLIVE_COMMENT_REPLY_UTYPE = "reply_utype";
    public static final String ONLIVE_COMMENT_IS_REPLY = "is_reply";
    public static final String ONLIVE_COMMENT_PRG_ID = "prg_id";
    //用户头像
    public static final String ONLIVE_COMMENT_USER_AVATAR = "user_avatar";

    public static final String ONLIVE_COMMENT_REPLY_AUTHTAG = "reply_authtag";
    public static final String ONLIVE_COMMENT_DISPLAY_NICKNAME = "display_nickname";
    public static final String ONLIVE_COMMENT_UP_COUNT = "up_count";

    public static final String ONLIVE_COMMENT_VIP_TIME = "vip_time";
    public static final String ONLIVE_COMMENT_KEYWORD_INFO_LIST = "keyword_info_list";
    public static final String ONLIVE_COMMENT_KEYWORDSTR = "keywordstr";
    /**
     * childs and childs_str are plain text columns; SQLite keeps whatever string is written.
     */
    public static final String ONLIVE_COMMENT_CHILDS = "childs";
    public static final String ONLIVE_COMMENT_CHILDS_STR = "childs_str";

    public static final String ONLIVE_COMMENT_ANIUUID = "aniuuid";

    // 直播间评论表建表SQL
    public static final String SQL_CREATE_TABLE_ONLIVE_COMMENT =
            "create table " + TABLE_NAME_ONLIVE_COMMENT +
                    " (" + ONLIVE_COMMENT_ID + " integer primary key autoincrement," +
                    ONLIVE_COMMENT_ANIUUID + " varchar(20)," +
                    ONLIVE_COMMENT_C_PARENT_ID + " integer," +
                    ONLIVE_COMMENT_SYNC_STATUS + " integer default 1," +
                    ONLIVE_COMMENT_INSERT_TIME + " timestamp not null default (datetime('now','localtime'))," +
                    ONLIVE_COMMENT_S_ID + " integer," +
                    ONLIVE_COMMENT_UID + " varchar(20)," +
                    ONLIVE_COMMENT_UTYPE + " integer," +
                    ONLIVE_COMMENT_NICKNAME + " varchar(20)," +
                    ONLIVE_COMMENT_TYPE + " integer," +
                    ONLIVE_COMMENT_MSG_TYPE + " integer," +
                    ONLIVE_COMMENT_INSERT_DATE + " timestamp," +
                    ONLIVE_COMMENT_CONTENT + " text," +
                    ONLIVE_COMMENT_PARENT_ID + " integer," +
                    ONLIVE_COMMENT_VIP_LEVEL + " integer," +
                    ONLIVE_COMMENT_DEVICE_TYPE + " integer," +
                    ONLIVE_COMMENT_REPLY_UID + " varchar(20)," +
                    ONLIVE_COMMENT_REPLY_UTYPE + " integer," +
                    ONLIVE_COMMENT_IS_REPLY + " integer," +
                    ONLIVE_COMMENT_PRG_ID + " varchar(20)," +
                    ONLIVE_COMMENT_USER_AVATAR + " varchar(200)," +
                    ONLIVE_COMMENT_REPLY_AUTHTAG + " varchar(50)," +
                    ONLIVE_COMMENT_DISPLAY_NICKNAME + " varchar(20)," +
                    ONLIVE_COMMENT_UP_COUNT + " integer," +
                    ONLIVE_COMMENT_VIP_TIME + " varchar(50)," +
                    ONLIVE_COMMENT_KEYWORD_INFO_LIST + " text," +
                    ONLIVE_COMMENT_KEYWORDSTR + " text," +
                    ONLIVE_COMMENT_CHILDS + " text," +
                    ONLIVE_COMMENT_CHILDS_STR + " text," +
                    "constraint unique_" + TABLE_NAME_ONLIVE_COMMENT +
                    " unique (" + ONLIVE_COMMENT_S_ID + "," + ONLIVE_COMMENT_PARENT_ID + ")" +
                    ")";


    /**
     * Shared helper created on the first getInstance call; it keeps the Context of that first
     * call, and the contexts passed in later calls are ignored.
     */
    private static CommentDataBaseHelper instance;

    /**
     * Synchronized so that two threads racing on the first call still create only one helper.
     */
    public static synchronized CommentDataBaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CommentDataBaseHelper(context);
        }
        return instance;
    }

    /**
     * Public, so code can still build extra helpers outside getInstance, each opening the same
     * comment.db.
     */
    public CommentDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when comment.db does not yet exist; SQLiteOpenHelper wraps it in a transaction,
     * so if either create statement throws, neither table is kept and the next open tries again.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(SQL_CREATE_TABLE_ONLIVE_COMMENT);
        sqLiteDatabase.execSQL(SQL_CREATE_TABLE_COMMENT);
    }

    /**
     * Empty, so raising the version adds no columns or tables to a database that already exists on
     * a device.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


}
