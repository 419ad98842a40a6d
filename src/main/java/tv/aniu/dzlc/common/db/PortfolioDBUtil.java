/*
 * Caches expert portfolio records in the expert_portfolio table and reads them back, off the
 * calling thread through DzcjTask. The insert path writes each record. When the insert is
 * rejected, it falls back to an update keyed by pfID. The query path loads every row for one
 * aniuuid into beans. Each operation takes the class lock, opens the database through the
 * PortfolioDataBaseHelper singleton, and closes both the database and the helper in finally. It
 * then hands the task's return value to the DataBaseCallBack through whenDone.
 */
package tv.aniu.dzlc.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.ExpertProtfolioResult;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;
import tv.aniu.dzlc.common.util.LogUtils;

import static tv.aniu.dzlc.common.db.PortfolioDataBaseHelper.*;

public class PortfolioDBUtil {

    /**
     * Shared by every operation and reassigned at the start of each one under the class lock.
     * After an operation ends they point at closed objects, so nothing outside the locked block
     * may use them.
     */
    private static SQLiteDatabase sqLiteDatabase;
    private static PortfolioDataBaseHelper dataBaseHelper;

    /**
     * 添加动态组合列表
     */
    public static void insertExpertPortfolio(Context context, List<ExpertProtfolioResult.DataBean.PersonalPortfolioInfoListBean> list, DataBaseCallBack<Integer> callBack) {
        // The lambda's return value, the count of newly inserted rows, becomes the result later
        // passed to whenDone.
        DzcjTask.withoutContext().assign(() -> {
            // The same lock guards the query path, so one task cannot reassign the shared fields
            // or close the helper while another task is between opening and closing.
            synchronized (PortfolioDBUtil.class) {
                int rowsId;
                int insertMedia = 0;
                int start = 0;
                // start and end track the first and last new row ids. With end at -1 and start at
                // 0, no successful insert gives -1 - 0 + 1 = 0.
                int end = -1;
                // A null list returns 0 before the database is opened, so the finally block never
                // runs for it. An empty list opens and closes the database and also returns 0.
                if (list == null) {
                    return insertMedia;
                }
                dataBaseHelper = PortfolioDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                try {
                    int temp = 0;
                    for (int i = 0; i < list.size(); i++) {
                        ExpertProtfolioResult.DataBean.PersonalPortfolioInfoListBean.PersonalPortfolioInfoBean infoBean =
                                list.get(i).personalPortfolioInfo;
                        // Entries without a personalPortfolioInfo are skipped and counted nowhere.
                        if (infoBean == null) {
                            continue;
                        }
                        ContentValues cv = new ContentValues();
                        cv.put(EXPERT_PROTFOLIO_ANIUUID, infoBean.aniuUid);
                        cv.put(EXPERT_PROTFOLIO_ATTENTIONSTATUS, infoBean.attentionStatus);
                        cv.put(EXPERT_PROTFOLIO_CHATCOUNT, infoBean.chatcount);
                        cv.put(EXPERT_PROTFOLIO_HAVECOLLECTNUM, infoBean.haveCollectNum);
                        cv.put(EXPERT_PROTFOLIO_NETWORTHLATEST, infoBean.netWorthLatest);
                        cv.put(EXPERT_PROTFOLIO_PAIDTYPE, infoBean.paidType);
                        cv.put(EXPERT_PROTFOLIO_PFID, infoBean.pfID);
                        cv.put(EXPERT_PROTFOLIO_PFNAME, infoBean.pfName);
                        cv.put(EXPERT_PROTFOLIO_POSITIONSRATIO, infoBean.positionsRatio);
                        cv.put(EXPERT_PROTFOLIO_USERID, infoBean.userId);
                        cv.put(EXPERT_PROTFOLIO_YIELDCURVEDATA, infoBean.yieldCurveData);
                        cv.put(EXPERT_PROTFOLIO_YIELDREF, infoBean.yieldRef);
                        cv.put(EXPERT_PROTFOLIO_YIELDREFSTRING, infoBean.yieldRefString);
                        // insert returns the new row id, or -1 on failure, such as a pfID already
                        // present in the unique pfID column. The long id is narrowed to int.
                        rowsId = (int) sqLiteDatabase.insert(PortfolioDataBaseHelper.TABLE_NAME_EXPERT_PROTFOLIO, null, cv);
                        LogUtils.d("rowsId=" + rowsId);
                        // A rejected insert becomes an update of the existing row with the same
                        // pfID. temp only collects updated-row counts for the log line.
                        if (rowsId == -1) {
                            temp += updateExpertPortfolio(sqLiteDatabase, infoBean);
                        }
                        if (rowsId != -1) {
                            end = rowsId;
                        }
                        // start takes the first successful id and then stays fixed. Example:
                        // inserts returning 5, -1 and 6 give start 5 and end 6, so the result is
                        // 2, and the -1 row becomes an update.
                        if (start == 0 && rowsId != 0 && rowsId != -1) {
                            start = rowsId;
                        }
                    }
                    LogUtils.d("更新" + temp + "条记录");
                    // Counts only new rows, as the span from the first to the last new id; updated
                    // rows are not included.
                    insertMedia = end - start + 1;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The database is closed before the helper. The next operation reopens it
                    // through getWritableDatabase or getReadableDatabase.
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return insertMedia;
            }
        }).whenDone(result -> {
            if (callBack != null) {
                // The task result is an Object and is cast back to the Integer returned by the
                // lambda.
                callBack.dataCallBack((Integer) result);
            }
        }).execute();
    }

    /**
     * 更新专家动态组合表
     */
    private static int updateExpertPortfolio(SQLiteDatabase sqLiteDatabase, ExpertProtfolioResult.DataBean.PersonalPortfolioInfoListBean.PersonalPortfolioInfoBean infoBean) {
        // Changes every column except aniuuid and pfID, so an updated row keeps the aniuuid from
        // its first insert. Returns the number of rows changed: 0 for a null bean, a null
        // database, or a pfID with no matching row.
        if (infoBean == null) {
            return 0;
        }
        ContentValues cv = new ContentValues();
        cv.put(EXPERT_PROTFOLIO_ATTENTIONSTATUS, infoBean.attentionStatus);
        cv.put(EXPERT_PROTFOLIO_CHATCOUNT, infoBean.chatcount);
        cv.put(EXPERT_PROTFOLIO_HAVECOLLECTNUM, infoBean.haveCollectNum);
        cv.put(EXPERT_PROTFOLIO_NETWORTHLATEST, infoBean.netWorthLatest);
        cv.put(EXPERT_PROTFOLIO_PAIDTYPE, infoBean.paidType);
        cv.put(EXPERT_PROTFOLIO_PFNAME, infoBean.pfName);
        cv.put(EXPERT_PROTFOLIO_POSITIONSRATIO, infoBean.positionsRatio);
        cv.put(EXPERT_PROTFOLIO_USERID, infoBean.userId);
        cv.put(EXPERT_PROTFOLIO_YIELDCURVEDATA, infoBean.yieldCurveData);
        cv.put(EXPERT_PROTFOLIO_YIELDREF, infoBean.yieldRef);
        cv.put(EXPERT_PROTFOLIO_YIELDREFSTRING, infoBean.yieldRefString);
        if (sqLiteDatabase != null) {
            return sqLiteDatabase.update(PortfolioDataBaseHelper.TABLE_NAME_EXPERT_PROTFOLIO, cv, EXPERT_PROTFOLIO_PFID + "=?", new String[]{infoBean.pfID});
        }
        return 0;
    }

    /**
     * 通过aniuuid查询全部的动态组合
     */
    public static void queryPortfolioByAniuuid(Context context, String aniuuid, DataBaseCallBack<List<ExpertProtfolioResult.DataBean.PersonalPortfolioInfoListBean.PersonalPortfolioInfoBean>> callBack) {
        DzcjTask.withoutContext().assign(() -> {
            synchronized (PortfolioDBUtil.class) {
                // Stays null if the query throws, so the callback can receive null. A query that
                // matches nothing gives an empty list instead.
                List<ExpertProtfolioResult.DataBean.PersonalPortfolioInfoListBean.PersonalPortfolioInfoBean> list = null;
                dataBaseHelper = PortfolioDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                // aniuuid is bound to the placeholder, not concatenated into the SQL text.
                String sql = "select * from " + PortfolioDataBaseHelper.TABLE_NAME_EXPERT_PROTFOLIO + " where " + EXPERT_PROTFOLIO_ANIUUID + "=?";
                Cursor cursor = null;
                try {
                    cursor = sqLiteDatabase.rawQuery(sql, new String[]{aniuuid});
                    list = queryCursor(cursor);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return list;
            }
        }).whenDone(result -> {
            if (callBack != null) {
                callBack.dataCallBack((List<ExpertProtfolioResult.DataBean.PersonalPortfolioInfoListBean.PersonalPortfolioInfoBean>) result);
            }
        }).execute();
    }

    /**
     * Walks the cursor from before the first row to the end and builds one bean per row. Each
     * column is looked up by name, so table column order does not matter. netWorthLatest and
     * yieldRef sit in varchar columns and are stored as text; getDouble converts that text back to
     * a number.
     */
    private static List<ExpertProtfolioResult.DataBean.PersonalPortfolioInfoListBean.PersonalPortfolioInfoBean> queryCursor(Cursor cursor) {
        List<ExpertProtfolioResult.DataBean.PersonalPortfolioInfoListBean.PersonalPortfolioInfoBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            ExpertProtfolioResult.DataBean.PersonalPortfolioInfoListBean.PersonalPortfolioInfoBean infoBean =
                    new ExpertProtfolioResult.DataBean.PersonalPortfolioInfoListBean.PersonalPortfolioInfoBean();
            infoBean.aniuUid = cursor.getString(cursor.getColumnIndex(EXPERT_PROTFOLIO_ANIUUID));
            infoBean.attentionStatus = cursor.getInt(cursor.getColumnIndex(EXPERT_PROTFOLIO_ATTENTIONSTATUS));
            infoBean.chatcount = cursor.getInt(cursor.getColumnIndex(EXPERT_PROTFOLIO_CHATCOUNT));
            infoBean.haveCollectNum = cursor.getInt(cursor.getColumnIndex(EXPERT_PROTFOLIO_HAVECOLLECTNUM));
            infoBean.netWorthLatest = cursor.getDouble(cursor.getColumnIndex(EXPERT_PROTFOLIO_NETWORTHLATEST));
            infoBean.paidType = cursor.getInt(cursor.getColumnIndex(EXPERT_PROTFOLIO_PAIDTYPE));
            infoBean.pfID = cursor.getString(cursor.getColumnIndex(EXPERT_PROTFOLIO_PFID));
            infoBean.pfName = cursor.getString(cursor.getColumnIndex(EXPERT_PROTFOLIO_PFNAME));
            infoBean.positionsRatio = cursor.getInt(cursor.getColumnIndex(EXPERT_PROTFOLIO_POSITIONSRATIO));
            infoBean.userId = cursor.getInt(cursor.getColumnIndex(EXPERT_PROTFOLIO_USERID));
            infoBean.yieldCurveData = cursor.getString(cursor.getColumnIndex(EXPERT_PROTFOLIO_YIELDCURVEDATA));
            infoBean.yieldRef = cursor.getDouble(cursor.getColumnIndex(EXPERT_PROTFOLIO_YIELDREF));
            infoBean.yieldRefString = cursor.getString(cursor.getColumnIndex(EXPERT_PROTFOLIO_YIELDREFSTRING));
            list.add(infoBean);
        }
        return list;
    }
}
