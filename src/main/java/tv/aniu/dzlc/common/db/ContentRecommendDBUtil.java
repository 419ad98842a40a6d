/*
 * Caches recommended content in a local SQLite table and reads it back. A batch insert writes each
 * bean as a new row; when SQLite rejects that insert, it rewrites the row with the same content id
 * instead. It then passes a count derived from the new row ids to a callback. Reads either return
 * a random sample of rows mapped to RecommendContentBean, with the prg column parsed from JSON, or
 * count the rows. Each call gets the shared helper, opens a database, and closes both the database
 * and the helper before it finishes. All three public methods lock the ContentRecommendDBUtil
 * class while they use the two shared static fields.
 */
package tv.aniu.dzlc.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.ContentRecommendResult;
import tv.aniu.dzlc.bean.RecommendContentBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;
import tv.aniu.dzlc.common.util.LogUtils;

public class ContentRecommendDBUtil {

    /**
     * Every call overwrites this with its own database and closes it in finally, so between calls
     * it holds a closed database. The class lock around every use keeps two calls from replacing
     * it under each other.
     */
    private static SQLiteDatabase sqLiteDatabase;
    /**
     * Set on every call from the helper singleton and closed at the end of each call; getInstance
     * keeps returning the same object, which opens again on the next get...Database call.
     */
    private static ContentRecommendDataBaseHelper dataBaseHelper;

    /**
     * Inserts or updates every bean in the list in the task's assign step, then hands that step's
     * Integer result to callBack. The result is 0 for a null or empty list, when every bean ended
     * as an update, or when anything in the loop threw. Otherwise it is the last new row id minus
     * the first new row id plus one. Example: new rows 7, 8 and 9 give 9 - 7 + 1 = 3. No
     * transaction wraps the loop, so rows written before a throw stay.
     */
    public static void insertContentRecommendList(final List<ContentRecommendResult.DataBean.ContentBean> contentBeanList, final DataBaseCallBack<Integer> callBack) {
        DzcjTask.withoutContext()
                .assign(() -> {
                    // Holds the ContentRecommendDBUtil class lock for the whole batch. It waits for, and
                    // blocks, any code that locks that class.
                    synchronized (ContentRecommendDBUtil.class) {
                        // Returns before anything is opened, so the finally block is not involved
                        // and the callback gets 0.
                        if (contentBeanList == null) {
                            return 0;
                        }
                        // Stays -1 until the first successful insert, and afterwards holds the row
                        // id of the latest one.
                        int result = -1;
                        dataBaseHelper = ContentRecommendDataBaseHelper.getInstance(BaseApp.getInstance());
                        sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                        try {
                            int row = -1;
                            // Row id of the first successful insert, with 0 meaning none yet; with
                            // result it brackets the new row ids.
                            int rowSt = 0;
                            // Counts rows changed by the update fallback; it is only logged and
                            // not returned.
                            int renew = 0;
                            for (int i = 0; i < contentBeanList.size(); i++) {
                                ContentRecommendResult.DataBean.ContentBean contentBean = contentBeanList.get(i);
                                // updateContentRecommend builds this same column set, and
                                // queryContentRecommendCursor reads it back, so a new column has
                                // to appear in all three.
                                ContentValues values = new ContentValues();
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_INFO_ID, Integer.valueOf(contentBean.id));
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_CATEGORY, contentBean.category);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_LABEL, contentBean.label);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_TITLE, contentBean.title);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_TITLE_COLOR, contentBean.titleColor);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_URL, contentBean.url);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_WAP_TJ, contentBean.waptj);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_WAP_TITLE, contentBean.waptitle);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_WAP_URL, contentBean.wapUrl);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_PIC, contentBean.pic);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_SORT, contentBean.sort);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_XQY_TJ, contentBean.xqytj);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_XQY_TYPE, contentBean.xqyType);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_XQY_TITLE, contentBean.xqytitle);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_WAP_XQY_URL, contentBean.wapXqyUrl);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_PC_XQY_URL, contentBean.pcXqyUrl);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_XQY_VIDEO_TYPE, contentBean.xqyVideoType);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_XQY_DATA_ID, contentBean.xqyDataId);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_VIDEO_TYPE, contentBean.videoType);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_BEGIN_TIME, contentBean.begTime);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_END_TIME, contentBean.endTime);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_STATUS, contentBean.status);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_INSERT_DATE, contentBean.insertDate);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_INSERT_USER, contentBean.insertUser);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_UPDATE_DATE, contentBean.updateDate);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_UPDATE_USER, contentBean.updateUser);
                                // prg is stored as given, and reading parses it as JSON into
                                // PrgInfo, so it has to hold that JSON text or be empty.
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_PRG, contentBean.prg);
                                values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_PRG_ID, contentBean.prgId);
                                // SQLiteDatabase.insert reports a constraint failure by returning
                                // -1 instead of throwing, which is what lets the update fallback
                                // below run.
                                row = (int) sqLiteDatabase.insert(ContentRecommendDataBaseHelper.TABLE_NAME_CONTENT_RECOMMEND_INFO, null, values);
                                // Insert failed on the unique id constraint: update the existing row instead
                                if (row == -1) {
                                    renew += updateContentRecommend(sqLiteDatabase, contentBean);
                                }
                                if (row != -1) {
                                    result = row;
                                }
                                // Only the first successful insert sets rowSt. Example: inserts
                                // giving 5, then -1, then 6 leave rowSt 5 and result 6, so 2 is
                                // returned.
                                if (rowSt == 0 && row != 0 && row != -1) {
                                    rowSt = row;
                                }
                            }
                            LogUtils.d("更新" + renew + "条砖家记录");
                            // The value is computed here, and finally closes the database and
                            // helper before it leaves the lambda.
                            return result - rowSt + 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Closing the helper as well closes the singleton's open connection;
                            // the next getWritableDatabase or getReadableDatabase call opens it
                            // again.
                            if (sqLiteDatabase != null) {
                                sqLiteDatabase.close();
                            }
                            if (dataBaseHelper != null) {
                                dataBaseHelper.close();
                            }
                        }
                        // Reached only after an exception, so a failure reports 0, the same as no
                        // new rows.
                        return 0;
                    }
                })
                .whenDone(o -> {
                    // o is the Integer from the assign step; the cast unboxes it.
                    if (callBack != null) {
                        callBack.dataCallBack((int) o);
                    }
                }).execute();
    }

    /**
     * Rewrites every column of the row whose content_recommend_info_id equals the bean's id and
     * returns how many rows changed. The unique constraint limits that to 0 or 1. A null bean or
     * null database gives 0 without touching the table.
     */
    private static int updateContentRecommend(SQLiteDatabase db, ContentRecommendResult.DataBean.ContentBean contentBean) {
        if (contentBean == null) {
            return 0;
        }
        int result = 0;
        ContentValues values = new ContentValues();
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_INFO_ID, Integer.valueOf(contentBean.id));
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_CATEGORY, contentBean.category);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_LABEL, contentBean.label);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_TITLE, contentBean.title);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_TITLE_COLOR, contentBean.titleColor);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_URL, contentBean.url);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_WAP_TJ, contentBean.waptj);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_WAP_TITLE, contentBean.waptitle);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_WAP_URL, contentBean.wapUrl);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_PIC, contentBean.pic);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_SORT, contentBean.sort);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_XQY_TJ, contentBean.xqytj);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_XQY_TYPE, contentBean.xqyType);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_XQY_TITLE, contentBean.xqytitle);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_WAP_XQY_URL, contentBean.wapXqyUrl);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_PC_XQY_URL, contentBean.pcXqyUrl);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_XQY_VIDEO_TYPE, contentBean.xqyVideoType);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_XQY_DATA_ID, contentBean.xqyDataId);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_VIDEO_TYPE, contentBean.videoType);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_BEGIN_TIME, contentBean.begTime);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_END_TIME, contentBean.endTime);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_STATUS, contentBean.status);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_INSERT_DATE, contentBean.insertDate);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_INSERT_USER, contentBean.insertUser);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_UPDATE_DATE, contentBean.updateDate);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_UPDATE_USER, contentBean.updateUser);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_PRG, contentBean.prg);
        values.put(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_PRG_ID, contentBean.prgId);
        if (db != null) {
            // The id is bound as text, and the column's integer affinity converts it so it matches
            // the stored integer.
            result = db.update(ContentRecommendDataBaseHelper.TABLE_NAME_CONTENT_RECOMMEND_INFO, values,
                    ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_INFO_ID + "=?", new String[]{contentBean.id + ""});
        }
        return result;
    }

    /**
     * Runs on the calling thread under the class lock and returns up to limit rows in random order. A
     * negative limit means no upper bound in SQLite. The callback is called from finally, so it
     * always fires, with null when the query fails.
     */
    public static synchronized void queryContentRecommend(Context context, int limit, DataBaseCallBack<List<RecommendContentBean>> callBack) {
        List<RecommendContentBean> contentBeanList = null;
        Cursor cursor = null;
        // The context matters only for the first getInstance call in the process; later calls
        // reuse the helper built from that earlier context.
        dataBaseHelper = ContentRecommendDataBaseHelper.getInstance(context);
        sqLiteDatabase = dataBaseHelper.getReadableDatabase();
        try {
            // random() orders the whole table before limit applies. For example, limit 5 on a
            // 20-row table gives 5 distinct rows in a new order on each call.
            String selectQuery = "select * from " + ContentRecommendDataBaseHelper.TABLE_NAME_CONTENT_RECOMMEND_INFO + " order by random()" + " limit " + limit + "";
            cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            // A missing column or bad prg JSON makes the mapping throw, and the catch then leaves
            // contentBeanList null.
            contentBeanList = queryContentRecommendCursor(cursor);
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
            // The callback runs last, after the cursor, database and helper are closed, and still
            // inside the synchronized method.
            if (callBack != null) {
                callBack.dataCallBack(contentBeanList);
            }
        }
    }

    /**
     * Returns the row count of the table, or 0 if the query throws, so 0 also stands for a failed
     * read.
     */
    public static int getContentRecommendCount(Context context) {
        synchronized (ContentRecommendDBUtil.class) {
            int count = 0;
            Cursor mCursor = null;
            dataBaseHelper = ContentRecommendDataBaseHelper.getInstance(context);
            sqLiteDatabase = dataBaseHelper.getReadableDatabase();
            try {
                mCursor = sqLiteDatabase.rawQuery("select count(*) from " + ContentRecommendDataBaseHelper.TABLE_NAME_CONTENT_RECOMMEND_INFO, null);
                // count(*) always yields exactly one row, so the result of moveToFirst is not
                // checked.
                mCursor.moveToFirst();
                count = mCursor.getInt(0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.close();
                }
                if (dataBaseHelper != null) {
                    dataBaseHelper.close();
                }
            }
            return count;
        }
    }

    /**
     * Walks the cursor from its current position to the end and builds one bean per row, reading
     * each field by column name. Every bean gets c_type C_TYPE_EXPERT_MSG. The cursor is left open
     * for the caller to close.
     */
    private static List<RecommendContentBean> queryContentRecommendCursor(Cursor cursor) {
        List<RecommendContentBean> contentBeanList = new ArrayList<>();
        while (cursor.moveToNext()) {
            RecommendContentBean contentBean = new RecommendContentBean();
            contentBean.id = cursor.getInt(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_INFO_ID));
            contentBean.category = cursor.getInt(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_CATEGORY));
            contentBean.label = cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_LABEL));
            contentBean.title = cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_TITLE));
            contentBean.titleColor = cursor.getInt(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_TITLE_COLOR));
            contentBean.url = cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_URL));
            contentBean.waptj = cursor.getInt(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_WAP_TJ));
            contentBean.waptitle = cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_WAP_TITLE));
            contentBean.wapUrl = cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_WAP_URL));
            contentBean.pic = cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_PIC));
            contentBean.sort = cursor.getInt(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_SORT));
            contentBean.xqytj = cursor.getInt(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_XQY_TJ));
            contentBean.xqyType = cursor.getInt(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_XQY_TYPE));
            contentBean.xqytitle = cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_XQY_TITLE));
            contentBean.wapXqyUrl = cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_WAP_XQY_URL));
            contentBean.pcXqyUrl = cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_PC_XQY_URL));
            contentBean.xqyVideoType = cursor.getInt(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_XQY_VIDEO_TYPE));
            contentBean.xqyDataId = cursor.getInt(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_XQY_DATA_ID));
            contentBean.videoType = cursor.getInt(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_VIDEO_TYPE));
            contentBean.begTime = cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_BEGIN_TIME));
            contentBean.endTime = cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_END_TIME));
            contentBean.status = cursor.getInt(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_STATUS));
            contentBean.insertDate = cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_INSERT_DATE));
            contentBean.insertUser = cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_INSERT_USER));
            contentBean.updateDate = cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_UPDATE_DATE));
            contentBean.updateUser = cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_UPDATE_USER));
            // The stored prg text goes through the String overload below, which turns JSON into
            // PrgInfo.
            contentBean.prg = queryContentRecommendCursor(cursor.getString(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_PRG)));
            contentBean.prgId = cursor.getInt(cursor.getColumnIndex(ContentRecommendDataBaseHelper.CONTENT_RECOMMEND_PRG_ID));
            contentBean.c_type = AppConstant.C_TYPE_EXPERT_MSG;
            contentBeanList.add(contentBean);
        }
        return contentBeanList;
    }

    /**
     * Returns null for null or empty text. Otherwise fastjson parses it, and anything that throws
     * reaches the caller's catch, which drops the whole result list.
     */
    private static RecommendContentBean.PrgInfo queryContentRecommendCursor(String prgStr) {
        if (TextUtils.isEmpty(prgStr)) {
            return null;
        }
        return JSONObject.parseObject(prgStr, RecommendContentBean.PrgInfo.class);
    }
}
