/*
 * Error codes 210 to 219 for download failures; Downloader.run2 picks an INIT constant by
 * exception type, and getCode exposes the fixed number.
 */
package com.bokecc.download;

public enum DownloadErrorCode {
    DOWNLOAD_RESPONSECODE_ERROR(210),
    DOWNLOAD_FILE_IS_NULL(211),
    DOWNLOAD_INIT_IOEXCEPTION(212),
    DOWNLOAD_INIT_JSONEXCEPTION(213),
    DOWNLOAD_INIT_NULLPOINTEREXCEPTION(214),
    DOWNLOAD_INIT_EXCEPTION(215),
    DOWNLOAD_RESUME_IOEXCEPTION(216),
    DOWNLOAD_RESUME_JSONEXCEPTION(217),
    DOWNLOAD_RESUME_NULLPOINTEREXCEPTION(218),
    DOWNLOAD_RESUME_EXCEPTION(219);
    
    private int code;

    private DownloadErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
