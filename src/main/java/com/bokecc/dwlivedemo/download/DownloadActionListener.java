package com.bokecc.dwlivedemo.download;

/**
 * 下载结果回调
 */
public interface DownloadActionListener {
    /**
     * 添加任务
     *
     * @param task 任务
     */
    void onAdded(DownloadBean task);

    /**
     * 移除任务
     *
     * @param url 任务地址
     */
    void onRemoved(String url);

    /**
     * 开始下载
     *
     * @param task 下载任务
     */
    void onStarted(DownloadBean task);

    /**
     * 暂停下载
     *
     * @param task 下载任务
     */
    void onPaused(DownloadBean task);

    /**
     * 删除任务
     *
     * @param task 下载任务
     */
    void onDeleted(DownloadBean task);
}
