/*
 * Caches expert profile records in a local SQLite table named "expert" and reads them back as
 * ExpertResult content beans. insertExpert inserts each bean and, when an insert fails, updates
 * the row with the same uid instead. The reads select recommended rows, rows matched by aniuUid or
 * uid, or rows whose nickname contains a keyword, and each turns its rows into beans through
 * queryCursor. Every public method except queryCursor holds the ExpertDBUtil class lock, opens the
 * database from the ExpertDataBaseHelper singleton into shared static fields, and closes both in a
 * finally block. The insert and the three searches run as DzcjTask jobs and pass their result to a
 * DataBaseCallBack, while getRecommendExpertCount returns its value directly to its caller.
 */
package tv.aniu.dzlc.common.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.bean.ExpertResult;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.dzcjtask.DzcjTask;
import tv.aniu.dzlc.common.util.LogUtils;

/**
 * A bean field is cached and restored only if it is put in both insertExpert and updateExpert and
 * read back in queryCursor, so the column lists in those three places have to change together.
 */
public class ExpertDBUtil {

    /**
     * Shared by every method and reassigned at the start of each one; the class lock keeps one
     * method from replacing or closing it while another is still using it.
     */
    private static ExpertDataBaseHelper dataBaseHelper;
    /**
     * Closed in each method's finally block, so it never stays open from one call to the next and
     * must not be reused after a method returns.
     */
    private static SQLiteDatabase sqLiteDatabase;

    /**
     * 插入专家列表，已存在的记录按 uid 更新
     *
     * @param contentBeans
     */
    public static void insertExpert(final List<ExpertResult.DataBean.ContentBean> contentBeans, final boolean isRecommed, final DataBaseCallBack<Integer> callBack) {
        // The value the assigned block returns is what whenDone receives as o: a row count, or 0
        // for null input or an error.
        DzcjTask.withoutContext().assign(() -> {
            // Holds the ExpertDBUtil lock, as getRecommendExpertCount and the three async query
            // methods do, so they wait on this block.
            synchronized (ExpertDBUtil.class) {
                // A null list returns before the database is opened. An empty list opens and
                // closes the database and also yields 0 through the count formula below.
                if (contentBeans == null) {
                    return 0;
                }
                // Writable here because rows are inserted and updated; the query methods ask for a
                // readable database.
                dataBaseHelper = ExpertDataBaseHelper.getInstance(BaseApp.getInstance());
                sqLiteDatabase = dataBaseHelper.getWritableDatabase();
                // result holds the latest insert's row id or -1, lastId the last successful row
                // id, and firstId the first successful non-zero id. These starting values make the
                // returned count 0 when nothing is inserted.
                int result = 0;
                int lastId = -1;
                int firstId = 0;
                try {
                    int updateNum = 0;
                    for (int i = 0; i < contentBeans.size(); i++) {
                        ExpertResult.DataBean.ContentBean bean = contentBeans.get(i);
                        ContentValues values = new ContentValues();

                        values.put("s_id", bean.id);
                        values.put("aniuUid", bean.aniuUid);
                        values.put("uid", bean.uid);
                        values.put("userName", bean.userName);
                        values.put("userNickname", bean.userNickname);
                        values.put("userLevel", bean.userLevel);
                        values.put("avatar", bean.avatar);
                        values.put("bigAvatar", bean.bigAvatar);
                        values.put("userAuth", bean.userAuth);
                        values.put("tscount", bean.tscount);
                        values.put("attcount", bean.attcount);
                        values.put("portfolioCount", bean.portfolioCount);
                        values.put("qr_code", bean.qrCode);
                        values.put("skilled_field", bean.skilledField);
                        values.put("subtitle", bean.subtitle);
                        values.put("pkgCount", bean.pkgCount);
                        values.put("scheduleCount", bean.scheduleCount);
                        values.put("qualification", bean.qualification);
                        values.put("upCount", bean.upCount);
                        values.put("downCount", bean.downCount);
                        values.put("praiseRate", bean.praiseRate);
                        values.put("readCount", bean.readCount);
                        values.put("reward", bean.reward);
                        values.put("insertDate", bean.insertDate);
                        values.put("aniuId", bean.aniuId);
                        values.put("certificate_type", bean.certificate_type);
                        values.put("certificate_code", bean.certificate_code);
                        values.put("tuiJian", bean.tuiJian);
                        values.put("tjNumber", bean.tjNumber);
                        // Booleans are stored as 1 or 0. queryCursor converts them back with == 1,
                        // so any other stored value reads as false.
                        values.put("publishClub", bean.publishClub ? 1 : 0);
                        values.put("clubAuth", bean.clubAuth ? 1 : 0);
                        values.put("isEditTsNoLimit", bean.isEditTsNoLimit ? 1 : 0);
                        values.put("isDeleteTsNoLimit", bean.isDeleteTsNoLimit ? 1 : 0);
                        values.put("guestUp", bean.guestUp);
                        values.put("voteCount", bean.voteCount);
                        values.put("dsCount", bean.dsCount);
                        values.put("plCount", bean.plCount);
                        values.put("isUploadThemeCover", bean.isUploadThemeCover ? 1 : 0);
                        values.put("isScript", bean.isScript ? 1 : 0);
                        values.put("isUploadEnclosure", bean.isUploadEnclosure ? 1 : 0);
                        values.put("isSource", bean.isSource ? 1 : 0);
                        values.put("isReleaseWeekly", bean.isReleaseWeekly ? 1 : 0);
                        values.put("isRealNameCardCode", bean.isRealNameCardCode ? 1 : 0);
                        // The columns "idelete" and "iset" hold the bean's delete and set fields,
                        // and queryCursor reads them back under the same names.
                        values.put("idelete", bean.delete ? 1 : 0);
                        values.put("userMobile", bean.userMobile);
                        values.put("topic", bean.topic ? 1 : 0);
                        values.put("wgGuest", bean.wgGuest ? 1 : 0);
                        values.put("fullScreen", bean.fullScreen ? 1 : 0);
                        values.put("black", bean.black ? 1 : 0);
                        values.put("niuBang", bean.niuBang ? 1 : 0);
                        values.put("feedback", bean.feedback ? 1 : 0);
                        values.put("baike", bean.baike ? 1 : 0);
                        values.put("fullScreenReply", bean.fullScreenReply ? 1 : 0);
                        values.put("prgStat", bean.prgStat ? 1 : 0);
                        values.put("guest", bean.guest ? 1 : 0);
                        values.put("memo", bean.memo ? 1 : 0);
                        values.put("empty", bean.empty ? 1 : 0);
                        values.put("iset", bean.set ? 1 : 0);

                        // Every bean in one call gets the same is_recommend value. Only newly
                        // inserted rows take it, because updateExpert leaves this column out.
                        if (isRecommed) {
                            values.put("is_recommend", 1);
                        } else {
                            values.put("is_recommend", 0);
                        }
                        // insert returns the new row id, or -1 when SQLite rejects the row. The
                        // long result is narrowed to int.
                        result = (int) sqLiteDatabase.insert("expert", null, values);

                        // A failed insert is treated as an expert that already exists and is
                        // retried as an update matched on uid. updateNum only feeds the log line.
                        if (result == -1) {
                            final int updateCount = updateExpert(sqLiteDatabase, bean);
                            updateNum = updateNum + updateCount;
                        }
                        if (result != -1) {
                            lastId = result;
                        }
                        // firstId is set by the first successful insert and is not changed after
                        // that.
                        if (firstId == 0 && result != 0 && result != -1) {
                            firstId = result;
                        }
                    }
                    LogUtils.d("更新" + updateNum + "条砖家记录");
                    // Gives the span from the first to the last new row id: ids 5, 6 and 7 give 7
                    // - 5 + 1 = 3, and with no successful insert -1 - 0 + 1 = 0. Updated rows are
                    // not counted, and the span equals the number of new rows only when their ids
                    // are consecutive.
                    return lastId - firstId + 1;
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    // Runs after both success and a caught exception, so the database is closed
                    // before the lock is released.
                    if (sqLiteDatabase != null) {
                        sqLiteDatabase.close();
                    }
                    if (dataBaseHelper != null) {
                        dataBaseHelper.close();
                    }
                }
            }
            // Reached only after an exception was caught above, so a failed batch reports 0 even
            // if some rows were already written.
            return 0;
        }).whenDone(o -> {
            if (callBack != null) {
                // The block returns an int on every path, so o unboxes here without being null.
                callBack.dataCallBack((int) o);
            }
        }).execute();

    }

    /**
     * Rewrites the cached columns of the row whose uid equals bean.uid and returns the number of
     * rows changed: 0 for a null bean, a null database or no matching row. uid and is_recommend
     * are not in the values, so an existing row keeps its key and its recommend flag.
     */
    private static int updateExpert(SQLiteDatabase db, ExpertResult.DataBean.ContentBean bean) {
        if (bean == null) {
            return 0;
        }
        ContentValues values = new ContentValues();

        values.put("s_id", bean.id);
        values.put("aniuUid", bean.aniuUid);
        values.put("userName", bean.userName);
        values.put("userNickname", bean.userNickname);
        values.put("userLevel", bean.userLevel);
        values.put("avatar", bean.avatar);
        values.put("bigAvatar", bean.bigAvatar);
        values.put("userAuth", bean.userAuth);
        values.put("tscount", bean.tscount);
        values.put("attcount", bean.attcount);
        values.put("portfolioCount", bean.portfolioCount);
        values.put("qr_code", bean.qrCode);
        values.put("skilled_field", bean.skilledField);
        values.put("subtitle", bean.subtitle);
        values.put("pkgCount", bean.pkgCount);
        values.put("scheduleCount", bean.scheduleCount);
        values.put("qualification", bean.qualification);
        values.put("upCount", bean.upCount);
        values.put("downCount", bean.downCount);
        values.put("praiseRate", bean.praiseRate);
        values.put("readCount", bean.readCount);
        values.put("reward", bean.reward);
        values.put("insertDate", bean.insertDate);
        values.put("aniuId", bean.aniuId);
        values.put("certificate_type", bean.certificate_type);
        values.put("certificate_code", bean.certificate_code);
        values.put("tuiJian", bean.tuiJian);
        values.put("tjNumber", bean.tjNumber);
        values.put("publishClub", bean.publishClub ? 1 : 0);
        values.put("clubAuth", bean.clubAuth ? 1 : 0);
        values.put("isEditTsNoLimit", bean.isEditTsNoLimit ? 1 : 0);
        values.put("isDeleteTsNoLimit", bean.isDeleteTsNoLimit ? 1 : 0);
        values.put("guestUp", bean.guestUp);
        values.put("voteCount", bean.voteCount);
        values.put("dsCount", bean.dsCount);
        values.put("plCount", bean.plCount);
        values.put("isUploadThemeCover", bean.isUploadThemeCover ? 1 : 0);
        values.put("isScript", bean.isScript ? 1 : 0);
        values.put("isUploadEnclosure", bean.isUploadEnclosure ? 1 : 0);
        values.put("isSource", bean.isSource ? 1 : 0);
        values.put("isReleaseWeekly", bean.isReleaseWeekly ? 1 : 0);
        values.put("isRealNameCardCode", bean.isRealNameCardCode ? 1 : 0);
        values.put("idelete", bean.delete ? 1 : 0);
        values.put("userMobile", bean.userMobile);
        values.put("topic", bean.topic ? 1 : 0);
        values.put("wgGuest", bean.wgGuest ? 1 : 0);
        values.put("fullScreen", bean.fullScreen ? 1 : 0);
        values.put("black", bean.black ? 1 : 0);
        values.put("niuBang", bean.niuBang ? 1 : 0);
        values.put("feedback", bean.feedback ? 1 : 0);
        values.put("baike", bean.baike ? 1 : 0);
        values.put("fullScreenReply", bean.fullScreenReply ? 1 : 0);
        values.put("prgStat", bean.prgStat ? 1 : 0);
        values.put("guest", bean.guest ? 1 : 0);
        values.put("memo", bean.memo ? 1 : 0);
        values.put("empty", bean.empty ? 1 : 0);
        values.put("iset", bean.set ? 1 : 0);
        if (db != null) {
            return db.update("expert", values, "uid=?", new String[]{bean.uid});
        }
        return 0;
    }

    /**
     * Loads up to count recommended experts and hands the list to the callback. The list is empty
     * when no row matches, and the callback gets null if the query throws.
     */
    public static void queryRecommendExpert(int count, final DataBaseCallBack<List<ExpertResult.DataBean.ContentBean>> callBack) {
        DzcjTask.withoutContext().assign(() -> {
            // Holds the ExpertDBUtil lock, so this waits on
            // insertExpert.
            synchronized (ExpertDBUtil.class) {
                dataBaseHelper = ExpertDataBaseHelper.getInstance(BaseApp.getInstance());
                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                try {
                    // count is an int joined into the SQL text. SQLite treats a negative LIMIT as
                    // no limit, so -1 returns every recommended row. Rows are ordered by the id
                    // column, which insertExpert never sets, not by s_id.
                    String sql = "select * from expert"
                            + " where is_recommend"
                            + "=? order by id asc limit " + count;
                    Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{"1"});
                    try {
                        // The inner finally closes the cursor before the outer finally closes the
                        // database, since queryCursor does not close it.
                        return queryCursor(cursor);
                    } finally {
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
                // Reached only when the query threw, which is why callers can see null instead of
                // a list.
                return null;
            }
        }).whenDone(o -> {
            if (callBack != null) {
                callBack.dataCallBack((List<ExpertResult.DataBean.ContentBean>) o);
            }
        }).execute();
    }

    /**
     * Looks up experts by aniuUid when it is non-empty and otherwise by uid, ignoring the other
     * id: aniuUid "a" with uid "b" searches only aniuUid.
     */
    public static void queryExpertByUid(final String aniuUid1, final String uid1, final DataBaseCallBack<List<ExpertResult.DataBean.ContentBean>> callBack) {
        DzcjTask.withoutContext().assign(() -> {
            // Uses the same ExpertDBUtil lock as the other async queries.
            synchronized (ExpertDBUtil.class) {
                dataBaseHelper = ExpertDataBaseHelper.getInstance(BaseApp.getInstance());
                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                try {
                    Cursor cursor = null;
                    if (!TextUtils.isEmpty(aniuUid1)) {
                        String sql = "select * from expert"
                                + " where "
                                + "aniuUid"
                                + " =?";
                        cursor = sqLiteDatabase.rawQuery(sql, new String[]{aniuUid1});
                    } else if (!TextUtils.isEmpty(uid1)) {
                        String sql = "select * from expert"
                                + " where "
                                + "uid"
                                + "=?";
                        cursor = sqLiteDatabase.rawQuery(sql, new String[]{uid1});
                    }
                    try {
                        // A null cursor makes the callback receive null rather than an empty list,
                        // and the finally block skips closing it.
                        return cursor != null ? queryCursor(cursor) : null;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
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
        }).whenDone(o -> {
            if (callBack != null) {
                callBack.dataCallBack((List<ExpertResult.DataBean.ContentBean>) o);
            }
        }).execute();
    }

    /**
     * Finds experts whose nickname contains the keyword anywhere, with the same null-on-error
     * result as the other searches.
     */
    public static void queryExpertByKeyword(final String keyword, final DataBaseCallBack<List<ExpertResult.DataBean.ContentBean>> callBack) {
        DzcjTask.withoutContext().assign(() -> {
            synchronized (ExpertDBUtil.class) {
                dataBaseHelper = ExpertDataBaseHelper.getInstance(BaseApp.getInstance());
                sqLiteDatabase = dataBaseHelper.getReadableDatabase();
                try {
                    String sql = "select * from expert"
                            + " where "
                            + "userNickname"
                            + " like ?";
                    // Wrapping the keyword in "%" on both sides gives a substring match. Any % or
                    // _ inside the keyword also acts as a LIKE wildcard, and a null keyword
                    // becomes the pattern "%null%". SQLite's LIKE ignores ASCII case by default,
                    // so "ab" matches "xAbY".
                    Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{"%" + keyword + "%"});
                    try {
                        return queryCursor(cursor);
                    } finally {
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
                return null;
            }
        }).whenDone(o -> {
            if (callBack != null) {
                callBack.dataCallBack((List<ExpertResult.DataBean.ContentBean>) o);
            }
        }).execute();
    }

    /**
     * Unlike the other reads, this runs on the caller's thread and waits there while another
     * method holds the class lock.
     */
    public static int getRecommendExpertCount() {
        synchronized (ExpertDBUtil.class) {
            dataBaseHelper = ExpertDataBaseHelper.getInstance(BaseApp.getInstance());
            sqLiteDatabase = dataBaseHelper.getReadableDatabase();
            int count = 0;
            try {
                Cursor cursor = sqLiteDatabase.rawQuery("select count(*) from expert where is_recommend=?", new String[]{"1"});
                try {
                    // count(*) always yields exactly one row, so moveToFirst succeeds even on an
                    // empty table and the value read is 0.
                    cursor.moveToFirst();
                    count = cursor.getInt(0);
                } finally {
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
            // Stays 0 when the query throws, so a failure looks the same as having no recommended
            // experts.
            return count;
        }
    }

    /**
     * Builds one bean per row from the cursor's current position to its end. A fresh cursor starts
     * before the first row, so all of its rows are read. The cursor is left open for the caller to
     * close, and is_recommend is not copied into the beans.
     */
    public static List<ExpertResult.DataBean.ContentBean> queryCursor(Cursor cursor) {
        List<ExpertResult.DataBean.ContentBean> list = new ArrayList<>();
        // moveToNext returns false after the last row, or at once for an empty result, which
        // leaves the list empty.
        while (cursor.moveToNext()) {
            ExpertResult.DataBean.ContentBean bean = new ExpertResult.DataBean.ContentBean();
            bean.id = cursor.getInt(cursor.getColumnIndex("s_id"));
            bean.aniuId = cursor.getString(cursor.getColumnIndex("aniuId"));
            bean.uid = cursor.getString(cursor.getColumnIndex("uid"));
            bean.aniuUid = cursor.getString(cursor.getColumnIndex("aniuUid"));
            bean.userName = cursor.getString(cursor.getColumnIndex("userName"));
            bean.userNickname = cursor.getString(cursor.getColumnIndex("userNickname"));
            bean.userLevel = cursor.getInt(cursor.getColumnIndex("userLevel"));
            bean.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
            bean.bigAvatar = cursor.getString(cursor.getColumnIndex("bigAvatar"));
            bean.userAuth = cursor.getInt(cursor.getColumnIndex("userAuth"));
            bean.tscount = cursor.getInt(cursor.getColumnIndex("tscount"));
            bean.attcount = cursor.getInt(cursor.getColumnIndex("attcount"));
            bean.portfolioCount = cursor.getInt(cursor.getColumnIndex("portfolioCount"));
            bean.qrCode = cursor.getString(cursor.getColumnIndex("qr_code"));
            bean.skilledField = cursor.getString(cursor.getColumnIndex("skilled_field"));
            bean.subtitle = cursor.getString(cursor.getColumnIndex("subtitle"));
            bean.pkgCount = cursor.getString(cursor.getColumnIndex("pkgCount"));
            bean.scheduleCount = cursor.getString(cursor.getColumnIndex("scheduleCount"));
            bean.qualification = cursor.getInt(cursor.getColumnIndex("qualification"));
            bean.upCount = cursor.getInt(cursor.getColumnIndex("upCount"));
            bean.downCount = cursor.getInt(cursor.getColumnIndex("downCount"));
            bean.praiseRate = cursor.getString(cursor.getColumnIndex("praiseRate"));
            bean.readCount = cursor.getInt(cursor.getColumnIndex("readCount"));
            bean.reward = cursor.getInt(cursor.getColumnIndex("reward"));
            bean.insertDate = cursor.getString(cursor.getColumnIndex("insertDate"));
            bean.aniuId = cursor.getString(cursor.getColumnIndex("aniuId"));
            bean.certificate_type = cursor.getString(cursor.getColumnIndex("certificate_type"));
            bean.certificate_code = cursor.getString(cursor.getColumnIndex("certificate_code"));
            bean.tuiJian = cursor.getInt(cursor.getColumnIndex("tuiJian"));
            bean.tjNumber = cursor.getInt(cursor.getColumnIndex("tjNumber"));
            // A flag comes back true only for a stored 1, matching the 1 or 0 written on insert
            // and update.
            bean.publishClub = cursor.getInt(cursor.getColumnIndex("publishClub")) == 1;
            bean.clubAuth = cursor.getInt(cursor.getColumnIndex("clubAuth")) == 1;
            bean.isEditTsNoLimit = cursor.getInt(cursor.getColumnIndex("isEditTsNoLimit")) == 1;
            bean.isDeleteTsNoLimit = cursor.getInt(cursor.getColumnIndex("isDeleteTsNoLimit")) == 1;
            bean.guestUp = cursor.getInt(cursor.getColumnIndex("guestUp"));
            bean.voteCount = cursor.getInt(cursor.getColumnIndex("voteCount"));
            bean.dsCount = cursor.getInt(cursor.getColumnIndex("dsCount"));
            bean.plCount = cursor.getInt(cursor.getColumnIndex("plCount"));
            bean.isUploadThemeCover = cursor.getInt(cursor.getColumnIndex("isUploadThemeCover")) == 1;
            bean.isScript = cursor.getInt(cursor.getColumnIndex("isScript")) == 1;
            bean.isUploadEnclosure = cursor.getInt(cursor.getColumnIndex("isUploadEnclosure")) == 1;
            bean.isSource = cursor.getInt(cursor.getColumnIndex("isSource")) == 1;
            bean.isReleaseWeekly = cursor.getInt(cursor.getColumnIndex("isReleaseWeekly")) == 1;
            bean.isRealNameCardCode = cursor.getInt(cursor.getColumnIndex("isRealNameCardCode")) == 1;
            bean.wgGuest = cursor.getInt(cursor.getColumnIndex("wgGuest")) == 1;
            bean.fullScreen = cursor.getInt(cursor.getColumnIndex("fullScreen")) == 1;
            bean.black = cursor.getInt(cursor.getColumnIndex("black")) == 1;
            bean.niuBang = cursor.getInt(cursor.getColumnIndex("niuBang")) == 1;
            bean.feedback = cursor.getInt(cursor.getColumnIndex("feedback")) == 1;
            bean.baike = cursor.getInt(cursor.getColumnIndex("baike")) == 1;
            bean.fullScreenReply = cursor.getInt(cursor.getColumnIndex("fullScreenReply")) == 1;
            bean.prgStat = cursor.getInt(cursor.getColumnIndex("prgStat")) == 1;
            bean.guest = cursor.getInt(cursor.getColumnIndex("guest")) == 1;
            bean.memo = cursor.getInt(cursor.getColumnIndex("memo")) == 1;
            // Maps idelete and iset back to the bean's delete and set fields, the reverse of the
            // naming used when writing.
            bean.delete = cursor.getInt(cursor.getColumnIndex("idelete")) == 1;
            bean.userMobile = cursor.getString(cursor.getColumnIndex("userMobile"));
            bean.topic = cursor.getInt(cursor.getColumnIndex("topic")) == 1;
            bean.empty = cursor.getInt(cursor.getColumnIndex("empty")) == 1;
            bean.set = cursor.getInt(cursor.getColumnIndex("iset")) == 1;
            list.add(bean);
        }
        // Never null here; a null seen by a callback comes from the error paths of the query
        // methods.
        return list;
    }

}
