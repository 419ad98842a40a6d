/*
 * Defines the schema of a local SQLite database file with four tables (content, guest, expert
 * category and ad material) and hands out one shared helper for it. Android's SQLiteOpenHelper
 * runs onCreate the first time the file is opened, and runs onUpgrade when the stored version is
 * lower than DB_VERSION. The public column-name constants are the same strings the CREATE TABLE
 * statements are built from. Callers that use them for queries and ContentValues will therefore
 * match the schema. Any version change drops all four tables and recreates them, so every cached
 * row is lost.
 */
package tv.aniu.dzlc.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens lazily: neither getInstance nor the constructor touches the file. Creation or upgrade
 * happens on the first getReadableDatabase or getWritableDatabase call.
 */
public class ContentDataBaseHelper extends SQLiteOpenHelper
{
	/**
	 * A bare file name, so SQLiteOpenHelper places it in the app's private databases directory.
	 */
	private static final String DATABASE_NAME = "content.db";
	/**
	 * Raising this makes the next open on an existing install run onUpgrade, which wipes all four
	 * tables. Lowering it makes opening fail, because the default onDowngrade of SQLiteOpenHelper
	 * throws and it is not overridden here.
	 */
	private static final int DB_VERSION = 4;
	/**
	 * Set once by the first getInstance call. The Context passed on later calls is ignored.
	 */
	private static ContentDataBaseHelper instance;
	
	/**
	 * Table names are used by both the drop statements in onUpgrade and the create statements, so
	 * renaming one here keeps both in step.
	 */
	public static final String TABLE_NAME_CONTENT = "content";
	public static final String TABLE_NAME_GUEST = "guest";
	public static final String TABLE_NAME_EXPERT_CATEGORY = "expert_category";
	public static final String TABLE_NAME_MATERIAL = "aniu_ad_material";
	

	/**
	 * Local row id assigned by SQLite. It is distinct from content_id, which comes with the
	 * record.
	 */
	public static final String CONTENT_ID="id";//主键
	/**
	 * Together with c_type this forms the unique_content constraint. The same content_id can
	 * appear once per c_type, and a second insert of an existing pair is rejected unless the
	 * caller uses a replacing or ignoring conflict algorithm.
	 */
	public static final String CONTENT_CONTENT_ID="content_id";//业务类型ID
	public static final String CONTENT_PRODUCT_ID="product_id";

	/**
	 * Defaults to 0 when omitted, so rows inserted without a type all share c_type 0 in the unique
	 * pair.
	 */
	public static final String CONTENT_C_TYPE="c_type";//业务类型
	public static final String CONTENT_SUB_TYPE="sub_type";//子类型
	public static final String CONTENT_S_PARENT_ID="s_parent_id";//父主题分类型ID
	public static final String CONTENT_C_PARENT_ID="c_parent_id";//子主题分类ID,例如竞价吧中学习分类的ID
	public static final String CONTENT_PRG_LIST_ID="prg_list_id";
	public static final String CONTENT_PRG_ID="prg_id";
	public static final String CONTENT_SUB_USER_ID="sub_user_id";//发起人ID
	public static final String CONTENT_SUB_USER_NICKNAME="sub_user_nickname";//发起人昵称
	public static final String CONTENT_SUB_USER_THUMB="sub_user_thumb";//发起人头像
	public static final String CONTENT_SUB_USER_TYPE="sub_user_type";
	public static final String CONTENT_TITLE="title";//主题
	public static final String CONTENT_CONTENT="content";//内容
	public static final String CONTENT_SUBJECT="subject";//标题
	public static final String CONTENT_REFUSE_MEMO="refuse_memo";//审核不通过的原因
	public static final String CONTENT_ACCESS="access";//权限 0:游客，1：注册用户，2付费用户
	public static final String CONTENT_BLOG_TYPE="blog_type";//空中博客分类
	public static final String CONTENT_READ_COUNT="read_count";//阅读量
	public static final String CONTENT_COMMENT_COUNT="comment_count";//评论数
	public static final String CONTENT_COMMEND="commend";//是否推荐
	/**
	 * The flag values are powers of two, so they combine by sum. For example, a pinned new post is
	 * 1 + 4 = 5, and 5 & 4 != 0 tests for "new". The column is declared text, so the value must be
	 * parsed before bit tests.
	 */
	public static final String CONTENT_ICON="icon";//图标标志位，例如新帖、置顶、精品、暖贴等（0:无任何标志， 1：置顶， 2：精品，4：新帖，8：暖贴）
	public static final String CONTENT_IS_BLOG="is_blog";//是否使用空中博客
	public static final String CONTENT_IS_DELETE="is_delete";//是否删除 0表示未删除 1表示已删除
	public static final String CONTENT_PRICE="price";//当前价格
	public static final String CONTENT_ORIGINAL_PRICE="original_price";//原价格
	public static final String CONTENT_USER_AUTH="user_auth";//是否显示自己为当前用户的帖子
	public static final String CONTENT_QUALIFICATION="qualification";//发表资格
	public static final String CONTENT_CLOSE_COMMENT="close_comment";//关闭评论 0表示未关闭 1表示关闭
	public static final String CONTENT_STATUS="status";//帖子状态
	public static final String CONTENT_CATEGORY="category";//帖子分类
	public static final String CONTENT_BUY_COUNT="buy_count";//购买人数
	public static final String CONTENT_KEYWORDSTR="keywordstr";//关键字列表(字符串形式) 例如："港股,AH股"
	public static final String CONTENT_STOCKKEYWORD="stockkeyword";//股票列表(字符串形式) 例如："[{"stock_code":"000045","stock_name":"深纺织A"}]"
	public static final String CONTENT_V_MODULE="v_module";
	public static final String CONTENT_C_TAG="c_tag";
	public static final String CONTENT_SORT="sort";//分类排序
	public static final String CONTENT_VIRTUAL_NUMBER="virtual_number";//是否关注
	public static final String CONTENT_TOPTS="topts";//贴子顶置时间
	public static final String CONTENT_PASS="pass";//1代表游客试看  0未知
	public static final String CONTENT_AFSUM="afsum";
	public static final String CONTENT_TSCHARGELIST="ts_chargeList";//该用户列入风险观察名单消息列表(json)
	public static final String CONTENT_TY_CONTENT_ID="ty_content_id";
	public static final String CONTENT_SY_CONTENT_ID="sy_content_id";
	public static final String CONTENT_CC_CONTENT_ID="cc_content_id";
	public static final String CONTENT_CC_NOCODE_CONTENT_ID="cc_no_code_content_id";
	public static final String CONTENT_PLAY_COUNT="play_count";//直播、课程播放数
	public static final String CONTENT_TIME_SPAN="time_span";//时间字符串，用于直播，记录直播起止时间
	public static final String CONTENT_HOST_ID="host_id";//主持人id，用于直播
	public static final String CONTENT_GUEST_ID="guest_ids";//嘉宾id列表，用于直播
	public static final String CONTENT_LABEL_ID="label_id";//标签id，用于直播
	public static final String CONTENT_PRG_START_TIME="prg_start_time";//开始时间，用于直播
	public static final String CONTENT_PRG_END_TIME="prg_end_time";//结束时间，用于直播
	public static final String CONTENT_MAX_AUDIENCE="max_audience";//最大听课人数，用于直播
	public static final String CONTENT_SHOW_AUDIENCE="show_audience";//页面显示在听课人数，用于直播
	public static final String CONTENT_PRAISE_RATE="praise_rate";//师生互动点赞率，用于直播
	public static final String CONTENT_UP_COUNT="up_count";//点赞数
	public static final String CONTENT_DOWN_COUNT="down_count";//点踩数
	public static final String CONTENT_ANIUUID="aniuuid";//牛人唯一标识
	public static final String CONTENT_TOTAL="total";//课程列表总数
	public static final String CONTENT_USER_LEVEL="user_level";//用户级别
	public static final String CONTENT_COLLECTED="collected";//是否已添加自选，0表示未添加，1表示已添加
	public static final String CONTENT_HAS_BUY="has_buy";//是否以购买
	public static final String CONTENT_MAIN_TYPE="main_type";//信息流类型
	public static final String CONTENT_PRIORITY="priority";//优先级
	/**
	 * Defaults to 0, so newly inserted rows count as not yet shown until a caller sets 1.
	 */
	public static final String CONTENT_HAS_SHOW="has_show";//信息流记录是否已经展现，0未展现，1已展现
	public static final String CONTENT_IMG_URLS="img_urls";//信息流图片地址 
	
	//帖子表专用
	public static final String CONTENT_INSERT_TIME="insert_time";//插入时间（客户端）
	/**
	 * Defaults to 1 in the schema when an insert leaves it out.
	 */
	public static final String CONTENT_SYNC_STATUS="sync_status";//同步状态
	/**
	 * Like insert_time, this is not null with a local-time default. An explicit null in
	 * ContentValues is rejected, while omitting the column fills in the current local time.
	 */
	public static final String CONTENT_SYNC_TIME="sync_time";//同步时间
	public static final String CONTENT_REPLY_URL="reply_url";//跳转链接()
	public static final String CONTENT_REPLY_TIME="reply_time";//回复时间
	/**
	 * Declared timestamp with no default, unlike the material table's update_time, so it stays
	 * null unless set.
	 */
	public static final String CONTENT_UPDATE_TIME="update_time";//实体下线时间,所有实体的下线通用时间字段和结束时间字段
	
	public static final String CONTENT_KEYWORD_INFO_LIST="keyword_info_list";//关键字列表
	public static final String CONTENT_LABELMAP="labelMap";//课程、精彩回放、牛派直播Map
	public static final String CONTENT_COURSELIST="courseList";//精彩回放、牛派直播Map()
	public static final String CONTENT_ANIUGUESTINFOLIST="aniuGuestInfoList";//嘉宾列表(json)
	public static final String CONTENT_ANIU_GUEST_ID_LIST="aniu_guest_id_list";//嘉宾列表
	public static final String CONTENT_COURSE_ID_LIST="course_id_list";//课程列表(相关课程)
	
	//扩展字段
	public static final String CONTENT_TYPE1="type1";
	/**
	 * These generic columns, type1–type5 as integer, e_str1–e_str5 as text and e_int1–e_int5 as
	 * integer, are all present in the content table with no defaults.
	 */
	public static final String CONTENT_TYPE2="type2";
	public static final String CONTENT_TYPE3="type3";
	public static final String CONTENT_TYPE4="type4";
	public static final String CONTENT_TYPE5="type5";
	public static final String CONTENT_E_STR1="e_str1";
	public static final String CONTENT_E_STR2="e_str2";
	public static final String CONTENT_E_STR3="e_str3";
	public static final String CONTENT_E_STR4="e_str4";
	public static final String CONTENT_E_STR5="e_str5";
	public static final String CONTENT_E_INT1="e_int1";
	public static final String CONTENT_E_INT2="e_int2";
	public static final String CONTENT_E_INT3="e_int3";
	public static final String CONTENT_E_INT4="e_int4";
	public static final String CONTENT_E_INT5="e_int5";
	
	//Guest表专用
	public static final String GUEST_ID = "id";
	/**
	 * Unique, so a second guest row with the same uid fails to insert. Several rows may still have
	 * a null uid, since SQLite treats nulls as distinct.
	 */
	public static final String GUEST_UID = "uid";
	public static final String GUEST_JSONSTR = "json_str";
	public static final String GUEST_NAME = "name";
	public static final String GUEST_SUB_TITLE = "sub_title";
	public static final String GUEST_DESC = "guest_desc";
	public static final String GUEST_SMALL_FACE = "small_face";
	public static final String GUEST_BIG_FACE = "big_face";
	/**
	 * Also unique, independently of uid, so a row can conflict on either column.
	 */
	public static final String GUEST_ANIUUID = "aniuuid";
	
	//牛人分类信息表专用
	public static final String EXPERT_CATEGORY_ID = "id";
	public static final String EXPERT_CATEGORY_UID = "uid";
	/**
	 * Declared text, so any count stored here comes back as a string and must be parsed to do
	 * arithmetic.
	 */
	public static final String EXPERT_CATEGORY_COUNT = "count";
	
	//首页视频广告素材表
	public static final String MATERIAL_ID = "id";
	public static final String MATERIAL_AD_ID = "ad_id";
	public static final String MATERIAL_NAME = "name";
	public static final String MATERIAL_TYPE = "type";
	public static final String MATERIAL_WIDTH = "width";
	/**
	 * Column name spelled as given; queries must use this exact string.
	 */
	public static final String MATERIAL_HIGHT = "hight";
	public static final String MATERIAL_URL = "url";
	public static final String MATERIAL_ENABLE = "enable";
	public static final String MATERIAL_GRADE = "grade";
	public static final String MATERIAL_HREF_URL = "href_url";
	public static final String MATERIAL_HREF_URL_TYPE = "href_url_type";
	public static final String MATERIAL_TY_HREF_URL = "ty_href_url";
	public static final String MATERIAL_CREATE_TIME = "create_time";
	public static final String MATERIAL_CREATE_USER = "create_user";
	public static final String MATERIAL_UPDATE_TIME = "update_time";
	public static final String MATERIAL_UPDATE_USER = "update_user";
	/**
	 * Holds a path to a locally cached image, as opposed to url, which is the remote source.
	 */
	public static final String MATERIAL_IMG_CACHE_ADDRESS = "img_cache_address";
	/**
	 * Begin and end times are stored as varchar, so SQL comparisons on them are text comparisons.
	 * These only order correctly when every value uses the same zero-padded format.
	 */
	public static final String MATERIAL_BEGIN_TIME = "begin_time";
	public static final String MATERIAL_END_TIME = "end_time";
	public static final String MATERIAL_PRIORITY = "priority";
	
	
	
	/**
	 * Synchronized, so two threads racing on the first call still share one helper and one
	 * underlying connection pool.
	 */
	public static synchronized ContentDataBaseHelper getInstance(Context context)
	{
		if(instance == null)
		{
			instance = new ContentDataBaseHelper(context);
		}
		return instance;
	}
	/**
	 * Public, so code can also build a separate helper that bypasses the shared instance. Each
	 * helper opens its own connection to the same file.
	 */
	public ContentDataBaseHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DB_VERSION);
	}

	/**
	 * Runs only when the database file does not yet exist, inside a transaction managed by
	 * SQLiteOpenHelper. If any statement throws, none of the tables are kept. There are no foreign
	 * keys, so the order of the four statements does not matter.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(SQL_CREATE_TABLE_CONTENT);
		db.execSQL(SQL_CREATE_TABLE_GUEST);
		db.execSQL(SQL_CREATE_TABLE_EXPERT_CATEGORY);
		db.execSQL(SQL_CREATE_TABLE_MATERIAL);
	}

	/**
	 * Ignores oldVersion and newVersion and always does a full drop and recreate. Every upgrade
	 * path ends with the same empty schema, and all rows, including sync state and cached ad
	 * material, are discarded.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// "if exists" lets this succeed even when an older database never had one of these tables.
		db.execSQL("drop table if exists "+ TABLE_NAME_CONTENT);
		db.execSQL("drop table if exists "+ TABLE_NAME_GUEST);
		db.execSQL("drop table if exists "+ TABLE_NAME_EXPERT_CATEGORY);
		db.execSQL("drop table if exists "+ TABLE_NAME_MATERIAL);
		
		
		// Recreating from the same constants as onCreate keeps fresh installs and upgraded
		// installs on identical schemas.
		db.execSQL(SQL_CREATE_TABLE_CONTENT);//create content struct
		db.execSQL(SQL_CREATE_TABLE_GUEST);//create guest struct
		db.execSQL(SQL_CREATE_TABLE_EXPERT_CATEGORY); // create expert category struct
		db.execSQL(SQL_CREATE_TABLE_MATERIAL); // create ad material struct
	}

	/**
	 * Every piece is a compile-time constant, so Java inlines the whole string and declaring it
	 * after the methods is fine. SQLite applies type affinity and does not enforce lengths:
	 * varchar(100) becomes TEXT, float becomes REAL, and timestamp becomes NUMERIC.
	 * datetime('now','localtime') stores device local time as text in the form 'YYYY-MM-DD
	 * HH:MM:SS'.
	 */
	public static final String SQL_CREATE_TABLE_CONTENT = "create table " + TABLE_NAME_CONTENT
			+ " (" 
			+ CONTENT_ID +" integer primary key autoincrement,"
			+ CONTENT_INSERT_TIME+ " timestamp not null default (datetime('now','localtime')),"
			+ CONTENT_SYNC_STATUS+ " integer default 1,"
			+ CONTENT_SYNC_TIME + " timestamp not null default (datetime('now','localtime')),"
			+ CONTENT_MAIN_TYPE + " integer default 0,"
			+ CONTENT_C_TYPE+" integer default 0,"
			+ CONTENT_CONTENT_ID+ " integer,"
			+ CONTENT_PRODUCT_ID+ " varchar(50),"
			+ CONTENT_S_PARENT_ID+" integer,"
			+ CONTENT_C_PARENT_ID +" integer,"
			+ CONTENT_TITLE+" text,"
			+ CONTENT_PRG_LIST_ID + " integer,"
			+ CONTENT_PRG_ID + " integer,"
			+ CONTENT_CONTENT+" text,"
			+ CONTENT_SUBJECT+" text,"
			+ CONTENT_SUB_USER_ID +" integer,"
			+ CONTENT_SUB_USER_NICKNAME +" varchar(100),"
			+ CONTENT_SUB_USER_THUMB+" varchar(200),"
			+ CONTENT_SUB_USER_TYPE+ " integer,"
			+ CONTENT_SUB_TYPE+ " integer,"
			+ CONTENT_ACCESS+" integer,"
			+ CONTENT_BLOG_TYPE+" integer,"
			+ CONTENT_IS_BLOG+" integer,"
			+ CONTENT_READ_COUNT+" integer,"
			+ CONTENT_COMMENT_COUNT+" integer,"
			+ CONTENT_IS_DELETE+" integer,"
			+ CONTENT_PRICE+" float,"
			+ CONTENT_ORIGINAL_PRICE+" float,"
			+ CONTENT_USER_AUTH+" integer,"
			+ CONTENT_QUALIFICATION+" integer,"
			+ CONTENT_CLOSE_COMMENT+" integer,"
			+ CONTENT_STATUS+" integer,"
			+ CONTENT_CATEGORY+" varchar(100),"
			+ CONTENT_TOPTS+" integer,"
			+ CONTENT_ICON+" text,"
			+ CONTENT_REFUSE_MEMO+" text,"
			+ CONTENT_KEYWORDSTR+" text,"
			+ CONTENT_STOCKKEYWORD+" text,"
			+ CONTENT_V_MODULE+" varchar(200),"
			+ CONTENT_C_TAG+" text,"
			+ CONTENT_COMMEND+" integer,"
			+ CONTENT_BUY_COUNT+" integer,"
			+ CONTENT_UPDATE_TIME+" timestamp,"
			+ CONTENT_REPLY_URL+" varchar(200),"
			+ CONTENT_REPLY_TIME+" varchar(50),"
			+ CONTENT_SORT+" integer,"
			+ CONTENT_VIRTUAL_NUMBER+" integer,"
			+ CONTENT_PASS+" integer,"
			+ CONTENT_AFSUM+" integer,"
			
			+ CONTENT_TSCHARGELIST +" text,"
			+ CONTENT_TY_CONTENT_ID +" varchar(100),"
			+ CONTENT_SY_CONTENT_ID + " varchar(100),"
			+ CONTENT_CC_CONTENT_ID + " varchar(100),"
			+ CONTENT_CC_NOCODE_CONTENT_ID + " varchar(100),"
			+ CONTENT_PLAY_COUNT + " integer,"
			+ CONTENT_TIME_SPAN + " varchar(50),"
			+ CONTENT_HOST_ID + " varchar(100),"
			+ CONTENT_GUEST_ID + " varchar(200),"
			+ CONTENT_LABEL_ID + " integer,"
			+ CONTENT_PRG_START_TIME + " varchar(50),"
			+ CONTENT_PRG_END_TIME + " varchar(50),"
			+ CONTENT_MAX_AUDIENCE + " integer,"
			+ CONTENT_SHOW_AUDIENCE + " integer,"
			+ CONTENT_PRAISE_RATE + " varchar(50),"
			+ CONTENT_UP_COUNT + " integer,"
			+ CONTENT_DOWN_COUNT + " integer,"
			+ CONTENT_ANIUUID + " varchar(50),"
			+ CONTENT_TOTAL + " integer,"
			+ CONTENT_USER_LEVEL + " integer,"
			+ CONTENT_COLLECTED + " integer,"
			+ CONTENT_HAS_BUY + " integer,"
			+ CONTENT_KEYWORD_INFO_LIST + " text,"
			+ CONTENT_LABELMAP + " text," 
			+ CONTENT_COURSELIST + " text,"
			+ CONTENT_ANIUGUESTINFOLIST + " text,"
			+ CONTENT_ANIU_GUEST_ID_LIST + " text,"
			+ CONTENT_COURSE_ID_LIST + " text,"
			+ CONTENT_PRIORITY + " float,"
			+ CONTENT_HAS_SHOW + " integer default 0,"
			+ CONTENT_IMG_URLS + " text,"
			+ CONTENT_TYPE1+ " integer,"
			+ CONTENT_TYPE2+" integer,"
			+ CONTENT_TYPE3+" integer,"
			+ CONTENT_TYPE4+" integer,"
			+ CONTENT_TYPE5+" integer,"
			+ CONTENT_E_STR1+" text,"
			+ CONTENT_E_STR2+" text,"
			+ CONTENT_E_STR3+" text,"
			+ CONTENT_E_STR4+" text,"
			+ CONTENT_E_STR5+" text,"
			+ CONTENT_E_INT1+" integer,"
			+ CONTENT_E_INT2+" integer,"
			+ CONTENT_E_INT3+" integer,"
			+ CONTENT_E_INT4+" integer,"
			+ CONTENT_E_INT5+" integer,"
			+ "constraint unique_content unique "
			+ "(" + CONTENT_C_TYPE +","+CONTENT_CONTENT_ID+")"
			+")";

	/**
	 * Both uid and aniuuid carry their own unique constraint. An insert matching an existing row
	 * on either column violates the constraint, and under a replacing conflict algorithm SQLite
	 * deletes each conflicting row before inserting.
	 */
	public static final String SQL_CREATE_TABLE_GUEST = "create table " + TABLE_NAME_GUEST
			+ " (" 
			+ GUEST_ID +" integer primary key autoincrement,"
			+ GUEST_UID+" integer unique,"
			+ GUEST_NAME+" varchar(50),"
			+ GUEST_SUB_TITLE +" text,"
			+ GUEST_DESC+" text,"
			+ GUEST_SMALL_FACE+" varchar(100),"
			+ GUEST_BIG_FACE+" varchar(100),"
			+ GUEST_ANIUUID + " varchar(100) unique"
			+")";
	
	/**
	 * Three columns: local key, unique uid and a text count. With the unique uid, callers can keep
	 * one row per category by replacing on conflict.
	 */
	public static final String SQL_CREATE_TABLE_EXPERT_CATEGORY = "create table " + TABLE_NAME_EXPERT_CATEGORY
			+ " (" 
			+ EXPERT_CATEGORY_ID +" integer primary key autoincrement,"
			+ EXPERT_CATEGORY_UID +" integer unique,"
			+ EXPERT_CATEGORY_COUNT+" text"
			+")";
	
	/**
	 * Most numeric columns default to 0, except enable, which defaults to 1, so a material
	 * inserted without that field counts as enabled. create_time and update_time are not null with
	 * local-time defaults, so leaving them out works, but passing null fails. The final column has
	 * no trailing comma before the closing parenthesis, so any new column must add one.
	 */
	public static final String SQL_CREATE_TABLE_MATERIAL = "create table " + TABLE_NAME_MATERIAL
			+ " (" 
			+ MATERIAL_ID +" integer primary key," // 主键
			+ MATERIAL_NAME +" varchar(255)," // 广告类型的标题名称
			+ MATERIAL_AD_ID +" integer default 0," // 广告ID
			+ MATERIAL_TYPE +" integer default 0," // 是否是视频广告（0：否，1：是，默认为0）
			+ MATERIAL_WIDTH +" integer default 0," // 素材宽
			+ MATERIAL_HIGHT +" integer default 0," // 素材高
			+ MATERIAL_URL+" varchar(255),"// 素材地址
			+ MATERIAL_ENABLE +" integer default 1," // 是否启用
			+ MATERIAL_GRADE +" integer default 0," // 素材类型（0:未知，1:横向视频广告，2:竖向视频广告，3:开机时启动广告图）
			+ MATERIAL_HREF_URL + " varchar(255)," // 跳转地址Url(新增)
			+ MATERIAL_HREF_URL_TYPE + " integer default 0," // 跳转地址类型（0：未知，1url,2直播室,3课程,4文章,5热点专题）
			+ MATERIAL_CREATE_TIME +" timestamp not null default (datetime('now','localtime'))," // 创建时间
			+ MATERIAL_CREATE_USER +" varchar(100)," // 创建人
			+ MATERIAL_UPDATE_TIME +" timestamp not null default (datetime('now','localtime'))," // 更新时间
			+ MATERIAL_UPDATE_USER+" varchar(100)," // 更新人
			+ MATERIAL_TY_HREF_URL + " varchar(255)," // 跳转地址，ty_href_url
			+ MATERIAL_IMG_CACHE_ADDRESS+" varchar(255)," // 本地图片缓存
			+ MATERIAL_BEGIN_TIME + " varchar(100),"  // 广告开始时间
			+ MATERIAL_END_TIME + " varchar(100),"  // 广告结束时间
			+ MATERIAL_PRIORITY + " integer default 0 "  // 优先级
			+")";
}
