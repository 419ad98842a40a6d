/*
 * Loads the metadata of a replay from either source: over the network from lists of URLs, or from
 * a meta folder under a directory given to the second constructor. The metadata is a rule file
 * plus the broadcast, chat, Q&A, practice, page, animation and draw files that the rule names. A
 * caller first runs acquireReplayMetaRule or acquireLocalReplayMetaRule to set dataRule, and the
 * other acquire methods do nothing until it is set. Each load raises pendingTasks and hands its
 * work to a background pool, which saves files or fills list fields and reports each type's result
 * through RequestCallBack. Draw loading builds shard names from pagesList, so pages must load
 * first. When pendingTasks falls to zero onMetaLoadSuccess fires, and cancelRequest sets a flag
 * that the loops check between files.
 */
package com.bokecc.sdk.mobile.live.engine;

import android.content.Context;
import android.text.TextUtils;

import com.bokecc.common.utils.FileUtil;
import com.bokecc.sdk.mobile.live.Downloader;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.metadata.replay.rule.DataRule;
import com.bokecc.sdk.mobile.live.metadata.replay.rule.UrlSource;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.DownLoadResponseBean;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayCacheDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPracticeMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticQAMsg;
import com.bokecc.sdk.mobile.live.util.IOThreadPoolManager;
import com.bokecc.sdk.mobile.live.util.JsonStream;
import com.bokecc.sdk.mobile.live.util.ThreadPoolManager;
import com.bokecc.sdk.mobile.live.util.json.JsonStringReader;
import com.bokecc.sdk.mobile.live.util.stat.StatReporter;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

/**
 * Description:回放资源下载，回放JSON文本拉取解析
 */
public class ReplayMetaDataApi {

    private static final String TAG = ReplayMetaDataApi.class.getSimpleName();

    /**
     * Page records merged from all page files and sorted by time, then by server time. Null until
     * a page load starts; both draw loaders refuse to run while it is null.
     */
    private ArrayList<ReplayStaticPageInfo> pagesList;
    /**
     * Draw items from the single global draw file, sorted by time. Replaced with a new empty list
     * each time a global draw load starts, and filled later on a pool thread.
     */
    private ArrayList<ReplayDrawData> globalDrawList;

    /**
     * Maps document id to page number to the local paths of that page's draw shard files.
     * getDrawDatas parses these files on demand when drawDataByDoc is null. Shard jobs write it
     * only while holding this instance's lock.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<Integer, ReplayCacheDrawData>> cachedDrawFiles;
    /**
     * Scratch list used by cacheDrawData while merging one file's items into a page, set back to
     * null after each merge.
     */
    private ArrayList<ReplayDrawData> tempDrawList = null;
    /**
     * Parsed draw items by document id and page. When non-null, getDrawDatas serves from it
     * instead of reading shard files; cacheDrawData appends to it.
     */
    private ConcurrentHashMap<String, ConcurrentHashMap<Integer, ArrayList<ReplayDrawData>>> drawDataByDoc;
    /**
     * These message lists are built lazily by the matching getStatic getters from the files at
     * each rule entry's localPath, and they stay cached once built.
     */
    private ArrayList<ReplayStaticBroadCastMsg> broadCastMsgs;
    private ArrayList<ReplayStaticChatMsg> chatMsgs;
    private ArrayList<ReplayStaticQAMsg> qaMsgs;
    private ArrayList<ReplayStaticPracticeMsg> practiceMsgs;
    private ArrayList<ReplayStaticPageAnimation> animationList;

    /**
     * Parsed rule that lists the files of this replay. Null until a rule load succeeds, and every
     * acquire method except the two rule loaders returns early while it is null.
     */
    private DataRule dataRule;
    /**
     * Base URLs tried in order. Each request URL is base + metaSubDir + file name, joined with no
     * separator added. Null in local mode.
     */
    private final List<String> backupUrls;
    /**
     * Complete rule URLs tried in order until one returns text. Null in local mode.
     */
    private final List<String> ruleUrls;
    /**
     * Path segment taken from the rule. Only the remote rule load sets it, and it is inserted
     * between each base URL and each file name.
     */
    private String metaSubDir;

    /**
     * Local draw shard paths already written on this instance. A shard whose path is listed is
     * counted done at once instead of being fetched or copied again. Synchronized because pool
     * threads add to it.
     */
    private final List<String> savedFilePaths = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Set by cancelRequest and never cleared, so later acquire calls on this instance all return
     * early.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Count of outstanding load jobs. It is raised before a job is queued, by one per file type or
     * by the shard count for draws, and lowered by onLoadTaskDone. Reaching zero or below fires
     * onMetaLoadSuccess.
     */
    private final AtomicInteger pendingTasks = new AtomicInteger(0);
    private final byte[] emptyKey = new byte[] {};
    /**
     * Root for every local file. Downloads and copies must resolve inside it, as checked by
     * isInsideLocalDir.
     */
    private final String localDir;
    private boolean offlineMode = false;


    /**
     * Remote mode: the URL lists come from urlSource, and files go to <files dir>/metadata/<user
     * id>, so each user id gets its own cache folder.
     */
    public ReplayMetaDataApi(ReplayLoginInfo loginInfo, Context context, UrlSource urlSource) {
        this.ruleUrls = urlSource.getRuleUrls();
        this.backupUrls = urlSource.getBackupUrls();
        localDir = getDownloadDirectory(context).getAbsolutePath() + "/metadata/" + loginInfo.getUserId();
    }

    /**
     * Local mode: dataDir is used as is and must hold a meta folder with rule.json and the files
     * it names. Only the acquireLocal methods fit this mode, since the remote ones read ruleUrls
     * or backupUrls, which stay null here.
     */
    public ReplayMetaDataApi(String dataDir) {
        offlineMode = true;
        ruleUrls = null;
        backupUrls = null;
        localDir = dataDir;
    }

    /**
     * Hook for the cache root. The default is the app's private files directory from the Context.
     */
    public File getDownloadDirectory(Context context) {
        return context.getFilesDir();
    }

    /**
     * Starts the remote rule fetch on a pool thread. Its result, with type 5, reaches
     * resultCallback on that thread. Wait for it before the other acquire calls, because they do
     * nothing until dataRule is set.
     */
    public void acquireReplayMetaRule(DataEngine.Callback<DataEngine.Response> resultCallback) {
        ELog.d(TAG, "acquireReplayMetaRule");
        loadRuleFromRemote(resultCallback);
    }

    /**
     * Downloads every broadcast file to disk. Parsing happens later, in getStaticBroadCastMsgs. An
     * empty entry list returns without touching pendingTasks, so that type adds nothing to the
     * countdown.
     */
    public void acquireReplayBroadCasts() {
        if(isUnavailable()) {
            return;
        }
        List<DataRule.Entry> entries = dataRule.getBroadCasts();
        if(entries.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayBroadCasts");
        // Raised here, before the job is queued, so the worker's onLoadTaskDone always finds this
        // task already counted.
        pendingTasks.incrementAndGet();
        downloadBroadCastsToStorage(entries);
    }

    /**
     * Downloads every chat file to disk for getStaticChatMsgs to parse later. The result is
     * reported as type 62.
     */
    public void acquireReplayChats() {
        if(isUnavailable()) {
            return;
        }
        List<DataRule.Entry> entries = dataRule.getChats();
        if(entries.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayChats");
        pendingTasks.incrementAndGet();
        downloadChats(entries);
    }

    /**
     * Downloads every Q&A file to disk for getStaticQaMsgs. The result is reported as type 63.
     */
    public void acquireReplayQas() {
        if(isUnavailable()) {
            return;
        }
        List<DataRule.Entry> entries = dataRule.getQas();
        if(entries.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayQAs");
        pendingTasks.incrementAndGet();
        downloadQasToStorage(entries);
    }

    /**
     * Downloads every practice file to disk for getStaticPracticeMsgs. The result is reported as
     * type 64.
     */
    public void acquireReplayPractices() {
        if(isUnavailable()) {
            return;
        }
        List<DataRule.Entry> entries = dataRule.getPractices();
        if(entries.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayPractices");
        pendingTasks.incrementAndGet();
        downloadPracticesToStorage(entries);
    }

    /**
     * Unlike its siblings, it reports a failed type 65 response to callback when cancelled or when
     * no rule is loaded. An empty page list returns silently, with no callback at all.
     */
    public void acquireReplayPages(DataEngine.Callback<DataEngine.Response> callback) {
        if(isUnavailable()) {
            ELog.e(TAG, "acquireReplayPages error:" + "cannotFetchMeta");
            if(callback != null) {
                DataEngine.Response response = new DataEngine.Response(65, false);
                response.msg = "metaData fetch Failed!";
                callback.onResult(response);
            }
            return;
        }
        List<DataRule.Entry> entries = dataRule.getPages();
        // Also guards against a null page list, which the broadcast, chat, Q&A and practice
        // methods do not check.
        if(entries == null || entries.size() <= 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayPages");
        pendingTasks.incrementAndGet();
        downloadPages(callback, entries);
    }

    /**
     * Fetches and parses the animation files straight into animationList instead of saving them to
     * disk.
     */
    public void acquireReplayAnimation() {
        if(isUnavailable()) {
            return;
        }
        List<DataRule.Entry> entries = dataRule.getAnimations();
        if(entries == null || entries.size() <= 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayAnimation");
        pendingTasks.incrementAndGet();
        loadAnimations(entries);
    }

    /**
     * Needs pagesList, because shard names are built per page; calling it before
     * acquireReplayPages logs an error and returns. pagesList is created before the page job runs,
     * so wait for the page callback to get shards for every page.
     */
    public void acquireReplayDraw() {
        if(isUnavailable()) {
            return;
        }
        if(pagesList == null) {
            ELog.e(TAG, "acquireReplayDraw error,acquireReplayPages not call");
            return;
        }
        ELog.d(TAG, "acquireReplayDraw");
        DataRule.Draw draw = dataRule.getDraw();
        // The global draw file is optional; per-page shards are fetched either way.
        if (!TextUtils.isEmpty(draw.globalDrawFile)) {
            fetchGlobalDrawData(draw);
        }
        fetchDrawData(draw);
    }

    /**
     * Reads meta/rule.json under localDir instead of fetching it. The result is still reported as
     * type 5.
     */
    public void acquireLocalReplayMetaRule(DataEngine.Callback<DataEngine.Response> resultCallback) {
        ELog.d(TAG, "acquireLocalReplayMetaRule");
        loadRuleFromLocal(resultCallback);
    }

    /**
     * Copies each broadcast file from meta into metacache and points its rule entry at the copy.
     */
    public void acquireLocalReplayBroadCasts() {
        if(isUnavailable()) {
            return;
        }
        List<DataRule.Entry> entries = dataRule.getBroadCasts();
        if(entries.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayBroadCasts");
        pendingTasks.incrementAndGet();
        copyBroadCastsToStorage(entries);
    }

    /**
     * Copies each chat file from meta into metacache for getStaticChatMsgs.
     */
    public void acquireLocalReplayChats() {
        if(isUnavailable()) {
            return;
        }
        List<DataRule.Entry> entries = dataRule.getChats();
        if(entries.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayChats");
        pendingTasks.incrementAndGet();
        copyChatsToStorage(entries);
    }

    /**
     * Copies each Q&A file from meta into metacache for getStaticQaMsgs.
     */
    public void acquireLocalReplayQas() {
        if(isUnavailable()) {
            return;
        }
        List<DataRule.Entry> entries = dataRule.getQas();
        if(entries.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayQAs");
        pendingTasks.incrementAndGet();
        copyQasToStorage(entries);
    }

    /**
     * Copies each practice file from meta into metacache for getStaticPracticeMsgs.
     */
    public void acquireLocalReplayPractices() {
        if(isUnavailable()) {
            return;
        }
        List<DataRule.Entry> entries = dataRule.getPractices();
        if(entries.size() == 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayPractices");
        pendingTasks.incrementAndGet();
        copyPracticesToStorage(entries);
    }

    /**
     * Local page load. Its failure reporting matches acquireReplayPages, and pages are read from
     * meta files instead of URLs.
     */
    public void acquireLocalReplayPages(DataEngine.Callback<DataEngine.Response> callback) {
        if(isUnavailable()) {
            ELog.e(TAG, "acquireReplayPages error:" + "cannotFetchMeta");
            if(callback != null) {
                DataEngine.Response response = new DataEngine.Response(65, false);
                response.msg = "metaData fetch Failed!";
                callback.onResult(response);
            }
            return;
        }
        List<DataRule.Entry> entries = dataRule.getPages();
        if (entries == null || entries.size() <= 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayPages");
        pendingTasks.incrementAndGet();
        loadPagesFromLocal(callback, entries);
    }

    /**
     * Reads and parses the animation files from the meta folder into animationList.
     */
    public void acquireLocalReplayAnimation() {
        if(isUnavailable()) {
            return;
        }
        List<DataRule.Entry> entries = dataRule.getAnimations();
        if(entries == null || entries.size() <= 0) {
            return;
        }
        ELog.d(TAG, "acquireReplayAnimation");
        pendingTasks.incrementAndGet();
        loadAnimationsToMemory(entries);
    }

    /**
     * Local draw load. The global file and the shards come from the meta folder, and shards are
     * copied into metacache.
     */
    public void acquireLocalReplayDraw() {
        if(isUnavailable()) {
            return;
        }
        if(pagesList == null) {
            ELog.e(TAG, "acquireReplayDraw error,acquireReplayPages not call");
            return;
        }
        ELog.d(TAG, "acquireReplayDraw");
        DataRule.Draw draw = dataRule.getDraw();
        if (!TextUtils.isEmpty(draw.globalDrawFile)) {
            loadGlobalDrawFromStorage(draw);
        }
        loadDrawData(draw);
    }

    public DataRule getDataRule() {
        return dataRule;
    }

    /**
     * 取消后续的文件下载
     */
    public void cancelRequest() {
        // Stops later work: the loops and URL retries check this flag between files. Clearing
        // pageCountdowns makes getPageDrawIsDownComplete return false for every page from then on.
        cancelled.set(true);
        if (pageCountdowns != null) {
            pageCountdowns.clear();
        }
    }

    /**
     * 文件下载完成后的回调类
     */
    public interface RequestCallBack {

        /**
         * Called from onLoadTaskDone on a pool thread when the pending count drops to zero or
         * below. It can fire again if new loads start after the count has reached zero.
         */
        void onMetaLoadSuccess();

        /**
         * 文件下载完后的回调
         *
         * @param type  类型
         * @param state 下载状态
         */
        void onResult(int type, boolean state);
    }

    /**
     * Read on pool threads without locking, so set it before starting loads or early results are
     * not delivered.
     */
    public RequestCallBack callBack;

    public void setRequestCallBack(RequestCallBack callBack) {
        this.callBack = callBack;
    }

    // 获取翻页动画
    public ArrayList<ReplayStaticPageAnimation> getAnimationList() {
        // Returns the live list, which a pool thread may still be filling. A fresh empty list
        // comes back when no animation load has started.
        if (animationList == null) {
            return new ArrayList<ReplayStaticPageAnimation>();
        }
        return animationList;
    }

    /**
     * Returns the live list, or a fresh empty one before any global draw load.
     */
    public ArrayList<ReplayDrawData> getGlobalList() {
        if (globalDrawList == null) {
            return new ArrayList<ReplayDrawData>();
        }
        return globalDrawList;
    }

    /**
     * True only when the page's countdown exists and has reached zero. downloadDrawShard counts
     * down on success and on failure, so zero means every shard finished, not that every shard was
     * saved. Example: a page with 3 shards starts at 3 and reads complete after the third shard
     * job ends. Pages with no shards, and any page after a local draw load, have no counter and
     * report false.
     */
    public boolean getPageDrawIsDownComplete(String docId,int pageNum){
        AtomicInteger pageCountDown = getPageCounter(docId, pageNum);
        if (pageCountDown != null && pageCountDown.get() == 0) {
            return true;
        }
        return false;
    }

    // 获取页面文档信息
    public ArrayList<ReplayStaticPageInfo> getPagesList() {
        // A fresh empty list before any page load; otherwise the shared list itself.
        if (pagesList == null) {
            return new ArrayList<ReplayStaticPageInfo>();
        }

        return pagesList;
    }

    // 获取画笔数据
    public List<ReplayDrawData> getDrawDatas(String docId, int page) {
        // Has two sources. If drawDataByDoc is null, it reads the shard files recorded in
        // cachedDrawFiles for this doc and page, parses each JSON array and sorts all items by
        // time. Otherwise it returns the pre-parsed list. Returns an empty list when no draw load
        // has started or the doc or page is unknown.
        if (cachedDrawFiles == null) {
            return new ArrayList<ReplayDrawData>();
        }
        if(drawDataByDoc == null) {
            ConcurrentHashMap<Integer, ReplayCacheDrawData> cachedDrawData = cachedDrawFiles.get(docId);
            if (cachedDrawData == null) {
                return new ArrayList<ReplayDrawData>();
            }
            ReplayCacheDrawData replayCacheDrawData = cachedDrawData.get(page);
            if (replayCacheDrawData == null) {
                return new ArrayList<ReplayDrawData>();
            }
            // Built fresh on each call, so files are read and parsed again every time, and each
            // caller gets its own list.
            final ArrayList<ReplayDrawData> pageDrawList = new ArrayList<ReplayDrawData>();
            List<String> filePaths = replayCacheDrawData.filePaths;
            for (int i = 0; i < filePaths.size(); i++) {
                String curFilePath = filePaths.get(i);
                // A file that fails to open or parse is logged, and the loop goes on with the next
                // file.
                try {
                    Reader reader = JsonStream.getFileReader(curFilePath);
                    JsonStream.analysisArray(reader, ReplayDrawData.class, new JsonStream.CallBack<ReplayDrawData>() {

                        @Override
                        public void onNext(ReplayDrawData item) {
                            pageDrawList.add(item);
                        }
                    });
                } catch (Exception e) {
                    ELog.e(TAG, "getDrawDatas:" + e.toString());
                }
            }

            // Sorts ascending by time, and a pair with a null item compares equal. Example: items
            // at times 30, 10 and 20 come back as 10, 20, 30.
            Collections.sort(pageDrawList,
                    new Comparator<ReplayDrawData>() {
                        @Override
                        public int compare(ReplayDrawData o1,
                                           ReplayDrawData o2) {
                            if (o1 != null && o2 != null) {
                                return o1.getTime() - o2.getTime();
                            } else {
                                return 0;
                            }
                        }
                    });
            return pageDrawList;
        }
        // Pre-parsed path: returns the stored page list itself, not a copy.
        ConcurrentHashMap<Integer, ArrayList<ReplayDrawData>> docDrawData = drawDataByDoc.get(docId);
        if (docDrawData == null) {
            return new ArrayList<ReplayDrawData>();
        }
        ArrayList<ReplayDrawData> pageDrawData = docDrawData.get(page);
        if (pageDrawData == null) {
            return new ArrayList<ReplayDrawData>();
        }
        return pageDrawData;
    }

    // 获取静态广播消息
    public ArrayList<ReplayStaticBroadCastMsg> getStaticBroadCastMsgs() {
        // On the first call after a rule has loaded, it parses the file at every broadcast entry's
        // localPath into one list and caches it. Later calls return that list even if downloads
        // finished after it was built, so call it only after the type 61 result. Before a rule
        // loads, it returns a fresh empty list and caches nothing.
        if (dataRule == null) {
            return new ArrayList<ReplayStaticBroadCastMsg>();
        }
        if (broadCastMsgs == null) {
            broadCastMsgs = new ArrayList<ReplayStaticBroadCastMsg>();
            List<DataRule.Entry> broadCasts = dataRule.getBroadCasts();
            // The try wraps the whole loop, so the first file that fails to open or parse ends the
            // parsing, and the cached list keeps only the items before it.
            try {
                for(DataRule.Entry entry : broadCasts) {
                    Reader reader = JsonStream.getFileReader(entry.localPath);
                    JsonStream.analysisArray(reader, ReplayStaticBroadCastMsg.class, new JsonStream.CallBack<ReplayStaticBroadCastMsg>() {
                        @Override
                        public void onNext(ReplayStaticBroadCastMsg item) {
                            broadCastMsgs.add(item);
                        }
                    });
                }
            }catch (Exception e) {
                ELog.e(TAG, "getStaticBroadCastMsgs:" + e.toString());
            }
        }
        return broadCastMsgs;
    }

    // 获取静态聊天消息
    public ArrayList<ReplayStaticChatMsg> getStaticChatMsgs() {
        // Same lazy, cached build as getStaticBroadCastMsgs, for the chat entries. Wait for the
        // type 62 result before the first call.
        if (dataRule == null) {
            return new ArrayList<ReplayStaticChatMsg>();
        }
        if (chatMsgs == null) {
            chatMsgs = new ArrayList<ReplayStaticChatMsg>();
            List<DataRule.Entry> chats = dataRule.getChats();
            // One failing file ends the loop here too, and the partial list stays cached.
            try {
                for (DataRule.Entry entry : chats) {
                    Reader reader = JsonStream.getFileReader(entry.localPath);
                    JsonStream.analysisArray(reader, ReplayStaticChatMsg.class, new JsonStream.CallBack<ReplayStaticChatMsg>() {
                        @Override
                        public void onNext(ReplayStaticChatMsg item) {
                            chatMsgs.add(item);
                        }
                    });
                }
            } catch (Exception e) {
                ELog.e(TAG, "getStaticChatMsgs:" + e.toString());
            }
        }
        return chatMsgs;
    }

    // 获取静态问答消息
    public ArrayList<ReplayStaticQAMsg> getStaticQaMsgs() {
        // Lazily parses the Q&A entries' local files once and caches the result. Wait for the type
        // 63 result first.
        if (dataRule == null) {
            return new ArrayList<ReplayStaticQAMsg>();
        }
        if (qaMsgs == null) {
            qaMsgs = new ArrayList<ReplayStaticQAMsg>();
            List<DataRule.Entry> qas = dataRule.getQas();
            // The first failure stops the loop, and the cache keeps what was parsed up to that
            // point.
            try {
                for(DataRule.Entry entry : qas) {
                    Reader reader = JsonStream.getFileReader(entry.localPath);
                    JsonStream.analysisArray(reader, ReplayStaticQAMsg.class, new JsonStream.CallBack<ReplayStaticQAMsg>() {
                        @Override
                        public void onNext(ReplayStaticQAMsg item) {
                            qaMsgs.add(item);
                        }
                    });
                }
            } catch (Exception e) {
                ELog.e(TAG, "getStaticQaMsgs:" + e.toString());
            }
        }
        return qaMsgs;
    }

    // 获取静态问卷消息
    public ArrayList<ReplayStaticPracticeMsg> getStaticPracticeMsgs() {
        // Lazily parses the practice entries' local files once and caches the result. Wait for the
        // type 64 result first.
        if (dataRule == null) {
            return new ArrayList<ReplayStaticPracticeMsg>();
        }
        if (practiceMsgs == null) {
            practiceMsgs = new ArrayList<ReplayStaticPracticeMsg>();
            List<DataRule.Entry> practices = dataRule.getPractices();
            // As in the other getters, one exception ends the loop and leaves a partial cached
            // list.
            try {
                for (DataRule.Entry entry : practices) {
                    Reader reader = JsonStream.getFileReader(entry.localPath);
                    JsonStream.analysisArray(reader, ReplayStaticPracticeMsg.class, new JsonStream.CallBack<ReplayStaticPracticeMsg>() {
                        @Override
                        public void onNext(ReplayStaticPracticeMsg item) {
                            practiceMsgs.add(item);
                        }
                    });
                }
            } catch (Exception e) {
                ELog.e(TAG, "getStaticQaMsgs:" + e.toString());
            }
        }
        return practiceMsgs;
    }

    /**
     * Fetches each animation file as text from the base URLs and appends the parsed items to
     * animationList. A file no URL returns stops the loop, while a parse error marks failure and
     * moves on. It then reports type 66 and a stat with code 200 or 402, and closes its pending
     * task.
     */
    private void loadAnimations(final List<DataRule.Entry> entries) {
        // Replaced on the calling thread before the job starts, so getAnimationList sees an empty
        // list, not the old one, while the job runs.
        animationList = new ArrayList<>();
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                boolean result = true;
                for(int i = 0; i < entries.size(); i++) {
                    // A cancelled run returns at once, so neither the type callback, the stat nor
                    // onLoadTaskDone runs for it.
                    if(cancelled.get()) {
                        return;
                    }
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String retrieve = fetchFromBackupUrls(filename);
                    if(retrieve != null) {
                        try {
                            List<ReplayStaticPageAnimation> temp = ReplayStaticPageAnimation.toList(retrieve);
                            animationList.addAll(temp);
                        }catch (Exception e) {
                            // Using &= keeps result false once any file has failed.
                            result &= false;
                            ELog.e(TAG, "saveAnimationToMemory error:" + e.toString());
                        }
                    }else {
                        result &= false;
                        ELog.e(TAG, "saveAnimationToMemory retrieve is null");
                        break;
                    }
                }
                if(callBack != null) {
                    callBack.onResult(66, result);
                }
                // The count sent is the number of entries, not the number of files parsed.
                StatReporter.reportAnimations(result ? 200 : 402, result ? "success " : "failed " + "", System.currentTimeMillis() - start, entries.size());
                onLoadTaskDone("acquireReplayAnimation");
            }
        });
    }

    private void loadAnimationsToMemory(final List<DataRule.Entry> entries) {
        animationList = new ArrayList<>();
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = true;
                for(int i = 0; i < entries.size(); i++) {
                    if(cancelled.get()) {
                        return;
                    }
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String retrieve = readMetaFile("meta" + File.separator + filename);
                    if(retrieve != null) {
                        try {
                            List<ReplayStaticPageAnimation> temp = ReplayStaticPageAnimation.toList(retrieve);
                            animationList.addAll(temp);
                        }catch (Exception e) {
                            result &= false;
                            ELog.e(TAG, "saveAnimationToMemory error:" + e.toString());
                        }
                    }else {
                        result &= false;
                        ELog.e(TAG, "saveAnimationToMemory retrieve is null");
                        break;
                    }
                }
                if(callBack != null) {
                    callBack.onResult(66, result);
                }
                onLoadTaskDone("acquireReplayAnimation");
            }
        });
    }

    /**
     * Local counterpart of fetchDrawData. For each page with shards, it adds the shard count to
     * pendingTasks and copies meta/<shard name> into metacache. Unlike fetchDrawData, it keeps
     * duplicate pages and sets no page countdowns.
     */
    private void loadDrawData(final DataRule.Draw draw) {
        String template = draw.drawFileTemplate;
        ELog.d(TAG, "acquireReplyDrawReal");
        // 有可能还未获取到 pages
        if (pagesList == null) {
            ELog.e(TAG, "acquireReplyDrawReal error,not call acquireReplayPages");
            return;
        }
        // A new map is made on each call, so getDrawDatas forgets shards recorded by earlier draw
        // loads.
        cachedDrawFiles = new ConcurrentHashMap<>();
        int pageSize = pagesList.size();
        ELog.e(TAG, "acquireReplyDrawReal,pagesList size = " + pageSize);
        for (int i = 0; i < pageSize; i++) {
            ReplayStaticPageInfo pageInfo = pagesList.get(i);
            int drawShardCount = pageInfo.getDrawShardCount();
            // Pages without shards add nothing to pendingTasks.
            if (drawShardCount == 0) {
                continue;
            }
            // The whole page is counted before any copy is queued, so each shard, copied or
            // skipped, must call onLoadTaskDone exactly once.
            pendingTasks.addAndGet(drawShardCount);

            String docId = pageInfo.getDocId();
            int pageNum = pageInfo.getPageNum();
            for (int index = 0; index < drawShardCount; index++) {
                String drawFileUrl = buildDrawFileName(pageInfo, template, index);
                // Example: with template 'draw_${docId}_${pageNum}_${index}.json', doc 'd1', page
                // 2 and shard 0, the shard name is 'draw_d1_2_0.json' and the cache name is
                // 'd1draw_d1_2_0.json2'.
                String drawFileName = docId + drawFileUrl + pageNum;
                String localDrawFilePath = new File(localDir + File.separator + "metacache", drawFileName).getAbsolutePath();
                // Already copied on this instance, so it is counted done now without copying.
                if(savedFilePaths.contains(localDrawFilePath)) {
                    onLoadTaskDone("acquireReplyDrawReal");
                    continue;
                }
                String sourceDrawFilePath = localDir + File.separator + "meta" + File.separator + drawFileUrl;
                copyDrawShardToStorage(docId, pageNum, drawFileUrl, sourceDrawFilePath, localDrawFilePath);
            }
        }
    }

    /**
     * Reads meta/<global file> and stores its items sorted by time. A missing file or bad JSON
     * leaves the list empty, and either way the pending task is closed.
     */
    private void loadGlobalDrawFromStorage(final DataRule.Draw draw) {
        ELog.d(TAG, "acquireReplayDrawGlobal");
        globalDrawList = new ArrayList<>();
        // Counted on the calling thread before the job runs, like the other loads.
        pendingTasks.incrementAndGet();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            public void run() {
                String globalFile = draw.globalDrawFile;
                String retrieve = readMetaFile("meta" + File.separator + globalFile);
                if(retrieve != null) {
                    try {
                        List<ReplayDrawData> temp = ReplayDrawData.toGlobalList(retrieve);
                        Collections.sort(temp, new Comparator<ReplayDrawData>() {
                            public int compare(ReplayDrawData arg0, ReplayDrawData arg1) {
                                return arg0.getTime() - arg1.getTime();
                            }
                        });
                        globalDrawList.addAll(temp);
                    }catch (JSONException e) {
                        ELog.e(TAG, "acquireReplayDraw global error:" + e.toString());
                    }
                }else {
                    ELog.e(TAG, "acquireReplayDraw global retrieve is null");
                }
                onLoadTaskDone("acquireReplayDrawGlobal");
            }
        });
    }

    /**
     * Reads meta/rule.json under localDir and parses it into dataRule. Any exception from reading
     * or parsing becomes a failed type 5 response carrying GET_META_DATA_FAILED. metaSubDir is not
     * set on this path, since local file names are used without it.
     */
    private void loadRuleFromLocal(final DataEngine.Callback<DataEngine.Response> resultCallback) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DataEngine.Response response;
                try {
                    String retrieve = readMetaFile("meta" + File.separator + "rule.json");
                    dataRule = new DataRule(retrieve);
                    response = new DataEngine.Response(5, true);
                }catch (Exception e) {
                    ELog.e(TAG, "acquireReplayMetaRule:" + e.toString());
                    ErrorCode error = ErrorCode.GET_META_DATA_FAILED;
                    response = new DataEngine.Response(5, false, error.getCode(), e.toString());
                }
                if (resultCallback != null) {
                    resultCallback.onResult(response);
                }
            }
        });
    }

    /**
     * Reads each page file from meta, parses it and appends its pages. It then sorts them and
     * reports to both callbacks, without any stat.
     */
    private void loadPagesFromLocal(final DataEngine.Callback<DataEngine.Response> callback, final List<DataRule.Entry> entries) {
        pagesList = new ArrayList<>();
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = true;
                for(int i = 0; i < entries.size(); i++) {
                    if(cancelled.get()) {
                        return;
                    }
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String retrieve = readMetaFile("meta" + File.separator + filename);
                    // A missing or empty file stops the loop. A malformed one marks failure and
                    // the loop goes on to the next file.
                    if (retrieve != null) {
                        try {
                            List<ReplayStaticPageInfo> temp = ReplayStaticPageInfo.toList(retrieve);
                            pagesList.addAll(temp);
                        }catch (JSONException e) {
                            ELog.e(TAG, "acquireReplayPages error:" + e.toString());
                            result &= false;
                            continue;
                        }
                    }else {
                        ELog.e(TAG, "acquireReplayPages retrieve is null");
                        result &= false;
                        break;
                    }
                }
                // Orders by time and, when times tie, by server time. Example: (time 5, server
                // 900) sorts before (time 5, server 950), and both sort after time 3.
                Collections.sort(pagesList, new Comparator<ReplayStaticPageInfo>() {
                    @Override
                    public int compare(ReplayStaticPageInfo arg0,
                                       ReplayStaticPageInfo arg1) {
                        if (arg0.getTime() - arg1.getTime() == 0) {
                            return (int) (arg0.getServerTime() - arg1
                                    .getServerTime());
                        } else {
                            return arg0.getTime() - arg1.getTime();
                        }

                    }
                });
                if(callback != null) {
                    // The caller's callback reports success if any page was read at all, while the
                    // type 65 callback reports success only if every file was read. A partial read
                    // gives true to one and false to the other.
                    DataEngine.Response response = new DataEngine.Response(65, pagesList.size() > 0);
                    callback.onResult(response);
                }
                if(callBack != null) {
                    callBack.onResult(65, result);
                }
                onLoadTaskDone("acquireReplayPages");
            }
        });
    }

    /**
     * Copies each chat file from meta/<name> to metacache/<name><index>. When the copy exists, it
     * points that rule entry's localPath at it for getStaticChatMsgs. Example: 'chat.json' at
     * index 1 becomes metacache/chat.json1, so two entries with the same name do not overwrite
     * each other.
     */
    private void copyChatsToStorage(final List<DataRule.Entry> entries) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = true;
                for(int i = 0; i < entries.size(); i++) {
                    if(cancelled.get()) {
                        return;
                    }
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String cacheName = filename + i;
                    File cacheFile = new File(localDir + File.separator + "metacache", cacheName);
                    File metaFile = new File(localDir + File.separator + "meta", filename);
                    // The target must resolve inside localDir, so a name that climbs out with '..'
                    // is neither copied nor recorded.
                    boolean inside = isInsideLocalDir(cacheFile.getPath());
                    if (inside) {
                        if (cacheFile.getParentFile() != null && !cacheFile.getParentFile().exists()) {
                            cacheFile.getParentFile().mkdirs();
                        }
                        FileUtil.copyFile(metaFile, cacheFile);
                    }
                    // Success is judged by whether the target exists after the copy, so a file
                    // left from an earlier run also counts.
                    if(inside && cacheFile.exists()) {
                        // Written through dataRule.getChats() by index, so entries must be that
                        // same list, or a list in the same order.
                        dataRule.getChats().get(i).localPath = cacheFile.getAbsolutePath();
                    }else {
                        ELog.e(TAG, "saveChatToStorage error:" + filename);
                        result &= false;
                    }
                }
                if(callBack != null) {
                    callBack.onResult(62, result);
                }
                onLoadTaskDone("acquireReplayChats");
            }
        });
    }

    /**
     * Same copy as copyChatsToStorage, for Q&A files, reported as type 63. This loop has no cancel
     * check, so it runs to the end once started.
     */
    private void copyQasToStorage(final List<DataRule.Entry> entries) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = true;
                for(int i = 0; i < entries.size(); i++) {
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String cacheName = filename + i;
                    File cacheFile = new File(localDir + File.separator + "metacache", cacheName);
                    File metaFile = new File(localDir + File.separator + "meta", filename);
                    boolean inside = isInsideLocalDir(cacheFile.getPath());
                    if (inside) {
                        if (cacheFile.getParentFile() != null && !cacheFile.getParentFile().exists()) {
                            cacheFile.getParentFile().mkdirs();
                        }
                        FileUtil.copyFile(metaFile, cacheFile);
                    }
                    if(inside && cacheFile.exists()) {
                        dataRule.getQas().get(i).localPath = cacheFile.getAbsolutePath();
                    }else {
                        result &= false;
                        ELog.e(TAG, "saveQAToStorage error:" + filename);
                    }
                }
                if(callBack != null) {
                    callBack.onResult(63, result);
                }
                onLoadTaskDone("acquireReplayQAs");
            }
        });
    }

    /**
     * Same copy for broadcast files, reported as type 61, with a cancel check before each file.
     */
    private void copyBroadCastsToStorage(final List<DataRule.Entry> entries) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = true;
                for(int i = 0; i < entries.size(); i++) {
                    if(cancelled.get()) {
                        return;
                    }
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String cacheName = filename + i;
                    File cacheFile = new File(localDir + File.separator + "metacache", cacheName);
                    File metaFile = new File(localDir + File.separator + "meta", filename);
                    boolean inside = isInsideLocalDir(cacheFile.getPath());
                    if (inside) {
                        if (cacheFile.getParentFile() != null && !cacheFile.getParentFile().exists()) {
                            cacheFile.getParentFile().mkdirs();
                        }
                        FileUtil.copyFile(metaFile, cacheFile);
                    }
                    if(inside && cacheFile.exists()) {
                        dataRule.getBroadCasts().get(i).localPath = cacheFile.getAbsolutePath();
                    }else {
                        result &= false;
                        ELog.e(TAG, "saveBroadCastToStorage error:" + filename);
                    }
                }
                if(callBack != null) {
                    callBack.onResult(61, result);
                }
                onLoadTaskDone("acquireReplayBroadCasts");
            }
        });
    }

    /**
     * Same copy for practice files, reported as type 64. Like the Q&A copy, it has no cancel
     * check.
     */
    private void copyPracticesToStorage(final List<DataRule.Entry> entries) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean result = true;
                for(int i = 0; i < entries.size(); i++) {
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String cacheName = filename + i;
                    File cacheFile = new File(localDir + File.separator + "metacache", cacheName);
                    File metaFile = new File(localDir + File.separator + "meta", filename);
                    boolean inside = isInsideLocalDir(cacheFile.getPath());
                    if (inside) {
                        if (cacheFile.getParentFile() != null && !cacheFile.getParentFile().exists()) {
                            cacheFile.getParentFile().mkdirs();
                        }
                        FileUtil.copyFile(metaFile, cacheFile);
                    }
                    if(inside && cacheFile.exists()) {
                        dataRule.getPractices().get(i).localPath = cacheFile.getAbsolutePath();
                    }else {
                        result &= false;
                        ELog.e(TAG, "saveQAToStorage error:" + filename);
                    }
                }
                if(callBack != null) {
                    callBack.onResult(64, result);
                }
                onLoadTaskDone("acquireReplayPractices");
            }
        });
    }

    /**
     * Fetches chat files from the base URLs and parses them straight into chatMsgs, reporting type
     * 62. getStaticChatMsgs then returns this list as is, because it is no longer null.
     */
    private void loadChatsToMemory(final List<DataRule.Entry> entries) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 存储所有房间聊天静态消息
                chatMsgs = new ArrayList<>();
                boolean result = true;
                for(int i = 0; i < entries.size(); i++) {
                    if(cancelled.get()) {
                        return;
                    }
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String retrieve = fetchFromBackupUrls(filename);
                    if(retrieve != null) {
                        try {
                            List<ReplayStaticChatMsg> result1 = ReplayStaticChatMsg.toReplayChatMsgTreeSet(retrieve);
                            chatMsgs.addAll(result1);
                        }catch (JSONException e) {
                            ELog.e(TAG, "acquireReplayChats error:" + e.toString());
                            result &= false;
                        }
                    }else {
                        ELog.e(TAG, "acquireReplayChats retrieve is null");
                        result &= false;
                        // A file no URL returns ends the loop, and later files are not tried.
                        break;
                    }
                }
                if(callBack != null) {
                    callBack.onResult(62, result);
                }
                onLoadTaskDone("acquireReplayQAs");
            }
        });
    }

    /**
     * Fetches broadcast files and parses them straight into broadCastMsgs, reporting type 61, so
     * the getter then skips its own file parsing.
     */
    private void loadBroadCastsToMemory(final List<DataRule.Entry> entries) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 存储所有静态广播消息
                broadCastMsgs = new ArrayList<>();
                boolean result = true;
                for(int i = 0; i < entries.size(); i++) {
                    if(cancelled.get()) {
                        return;
                    }
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String retrieve = fetchFromBackupUrls(filename);
                    if(retrieve != null) {
                        try {
                            ArrayList<ReplayStaticBroadCastMsg> temp = ReplayStaticBroadCastMsg.toReplayBroadCastMsg(retrieve);
                            broadCastMsgs.addAll(temp);
                        }catch (JSONException e) {
                            ELog.e(TAG, "acquireReplayBroadCasts error:" + e.toString());
                            result &= false;
                        }
                    }else {
                        ELog.e(TAG, "acquireReplayBroadCasts retrieve is null");
                        result &= false;
                        break;
                    }
                }
                if(callBack != null) {
                    callBack.onResult(61, result);
                }
                onLoadTaskDone("acquireReplayBroadCasts");
            }
        });
    }

    /**
     * Fetches Q&A files and parses them into qaMsgs, reporting type 63. There is no cancel check
     * inside this loop.
     */
    private void loadQasToMemory(final List<DataRule.Entry> entries) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 初始化静态问答消息
                qaMsgs = new ArrayList<ReplayStaticQAMsg>();
                boolean result = true;
                for(int i = 0; i < entries.size(); i++) {
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String retrieve = fetchFromBackupUrls(filename);
                    if(retrieve != null) {
                        try {
                            List<ReplayStaticQAMsg> temp = ReplayStaticQAMsg.toReplayQAMsg(retrieve);
                            qaMsgs.addAll(temp);
                        }catch (JSONException e) {
                            ELog.e(TAG, "requestQa error:" + e.toString());
                            result &= false;
                        }
                    }else {
                        ELog.e(TAG, "requestQa retrieve is null");
                        result &= false;
                        break;
                    }
                }
                if(callBack != null) {
                    callBack.onResult(63, result);
                }
                onLoadTaskDone("acquireReplayPractices");
            }
        });
    }

    /**
     * Fetches practice files and parses them into practiceMsgs, reporting type 64. There is no
     * cancel check inside this loop.
     */
    private void loadPracticesToMemory(final List<DataRule.Entry> entries) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 初始化静态练习消息
                practiceMsgs = new ArrayList<ReplayStaticPracticeMsg>();
                boolean result = true;
                for(int i = 0; i < entries.size(); i++) {
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String retrieve = fetchFromBackupUrls(filename);
                    if(retrieve != null) {
                        try {
                            ArrayList<ReplayStaticPracticeMsg> temp = ReplayStaticPracticeMsg.toReplayPracticeList(retrieve);
                            practiceMsgs.addAll(temp);
                        }catch (JSONException e) {
                            ELog.e(TAG, "requestQa error:" + e.toString());
                            result &= false;
                        }
                    }else {
                        ELog.e(TAG, "acquireReplayPractices retrieve is null");
                        result &= false;
                        break;
                    }
                }
                if(callBack != null) {
                    callBack.onResult(64, result);
                }
                onLoadTaskDone("acquireReplayPractices");
            }
        });
    }

    /**
     * Downloads each chat file to localDir/<name><index>, trying the base URLs in turn, and
     * records the path on the rule entry when the download succeeds. A failed file does not stop
     * the loop. It reports type 62 and a stat with code 200 or 402.
     */
    private void downloadChats(final List<DataRule.Entry> entries) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                boolean result = true;
                String failedList = "";
                for(int i = 0; i < entries.size(); i++) {
                    if(cancelled.get()) {
                        return;
                    }
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String cacheName = filename + i;
                    // Saved directly under localDir, not in metacache as the local copies are.
                    String localPath = new File(localDir, cacheName).getAbsolutePath();
                    DownLoadResponseBean responseBean = downloadFile(filename, localPath);
                    if(responseBean != null && responseBean.isSuccess()) {
                        dataRule.getChats().get(i).localPath = localPath;
                    }else {
                        ELog.e(TAG, "saveChatToStorage error:" + filename);
                        result &= false;
                        // Holds only the most recent failed name, so the stat names one file
                        // however many failed.
                        failedList = "" + filename;
                    }
                }
                if(callBack != null) {
                    callBack.onResult(62, result);
                }
                StatReporter.reportChats(result ? 200 : 402, result ?  "success " : "failed " + failedList, System.currentTimeMillis() - start, entries.size());
                onLoadTaskDone("acquireReplayChats");
            }
        });
    }

    /**
     * Downloads page files to disk one by one without parsing. It sends no callback or stat and
     * does not touch pendingTasks.
     */
    private void downloadPagesToStorage(final List<DataRule.Entry> entries) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < entries.size(); i++) {
                    if(cancelled.get()) {
                        return;
                    }
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String cacheName = filename + i;
                    String localPath = new File(localDir, cacheName).getAbsolutePath();
                    DownLoadResponseBean responseBean = downloadFile(filename, localPath);
                    if(responseBean != null && responseBean.isSuccess()) {
                        dataRule.getPractices().get(i).localPath = localPath;
                        ELog.d(TAG, "savePagesToStorage success");
                    }
                }
            }
        });
    }

    /**
     * Downloads Q&A files to localDir/<name><index> and records each saved path on its rule entry.
     * There is no cancel check here, though downloadFile itself stops trying URLs once cancelled.
     */
    private void downloadQasToStorage(final List<DataRule.Entry> entries) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                boolean result = true;
                String failedList = "";
                for(int i = 0; i < entries.size(); i++) {
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String cacheName = filename + i;
                    String localPath = new File(localDir, cacheName).getAbsolutePath();
                    DownLoadResponseBean responseBean = downloadFile(filename, localPath);
                    if(responseBean != null && responseBean.isSuccess()) {
                        dataRule.getQas().get(i).localPath = localPath;
                    }else {
                        result &= false;
                        ELog.e(TAG, "saveQAToStorage error:" + filename);
                        failedList = "" + filename;
                    }
                }
                if(callBack != null) {
                    callBack.onResult(63, result);
                }
                StatReporter.reportQas(result ? 200 : 402, result ? "success " : "failed " + failedList, System.currentTimeMillis() - start, entries.size());
                onLoadTaskDone("acquireReplayQAs");
            }
        });
    }

    /**
     * Downloads practice files the same way and reports type 64. failedList is not filled in this
     * loop, so a failed stat message carries no file name.
     */
    private void downloadPracticesToStorage(final List<DataRule.Entry> entries) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                boolean result = true;
                String failedList = "";
                for(int i = 0; i < entries.size(); i++) {
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String cacheName = filename + i;
                    String localPath = new File(localDir, cacheName).getAbsolutePath();
                    DownLoadResponseBean responseBean = downloadFile(filename, localPath);
                    if(responseBean != null && responseBean.isSuccess()) {
                        dataRule.getPractices().get(i).localPath = localPath;
                    }else {
                        ELog.e(TAG, "saveQAToStorage error:" + filename);
                        result &= false;
                    }
                }
                if(callBack != null) {
                    callBack.onResult(64, result);
                }
                StatReporter.reportPractices(result ? 200 : 402, result ? "success " : "failed " + failedList, System.currentTimeMillis() - start, entries.size());
                onLoadTaskDone("acquireReplayPractices");
            }
        });
    }

    /**
     * Bookkeeping for remote draw shards, shared by all shard jobs: drawStartTime and
     * failedDownloads reset on each fetchDrawData, pendingDrawCount counts shards not yet
     * finished, downloadedDrawCount counts saved shards, and totalDrawCount counts shards queued
     * since the last report.
     */
    private long drawStartTime = 0;
    private ArrayList<StatReporter.Item> failedDownloads = new ArrayList<>();
    private final AtomicInteger pendingDrawCount = new AtomicInteger(0);
    private final AtomicInteger downloadedDrawCount = new AtomicInteger(0);
    /**
     * A plain int raised on the calling thread and reset by whichever shard job sends the draw
     * stat.
     */
    private int totalDrawCount = 0;

    /**
     * Fetches each page file as text, parses it and appends its pages. It then sorts them, reports
     * to both callbacks and sends a stat with the number of files parsed and the failed URLs.
     */
    private void downloadPages(final DataEngine.Callback<DataEngine.Response> callback, final List<DataRule.Entry> entries) {
        pagesList = new ArrayList<>();
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                // This local list shadows the field of the same name, so page failures go only
                // into this stat and never mix with draw failures.
                ArrayList<StatReporter.Item> failedDownloads = new ArrayList<>();
                boolean result = true;
                int successCount = 0;
                for(int i = 0; i < entries.size(); i++) {
                    if(cancelled.get()) {
                        return;
                    }
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String retrieve = fetchFromBackupUrls(filename);
                    if(retrieve != null) {
                        try {
                            List<ReplayStaticPageInfo> temp = ReplayStaticPageInfo.toList(retrieve);
                            pagesList.addAll(temp);
                            successCount ++;
                        }catch(JSONException e) {
                            ELog.e(TAG, "acquireReplayPages error:" + e.toString());
                            result &= false;
                            try {
                                // The failure record uses the last base URL in the list. The try
                                // keeps an empty or null URL list from ending the job before the
                                // callbacks run.
                                failedDownloads.add(new StatReporter.Item(backupUrls.get(backupUrls.size() - 1) + "/" + metaSubDir + filename, "JSONException:" + e.getMessage(), 401));
                            }catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }else {
                        ELog.e(TAG, "acquireReplayPages retrieve is null");
                        result &= false;
                        try {
                            failedDownloads.add(new StatReporter.Item(backupUrls.get(backupUrls.size() - 1) + "/" + metaSubDir + filename, "acquireReplayPages retrieve is null", 402));
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A file no URL returns ends the loop, and later page files are not tried.
                        break;
                    }
                }
                Collections.sort(pagesList, new Comparator<ReplayStaticPageInfo>() {
                    @Override
                    public int compare(ReplayStaticPageInfo arg0,
                                       ReplayStaticPageInfo arg1) {
                        if (arg0.getTime() - arg1.getTime() == 0) {
                            return (int) (arg0.getServerTime() - arg1
                                    .getServerTime());
                        } else {
                            return arg0.getTime() - arg1.getTime();
                        }

                    }
                });
                if(callback != null) {
                    DataEngine.Response response = new DataEngine.Response(65, pagesList.size() > 0);
                    callback.onResult(response);
                }
                if(callBack != null) {
                    callBack.onResult(65, result);
                }
                // Stat code is 200 or 401 here, with the entry count and the count of files
                // parsed.
                StatReporter.reportPages(result ? 200 : 401, result ? "success" : "failed", System.currentTimeMillis() - start, entries.size(), successCount, failedDownloads);
                onLoadTaskDone("acquireReplayPages");
            }
        });
    }

    /**
     * For each doc and page, how many draw shards of the latest remote draw load are still
     * unfinished. The outer map is a plain HashMap: setPageCountDown writes it on the calling
     * thread, and getPageCounter also inserts empty doc maps from pool threads.
     */
    private HashMap<String, ConcurrentHashMap<Integer, AtomicInteger>> pageCountdowns = new HashMap<>();

    /**
     * Returns the page's counter, or null for an empty docId or an unknown page. As a side effect
     * it adds an empty map for a docId not seen before. Returns null once pageCountdowns is null.
     */
    private AtomicInteger getPageCounter(String docId, int pageNum) {
        if (TextUtils.isEmpty(docId)) {
            return null;
        }
        AtomicInteger count = null;
        if (pageCountdowns != null) {
            ConcurrentHashMap<Integer, AtomicInteger> doc = pageCountdowns.get(docId);
            if (doc == null) {
                doc = new ConcurrentHashMap<>();
                pageCountdowns.put(docId, doc);
            }
            count = doc.get(pageNum);
        }
        return count;
    }

    /**
     * Adds drawShardCount to the page's counter, creating it at zero first, so repeated calls add
     * up. Example: calls with 2 and then 3 leave 5. An empty docId or a count of zero or less is
     * ignored.
     */
    private void setPageCountDown(String docId, int pageNum, int drawShardCount) {
        if (TextUtils.isEmpty(docId) || drawShardCount <= 0) {
            return;
        }
        ELog.i(TAG, "setPageCountDown?docId=" + docId + "&pageNum=" + pageNum + "&drawShardCount=" + drawShardCount);
        if (pageCountdowns != null) {
            ConcurrentHashMap<Integer, AtomicInteger> doc = pageCountdowns.get(docId);
            if (doc == null) {
                doc = new ConcurrentHashMap<>();
                pageCountdowns.put(docId, doc);
            }
            AtomicInteger count = doc.get(pageNum);
            if (count == null) {
                count = new AtomicInteger();
            }
            count.addAndGet(drawShardCount);
            doc.put(pageNum, count);
        }
    }

    /**
     * Counts one finished shard, and at zero the page's draw data is complete. It does nothing
     * when the counter is gone, as after cancelRequest or a newer fetchDrawData cleared the map.
     */
    private void checkPageCountDown(String docId, int pageNum) {
        ELog.i(TAG, "checkPageCountDown?docId=" + docId + "&pageNum=" + pageNum);
        AtomicInteger pageCountDown = getPageCounter(docId, pageNum);
        if (pageCountDown != null) {
            int count = pageCountDown.decrementAndGet();
            ELog.i(TAG, "checkPageCountDown?docId=" + docId + "&pageNum=" + pageNum + "&count=" + count);
            if(count == 0) {
                // draw download completed
                ELog.i(TAG, "checkPageCountDown?msg=" + "第" + pageNum + "页画笔数据下载完成" + "&docId=" + docId + "&pageNum=" + pageNum);
            }
        }
    }

    /**
     * Tries each rule URL in order, then parses the text into dataRule and sets metaSubDir. It
     * reports type 5 to resultCallback, with GET_META_DATA_FAILED when no URL answered or the JSON
     * is bad.
     */
    private void loadRuleFromRemote(final DataEngine.Callback<DataEngine.Response> resultCallback) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // 按顺序尝试rule地址
                String retrieve = fetchRuleFromUrls();

                // Runs even when the fetch failed, so a failed rule load also wipes everything
                // cached under localDir. savedFilePaths in memory is not cleared by this.
                FileUtil.deleteFile(localDir);
                DataEngine.Response response;
                if(retrieve != null) {
                    try {
                        dataRule = new DataRule(retrieve);
                        metaSubDir = dataRule.getMetaSubDir();
                        response = new DataEngine.Response(5, true);
                    }catch (JSONException e) {
                        ELog.e(TAG, "acquireReplayMetaRule:" + e.toString());
                        ErrorCode error = ErrorCode.GET_META_DATA_FAILED;
                        response = new DataEngine.Response(5, false, error.getCode(), e.toString());
                    }
                }else {
                    ELog.e(TAG, "acquireReplayMetaRule: retrieve == null");
                    ErrorCode error = ErrorCode.GET_META_DATA_FAILED;
                    response = new DataEngine.Response(5, false, error.getCode(), "retrieve metadata rule failed");
                }
                if (resultCallback != null) {
                    resultCallback.onResult(response);
                }
            }
        });
    }

    /**
     * Returns the first non-null text, or null if every URL fails or cancellation stops the loop.
     * Example: with three URLs, where the first fails and the second answers, the third is never
     * tried.
     */
    private String fetchRuleFromUrls() {
        String retrieve = null;
        for(int i = 0; i < ruleUrls.size() && retrieve == null; i++) {
            if(cancelled.get()) {
                break;
            }
            String url = ruleUrls.get(i);
            retrieve = Downloader.fetchText(url, 8000);
        }
        return retrieve;
    }

    /**
     * Saves animation files to localDir/<name><index> and records each saved path on its rule
     * entry. It sends no callback or stat and does not touch pendingTasks.
     */
    private void downloadAnimations(final List<DataRule.Entry> entries) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < entries.size(); i++) {
                    if(cancelled.get()) {
                        return;
                    }
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String cacheName = filename + i;
                    String localPath = new File(localDir, cacheName).getAbsolutePath();
                    DownLoadResponseBean responseBean = downloadFile(filename, localPath);
                    if(responseBean != null && responseBean.isSuccess()) {
                        dataRule.getAnimations().get(i).localPath = localPath;
                        ELog.d(TAG, "saveAnimationToStorage success");
                    }
                }
            }
        });
    }

    /**
     * Downloads broadcast files to localDir/<name><index> and records the saved paths on the rule
     * entries. A failed file does not stop the loop. It reports type 61 and a stat.
     */
    private void downloadBroadCastsToStorage(final List<DataRule.Entry> entries) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                boolean result = true;
                String failedList = "";
                for(int i = 0; i < entries.size(); i++) {
                    if(cancelled.get()) {
                        return;
                    }
                    DataRule.Entry entry = entries.get(i);
                    String filename = entry.fileName;
                    String cacheName = filename + i;
                    String localPath = new File(localDir, cacheName).getAbsolutePath();
                    DownLoadResponseBean responseBean = downloadFile(filename, localPath);
                    if(responseBean != null && responseBean.isSuccess()) {
                        dataRule.getBroadCasts().get(i).localPath = localPath;
                    }else {
                        ELog.e(TAG, "saveBroadCastToStorage error:" + filename);
                        result &= false;
                        failedList = "" + filename;
                    }
                }
                if(callBack != null) {
                    callBack.onResult(61, result);
                }
                StatReporter.reportBroadCasts(result ? 200 : 402, result ?  "success " : "failed " + failedList, System.currentTimeMillis() - start, entries.size());
                onLoadTaskDone("acquireReplayBroadCasts");
            }
        });
    }

    /**
     * Remote counterpart of loadGlobalDrawFromStorage. Its stat reports code 200 on success, 401
     * for bad JSON or 402 when no URL returned the file, always with a count of 1.
     */
    private void fetchGlobalDrawData(final DataRule.Draw draw) {
        ELog.d(TAG, "acquireReplayDrawGlobal");
        globalDrawList = new ArrayList<>();
        pendingTasks.incrementAndGet();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            public void run() {
                long start = System.currentTimeMillis();
                String globalFile = draw.globalDrawFile;
                String retrieve = fetchFromBackupUrls(globalFile);
                if(retrieve != null) {
                    try {
                        List<ReplayDrawData> temp = ReplayDrawData.toGlobalList(retrieve);
                        Collections.sort(temp, new Comparator<ReplayDrawData>() {
                            public int compare(ReplayDrawData arg0, ReplayDrawData arg1) {
                                return arg0.getTime() - arg1.getTime();
                            }
                        });
                        globalDrawList.addAll(temp);
                        StatReporter.reportGlobalDraw(200, "success", System.currentTimeMillis() - start, 1);
                    }catch (JSONException e) {
                        ELog.e(TAG, "acquireReplayDraw global error:" + e.toString());
                        StatReporter.reportGlobalDraw(401, "json error:" + e.getMessage(), System.currentTimeMillis() - start, 1);
                    }
                }else {
                    ELog.e(TAG, "acquireReplayDraw global retrieve is null");
                    StatReporter.reportGlobalDraw(402, "down file failed", System.currentTimeMillis() - start, 1);
                }
                onLoadTaskDone("acquireReplayDrawGlobal");
            }
        });
    }

    /**
     * Fills the three placeholders of the rule's template wherever they occur. Example:
     * 'p_${docId}_${pageNum}_${index}' with doc 'a', page 4 and shard 1 gives 'p_a_4_1'.
     */
    private String buildDrawFileName(ReplayStaticPageInfo pageInfo, String template, int shard) {
        return template.replace("${docId}", pageInfo.getDocId())
                .replace("${pageNum}", Integer.toString(pageInfo.getPageNum()))
                .replace("${index}", Integer.toString(shard));
    }

    /**
     * Queues one download per draw shard of each distinct page. Before queuing, it restarts the
     * stat clock, replaces the failure list and clears all page countdowns, so counters from an
     * earlier draw load are forgotten.
     */
    private void fetchDrawData(final DataRule.Draw draw) {
        String template = draw.drawFileTemplate;
        ELog.d(TAG, "acquireReplyDrawReal");
        // 有可能还未获取到 pages
        if (pagesList == null) {
            ELog.e(TAG, "acquireReplyDrawReal error,not call acquireReplayPages");
            return;
        }
        cachedDrawFiles = new ConcurrentHashMap<>();
        int pageSize = pagesList.size();
        ELog.e(TAG, "acquireReplyDrawReal,pagesList size = " + pageSize);
        drawStartTime = System.currentTimeMillis();
        failedDownloads = new ArrayList<>();
        if (pageCountdowns != null) {
            pageCountdowns.clear();
        }
        // Pages sharing a doc id and page number are kept once, the first in pagesList order.
        // Example: two entries keyed 'a-4' produce one set of shard downloads, and null pages are
        // dropped.
        ArrayList<ReplayStaticPageInfo> cleanPagesList = new ArrayList<>();
        ArrayList<String> pageID = new ArrayList<>();
        for(ReplayStaticPageInfo page : pagesList) {
            if(page == null) {
                continue;
            }
            String id = page.getDocId() + "-" + page.getPageNum();
            if(!pageID.contains(id)) {
                cleanPagesList.add(page);
                pageID.add(id);
            }
        }
        for (int i = 0; i < cleanPagesList.size(); i++) {
            ReplayStaticPageInfo pageInfo = cleanPagesList.get(i);
            int drawShardCount = pageInfo.getDrawShardCount();
            if (drawShardCount == 0) {
                continue;
            }
            // The whole page is counted before any shard is queued. pendingDrawCount decides when
            // the draw stat is sent, and pendingTasks decides when onMetaLoadSuccess fires.
            pendingTasks.addAndGet(drawShardCount);
            pendingDrawCount.addAndGet(drawShardCount);
            // Keeps adding until a shard job sends the draw stat, which resets it to zero.
            totalDrawCount += drawShardCount;

            String docId = pageInfo.getDocId();
            int pageNum = pageInfo.getPageNum();
            // Registered before any shard job starts, so a fast job cannot count down a counter
            // that does not exist yet.
            setPageCountDown(docId, pageNum, drawShardCount);
            // 每页有多个画笔文件
            for (int j = 0; j < drawShardCount; j++) {
                String drawFileUrl = buildDrawFileName(pageInfo, template, j);
                String drawFileName = docId + drawFileUrl + pageNum;
                // Saved directly under localDir, while the local draw path uses metacache.
                String localDrawFilePath = new File(localDir, drawFileName).getAbsolutePath();
                // Already saved on this instance, so it is counted done for pendingTasks at once
                // instead of being downloaded again.
                if(savedFilePaths.contains(localDrawFilePath)) {
                    onLoadTaskDone("acquireReplyDrawReal");
                    continue;
                }
                downloadDrawShard(docId, pageNum, drawFileUrl, localDrawFilePath);
            }
        }
    }

    /**
     * Downloads one shard. On success it records the path under doc and page in cachedDrawFiles so
     * getDrawDatas can read it. On success or failure, it then counts the shard down in
     * pendingDrawCount, pendingTasks and the page countdown, in that order.
     */
    private void downloadDrawShard(final String docId, final int pageNum, final String fileName, final String localPath) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public void run() {
                DownLoadResponseBean responseBean = downloadFile(fileName, localPath);
                if(responseBean != null && responseBean.isSuccess()) {
                    savedFilePaths.add(localPath);
                    // Locked because several shard jobs for one doc may create or extend the same
                    // maps at once, and each get, create and put has to happen as one step.
                    synchronized (ReplayMetaDataApi.this) {
                        ConcurrentHashMap<Integer, ReplayCacheDrawData> cachedDrawDatas = cachedDrawFiles.get(docId);
                        ReplayCacheDrawData drawData = null;
                        if (cachedDrawDatas == null) {
                            cachedDrawDatas = new ConcurrentHashMap<>();
                        } else {
                            drawData = cachedDrawDatas.get(pageNum);
                        }
                        if (drawData == null) {
                            drawData = new ReplayCacheDrawData();
                            drawData.filePaths.add(localPath);
                        } else {
                            // Keeps a path from being listed twice when the same shard is saved
                            // again.
                            if (!drawData.filePaths.contains(localPath)) {
                                drawData.filePaths.add(localPath);
                            }
                        }
                        drawData.docId = docId;
                        drawData.pageNum = pageNum;
                        cachedDrawDatas.put(pageNum, drawData);
                        cachedDrawFiles.put(docId, cachedDrawDatas);
                    }
                    // draw shard downloaded
                    downloadedDrawCount.incrementAndGet();
                }else {
                    ELog.e(TAG, "saveDrawToStorage error:" + fileName);
                    try {
                        int code = 402;
                        String message = "down failed";
                        if(responseBean != null) {
                            code = responseBean.getCode();
                            message = responseBean.getMsg();
                        }
                        // Records the failure against the last base URL, with the downloader's
                        // code and message, or 402 and 'down failed' when there was no response at
                        // all.
                        failedDownloads.add(new StatReporter.Item(backupUrls.get(backupUrls.size() - 1) + "/" + metaSubDir + fileName, message, code));
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The shard that brings pendingDrawCount to zero sends the draw stat and
                    // resets the counters for the next load. Example: with 6 shards, 5 saved and 1
                    // failed, the last job to finish reports a total of 6, 5 downloaded and one
                    // failure item, always with code 200.
                    boolean done = pendingDrawCount.decrementAndGet() <= 0;
                    if(done) {
                        StatReporter.reportDraws(200, "success", System.currentTimeMillis() - drawStartTime, totalDrawCount, downloadedDrawCount.get(), failedDownloads);
                        totalDrawCount = 0;
                        failedDownloads.clear();
                        downloadedDrawCount.set(0);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                onLoadTaskDone("acquireReplyDrawReal");
                // judge draw if down complete
                checkPageCountDown(docId, pageNum);
            }
        });
    }

    /**
     * Local counterpart of downloadDrawShard. It copies the shard from sourcePath and records it
     * in cachedDrawFiles the same way, then closes its pending task. A missing source, or a target
     * outside localDir, is only logged.
     */
    private void copyDrawShardToStorage(final String docId, final int pageNum, final String fileName, final String sourcePath, final String localPath) {
        IOThreadPoolManager.getInstance().execute(new Runnable() {
            public void run() {
                File sourceFile = new File(sourcePath);
                if(!sourceFile.exists()) {
                    ELog.e(TAG, "saveDrawToStorage error:" + fileName);
                }else if(!isInsideLocalDir(localPath)) {
                    ELog.e(TAG, "saveDrawToStorage error:" + fileName);
                }else {
                    File targetFile = new File(localPath);
                    if (targetFile.getParentFile() != null && !targetFile.getParentFile().exists()) {
                        targetFile.getParentFile().mkdirs();
                    }
                    FileUtil.copyFile(sourceFile, targetFile);
                    savedFilePaths.add(localPath);
                    // The same lock as downloadDrawShard, since copy jobs for one doc can run at
                    // the same time.
                    synchronized (ReplayMetaDataApi.this) {
                        ConcurrentHashMap<Integer, ReplayCacheDrawData> cachedDrawDatas = cachedDrawFiles.get(docId);
                        ReplayCacheDrawData drawData = null;
                        if (cachedDrawDatas == null) {
                            cachedDrawDatas = new ConcurrentHashMap<>();
                        } else {
                            drawData = cachedDrawDatas.get(pageNum);
                        }
                        if (drawData == null) {
                            drawData = new ReplayCacheDrawData();
                            drawData.filePaths.add(localPath);
                        } else {
                            if (!drawData.filePaths.contains(localPath)) {
                                drawData.filePaths.add(localPath);
                            }
                        }
                        drawData.docId = docId;
                        drawData.pageNum = pageNum;
                        cachedDrawDatas.put(pageNum, drawData);
                        cachedDrawFiles.put(docId, cachedDrawDatas);
                    }
                }
                onLoadTaskDone("acquireReplyDrawReal");
            }
        });
    }

    /**
     * Fetches one draw file as text, parses it and appends its items to drawDataByDoc under doc
     * and page, then closes one pending task. drawDataByDoc has to be non-null when the job runs.
     */
    private void cacheDrawData(final String docId, final int pageNum, final String path) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            public void run() {
                String retrieve = fetchFromBackupUrls(path);
                if(retrieve != null) {
                    try {
                        List<ReplayDrawData> temp = ReplayDrawData.toDrawList(retrieve);
                        ConcurrentHashMap<Integer, ArrayList<ReplayDrawData>> docDrawData = drawDataByDoc.get(docId);
                        if(docDrawData == null) {
                            docDrawData = new ConcurrentHashMap<>();
                            tempDrawList = new ArrayList<>();
                        }else {
                            // An existing page list is extended in place; otherwise a new one is
                            // made for the page.
                            tempDrawList = docDrawData.get(pageNum);
                            if (tempDrawList == null) {
                                tempDrawList = new ArrayList<>();
                            }
                        }
                        tempDrawList.addAll(temp);
                        docDrawData.put(pageNum, tempDrawList);
                        drawDataByDoc.put(docId, docDrawData);
                        tempDrawList = null;
                    }catch (JSONException e) {
                        ELog.e(TAG, "acquireReplayDraw error:" + e.toString());
                    }
                }else {
                    ELog.e(TAG, "acquireReplayDraw retrieve is null");
                }
                onLoadTaskDone("acquireReplyDrawReal");
            }
        });
    }

    /**
     * Builds base + metaSubDir + filename for each base URL in order and returns the first
     * non-null text, or null. Example: bases 'A/' and 'B/', subdir 'm/' and file 'p.json' try
     * 'A/m/p.json' and then 'B/m/p.json'. No separator is added, so the base and subdir must carry
     * their own slashes.
     */
    private String fetchFromBackupUrls(String filename) {
        String retrieve = null;
        for(int i = 0; i < backupUrls.size() && retrieve == null; i++) {
            if(cancelled.get()) {
                break;
            }
            String url = backupUrls.get(i) + "" + metaSubDir + filename;
            retrieve = Downloader.fetchText(url, 8000);
        }
        return retrieve;
    }

    /**
     * Refuses any target outside localDir by returning null. Otherwise it tries each base URL
     * until a download reports success and returns the last response. That response is a failure
     * if every URL failed, and null if cancelled before the first try or if there are no URLs.
     */
    private DownLoadResponseBean downloadFile(String fileName, String localPath) {
        ELog.i(TAG, "" + fileName);
        if (!isInsideLocalDir(localPath)) {
            ELog.e(TAG, "invalid local path:" + fileName);
            return null;
        }
        DownLoadResponseBean responseBean = null;
        boolean result = false;
        for(int i = 0; i < backupUrls.size() && !result; i++) {
            if(cancelled.get()) {
                break;
            }
            String url = backupUrls.get(i) + "" + metaSubDir + fileName;
            responseBean = Downloader.downloadFile(url, localPath, emptyKey);
            result = responseBean.isSuccess();
        }
        return responseBean;
    }

    /**
     * Reads the whole file at localDir/<fileName> as one string. Returns null on any exception or
     * an empty result, so callers can treat null as missing.
     */
    private String readMetaFile(String fileName) {
        String result = null;
        try {
            Reader reader = JsonStream.getFileReader(localDir + File.separator + fileName);
            JsonStringReader stringReader = new JsonStringReader(reader);
            String temp = stringReader.readString();
            if(!TextUtils.isEmpty(temp)) {
                result = temp;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Resolves both paths canonically, which removes '..' and follows links, then requires the
     * target to sit under localDir. Example: with localDir '/x/meta', it accepts '/x/meta/a.json'
     * but rejects '/x/meta/../b' and the directory itself. It also returns false when resolving a
     * path throws.
     */
    private boolean isInsideLocalDir(String path) {
        try {
            String base = new File(localDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The added separator keeps a sibling such as '/x/meta2/a.json' from matching the
            // '/x/meta' prefix.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True once cancelled, or before a rule has loaded.
     */
    private boolean isUnavailable() {
        if(cancelled.get()) {
            return true;
        }
        if(dataRule == null) {
            return true;
        }
        return false;
    }

    /**
     * Decrements the shared pending count, and at zero or below it fires onMetaLoadSuccess on the
     * current pool thread.
     */
    private void onLoadTaskDone(String method) {
        boolean finished = pendingTasks.decrementAndGet() <= 0;
        if(finished && callBack != null) {
            callBack.onMetaLoadSuccess();
        }
    }

    /**
     * Downloads the rule to localDir/rule.json1, trying the rule URLs in order until one succeeds.
     * It records nothing and reports no result.
     */
    private void downloadRuleFile() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String localPath = new File(localDir, "rule.json1").getAbsolutePath();
                boolean result = false;
                for(int i = 0; i < ruleUrls.size() && !result; i++) {
                    if(cancelled.get()) {
                        return;
                    }
                    String url = ruleUrls.get(i);
                    DownLoadResponseBean responseBean = Downloader.downloadFile(url, localPath, null);
                    result = responseBean.isSuccess();
                }
            }
        });
    }

}
