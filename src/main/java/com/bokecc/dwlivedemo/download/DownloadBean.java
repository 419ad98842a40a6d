/*
 * Holds one download task's state (id, source url, local file path, numeric status code, total
 * length and bytes downloaded so far) and turns it into a ContentValues row for the database.
 */
package com.bokecc.dwlivedemo.download;

import android.content.ContentValues;

public class DownloadBean {
    /**
     * Not included in toContentValues, so writing a row through that method never sets or changes
     * the id column.
     */
    private int id;
    private String url; // 下载地址
    private String path;
    /**
     * Status codes are set by DownloadManager, for example 0 while queued, 2 while downloading and
     * 10 when decoding has finished.
     */
    private int taskStatus; // 下载的不同状态
    private long total; // 文件总长度
    private long progress; // 当前下载到的进度

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getProgress() {
        return progress;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public long getTotal() {
        return total;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Fills five columns: url, path, task_status, progress and total. Each column name must match
     * the table used by the DAO that stores these values.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("path", path);
        values.put("task_status", taskStatus);
        values.put("progress", progress);
        values.put("total", total);
        return values;
    }

    @Override
    public String toString() {
        return "DownLoadBean{" +
                "id=" + id +
                ", url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", taskStatus=" + taskStatus +
                ", total=" + total +
                ", progress=" + progress +
                '}';
    }
}
