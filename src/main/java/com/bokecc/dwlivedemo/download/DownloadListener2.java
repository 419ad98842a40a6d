package com.bokecc.dwlivedemo.download;

import java.util.List;

/**
 * 下载回调监听
 */
public interface DownloadListener2 {
    /**
     * 任务添加成功
     *
     * @param task 下载任务
     */
    void onTaskAdded(DownloadBean task);

    /**
     * 下载任务加载完成
     *
     * @param tasks 任务列表
     */
    void onTaskListLoaded(List<DownloadBean> tasks);

    /**
     * 任务状态变更
     *
     * @param status 状态
     * @param task   下载任务
     */
    void onStatusChanged(int status, DownloadBean task);

    /**
     * 下载进度
     *
     * @param task 下载任务
     */
    void onProgress(DownloadBean task);

    /**
     * 错误处理
     *
     * @param errorCode 错误码
     * @param url  下载地址
     */
    void onError(int errorCode, String url);
}
