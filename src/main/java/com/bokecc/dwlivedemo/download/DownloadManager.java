/*
 * Runs download tasks through download, a wait queue and decoding, and keeps the database and a
 * listener in step with each stage. A task is stored on a pool thread and then started; at most
 * five download at once, and any others wait in waitingQueue. A finished download goes to a single
 * FileDecoder, and further finished tasks wait in pendingQueue while the downloading flag is held.
 * Each status change is posted through the Handler, so listener calls run on the thread whose
 * Looper created the manager. Events raised while no listener is set are dropped.
 */
package com.bokecc.dwlivedemo.download;

import android.os.Handler;

import com.bokecc.download.HdHuodeException;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 下载管理类
 */
public class DownloadManager {

    /**
     * Static, so creating another manager replaces the DAO that every instance shares.
     */
    private static DownloadDao database; // 数据库操作类
    /**
     * Keyed by url. Its size is the number of active download slots that startDownload checks
     * against the limit of five.
     */
    private LinkedHashMap<String, TaskDownloader> downloadingTasks; // 所有正在下载的任务
    /**
     * First in, first out. A task is taken from the front when a download completes or fails with
     * code 300.
     */
    private LinkedList<DownloadBean> waitingQueue; // 等待下载的任务
    private LinkedList<DownloadBean> pendingQueue; // 等待解码的任务
    private DownloadListener2 listener;
    /**
     * Only the most recently created decoder is kept here, and release interrupts its thread.
     */
    private FileDecoder downloader;
    private Handler handler;
    /**
     * decodeTask claims this flag with compareAndSet, and onFinish or onError clear it, so only
     * one decode runs at a time.
     */
    private AtomicBoolean downloading = new AtomicBoolean(false); // 是否有解码任务正在执行中

    public DownloadManager() {
        waitingQueue = new LinkedList<>();
        pendingQueue = new LinkedList<>();
        downloadingTasks = new LinkedHashMap<>();
        database = new DownloadDao();
        // The no-argument Handler binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one.
        handler = new Handler();
    }

    /**
     * 启动下载
     *
     * @param task 下载任务
     */
    private synchronized void startDownload(final DownloadBean task) {
        // 最多同时下载5个任务
        if (downloadingTasks.size() < 5) {
            // Status 1 is saved and posted before any file or network work starts.
            task.setTaskStatus(1);
            database.update(task);
            notifyStatus(1, task);
            // Creates missing parent directories and an empty file at the path. A failure to
            // create the file is only logged, and the download still goes ahead.
            File file = new File(task.getPath());
            if (!file.exists()) {
                File parent = file.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The callback is registered and the downloader is put in the map before w() is
            // called. Callbacks find their task by looking up the url in that map.
            final TaskDownloader downloader = new TaskDownloader(task.getUrl(), task.getPath(), task);
            downloader.u(new com.bokecc.download.a() {

                @Override
                public void a(String url, int state) {

                    // State 200 moves the task to status 2. Every other state is ignored.
                    if (state == 200) {
                        /* 开始下载 */
                        DownloadBean task = downloadingTasks.get(url).getDownloadBean();
                        task.setTaskStatus(2);
                        database.update(task);
                        notifyStatus(2, task);
                    }
                }

                @Override
                public void d(long progress, long total, String url) {
                    // Each progress report saves progress and total, so the database row follows
                    // the bytes received.
                    DownloadBean task = downloadingTasks.get(url).getDownloadBean();
                    if (task != null) {
                        task.setProgress(progress);
                        task.setTotal(total);
                        database.update(task);
                    }

                    // A download counts as complete when progress equals total. For example,
                    // 1048576 of 1048576 gives status 4, then decoding starts and the slot is
                    // freed.
                    if (progress == total) {
                        // 下载完成，也存入到数据库
                        task.setTaskStatus(4);
                        database.update(task);
                        notifyStatus(4, task);
                        decodeTask(task);
                        // 移除下载任务
                        synchronized (DownloadManager.this) {
                            downloadingTasks.remove(url);
                            if (waitingQueue.size() > 0) {
                                // 下载任务队列
                                DownloadBean task1 = waitingQueue.pollFirst();
                                if (task1 != null) {
                                    startDownload(task1);
                                }
                            }
                        }
                    }

                    // Posted for every report, including the final one after the task is marked
                    // complete.
                    if (listener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(task);
                            }
                        });
                    }
                }

                @Override
                public void b(HdHuodeException error, final int code, final String url) {
                    // All error handling runs on the handler thread. Only code 300 is handled
                    // here.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 300) {
                                TaskDownloader downloader = downloadingTasks.get(url);
                                if (downloader != null) {
                                    DownloadBean task = downloader.getDownloadBean();
                                    // Status 5 is saved but not posted through notifyStatus. The
                                    // listener receives onError(3, url) instead.
                                    task.setTaskStatus(5);
                                    database.update(task);
                                    synchronized (DownloadManager.this) {
                                        downloadingTasks.remove(url);
                                        // pollFirst returns null when the queue is empty, so no
                                        // size check is needed here.
                                        DownloadBean task1 = waitingQueue.pollFirst();
                                        if (task1 != null) {
                                            startDownload(task1);
                                        }
                                    }
                                    if (listener != null) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onError(3, url);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void c(String url) {

                }
            });
            // A second task with the same url replaces the earlier entry.
            downloadingTasks.put(task.getUrl(), downloader);
            downloader.v(1);
            downloader.w();
        } else {
            // 超出同时下载数量，加入等待队列
            task.setTaskStatus(0);
            database.update(task);
            notifyStatus(0, task);
            waitingQueue.add(task);
        }
    }

    /**
     * 解码任务
     *
     * @param task 下载任务
     */
    private void decodeTask(final DownloadBean task) {
        // If another decode already holds the flag, this task gets status 6 and waits in
        // pendingQueue.
        if (!this.downloading.compareAndSet(false, true)) {
            task.setTaskStatus(6);
            database.update(task);
            notifyStatus(6, task);
            pendingQueue.add(task);
            return;
        }

        // Status 8 marks the task as decoding.
        task.setTaskStatus(8);
        database.update(task);
        notifyStatus(8, task);

        File file = new File(task.getPath());
        // Replaces the previous decoder reference. The key comes from DecodeUtil.getKey for this
        // file.
        downloader = new FileDecoder(new FileDecoder.DecodeListener() {
            @Override
            public void onFinish() {
                // Status 10 is saved and the flag is cleared before the next pending task is
                // taken, so that task's compareAndSet succeeds.
                task.setTaskStatus(10);
                database.update(task);
                downloading.set(false);
                notifyStatus(10, task);

                if (pendingQueue.size() > 0) {
                    decodeTask(pendingQueue.pollFirst());
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Status 11 is saved but not posted through notifyStatus. The listener receives
                // onError(5, url) after the next pending decode starts.
                task.setTaskStatus(11);
                database.update(task);
                downloading.set(false);

                if (pendingQueue.size() > 0) {
                    decodeTask(pendingQueue.pollFirst());
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onError(5, task.getUrl());
                        }
                    }
                });
            }

        }, file, DecodeUtil.getKey(file));

        // Already claimed above; kept set as the decoder starts.
        downloading.set(true);
        downloader.start();
    }

    /**
     * Checks the listener when posting, so a status raised while no listener is set is never
     * delivered.
     */
    private void notifyStatus(final int status, final DownloadBean bean) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStatusChanged(status, bean);
                }
            });
        }
    }

    /**
     * 暂停下载
     *
     * @param task 下载任务
     */
    public void pauseTask(DownloadBean task) {
        // Only tasks in downloadingTasks can be paused. For any other task, onError(4) is called
        // directly on the caller's thread, not posted.
        TaskDownloader downloader = downloadingTasks.get(task.getUrl());
        if (downloader != null) {
            downloader.j();
            // Status 3 is posted but not written to the database here, and the entry stays in
            // downloadingTasks.
            task.setTaskStatus(3);
            notifyStatus(3, task);
        } else {
            if (listener != null) {
                listener.onError(4, task.getUrl());
            }
        }
    }

    /**
     * 添加下载任务
     *
     * @param task 下载任务
     */
    public void addTask(final DownloadBean task) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The insert runs on a pool thread. A result of 0 means the task was added and
                // starts at once. A result of -1 or -3 is reported as error 3, and any other value
                // as error 12.
                int result = database.insert(task);
                if (result == 0) {
                    if (listener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onTaskAdded(task);
                            }
                        });
                    }
                    startDownload(task);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                if (result == -1 || result == -3) {
                                    listener.onError(3, task.getUrl());
                                } else {
                                    listener.onError(12, task.getUrl());
                                }
                            }
                        }
                    });
                }
                // The runnable removes itself from the pool manager when it has finished.
                ThreadPoolManager.getInstance().remove(this);
            }
        });

    }

    /**
     * 开始下载任务
     *
     * @param task 下载任务
     */
    public void startTask(final DownloadBean task) {
        // Runs on a pool thread. If five downloads are already active, the task is queued with
        // status 0.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                startDownload(task);
                ThreadPoolManager.getInstance().remove(this);
            }
        });
    }

    /**
     * 重试下载任务
     *
     * @param task 任务
     */
    public void retryTask(final DownloadBean task) {
        // Takes the same path as startTask, going back through startDownload.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                startDownload(task);
                ThreadPoolManager.getInstance().remove(this);
            }
        });
    }

    /**
     * 初始化未下载完/解码的任务
     */
    public void restoreTasks() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Restarts tasks with status 0 or 2, each on its own pool runnable. Tasks with
                // status 6 or 8 are decoded on this thread: the first one claims the flag and the
                // rest queue as status 6. Tasks with any other status are left as they are.
                final List<DownloadBean> list = database.queryAll();
                for (DownloadBean task : list) {
                    /* 重启后只会重启导致中断的任务：
                     * 加入下载队列中但未开始下载的任务；
                     * 下载完成但未解码完成的任务 */
                    if (task.getTaskStatus() == 0 || task.getTaskStatus() == 2) {
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                startDownload(task);
                            }
                        });
                    } else if (task.getTaskStatus() == 6 || task.getTaskStatus() == 8) {
                        decodeTask(task);
                    }
                }
                // The full list is posted after restarts are scheduled, so tasks whose status
                // changed are reported with their new status.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onTaskListLoaded(list);
                        }
                    }
                });
                ThreadPoolManager.getInstance().remove(this);
            }
        });
    }

    /**
     * 删除指定任务
     *
     * @param bean 待删除的下载任务
     */
    public void deleteTask(final DownloadBean bean) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Deletes the database row first. A result of zero or less is reported later as
                // error 2.
                int result = database.delete(bean.getUrl());

                // An active download has j() called on it and is removed from the map.
                if (downloadingTasks != null && downloadingTasks.get(bean.getUrl()) != null) {
                    TaskDownloader downloader = downloadingTasks.get(bean.getUrl());
                    downloader.j();
                    downloadingTasks.remove(bean.getUrl());
                }

                // 根据路径删除已下载的课程内部的文件
                File file = new File(bean.getPath().replace(".ccr", ""));
                // Removes the .ccr text to get the folder path, for example /x/course.ccr becomes
                // /x/course, and clears that folder recursively.
                deleteRecursive(file); // 刪除文件夾內部文件

                // 删除已下载文件
                File deleteFile = new File(bean.getPath());
                if (deleteFile.exists()) {
                    try {
                        deleteFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null && result <= 0) {
                            listener.onError(2, bean.getUrl());
                        }
                    }
                });

                ThreadPoolManager.getInstance().remove(this);
            }
        });
    }

    /**
     * 递归删除指定目录下的所有文件
     *
     * @param file 指定目录
     */
    public void deleteRecursive(File file) {
        if (file.getAbsoluteFile().exists()) { // 判断文件是否存在
            // The filter is used to visit entries rather than to select them. Each entry is
            // deleted inside accept, and returning false keeps the resulting array empty.
            file.listFiles(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String filename) {
                    File file = new File(dir, filename);
                    if (file.isDirectory()) { // 是否是文件夹
                        deleteRecursive(file.getAbsoluteFile()); // 递归
                    } else {
                        file.delete(); // 直接删除文件
                    }

                    // Deletes a subdirectory again once the recursion has emptied it.
                    file.delete();
                    return false;
                }
            });

        }
        // Removes the file, or the directory once it is empty. A path that does not exist just
        // makes delete return false.
        file.delete(); // 删除指定目录
    }

    /**
     * 设置下载回调监听器
     *
     * @param listener 回调
     */
    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    /**
     * 释放下载资源
     */
    public void release() {
        if (handler != null) {
            // Drops posted callbacks that have not run yet, so no listener events arrive after
            // release.
            handler.removeCallbacksAndMessages(null);
        }
        // Shuts down the pool manager singleton, which every other manager instance shares.
        ThreadPoolManager.getInstance().shutdown();
        database.close();
        if (downloader != null) {
            downloader.thread.interrupt();
        }

        if (downloadingTasks != null) {
            Iterator<Map.Entry<String, TaskDownloader>> iterator = downloadingTasks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, TaskDownloader> entry = iterator.next();
                // Calls j() on each active downloader. The map itself is not cleared.
                entry.getValue().j();
            }
        }
    }
}
