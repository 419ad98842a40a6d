/*
 * Callbacks a Downloader uses to report state changes, final errors, cancellation and per-chunk
 * progress.
 */
package com.bokecc.download;

public interface DownloadListener2 {
    void onStateChanged(String url, int state);

    void onError(HdHuodeException exception, int state, String url);

    void onCancel(String url);

    void onProgress(long current, long total, String url);
}
