/*
 * Opens one shared SQLite file, stock.db, at version 1 and defines the self_stock table that
 * StockDBUtil reads and writes through the column-name constants below. getInstance hands out a
 * single process-wide helper. onCreate builds the table when the file does not exist yet, and
 * onUpgrade does nothing, so a later version number would leave the existing table unchanged. The
 * unique constraint on code and aniuuid makes a second row for the same stock and user fail to
 * insert.
 */
package tv.aniu.dzlc.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StockDataBaseHelper extends SQLiteOpenHelper {
    /**
     * Created lazily by getInstance and never reset in this class. StockDBUtil closes it after
     * each use, and SQLiteOpenHelper reopens the database on the next request.
     */
    private static StockDataBaseHelper instance;
    private static final String DATABASE_NAME = "stock.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which is empty here.
     */
    private static final int DATABASE_VERSION = 1;

    public StockDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    /**
     * Synchronized so two threads cannot each build an instance. Only the context from the first
     * call is kept; later contexts are ignored.
     */
    public static synchronized StockDataBaseHelper getInstance(Context context) {
        if(instance == null) {
            instance = new StockDataBaseHelper(context);
        }
        return instance;
    }

    public static final String TABLE_NAME_SELF_STOCK = "self_stock";
    /**
     * Row id assigned by SQLite. insertSelfStock counts its inserts from the id that insert
     * returns.
     */
    public static final String STOCK_ID = "id";
    public static final String STOCK_ANIUUID = "aniuuid";
    /**
     * sync_status defaults to 0 and sync_time to the local insert time. insertSelfStock leaves
     * both to these defaults.
     */
    public static final String STOCK_SYNC_STATUS = "sync_status";
    public static final String STOCK_SYNC_TIME = "sync_time";
    /**
     * Defaults to 1 on insert. querySelfStock returns only rows where it is 1, and
     * updateSelfStockStatus changes it.
     */
    public static final String STOCK_IS_SELF_STOCK = "is_self_stock";

    public static final String STOCK_CODE = "code";
    public static final String STOCK_HSL = "hsl";
    public static final String STOCK_SYL = "syl";
    public static final String STOCK_ZDE = "zde";
    public static final String STOCK_ZSZ_STRING = "zsz_string";
    public static final String STOCK_CJE = "cje";
    public static final String STOCK_CJL = "cjl";
    public static final String STOCK_EXCHANGE_CODE = "exchange_code";
    public static final String STOCK_INDUSTRY_NAME = "industry_name";
    public static final String STOCK_MARKET = "market";
    public static final String STOCK_NAME = "name";
    public static final String STOCK_PY_CODE = "py_code";
    public static final String STOCK_SUSPENSION_FLAG = "suspension_flag";
    public static final String STOCK_CPRICE = "c_price";
    public static final String STOCK_FLAG = "flag";
    public static final String STOCK_GAP_PRICE = "gap_price";
    public static final String STOCK_HIGH = "high";
    public static final String STOCK_LOW = "low";
    public static final String STOCK_PRE_CLOSE = "pre_close";
    public static final String STOCK_REAL_PRICE = "real_price";
    public static final String STOCK_RATIO = "ratio";
    public static final String STOCK_S_OPEN = "sopen";
    public static final String STOCK_TURNOVER = "turnover";
    public static final String STOCK_TINSTRUMENT_THEME = "tinstrument_theme";
    public static final String STOCK_VOLUME = "volume";
    // 预留字段 
    public static final String STOCK_EXTRA1 = "extra1";
    public static final String STOCK_EXTRA2 = "extra2";
    public static final String STOCK_EXTRA3 = "extra3";
    public static final String STOCK_EXTRA4 = "extra4";
    public static final String STOCK_EXTRA5 = "extra5";

    /**
     * Most prices and counts are declared varchar. queryCursor converts them back with getInt or
     * getDouble where the bean field is numeric. tinstrument_theme holds JSON text.
     */
    public static final String SQL_CREATE_TABLE_STOCK = "create table "+TABLE_NAME_SELF_STOCK+" (" +
            STOCK_ID +" integer primary key autoincrement,"+
            STOCK_ANIUUID + " varchar(20),"+
            STOCK_SYNC_STATUS + " integer default 0,"+
            STOCK_SYNC_TIME + " timestamp not null default (datetime('now','localtime')),"+
            STOCK_IS_SELF_STOCK + " integer default 1,"+

            STOCK_CODE + " varchar(10),"+
            STOCK_HSL + " varchar(20),"+
            STOCK_SYL + " varchar(20),"+
            STOCK_ZDE + " varchar(20),"+
            STOCK_ZSZ_STRING + " varchar(50),"+
            STOCK_CJE + " varchar(20),"+
            STOCK_CJL + " varchar(20),"+
            STOCK_EXCHANGE_CODE + " varchar(20),"+
            STOCK_INDUSTRY_NAME + " varchar(50),"+
            STOCK_MARKET + " integer,"+
            STOCK_NAME + " varchar(50),"+
            STOCK_PY_CODE + " varchar(20),"+
            STOCK_SUSPENSION_FLAG + " integer,"+
            STOCK_CPRICE + " varchar(20),"+
            STOCK_FLAG + " integer,"+
            STOCK_GAP_PRICE + " varchar(20),"+
            STOCK_HIGH + " varchar(20),"+
            STOCK_LOW + " varchar(20),"+
            STOCK_PRE_CLOSE + " varchar(20),"+
            STOCK_REAL_PRICE + " varchar(20),"+
            STOCK_RATIO + " varchar(20),"+
            STOCK_S_OPEN + " varchar(20),"+
            STOCK_TURNOVER + " varchar(20),"+
            STOCK_TINSTRUMENT_THEME + " text,"+
            STOCK_VOLUME + " varchar(20),"+


            STOCK_EXTRA1 + " varchar(50),"+
            STOCK_EXTRA2 + " varchar(50),"+
            STOCK_EXTRA3 + " varchar(50),"+
            STOCK_EXTRA4 + " varchar(50),"+
            STOCK_EXTRA5 + " varchar(50),"+
            "constraint unique_self_stock unique ("+STOCK_CODE+","+ STOCK_ANIUUID +"))";



    @Override

    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when stock.db does not exist yet, and creates the single table.
        sqLiteDatabase.execSQL(SQL_CREATE_TABLE_STOCK);

    }

    @Override

    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
