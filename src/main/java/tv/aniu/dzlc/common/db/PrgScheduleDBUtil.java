/*
 * Stores one program-schedule JSON string per date in a local SQLite table and reads it back,
 * optionally reordered. insertSchedule and querySchedule each put their work in a DzcjTask and
 * pass its result to the caller's DataBaseCallBack through whenDone. Both take the class lock,
 * open the database through the shared PrgScheduleDataBaseHelper, and close the database and the
 * helper when done, so the static handle fields only hold the handles of the current call. A save
 * falls back from insert to updateSchedule when a row for that date already exists. A read may
 * pass the stored JSON through sort, which uses the two nested comparators.
 */
package tv.aniu.dzlc.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import tv.aniu.dzlc.bean.ScheduleResult;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.LogUtils;

public class PrgScheduleDBUtil {

    private static String TAG = PrgScheduleDBUtil.class.getSimpleName();

    /**
     * Set afresh by each insert or query and closed at its end; it is only assigned and used
     * inside the class lock, so one call's handle is not closed while another call is using it.
     */
    private static SQLiteDatabase sqLiteDatabase;

    private static PrgScheduleDataBaseHelper dataBaseHelper;

    /**
     * 插入一条节目单
     *
     * @param mContext
     * @param scheduleContent
     */
    public static void insertSchedule(final Context mContext, final String date, final String scheduleContent, final DataBaseCallBack<Integer> callBack) {
        // The lambda's return value becomes the Integer given to the callback: 1 after a new row
        // is inserted, and 0 when the insert fails (whether or not the update then matched a row)
        // or an exception is thrown.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (PrgScheduleDBUtil.class) {
                int rowsId = -1;
                dataBaseHelper = PrgScheduleDataBaseHelper.getInstance(mContext);
                // The helper is a singleton that the previous call closed; getWritableDatabase
                // opens a new connection on it.
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                try {
                    ContentValues insertValue = new ContentValues();
                    insertValue.put(PrgScheduleDataBaseHelper.SCHEDULE_DATE, date);
                    insertValue.put(PrgScheduleDataBaseHelper.SCHEDULE_CONTENT, scheduleContent);
                    // The date column is unique, so a second save for the same date makes insert
                    // return -1 instead of throwing, and that -1 leads to the update branch.
                    rowsId = (int) sqLiteDatabase.insert(PrgScheduleDataBaseHelper.TABLE_NAME_SCHEDULE, null, insertValue);

                    LogUtils.d("rowsId=" + rowsId);
                    int numUpdate = 0;
                    if (rowsId == -1) {
                        // Replaces the content of the row that already has this date; the count is
                        // only logged and does not reach the result.
                        numUpdate += updateSchedule(sqLiteDatabase, date, scheduleContent);
                    }
                    // 更新条目数量
                    // insert
                    int numInsert = rowsId != -1 ? rowsId : -1;
                    // Traced with the return below: new row id 7 gives numInsert 7, rowsId 7,
                    // result 7-7+1 = 1; a failed insert gives numInsert -1, rowsId 0, result
                    // -1-0+1 = 0.
                    rowsId = rowsId == 0 ? 0 : (rowsId == -1 ? 0 : rowsId);
                    LogUtils.d("更新" + numUpdate + "条记录");

                    return numInsert - rowsId + 1;

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and on error, so the connection and the helper are closed
                    // after every call; the next call reopens them through the same helper.
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return 0;
            }
        }).whenDone(result -> {
            if (callBack != null) {
                callBack.dataCallBack((Integer) result);
            }
        }).execute();
    }

    /**
     * 更新一个节目单
     *
     * @param db
     * @param date
     * @param content
     * @return statement
     */
    private static int updateSchedule(SQLiteDatabase db, String date, String content) {
        // Only the content column is replaced, so the row keeps its original insert_time. The
        // return value is the number of rows matched by date, which is at most one because date is
        // unique, or 0 when no database is given.
        ContentValues args = new ContentValues();
        args.put(PrgScheduleDataBaseHelper.SCHEDULE_CONTENT, content);
        if (db != null) {
            return db.update(PrgScheduleDataBaseHelper.TABLE_NAME_SCHEDULE, args, "date=?", new String[]{date});
        }
        return 0;
    }

    /**
     * 查询某天节目单数据
     */
    public static void querySchedule(final String mType, final Context mContext, final String date, final DataBaseCallBack<String> databaseCallBack) {
        DzcjTask.withoutContext().assign(() -> {
            synchronized (PrgScheduleDBUtil.class) {
                String contentResult = null;
                dataBaseHelper = PrgScheduleDataBaseHelper.getInstance(mContext);
                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                try {
                    String sqlSelect = "select * from " + PrgScheduleDataBaseHelper.TABLE_NAME_SCHEDULE + " where date=? ";
                    Cursor cursor = sqLiteDatabase.rawQuery(sqlSelect, new String[]{date});
                    try {
                        // Keeps the content of the last row read; with date unique there is at
                        // most one row, and no match leaves contentResult null.
                        while (cursor.moveToNext()) {
                            contentResult = cursor.getString(cursor.getColumnIndex(PrgScheduleDataBaseHelper.SCHEDULE_CONTENT));
                        }
                    } finally {
                        cursor.close();
                    }
                    // Only type "11047" is reordered; other types, and dates with no stored row,
                    // get the stored string unchanged.
                    if (mType != null && "11047".equals(mType) && contentResult != null) {
                        contentResult = sort(contentResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On an error the callback gets "", which callers can tell apart from null,
                    // meaning no row for that date.
                    return "";
                } finally {
                    if (sqLiteDatabase != null) {

                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {

                        dataBaseHelper.close();
                    }
                }

                return contentResult;
            }
        }).whenDone(result -> {
            if (databaseCallBack != null) {
                databaseCallBack.dataCallBack((String) result);
            }
        }).execute();
    }


    /**
     * Parses the JSON into ScheduleResult, sorts data.content by insert date, sorts each guestinfo
     * list by host, and serializes the bean back to JSON. If data or data.content is missing, this
     * throws and querySchedule returns "".
     */
    private static String sort(String content) {
        // 1、 host 升序
        // 2、生产时间 降序
        ScheduleResult scheduleResult = JSONObject.parseObject(content, ScheduleResult.class);
        List<ScheduleResult.DataBean.ContentBean> scheduleList = scheduleResult.data.content;
        // Entries without an insert date go first and dated ones follow, newest first;
        // Collections.sort is stable, so entries that compare equal keep their stored order.
        Collections.sort(scheduleList, new ContentInsertDateComparator());
        scheduleResult.data.content = scheduleList;
        for (int i = 0; i < scheduleResult.data.content.size(); i++) {
            // Null lists and lists with a single guest are left alone.
            if (scheduleResult.data.content.get(i).guestinfo != null && scheduleResult.data.content.get(i).guestinfo.size() > 1) {
                List<ScheduleResult.DataBean.ContentBean.GuestinfoBean> guestinfo = scheduleResult.data.content.get(i).guestinfo;
                Collections.sort(guestinfo, new GuestinfoComparator());
            }
        }

        return JSONObject.toJSONString(scheduleResult);
    }


    /**
     * Orders GuestinfoBean items by their integer host field, smallest first: hosts 0 and 1 give 0
     * - 1 = -1, so host 0 comes first. The casts require every element to be a GuestinfoBean.
     */
    static class GuestinfoComparator implements Comparator {

        @Override
        public int compare(Object firstObject, Object secondObject) {
            ScheduleResult.DataBean.ContentBean.GuestinfoBean firstGuestInfo = (ScheduleResult.DataBean.ContentBean.GuestinfoBean) firstObject;
            ScheduleResult.DataBean.ContentBean.GuestinfoBean secondGuestInfo = (ScheduleResult.DataBean.ContentBean.GuestinfoBean) secondObject;

            return compareByHost(firstGuestInfo, secondGuestInfo);
        }

        public int compareByHost(ScheduleResult.DataBean.ContentBean.GuestinfoBean contentFirst, ScheduleResult.DataBean.ContentBean.GuestinfoBean contentSecond) {
            int firstValue = contentFirst.host;
            int secondValue = contentSecond.host;
            return (firstValue - secondValue);
        }
    }

    static class ContentInsertDateComparator implements Comparator {

        @Override
        public int compare(Object firstObject, Object secondObject) {
            ScheduleResult.DataBean.ContentBean contentFirst = (ScheduleResult.DataBean.ContentBean) firstObject;
            ScheduleResult.DataBean.ContentBean contentSecond = (ScheduleResult.DataBean.ContentBean) secondObject;

            return compareByInsertDate(contentFirst, contentSecond);
        }

        /**
         * Compares the insertDate of the first aniuTranscriptKPlist element, second against first,
         * which puts later dates first: if A is older than B, compare(A, B) is B.compareTo(A) > 0,
         * so A sorts after B. An entry without a date returns -1 against a dated one, so undated
         * entries come first, and two undated entries compare equal.
         */
        public int compareByInsertDate(ScheduleResult.DataBean.ContentBean firstSchedule, ScheduleResult.DataBean.ContentBean secondSchedule) {
            if (hasInsertDate(secondSchedule)) {
                Date secondScheduleDate = DateUtils.stringToDate(secondSchedule.aniuTranscriptKPlist.get(0).insertDate);
                if (hasInsertDate(firstSchedule)) {
                    Date firstScheduleDate = DateUtils.stringToDate(firstSchedule.aniuTranscriptKPlist.get(0).insertDate);
                    return secondScheduleDate.compareTo(firstScheduleDate);
                } else {
                    return -1;
                }
            }
            return hasInsertDate(firstSchedule) ? 1 : 0;

        }

        /**
         * A date counts as present only when the list is non-null, non-empty and its first element
         * has a non-empty insertDate; later elements are never checked.
         */
        private static boolean hasInsertDate(ScheduleResult.DataBean.ContentBean schedule) {
            return schedule.aniuTranscriptKPlist != null && !schedule.aniuTranscriptKPlist.isEmpty()
                    && !TextUtils.isEmpty(schedule.aniuTranscriptKPlist.get(0).insertDate);
        }
    }
}
