/*
 * Link span that carries an extra mark flag.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.text.style.URLSpan;

public class MarkSpan extends URLSpan {
    public boolean mark;

    public MarkSpan(String url) {
        super(url);
    }
}
