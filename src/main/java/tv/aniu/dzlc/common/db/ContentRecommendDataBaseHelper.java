/*
 * Defines the content_recommend_info table in the content_recommend.db file and supplies the
 * SQLiteOpenHelper that opens it. getInstance hands out a shared helper, and the framework calls
 * onCreate to build the table the first time the file is opened. onUpgrade does nothing, so a file
 * made under an older version keeps its old table when DATABASE_VERSION rises.
 */
package tv.aniu.dzlc.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ContentRecommendDataBaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "content_recommend.db";
    /**
     * Built on the first getInstance call and never cleared, so its Context is the one from that
     * first call.
     */
    private static ContentRecommendDataBaseHelper instance;

    /**
     * SQLiteOpenHelper records this in the file; an existing file with a lower number is passed to
     * onUpgrade when it is opened.
     */
    private static final int DATABASE_VERSION = 2;

    /*下面是列出创建表的关键字*/
    public static final String CONTENT_RECOMMEND_ID = "id";
    /**
     * Column names shared with ContentRecommendDBUtil, which reads and writes rows only through
     * these constants.
     */
    public static final String CONTENT_RECOMMEND_INSERT_DATE = "insert_date";
    public static final String CONTENT_RECOMMEND_INFO_ID = "content_recommend_info_id";
    public static final String CONTENT_RECOMMEND_CATEGORY = "category";
    public static final String CONTENT_RECOMMEND_LABEL = "label";
    public static final String CONTENT_RECOMMEND_TITLE = "title";
    public static final String CONTENT_RECOMMEND_TITLE_COLOR = "title_color";
    public static final String CONTENT_RECOMMEND_URL = "url";
    public static final String CONTENT_RECOMMEND_WAP_TJ = "wap_tj";
    public static final String CONTENT_RECOMMEND_WAP_TITLE = "wap_title";
    public static final String CONTENT_RECOMMEND_WAP_URL = "wap_url";
    public static final String CONTENT_RECOMMEND_PIC = "pic";
    public static final String CONTENT_RECOMMEND_SORT = "sort";
    public static final String CONTENT_RECOMMEND_XQY_TJ = "xqy_tj";
    public static final String CONTENT_RECOMMEND_XQY_TYPE = "xqy_type";
    public static final String CONTENT_RECOMMEND_XQY_TITLE = "xqy_title";
    public static final String CONTENT_RECOMMEND_WAP_XQY_URL = "wap_xqy_url";
    public static final String CONTENT_RECOMMEND_PC_XQY_URL = "pc_xqy_url";
    public static final String CONTENT_RECOMMEND_XQY_VIDEO_TYPE = "xqy_video_type";
    public static final String CONTENT_RECOMMEND_XQY_DATA_ID = "xqy_data_id";
    public static final String CONTENT_RECOMMEND_VIDEO_TYPE = "video_type";
    public static final String CONTENT_RECOMMEND_BEGIN_TIME = "begin_time";
    public static final String CONTENT_RECOMMEND_END_TIME = "end_time";
    public static final String CONTENT_RECOMMEND_STATUS = "status";
    public static final String CONTENT_RECOMMEND_INSERT_USER = "insert_user";
    public static final String CONTENT_RECOMMEND_UPDATE_DATE = "update_date";
    public static final String CONTENT_RECOMMEND_UPDATE_USER = "update_user";
    public static final String CONTENT_RECOMMEND_PRG = "prg";
    public static final String CONTENT_RECOMMEND_PRG_ID = "prg_id";


    public static final String TABLE_NAME_CONTENT_RECOMMEND_INFO = "content_recommend_info";


    /**
     * id is the row id that insert returns, and autoincrement keeps new ids increasing without
     * reusing removed ones. content_recommend_info_id is separate and unique, so inserting a
     * duplicate content id fails and ContentRecommendDBUtil falls back to an update. The timestamp
     * defaults apply only when an insert leaves the column out, and SQLite does not enforce the
     * varchar lengths.
     */
    public static final String SQL_CREATE_TABLE_CONTETN_RECOMMEND_INFO =
            "create table " + TABLE_NAME_CONTENT_RECOMMEND_INFO
                    + " ("
                    + CONTENT_RECOMMEND_ID + " integer primary key autoincrement,"
                    + CONTENT_RECOMMEND_INSERT_DATE + " timestamp not null default (datetime('now','localtime')),"
                    + CONTENT_RECOMMEND_INFO_ID + " integer,"
                    + CONTENT_RECOMMEND_CATEGORY + " integer,"
                    + CONTENT_RECOMMEND_LABEL + " varchar(50),"
                    + CONTENT_RECOMMEND_TITLE + " varchar(200),"
                    + CONTENT_RECOMMEND_TITLE_COLOR + " integer,"
                    + CONTENT_RECOMMEND_URL + " varchar(255),"
                    + CONTENT_RECOMMEND_WAP_TJ + " integer,"
                    + CONTENT_RECOMMEND_WAP_TITLE + " varchar(200),"
                    + CONTENT_RECOMMEND_WAP_URL + " varchar(100),"
                    + CONTENT_RECOMMEND_PIC + " varchar(255),"
                    + CONTENT_RECOMMEND_SORT + " integer" + " default " + 0 + ","
                    + CONTENT_RECOMMEND_XQY_TJ + " integer,"
                    + CONTENT_RECOMMEND_XQY_TYPE + " integer,"
                    + CONTENT_RECOMMEND_XQY_TITLE + " varchar(200),"
                    + CONTENT_RECOMMEND_WAP_XQY_URL + " varchar(255),"
                    + CONTENT_RECOMMEND_PC_XQY_URL + " varchar(255),"
                    + CONTENT_RECOMMEND_XQY_VIDEO_TYPE + " integer,"
                    + CONTENT_RECOMMEND_XQY_DATA_ID + " integer,"
                    + CONTENT_RECOMMEND_VIDEO_TYPE + " integer,"
                    + CONTENT_RECOMMEND_BEGIN_TIME + " varchar(100),"
                    + CONTENT_RECOMMEND_END_TIME + " varchar(100),"
                    + CONTENT_RECOMMEND_STATUS + " integer,"
                    + CONTENT_RECOMMEND_INSERT_USER + " varchar(50),"
                    + CONTENT_RECOMMEND_UPDATE_DATE + " timestamp not null default (datetime('now','localtime')),"
                    + CONTENT_RECOMMEND_UPDATE_USER + " varchar(50),"
                    + CONTENT_RECOMMEND_PRG + " varchar(100),"
                    + CONTENT_RECOMMEND_PRG_ID + " integer,"

                    + "constraint unique_splash_ad unique (" + CONTENT_RECOMMEND_INFO_ID + ")"
                    + ")";

    /**
     * Calling this directly gives a helper separate from the shared instance.
     */
    public ContentRecommendDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized on the helper class, so two threads cannot both build an instance; the context
     * argument is ignored once instance exists.
     */
    public synchronized static ContentRecommendDataBaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ContentRecommendDataBaseHelper(context);
        }
        return instance;
    }

    /**
     * Runs once, when the file has no schema yet, and executes the create statement above.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_CONTETN_RECOMMEND_INFO);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
