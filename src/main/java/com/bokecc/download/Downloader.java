/*
 * Downloads a URL into a file, continuing from the bytes already on disk, and reports to a
 * listener. resume() starts run2 on a new thread. run2 calls download and passes any failure to
 * handleError, which either schedules run2 again on the Timer or sets state 300 and reports the
 * error. stop() marks the downloader stopped from another thread and disconnects, so a blocked
 * read fails and handleError ignores that failure.
 */
package com.bokecc.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * Downloads url into a local file and resumes from the file's current length with an HTTP Range
 * request. Failures are retried on a timer. state is 100 before the first run, 200 while
 * downloading, 300 after an error has been reported or a stop, and 400 once complete.
 */
public class Downloader {
    /**
     * Bytes already in the file; serves as the Range start and the write offset, and grows after
     * each chunk.
     */
    private long downloadedBytes;
    private File file;
    private DownloadListener2 listener;
    private int maxRetries = 10;
    long retryDelayMillis = 3000;
    private int retryCount = 0;
    private boolean stopped = false;
    private int state;
    private Thread thread;
    /**
     * One Timer thread per downloader runs every scheduled retry.
     */
    private Timer timer = new Timer();
    private HttpURLConnection connection;
    private TimerTask retryTask;
    private int timeoutMillis = 10000;
    /**
     * Expected file length, computed as the current offset plus Content-Length.
     */
    private long totalBytes;
    private String url;

    public Downloader(String hls, String out) {
        this.url = hls;
        this.state = 100;
        this.file = new File(out);
        loadFileLength();
    }

    /**
     * File.length() returns 0 for a missing file, so a new download starts at byte 0 and a partial
     * file is continued.
     */
    private void loadFileLength() {
        long size = this.file.length();
        if (size >= 0) {
            this.downloadedBytes = size;
        }
    }

    /**
     * A stopped downloader drops errors, because stop() causes them by disconnecting.
     */
    private void handleError(final String detailMessage, final String message, final DownloadErrorCode code) {
        if (this.stopped) {
            return;
        }
        // With maxRetries 10, failures one to ten each schedule a retry and the eleventh is
        // reported; retries also end once state is 300 or 400.
        this.retryCount++;
        if (this.retryCount <= this.maxRetries && (this.state == 200 || this.state == 100)) {
            scheduleRetry();
            return;
        }
        // Set even with no listener, so resume() can restart afterwards.
        this.state = 300;
        if (this.listener == null) {
            return;
        }
        // The code name is appended, e.g. "http connection fail!" becomes "http connection
        // fail!DOWNLOAD_RESPONSECODE_ERROR".
        this.listener.onError(new HdHuodeException(code, detailMessage, message + code.name()), this.state, this.url);
        notifyState();
    }

    /**
     * HdHuodeException keeps its own code; other exceptions map to the matching INIT code, and
     * anything else falls to DOWNLOAD_INIT_EXCEPTION.
     */
    private void run2() {
        try {
            if (!this.stopped) {
                download();
            }
        } catch (HdHuodeException e) {
            String str = "" + e.getMessage();
            handleError(e.getDetailMessage(), e.getMessage(), e.getErrorCode());
        } catch (IOException e2) {
            String str2 = "" + e2;
            handleError(HttpHelper.getErrorDetail(e2), e2.getMessage(), DownloadErrorCode.DOWNLOAD_INIT_IOEXCEPTION);
        } catch (JSONException e3) {
            String str3 = "" + e3;
            handleError(HttpHelper.getErrorDetail(e3), e3.getMessage(), DownloadErrorCode.DOWNLOAD_INIT_JSONEXCEPTION);
        } catch (NullPointerException e4) {
            String str4 = "" + e4;
            handleError(HttpHelper.getErrorDetail(e4), e4.getMessage(), DownloadErrorCode.DOWNLOAD_INIT_NULLPOINTEREXCEPTION);
        } catch (Exception e5) {
            String str5 = "" + e5;
            handleError(HttpHelper.getErrorDetail(e5), e5.getMessage(), DownloadErrorCode.DOWNLOAD_INIT_EXCEPTION);
        } finally {
            disconnect();
        }
    }

    /**
     * Exceptions of these two kinds from HttpURLConnection.disconnect are swallowed.
     */
    private void disconnect() {
        if (this.connection != null) {
            try {
                this.connection.disconnect();
            } catch (NullPointerException e) {
            } catch (ArrayIndexOutOfBoundsException e2) {
            }
        }
    }

    /**
     * Gives a resumed download a fresh retry budget and clears the flag set by stop().
     */
    private void resetForResume() {
        this.stopped = false;
        this.retryCount = 0;
    }

    private void download() throws HdHuodeException, IOException, JSONException {
        InputStream is = null;
        RandomAccessFile randomAccessFile = null;
        // An already complete download only reports its state again.
        if (this.state == 400) {
            notifyState();
            return;
        }
        this.state = 200;
        notifyState();
        if (this.file == null) {
            throw new HdHuodeException(DownloadErrorCode.DOWNLOAD_FILE_IS_NULL, "downloader has end <= 0 or file == null", "file is null.");
        } else if (this.state != 200) {

        } else {
            try {
                this.connection = HttpConnector.open(this.url, new URL(this.url));
                this.connection.setReadTimeout(this.timeoutMillis);
                this.connection.setConnectTimeout(this.timeoutMillis);
                this.connection.setRequestProperty("user-agent", HttpHelper.userAgent());
                this.connection.setRequestProperty("accept", "*/*");
                this.connection.setRequestProperty("connection", "Keep-Alive");
                this.connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                this.connection.setRequestProperty("Accept-Language", "zh-CN");
                this.connection.setRequestProperty("Referer", "https://media.example/flash/player.swf");
                // For example, 5000 bytes on disk send "bytes=5000-", asking only for the rest.
                if (this.downloadedBytes > 0) {
                    this.connection.setRequestProperty("Range", "bytes=" + this.downloadedBytes + "-");
                }
                this.connection.setRequestMethod("GET");
                this.connection.connect();
                int respCode = this.connection.getResponseCode();
                // 416 means the range starts at or past the end of the resource, which is treated
                // as complete.
                if (respCode == 416) {
                    this.state = 400;
                    notifyState();

                    // downloaded.
                } else if (respCode >= 400) {
                    throw new HdHuodeException(DownloadErrorCode.DOWNLOAD_RESPONSECODE_ERROR, "http responseCode is" + respCode, "http connection fail!");
                } else {

                    // A 200 reply carries the whole body, so writing starts again from the beginning.
                    if (respCode == 200) {
                        this.downloadedBytes = 0;
                    }
                    // A missing header makes Long.parseLong throw NumberFormatException, which
                    // run2 reports as DOWNLOAD_INIT_EXCEPTION.
                    String string = this.connection.getHeaderField("Content-Length");
                    // Content-Length counts only the requested range, so 5000 bytes on disk plus
                    // 3000 gives 8000.
                    this.totalBytes = this.downloadedBytes + Long.parseLong(string);
                    // Mode "rwd" writes file content synchronously, so counted bytes have reached
                    // storage.
                    randomAccessFile = new RandomAccessFile(this.file, "rwd");
                    randomAccessFile.seek(this.downloadedBytes);
                    is = this.connection.getInputStream();
                    byte[] buffer = new byte[30720];
                    while (this.state == 200 && !this.stopped) {
                        int read = 0;
                        int offset = 0;
                        // Reads until the 30720-byte buffer is full or the stream ends, so each
                        // write and progress call covers one full chunk except the last.
                        while (offset < buffer.length && (read = is.read(buffer, offset, buffer.length - offset)) != -1) {
                            offset += read;
                        }
                        randomAccessFile.write(buffer, 0, offset);
                        this.downloadedBytes += (long) offset;
                        if (this.downloadedBytes >= this.totalBytes && this.downloadedBytes > 0 && this.totalBytes > 0) {
                            this.state = 400;
                            notifyState();
                            // Clamps the count in case the server sent more bytes than announced.
                            this.downloadedBytes = this.totalBytes;
                        }
                        if (this.listener != null) {
                            this.listener.onProgress(this.downloadedBytes, this.totalBytes, this.url);
                        }
                        // The stream ended before totalBytes; this goes to handleError, and the
                        // retry sends a new Range from the updated count.
                        if (read == -1 && this.state == 200) {
                            throw new IOException("stream ended at " + this.downloadedBytes + " of " + this.totalBytes);
                        }


                    }
                }
            } finally {
                // Close failures are ignored so they cannot replace an exception from the download
                // itself.
                try {
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                    disconnect();
                } catch (IOException e2) {
                    String str = "" + e2;
                }
            }
        }
    }

    private void scheduleRetry() {
        // A cancelled TimerTask cannot be scheduled again, so any pending task is cancelled and
        // each retry gets a new one.
        cancelRetry();
        this.retryTask = new TimerTask() {
            public void run() {
                run2();
            }
        };
        this.timer.schedule(this.retryTask, this.retryDelayMillis);
    }

    private void cancelRetry() {
        if (this.retryTask != null) {
            this.retryTask.cancel();
        }
    }

    private void notifyState() {
        if (this.listener == null) {
            return;
        }
        this.listener.onStateChanged(this.url, this.state);
    }

    private void clearUrl() {
        this.url = null;
    }

    /**
     * Cancels any pending retry, then on a separate thread marks the download stopped and uses up
     * the retry budget. Unless the download is complete, it also sets state 300, disconnects to
     * break a blocked read and calls onCancel.
     */
    public void stop() {
        cancelRetry();
        new Thread(new Runnable() {
            public void run() {
                Downloader.this.stopped = true;
                Downloader.this.retryCount = Downloader.this.maxRetries;
                if (Downloader.this.state == 400) {
                    return;
                }
                Downloader.this.state = 300;
                Downloader.this.disconnect();
                if (Downloader.this.listener == null) {
                    return;
                }
                Downloader.this.listener.onCancel(Downloader.this.url);
            }
        }).start();
    }

    public void setListener(DownloadListener2 liseneter) {
        this.listener = liseneter;
    }

    public void setMaxRetries(int maxRetries) {
        // Values outside 0 to 100 are ignored.
        if (maxRetries >= 0 && maxRetries <= 100) {
            this.maxRetries = maxRetries;
        }
    }

    /**
     * Starts only from state 100 or 300, though stopped is cleared before that check. A new thread
     * is started only if the one from an earlier resume is no longer alive.
     */
    public void resume() {
        this.stopped = false;
        if (this.state != 300) {
            if (this.state != 100) {
                return;
            }
        }
        cancelRetry();
        if (this.thread == null || !this.thread.isAlive()) {
            this.thread = new Thread(new Runnable() {
                public void run() {
                    Downloader.this.resetForResume();
                    Downloader.this.run2();
                }
            });
            this.thread.start();
        }
    }
}
