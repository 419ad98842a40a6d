/*
 * Keeps a local SQLite cache of feed items (messages, videos, VodResult programmes, courses,
 * expert albums and ads) in the content table, plus guest profiles, ad materials and per-key
 * category strings in the guest, aniu_ad_material and expert_category tables. Each write method
 * maps network beans into ContentValues and tries an insert. Where SQLite returns -1, it rewrites
 * the existing row keyed by c_type and content_id, or by uid or id for the side tables. Query
 * methods run SQL, turn cursors into ContentBean objects through queryCursor, and then attach
 * guest and material lists read from the side tables on the same open handle. Almost every method
 * takes the class lock, fills the shared static helper and database fields, and closes both in
 * finally, so calls run one after another. The asynchronous methods wrap this work in a DzcjTask
 * and pass the lambda's result to an optional DataBaseCallBack through whenDone.
 */
package tv.aniu.dzlc.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.AdResult;
import tv.aniu.dzlc.bean.AniuGuestInfoListBean;
import tv.aniu.dzlc.bean.Content;
import tv.aniu.dzlc.bean.ContentBean;
import tv.aniu.dzlc.bean.CourseResult;
import tv.aniu.dzlc.bean.ExpertAlbumResult;
import tv.aniu.dzlc.bean.MsgResult;
import tv.aniu.dzlc.bean.VideoResult;
import tv.aniu.dzlc.bean.VodResult;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.StringUtil;

/**
 * All members are static and are called on the class itself; the state that carries between calls
 * is the two static handles below.
 */
public class ContentDBUtil {

    /**
     * Log tag, used by queryContentID when its lookup throws.
     */
    private static String TAG = "ContentDBUtil";

    /**
     * Shared helper handle. Each method reassigns it from ContentDataBaseHelper.getInstance under
     * the class lock and closes it in finally, so between calls it only holds whatever the last
     * method left there.
     */
    private static ContentDataBaseHelper dataBaseHelper;
    /**
     * Shared database handle, set from the helper at the start of each locked method and passed
     * down to the private update, guest and material helpers. Because it is a static field, it may
     * only be read or replaced while holding the ContentDBUtil class lock.
     */
    private static SQLiteDatabase sqLiteDatabase;

    /*************************************msg start*************************************************/
    /**
     * 插入 消息列表
     */
    public static void insertMsg(Context context, final int cType, final List<MsgResult.DataBean.ContentBean> msgContentBeans, final DataBaseCallBack<Integer> back) {

        // The lambda holds the database work. Its return value reaches the callback through
        // whenDone, and the callback is skipped when back is null.
        DzcjTask.withoutContext().assign(() -> {
            // The class lock stops this work from overlapping with any other method that reassigns
            // or closes the static helper and database fields.
            synchronized (ContentDBUtil.class) {
                // A null list returns 0 before any database is opened, so a non-null callback
                // still fires, with 0.
                if (msgContentBeans == null) {
                    return 0;
                }

                dataBaseHelper = ContentDataBaseHelper.getInstance(context);

                // One writable handle serves both the inserts and the fallback updateMsg calls for
                // the whole batch. No transaction wraps the loop, so rows written before a failure
                // stay in the table.
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                // min_id and max_id track the first and last rowids that insert returns. Starting
                // at 0 and -1 makes the final max_id - min_id + 1 equal 0 when nothing is inserted
                // (-1 - 0 + 1).
                int update = 0;
                int min_id = 0;
                int max_id = -1;
                try {
                    for (int i = 0; i < msgContentBeans.size(); i++) {
                        MsgResult.DataBean.ContentBean msgContentBean = msgContentBeans.get(i);
                        ContentValues values = new ContentValues();

                        // main_type and c_type, together with content_id, locate this row again:
                        // the fallback update, updateShowStatus and most queries match on c_type
                        // and content_id.
                        values.put("main_type", AppConstant.MAIN_TYPE_MSG);
                        values.put("c_type", cType);
                        values.put("content_id", msgContentBean.id);
                        values.put("content", msgContentBean.content);  // 内容
                        values.put("title", msgContentBean.title);
                        // update_time keeps the first 19 characters of insertDate. A null
                        // insertDate, or one shorter than 19 characters, throws here, which ends
                        // the batch in the catch below and reports 0, although earlier rows stay
                        // written.
                        values.put("update_time", msgContentBean.insertDate.substring(0, 19));
                        // Line breaks are stripped from summary before it is stored as subject.
                        values.put("subject", StringUtil.removeLineBreaks(msgContentBean.summary));

                        values.put("blog_type", msgContentBean.blogType);
                        values.put("comment_count", msgContentBean.commentCount);
                        values.put("sub_user_type", msgContentBean.utype);
                        values.put("sub_user_id", msgContentBean.uid);
                        values.put("sub_user_nickname", msgContentBean.uname);

                        // afsum and ts_chargeList are written only by this method; queryCursor
                        // reads ts_chargeList back as a JSON array of plain objects.
                        values.put("afsum", msgContentBean.afsum);
                        values.put("ts_chargeList", msgContentBean.tsChargeList);

                        values.put("price", msgContentBean.fee);
                        values.put("sub_user_thumb", msgContentBean.uface);
                        values.put("is_blog", msgContentBean.isblog);

                        values.put("read_count", msgContentBean.readCount);
                        values.put("user_auth", msgContentBean.user_auth);
                        values.put("qualification", msgContentBean.qualification);
                        values.put("close_comment", msgContentBean.closeComment);
                        values.put("status", msgContentBean.status);
                        values.put("category", msgContentBean.category);
                        values.put("icon", msgContentBean.thumbnail);
                        values.put("keywordstr", msgContentBean.keywordstr);
                        values.put("praise_rate", msgContentBean.praiseRate);
                        String upCount;
                        // upCount falls back to statisticMap.up when the bean's own string is
                        // empty; with statisticMap.up = 7 the stored value is "7". A null
                        // statisticMap on that path throws and aborts the batch.
                        if (TextUtils.isEmpty(msgContentBean.upCount)) {
                            upCount = msgContentBean.statisticMap.up + "";
                        } else {
                            upCount = msgContentBean.upCount;
                        }
                        // The column is left out of this insert when the resolved string is still
                        // empty.
                        if (!TextUtils.isEmpty(upCount)) {
                            values.put("up_count", upCount);
                        }
                        String downCount;
                        // down_count follows the same rule, reading statisticMap.down when
                        // downCount is empty.
                        if (TextUtils.isEmpty(msgContentBean.downCount)) {
                            downCount = msgContentBean.statisticMap.down + "";
                        } else {
                            downCount = msgContentBean.downCount;
                        }

                        if (!TextUtils.isEmpty(downCount)) {
                            values.put("down_count", downCount);
                        }

                        values.put("aniuuid", msgContentBean.aniuuid);

                        values.put("total", msgContentBean.total);
                        values.put("user_level", msgContentBean.userLevel);

                        // keywordInfoList is stored as a JSON string, and queryCursor parses it
                        // back with JSONObject.parseArray into KeywordInfoListBean.
                        values.put("keyword_info_list", JSONObject.toJSONString(msgContentBean.keywordInfoList));

                        // Image URLs pulled from the content body are de-duplicated by
                        // CatchImageUtil and stored as a JSON array in img_urls, which queryCursor
                        // parses back as a String list. The column is omitted when no images
                        // remain.
                        List<String> imageSrcList = CatchImageUtil.getImageUrl(msgContentBean.content);
                        List<String> ignoreSame = CatchImageUtil.getImageSrcIgnoreSame(imageSrcList);
                        if (ignoreSame != null && ignoreSame.size() > 0) {
                            values.put("img_urls", JSONObject.toJSONString(ignoreSame));
                        }

                        // Priority depends on the category, and the home query sorts by it in
                        // descending order. For C_TYPE_EXPERT_MSG, num is AppUtils.calcuDate of
                        // the first 11 characters of insertDate. A num above 3 gives 1; otherwise
                        // the priority is 4 - num, so num 0 gives 4, 1 gives 3 and 3 gives 1.
                        switch (cType) {
                            case AppConstant.C_TYPE_EXPERT_MSG:
                                int num = AppUtils.calcuDate(msgContentBean.insertDate.substring(0, 11));
                                if (num > 3) {
                                    values.put("priority", 1);
                                } else {
                                    values.put("priority", 4 - AppUtils.calcuDate(msgContentBean.insertDate.substring(0, 11)));
                                }
                                // pass and is_delete are set only for C_TYPE_EXPERT_MSG rows; the
                                // expert-message branch of queryContent returns only rows where
                                // both are 0.
                                values.put("pass", msgContentBean.pass);
                                // is_delete becomes 0 when isdelete is empty. A non-numeric string
                                // makes Integer.valueOf throw, which ends the batch with result 0.
                                values.put("is_delete", TextUtils.isEmpty(msgContentBean.isdelete) ? 0 : Integer.valueOf(msgContentBean.isdelete));
                                break;
                            // C_TYPE_KUAIXUN items get priority 0, the lowest value written by
                            // this method.
                            case AppConstant.C_TYPE_KUAIXUN:
                                values.put("priority", 0);
                                break;
                            // C_TYPE_RENWEN uses a higher scale: a num above 3 gives 2, otherwise
                            // 5 - num, so num 0 gives 5, 2 gives 3 and 3 gives 2. Types not listed
                            // here get no priority value.
                            case AppConstant.C_TYPE_RENWEN:
                                int num2 = AppUtils.calcuDate(msgContentBean.insertDate.substring(0, 11));
                                if (num2 > 3) {
                                    values.put("priority", 2);
                                } else {
                                    values.put("priority", 5 - AppUtils.calcuDate(msgContentBean.insertDate.substring(0, 11)));
                                }
                                break;
                        }

                        // insert returns the new rowid, or -1 when SQLite rejects the row. On -1
                        // the bean is written into the existing row with this c_type and
                        // content_id, and each row changed that way adds to update, which is only
                        // logged.
                        int id = (int) sqLiteDatabase.insert("content", null, values);
                        if (id == -1) {
                            update += updateMsg(sqLiteDatabase, msgContentBean, cType);
                        }
                        // Example: three new beans given rowids 21, 22 and 23 yield min_id 21 and
                        // max_id 23, so the callback gets 3. If the middle bean falls back to an
                        // update, rowids 21 and 23 still give 3, because the result is a rowid
                        // span rather than a tally.
                        if (id != -1) {
                            max_id = id;
                        }
                        if (min_id == 0 && id != 0 && id != -1) {
                            min_id = id;
                        }
                    }
                    LogUtils.d("更新" + update + "条记录");
                    // Reached only when the whole loop finishes; any exception skips it, and the
                    // method falls through to return 0 after finally.
                    return max_id - min_id + 1;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The database and the helper are closed after every call, so the next method
                    // reopens them through getInstance.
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
            if (back != null) {
                // The cast unboxes the Integer result; every return path above produces a non-null
                // int.
                back.dataCallBack((int) result);
            }
        }).execute();

    }

    /**
     * Reports whether any content row has this content_id, whatever its c_type, by reading at most
     * one row through queryCursor. It reassigns the shared helper and database fields and closes
     * neither, so it relies on being called inside a method that already holds the class lock and
     * closes them in finally. An exception is logged and yields false.
     */
    private static boolean queryContentID(Context context, String id) {
        dataBaseHelper = ContentDataBaseHelper.getInstance(context);
        sqLiteDatabase = dataBaseHelper.getWritableDatabase();
        boolean flag = false;
        try {

            // limit 0,1 stops at the first match, because the caller only needs to know whether a
            // row exists.
            List<ContentBean> beans = queryCursor(sqLiteDatabase.rawQuery(" select * from content where content_id = ? limit 0,1", new String[]{id}));
            if (beans != null && !beans.isEmpty()) {
                flag = true;
            }
        } catch (Exception e) {
            Log.i(TAG, "queryContentID() is error !!!");
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 插入 单条消息
     */
    public static void insertMsgDetail(Context context, final int cType, final MsgResult.DataBean.ContentBean msgContentBean, final DataBaseCallBack<Integer> back) {

        // Single-bean counterpart of insertMsg. It builds one row the same way and reports 1 when
        // the row was inserted as new, and 0 when it fell back to updateMsg (max_id -1, min_id 0)
        // or when anything threw.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                if (msgContentBean == null) {
                    return 0;
                }

                dataBaseHelper = ContentDataBaseHelper.getInstance(context);

                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                int update = 0;
                int min_id = 0;
                int max_id = -1;
                try {
                    ContentValues values = new ContentValues();

                    values.put("main_type", AppConstant.MAIN_TYPE_MSG);
                    values.put("c_type", cType);
                    values.put("content_id", msgContentBean.id);
                    values.put("content", msgContentBean.content);  // 内容
                    values.put("title", msgContentBean.title);
                    // update_time is skipped when insertDate is null, but the priority branches
                    // below still call substring on insertDate for the listed types, so a null
                    // date on those types throws and the call reports 0.
                    if (msgContentBean.insertDate != null) {
                        values.put("update_time", msgContentBean.insertDate.substring(0, 19));
                    }
                    values.put("subject", StringUtil.removeLineBreaks(msgContentBean.summary));

                    values.put("blog_type", msgContentBean.blogType);
                    values.put("comment_count", msgContentBean.commentCount);
                    values.put("sub_user_type", msgContentBean.utype);
                    values.put("sub_user_id", msgContentBean.uid);
                    values.put("sub_user_nickname", msgContentBean.uname);

                    values.put("price", msgContentBean.fee);
                    values.put("sub_user_thumb", msgContentBean.uface);
                    values.put("is_blog", msgContentBean.isblog);

                    values.put("read_count", msgContentBean.readCount);
                    values.put("user_auth", msgContentBean.user_auth);
                    values.put("qualification", msgContentBean.qualification);
                    values.put("close_comment", msgContentBean.closeComment);
                    values.put("status", msgContentBean.status);
                    values.put("category", msgContentBean.category);
                    values.put("icon", msgContentBean.thumbnail);
                    values.put("keywordstr", msgContentBean.keywordstr);
                    values.put("praise_rate", msgContentBean.praiseRate);
                    // Unlike insertMsg, up and down counts are taken from the bean as they are,
                    // with no statisticMap fallback, and afsum and ts_chargeList are not written.
                    values.put("up_count", msgContentBean.upCount);
                    values.put("down_count", msgContentBean.downCount);
                    values.put("aniuuid", msgContentBean.aniuuid);

                    values.put("total", msgContentBean.total);
                    values.put("user_level", msgContentBean.userLevel);

                    values.put("keyword_info_list", JSONObject.toJSONString(msgContentBean.keywordInfoList));
                    List<String> imageSrcList = CatchImageUtil.getImageUrl(msgContentBean.content);
                    List<String> ignoreSame = CatchImageUtil.getImageSrcIgnoreSame(imageSrcList);
                    if (ignoreSame.size() > 0) {
                        values.put("img_urls", JSONObject.toJSONString(ignoreSame));
                    }

                    // Same date-based priority rules as insertMsg; for C_TYPE_EXPERT_MSG this
                    // method does not set pass or is_delete.
                    switch (cType) {
                        case AppConstant.C_TYPE_EXPERT_MSG:
                            int num = AppUtils.calcuDate(msgContentBean.insertDate.substring(0, 11));
                            if (num > 3) {
                                values.put("priority", 1);
                            } else {
                                values.put("priority", 4 - AppUtils.calcuDate(msgContentBean.insertDate.substring(0, 11)));
                            }
                            break;
                        case AppConstant.C_TYPE_KUAIXUN:
                            values.put("priority", 0);
                            break;
                        case AppConstant.C_TYPE_RENWEN:

                            int num2 = AppUtils.calcuDate(msgContentBean.insertDate.substring(0, 11));
                            if (num2 > 3) {
                                values.put("priority", 2);
                            } else {
                                values.put("priority", 5 - AppUtils.calcuDate(msgContentBean.insertDate.substring(0, 11)));
                            }
                            break;
                    }
                    // A fresh insert gives max_id and min_id the same rowid, so the result is 1. A
                    // fallback to updateMsg leaves them at -1 and 0, so the result is 0.
                    int id = (int) sqLiteDatabase.insert("content", null, values);
                    if (id == -1) {

                        update += updateMsg(sqLiteDatabase, msgContentBean, cType);
                    }
                    if (id != -1) {
                        max_id = id;
                    }
                    if (min_id == 0 && id != 0 && id != -1) {
                        min_id = id;
                    }

                    LogUtils.d("更新" + update + "条记录");
                    return max_id - min_id + 1;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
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
            if (back != null) {
                back.dataCallBack((int) result);
            }
        }).execute();

    }

    /**
     * 更新 消息
     */
    private static int updateMsg(SQLiteDatabase sqLiteDatabase, MsgResult.DataBean.ContentBean msgContentBean, int cType) {
        // Rewrites an existing message row matched by c_type and content_id. It uses the same
        // upCount/downCount fallback and image extraction as insertMsg, and leaves main_type,
        // c_type, content_id and priority untouched. It returns the number of rows SQLite changed,
        // or 0 for a null bean or handle.
        if (msgContentBean == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("content", msgContentBean.content);  // 内容
        values.put("title", msgContentBean.title);
        // A null insertDate, or one shorter than 19 characters, throws here. With no try in this
        // method, the exception lands in the caller's catch.
        values.put("update_time", msgContentBean.insertDate.substring(0, 19));
        values.put("subject", StringUtil.removeLineBreaks(msgContentBean.summary));

        values.put("blog_type", msgContentBean.blogType);
        values.put("comment_count", msgContentBean.commentCount);

        values.put("sub_user_type", msgContentBean.utype);
        values.put("sub_user_id", msgContentBean.uid);
        values.put("sub_user_nickname", msgContentBean.uname);

        values.put("price", msgContentBean.fee);
        values.put("sub_user_thumb", msgContentBean.uface);
        values.put("is_blog", msgContentBean.isblog);

        values.put("read_count", msgContentBean.readCount);
        values.put("user_auth", msgContentBean.user_auth);
        values.put("qualification", msgContentBean.qualification);
        values.put("close_comment", msgContentBean.closeComment);
        values.put("status", msgContentBean.status);
        values.put("category", msgContentBean.category);
        values.put("icon", msgContentBean.thumbnail);
        values.put("keywordstr", msgContentBean.keywordstr);
        values.put("praise_rate", msgContentBean.praiseRate);

        String upCount;
        if (TextUtils.isEmpty(msgContentBean.upCount)) {
            upCount = msgContentBean.statisticMap.up + "";
        } else {
            upCount = msgContentBean.upCount;
        }
        if (!TextUtils.isEmpty(upCount)) {
            values.put("up_count", upCount);
        }
        String downCount;
        if (TextUtils.isEmpty(msgContentBean.downCount)) {
            downCount = msgContentBean.statisticMap.down + "";
        } else {
            downCount = msgContentBean.downCount;
        }

        if (!TextUtils.isEmpty(downCount)) {
            values.put("down_count", downCount);
        }

        values.put("aniuuid", msgContentBean.aniuuid);

        values.put("total", msgContentBean.total);
        values.put("user_level", msgContentBean.userLevel);

        values.put("keyword_info_list", JSONObject.toJSONString(msgContentBean.keywordInfoList));

        List<String> imageSrcList = CatchImageUtil.getImageUrl(msgContentBean.content);
        List<String> ignoreSame = CatchImageUtil.getImageSrcIgnoreSame(imageSrcList);
        if (ignoreSame.size() > 0) {
            values.put("img_urls", JSONObject.toJSONString(ignoreSame));
        }

        if (sqLiteDatabase != null) {
            // The where clause binds cType as text and the bean's id string, the same pair
            // insertMsg wrote into c_type and content_id.
            return sqLiteDatabase.update("content", values, "c_type=? and content_id=?", new String[]{String.valueOf(cType), msgContentBean.id});
        }
        return 0;
    }
    /*************************************msg end***************************************************/
    /*************************************video start***********************************************/

    /**
     * 插入 视频
     */
    public static void insertVideo(Context context, final int cType, final List<VideoResult.DataBean.ContentBean> contentBeans, final DataBaseCallBack<Integer> back) {

        // Writes video beans. With cType -1, each row's c_type is derived from its labelId;
        // otherwise cType is used for every bean. Unlike the message methods, existing rows are
        // detected first with queryContentID, and an insert is attempted only when no update took
        // effect.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                if (contentBeans == null) {
                    return 0;
                }
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                int min_id = 0;
                int max_id = -1;
                int update = 0;
                int id = 0;
                try {
                    for (int i = 0; i < contentBeans.size(); i++) {
                        VideoResult.DataBean.ContentBean contentBean = contentBeans.get(i);
                        ContentValues values = new ContentValues();

                        values.put("main_type", AppConstant.MAIN_TYPE_VIDEO);
                        // With cType -1, labelId is padded into a five-digit code that starts with
                        // 11: "7" becomes "11007", "23" becomes "11023" and "123" becomes "11123".
                        // A null labelId, or one longer than three characters, leaves c_type
                        // unset.
                        if (cType != -1) {
                            values.put("c_type", cType);
                        } else {
                            if (contentBean.labelId != null) {
                                int length = contentBean.labelId.length();
                                switch (length) {
                                    case 1:
                                        values.put("c_type", "1100" + contentBean.labelId);
                                        break;
                                    case 2:
                                        values.put("c_type", "110" + contentBean.labelId);
                                        break;
                                    case 3:
                                        values.put("c_type", "11" + contentBean.labelId);
                                        break;
                                }
                            }
                        }
                        values.put("content_id", contentBean.id);
                        values.put("product_id", contentBean.productId);
                        values.put("prg_id", contentBean.prgId);
                        values.put("title", contentBean.title);
                        values.put("subject", StringUtil.removeLineBreaks(contentBean.description));
                        values.put("ty_content_id", contentBean.contentId);
                        values.put("commend", contentBean.commend);
                        values.put("price", contentBean.price);
                        values.put("icon", contentBean.icon);
                        values.put("sub_type", contentBean.classType);
                        values.put("buy_count", contentBean.buyCount);
                        values.put("sy_content_id", contentBean.syContentId);

                        values.put("cc_content_id", contentBean.ccContentId);
                        values.put("time_span", contentBean.timeSpan);
                        // insertTime must be at least 19 characters long; otherwise substring
                        // throws, and the remaining beans are skipped with result 0.
                        values.put("update_time", contentBean.insertTime.substring(0, 19));
                        values.put("prg_start_time", contentBean.prgStartTime);
                        values.put("prg_end_time", contentBean.prgEndTime);
                        values.put("host_id", contentBean.hostIds);
                        values.put("guest_ids", contentBean.guestIds);

                        values.put("max_audience", contentBean.maxAudience);
                        values.put("show_audience", contentBean.showAudience);
                        values.put("virtual_number", contentBean.virtualNumber);
                        values.put("label_id", contentBean.labelId);

                        // The priority switch uses cType, or, when cType is -1, the integer parsed
                        // from "11" + labelId. For labelId "123" that is 11123, the same value
                        // written to c_type.
                        int type = (cType != -1) ? cType : ParseUtil.parseInt("11" + contentBean.labelId);
                        switch (type) {
                            // C_TYPE_CHAOGUYITIAO: a num above 2 gives 3, otherwise 5 - num, so
                            // num 0 gives 5, 1 gives 4 and 2 gives 3.
                            case AppConstant.C_TYPE_CHAOGUYITIAO:
                                int num = AppUtils.calcuDate(contentBean.insertTime.substring(0, 11));
                                if (num > 2) {
                                    values.put("priority", 3);
                                } else {
                                    values.put("priority", 5 - AppUtils.calcuDate(contentBean.insertTime.substring(0, 11)));
                                }
                                break;
                            // C_TYPE_GONGKAIKE and C_TYPE_XIAOKETANG get a flat 4; any other type
                            // gets no priority value.
                            case AppConstant.C_TYPE_GONGKAIKE:
                                values.put("priority", 4);
                                break;
                            case AppConstant.C_TYPE_XIAOKETANG:
                                values.put("priority", 4);
                                break;
                        }
                        //更新
                        Integer rowType = values.getAsInteger("c_type");
                        // getAsInteger turns the stored c_type (an int, or a string such as
                        // "11007") into an Integer, and yields null when c_type was never put. In
                        // that case cType is used for the update match.
                        int updated = 0;
                        // queryContentID matches content_id alone, but updateVideo also matches
                        // c_type. A row stored under another c_type is therefore found here but
                        // not changed, updated stays 0, and an insert is attempted instead.
                        if (queryContentID(context, contentBean.id)) {
                            updated = updateVideo(sqLiteDatabase, contentBean, rowType != null ? rowType : cType);
                            update += updated;
                        }
                        // id -1 marks a bean that was written as an update, so it stays out of the
                        // returned rowid span.
                        if (updated > 0) {
                            id = -1;
                        } else {//插入
                            id = (int) sqLiteDatabase.insert("content", null, values);
                        }
                        if (id != -1) {
                            max_id = id;
                        }

                        // The first successful rowid becomes min_id, and each later success moves
                        // max_id, giving the same last-minus-first-plus-one result as the message
                        // methods.
                        if (min_id == 0 && id != -1 && id != -1) {
                            min_id = id;
                        }

                    }
                    LogUtils.d("更新" + update + "条记录");

                    return max_id - min_id + 1;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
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
            if (back != null) {
                back.dataCallBack((int) result);
            }
        }).execute();

    }

    /**
     * 更新 视频
     */
    private static int updateVideo(SQLiteDatabase sqLiteDatabase, VideoResult.DataBean.ContentBean contentBean, int cType) {
        // Rewrites a video row matched by c_type and content_id. content_id, main_type, c_type,
        // cc_content_id and priority are not changed. It returns SQLite's changed-row count, or 0
        // for a null bean or handle.
        if (contentBean == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("product_id", contentBean.productId);
        values.put("prg_id", contentBean.prgId);
        values.put("title", contentBean.title);
        values.put("subject", StringUtil.removeLineBreaks(contentBean.description));
        values.put("ty_content_id", contentBean.contentId);
        values.put("commend", contentBean.commend);
        values.put("price", contentBean.price);
        values.put("icon", contentBean.icon);
        values.put("sub_type", contentBean.classType);
        values.put("buy_count", contentBean.buyCount);
        values.put("sy_content_id", contentBean.syContentId);

        values.put("time_span", contentBean.timeSpan);
        // An insertTime shorter than 19 characters throws here, and the exception propagates into
        // insertVideo's catch.
        values.put("update_time", contentBean.insertTime.substring(0, 19));
        values.put("prg_start_time", contentBean.prgStartTime);
        values.put("prg_end_time", contentBean.prgEndTime);
        values.put("host_id", contentBean.hostIds);
        values.put("guest_ids", contentBean.guestIds);

        values.put("max_audience", contentBean.maxAudience);
        values.put("show_audience", contentBean.showAudience);
        values.put("virtual_number", contentBean.virtualNumber);
        values.put("label_id", contentBean.labelId);

        if (sqLiteDatabase != null) {
            return sqLiteDatabase.update("content", values, "c_type=? and content_id=?", new String[]{String.valueOf(cType), contentBean.id});
        }
        return 0;
    }

    /**
     * 插入 点播
     */
    public static void insertVod(Context context, final int cType, final List<VodResult.DataBean.ContentBean> contentBeans, final DataBaseCallBack<Integer> back) {

        // Writes VodResult beans with a fixed priority of 3 and, when present, their guest ids and
        // guest profiles. Insert comes first, and a -1 from SQLite triggers updateVod for that
        // bean.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                if (contentBeans == null) {
                    return 0;
                }
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                int min_id = 0;
                int max_id = -1;
                int update = 0;
                try {
                    for (int i = 0; i < contentBeans.size(); i++) {
                        VodResult.DataBean.ContentBean contentBean = contentBeans.get(i);
                        ContentValues values = new ContentValues();

                        values.put("main_type", AppConstant.MAIN_TYPE_VOD);
                        if (cType != -1) {
                            values.put("c_type", cType);
                        } else {
                            // With cType -1, c_type becomes "12" followed by prgId, so prgId "45"
                            // gives "1245". It is stored from a string here, and queryCursor reads
                            // it back with getInt.
                            values.put("c_type", "12" + contentBean.prgId);
                        }
                        values.put("content_id", contentBean.id);
                        values.put("product_id", contentBean.productId);
                        values.put("prg_id", contentBean.prgId);
                        values.put("title", contentBean.title);
                        values.put("subject", StringUtil.removeLineBreaks(contentBean.description));
                        values.put("ty_content_id", contentBean.contentId);
                        values.put("commend", contentBean.commend);
                        // comment_count is filled from commend, so both columns start with the
                        // same value.
                        values.put("comment_count", contentBean.commend);
                        values.put("price", contentBean.price);
                        values.put("icon", contentBean.icon);
                        values.put("sub_type", contentBean.classType);
                        values.put("buy_count", contentBean.buyCount);
                        values.put("sy_content_id", contentBean.syContentId);

                        values.put("time_span", contentBean.timeSpan);
                        values.put("update_time", contentBean.insertTime.substring(0, 19));
                        values.put("virtual_number", contentBean.virtualNumber);
                        values.put("label_id", contentBean.labelId);
                        values.put("category", contentBean.category);
                        values.put("sort", contentBean.sort);
                        values.put("cc_content_id", contentBean.ccContentId);

                        values.put("play_count", contentBean.playCount);
                        values.put("s_parent_id", contentBean.parentId);
                        values.put("up_count", contentBean.upCount);
                        values.put("down_count", contentBean.downCount);

                        values.put("reply_url", contentBean.replyUrl);
                        values.put("reply_time", contentBean.replyTime);
                        values.put("status", contentBean.status);
                        values.put("priority", 3);
                        // labelMap is stored as the bean supplies it and is returned unchanged by
                        // queryCursor.
                        values.put("labelMap", contentBean.labelMap);

                        // Guest uids are joined with commas in list order, so uids 11 and 22 give
                        // "11,22". The query methods split this string again to look up each
                        // guest. insertGuest also saves each profile into the guest table,
                        // inserting or updating by uid.
                        if (contentBean.aniuGuestInfoList != null && contentBean.aniuGuestInfoList.size() > 0) {

                            StringBuilder builder = new StringBuilder();
                            for (int j = 0; j < contentBean.aniuGuestInfoList.size(); j++) {
                                builder.append(contentBean.aniuGuestInfoList.get(j).uid);
                                if (j < contentBean.aniuGuestInfoList.size() - 1) {
                                    builder.append(",");
                                }
                            }
                            values.put("aniu_guest_id_list", builder.toString());
                            insertGuest(contentBean.aniuGuestInfoList, sqLiteDatabase); // 插入嘉宾
                        }
                        // Guests are written before the content row, so they stay saved even if
                        // this insert and its fallback update both fail.
                        int id = (int) sqLiteDatabase.insert("content", null, values);
                        if (id == -1) {

                            // The update matches on the parsed c_type, so "1245" becomes 1245. It
                            // falls back to cType when c_type is missing or cannot be parsed.
                            Integer rowType = values.getAsInteger("c_type");
                            update += updateVod(sqLiteDatabase, contentBean, rowType != null ? rowType : cType);
                        }

                        if (id != -1) {
                            max_id = id;
                        }

                        if (min_id == 0 && id != -1 && id != -1) {
                            min_id = id;
                        }
                    }
                    LogUtils.d("更新" + update + "条记录");

                    return max_id - min_id + 1;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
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
            if (back != null) {
                back.dataCallBack((int) result);
            }
        }).execute();

    }


    /**
     * 更新 点播
     */
    private static int updateVod(SQLiteDatabase sqLiteDatabase, VodResult.DataBean.ContentBean contentBean, int cType) {
        // Rewrites a VodResult row by c_type and content_id. main_type, priority, comment_count
        // and labelMap keep the values from the first insert. Guest profiles are written again
        // through insertGuest before the row update.
        if (contentBean == null) {
            return 0;
        }
        ContentValues values = new ContentValues();

        values.put("product_id", contentBean.productId);
        values.put("prg_id", contentBean.prgId);
        values.put("title", contentBean.title);
        values.put("subject", StringUtil.removeLineBreaks(contentBean.description));
        values.put("ty_content_id", contentBean.contentId);
        values.put("commend", contentBean.commend);

        values.put("price", contentBean.price);
        values.put("icon", contentBean.icon);
        values.put("sub_type", contentBean.classType);
        values.put("buy_count", contentBean.buyCount);
        values.put("sy_content_id", contentBean.syContentId);

        values.put("time_span", contentBean.timeSpan);
        values.put("update_time", contentBean.insertTime.substring(0, 19));
        values.put("virtual_number", contentBean.virtualNumber);
        values.put("label_id", contentBean.labelId);
        values.put("category", contentBean.category);
        values.put("sort", contentBean.sort);
        values.put("cc_content_id", contentBean.ccContentId);

        values.put("play_count", contentBean.playCount);
        values.put("s_parent_id", contentBean.parentId);
        values.put("up_count", contentBean.upCount);

        values.put("down_count", contentBean.downCount);
        values.put("reply_url", contentBean.replyUrl);
        values.put("reply_time", contentBean.replyTime);
        values.put("status", contentBean.status);

        if (contentBean.aniuGuestInfoList != null && contentBean.aniuGuestInfoList.size() > 0) {

            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < contentBean.aniuGuestInfoList.size(); j++) {
                builder.append(contentBean.aniuGuestInfoList.get(j).uid);
                if (j < contentBean.aniuGuestInfoList.size() - 1) {
                    builder.append(",");
                }
            }
            values.put("aniu_guest_id_list", builder.toString());
        }

        if (sqLiteDatabase != null) {

            // insertGuest returns 0 for a null list, so a bean without guests only skips the guest
            // write and still updates the row.
            insertGuest(contentBean.aniuGuestInfoList, sqLiteDatabase); // 插入嘉宾

            return sqLiteDatabase.update("content", values, "c_type=? and content_id=?", new String[]{String.valueOf(cType), String.valueOf(contentBean.id)});
        }
        return 0;
    }

    /*************************************video end*************************************************/
    /************************************* 课程 start*************************************************/

    /**
     * 插入 课程
     */
    public static void insertCourse(Context context, String userId, final int cType, final List<CourseResult> courseBeanList, final DataBaseCallBack<Integer> back) {

        // Writes CourseResult beans. Beans whose hidden is not 0 are skipped entirely and never
        // reach the returned span. sub_user_id is the given userId, or the first host id when
        // userId is null.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                if (courseBeanList == null) {
                    return 0;
                }
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                int min_id = 0;
                int max_id = -1;
                int update = 0;
                try {

                    for (int i = 0; i < courseBeanList.size(); i++) {
                        CourseResult contentBean = courseBeanList.get(i);
                        // Only beans with hidden == 0 are stored; the others leave no content row
                        // and no guest records.
                        if (contentBean.hidden == 0) {

                            ContentValues values = new ContentValues();

                            values.put("main_type", AppConstant.MAIN_TYPE_COURSE);
                            values.put("c_type", cType);
                            values.put("content_id", contentBean.id);
                            values.put("product_id", contentBean.productId);
                            values.put("prg_id", contentBean.prgId);
                            // title falls back to prgSubject when the bean's title is empty.
                            if (!TextUtils.isEmpty(contentBean.title)) {
                                values.put("title", contentBean.title);
                            } else {
                                values.put("title", contentBean.prgSubject);
                            }
                            // C_TYPE_NRDJ rows take description as subject; all other course types
                            // take prgDescription.
                            if (cType == AppConstant.C_TYPE_NRDJ) {
                                values.put("subject", StringUtil.removeLineBreaks(contentBean.description));
                            } else {
                                values.put("subject", StringUtil.removeLineBreaks(contentBean.prgDescription));
                            }

                            // The nickname prefers guestNames and falls back to teachers when
                            // guestNames is empty.
                            String nickname = TextUtils.isEmpty(contentBean.guestNames) ? contentBean.teachers : contentBean.guestNames;
                            values.put("sub_user_nickname", nickname);

                            if (userId != null) {
                                values.put("sub_user_id", userId);
                            } else {
                                // Without a userId, the first comma-separated host id is used, so
                                // "101,102" gives "101". A null hostIds throws and ends the batch
                                // with result 0.
                                values.put("sub_user_id", contentBean.hostIds.split(",")[0]);
                            }
                            values.put("ty_content_id", contentBean.contentId);
                            values.put("cc_content_id", contentBean.ccContentId);
                            values.put("cc_no_code_content_id", contentBean.ccNoCodeContentId);
                            values.put("commend", contentBean.commend);
                            values.put("price", contentBean.price);
                            values.put("icon", contentBean.icon);
                            values.put("sub_type", contentBean.classType);

                            values.put("buy_count", contentBean.buyCount);
                            values.put("sy_content_id", contentBean.syContentId);
                            values.put("time_span", contentBean.timeSpan);

                            // C_TYPE_TGB rows store start and end as prgDate, a space, then the
                            // time, and take update_time from time. Other types store the times
                            // unchanged and take update_time from insertTime. Either way an empty
                            // source is replaced by AppUtils.getCurrentTime().
                            if (cType == AppConstant.C_TYPE_TGB) {
                                values.put("prg_start_time", contentBean.prgDate + " " + contentBean.prgStartTime);
                                values.put("prg_end_time", contentBean.prgDate + " " + contentBean.prgEndTime);
                                if (!TextUtils.isEmpty(contentBean.time)) {
                                    values.put("update_time", contentBean.time);
                                } else {
                                    values.put("update_time", AppUtils.getCurrentTime());
                                }
                            } else {
                                values.put("prg_start_time", contentBean.prgStartTime);
                                values.put("prg_end_time", contentBean.prgEndTime);
                                if (!TextUtils.isEmpty(contentBean.insertTime)) {
                                    values.put("update_time", contentBean.insertTime);
                                } else {
                                    values.put("update_time", AppUtils.getCurrentTime());
                                }
                            }

                            values.put("host_id", contentBean.hostIds);
                            values.put("guest_ids", contentBean.guestIds);

                            values.put("max_audience", contentBean.maxAudience);
                            values.put("show_audience", contentBean.showAudience);
                            values.put("virtual_number", contentBean.virtualNumber);
                            values.put("label_id", contentBean.labelId);
                            values.put("is_delete", contentBean.isDelete);
                            // Priority is 5 for C_TYPE_NRDJ and 9 for C_TYPE_TGB and C_TYPE_SZK;
                            // other course types get none.
                            switch (cType) {
                                case AppConstant.C_TYPE_NRDJ:
                                    values.put("priority", 5);
                                    break;
                                case AppConstant.C_TYPE_TGB:
                                    values.put("priority", 9);
                                    break;
                                case AppConstant.C_TYPE_SZK:
                                    values.put("priority", 9);
                                    break;

                            }

                            // courseList is kept as JSON, and queryCursor parses it back into
                            // CourseListBean objects.
                            if (contentBean.courseList != null && contentBean.courseList.size() > 0) {
                                values.put("courseList", JSONObject.toJSONString(contentBean.courseList));
                            }

                            if (contentBean.aniuGuestInfoList != null && contentBean.aniuGuestInfoList.size() > 0) {

                                StringBuilder builder = new StringBuilder();
                                for (int j = 0; j < contentBean.aniuGuestInfoList.size(); j++) {
                                    builder.append(contentBean.aniuGuestInfoList.get(j).uid);
                                    if (j < contentBean.aniuGuestInfoList.size() - 1) {
                                        builder.append(",");
                                    }
                                }
                                values.put("aniu_guest_id_list", builder.toString());
                                insertGuest(contentBean.aniuGuestInfoList, sqLiteDatabase); // 插入嘉宾
                            }

                            // As in the other batch writers, only rows inserted as new count
                            // toward the rowid span; rows updated through updateCourse are only
                            // counted in the log line.
                            int id = (int) sqLiteDatabase.insert("content", null, values);
                            if (id == -1) {

                                update += updateCourse(sqLiteDatabase, contentBean, userId, cType);
                            }

                            if (id != -1) {
                                max_id = id;
                            }

                            if (min_id == 0 && id != -1) {
                                min_id = id;
                            }
                        }
                    }
                    LogUtils.d("更新" + update + "条记录");

                    return max_id - min_id + 1;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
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
            if (back != null) {
                back.dataCallBack((int) result);
            }
        }).execute();

    }

    /**
     * Rewrites a course row by c_type and content_id. Unlike insertCourse, subject always comes
     * from description, and sub_user_id, main_type and priority are left unchanged. Guest profiles
     * are written through insertGuest before the row update.
     */
    private static int updateCourse(SQLiteDatabase sqLiteDatabase, CourseResult contentBean, String userId, int cType) {
        if (contentBean == null) {
            return 0;
        }

        ContentValues values = new ContentValues();

        values.put("product_id", contentBean.productId);
        values.put("prg_id", contentBean.prgId);
        if (!TextUtils.isEmpty(contentBean.title)) {
            values.put("title", contentBean.title);
        } else {
            values.put("title", contentBean.prgSubject);
        }
        values.put("subject", StringUtil.removeLineBreaks(contentBean.description));

        String nickname = TextUtils.isEmpty(contentBean.guestNames) ? contentBean.teachers : contentBean.guestNames;
        values.put("sub_user_nickname", nickname);

        values.put("ty_content_id", contentBean.contentId);
        values.put("cc_content_id", contentBean.ccContentId);
        values.put("cc_no_code_content_id", contentBean.ccNoCodeContentId);
        values.put("commend", contentBean.commend);
        values.put("price", contentBean.price);
        values.put("icon", contentBean.icon);
        values.put("sub_type", contentBean.classType);

        values.put("buy_count", contentBean.buyCount);
        values.put("sy_content_id", contentBean.syContentId);
        values.put("time_span", contentBean.timeSpan);

        if (cType == AppConstant.C_TYPE_TGB) {
            values.put("prg_start_time", contentBean.prgDate + " " + contentBean.prgStartTime);
            values.put("prg_end_time", contentBean.prgDate + " " + contentBean.prgEndTime);
            if (!TextUtils.isEmpty(contentBean.time)) {
                values.put("update_time", contentBean.time);
            } else {
                values.put("update_time", AppUtils.getCurrentTime());
            }
        } else {
            values.put("prg_start_time", contentBean.prgStartTime);
            values.put("prg_end_time", contentBean.prgEndTime);
            if (!TextUtils.isEmpty(contentBean.insertTime)) {
                values.put("update_time", contentBean.insertTime);
            } else {
                values.put("update_time", AppUtils.getCurrentTime());
            }
        }
        values.put("host_id", contentBean.hostIds);
        values.put("guest_ids", contentBean.guestIds);

        values.put("max_audience", contentBean.maxAudience);
        values.put("show_audience", contentBean.showAudience);
        values.put("virtual_number", contentBean.virtualNumber);
        values.put("label_id", contentBean.labelId);
        values.put("is_delete", contentBean.isDelete);

        // This replaces the update_time chosen above with the first 19 characters of insertTime
        // whenever insertTime is at least 20 characters long, for C_TYPE_TGB rows as well.
        if (!TextUtils.isEmpty(contentBean.insertTime) && contentBean.insertTime.length() >= 20) {
            values.put("update_time", contentBean.insertTime.substring(0, 19));
        }
        if (contentBean.courseList != null && contentBean.courseList.size() > 0) {
            values.put("courseList", JSONObject.toJSONString(contentBean.courseList));
        }
        if (contentBean.aniuGuestInfoList != null && contentBean.aniuGuestInfoList.size() > 0) {

            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < contentBean.aniuGuestInfoList.size(); i++) {
                builder.append(contentBean.aniuGuestInfoList.get(i).uid);
                if (i < contentBean.aniuGuestInfoList.size() - 1) {
                    builder.append(",");
                }
            }
            values.put("aniu_guest_id_list", builder.toString());
        }

        if (sqLiteDatabase != null) {

            insertGuest(contentBean.aniuGuestInfoList, sqLiteDatabase); // 插入嘉宾

            return sqLiteDatabase.update("content", values, "c_type=? and content_id=?", new String[]{String.valueOf(cType), contentBean.id});
        }

        return 0;
    }

    /**
     * Updates an existing row from a Content object matched by c_type and content id, and never
     * inserts. The callback gets SQLite's changed-row count, or 0 for a null content or on error.
     * Guests are saved through newInsertGuest, which keeps each guest's full JSON for
     * queryContentById.
     */
    public static void updateContentData(Context context, int cType, final Content content, final DataBaseCallBack<Integer> back) {

        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                if (content == null) {
                    return 0;
                }
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                try {

                    ContentValues values = new ContentValues();
                    values.put("product_id", content.getProductId());
                    values.put("prg_id", content.getPrgId());
                    // title is only overwritten when it is non-empty, so a blank title keeps the
                    // stored one.
                    if (content.getTitle() != null && !TextUtils.isEmpty(content.getTitle())) {
                        values.put("title", content.getTitle());
                    }
                    values.put("subject", content.getPrgDescription());
                    // The nickname prefers teachers and falls back to teacherName when teachers is
                    // empty.
                    if (!TextUtils.isEmpty(content.getTeachers())) {
                        values.put("sub_user_nickname", content.getTeachers());
                    } else {
                        values.put("sub_user_nickname", content.getTeacherName());
                    }
                    // ty_content_id and cc_content_id are both set from getCcContentId.
                    values.put("ty_content_id", content.getCcContentId());
                    values.put("cc_content_id", content.getCcContentId());
                    values.put("cc_no_code_content_id", content.getCcNoCodeContentId());
                    values.put("commend", content.getCommend());
                    values.put("price", content.getPrice());
                    values.put("icon", content.getIcon());
                    values.put("sub_type", content.getClassType());

                    values.put("buy_count", content.getBuyCount());
                    values.put("sy_content_id", content.getSyContentId());

                    values.put("time_span", content.getTimeSpan());
                    // update_time changes only when the incoming value is longer than 19
                    // characters, and then keeps its first 19. A value of exactly 19 characters
                    // leaves the stored time as it was.
                    if (content.getUpdateTime() != null && !content.getUpdateTime().isEmpty() && content.getUpdateTime().length() > 19) {
                        values.put("update_time", content.getUpdateTime().substring(0, 19));
                    }
                    // Start and end times are replaced only for C_TYPE_TGB rows, using the Content
                    // object's combined date-time getters.
                    if (cType == AppConstant.C_TYPE_TGB) {
                        values.put("prg_start_time", content.getPrgStartDateTime());
                        values.put("prg_end_time", content.getPrgEndDateTime());
                    }

                    values.put("virtual_number", content.getVirtualNumber());
                    values.put("label_id", content.getLabelId());

                    values.put("labelMap", content.getLabelMap());

                    if (content.getAniuGuestInfoList() != null && !content.getAniuGuestInfoList().isEmpty()) {
                        // newInsertGuest, not insertGuest, is used here, so json_str is stored for
                        // these guests. queryContentById reads only that column when it rebuilds
                        // the guest of a C_TYPE_NRDJ row.
                        newInsertGuest(content.getAniuGuestInfoList(), sqLiteDatabase); // 插入嘉宾
                    }

                    // The id is bound as text next to c_type; the Integer returned is the number
                    // of rows changed.
                    Integer integer = sqLiteDatabase.update("content", values, "c_type=? and content_id=?", new String[]{String.valueOf(cType), String.valueOf(content.getId())});
                    return integer;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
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
            if (back != null) {
                back.dataCallBack((int) result);
            }
        }).execute();

    }

    /************************************* 课程 end***********************************************/
    /************************************* 专家专辑 start*************************************************/

    /**
     * 插入 专家专辑
     */
    public static void insertExpertAlbum(Context context, String userId, final int cType, final List<ExpertAlbumResult.DataBean.ContentBean> contentBeans, final DataBaseCallBack<Integer> back) {

        // Writes ExpertAlbumResult beans with update_time taken from replyTime and no priority.
        // The span is computed after finally, so an exception part-way still reports the span of
        // rows inserted before it rather than 0.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                if (contentBeans == null) {
                    return 0;
                }
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                int min_id = 0;
                int max_id = -1;
                int update = 0;
                try {
                    for (int i = 0; i < contentBeans.size(); i++) {
                        ExpertAlbumResult.DataBean.ContentBean contentBean = contentBeans.get(i);
                        ContentValues values = new ContentValues();

                        values.put("main_type", AppConstant.MAIN_TYPE_ALBUM);
                        values.put("c_type", cType);
                        values.put("content_id", contentBean.id);
                        values.put("product_id", contentBean.productId);
                        values.put("prg_id", contentBean.prgId);
                        values.put("title", contentBean.title);
                        values.put("subject", StringUtil.removeLineBreaks(contentBean.description));
                        values.put("sub_user_nickname", contentBean.teachers);
                        // sub_user_id is set only when a userId is given. queryAlbum with a userId
                        // and getUidAlbumCount filter on that column, so rows saved without it are
                        // not found there.
                        if (userId != null) {
                            values.put("sub_user_id", userId);
                        }
                        values.put("ty_content_id", contentBean.contentId);
                        values.put("cc_content_id", contentBean.ccContentId);
                        values.put("cc_no_code_content_id", contentBean.ccNoCodeContentId);
                        values.put("commend", contentBean.commend);
                        values.put("price", contentBean.price);
                        values.put("icon", contentBean.icon);
                        values.put("sub_type", contentBean.classType);

                        values.put("buy_count", contentBean.buyCount);
                        values.put("sy_content_id", contentBean.syContentId);
                        values.put("time_span", contentBean.timeSpan);
                        values.put("update_time", contentBean.replyTime);

                        values.put("virtual_number", contentBean.virtualNumber);
                        values.put("label_id", contentBean.labelId);

                        if (contentBean.aniuGuestInfoList != null && contentBean.aniuGuestInfoList.size() > 0) {

                            StringBuilder builder = new StringBuilder();
                            for (int j = 0; j < contentBean.aniuGuestInfoList.size(); j++) {
                                builder.append(contentBean.aniuGuestInfoList.get(j).uid);
                                if (j < contentBean.aniuGuestInfoList.size() - 1) {
                                    builder.append(",");
                                }
                            }
                            values.put("aniu_guest_id_list", builder.toString());
                            // Guest profiles go into the guest table before the album row is
                            // written, and the joined uid string lets the album queries rebuild
                            // the guest list later.
                            insertGuest(contentBean.aniuGuestInfoList, sqLiteDatabase); // 插入嘉宾
                        }

                        // On -1 the bean is merged into the existing row by updateAlbum; such rows
                        // count only toward the log line, not the returned span.
                        int id = (int) sqLiteDatabase.insert("content", null, values);
                        if (id == -1) {

                            update += updateAlbum(sqLiteDatabase, contentBean, userId, cType);
                        }

                        if (id != -1) {
                            max_id = id;
                        }

                        if (min_id == 0 && id != -1 && id != -1) {
                            min_id = id;
                        }
                    }
                    LogUtils.d("更新" + update + "条记录");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return max_id - min_id + 1;
            }
        }).whenDone(result -> {
            if (back != null) {
                back.dataCallBack((int) result);
            }
        }).execute();

    }


    /**
     * 更新 专家专辑
     */
    private static int updateAlbum(SQLiteDatabase sqLiteDatabase, ExpertAlbumResult.DataBean.ContentBean contentBean, String userId, int cType) {
        // Rewrites an album row with the bean's fields, keeping main_type, c_type and content_id.
        // With a userId the match also requires sub_user_id, so a row saved under another user is
        // left as it is, and 0 is returned for it.
        if (contentBean == null) {
            return 0;
        }
        ContentValues values = new ContentValues();

        values.put("product_id", contentBean.productId);
        values.put("prg_id", contentBean.prgId);
        values.put("title", contentBean.title);
        values.put("subject", StringUtil.removeLineBreaks(contentBean.description));
        values.put("sub_user_nickname", contentBean.teachers);
        values.put("ty_content_id", contentBean.contentId);
        values.put("cc_content_id", contentBean.ccContentId);
        values.put("cc_no_code_content_id", contentBean.ccNoCodeContentId);
        values.put("commend", contentBean.commend);

        values.put("price", contentBean.price);
        values.put("icon", contentBean.icon);
        values.put("sub_type", contentBean.classType);

        values.put("buy_count", contentBean.buyCount);
        values.put("sy_content_id", contentBean.syContentId);
        values.put("time_span", contentBean.timeSpan);
        values.put("update_time", contentBean.replyTime);

        values.put("virtual_number", contentBean.virtualNumber);
        values.put("label_id", contentBean.labelId);

        if (contentBean.aniuGuestInfoList != null && contentBean.aniuGuestInfoList.size() > 0) {

            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < contentBean.aniuGuestInfoList.size(); j++) {
                builder.append(contentBean.aniuGuestInfoList.get(j).uid);
                if (j < contentBean.aniuGuestInfoList.size() - 1) {
                    builder.append(",");
                }
            }
            values.put("aniu_guest_id_list", builder.toString());
        }

        if (sqLiteDatabase != null) {

            // Guest profiles are written before the content update, in the same way as updateVod
            // and updateCourse.
            insertGuest(contentBean.aniuGuestInfoList, sqLiteDatabase); // 插入嘉宾
            if (userId != null) {
                return sqLiteDatabase.update("content", values, "c_type=? and content_id=? and sub_user_id=?", new String[]{String.valueOf(cType), String.valueOf(contentBean.id), userId});
            } else {
                return sqLiteDatabase.update("content", values, "c_type=? and content_id=?", new String[]{String.valueOf(cType), String.valueOf(contentBean.id)});
            }
        }
        return 0;
    }

    /************************************* 专家专辑 end*************************************************/

    /**************************************guest start***********************************************/

    /**
     * 插入 嘉宾
     */
    private static int insertGuest(List<ContentBean.AniuGuestInfoListBean> guestBeanList, SQLiteDatabase sqLiteDatabase) {
        // Upserts each guest by uid into the guest table, using the caller's open handle, which it
        // neither opens nor closes. It returns a rowid span like the content inserts, or 0 for a
        // null list. Errors are caught here, so a failing guest does not abort the caller's
        // content write.
        if (guestBeanList == null) {
            return 0;
        }

        int min_id = 0;
        int max_id = -1;
        int update = 0;
        try {
            for (int i = 0; i < guestBeanList.size(); i++) {
                ContentBean.AniuGuestInfoListBean aniuGuestInfoListBean = guestBeanList.get(i);
                ContentValues values = new ContentValues();

                values.put("uid", aniuGuestInfoListBean.uid);
                values.put("name", aniuGuestInfoListBean.name);
                values.put("sub_title", aniuGuestInfoListBean.subtitle);
                values.put("guest_desc", aniuGuestInfoListBean.guestDesc);

                values.put("small_face", aniuGuestInfoListBean.smallFace);
                values.put("big_face", aniuGuestInfoListBean.bigFace);
                values.put("aniuuid", aniuGuestInfoListBean.aniuuid);
                // labelMap is written only on insert; updateGuest leaves it as it was.
                values.put("labelMap", aniuGuestInfoListBean.labelMap);
                int id = (int) sqLiteDatabase.insert("guest", null, values);
                // On -1, updateGuest rewrites the row that has this uid.
                if (id == -1) {

                    update += updateGuest(sqLiteDatabase, aniuGuestInfoListBean);
                }

                if (id != -1) {
                    max_id = id;
                }

                if (min_id == 0 && id != -1) {
                    min_id = id;
                }
            }
            LogUtils.d("更新" + update + "条嘉宾记录");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return max_id - min_id + 1;
    }


    /**
     * 插入 嘉宾
     */
    private static int newInsertGuest(List<AniuGuestInfoListBean> guestBeanList, SQLiteDatabase sqLiteDatabase) {
        // Inserts each AniuGuestInfoListBean with its full JSON in json_str, which
        // queryGuest(String, …) later returns for parsing. A -1 from insert is not followed by an
        // update, so a rejected row is not rewritten, and the method returns 1 in every case. A
        // null list throws on size(), and the catch swallows it.
        try {
            for (int i = 0; i < guestBeanList.size(); i++) {
                AniuGuestInfoListBean aniuGuestInfoListBean = guestBeanList.get(i);
                ContentValues values = new ContentValues();

                values.put("uid", aniuGuestInfoListBean.getUid());
                values.put("name", aniuGuestInfoListBean.getName());
                values.put("sub_title", aniuGuestInfoListBean.getSubtitle());
                values.put("guest_desc", aniuGuestInfoListBean.getGuestDesc());

                values.put("small_face", aniuGuestInfoListBean.getSmallFace());
                values.put("big_face", aniuGuestInfoListBean.getBigFace());
                values.put("aniuuid", aniuGuestInfoListBean.getAniuuid());
                // json_str holds the whole bean serialised by fastjson, so the guest can later be
                // rebuilt with every field, not only the columns listed above.
                values.put("json_str", JSON.toJSONString(aniuGuestInfoListBean));
                sqLiteDatabase.insert("guest", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }


    private static int updateGuest(SQLiteDatabase sqLiteDatabase, ContentBean.AniuGuestInfoListBean aniuGuestInfoListBean) {
        // Updates name, subtitle, description, faces and aniuuid for the row with this uid,
        // leaving json_str and labelMap untouched. It returns SQLite's changed-row count, or 0 for
        // a null bean or handle.
        if (aniuGuestInfoListBean == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("name", aniuGuestInfoListBean.name);
        values.put("sub_title", aniuGuestInfoListBean.subtitle);
        values.put("guest_desc", aniuGuestInfoListBean.guestDesc);

        values.put("small_face", aniuGuestInfoListBean.smallFace);
        values.put("big_face", aniuGuestInfoListBean.bigFace);
        values.put("aniuuid", aniuGuestInfoListBean.aniuuid);
        if (sqLiteDatabase != null) {
            return sqLiteDatabase.update("guest", values, "uid=?", new String[]{String.valueOf(aniuGuestInfoListBean.uid)});
        }
        return 0;
    }

    /**************************************guest end*************************************************/
    /*****************************************content queryStart***********************************************/

    /**
     * 读取 全部类型的数据
     */
    public static void queryAllTypeContent(Context context, int direction, int limit, String insertTime, final DataBaseCallBack<List<ContentBean>> callBack) {

        // Pages through every type except C_TYPE_KUAIXUN and C_TYPE_RENWEN, newest update_time
        // first. With an empty insertTime it returns the first limit rows. Otherwise direction 1
        // returns rows newer than insertTime and direction 0 rows older than it. The callback gets
        // null on any error.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                List<ContentBean> cursor = new ArrayList<>();
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);

                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                try {
                    if (TextUtils.isEmpty(insertTime)) {
                        String sql = "select * from content where c_type not in (?,?) order by update_time desc limit " + limit;
                        cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(AppConstant.C_TYPE_KUAIXUN), String.valueOf(AppConstant.C_TYPE_RENWEN)}));
                    } else {
                        String sql = null;
                        if (direction == 1) {
                            // The placeholder order is the time first, then the two excluded
                            // c_types, which matches the argument array built below.
                            sql = "select * from content where ?<update_time and c_type not in (?,?) order by update_time desc limit " + limit;
                        } else if (direction == 0) {
                            sql = "select * from content where ?>update_time and c_type not in (?,?) order by update_time desc limit " + limit;
                        }
                        // update_time is compared as text. The fixed-width yyyy-MM-dd HH:mm:ss
                        // form makes string order match time order, which is why insertTime is
                        // first converted from yyyyMMddHHmmss.
                        cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{AppUtils.convertTime(insertTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"), String.valueOf(AppConstant.C_TYPE_KUAIXUN), String.valueOf(AppConstant.C_TYPE_RENWEN)}));
                    }

                    // Each row's comma-separated guest ids are turned into guest beans by
                    // queryGuest on the same open handle, before finally closes it.
                    for (int i = 0; i < cursor.size(); i++) {
                        if (cursor.get(i).aniuGuestIdList != null) {
                            String[] ids = cursor.get(i).aniuGuestIdList.split(",");
                            cursor.get(i).aniuGuestInfoList = queryGuest(ids, sqLiteDatabase);
                        }
                        LogUtils.d("type=" + cursor.get(i).c_type);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return cursor;
            }
        }).whenDone(result -> {
            if (callBack != null) {
                callBack.dataCallBack((List<ContentBean>) result);
            }
        }).execute();

    }

    /**
     * 读取 首页的数据
     */
    public static void queryAllTypeContent(Context context, int limit, final DataBaseCallBack<List<ContentBean>> callBack) {
        // Builds the home feed from rows not yet shown (has_show 0). Each category gets a share of
        // limit, taken in priority order, and the list is topped up with any unshown rows if it is
        // short. The list is then shuffled and enriched with guests and ad materials, and every
        // returned row is marked has_show 1 so that later calls move on to other rows.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);

                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                List<ContentBean> result = new ArrayList<>();
                try {
                    // Shares are truncated to int. With limit 50, C_TYPE_EXPERT_MSG,
                    // C_TYPE_RENWEN, C_TYPE_TGB, C_TYPE_SZK, C_TYPE_CHAOGUYITIAO,
                    // C_TYPE_XIAOKETANG, C_TYPE_GONGKAIKE and MAIN_TYPE_VOD get 5 rows each, and
                    // C_TYPE_NRDJ gets (int)(50 * 0.2) = 10, 50 in all. With limit 5, every 0.1
                    // share is 0 and C_TYPE_NRDJ gets 1.
                    String sql = "select * from content where has_show=? and c_type=? order by priority desc limit " + (int) (limit * 0.1);
                    List<ContentBean> cursor1 = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{"0", String.valueOf(AppConstant.C_TYPE_EXPERT_MSG)}));
                    result.addAll(cursor1);

                    List<ContentBean> cursor2 = queryCursor(sqLiteDatabase.rawQuery("select * from content where has_show=? and c_type=? order by priority desc limit " + (int) (limit * 0.1), new String[]{"0", String.valueOf(AppConstant.C_TYPE_RENWEN)}));
                    result.addAll(cursor2);

                    List<ContentBean> cursor3 = queryCursor(sqLiteDatabase.rawQuery("select * from content where has_show=? and c_type=? order by priority desc limit " + (int) (limit * 0.2), new String[]{"0", String.valueOf(AppConstant.C_TYPE_NRDJ)}));
                    result.addAll(cursor3);

                    List<ContentBean> cursor4 = queryCursor(sqLiteDatabase.rawQuery("select * from content where has_show=? and c_type=? order by priority desc limit " + (int) (limit * 0.1), new String[]{"0", String.valueOf(AppConstant.C_TYPE_TGB)}));
                    result.addAll(cursor4);
                    List<ContentBean> cursor5 = queryCursor(sqLiteDatabase.rawQuery("select * from content where has_show=? and c_type=? order by priority desc limit " + (int) (limit * 0.1), new String[]{"0", String.valueOf(AppConstant.C_TYPE_SZK)}));
                    result.addAll(cursor5);

                    List<ContentBean> cursor6 = queryCursor(sqLiteDatabase.rawQuery("select * from content where has_show=? and c_type=? order by priority desc limit " + (int) (limit * 0.1), new String[]{"0", String.valueOf(AppConstant.C_TYPE_CHAOGUYITIAO)}));
                    result.addAll(cursor6);
                    List<ContentBean> cursor7 = queryCursor(sqLiteDatabase.rawQuery("select * from content where has_show=? and c_type=? order by priority desc limit " + (int) (limit * 0.1), new String[]{"0", String.valueOf(AppConstant.C_TYPE_XIAOKETANG)}));
                    result.addAll(cursor7);
                    List<ContentBean> cursor8 = queryCursor(sqLiteDatabase.rawQuery("select * from content where has_show=? and c_type=? order by priority desc limit " + (int) (limit * 0.1), new String[]{"0", String.valueOf(AppConstant.C_TYPE_GONGKAIKE)}));
                    result.addAll(cursor8);
                    // This share filters on main_type rather than c_type, so it covers every
                    // VodResult row, including those stored under a derived "12…" code.
                    List<ContentBean> cursor9 = queryCursor(sqLiteDatabase.rawQuery("select * from content where has_show=? and main_type=? order by priority desc limit " + (int) (limit * 0.1), new String[]{"0", String.valueOf(AppConstant.MAIN_TYPE_VOD)}));
                    result.addAll(cursor9);
                    // If the categories supplied fewer than limit rows, the rest comes from any
                    // unshown row by priority. The rows chosen above still have has_show 0 at this
                    // point, so this query can return some of them a second time.
                    if (result.size() < limit) {
                        List<ContentBean> cursor10 = queryCursor(sqLiteDatabase.rawQuery("select * from content where has_show=? order by priority desc limit " + (limit - result.size()), new String[]{"0"}));
                        result.addAll(cursor10);
                    }

                    // 打乱列表
                    Collections.shuffle(result);

                    // ids collects the content_id of C_TYPE_AD rows in shuffled order. Only the
                    // first of these gets its materials loaded below, and every row with that
                    // content_id receives the same list.
                    List<String> ids = new ArrayList<>();
                    for (int j = 0; j < result.size(); j++) {

                        if (result.get(j).aniuGuestIdList != null) {
                            // Guest ids are expanded here, after the shuffle, so each returned
                            // bean carries its own guest list regardless of where it ended up.
                            result.get(j).aniuGuestInfoList = queryGuest(result.get(j).aniuGuestIdList.split(","), sqLiteDatabase);
                        }

                        if (result.get(j).c_type == AppConstant.C_TYPE_AD) {
                            ids.add(result.get(j).content_id + "");
                        }

                        LogUtils.d("type=" + result.get(j).c_type);
                    }
                    // With no ad row in the result, no material query runs.
                    if (!ids.isEmpty()) {
                        String id = ids.get(0);
                        List<ContentBean.MaterialListBean> materialListBeans = queryMaterialByAdId(id, sqLiteDatabase);
                        for (int j = 0; j < result.size(); j++) {
                            if (id.equals(result.get(j).content_id + "")) {
                                result.get(j).materialList = materialListBeans;
                            }
                        }
                    }

                    // 修改内容状态
                    int update = 0;
                    // Marking rows as shown happens inside the same locked call. Because no write
                    // method here sets has_show back to 0, a later home query picks these rows
                    // only if has_show is reset elsewhere.
                    for (int i = 0; i < result.size(); i++) {
                        update += updateShowStatus(sqLiteDatabase, result.get(i), 1);
                    }

                    LogUtils.d("更新内容状态条数：" + update);

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return result;
            }
        }).whenDone(result -> {
            if (callBack != null) {
                callBack.dataCallBack((List<ContentBean>) result);
            }
        }).execute();


    }

    /**
     * 读取 快讯，说说的数据
     */
    public static void queryKuaixunShuoshuoContent(Context context, int direction, int limit, String insertTime, final DataBaseCallBack<List<ContentBean>> callBack) {

        // Returns rows whose c_type is 10001 or 10002, newest first, with the same insertTime and
        // direction paging as queryAllTypeContent, and marks every returned row as shown. The
        // callback gets null on error.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                List<ContentBean> cursor = new ArrayList<>();
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);

                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                try {
                    if (TextUtils.isEmpty(insertTime)) {
                        String sql = "select * from content where c_type in (10001, 10002) order by update_time desc limit " + limit;
                        cursor = queryCursor(sqLiteDatabase.rawQuery(sql, null));
                    } else {
                        String sql = null;
                        if (direction == 1) {
                            sql = "select * from content where c_type in (10001, 10002) and ?<update_time order by update_time desc limit " + limit;
                        } else if (direction == 0) {
                            sql = "select * from content where c_type in (10001, 10002) and ?>update_time order by update_time desc limit " + limit;
                        }
                        // Only the converted time is bound, because the two c_type values are
                        // written into the SQL text.
                        cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{AppUtils.convertTime(insertTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss")}));
                    }
                    for (int i = 0; i < cursor.size(); i++) {
                        if (cursor.get(i).aniuGuestIdList != null) {
                            //嘉宾数据
                            cursor.get(i).aniuGuestInfoList = queryGuest(cursor.get(i).aniuGuestIdList.split(","), sqLiteDatabase);
                        }
                    }
                    // This second pass runs the guest lookup again for each row, replacing the
                    // list built above, and also logs each row's c_type.
                    for (int i = 0; i < cursor.size(); i++) {
                        if (cursor.get(i).aniuGuestIdList != null) {
                            cursor.get(i).aniuGuestInfoList = queryGuest(cursor.get(i).aniuGuestIdList.split(","), sqLiteDatabase);
                        }
                        LogUtils.d("type=" + cursor.get(i).c_type);
                    }

                    // 修改内容状态
                    int update = 0;
                    // Marking as shown here also hides these rows from the home mix, which only
                    // reads rows with has_show 0.
                    for (int i = 0; i < cursor.size(); i++) {
                        update += updateShowStatus(sqLiteDatabase, cursor.get(i), 1);
                    }
                    LogUtils.d("更新内容状态条数：" + update);

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return cursor;
            }
        }).whenDone(result -> {
            if (callBack != null) {
                callBack.dataCallBack((List<ContentBean>) result);
            }
        }).execute();

    }

    /**
     * Sets has_show on the row that matches the bean's c_type and content_id; the feed queries
     * pass 1 after returning a row. It returns the changed-row count, or 0 for a null bean or
     * handle.
     */
    private static int updateShowStatus(SQLiteDatabase sqLiteDatabase, ContentBean bean, int status) {
        if (bean == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("has_show", status);

        if (sqLiteDatabase != null) {
            return sqLiteDatabase.update("content", values, "c_type=? and content_id=?", new String[]{String.valueOf(bean.c_type), String.valueOf(bean.content_id)});
        }
        return 0;
    }

    /**
     * 按类型读取数据
     */
    public static void queryContent(Context context, String order, final int type, int direction, int limit, String insertTime, final DataBaseCallBack<List<ContentBean>> callBack) {
        // Dispatches on type. C_TYPE_ALL goes to the home mix, which ignores order, direction and
        // insertTime. C_TYPE_KUAIXUN_EXPERT goes to queryKuaixunShuoshuoContent, C_TYPE_EXPERT_MSG
        // to a filtered message query, and every other type to a plain c_type query. Comparing the
        // String.valueOf forms gives the same outcome as comparing the ints.
        if (String.valueOf(type).equals(String.valueOf(AppConstant.C_TYPE_ALL))) {
            queryAllTypeContent(context, limit, callBack);

        } else if (String.valueOf(type).equals(String.valueOf(AppConstant.C_TYPE_KUAIXUN_EXPERT))) {
            queryKuaixunShuoshuoContent(context, direction, limit, insertTime, callBack);

        } else if (String.valueOf(type).equals(String.valueOf(AppConstant.C_TYPE_EXPERT_MSG))) {
            DzcjTask.withoutContext().assign(() -> {
                synchronized (ContentDBUtil.class) {
                    List<ContentBean> cursor = new ArrayList<>();
                    dataBaseHelper = ContentDataBaseHelper.getInstance(context);

                    sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                    try {
                        if (TextUtils.isEmpty(insertTime)) {
                            // Expert messages must have is_delete 0, pass 0 and a sub_user_id
                            // other than 2453066. insertMsg writes pass and is_delete only for
                            // this c_type.
                            String sql = "select * from content where is_delete= ? and pass = ? and sub_user_id != 2453066 and c_type= ?";
                            sql += " order by " + "update_time" + " desc";
                            sql = sql + " limit " + limit;
                            cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{"0", "0", String.valueOf(type)}));

                        } else {
                            String sql = null;
                            if (direction == 1) {
                                sql = "select * from content where is_delete = ? and pass = ? and c_type = ? and sub_user_id != 2453066 and update_time > ?";
                                sql += " order by " + "update_time" + " desc";
                                sql = sql + " limit " + limit;
                            } else if (direction == 0) {
                                sql = "select * from content where is_delete = ? and pass = ? and c_type = ? and sub_user_id != 2453066 and update_time < ? order by update_time desc limit " + limit;
                            }
                            // The arguments are bound in the order is_delete, pass, c_type, then
                            // the converted time, matching the placeholders of both direction
                            // queries.
                            cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{"0", "0", String.valueOf(type), AppUtils.convertTime(insertTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss")}));
                        }

                        for (int i = 0; i < cursor.size(); i++) {
                            if (cursor.get(i).aniuGuestIdList != null) {
                                //嘉宾数据
                                cursor.get(i).aniuGuestInfoList = queryGuest(cursor.get(i).aniuGuestIdList.split(","), sqLiteDatabase);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    } finally {
                        if (sqLiteDatabase != null) {
                            sqLiteDatabase.close();
                        }
                        if (dataBaseHelper != null) {
                            dataBaseHelper.close();
                        }
                    }
                    return cursor;
                }
            }).whenDone(result -> {
                if (callBack != null) {
                    callBack.dataCallBack((List<ContentBean>) result);
                }
            }).execute();


        } else {
            DzcjTask.withoutContext().assign(() -> {
                // order is copied into a local variable so that it can be replaced inside the
                // lambda.
                String sortOrder = order;
                synchronized (ContentDBUtil.class) {
                    List<ContentBean> cursor = new ArrayList<>();
                    dataBaseHelper = ContentDataBaseHelper.getInstance(context);

                    sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                    try {
                        // 排序方式只允许 asc / desc
                        if (TextUtils.isEmpty(sortOrder) || !("asc".equalsIgnoreCase(sortOrder) || "desc".equalsIgnoreCase(sortOrder))) {
                            sortOrder = "desc";
                        }
                        if (TextUtils.isEmpty(insertTime)) {
                            String sql = "";
                            // Only C_TYPE_KUAIXUN follows the requested order; every other type is
                            // always sorted newest first.
                            if (type == AppConstant.C_TYPE_KUAIXUN) {// 仅此类型使用传入的排序方式
                                sql = "select * from content where c_type=? order by update_time " + sortOrder;
                            } else {
                                sql = "select * from content where c_type=?";
                                sql += " order by " + "update_time" + " desc";
                            }
                            sql = sql + " limit " + limit;
                            cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(type)}));

                        } else {
                            String sql = null;
                            if (direction == 1) {
                                if (type == AppConstant.C_TYPE_KUAIXUN) {// 仅此类型使用传入的排序方式
                                    sql = "select * from content where c_type=? and ?<update_time order by update_time " + sortOrder;
                                } else {
                                    sql = "select * from content where c_type=? and ?<update_time";
                                    sql += " order by " + "update_time" + "" + " desc";
                                }
                                sql = sql + " limit " + limit;
                                sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(type)}).close();
                            } else if (direction == 0) {
                                sql = "select * from content where c_type=? and ?>update_time order by update_time desc limit " + limit;
                            }
                            // The arguments are bound as c_type and then the converted insertTime,
                            // matching the two placeholders of either direction query.
                            cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(type), AppUtils.convertTime(insertTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss")}));
                        }

                        // Guest lists are attached while the handle is still open, as in the other
                        // paging queries.
                        for (int i = 0; i < cursor.size(); i++) {
                            if (cursor.get(i).aniuGuestIdList != null) {

                                //嘉宾数据
                                cursor.get(i).aniuGuestInfoList = queryGuest(cursor.get(i).aniuGuestIdList.split(","), sqLiteDatabase);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    } finally {
                        if (sqLiteDatabase != null) {
                            sqLiteDatabase.close();
                        }
                        if (dataBaseHelper != null) {
                            dataBaseHelper.close();
                        }
                    }
                    return cursor;
                }
            }).whenDone(result -> {
                if (callBack != null) {
                    callBack.dataCallBack((List<ContentBean>) result);
                }
            }).execute();

        }
    }


    /**
     * Loads up to pageSize rows of the given c_type, newest insert_time first, then fetches the
     * materials whose ad_id is one of their content ids and attaches each row's materials grouped
     * by ad_id. pageSize also caps the material query, so when there are many materials some ads
     * can get none. The callback gets null on error.
     */
    public static void queryAdContent(Context context, int cType, int pageSize, final DataBaseCallBack<List<ContentBean>> callBack) {
        LogUtils.d("queryAdContent>>cType: " + cType + " psize:" + pageSize);
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                List<ContentBean> cursor = new ArrayList<>();
                try {
                    String sql = "select * from content where c_type=? order by insert_time desc limit " + pageSize;
                    cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(cType)}));
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < cursor.size(); i++) {
                        if (cursor.get(i) == null) {
                            continue;
                        }
                        // content_id is an int, so this string is never empty; the skip that
                        // matters is the null check above it.
                        String id = cursor.get(i).content_id + "";
                        if (TextUtils.isEmpty(id)) {
                            continue;
                        }
                        ids.add(id);
                    }
                    if (ids.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (String id : ids) {
                            if (builder.length() > 0) {
                                builder.append(",");
                            }
                            builder.append(id);
                        }
                        // The ids are ints written straight into the IN list, so 5 and 9 give
                        // "ad_id in (5,9)". The newest materials across all ads come first.
                        String adSql = "select * from aniu_ad_material where ad_id in (" + builder.toString() + ") order by create_time desc"
                                + " limit " + pageSize;
                        List<ContentBean.MaterialListBean> adCursor = queryMaterialCursor(sqLiteDatabase.rawQuery(adSql, null));
                        // Materials are grouped by adId. The map keys are boxed ints, so
                        // containsKey(content_id) below matches by value, and rows without
                        // materials keep their existing materialList.
                        Map<Integer, List<ContentBean.MaterialListBean>> map = new HashMap<>();
                        if (adCursor != null && !adCursor.isEmpty()) {
                            for (ContentBean.MaterialListBean bean : adCursor) {
                                List<ContentBean.MaterialListBean> list = map.get(bean.adId);
                                if (list == null || list.isEmpty()) {
                                    list = new ArrayList<>();
                                    map.put(bean.adId, list);
                                }
                                list.add(bean);
                            }
                        }
                        for (ContentBean contentBean : cursor) {
                            if (map.containsKey(contentBean.content_id)) {
                                contentBean.materialList = map.get(contentBean.content_id);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return cursor;
            }
        }).whenDone(result -> {
            if (callBack != null) {
                callBack.dataCallBack((List<ContentBean>) result);
            }
        }).execute();
    }

    /**
     * 根据嘉宾 获取消息数据
     */
    public static void queryMsgByGuestId(Context context, String guestId, int direction, int limit, String insertTime, final DataBaseCallBack<List<ContentBean>> callBack) {
        // Pages expert messages whose aniuuid equals guestId, using the usual insertTime and
        // direction scheme. Unlike the feed queries it attaches no guests. cursor starts as null
        // and stays null on error, so the callback then gets null.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);

                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                List<ContentBean> cursor = null;
                try {
                    if (TextUtils.isEmpty(insertTime)) {
                        String sql = "select * from content where c_type=? and aniuuid=? order by update_time desc limit " + limit;
                        cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(AppConstant.C_TYPE_EXPERT_MSG), guestId}));

                    } else {
                        String sql = null;
                        if (direction == 1) {
                            sql = "select * from content where c_type=? and ?<update_time and aniuuid=? order by update_time desc limit " + limit;
                        } else if (direction == 0) {
                            sql = "select * from content where c_type=? and ?>update_time and aniuuid=? order by update_time desc limit " + limit;
                        }
                        cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(AppConstant.C_TYPE_EXPERT_MSG), AppUtils.convertTime(insertTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"), guestId}));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return cursor;
            }
        }).whenDone(result -> {
            if (callBack != null) {
                callBack.dataCallBack((List<ContentBean>) result);
            }
        }).execute();
    }

    /**
     * 根据标题 查询点播
     */
    public static void queryVodByTitle(Context context, String courseName, int limit, String insertTime, int direction, final DataBaseCallBack<List<ContentBean>> callBack) {
        // Pages MAIN_TYPE_VOD rows whose title starts with courseName. The pattern is courseName +
        // "%", so "abc" matches "abcd" but not "xabc", and a % or _ inside courseName also acts as
        // a wildcard. The callback gets null on error.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);

                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                List<ContentBean> cursor = null;
                try {
                    String sql = "";
                    if (TextUtils.isEmpty(insertTime)) {
                        sql = "select * from content where main_type=? and title like ? order by update_time desc limit " + limit;
                        cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(AppConstant.MAIN_TYPE_VOD), courseName + "%"}));
                    } else {
                        if (direction == 1) {
                            sql = "select * from content where main_type=? and ?<update_time and title like ? order by update_time desc limit " + limit;
                        } else if (direction == 0) {
                            sql = "select * from content where main_type=? and ?>update_time and title like ? order by update_time desc limit " + limit;
                        }
                        cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(AppConstant.MAIN_TYPE_VOD), AppUtils.convertTime(insertTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"), courseName + "%"}));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return cursor;
            }
        }).whenDone(result -> {
            if (callBack != null) {
                callBack.dataCallBack((List<ContentBean>) result);
            }
        }).execute();
    }

    /**
     * 根据 类型和id 读取数据
     */
    public static void queryContentById(Context context, final int cType, final String contentId, final DataBaseCallBack<ContentBean> callBack) {
        // Returns the single row for cType and contentId with its guests attached, or null when
        // there is no row or an error occurs. C_TYPE_NRDJ rows take the first id in guest_ids and
        // rebuild that guest from its stored json_str; other types expand aniu_guest_id_list
        // through queryGuest.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getReadableDatabase();

                try {
                    List<ContentBean> cursor = queryCursor(sqLiteDatabase.rawQuery("select * from content where c_type=? and content_id=?", new String[]{String.valueOf(cType), contentId}));

                    for (int i = 0; i < cursor.size(); i++) {
                        //将嘉宾信息一并返回
                        if (cType == AppConstant.C_TYPE_NRDJ) {
                            // A null guest_ids makes split throw, so the callback gets null. The
                            // rebuilt guest depends on newInsertGuest having stored json_str for
                            // that uid.
                            ContentBean.AniuGuestInfoListBean guest = JSON.parseObject(queryGuest(cursor.get(i).guest_ids.split(",")[0], sqLiteDatabase), ContentBean.AniuGuestInfoListBean.class);
                            List<ContentBean.AniuGuestInfoListBean> guestInfos = new ArrayList<>();
                            guestInfos.add(guest);
                            cursor.get(i).aniuGuestInfoList = guestInfos;
                        }

                        //嘉宾数据
                        if (cType != AppConstant.C_TYPE_NRDJ && !TextUtils.isEmpty(cursor.get(i).aniuGuestIdList)) {
                            String[] id = cursor.get(i).aniuGuestIdList.split(",");
                            cursor.get(i).aniuGuestInfoList = queryGuest(id, sqLiteDatabase);
                        }
                    }

                    // Only the first matching row is returned; any further rows with the same
                    // c_type and content_id are dropped.
                    if (cursor.size() > 0) {
                        return cursor.get(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return null;
            }
        }).whenDone(result -> {
            if (callBack != null) {
                callBack.dataCallBack((ContentBean) result);
            }
        }).execute();


    }

    /**
     * 根据 用户id 读取数据
     */
    public static void queryCourseByUid(Context context, final String userId, final DataBaseCallBack<List<ContentBean>> callBack) {
        // Returns every MAIN_TYPE_COURSE row stored under userId, unordered and without guests, or
        // null on error.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getReadableDatabase();

                try {
                    List<ContentBean> cursor = queryCursor(sqLiteDatabase.rawQuery("select * from content where main_type=? and sub_user_id=?", new String[]{String.valueOf(AppConstant.MAIN_TYPE_COURSE), userId}));
                    return cursor;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return null;
            }
        }).whenDone(result -> {
            if (callBack != null) {
                callBack.dataCallBack((List<ContentBean>) result);
            }
        }).execute();
    }

    /**
     * 专家专辑 根据嘉宾 获取数据
     */
    public static void queryAlbum(Context context, String userId, int direction, int limit, String insertTime, final DataBaseCallBack<List<ContentBean>> callBack) {
        // Pages MAIN_TYPE_ALBUM rows saved for userId, newest first, with guest lists attached.
        // insertExpertAlbum sets sub_user_id only when it was given a userId, so rows stored
        // without one never match here.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                List<ContentBean> cursor = new ArrayList<>();
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);

                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                try {
                    if (TextUtils.isEmpty(insertTime)) {
                        String sql = "select * from content where main_type=? and sub_user_id=? order by update_time desc limit " + limit;
                        cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(AppConstant.MAIN_TYPE_ALBUM), userId}));

                    } else {
                        String sql = null;
                        if (direction == 1) {
                            sql = "select * from content where main_type=? and sub_user_id=? and ?<update_time order by update_time desc limit " + limit;
                        } else if (direction == 0) {
                            sql = "select * from content where main_type=? and sub_user_id=? and ?>update_time order by update_time desc limit " + limit;
                        }
                        // The arguments are bound in the order main_type, userId, converted time,
                        // matching the placeholders of both direction queries.
                        cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(AppConstant.MAIN_TYPE_ALBUM), userId, AppUtils.convertTime(insertTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss")}));
                    }

                    for (int i = 0; i < cursor.size(); i++) {
                        if (cursor.get(i).aniuGuestIdList != null) {

                            //嘉宾数据
                            cursor.get(i).aniuGuestInfoList = queryGuest(cursor.get(i).aniuGuestIdList.split(","), sqLiteDatabase);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return cursor;
            }
        }).whenDone(result -> {
            if (callBack != null) {
                callBack.dataCallBack((List<ContentBean>) result);
            }
        }).execute();

    }

    /**
     * 专家专辑 获取数据
     */
    public static void queryAlbum(Context context, int direction, int limit, String insertTime, final DataBaseCallBack<List<ContentBean>> callBack) {
        // Same paging as the user-specific queryAlbum, but over all MAIN_TYPE_ALBUM rows
        // regardless of sub_user_id.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                List<ContentBean> cursor = new ArrayList<>();
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);

                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                try {
                    if (TextUtils.isEmpty(insertTime)) {
                        String sql = "select * from content where main_type=? order by update_time desc limit " + limit;
                        cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(AppConstant.MAIN_TYPE_ALBUM)}));

                    } else {
                        String sql = null;
                        if (direction == 1) {
                            sql = "select * from content where main_type=? and ?<update_time order by update_time desc limit " + limit;
                        } else if (direction == 0) {
                            sql = "select * from content where main_type=? and ?>update_time order by update_time desc limit " + limit;
                        }
                        cursor = queryCursor(sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(AppConstant.MAIN_TYPE_ALBUM), AppUtils.convertTime(insertTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss")}));
                    }

                    for (int i = 0; i < cursor.size(); i++) {
                        if (cursor.get(i).aniuGuestIdList != null) {

                            //嘉宾数据
                            cursor.get(i).aniuGuestInfoList = queryGuest(cursor.get(i).aniuGuestIdList.split(","), sqLiteDatabase);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return cursor;
            }
        }).whenDone(result -> {
            if (callBack != null) {
                callBack.dataCallBack((List<ContentBean>) result);
            }
        }).execute();
    }

    /**
     * 专家专辑 根据嘉宾获取数据数量
     */
    public static int getUidAlbumCount(Context context, final String userId) {
        // Runs synchronously on the calling thread, still under the class lock, and returns the
        // number of album rows stored for userId, or 0 on error.
        synchronized (ContentDBUtil.class) {
            dataBaseHelper = ContentDataBaseHelper.getInstance(context);

            sqLiteDatabase = dataBaseHelper.getReadableDatabase();
            int count = 0;
            try {
                Cursor cursor = sqLiteDatabase.rawQuery("select count(*) from content where main_type=? and sub_user_id=?", new String[]{String.valueOf(AppConstant.MAIN_TYPE_ALBUM), userId});
                // count(*) always yields exactly one row, so moveToFirst followed by getInt(0)
                // reads the total.
                cursor.moveToFirst();
                count = cursor.getInt(0);
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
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
     * 专家专辑获取数据数量
     */
    public static int getAllAlbumCount(Context context) {
        // Counts all MAIN_TYPE_ALBUM rows synchronously; an error gives 0.
        synchronized (ContentDBUtil.class) {
            dataBaseHelper = ContentDataBaseHelper.getInstance(context);

            sqLiteDatabase = dataBaseHelper.getReadableDatabase();
            int count = 0;
            try {
                Cursor cursor = sqLiteDatabase.rawQuery("select count(*) from content where main_type=?", new String[]{String.valueOf(AppConstant.MAIN_TYPE_ALBUM)});
                cursor.moveToFirst();
                count = cursor.getInt(0);
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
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
     * 根据类型获取数量，类型为0时获取全部数量
     */
    public static int getTypeCount(Context context, final int cType) {
        // cType 0 counts the whole content table; any other value counts only rows with that
        // c_type. Runs synchronously and gives 0 on error.
        synchronized (ContentDBUtil.class) {
            dataBaseHelper = ContentDataBaseHelper.getInstance(context);

            sqLiteDatabase = dataBaseHelper.getReadableDatabase();
            int count = 0;
            try {
                Cursor cursor = null;
                if (cType == 0) {
                    cursor = sqLiteDatabase.rawQuery("select count(*) from content", null);
                } else {
                    cursor = sqLiteDatabase.rawQuery("select count(*) from content where c_type=?", new String[]{String.valueOf(cType)});
                }

                cursor.moveToFirst();
                count = cursor.getInt(0);
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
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
     * 根据标题获取数量
     */
    public static int getVodCountByTitle(Context context, final String courseName) {
        // Counts VOD rows with title LIKE courseName exactly as given, without the trailing % that
        // queryVodByTitle adds. A plain name therefore counts only titles equal to it, apart from
        // LIKE's ASCII case folding.
        synchronized (ContentDBUtil.class) {
            dataBaseHelper = ContentDataBaseHelper.getInstance(context);

            sqLiteDatabase = dataBaseHelper.getReadableDatabase();
            int count = 0;
            try {
                Cursor cursor = null;

                cursor = sqLiteDatabase.rawQuery("select count(*) from content where main_type=? and title like ?", new String[]{String.valueOf(AppConstant.MAIN_TYPE_VOD), courseName});

                cursor.moveToFirst();
                count = cursor.getInt(0);
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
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
     * 获取某个嘉宾的消息数量
     */
    public static int getGuestMsgCount(Context context, final String guestId) {
        // Counts C_TYPE_EXPERT_MSG rows by sub_user_id, whereas queryMsgByGuestId filters on
        // aniuuid, so the two can disagree for the same guest.
        synchronized (ContentDBUtil.class) {
            dataBaseHelper = ContentDataBaseHelper.getInstance(context);

            sqLiteDatabase = dataBaseHelper.getReadableDatabase();
            int count = 0;
            try {
                Cursor cursor = sqLiteDatabase.rawQuery("select count(*) from content where c_type=? and sub_user_id=?", new String[]{String.valueOf(AppConstant.C_TYPE_EXPERT_MSG), guestId});

                cursor.moveToFirst();
                count = cursor.getInt(0);
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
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
     * 根据id数组  查询嘉宾信息
     */
    private static List<ContentBean.AniuGuestInfoListBean> queryGuest(String[] ids, SQLiteDatabase sqLiteDatabase) {
        // Looks up each id in the guest table with its own query, adding one bean per id in input
        // order. queryGuestCursor returns a default-filled bean when the uid is absent, so ids
        // "11" and "22" yield two beans even if only 11 is stored. An exception stops the loop and
        // returns what was built so far.
        List<ContentBean.AniuGuestInfoListBean> guestBeanList = new ArrayList<>();
        try {
            for (int i = 0; i < ids.length; i++) {
                Cursor guestCursor = sqLiteDatabase.rawQuery("select * from guest where uid=?", new String[]{ids[i]});
                guestBeanList.add(queryGuestCursor(guestCursor));

            }
            LogUtils.d("读取嘉宾数：" + guestBeanList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return guestBeanList;
    }

    /**
     * 根据id  查询嘉宾信息
     */
    private static String queryGuest(String uid, SQLiteDatabase sqLiteDatabase) {
        // Returns the json_str of the guest with this uid, or null when the guest is absent, the
        // column is empty, or the query fails.
        String guest = null;
        try {
            Cursor guestCursor = sqLiteDatabase.rawQuery("select * from guest where uid=?", new String[]{uid});
            guest = newQueryGuestCursor(guestCursor);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return guest;
    }

    /**
     * 清空表数据
     */
    public static boolean clearContent(Context context) {
        // Deletes every content row and leaves guests, materials and categories in place. Returns
        // true on success and false if execSQL throws.
        synchronized (ContentDBUtil.class) {
            dataBaseHelper = ContentDataBaseHelper.getInstance(context);

            sqLiteDatabase = dataBaseHelper.getWritableDatabase();
            try {
                sqLiteDatabase.execSQL("delete from content");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.close();
                }
                if (dataBaseHelper != null) {
                    dataBaseHelper.close();
                }
            }
            return false;
        }
    }
     /*********************************** 专家专辑分类 start************************************************/

    /**
     * 插入 专家专辑分类
     */
    public static void insertExpertCategory(Context context, String mainType, final String content, final DataBaseCallBack<Boolean> back) {
        // Stores the string content under the key mainType in expert_category, in the uid and
        // count columns. When insert returns -1, the row with that uid is updated instead. The
        // callback gets true if either the insert or the update wrote a row.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                int update = 0;
                long id = 0;
                try {
                    ContentValues values = new ContentValues();
                    values.put("uid", mainType);
                    values.put("count", content);
                    id = sqLiteDatabase.insert("expert_category", null, values);
                    if (id == -1) {
                        update += updateExpertCategory(sqLiteDatabase, mainType, content);
                    }
                    LogUtils.d("更新" + update + "条记录");

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return id != -1 || update > 0;
            }
        }).whenDone(result -> {
            if (back != null) {
                back.dataCallBack((boolean) result);
            }
        }).execute();

    }

    /**
     * 更新  专家专辑分类
     */
    private static int updateExpertCategory(SQLiteDatabase sqLiteDatabase, String mainType, String content) {
        // Overwrites count for the row whose uid equals mainType and returns the changed-row
        // count, or 0 for a null handle.
        ContentValues values = new ContentValues();
        values.put("count", content);
        if (sqLiteDatabase != null) {
            return sqLiteDatabase.update("expert_category", values, "uid=?", new String[]{mainType});
        }
        return 0;
    }

    /**
     * 读取专家专辑分类
     */
    public static void queryExpertCategory(Context context, final String mainType, final DataBaseCallBack<String> callBack) {
        // Reads back the count string stored for mainType, or null when no row exists or the query
        // fails.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                String count = null;
                try {
                    Cursor cursor = sqLiteDatabase.rawQuery("select * from expert_category where uid=?", new String[]{mainType});
                    // moveToNext on a fresh cursor moves to the first row, so only the first match
                    // is read.
                    if (cursor != null && cursor.moveToNext()) {
                        count = cursor.getString(cursor.getColumnIndex("count"));

                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return count;
            }
        }).whenDone(result -> {
            if (callBack != null) {
                callBack.dataCallBack((String) result);
            }
        }).execute();
    }


    /**
     * 删除专家专辑分类
     */
    public static boolean deleteExpertCategory(Context context, final String mainType) {
        // Removes the category string for mainType. Returns true unless execSQL throws.
        synchronized (ContentDBUtil.class) {
            dataBaseHelper = ContentDataBaseHelper.getInstance(context);

            sqLiteDatabase = dataBaseHelper.getWritableDatabase();
            try {
                sqLiteDatabase.execSQL("delete from expert_category where uid=?", new String[]{mainType});
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.close();
                }
                if (dataBaseHelper != null) {
                    dataBaseHelper.close();
                }
            }
            return false;
        }
    }

    /**
     * 清空专家专辑分类表数据
     */
    public static boolean clearExpertCategory(Context context) {
        // Empties expert_category; returns true unless execSQL throws.
        synchronized (ContentDBUtil.class) {
            dataBaseHelper = ContentDataBaseHelper.getInstance(context);

            sqLiteDatabase = dataBaseHelper.getWritableDatabase();
            try {
                sqLiteDatabase.execSQL("delete from expert_category");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.close();
                }
                if (dataBaseHelper != null) {
                    dataBaseHelper.close();
                }
            }
            return false;
        }
    }



    /*********************************** 专家专辑分类 end*************************************************/


    public static void updateContentPriority() {
        // Recomputes priority for every content row from its stored update_time, using the same
        // rules as the insert methods: date-based for C_TYPE_EXPERT_MSG, C_TYPE_RENWEN and
        // C_TYPE_CHAOGUYITIAO, and fixed for the other listed types. It uses the application
        // context from BaseApp, takes no callback, and its boolean result is not delivered
        // anywhere.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                dataBaseHelper = ContentDataBaseHelper.getInstance(BaseApp.getInstance());

                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                try {
                    List<ContentBean> beanList = queryCursor(sqLiteDatabase.rawQuery("select * from content", new String[0]));
                    for (int i = 0; i < beanList.size(); i++) {
                        ContentValues values = new ContentValues();
                        ContentBean bean = beanList.get(i);
                        switch (bean.c_type) {
                            case AppConstant.C_TYPE_EXPERT_MSG:
                                // A null update_time, or one shorter than 11 characters, throws
                                // here and ends the whole pass. Rows not yet reached keep their
                                // old priority, and rows already done keep the new one.
                                int num = AppUtils.calcuDate(bean.update_time.substring(0, 11));
                                if (num > 3) {
                                    values.put("priority", 1);
                                } else {
                                    values.put("priority", 4 - AppUtils.calcuDate(bean.update_time.substring(0, 11)));
                                }
                                break;
                            case AppConstant.C_TYPE_RENWEN:

                                int num2 = AppUtils.calcuDate(bean.update_time.substring(0, 11));
                                if (num2 > 3) {
                                    values.put("priority", 2);
                                } else {
                                    values.put("priority", 5 - AppUtils.calcuDate(bean.update_time.substring(0, 11)));
                                }
                                break;

                            case AppConstant.C_TYPE_NRDJ:
                                values.put("priority", 5);
                                break;
                            case AppConstant.C_TYPE_TGB:
                                values.put("priority", 9);
                                break;
                            case AppConstant.C_TYPE_SZK:
                                values.put("priority", 9);
                                break;
                            case AppConstant.C_TYPE_CHAOGUYITIAO:
                                // C_TYPE_CHAOGUYITIAO keeps its own cut-off of 2, as in
                                // insertVideo: num 0 gives 5, 1 gives 4, and anything above 2
                                // gives 3.
                                int num5 = AppUtils.calcuDate(bean.update_time.substring(0, 11));
                                if (num5 > 2) {
                                    values.put("priority", 3);
                                } else {
                                    values.put("priority", 5 - AppUtils.calcuDate(bean.update_time.substring(0, 11)));
                                }
                                break;
                            case AppConstant.C_TYPE_GONGKAIKE:
                                values.put("priority", 4);
                                break;
                            case AppConstant.C_TYPE_XIAOKETANG:
                                values.put("priority", 4);
                                break;
                        }
                        // Each row is updated by its c_type and content_id, one statement per row,
                        // with no transaction around the loop.
                        sqLiteDatabase.update("content", values, "c_type=? and content_id=?", new String[]{String.valueOf(bean.c_type), String.valueOf(bean.content_id)});

                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return false;
            }
        }).execute();


    }


    /**
     * 插入广告
     */
    public static void insertAdInfo(Context context, List<AdResult.DataBean> contentBeans, final DataBaseCallBack<Integer> back) {
        // Writes ads as content rows with main_type MAIN_TYPE_AD and c_type 15000, saving each
        // ad's materials to aniu_ad_material before the row itself. Priority comes from the ad
        // bean rather than from a rule. The span is computed after finally, so it is still
        // returned when an exception occurs.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ContentDBUtil.class) {
                if (contentBeans == null) {
                    return 0;
                }
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                int min_id = 0;
                int max_id = -1;
                int update = 0;
                try {
                    for (int i = 0; i < contentBeans.size(); i++) {
                        AdResult.DataBean aniuAdMaterial = contentBeans.get(i);

                        ContentValues values = new ContentValues();
                        values.put("main_type", AppConstant.MAIN_TYPE_AD);
                        values.put("c_type", 15000);
                        values.put("content_id", aniuAdMaterial.id);
                        values.put("product_id", aniuAdMaterial.productId);
                        values.put("title", aniuAdMaterial.title);

                        values.put("icon", aniuAdMaterial.icon);
                        values.put("prg_start_time", aniuAdMaterial.prgStartTime);
                        values.put("prg_end_time", aniuAdMaterial.prgEndTime);

                        values.put("play_count", aniuAdMaterial.playCount);
                        values.put("type5", aniuAdMaterial.platform);
                        values.put("is_delete", aniuAdMaterial.isDelete);
                        // insert_time is set here, and queryAdContent orders by it; user_auth
                        // holds insertUser and type5 holds platform.
                        values.put("insert_time", aniuAdMaterial.insertTime);
                        values.put("user_auth", aniuAdMaterial.insertUser);
                        values.put("status", aniuAdMaterial.status);
                        values.put("priority", aniuAdMaterial.priority);

                        if (aniuAdMaterial.materialList != null && aniuAdMaterial.materialList.size() > 0) {
                            insertMaterials(aniuAdMaterial.materialList, sqLiteDatabase);
                        }
                        int id = (int) sqLiteDatabase.insert("content", null, values);
                        if (id == -1) {

                            // The fallback update matches on the same c_type 15000 and the ad id.
                            update += updateAdInfo(sqLiteDatabase, aniuAdMaterial, 15000);
                        }

                        if (id != -1) {
                            max_id = id;
                        }

                        if (min_id == 0 && id != -1) {
                            min_id = id;
                        }
                    }
                    LogUtils.d("更新" + update + "条记录");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return max_id - min_id + 1;
            }
        }).whenDone(result -> {
            if (back != null) {
                back.dataCallBack((int) result);
            }
        }).execute();

    }

    /**
     * 更新广告
     */
    private static int updateAdInfo(SQLiteDatabase sqLiteDatabase, AdResult.DataBean aniuAdMaterial, int cType) {
        // Rewrites every ad column for the row matching cType and the ad id. The materials are
        // written again through insertMaterials before the row update.
        if (aniuAdMaterial == null) {
            return 0;
        }
        ContentValues values = new ContentValues();

        values.put("main_type", AppConstant.MAIN_TYPE_AD);
        values.put("c_type", cType);
        values.put("content_id", aniuAdMaterial.id);
        values.put("product_id", aniuAdMaterial.productId);
        values.put("title", aniuAdMaterial.title);

        values.put("icon", aniuAdMaterial.icon);
        values.put("prg_start_time", aniuAdMaterial.prgStartTime);
        values.put("prg_end_time", aniuAdMaterial.prgEndTime);

        values.put("play_count", aniuAdMaterial.playCount);
        values.put("type5", aniuAdMaterial.platform);
        values.put("is_delete", aniuAdMaterial.isDelete);
        values.put("insert_time", aniuAdMaterial.insertTime);
        values.put("user_auth", aniuAdMaterial.insertUser);
        values.put("status", aniuAdMaterial.status);
        values.put("priority", aniuAdMaterial.priority);

        if (sqLiteDatabase != null) {
            // insertMaterials returns 0 for a null list, so an ad without materials only updates
            // its content row.
            insertMaterials(aniuAdMaterial.materialList, sqLiteDatabase);

            return sqLiteDatabase.update("content", values, "c_type=? and content_id=?", new String[]{String.valueOf(cType), aniuAdMaterial.id + ""});
        }
        return 0;
    }

    /**
     * 插入广告素材
     */
    private static int insertMaterials(List<ContentBean.MaterialListBean> materialListBeans, SQLiteDatabase sqLiteDatabase) {
        // Upserts each material into aniu_ad_material using the caller's handle: insert first, and
        // on -1 updateMaterials by the material's id. update_time is always set from
        // DateUtils.getCurrentTime, so queryAdList's newest-first order follows when the materials
        // were last saved. It returns a rowid span, and errors are caught here.
        if (materialListBeans == null) {
            return 0;
        }

        int min_id = 0;
        int max_id = -1;
        int update = 0;
        try {
            for (int i = 0; i < materialListBeans.size(); i++) {
                ContentBean.MaterialListBean materialListBean = materialListBeans.get(i);

                ContentValues values = new ContentValues();

                values.put("name", materialListBean.name);
                values.put("type", materialListBean.type);
                values.put("width", materialListBean.width);
                values.put("hight", materialListBean.hight);
                values.put("grade", materialListBean.grade);
                values.put("href_url", materialListBean.hrefUrl);

                values.put("href_url_type", materialListBean.hrefUrlType);
                values.put("url", materialListBean.url);
                values.put("ty_href_url", materialListBean.tyHrefUrl);

                values.put("ad_id", materialListBean.adId);
                values.put("enable", materialListBean.enable);
                values.put("img_cache_address", materialListBean.imgCacheAddress);

                values.put("create_user", materialListBean.createUser);
                values.put("create_time", materialListBean.createTime);
                values.put("update_user", materialListBean.updateUser);
                values.put("update_time", DateUtils.getCurrentTime());

                values.put("begin_time", materialListBean.beginTime);
                values.put("end_time", materialListBean.endTime);
                values.put("priority", materialListBean.priority);

                int id = (int) sqLiteDatabase.insert("aniu_ad_material", null, values);

                if (id == -1) {

                    update += updateMaterials(sqLiteDatabase, materialListBean);
                }

                if (id != -1) {
                    max_id = id;
                }
                if (min_id == 0 && id != -1) {
                    min_id = id;
                }

            }
            LogUtils.d("更新" + update + "条嘉宾记录");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return max_id - min_id + 1;
    }

    /**
     * 根据id 查询广告资源
     */
    private static List<ContentBean.MaterialListBean> queryMaterialByAdId(String id, SQLiteDatabase sqLiteDatabase) {
        // Returns all materials for one ad id, unordered; on error the empty list is returned.
        List<ContentBean.MaterialListBean> beanList = new ArrayList<>();

        try {
            Cursor guestCursor = sqLiteDatabase.rawQuery("select * from aniu_ad_material where ad_id=?", new String[]{id});
            beanList = queryMaterialCursor(guestCursor);
            LogUtils.d("读取素材数：" + beanList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanList;
    }

    /**
     * Updates every material column, ad_id included, for the row whose id equals bean.id, and
     * resets update_time to now. Returns the changed-row count, or 0 for a null bean or handle.
     */
    private static int updateMaterials(SQLiteDatabase sqLiteDatabase, ContentBean.MaterialListBean bean) {
        if (bean == null) {
            return 0;
        }
        ContentValues values = new ContentValues();

        values.put("name", bean.name);
        values.put("type", bean.type);
        values.put("width", bean.width);
        values.put("hight", bean.hight);
        values.put("grade", bean.grade);
        values.put("href_url", bean.hrefUrl);

        values.put("href_url_type", bean.hrefUrlType);
        values.put("url", bean.url);
        values.put("ty_href_url", bean.tyHrefUrl);

        values.put("ad_id", bean.adId);
        values.put("enable", bean.enable);
        values.put("img_cache_address", bean.imgCacheAddress);

        values.put("create_user", bean.createUser);
        values.put("create_time", bean.createTime);
        values.put("update_user", bean.updateUser);
        values.put("update_time", DateUtils.getCurrentTime());

        values.put("begin_time", bean.beginTime);
        values.put("end_time", bean.endTime);
        values.put("priority", bean.priority);

        if (sqLiteDatabase != null) {
            return sqLiteDatabase.update("aniu_ad_material", values, "id=?", new String[]{bean.id + ""});
        }
        return 0;
    }

    /**
     * Loads up to limit rows of cType, newest update_time first. It then fetches the materials for
     * all their content ids in one query, binding one placeholder per id, and groups them by adId.
     * limit also caps the material query across all ads. The callback gets null on error.
     */
    public static void queryAdList(Context context, int cType, int limit, final DataBaseCallBack<List<ContentBean>> callBack) {
        DzcjTask.withoutContext().assign(() -> {

            synchronized (ContentDBUtil.class) {
                dataBaseHelper = ContentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                List<ContentBean> cursor = null;
                try {
                    String sql = "select * from content where c_type=? order by update_time desc limit " + limit;
                    Cursor cursorC = sqLiteDatabase.rawQuery(sql, new String[]{String.valueOf(cType)});
                    cursor = queryCursor(cursorC);
                    LogUtils.d(cursor.toString());
                    // The content ids are collected as strings because rawQuery binds selection
                    // arguments as text.
                    String[] contentIds = new String[cursor.size()];
                    for (int i = 0; i < cursor.size(); i++) {
                        String id = cursor.get(i).content_id + "";
                        contentIds[i] = id;
                    }
                    Map<Integer, List<ContentBean.MaterialListBean>> lists = new HashMap<>();
                    if (contentIds.length > 0) {
                        // 每个id对应一个占位符
                        StringBuilder placeholders = new StringBuilder();
                        for (int i = 0; i < contentIds.length; i++) {
                            // Three ids give "?,?,?", one placeholder each, so the ids are bound
                            // as arguments rather than concatenated into the SQL.
                            placeholders.append(i == 0 ? "?" : ",?");
                        }
                        String sql1 = "select * from aniu_ad_material where ad_id in (" + placeholders + ") order by update_time desc limit " + limit;
                        Cursor cursorM = sqLiteDatabase.rawQuery(sql1, contentIds);
                        List<ContentBean.MaterialListBean> materialListBeanList = queryMaterial(cursorM);
                        if (materialListBeanList != null && !materialListBeanList.isEmpty()) {
                            for (ContentBean.MaterialListBean materialListBean : materialListBeanList) {
                                Integer adId = materialListBean.adId;
                                List<ContentBean.MaterialListBean> materialList = lists.get(adId);
                                if (materialList == null || materialList.isEmpty()) {
                                    materialList = new ArrayList<>();
                                    lists.put(adId, materialList);
                                }
                                materialList.add(materialListBean);
                            }
                        }
                        cursorM.close();
                    }
                    // Rows are reassigned only when at least one material was found. Then every
                    // row's materialList becomes its own group, or null when its ad has none.
                    if (!lists.isEmpty()) {
                        for (ContentBean contentBean : cursor) {
                            contentBean.materialList = lists.get(contentBean.content_id);
                        }
                    }
                    cursorC.close();

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
                return cursor;
            }
        }).whenDone(result -> {
            if (callBack != null) {
                callBack.dataCallBack((List<ContentBean>) result);
            }
        }).execute();
    }


    /**
     * 解析广告素材
     */
    private static List<ContentBean.MaterialListBean> queryMaterial(Cursor cursor) {
        // Maps every row of a material cursor to a MaterialListBean, reading columns by name, and
        // closes the cursor; an empty cursor gives an empty list.
        List<ContentBean.MaterialListBean> dataBeanList = new ArrayList<>();
        while (cursor.moveToNext()) {
            ContentBean.MaterialListBean bean = new ContentBean.MaterialListBean();

            bean.id = cursor.getInt(cursor.getColumnIndex("id"));
            bean.name = cursor.getString(cursor.getColumnIndex("name"));
            bean.type = cursor.getInt(cursor.getColumnIndex("type"));
            bean.width = cursor.getInt(cursor.getColumnIndex("width"));
            bean.hight = cursor.getInt(cursor.getColumnIndex("hight"));
            bean.grade = cursor.getInt(cursor.getColumnIndex("grade"));

            bean.hrefUrl = cursor.getString(cursor.getColumnIndex("href_url"));
            bean.hrefUrlType = cursor.getInt(cursor.getColumnIndex("href_url_type"));
            bean.url = cursor.getString(cursor.getColumnIndex("url"));
            bean.tyHrefUrl = cursor.getString(cursor.getColumnIndex("ty_href_url"));

            bean.adId = cursor.getInt(cursor.getColumnIndex("ad_id"));
            bean.enable = cursor.getInt(cursor.getColumnIndex("enable"));
            bean.imgCacheAddress = cursor.getString(cursor.getColumnIndex("img_cache_address"));

            bean.createUser = cursor.getString(cursor.getColumnIndex("create_user"));
            bean.createTime = cursor.getString(cursor.getColumnIndex("create_time"));
            bean.updateUser = cursor.getString(cursor.getColumnIndex("update_user"));
            bean.updateTime = cursor.getString(cursor.getColumnIndex("update_time"));

            bean.beginTime = cursor.getString(cursor.getColumnIndex("begin_time"));
            bean.endTime = cursor.getString(cursor.getColumnIndex("end_time"));
            bean.priority = cursor.getInt(cursor.getColumnIndex("priority"));

            dataBeanList.add(bean);
        }
        cursor.close();
        return dataBeanList;
    }

    /**
     * 解析内容数据
     */
    private static List<ContentBean> queryCursor(Cursor cursor) {
        // Maps every row of a content cursor to a ContentBean by column name and closes the
        // cursor. getColumnIndex returns -1 for a column the query did not select, so callers pass
        // select * from content, as every query here does.
        List<ContentBean> beanList = new ArrayList<>();
        while (cursor.moveToNext()) {
            ContentBean bean = new ContentBean();
            bean.id = cursor.getInt(cursor.getColumnIndex("id"));
            bean.insert_time = cursor.getString(cursor.getColumnIndex("insert_time"));
            bean.sync_status = cursor.getInt(cursor.getColumnIndex("sync_status"));
            bean.sync_time = cursor.getString(cursor.getColumnIndex("sync_time"));

            bean.main_type = cursor.getInt(cursor.getColumnIndex("main_type"));
            bean.c_type = cursor.getInt(cursor.getColumnIndex("c_type"));
            bean.content_id = cursor.getInt(cursor.getColumnIndex("content_id"));
            bean.product_id = cursor.getString(cursor.getColumnIndex("product_id"));
            bean.s_parent_id = cursor.getInt(cursor.getColumnIndex("s_parent_id"));
            bean.c_parent_id = cursor.getInt(cursor.getColumnIndex("c_parent_id"));
            bean.title = cursor.getString(cursor.getColumnIndex("title"));
            bean.prg_list_id = cursor.getString(cursor.getColumnIndex("prg_list_id"));
            bean.prg_id = cursor.getString(cursor.getColumnIndex("prg_id"));
            bean.content = cursor.getString(cursor.getColumnIndex("content"));

            bean.subject = cursor.getString(cursor.getColumnIndex("subject"));
            bean.sub_user_id = cursor.getString(cursor.getColumnIndex("sub_user_id"));
            bean.sub_user_nickname = cursor.getString(cursor.getColumnIndex("sub_user_nickname"));
            bean.sub_user_thumb = cursor.getString(cursor.getColumnIndex("sub_user_thumb"));
            bean.sub_user_type = cursor.getString(cursor.getColumnIndex("sub_user_type"));
            bean.sub_type = cursor.getString(cursor.getColumnIndex("sub_type"));

            bean.access = cursor.getString(cursor.getColumnIndex("access"));
            bean.blog_type = cursor.getString(cursor.getColumnIndex("blog_type"));
            bean.is_blog = cursor.getString(cursor.getColumnIndex("is_blog"));
            bean.read_count = cursor.getString(cursor.getColumnIndex("read_count"));
            // comment_count and commend are read as ints and converted back to String for the
            // bean.
            bean.comment_count = String.valueOf(cursor.getInt(cursor.getColumnIndex("comment_count")));

            bean.is_delete = cursor.getString(cursor.getColumnIndex("is_delete"));
            bean.price = cursor.getString(cursor.getColumnIndex("price"));
            bean.user_auth = cursor.getString(cursor.getColumnIndex("user_auth"));

            bean.qualification = cursor.getString(cursor.getColumnIndex("qualification"));
            bean.close_comment = cursor.getString(cursor.getColumnIndex("close_comment"));
            bean.status = cursor.getString(cursor.getColumnIndex("status"));

            bean.category = cursor.getString(cursor.getColumnIndex("category"));
            bean.topts = cursor.getString(cursor.getColumnIndex("topts"));
            bean.icon = cursor.getString(cursor.getColumnIndex("icon"));
            bean.refuse_memo = cursor.getString(cursor.getColumnIndex("refuse_memo"));
            bean.keywordstr = cursor.getString(cursor.getColumnIndex("keywordstr"));
            bean.stockkeyword = cursor.getString(cursor.getColumnIndex("stockkeyword"));

            bean.v_module = cursor.getString(cursor.getColumnIndex("v_module"));
            bean.c_tag = cursor.getString(cursor.getColumnIndex("c_tag"));
            bean.commend = String.valueOf(cursor.getInt(cursor.getColumnIndex("commend")));
            bean.buy_count = cursor.getString(cursor.getColumnIndex("buy_count"));

            bean.update_time = cursor.getString(cursor.getColumnIndex("update_time"));
            bean.reply_url = cursor.getString(cursor.getColumnIndex("reply_url"));
            bean.reply_time = cursor.getString(cursor.getColumnIndex("reply_time"));
            bean.sort = cursor.getString(cursor.getColumnIndex("sort"));
            bean.virtual_number = cursor.getString(cursor.getColumnIndex("virtual_number"));

            bean.ty_content_id = cursor.getString(cursor.getColumnIndex("ty_content_id"));
            bean.sy_content_id = cursor.getString(cursor.getColumnIndex("sy_content_id"));
            bean.cc_content_id = cursor.getString(cursor.getColumnIndex("cc_content_id"));
            bean.play_count = cursor.getString(cursor.getColumnIndex("play_count"));
            bean.time_span = cursor.getString(cursor.getColumnIndex("time_span"));

            bean.host_id = cursor.getString(cursor.getColumnIndex("host_id"));
            bean.guest_ids = cursor.getString(cursor.getColumnIndex("guest_ids"));
            bean.label_id = cursor.getString(cursor.getColumnIndex("label_id"));

            bean.prg_start_time = cursor.getString(cursor.getColumnIndex("prg_start_time"));

            bean.afsum = cursor.getInt(cursor.getColumnIndex("afsum"));
            // ts_chargeList is parsed as a JSON array of plain objects.
            bean.tsChargeList = JSONObject.parseArray(cursor.getString(cursor.getColumnIndex("ts_chargeList")), Object.class);

            //处理时间格式没有秒
            if (bean.c_type == AppConstant.C_TYPE_TGB && !TextUtils.isEmpty(bean.prg_start_time)) {
                bean.prg_start_time = StringUtil.justSaveNumber(bean.prg_start_time);
                if (bean.prg_start_time.length() == 12) {
                    bean.prg_start_time = bean.prg_start_time + "00";
                }
            }
            bean.prg_end_time = cursor.getString(cursor.getColumnIndex("prg_end_time"));

            //处理时间格式没有秒
            if (bean.c_type == AppConstant.C_TYPE_TGB && !TextUtils.isEmpty(bean.prg_end_time)) {
                // The end time gets the same treatment, so both C_TYPE_TGB times come back in the
                // same shape.
                bean.prg_end_time = StringUtil.justSaveNumber(bean.prg_end_time);
                if (bean.prg_end_time.length() == 12) {
                    bean.prg_end_time = bean.prg_end_time + "00";
                }
            }

            bean.max_audience = cursor.getString(cursor.getColumnIndex("max_audience"));
            bean.show_audience = cursor.getString(cursor.getColumnIndex("show_audience"));
            bean.praise_rate = cursor.getString(cursor.getColumnIndex("praise_rate"));

            bean.up_count = cursor.getInt(cursor.getColumnIndex("up_count"));
            bean.down_count = cursor.getInt(cursor.getColumnIndex("down_count"));
            bean.aniuuid = cursor.getString(cursor.getColumnIndex("aniuuid"));

            bean.total = cursor.getInt(cursor.getColumnIndex("total"));
            bean.user_level = cursor.getInt(cursor.getColumnIndex("user_level"));
            bean.collected = cursor.getInt(cursor.getColumnIndex("collected"));
            bean.has_buy = cursor.getInt(cursor.getColumnIndex("has_buy"));
            bean.labelMap = cursor.getString(cursor.getColumnIndex("labelMap"));
            bean.original_price = cursor.getFloat(cursor.getColumnIndex("original_price"));
            bean.aniuGuestIdList = cursor.getString(cursor.getColumnIndex("aniu_guest_id_list"));
            bean.courseIdList = cursor.getString(cursor.getColumnIndex("course_id_list"));

            // The three JSON columns written by the inserts are parsed back here into their bean
            // types.
            bean.keywordInfoList = JSONObject.parseArray(cursor.getString(cursor.getColumnIndex("keyword_info_list")), ContentBean.KeywordInfoListBean.class);
            bean.courseList = JSONObject.parseArray(cursor.getString(cursor.getColumnIndex("courseList")), ContentBean.CourseListBean.class);
            bean.img_urls = JSONObject.parseArray(cursor.getString(cursor.getColumnIndex("img_urls")), String.class);
            bean.pass = cursor.getInt(cursor.getColumnIndex("pass"));
            beanList.add(bean);
        }
        cursor.close();
        return beanList;
    }

    /**
     * 嘉宾
     */
    private static ContentBean.AniuGuestInfoListBean queryGuestCursor(Cursor cursor) {
        // Fills one bean from the cursor, overwriting it for each row, so the last row wins. With
        // no rows the bean is returned with its default fields, and the cursor is closed before
        // returning.
        ContentBean.AniuGuestInfoListBean bean = new ContentBean.AniuGuestInfoListBean();

        while (cursor.moveToNext()) {

            bean.uid = cursor.getInt(cursor.getColumnIndex("uid"));
            bean.name = cursor.getString(cursor.getColumnIndex("name"));
            bean.subtitle = cursor.getString(cursor.getColumnIndex("sub_title"));
            bean.guestDesc = cursor.getString(cursor.getColumnIndex("guest_desc"));
            bean.smallFace = cursor.getString(cursor.getColumnIndex("small_face"));
            bean.bigFace = cursor.getString(cursor.getColumnIndex("big_face"));
            bean.aniuuid = cursor.getString(cursor.getColumnIndex("aniuuid"));
        }
        cursor.close();
        return bean;
    }

    /**
     * 嘉宾 json
     */
    private static String newQueryGuestCursor(Cursor cursor) {
        // Returns the json_str of the cursor's last row, or null when the cursor is empty, and
        // closes the cursor.
        new ContentBean.AniuGuestInfoListBean();
        String json = null;
        while (cursor.moveToNext()) {
            json = cursor.getString(cursor.getColumnIndex("json_str"));
        }
        cursor.close();
        return json;

    }

    /**
     * Same mapping as queryMaterial, reading the columns in a different order; used by
     * queryAdContent and queryMaterialByAdId.
     */
    private static List<ContentBean.MaterialListBean> queryMaterialCursor(Cursor cursor) {
        List<ContentBean.MaterialListBean> beans = new ArrayList<>();
        while (cursor.moveToNext()) {
            ContentBean.MaterialListBean bean = new ContentBean.MaterialListBean();

            bean.id = cursor.getInt(cursor.getColumnIndex("id"));
            bean.name = cursor.getString(cursor.getColumnIndex("name"));
            bean.adId = cursor.getInt(cursor.getColumnIndex("ad_id"));
            bean.type = cursor.getInt(cursor.getColumnIndex("type"));
            bean.width = cursor.getInt(cursor.getColumnIndex("width"));
            bean.hight = cursor.getInt(cursor.getColumnIndex("hight"));
            bean.url = cursor.getString(cursor.getColumnIndex("url"));
            bean.enable = cursor.getInt(cursor.getColumnIndex("enable"));

            bean.grade = cursor.getInt(cursor.getColumnIndex("grade"));
            bean.hrefUrl = cursor.getString(cursor.getColumnIndex("href_url"));
            bean.hrefUrlType = cursor.getInt(cursor.getColumnIndex("href_url_type"));
            bean.createTime = cursor.getString(cursor.getColumnIndex("create_time"));
            bean.createUser = cursor.getString(cursor.getColumnIndex("create_user"));
            bean.updateTime = cursor.getString(cursor.getColumnIndex("update_time"));
            bean.updateUser = cursor.getString(cursor.getColumnIndex("update_user"));
            bean.tyHrefUrl = cursor.getString(cursor.getColumnIndex("ty_href_url"));

            bean.imgCacheAddress = cursor.getString(cursor.getColumnIndex("img_cache_address"));
            bean.beginTime = cursor.getString(cursor.getColumnIndex("begin_time"));
            bean.endTime = cursor.getString(cursor.getColumnIndex("end_time"));
            bean.priority = cursor.getInt(cursor.getColumnIndex("priority"));

            beans.add(bean);
        }
        cursor.close();
        return beans;
    }

    /**
     * 删除前一天及更早的消息数据
     */
    public static boolean clearContentExpert(Context context) {
        // Deletes rows of c_type 10001, 10002 and 10003 whose update_time is at or before the
        // string that DateUtils.operatorSpecifyDateStr returns for an offset of -1. The comparison
        // is textual, so it depends on that string having the same format as update_time.
        synchronized (ContentDBUtil.class) {
            dataBaseHelper = ContentDataBaseHelper.getInstance(context);

            sqLiteDatabase = dataBaseHelper.getWritableDatabase();
            try {
                Date date = new Date();
                String dateStr = DateUtils.operatorSpecifyDateStr(date, -1);  // 得到当前天数的上一天
                String sql = "delete from content where c_type in (10001, 10002,10003) and update_time <= ?";

                sqLiteDatabase.execSQL(sql, new String[]{dateStr});
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.close();
                }
                if (dataBaseHelper != null) {
                    dataBaseHelper.close();
                }
            }
            return false;
        }
    }

}
