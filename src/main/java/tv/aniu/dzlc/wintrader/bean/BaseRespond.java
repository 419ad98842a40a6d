package tv.aniu.dzlc.wintrader.bean;

import java.io.Serializable;

/**
 * Common head of the quote server's replies: a run code ("1003" when the quote is no longer
 * served) and a message, beside the data fields of the subclass.
 */
public class BaseRespond implements Serializable {
    private String runcode;
    private String errormsg;

    public String getRuncode() {
        return runcode;
    }

    public void setRuncode(String runcode) {
        this.runcode = runcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }
}
