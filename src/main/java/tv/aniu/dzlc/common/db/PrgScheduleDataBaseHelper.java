/*
 * Defines the SQLite schema for the program-schedule store and provides one shared open helper for
 * it. At version 1, onCreate builds only the prgschedule table, which has an autoincrement id, an
 * insert_time set to local time when an insert gives none, a unique date, and the content text.
 * The long run of column-name constants and SQL_CREATE_TABLE_SCHEDULE_DETAIL describe a second
 * table, prgschedule_detail, which onUpgrade creates only when the target version is 2.
 * PrgScheduleDBUtil takes its table and column names from these constants, so each name is kept in
 * one place.
 */
package tv.aniu.dzlc.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * As a SQLiteOpenHelper subclass, getWritableDatabase or getReadableDatabase runs onCreate the
 * first time the file is opened, and runs onUpgrade when DATABASE_VERSION is higher than the
 * version stored in the file.
 */
public class PrgScheduleDataBaseHelper extends SQLiteOpenHelper {
    /**
     * 节目单表名
     */
    public static final String TABLE_NAME_SCHEDULE = "prgschedule";
    /**
     * 节目单表id
     */
    public static final String SCHEDULE_ID = "id";
    /**
     * 节目单表插入时间
     */
    public static final String SCHEDULE_INSERT_TIME = "insert_time";
    /**
     * 节目单日期
     */
    public static final String SCHEDULE_DATE = "date";
    /**
     * 节目单内容
     */
    public static final String SCHEDULE_CONTENT = "content";

    /**
     * The file lives in the app's database directory; changing this name opens a new, empty
     * database and leaves the old file where it is.
     */
    private static final String DATABASE_NAME = "prgschedule.db";
    /**
     * The version is stored in the database file. onCreate runs when no file exists, and onUpgrade
     * runs when this number is higher than the stored one. An existing version-1 file gets
     * neither, so schema edits here reach only new files unless the number is raised.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * 创建节目单表
     */
    public static final String SQL_CREATE_TABLE_SCHEDULE = " create table "
            + TABLE_NAME_SCHEDULE + " (" + SCHEDULE_ID + " integer primary key autoincrement,"
            + SCHEDULE_INSERT_TIME + " timestamp not null default (datetime('now','localtime')),"+SCHEDULE_DATE+" varchar(20) unique,"+SCHEDULE_CONTENT+" text)";

    /**
     * Created lazily by getInstance and then reused; PrgScheduleDBUtil closes it after each use
     * and reopens it through the same object.
     */
    private static PrgScheduleDataBaseHelper instance;

    /**
     * Public, so code can also build a separate helper over the same file; PrgScheduleDBUtil
     * always goes through getInstance.
     */
    public PrgScheduleDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads cannot each create an instance. Only the Context from the first
     * call is kept; later calls get that same helper whatever Context they pass.
     */
    public synchronized static PrgScheduleDataBaseHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new PrgScheduleDataBaseHelper(ctx);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the file does not exist yet. The unique constraint on date is what makes
        // a repeat insert for the same date fail, so PrgScheduleDBUtil can fall back to an update.
        // SQLite fills insert_time from datetime('now','localtime') when an insert leaves it out.
        db.execSQL(SQL_CREATE_TABLE_SCHEDULE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Only an upgrade whose target is exactly 2 creates the detail table. onCreate does not
        // run the detail statement, and with DATABASE_VERSION at 1 this branch is not reached.
        if (newVersion == 2) {
            // The statement has no IF NOT EXISTS clause, so it expects prgschedule_detail to be
            // absent when this runs.
            db.execSQL(SQL_CREATE_TABLE_SCHEDULE_DETAIL);
        }
    }

    /********************************************
     * table name: prgschedule_detail
     ********************************************/
    public static final String TABLE_NAME_SCHEDULE_DETAIL = "prgschedule_detail";
    /**
     * These constants are column names for prgschedule_detail, joined into
     * SQL_CREATE_TABLE_SCHEDULE_DETAIL. The SQL column is the string value, not the constant's
     * name. ID has the same value as SCHEDULE_ID, and the detail statement also uses
     * SCHEDULE_INSERT_TIME for an insert_time column, there declared timestamp with no default.
     */
    public static final String ID = "id";
    /**
     * The value is spelled differently from the constant's name; code that builds queries from
     * this constant matches the column the create statement made, while a query written by hand
     * from the constant's name would not.
     */
    public static final String CONTENT_ID = "conyent_id";
    public static final String PRODUCTID = "productId";
    /**
     * A varchar column of its own, separate from the insert_time timestamp column in the same
     * table; no code here links the two.
     */
    public static final String INSERTDATE = "insertDate";
    public static final String PRGID = "prgId";
    public static final String PRGDATE = "prgDate";
    public static final String PRGSTARTTIME = "prgStartTime";
    public static final String PRGENDTIME = "prgEndTime";
    public static final String PRGACTUALSTARTTIME = "prgActualStartTime";
    public static final String PRGACTUALENDTIME = "prgActualEndTime";
    public static final String PRGSUBJECT = "prgSubject";
    public static final String PRGDESCRIPTION = "prgDescription";
    /**
     * Its value is prgReplyUrl, so it is a different column from replyURL's replyUrl further down;
     * the detail table has both.
     */
    public static final String PRGREPLAYURL = "prgReplyUrl";
    public static final String HOSTIDS = "hostIds";
    public static final String MAINGUESTIDS = "mainGuestIds";
    public static final String GUESTIDS = "guestIds";
    public static final String ISREPLAY = "isReplay";
    public static final String ISCLASS = "isClass";
    public static final String COMMEND = "commend";
    public static final String PRICE = "price";
    public static final String MAXAUDIENCE = "maxAudience";
    public static final String SHOWAUDIENCE = "showAudience";
    public static final String INSERTUSER = "insertUser";
    public static final String PROMOTIONCODE = "promotionCode";
    public static final String PROMOTIONSTARTTIME = "promotionStartTime";
    public static final String PROMOTIONENDTIME = "promotionEndTime";
    public static final String ONLYLIVPRG = "onlyliveprg";
    public static final String PARENDID = "parentId";
    public static final String STATUSICNTV = "statusIcntv";
    public static final String VIDEOPLAYFROM = "videoPlayFrom";
    /**
     * Declared with default 0, like the other counters here such as collectCount, upCount and
     * commentCount, so a row inserted without a value reads back 0 instead of null.
     */
    public static final String PLAYCOUNT = "playCount";
    public static final String TIMESpan = "timeSpan";
    public static final String ONLIVE = "onLive";
    public static final String HIDDEN = "hidden";
    public static final String TSID = "tsId";
    public static final String PRGNAME = "prgName";
    public static final String COUPONLIMIT = "couponLimit";
    public static final String SINGEBUG = "singleBuy";
    public static final String SIMPLEDESCRIPTION = "simpleDescription";
    public static final String ANIUVIDEOLIST = "aniuVideoList";
    public static final String SORT = "sort";
    public static final String ISAUDITION = "isAudition";
    public static final String DAY = "day";
    public static final String HOUR = "hour";
    public static final String WEIGHT = "weight";
    public static final String ACTIVATIONSTARTTIME = "activationStartTime";
    public static final String ACTIVATIONENDTIME = "activationEndTime";
    public static final String CLASSPARENTID = "classParentId";
    public static final String ANIUCLASSVEDIOLIST = "aniuClassVideoList";
    public static final String AUDITIONJURISDCTION = "auditionJurisdiction";
    public static final String ANIUCCLIVELIST = "aniuCcLiveList";
    public static final String SYCONTENTID = "syContentId";
    public static final String CCCONTENTID = "ccContentId";
    public static final String CCNOCODECONTENTID = "ccNoCodeContentId";
    public static final String COURSELIST = "courseList";
    public static final String PACKLIST = "packList";
    public static final String EXPDATE = "expDate";
    public static final String NEXTCLASS = "nextClass";
    public static final String UPDATEDATE = "updateDate";
    public static final String UPDATEUSER = "updateUser";
    /**
     * Declared integer default 0, so a new row reads 0 here unless the insert sets it.
     */
    public static final String ISDELETE = "isDelete";
    public static final String VIRTUALNUMBER = "virtualNumber";
    public static final String ICON = "icon";
    public static final String DETAILICON = "detailIcon";
    public static final String PREPALYIAMGE = "prePlayImage";
    public static final String POSTPLAYIMAGE = "postPlayImage";
    public static final String PREPLAYIMAGEWEP = "prePlayImageWap";
    public static final String POSTPAYIMAGEWEP = "postPlayImageWap";
    public static final String FOCUS = "focus";
    public static final String TYPID = "typid";
    public static final String TYLIVEID = "tyliveid";
    public static final String HOSTNAME = "hostNames";
    public static final String GUSETNAMES = "guestNames";
    public static final String TEACHER = "teachers";
    public static final String ANIUCCROOM = "aniuCcRoom";
    public static final String LABELMAP = "labelMap";
    public static final String COLLECTCOUNT = "collectCount";
    public static final String UPCOUNT = "upCount";
    public static final String DOWNCOUNT = "downCount";
    public static final String BUYCOUNT = "buyCount";
    public static final String HASBUY = "hasBuy";
    /**
     * The constant name is lower case but the value is a separate column name, replyUrl, distinct
     * from PRGREPLAYURL.
     */
    public static final String replyURL = "replyUrl";
    public static final String COMMENTCOUNT = "commentCount";
    public static final String ANIUGUESTINFOLIST = "aniuGuestInfoList";
    public static final String PROPERTY = "property";
    public static final String PRGNAMESTR = "prgNameStr";
    /**
     * Declared text rather than varchar; SQLite ignores the length in varchar(n), so neither type
     * limits how long a stored string can be.
     */
    public static final String GUESTINFO = "guestinfo";
    public static final String PRICEDESC = "priceDesc";
    public static final String VIPLOOK = "vipLook";
    public static final String ORIGINALPRICE = "originalPrice";
    public static final String PRGDATESTE = "prgDateStr";
    /**
     * Another integer default 0 column, so an insert without it stores 0.
     */
    public static final String CURRENTPRGSCHEDULE = "currentPrgSchedule";
    public static final String PRGSTARTDATETIME = "prgStartDateTime";
    public static final String PRGENDDATETIME = "prgEndDateTime";
    /**
     * Stored as varchar(20) even though the name reads like a count, so it is kept with text
     * affinity and compared as text unless converted.
     */
    public static final String ANIUTRANSCRIPTKPNUMBER = "aniuTranscriptKPnumber";
    /**
     * Shares its name with the ContentBean list that ContentInsertDateComparator reads, but
     * nothing in this file maps one to the other; the column is declared text.
     */
    public static final String ANIUTRANSCRIPTKPLIST = "aniuTranscriptKPlist";
    /**
     * 创建节目单详情
     */
    private static final String SQL_CREATE_TABLE_SCHEDULE_DETAIL = " create table " + TABLE_NAME_SCHEDULE_DETAIL + " (" + ID + " integer  primary key AUTOINCREMENT," + CONTENT_ID + " integer ," + PRODUCTID + " varchar(20),"
            + SCHEDULE_INSERT_TIME + " timestamp ," + PRGID + " integer, " + PRGDATE + " varchar(20)," + PRGSTARTTIME + " timestamp," + PRGENDTIME + " timestamp"
            + "," + PRGACTUALSTARTTIME + " timestamp," + PRGACTUALENDTIME + " timestamp," + PRGSUBJECT + " varchar(20)," + PRGDESCRIPTION + " varchar(50),"
            + PRGREPLAYURL + " varchar(50)," + HOSTIDS + " varchar(50)," + MAINGUESTIDS + " varchar(50)," + GUESTIDS + " varchar(50)," + ISREPLAY + " integer, "
            + ISCLASS + " integer," + COMMEND + " integer," + PRICE + " integer," + MAXAUDIENCE + " integer," + SHOWAUDIENCE + " integter,"
            + INSERTDATE + " varchar(20)," + INSERTUSER + " varchar(50)," + PROMOTIONCODE + " varchar(20)," + PROMOTIONSTARTTIME + " varchar(20),"
            + PROMOTIONENDTIME + " varchar(20)," + ONLYLIVPRG + " integer," + PARENDID + " varchar(20)," + STATUSICNTV + " integer default 0,"
            + VIDEOPLAYFROM + " integer default 0," + PLAYCOUNT + " integer default 0," + TIMESpan + " varchar(20),"
            + ONLIVE + " varchar(20)," + HIDDEN + " integer, " + TSID + " varchar(20)," + PRGNAME + " varchar(20),"
            + COUPONLIMIT + " integer default 0," + SINGEBUG + " integer," + SIMPLEDESCRIPTION + " varchar(20)," + ANIUVIDEOLIST + " varchar(20),"
            + SORT + " integer," + ISAUDITION + " integer ," + DAY + " integer," + HOUR + " integer," + WEIGHT + " varchar(20),"
            + ACTIVATIONSTARTTIME + " varchar(20)," + ACTIVATIONENDTIME + " varchar(20)," + CLASSPARENTID + " varchar(20),"
            + ANIUCLASSVEDIOLIST + " varhar(20)," + AUDITIONJURISDCTION + " integer," + ANIUCCLIVELIST + " varchar(20),"
            + SYCONTENTID + " varchar(20)," + CCCONTENTID + " varchar(20)," + CCNOCODECONTENTID + " varvhar(20)," + COURSELIST + " varvchar(20)," +
            PACKLIST + " varchar(20)," + EXPDATE + " varchar(20)," + NEXTCLASS + " varchar(20)," + UPDATEDATE + " varchar(20)," + UPDATEUSER + " varchar(50)," +
            ISDELETE + " integer default 0," + VIRTUALNUMBER + " integer," + ICON + " varchar(50)," + DETAILICON + " varchar(50)," + PREPALYIAMGE + " varchar(50)," +
            POSTPLAYIMAGE + " varchar(50)," + PREPLAYIMAGEWEP + " varchar(50)," + POSTPAYIMAGEWEP + " varchar(50)," + FOCUS + " integer," + TYPID + " varchar(20)," + TYLIVEID + " varchar(20)," +
            HOSTNAME + " varchar(20)," + GUSETNAMES + " varchar(20)," + TEACHER + " varchar(20)," + ANIUCCROOM + " varchar(20)," + LABELMAP + " varchar(20)," + COLLECTCOUNT + " integer default 0," +
            UPCOUNT + " integer default 0," + DOWNCOUNT + " integer default 0," + BUYCOUNT + " integer default 0," + HASBUY + " integer default 0," + replyURL + " varchar(50)," + COMMENTCOUNT + " integer default 0," +
            ANIUGUESTINFOLIST + " varchar(20)," + PROPERTY + " integer," + PRGNAMESTR + " varchar(20)," + GUESTINFO + " text," + PRICEDESC + " varchar(20)," + VIPLOOK + " integer default 0," +
            ORIGINALPRICE + " integer," + PRGDATESTE + " varchar(255)," + CURRENTPRGSCHEDULE + " integer default 0," + PRGSTARTDATETIME + " varchar(20)," + PRGENDDATETIME + " varchar(20)," +
            ANIUTRANSCRIPTKPNUMBER + " varchar(20), " + ANIUTRANSCRIPTKPLIST + " text" + ")";

}
