package tv.aniu.dzlc.common.util;

import android.text.Html;
import android.text.TextUtils;

/**
 * Turns HTML fragments into plain text.
 */
public class HtmlUtil {

    /**
     * The text of an HTML fragment, without tags and with entities decoded.
     */
    public static String htmlToText(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return Html.fromHtml(html.replaceAll("(?i)<br\\s*/?>", "\n")).toString().trim();
    }

    /**
     * The fragment with empty tags and blank space removed; "" when nothing but empty tags remain.
     */
    public static String eliminateEmptyLabel(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        String text = html.replaceAll("&nbsp;", " ");
        String previous;
        do {
            previous = text;
            text = text.replaceAll("<(\\w+)[^>]*>\\s*</\\1>", "");
        } while (!text.equals(previous));
        text = text.trim();
        if (TextUtils.isEmpty(htmlToText(text)) && !text.contains("<img")) {
            return "";
        }
        return text;
    }
}
