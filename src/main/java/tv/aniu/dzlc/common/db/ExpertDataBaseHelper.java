/*
 * Defines the schema of one SQLite table of expert profile, count and permission fields, stored in
 * expert.db and opened through a process-wide helper. Column names are public constants, so other
 * code can build ContentValues and queries from them. The create statement is assembled from the
 * same constants, so renaming a constant renames the column. SQLiteOpenHelper runs that statement
 * only when the database file does not exist yet, and onUpgrade is empty, so editing the statement
 * does not change a table already on a device.
 */
package tv.aniu.dzlc.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import tv.aniu.dzlc.common.util.LogUtils;

public class ExpertDataBaseHelper extends SQLiteOpenHelper {

    /**
     * Used in the create statement; queries against this table need the same constant or the names
     * will not match.
     */
    public static final String TABLE_NAME_EXPERT = "expert";//表名

    /**
     * File name inside the app's database directory; the helper creates or opens it lazily, on the
     * first getWritableDatabase or getReadableDatabase call.
     */
    private static final String DATABASE_NAME = "expert.db";
    /**
     * Stored in the database file. Raising it makes SQLiteOpenHelper call onUpgrade, which does
     * nothing here, so the existing table keeps its old columns.
     */
    private static final int DATABASE_VERSION = 1;

    //字段名
    public static final String EXPERT_C_ID = "id";//自增加id
    /**
     * A plain integer with no constraint, kept apart from the autoincrement id column.
     */
    public static final String EXPERT_S_ID = "s_id";
    /**
     * Left out of inserts, it is filled by the column default datetime('now','localtime'), a
     * local-time text value.
     */
    public static final String EXPERT_INSERT_TIME = "insert_time";//插入本条数据时间
    public static final String EXPERT_ANIUUID = "aniuUid";  // aniuuid
    /**
     * Declared unique in the create statement, so a second insert with the same uid violates the
     * constraint and SQLiteDatabase.insert returns -1 instead of a row id.
     */
    public static final String EXPERT_UID = "uid"; // uid
    public static final String EXPERT_USERNAME = "userName";  // 用户名
    public static final String EXPERT_USERNICKNAME = "userNickname"; // 昵称
    public static final String EXPERT_USERLEVEL = "userLevel"; // 等级
    public static final String EXPERT_AVATAR = "avatar"; // 小头像
    public static final String EXPERT_BIGAVATAR = "bigAvatar"; // 大头像
    public static final String EXPERT_USERAUTH = "userAuth"; // 是否认证
    public static final String EXPERT_TSCOUNT = "tscount"; // 策略个数
    public static final String EXPERT_ATTCOUNT = "attcount"; // 关注个数
    public static final String EXPERT_PORTFOLIOCOUNT = "portfolioCount"; // 动态组合个数
    public static final String EXPERT_QRCODE = "qr_code"; // 二维码
    public static final String EXPERT_SKILLEDFIELD = "skilled_field"; // 擅长领域
    public static final String EXPERT_SUBTITLE = "subtitle"; // 签名
    public static final String EXPERT_PKGCOUNT = "pkgCount"; // 策略库
    public static final String EXPERT_SCHEDULECOUNT = "scheduleCount"; // 每日预约
    public static final String EXPERT_QUALIFICATION = "qualification"; // 资质
    public static final String EXPERT_UPCOUNT = "upCount"; // 上涨家数
    public static final String EXPERT_DOWNCOUNT = "downCount"; // 下跌家数
    /**
     * Declared varchar(10), so the rate is kept as text rather than as a number.
     */
    public static final String EXPERT_PRAISERATE = "praiseRate"; // 点赞率
    public static final String EXPERT_READCOUNT = "readCount"; // readCount
    public static final String EXPERT_REWARD = "reward"; // reward
    public static final String EXPERT_INSERTDATE = "insertDate"; // insertDate
    /**
     * A different column from EXPERT_ANIUUID: "aniuId" here, "aniuUid" there.
     */
    public static final String EXPERT_ANIUID = "aniuId"; // aniuId
    public static final String EXPERT_CERTIFICATE_TYPE = "certificate_type"; //认证类型
    public static final String EXPERT_CERTIFICATE_CODE = "certificate_code"; //认证编号
    public static final String EXPERT_TUIJIAN = "tuiJian"; //是否推荐
    public static final String EXPERT_TJNUMBER = "tjNumber"; //推荐次数
    public static final String EXPERT_PUBLISHCLUB = "publishClub";//发布公社动态权限
    public static final String EXPERT_CLUBAUTH = "clubAuth";//回复公社权限

    public static final String EXPERT_ISEDITTSNOLIMIT = "isEditTsNoLimit";// 无策略发表限制
    public static final String EXPERT_ISDELETETSNOLIMIT = "isDeleteTsNoLimit";// 无策略删除限制
    public static final String EXPERT_GUESTUP = "guestUp";
    public static final String EXPERT_VOTECOUNT = "voteCount";//投票次数
    public static final String EXPERT_DSCOUNT = "dsCount";//吐槽次数
    public static final String EXPERT_PLCOUNT = "plCount";//评论次数
    public static final String EXPERT_ISUPLOADTHEMECOVER = "isUploadThemeCover";//上传封面权限
    public static final String EXPERT_ISSCRIPT = "isScript";//剧本文件权限
    public static final String EXPERT_ISUPLOADENCLOSURE = "isUploadEnclosure";//上传附件权限
    public static final String EXPERT_ISSOURCE = "isSource";//策略文件权限
    public static final String EXPERT_ISRELEASEWEEKLY = "isReleaseWeekly";//调仓栏权限
    public static final String EXPERT_ISREALNAMECARDCODE = "isRealNameCardCode";//提交实名认证权限
    /**
     * The column is named idelete, not delete. DELETE is an SQL keyword and would need quoting as
     * a bare column name.
     */
    public static final String EXPERT_DELETE = "idelete";//删除投票吐槽权限
    public static final String EXPERT_USERMOBILE = "userMobile";//用户手机号
    public static final String EXPERT_TOPIC = "topic";//是否以编辑身份发表
    public static final String EXPERT_WGGUEST = "wgGuest";
    public static final String EXPERT_FULLSCREEN = "fullScreen";//是否能全文管理
    public static final String EXPERT_BLACK = "black";//是否能删除黑马榜单
    public static final String EXPERT_NIUBANG = "niuBang";//是否能使用牛榜
    public static final String EXPERT_FEEDBACK = "feedback";//是否能使用行情-我的回复
    public static final String EXPERT_BAIKE = "baike";//是否能使用百科
    public static final String EXPERT_FULLSCREENREPLY = "fullScreenReply";//是否能回复全文
    public static final String EXPERT_PRGSTAT = "prgStat";//是否有行情回复的查看统计
    public static final String EXPERT_GUEST = "guest";//（评论、调仓、点赞、策略）权限管理
    /**
     * Declared integer despite its name. Under SQLite type affinity, text that does not look
     * numeric is still kept as text.
     */
    public static final String EXPERT_MEMO = "memo";
    public static final String EXPERT_EMPTY = "empty";
    /**
     * The column is named iset; SET is an SQL keyword.
     */
    public static final String EXPERT_SET = "iset";
    /**
     * One of only two columns with a default: rows inserted without it get 0. The other is
     * insert_time.
     */
    public static final String EXPERT_IS_RECOMMEND = "is_recommend";//是否被推荐

    /**
     * SQLite does not enforce the lengths in varchar(n); they only give the column text affinity.
     * The column order here differs from the constant order only at the end, where is_recommend
     * comes before iset. Cursor reads by name are unaffected by that order.
     */
    public static final String SQL_CREATE_TABLE_EXPERT =
            "create table " + TABLE_NAME_EXPERT +
                    " (" +
                    EXPERT_C_ID + " integer primary key autoincrement," +
                    EXPERT_S_ID + " integer," +
                    EXPERT_INSERT_TIME + " timestamp not null default (datetime('now','localtime'))," +
                    EXPERT_ANIUUID + " varchar(50)," +
                    EXPERT_UID + " varchar(20) unique," +
                    EXPERT_USERNAME + " varchar(50)," +
                    EXPERT_USERNICKNAME + " varchar(50)," +
                    EXPERT_USERLEVEL + " integer," +
                    EXPERT_AVATAR + " varchar(100)," +
                    EXPERT_BIGAVATAR + " varchar(100)," +
                    EXPERT_USERAUTH + " integer," +
                    EXPERT_TSCOUNT + " integer," +
                    EXPERT_ATTCOUNT + " integer," +
                    EXPERT_PORTFOLIOCOUNT + " integer," +
                    EXPERT_QRCODE + " varchar(100)," +
                    EXPERT_SKILLEDFIELD + " varchar(100)," +
                    EXPERT_SUBTITLE + " text," +
                    EXPERT_PKGCOUNT + " integer," +
                    EXPERT_SCHEDULECOUNT + " integer," +
                    EXPERT_QUALIFICATION + " integer," +
                    EXPERT_UPCOUNT + " integer," +
                    EXPERT_DOWNCOUNT + " integer," +
                    EXPERT_PRAISERATE + " varchar(10)," +
                    EXPERT_READCOUNT + " integer," +
                    EXPERT_REWARD + " varchar(20)," +
                    EXPERT_INSERTDATE + " varchar(20)," +
                    EXPERT_ANIUID + " varchar(20)," +
                    EXPERT_CERTIFICATE_TYPE + " integer," +
                    EXPERT_CERTIFICATE_CODE + " varchar(20)," +
                    EXPERT_TUIJIAN + " integer," +
                    EXPERT_TJNUMBER + " integer," +
                    EXPERT_PUBLISHCLUB + " integer," +
                    EXPERT_CLUBAUTH + " integer," +

                    EXPERT_ISEDITTSNOLIMIT + " integer," +
                    EXPERT_ISDELETETSNOLIMIT + " integer," +
                    EXPERT_GUESTUP + " integer," +
                    EXPERT_VOTECOUNT + " integer," +
                    EXPERT_DSCOUNT + " integer," +
                    EXPERT_PLCOUNT + " integer," +
                    EXPERT_ISUPLOADTHEMECOVER + " integer," +
                    EXPERT_ISSCRIPT + " integer," +
                    EXPERT_ISUPLOADENCLOSURE + " integer," +
                    EXPERT_ISSOURCE + " integer," +
                    EXPERT_ISRELEASEWEEKLY + " integer," +
                    EXPERT_ISREALNAMECARDCODE + " integer," +
                    EXPERT_DELETE + " integer," +
                    EXPERT_USERMOBILE + " varchar(50)," +
                    EXPERT_TOPIC + " integer," +
                    EXPERT_WGGUEST + " integer," +
                    EXPERT_FULLSCREEN + " integer," +
                    EXPERT_BLACK + " integer," +
                    EXPERT_NIUBANG + " integer," +
                    EXPERT_FEEDBACK + " integer," +
                    EXPERT_BAIKE + " integer," +
                    EXPERT_FULLSCREENREPLY + " integer," +
                    EXPERT_PRGSTAT + " integer," +
                    EXPERT_GUEST + " integer," +
                    EXPERT_MEMO + " integer," +
                    EXPERT_EMPTY + " integer," +
                    EXPERT_IS_RECOMMEND + " integer default 0," +
                    EXPERT_SET + " integer)";

    /**
     * Holds the shared helper once getInstance has built it; it is never reset.
     */
    private static ExpertDataBaseHelper instance;

    /**
     * The method is static synchronized, so it already holds the class lock. The inner
     * synchronized block re-enters that same lock, and both null checks run under it. The first
     * caller's context is kept; contexts passed on later calls are ignored.
     */
    public static synchronized ExpertDataBaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ExpertDataBaseHelper.class) {
                if (instance == null) {
                    instance = new ExpertDataBaseHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Public, so code can build extra helpers outside getInstance. Each of those opens its own
     * connection to the same expert.db.
     */
    public ExpertDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Called by SQLiteOpenHelper only when expert.db is first created, inside the transaction that
     * also records DATABASE_VERSION.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.d("ExpertDataBaseHelper-->onCreate");
        db.execSQL(SQL_CREATE_TABLE_EXPERT);
    }

    /**
     * Only invoked when DATABASE_VERSION is higher than the version stored in the file. With an
     * empty body, the schema stays as first created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
