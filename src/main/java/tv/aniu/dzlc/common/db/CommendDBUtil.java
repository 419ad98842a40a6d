/*
 * Caches live comments (onlive_comment table) and tab comments (comment table, keyed by tab_id and
 * tab_name) in a local SQLite database and reads them back in pages. The insert and query methods
 * do their work in a DzcjTask background task and pass the result to a DataBaseCallBack in
 * whenDone, while the two count methods run on the calling thread and return directly. Every
 * operation takes the class lock, opens the database through CommentDataBaseHelper into the shared
 * static fields, and closes both the database and the helper in finally, so no connection stays
 * open between calls. Rows are upserted by s_id: a failed insert falls back to an update, and
 * queries return top-level rows (parent_id 0) with their replies attached.
 */
package tv.aniu.dzlc.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.CommentResult;
import tv.aniu.dzlc.bean.OnLiveCommentResult;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.LogUtils;

/**
 * 数据库工具类
 */
public class CommendDBUtil {

    /**
     * Shared by every method and reassigned at the start of each operation; they are only used
     * while the class lock is held, because each operation closes whatever these fields point to
     * when it finishes.
     */
    private static CommentDataBaseHelper dataBaseHelper;
    /**
     * Holds the connection of the operation in progress; queryChildOnliveComment checks whether it
     * is open to decide whether it must close it itself.
     */
    private static SQLiteDatabase sqLiteDatabase;

    /**
     * 插入onlive评论
     *
     * @param context
     * @param commentList
     */
    public static void insertOnliveCommend(final Context context, final List<OnLiveCommentResult.DataBean> commentList, final DataBaseCallBack<Integer> dataBaseCallBack) {
        // The task body runs off the calling thread and its return value is handed to whenDone, so
        // this method returns before anything is written.
        DzcjTask.withoutContext().assign(() -> {
            // The class lock serializes this work with every other method, since they all reassign
            // and close the same static fields.
            synchronized (CommendDBUtil.class) {
                List<OnLiveCommentResult.DataBean> commentItems = new ArrayList<>();
                // Flattens one level of nesting: each top-level comment is followed by its childs,
                // so parents and replies are written as separate rows. Replies of replies are not
                // added as rows here, though they remain inside the serialized childs column of
                // their parent.
                for (int i = 0; i < commentList.size(); i++) {
                    OnLiveCommentResult.DataBean com = commentList.get(i);
                    commentItems.add(com);
                    if (com.childs != null && com.childs.size() > 0) {
                        commentItems.addAll(com.childs);
                    }
                }
                dataBaseHelper = CommentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                // insertCount is only assigned after the loop completes, so an exception anywhere
                // in the loop leaves it 0 even if some rows were already written.
                int insertCount = 0;
                // firstInsertId stays 0 until the first successful insert, and lastInsertId starts
                // at -1, so a batch with no inserts gives -1 - 0 + 1 = 0.
                int firstInsertId = 0;
                int lastInsertId = -1;
                int updateCount = 0;
                try {
                    // Each row is tried as an insert first, so a comment whose s_id is already
                    // stored costs one failed insert followed by an update.
                    for (int i = 0; i < commentItems.size(); i++) {
                        OnLiveCommentResult.DataBean com = commentItems.get(i);
                        ContentValues cv = new ContentValues();
                        cv.put("aniuuid", com.aniuUid);
                        cv.put("s_id", com.id);
                        cv.put("uid", com.uid);
                        cv.put("utype", com.utype);
                        cv.put("nickname", com.nickname);
                        cv.put("type", com.type);
                        cv.put("msg_type", com.msgType);
                        // Keeps the first 19 characters, the length of the yyyy-MM-dd HH:mm:ss
                        // pattern that queryOnliveComment compares against; a null or shorter
                        // insertDate throws here and ends the whole batch through the catch below.
                        cv.put("insert_date", com.insertDate.substring(0, 19));
                        cv.put("content", com.content);
                        cv.put("parent_id", com.parentId);
                        cv.put("vip_level", com.vipLevel);
                        cv.put("device_type", com.deviceType);
                        cv.put("reply_uid", com.replyUid);
                        cv.put("reply_utype", com.replyUtype);
                        cv.put("is_reply", com.isReply ? 1 : 0);
                        cv.put("prg_id", com.prgId);
                        cv.put("user_avatar", com.userAvatar);
                        cv.put("reply_authtag", com.replyAuthTag);
                        cv.put("display_nickname", com.displayNickName);
                        cv.put("up_count", com.upcount);
                        cv.put("vip_time", com.addOrBecomeVipTime);
                        // List fields are stored as fastjson strings; childs is saved whole even
                        // though the replies were also flattened into their own rows above.
                        cv.put("keyword_info_list", JSONObject.toJSONString(com.keywordInfoList));
                        cv.put("keywordstr", com.keywordstr);
                        cv.put("childs", JSONObject.toJSONString(com.childs));
                        // childs_str holds only the reply ids joined by commas, e.g. replies with
                        // ids 11 and 12 give "11,12"; queryChildOnliveComment splits it to load
                        // each reply row. With no replies the column is not set.
                        if (com.childs != null && com.childs.size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (int j = 0; j < com.childs.size(); j++) {
                                builder.append(com.childs.get(j).id);
                                if(j<com.childs.size()-1){
                                    builder.append(",");
                                }
                            }
                            cv.put("childs_str", builder.toString());
                        }
                        // SQLiteDatabase.insert returns the new row id, or -1 on failure; a -1 is
                        // handled as an already stored s_id and the row is updated instead.
                        int result = (int) sqLiteDatabase.insert("onlive_comment", null, cv);
                        if (result == -1) {
                            //更新
                            updateCount += updateOnLiveComment(sqLiteDatabase, com);
                        }

                        // Only inserted rows move the id range; updated rows are tallied
                        // separately and only reach the log.
                        if (result != -1) {
                            lastInsertId = result;
                        }
                        // Captures the row id of the first successful insert. Example: inserts
                        // returning 5, -1, 6, 7 end with firstInsertId 5 and lastInsertId 7, so
                        // insertCount is 7 - 5 + 1 = 3; the result counts the id span, which
                        // equals the insert count when the new ids are consecutive.
                        if (firstInsertId == 0) {
                            if (result != 0 && result != -1) {
                                firstInsertId = result;
                            }
                        }
                    }
                    insertCount = lastInsertId - firstInsertId + 1;
                    LogUtils.d("更新" + updateCount + "条记录");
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
                // Returned from inside the synchronized block, so the lock is released before
                // whenDone runs the callback.
                return insertCount;
            }
        }).whenDone(data -> {
            if (dataBaseCallBack != null) {
                // The task result arrives as Object and is unboxed here; after a failed batch the
                // callback receives 0.
                dataBaseCallBack.dataCallBack((int) data);
            }
        }).execute();

    }

    /**
     * Same column mapping as the insert minus s_id, which becomes the WHERE key; returns the
     * number of rows updated, 1 for a matching comment, and 0 when the database reference is null.
     * Any column added to the insert must be added here too.
     */
    private static int updateOnLiveComment(SQLiteDatabase sqLiteDatabase, OnLiveCommentResult.DataBean com) {
        ContentValues cv = new ContentValues();
        cv.put("aniuuid", com.aniuUid);
        cv.put("uid", com.uid);
        cv.put("utype", com.utype);
        cv.put("nickname", com.nickname);
        cv.put("type", com.type);
        cv.put("msg_type", com.msgType);
        // Truncated the same way as the insert so an updated row compares the same way in
        // date-bounded queries.
        cv.put("insert_date", com.insertDate.substring(0, 19));
        cv.put("content", com.content);
        cv.put("parent_id", com.parentId);
        cv.put("vip_level", com.vipLevel);
        cv.put("device_type", com.deviceType);
        cv.put("reply_uid", com.replyUid);
        cv.put("reply_utype", com.replyUtype);
        cv.put("is_reply", com.isReply ? 1 : 0);
        cv.put("prg_id", com.prgId);
        cv.put("user_avatar", com.userAvatar);
        cv.put("reply_authtag", com.replyAuthTag);
        cv.put("display_nickname", com.displayNickName);
        cv.put("up_count", com.upcount);
        cv.put("vip_time", com.addOrBecomeVipTime);
        cv.put("keyword_info_list", JSONObject.toJSONString(com.keywordInfoList));
        cv.put("keywordstr", com.keywordstr);
        cv.put("childs", JSONObject.toJSONString(com.childs));
        if (com.childs != null && com.childs.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < com.childs.size(); j++) {
                builder.append(com.childs.get(j).id);
                if(j<com.childs.size()-1){
                    builder.append(",");
                }
            }
            cv.put("childs_str", builder.toString());
        }
        if (sqLiteDatabase != null) {
            return sqLiteDatabase.update("onlive_comment", cv, "s_id=?", new String[]{String.valueOf(com.id)});
        }
        return 0;
    }

    /**
     * 查询onlive评论
     *
     * @param context
     * @param loadType
     * @param pageSize
     */
    public static void queryOnliveComment(final Context context, final int loadType, int pageSize, final String insertDate, final DataBaseCallBack<List<OnLiveCommentResult.DataBean>> dataBaseCallBack) {
        // With an empty insertDate the newest top-level rows are returned; otherwise insertDate,
        // in yyyyMMddHHmmss form, is a boundary and loadType picks the direction.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (CommendDBUtil.class) {
                dataBaseHelper = CommentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                Cursor cursor = null;
                try {
                    String sql = null;
                    if (TextUtils.isEmpty(insertDate)) {
                        // parent_id 0 selects only top-level comments; replies are attached per
                        // row through childs_str by queryOnliveCommentCursor. pageSize is an int,
                        // so concatenating it into the statement adds only digits.
                        sql = "select * from onlive_comment where parent_id=? order by insert_date desc limit " + pageSize;
                        cursor = sqLiteDatabase.rawQuery(sql, new String[]{"0"});
                    } else {
                        // loadType 1 fetches rows newer than the boundary and loadType 0 rows
                        // older, both newest first; no other value chooses a statement.
                        if (loadType == 1) {
                            sql = "select * from onlive_comment where ?<insert_date and parent_id=? order by insert_date desc limit " + pageSize;
                        } else if (loadType == 0) {
                            sql = "select * from onlive_comment where ?>insert_date and parent_id=? order by insert_date desc limit " + pageSize;
                        }
                        // The boundary is converted to yyyy-MM-dd HH:mm:ss so it compares as text
                        // against stored insert_date values of that shape, where text order
                        // matches time order because each field is zero-padded and ordered from
                        // year to second.
                        cursor = sqLiteDatabase.rawQuery(sql, new String[]{AppUtils.convertTime(insertDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"), "0"});
                    }
                    // Reply lookups run while this cursor and connection are still open;
                    // queryChildOnliveComment sees the open database and leaves closing it to this
                    // method's finally.
                    List<OnLiveCommentResult.DataBean> items = queryOnliveCommentCursor(context, cursor);
                    // The finally block still runs before this return completes, so the cursor,
                    // database and helper are closed before the list reaches the callback.
                    return items;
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
                // Reached only when the query or cursor reading threw; the callback then receives
                // null rather than an empty list.
                return null;
            }
        }).whenDone(data -> {
            if (dataBaseCallBack != null) {
                dataBaseCallBack.dataCallBack((List<OnLiveCommentResult.DataBean>) data);
            }
        }).execute();
    }

    /**
     * 查询onlive子评论
     *
     * @return
     */
    private static List<OnLiveCommentResult.DataBean> queryChildOnliveComment(Context context, String parentId, String childCommentIds) {
        // This method is not synchronized itself. It is only reached from queryOnliveComment while
        // that method holds the class lock, and it reassigns the same shared fields.
        // When the caller already has the database open, it is reused and left for the caller to close.
        boolean ownsDatabase = sqLiteDatabase == null || !sqLiteDatabase.isOpen();
        dataBaseHelper = CommentDataBaseHelper.getInstance(context);
        // getReadableDatabase on a helper whose database is still open hands back that open
        // connection, so the caller's reference stays valid for it to close.
        sqLiteDatabase = dataBaseHelper.getReadableDatabase();
        // childCommentIds is the comma-joined childs_str written at insert, e.g. "11,12" gives two
        // lookups; the caller only passes a non-empty string.
        String[] ids = childCommentIds.split(",");
        List<OnLiveCommentResult.DataBean> items = null;
        try {
            if (ids.length > 0) {
                for (int i = 0; i < ids.length; i++) {
                    String id = ids[i];
                    // Both parent_id and s_id must match, so a listed reply whose stored parent_id
                    // differs from this row's s_id is skipped.
                    String sql = "select * from onlive_comment where parent_id=? and s_id=? order by insert_date desc";
                    Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{parentId, id});
                    List<OnLiveCommentResult.DataBean> coms;
                    try {
                        // Goes back through queryOnliveCommentCursor, so a reply that has its own
                        // childs_str is expanded the same way, one query per id at each level.
                        coms = queryOnliveCommentCursor(context, cursor);
                    } finally {
                        cursor.close();
                    }
                    // Only the first match of each id is kept; ids with no stored row are dropped,
                    // and items stays null when none is found, which the caller stores as childs.
                    if (coms != null && coms.size() > 0) {
                        if (items == null) {
                            items = new ArrayList<>();
                        }
                        items.add(coms.get(0));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the connection only when this method opened it; inside queryOnliveComment
            // ownsDatabase is false and the caller's finally closes it.
            if (ownsDatabase) {
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.close();
                }
                if (dataBaseHelper != null) {
                    dataBaseHelper.close();
                }
            }
        }
        return items;
    }

    /**
     * Runs on the calling thread and waits for the class lock, so it blocks while a background
     * insert or query holds it. Counts every row in onlive_comment, replies included, and returns
     * 0 if the query throws.
     */
    public static int getOnLiveCommendCount(Context context) {
        synchronized (CommendDBUtil.class) {
            dataBaseHelper = CommentDataBaseHelper.getInstance(context);
            sqLiteDatabase = dataBaseHelper.getReadableDatabase();
            try {
                Cursor countCur = sqLiteDatabase.rawQuery("select count(*) from onlive_comment", null);
                try {
                    // count(*) always yields exactly one row, so moveToFirst lands on the total.
                    countCur.moveToFirst();
                    int total = countCur.getInt(0);
                    return total;
                } finally {
                    countCur.close();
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
            return 0;
        }
    }

    /**
     * 插入评论
     *
     * @param context
     * @param commentList
     */
    public static void insertCommend(final Context context, final List<CommentResult.DataBean> commentList, final DataBaseCallBack<Integer> dataBaseCallBack) {
        // Same flow as insertOnliveCommend, applied to the comment table: replies come from
        // commentList instead of childs, and the result reaches the callback as an Integer.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (CommendDBUtil.class) {
                // One level of flattening again: each parent is followed by the entries of its
                // commentList, each written as its own row.
                List<CommentResult.DataBean> commentItems = new ArrayList<>();
                for (int i = 0; i < commentList.size(); i++) {
                    CommentResult.DataBean com = commentList.get(i);
                    commentItems.add(com);
                    if (com.commentList != null && com.commentList.size() > 0) {
                        commentItems.addAll(com.commentList);
                    }
                }
                dataBaseHelper = CommentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                int insertCount = 0;
                int firstInsertId = 0;
                int lastInsertId = -1;
                int updateCount = 0;
                try {
                    for (int i = 0; i < commentItems.size(); i++) {
                        CommentResult.DataBean com = commentItems.get(i);
                        ContentValues cv = new ContentValues();
                        cv.put("s_id", com.id);
                        cv.put("tab_name", com.tabName);
                        cv.put("tab_id", com.tabId);
                        cv.put("uid", com.uid);
                        cv.put("utype", com.utype);
                        cv.put("face", com.face);
                        cv.put("nickname", com.nickname);
                        cv.put("platform", com.platform);
                        cv.put("vip", com.vip);
                        cv.put("content", com.content);
                        cv.put("refusememo", com.refuseMemo);
                        // Stored as given, without the 19-character cut used for live comments, so
                        // date-bounded queries on this table compare against insertDate exactly as
                        // it arrived.
                        cv.put("insert_date", com.insertDate);
                        cv.put("enable", com.enable ? 1 : 0);
                        cv.put("parent_id", com.parentId);
                        cv.put("reply_id", com.replyId);
                        cv.put("count", com.count);
                        cv.put("has_buy", com.hasBuy ? 1 : 0);
                        cv.put("reward_amount", com.rewardAmount);
                        cv.put("ip", com.ip);
                        cv.put("up_count", com.upCount);
                        cv.put("aniuuid", com.aniuuid);
                        cv.put("para1", com.para1);
                        cv.put("para2", com.para2);
                        cv.put("para3", com.para3);
                        cv.put("keyword_info_list", JSONObject.toJSONString(com.keywordInfoList));
                        cv.put("down_count", com.downCount);
                        cv.put("keywordstr", com.keywordstr);
                        // The full reply list is kept as JSON; queryCommentCursor rebuilds replies
                        // from this column, not from the separate reply rows.
                        cv.put("comment_list", JSONObject.toJSONString(com.commentList));
                        // comment_list_str holds the reply ids joined by commas, e.g. replies 21
                        // and 22 give "21,22"; with no replies the column is not set.
                        if (com.commentList != null && com.commentList.size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (int j = 0; j < com.commentList.size(); j++) {
                                builder.append(com.commentList.get(j).id);
                                if(j<com.commentList.size()-1){
                                    builder.append(",");
                                }
                            }
                            LogUtils.d("commentList="+builder.toString());
                            cv.put("comment_list_str", builder.toString());
                        }
                        // A -1 from insert is handled as an existing s_id and passed to
                        // updateComment; only successful inserts feed the id range below.
                        int result = (int) sqLiteDatabase.insert("comment", null, cv);
                        if (result == -1) {
                            //更新
                            updateCount += updateComment(sqLiteDatabase, com);
                        }

                        if (result != -1) {
                            lastInsertId = result;
                        }
                        if (firstInsertId == 0) {
                            if (result != 0 && result != -1) {
                                firstInsertId = result;
                            }
                        }
                    }
                    // Same arithmetic as the live-comment insert: inserts returning 3 and 4 around
                    // one update give 4 - 3 + 1 = 2, and a batch of only updates gives -1 - 0 + 1
                    // = 0.
                    insertCount = lastInsertId - firstInsertId + 1;
                    LogUtils.d("更新" + updateCount + "条记录");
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
                return insertCount;
            }
        }).whenDone(data -> {
            if (dataBaseCallBack != null) {
                // Cast to Integer rather than unboxed, so the callback receives the boxed count.
                dataBaseCallBack.dataCallBack((Integer) data);
            }
        }).execute();

    }

    /**
     * Mirrors the insert mapping without s_id, which is the WHERE key; returns the number of rows
     * changed, 0 when no row has that s_id or the database reference is null.
     */
    private static int updateComment(SQLiteDatabase sqLiteDatabase, CommentResult.DataBean com) {
        ContentValues cv = new ContentValues();
        cv.put("tab_name", com.tabName);
        cv.put("tab_id", com.tabId);
        cv.put("uid", com.uid);
        cv.put("utype", com.utype);
        cv.put("face", com.face);
        cv.put("nickname", com.nickname);
        cv.put("platform", com.platform);
        cv.put("vip", com.vip);
        cv.put("content", com.content);
        cv.put("refusememo", com.refuseMemo);
        cv.put("insert_date", com.insertDate);
        cv.put("enable", com.enable ? 1 : 0);
        cv.put("parent_id", com.parentId);
        cv.put("reply_id", com.replyId);
        cv.put("count", com.count);
        cv.put("has_buy", com.hasBuy ? 1 : 0);
        cv.put("reward_amount", com.rewardAmount);
        cv.put("ip", com.ip);
        cv.put("up_count", com.upCount);
        cv.put("aniuuid", com.aniuuid);
        cv.put("para1", com.para1);
        cv.put("para2", com.para2);
        cv.put("para3", com.para3);
        cv.put("keyword_info_list", JSONObject.toJSONString(com.keywordInfoList));
        cv.put("down_count", com.downCount);
        cv.put("keywordstr", com.keywordstr);
        cv.put("comment_list", JSONObject.toJSONString(com.commentList));
        if (com.commentList != null && com.commentList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < com.commentList.size(); j++) {
                builder.append(com.commentList.get(j).id);
                if(j<com.commentList.size()-1){
                    builder.append(",");
                }
            }
            cv.put("comment_list_str", builder.toString());
        }
        if (sqLiteDatabase != null) {
            return sqLiteDatabase.update("comment", cv, "s_id=?", new String[]{String.valueOf(com.id)});
        }
        return 0;
    }

    /**
     * 查询评论
     *
     * @param context
     * @param tabId
     * @param tabName
     * @param loadType
     * @param pageSize
     */
    public static void queryComment(final Context context, final String tabId, final String tabName, final int loadType, int pageSize, final String insertDate, final DataBaseCallBack<List<CommentResult.DataBean>> dataBaseCallBack) {
        // Like queryOnliveComment, but each statement also filters on tab_id and tab_name, so a
        // page only holds comments of the given tab.
        DzcjTask.withoutContext().assign(() -> {
            synchronized (CommendDBUtil.class) {
                dataBaseHelper = CommentDataBaseHelper.getInstance(context);
                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                Cursor cursor = null;
                try {
                    String sql = null;
                    if (TextUtils.isEmpty(insertDate)) {
                        // Top-level rows only (parent_id 0), newest first, capped at pageSize.
                        sql = "select * from comment where tab_id=? and tab_name=? and parent_id=? order by insert_date desc limit " + pageSize;
                        cursor = sqLiteDatabase.rawQuery(sql, new String[]{tabId, tabName, "0"});
                    } else {
                        // loadType 1 pages toward newer rows and 0 toward older ones; the bind
                        // order is boundary, tab_id, tab_name, then parent_id, matching the
                        // placeholders in both statements.
                        if (loadType == 1) {
                            sql = "select * from comment where ?<insert_date and tab_id=? and tab_name=? and parent_id=? order by insert_date desc limit " + pageSize;
                        } else if (loadType == 0) {
                            sql = "select * from comment where ?>insert_date and tab_id=? and tab_name=? and parent_id=? order by insert_date desc limit " + pageSize;
                        }
                        cursor = sqLiteDatabase.rawQuery(sql, new String[]{AppUtils.convertTime(insertDate, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss"), tabId, tabName, "0"});
                    }
                    // Unlike the live path this needs no further queries, because replies are
                    // parsed from each row's comment_list JSON.
                    List<CommentResult.DataBean> items = queryCommentCursor(context, cursor);
                    return items;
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
                // Reached only after an exception; the callback then receives null.
                return null;
            }
        }).whenDone(data -> {
            if (dataBaseCallBack != null) {
                dataBaseCallBack.dataCallBack((List<CommentResult.DataBean>) data);
            }
        }).execute();
    }


    /**
     * Synchronous count of every comment row for one tab, replies included because parent_id is
     * not filtered; it waits on the class lock like getOnLiveCommendCount and returns 0 on error.
     */
    public static int getCommendCount(Context context,String tabId,String tabName) {
        synchronized (CommendDBUtil.class) {
            dataBaseHelper = CommentDataBaseHelper.getInstance(context);
            sqLiteDatabase = dataBaseHelper.getReadableDatabase();
            try {
                Cursor countCur = sqLiteDatabase.rawQuery("select count(*) from comment where tab_id=? and tab_name=?", new String[]{tabId, tabName});
                try {
                    countCur.moveToFirst();
                    int total = countCur.getInt(0);
                    return total;
                } finally {
                    countCur.close();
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
            return 0;
        }
    }

    /**
     * 获取onlive评论
     *
     * @return
     */
    private static List<OnLiveCommentResult.DataBean> queryOnliveCommentCursor(Context context, Cursor cursor) {
        // Reads from the cursor's current position to the end; getColumnIndex looks each column up
        // by name, so the table's column order does not matter.
        List<OnLiveCommentResult.DataBean> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            OnLiveCommentResult.DataBean item = new OnLiveCommentResult.DataBean();
            item.aniuUid = cursor.getString(cursor.getColumnIndex("aniuuid"));
            item.id = cursor.getInt(cursor.getColumnIndex("s_id"));
            item.uid = cursor.getString(cursor.getColumnIndex("uid"));
            item.utype = cursor.getInt(cursor.getColumnIndex("utype"));
            item.nickname = cursor.getString(cursor.getColumnIndex("nickname"));
            item.type = cursor.getInt(cursor.getColumnIndex("type"));
            item.msgType = cursor.getInt(cursor.getColumnIndex("msg_type"));
            item.insertDate = cursor.getString(cursor.getColumnIndex("insert_date"));
            item.content = cursor.getString(cursor.getColumnIndex("content"));
            item.parentId = cursor.getInt(cursor.getColumnIndex("parent_id"));
            item.vipLevel = cursor.getInt(cursor.getColumnIndex("vip_level"));
            item.deviceType = cursor.getInt(cursor.getColumnIndex("device_type"));
            item.replyUid = cursor.getString(cursor.getColumnIndex("reply_uid"));
            item.replyUtype = cursor.getInt(cursor.getColumnIndex("reply_utype"));
            int isReply = cursor.getInt(cursor.getColumnIndex("is_reply"));
            // is_reply is written as 1 or 0 by the insert and update, so only 1 maps back to true.
            item.isReply = isReply == 1 ? true : false;
            item.prgId = cursor.getString(cursor.getColumnIndex("prg_id"));
            item.userAvatar = cursor.getString(cursor.getColumnIndex("user_avatar"));
            item.replyAuthTag = cursor.getString(cursor.getColumnIndex("reply_authtag"));
            item.displayNickName = cursor.getString(cursor.getColumnIndex("display_nickname"));
            item.upcount = cursor.getInt(cursor.getColumnIndex("up_count"));
            item.addOrBecomeVipTime = cursor.getString(cursor.getColumnIndex("vip_time"));
            item.aniuUid = cursor.getString(cursor.getColumnIndex("aniuuid"));
            item.keywordInfoList = JSONObject.parseArray(cursor.getString(cursor.getColumnIndex("keyword_info_list")), OnLiveCommentResult.DataBean.KeywordInfoListBean.class);
            item.keywordstr = cursor.getString(cursor.getColumnIndex("keywordstr"));
            // A stored childs_str triggers a lookup of each listed reply row; rows without it get
            // an empty list, while a lookup that finds nothing leaves childs null.
            String childCommentids = cursor.getString(cursor.getColumnIndex("childs_str"));
            if(!TextUtils.isEmpty(childCommentids)){
                // The row's own s_id is the parent_id its replies must carry; this runs while the
                // outer cursor is still open and issues one extra query per reply id.
                List<OnLiveCommentResult.DataBean> childs = queryChildOnliveComment(context, String.valueOf(item.id), childCommentids);
                item.childs = childs;
            }else{
                item.childs = new ArrayList<>();
            }
            items.add(item);
        }
        return items;
    }

    /**
     * 获取评论
     *
     * @return
     */
    private static List<CommentResult.DataBean> queryCommentCursor(Context context, Cursor cursor) {
        // Builds one bean per remaining cursor row; the caller owns and closes the cursor.
        List<CommentResult.DataBean> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            CommentResult.DataBean item = new CommentResult.DataBean();
            item.id = cursor.getInt(cursor.getColumnIndex("s_id"));
            item.tabName = cursor.getString(cursor.getColumnIndex("tab_name"));
            item.tabId = cursor.getString(cursor.getColumnIndex("tab_id"));
            item.uid = cursor.getString(cursor.getColumnIndex("uid"));
            item.utype = cursor.getInt(cursor.getColumnIndex("utype"));
            item.face = cursor.getString(cursor.getColumnIndex("face"));
            item.nickname = cursor.getString(cursor.getColumnIndex("nickname"));
            item.platform = cursor.getString(cursor.getColumnIndex("platform"));
            item.vip = cursor.getInt(cursor.getColumnIndex("vip"));
            item.content = cursor.getString(cursor.getColumnIndex("content"));
            item.refuseMemo = cursor.getString(cursor.getColumnIndex("refusememo"));
            item.insertDate = cursor.getString(cursor.getColumnIndex("insert_date"));
            // enable and has_buy round-trip as integers 1 or 0, and only 1 reads back as true.
            item.enable = cursor.getInt(cursor.getColumnIndex("enable")) == 1 ? true : false;
            item.parentId = cursor.getInt(cursor.getColumnIndex("parent_id"));
            item.replyId = cursor.getInt(cursor.getColumnIndex("reply_id"));
            item.count = cursor.getInt(cursor.getColumnIndex("count"));
            item.hasBuy = cursor.getInt(cursor.getColumnIndex("has_buy")) == 1 ? true : false;
            item.rewardAmount = cursor.getString(cursor.getColumnIndex("reward_amount"));
            item.ip = cursor.getString(cursor.getColumnIndex("ip"));
            item.upCount = cursor.getInt(cursor.getColumnIndex("up_count"));
            item.aniuuid = cursor.getString(cursor.getColumnIndex("aniuuid"));
            item.para1 = cursor.getString(cursor.getColumnIndex("para1"));
            item.para2 = cursor.getString(cursor.getColumnIndex("para2"));
            item.para3 = cursor.getString(cursor.getColumnIndex("para3"));
            item.keywordstr = cursor.getString(cursor.getColumnIndex("keywordstr"));
            item.keywordInfoList = JSONObject.parseArray(cursor.getString(cursor.getColumnIndex("keyword_info_list")), CommentResult.DataBean.KeywordInfoListBean.class);
            // Replies are rebuilt from the JSON saved with the parent, so they reflect the
            // commentList as last written, not the separate reply rows; when the column is empty
            // commentList keeps the value a new bean starts with.
            String commentListStr = cursor.getString(cursor.getColumnIndex("comment_list"));
            if (commentListStr != null && !TextUtils.isEmpty(commentListStr)) {
                List<CommentResult.DataBean> childComments = JSON.parseArray(commentListStr, CommentResult.DataBean.class);
                item.commentList = childComments;
            }
            items.add(item);
        }
        return items;
    }
}
