/*
 * Stores and reads a per-user list of watched stocks in the local self_stock table, using the
 * database opened through StockDataBaseHelper. Every public method is synchronized on the class.
 * Each one fetches the shared helper, opens a database, runs one statement or loop, and closes
 * both the database and the helper in its finally block. The two static fields are reassigned by
 * each call and only hold the handles of the call in progress. Rows are written by
 * insertSelfStock, listed by querySelfStock through queryCursor, hidden by updateSelfStockStatus,
 * and removed by deleteSelfStock or clearSelfStock.
 */
package tv.aniu.dzlc.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.SelfStockResult;

public class StockDBUtil {

    /**
     * Shared by every method. It is set at the start of each call and closed in that call's
     * finally block, so it only means something during a call. Because all public methods lock the
     * same class object, only one such call runs at a time.
     */
    private static SQLiteDatabase sqLiteDatabase;
    /**
     * Holds the singleton returned by StockDataBaseHelper.getInstance. Closing it in finally
     * closes the database it opened, and the next getWritableDatabase or getReadableDatabase call
     * reopens it.
     */
    private static StockDataBaseHelper dataBaseHelper;

    /**
     * 增加自选股，返回插入的行数
     */
    public static synchronized int insertSelfStock(Context context, String aniuuid, List<SelfStockResult.DataBean> dataBeans) {
        // The result counts accepted rows. Each row SQLite accepts adds one. A row that insert
        // rejects adds nothing, for example a second row with the same code and aniuuid, which the
        // table's unique constraint refuses.
        int statusCode = 0;
        int startIndex = 0;
        int endIndex;
        int resultIndex = 0;
        // The helper is fetched and the database opened on every call because the previous call
        // closed both.
        dataBaseHelper = StockDataBaseHelper.getInstance(context);
        sqLiteDatabase = dataBaseHelper.getWritableDatabase();
        try {
            // An empty list returns 0 and writes nothing. Each element is stored as one row.
            if(dataBeans.size() > 0){
                // Each bean becomes one row tagged with aniuuid. is_self_stock and sync_time are
                // not set, so the table defaults apply (1 and the current local time), which makes
                // the new row visible to querySelfStock.
                for (SelfStockResult.DataBean dataBean : dataBeans) {
                // Reset for each row, so a rejected insert keeps startIndex at 0 and cannot reuse
                // the previous row's id in the count below.
                startIndex = 0;
                ContentValues cv = new ContentValues();
                cv.put(StockDataBaseHelper.STOCK_ANIUUID, aniuuid);
                cv.put(StockDataBaseHelper.STOCK_CODE, dataBean.code);
                cv.put(StockDataBaseHelper.STOCK_HSL, dataBean.hsl);
                cv.put(StockDataBaseHelper.STOCK_SYL, dataBean.syl);
                cv.put(StockDataBaseHelper.STOCK_ZDE, dataBean.zde);
                cv.put(StockDataBaseHelper.STOCK_ZSZ_STRING, dataBean.zszString);
                cv.put(StockDataBaseHelper.STOCK_CJE, dataBean.cje);
                cv.put(StockDataBaseHelper.STOCK_CJL, dataBean.cjl);
                cv.put(StockDataBaseHelper.STOCK_EXCHANGE_CODE, dataBean.exchangeCode);
                cv.put(StockDataBaseHelper.STOCK_INDUSTRY_NAME, dataBean.industryName);
                cv.put(StockDataBaseHelper.STOCK_MARKET, dataBean.market);
                cv.put(StockDataBaseHelper.STOCK_NAME, dataBean.name);
                cv.put(StockDataBaseHelper.STOCK_PY_CODE, dataBean.pyCode);
                cv.put(StockDataBaseHelper.STOCK_SUSPENSION_FLAG, dataBean.suspensionFlag);

                // A null tFastStockData throws here. The catch turns that into a return of 0, and
                // this row is not inserted.
                cv.put(StockDataBaseHelper.STOCK_CPRICE, dataBean.tFastStockData.cPrice);
                cv.put(StockDataBaseHelper.STOCK_FLAG, dataBean.tFastStockData.flag);
                cv.put(StockDataBaseHelper.STOCK_GAP_PRICE, dataBean.tFastStockData.gapPrice);
                cv.put(StockDataBaseHelper.STOCK_HIGH, dataBean.tFastStockData.high);
                cv.put(StockDataBaseHelper.STOCK_LOW, dataBean.tFastStockData.low);
                cv.put(StockDataBaseHelper.STOCK_PRE_CLOSE, dataBean.tFastStockData.preClose);
                cv.put(StockDataBaseHelper.STOCK_REAL_PRICE, dataBean.tFastStockData.realPrice);
                cv.put(StockDataBaseHelper.STOCK_RATIO, dataBean.tFastStockData.ratio);
                cv.put(StockDataBaseHelper.STOCK_S_OPEN, dataBean.tFastStockData.sOpen);
                cv.put(StockDataBaseHelper.STOCK_TURNOVER, dataBean.tFastStockData.turnover);
                cv.put(StockDataBaseHelper.STOCK_VOLUME, dataBean.tFastStockData.volume);
                // The theme object is stored as JSON text, and queryCursor parses it back into the
                // same bean type.
                cv.put(StockDataBaseHelper.STOCK_TINSTRUMENT_THEME, JSONObject.toJSONString(dataBean.tinstrumentTheme));
                // SQLiteDatabase.insert reports a constraint or other SQL error by returning -1
                // instead of throwing, so that case reaches the branches below rather than the
                // catch.
                resultIndex = (int) sqLiteDatabase.insert(StockDataBaseHelper.TABLE_NAME_SELF_STOCK, null, cv);
                
                if (resultIndex != -1) { //插入成功
                    endIndex = resultIndex;
                } else {//插入失败
                    endIndex = -1;
                }
                // A returned row id of 0 leaves startIndex at 0 and endIndex at 0, which still
                // adds 1 to the count.
                if (resultIndex != 0 && resultIndex != -1) { //插入成功且行号有效
                    startIndex = resultIndex;
                }
                // Example: row id 7 gives endIndex 7 and startIndex 7, so the count grows by 1. A
                // rejected insert adds -1 - 0 + 1 = 0.
                statusCode += endIndex - startIndex + 1;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception replaces whatever count had built up so far with 0.
            statusCode = 0;
        } finally {
            // The database is closed before the helper that owns it.
            if (sqLiteDatabase != null) sqLiteDatabase.close();
            if (dataBaseHelper != null) {
                dataBaseHelper.close();
            }
        }
        return statusCode;
    }

    /**
     * 查询自选股
     */
    public static synchronized List<SelfStockResult.DataBean> querySelfStock(Context context, String aniuuid) {
        List<SelfStockResult.DataBean> dataBeanList;
        // Returns this aniuuid's rows whose is_self_stock is 1. The result is an empty list when
        // none match and null when the query throws.
        dataBaseHelper = StockDataBaseHelper.getInstance(context);
        sqLiteDatabase = dataBaseHelper.getReadableDatabase();

        try {
            String sql = "select * from " + StockDataBaseHelper.TABLE_NAME_SELF_STOCK + " where " + StockDataBaseHelper.STOCK_ANIUUID
                    + "=? and " + StockDataBaseHelper.STOCK_IS_SELF_STOCK + "=?";
            // The flag is bound as the text "1". SQLite applies the column's integer affinity
            // before comparing, so it matches rows stored with the integer 1.
            Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{aniuuid, 1 + ""});
            // The inner finally closes the cursor once queryCursor has read it, before the outer
            // finally closes the database.
            try {
                dataBeanList = queryCursor(cursor);
            } finally {
                cursor.close();
            }
            return dataBeanList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (sqLiteDatabase != null) sqLiteDatabase.close();
            if (dataBaseHelper != null) {
                dataBaseHelper.close();
            }

        }
    }

    /**
     * 修改自选股状态：可作为取消自选
     */
    public static synchronized boolean updateSelfStockStatus(Context context, String aniuuid, String code, int market, int isSelfStock) {
        // Sets is_self_stock on the row that matches aniuuid, code and market. Any value other
        // than 1 drops the row from querySelfStock without deleting it. Returns true whenever
        // execSQL does not throw, even when no row matched.
        dataBaseHelper = StockDataBaseHelper.getInstance(context);
        sqLiteDatabase = dataBaseHelper.getWritableDatabase();
        try {
            String sql = "update " + StockDataBaseHelper.TABLE_NAME_SELF_STOCK + " set " + StockDataBaseHelper.STOCK_IS_SELF_STOCK + "=? where "
                    + StockDataBaseHelper.STOCK_ANIUUID + "=? and " + StockDataBaseHelper.STOCK_CODE + "=? and "
                    + StockDataBaseHelper.STOCK_MARKET + "=?";

            // The bind values must follow the placeholder order: the new flag first, then aniuuid,
            // code and market.
            sqLiteDatabase.execSQL(sql, new Object[]{isSelfStock, aniuuid, code, market});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteDatabase != null) sqLiteDatabase.close();
            if (dataBaseHelper != null) {
                dataBaseHelper.close();
            }
        }
    }

    /**
     * 删除同一aniuuid下的自选股
     */
    public static synchronized boolean deleteSelfStock(Context context, String aniuuid) {
        // Removes every row of this aniuuid whatever its is_self_stock value, so rows hidden by
        // updateSelfStockStatus are removed too. Returns true unless execSQL throws.
        dataBaseHelper = StockDataBaseHelper.getInstance(context);
        sqLiteDatabase = dataBaseHelper.getWritableDatabase();
        try {
            String sql = "delete from " + StockDataBaseHelper.TABLE_NAME_SELF_STOCK + " where " + StockDataBaseHelper.STOCK_ANIUUID + "=?";
            sqLiteDatabase.execSQL(sql, new String[]{aniuuid});
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteDatabase != null) sqLiteDatabase.close();
            if (dataBaseHelper != null) {
                dataBaseHelper.close();
            }
        }
    }

    /**
     * 删除所有本地的自选股票
     */
    public static synchronized boolean clearSelfStock(Context context) {
        // Deletes the rows of every aniuuid. The table itself and its autoincrement counter
        // remain.
        dataBaseHelper = StockDataBaseHelper.getInstance(context);
        sqLiteDatabase = dataBaseHelper.getWritableDatabase();
        try {
            String sql = "delete from " + StockDataBaseHelper.TABLE_NAME_SELF_STOCK;
            sqLiteDatabase.execSQL(sql);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (sqLiteDatabase != null) sqLiteDatabase.close();
            if (dataBaseHelper != null) {
                dataBaseHelper.close();
            }
        }
    }

    /**
     * 数据转换为beans
     */
    private static List<SelfStockResult.DataBean> queryCursor(Cursor cursor) {
        // Builds one bean per row, starting before the first row as a fresh rawQuery cursor does,
        // so an empty result gives an empty list. Column indexes are looked up by name, which
        // relies on select * returning the columns declared in StockDataBaseHelper.
        List<SelfStockResult.DataBean> dataBeanList = new ArrayList<>();
        while (cursor.moveToNext()) {
            SelfStockResult.DataBean dataBean = new SelfStockResult.DataBean();
            dataBean.code = cursor.getString(cursor.getColumnIndex(StockDataBaseHelper.STOCK_CODE));
            dataBean.name = cursor.getString(cursor.getColumnIndex(StockDataBaseHelper.STOCK_NAME));
            dataBean.hsl = cursor.getString(cursor.getColumnIndex(StockDataBaseHelper.STOCK_HSL));
            dataBean.syl = cursor.getString(cursor.getColumnIndex(StockDataBaseHelper.STOCK_SYL));
            dataBean.zde = cursor.getString(cursor.getColumnIndex(StockDataBaseHelper.STOCK_ZDE));
            dataBean.zszString = cursor.getString(cursor.getColumnIndex(StockDataBaseHelper.STOCK_ZSZ_STRING));
            // cje and cjl are declared varchar but read with getInt, which has SQLite convert the
            // stored text to a number.
            dataBean.cje = cursor.getInt(cursor.getColumnIndex(StockDataBaseHelper.STOCK_CJE));
            dataBean.cjl = cursor.getInt(cursor.getColumnIndex(StockDataBaseHelper.STOCK_CJL));
            dataBean.market = cursor.getInt(cursor.getColumnIndex(StockDataBaseHelper.STOCK_MARKET));
            dataBean.pyCode = cursor.getString(cursor.getColumnIndex(StockDataBaseHelper.STOCK_PY_CODE));
            dataBean.industryName = cursor.getString(cursor.getColumnIndex(StockDataBaseHelper.STOCK_INDUSTRY_NAME));
            dataBean.exchangeCode = cursor.getString(cursor.getColumnIndex(StockDataBaseHelper.STOCK_EXCHANGE_CODE));
            dataBean.suspensionFlag = cursor.getInt(cursor.getColumnIndex(StockDataBaseHelper.STOCK_SUSPENSION_FLAG));
            // A new price object is created for each row, so beans read here always have a
            // tFastStockData.
            dataBean.tFastStockData = new SelfStockResult.DataBean.TFastStockDataBean();
            dataBean.tFastStockData.flag = cursor.getInt(cursor.getColumnIndex(StockDataBaseHelper.STOCK_FLAG));
            dataBean.tFastStockData.high = cursor.getDouble(cursor.getColumnIndex(StockDataBaseHelper.STOCK_HIGH));
            dataBean.tFastStockData.low = cursor.getDouble(cursor.getColumnIndex(StockDataBaseHelper.STOCK_LOW));
            dataBean.tFastStockData.volume = cursor.getInt(cursor.getColumnIndex(StockDataBaseHelper.STOCK_VOLUME));
            dataBean.tFastStockData.turnover = cursor.getInt(cursor.getColumnIndex(StockDataBaseHelper.STOCK_TURNOVER));
            dataBean.tFastStockData.preClose = cursor.getDouble(cursor.getColumnIndex(StockDataBaseHelper.STOCK_PRE_CLOSE));
            dataBean.tFastStockData.sOpen = cursor.getDouble(cursor.getColumnIndex(StockDataBaseHelper.STOCK_S_OPEN));
            dataBean.tFastStockData.cPrice = cursor.getString(cursor.getColumnIndex(StockDataBaseHelper.STOCK_CPRICE));
            dataBean.tFastStockData.ratio = cursor.getString(cursor.getColumnIndex(StockDataBaseHelper.STOCK_RATIO));
            dataBean.tFastStockData.gapPrice = cursor.getString(cursor.getColumnIndex(StockDataBaseHelper.STOCK_GAP_PRICE));
            dataBean.tFastStockData.realPrice = cursor.getDouble(cursor.getColumnIndex(StockDataBaseHelper.STOCK_REAL_PRICE));
            dataBean.tFastStockData.ratio = cursor.getString(cursor.getColumnIndex(StockDataBaseHelper.STOCK_RATIO));
            // The price object's code is filled from the same code column as the bean's own code.
            dataBean.tFastStockData.code = cursor.getString(cursor.getColumnIndex(StockDataBaseHelper.STOCK_CODE));
            // Reverses the JSON serialization done in insertSelfStock.
            dataBean.tinstrumentTheme = JSONObject.parseObject(cursor.getString(cursor.getColumnIndex(StockDataBaseHelper.STOCK_TINSTRUMENT_THEME)),
                    SelfStockResult.DataBean.TinstrumentThemeBean.class);

            dataBeanList.add(dataBean);
        }
        return dataBeanList;
    }
}
