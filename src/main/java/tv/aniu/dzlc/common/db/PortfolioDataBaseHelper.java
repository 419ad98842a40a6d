/*
 * Defines the expert_portfolio table in portfolio.db and a process-wide helper that
 * PortfolioDBUtil opens and closes around each operation. The unique pfID column is what makes
 * PortfolioDBUtil's insert fail for a known portfolio and fall back to an update.
 */
package tv.aniu.dzlc.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PortfolioDataBaseHelper extends SQLiteOpenHelper {

    public static final String TABLE_NAME_EXPERT_PROTFOLIO = "expert_portfolio";//表名

    /**
     * Kept separate from expert.db, so the two helpers manage independent files and versions.
     */
    private static final String DATABASE_NAME = "portfolio.db";
    /**
     * Raising it makes SQLiteOpenHelper call the empty onUpgrade, which leaves the existing table
     * unchanged.
     */
    private static final int DATABASE_VERSION = 1;

    //字段名
    public static final String EXPERT_PROTFOLIO_ID = "id";//自增加id
    public static final String EXPERT_PROTFOLIO_INSERT_TIME = "insert_time";//插入本条数据时间
    public static final String EXPERT_PROTFOLIO_ANIUUID = "aniuuid";  // aniuuid
    public static final String EXPERT_PROTFOLIO_ATTENTIONSTATUS = "attentionStatus"; // 是否被关注
    public static final String EXPERT_PROTFOLIO_CHATCOUNT = "chatcount"; // 互动次数
    public static final String EXPERT_PROTFOLIO_HAVECOLLECTNUM = "haveCollectNum"; // 收藏次数
    public static final String EXPERT_PROTFOLIO_NETWORTHLATEST = "netWorthLatest"; // 净值
    public static final String EXPERT_PROTFOLIO_PAIDTYPE = "paidType"; // paidType
    /**
     * Declared unique, so inserting a pfID that already exists returns -1; PortfolioDBUtil relies
     * on that to choose an update.
     */
    public static final String EXPERT_PROTFOLIO_PFID = "pfID"; // pfID
    public static final String EXPERT_PROTFOLIO_PFNAME = "pfName"; // pfName
    public static final String EXPERT_PROTFOLIO_POSITIONSRATIO = "positionsRatio"; // positionsRatio
    public static final String EXPERT_PROTFOLIO_USERID = "userId"; // userId
    public static final String EXPERT_PROTFOLIO_YIELDCURVEDATA = "yieldCurveData"; // yieldCurveData
    public static final String EXPERT_PROTFOLIO_YIELDREF = "yieldRef"; // yieldRef
    public static final String EXPERT_PROTFOLIO_YIELDREFSTRING = "yieldRefString"; // yieldRefString

    /**
     * The varchar lengths are not enforced by SQLite. netWorthLatest and yieldRef hold numbers
     * written by PortfolioDBUtil but are declared as text columns.
     */
    public static final String SQL_CREATE_TABLE_EXPERT_PROTFOLIO =
            "create table " + TABLE_NAME_EXPERT_PROTFOLIO +
                    " (" +
                    EXPERT_PROTFOLIO_ID + " integer primary key autoincrement," +
                    EXPERT_PROTFOLIO_INSERT_TIME + " timestamp not null default (datetime('now','localtime'))," +
                    EXPERT_PROTFOLIO_ANIUUID + " varchar(50)," +
                    EXPERT_PROTFOLIO_ATTENTIONSTATUS + " integer," +
                    EXPERT_PROTFOLIO_CHATCOUNT + " integer," +
                    EXPERT_PROTFOLIO_HAVECOLLECTNUM + " integer," +
                    EXPERT_PROTFOLIO_NETWORTHLATEST + " varchar(20)," +
                    EXPERT_PROTFOLIO_PAIDTYPE + " integer," +
                    EXPERT_PROTFOLIO_PFID + " varchar(20) unique," +
                    EXPERT_PROTFOLIO_PFNAME + " varchar(50)," +
                    EXPERT_PROTFOLIO_POSITIONSRATIO + " integer," +
                    EXPERT_PROTFOLIO_USERID + " integer," +
                    EXPERT_PROTFOLIO_YIELDCURVEDATA + " text," +
                    EXPERT_PROTFOLIO_YIELDREF + " varchar(20)," +
                    EXPERT_PROTFOLIO_YIELDREFSTRING + " varchar(20))";

    private static PortfolioDataBaseHelper instance;

    /**
     * A single null check under the class lock. The first caller's context is kept for the life of
     * the process.
     */
    public static synchronized PortfolioDataBaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PortfolioDataBaseHelper(context);
        }
        return instance;
    }

    /**
     * Public, so a helper built directly here would bypass the shared instance and its open/close
     * sequencing.
     */
    public PortfolioDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when portfolio.db does not yet exist.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_EXPERT_PROTFOLIO);
    }

    /**
     * Only reached if DATABASE_VERSION grows; its empty body leaves the schema as first created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
