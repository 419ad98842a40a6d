/*
 * Download error carrying a DownloadErrorCode, a detail string and a message joined from its
 * parts.
 */
package com.bokecc.download;

public class HdHuodeException extends Exception {
    private String detailMessage;
    private DownloadErrorCode errorCode;
    private String message;

    public HdHuodeException(DownloadErrorCode errorCode, String detailMessage, String... message) {
        this.errorCode = errorCode;
        if (detailMessage != null) {
            this.detailMessage = detailMessage;
        }
        // Each part is followed by a space, so ("a", "b") gives "a b "; with no parts the message
        // stays null.
        if (message != null && message.length > 0) {
            StringBuffer buffer = new StringBuffer();
            for (String m : message) {
                buffer.append(m);
                buffer.append(" ");
            }
            this.message = buffer.toString();
        }
    }

    public String getDetailMessage() {
        return this.detailMessage;
    }

    public DownloadErrorCode getErrorCode() {
        return this.errorCode;
    }

    /**
     * Returns -1 when the exception was built with a null code.
     */
    public int getIntErrorCode() {
        if (this.errorCode != null) {
            return this.errorCode.getCode();
        }
        return -1;
    }

    /**
     * Returns the joined message, not the one held by Exception, which is never set here.
     */
    @Override
    public String getMessage() {
        return this.message;
    }
}
