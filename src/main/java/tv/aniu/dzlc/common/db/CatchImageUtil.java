/*
 * Pulls image addresses out of HTML in two passes: one pattern finds each img tag, and a second
 * reads the src value inside it. A separate helper removes repeats while keeping first-seen order.
 */
package tv.aniu.dzlc.common.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从 html 内容中取出图片地址
 */
public class CatchImageUtil {

    private static final Pattern IMG_TAG = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Accepts quoted or unquoted values and stops at a quote, space or >, e.g. <IMG class="a"
     * SRC='x.png'> gives x.png.
     */
    private static final Pattern IMG_SRC = Pattern.compile("\\bsrc\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    private CatchImageUtil() {
    }

    /**
     * 按出现顺序返回每个 img 标签的 src；没有内容时返回空列表
     */
    public static List<String> getImageUrl(String html) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(html)) {
            return urls;
        }
        Matcher tag = IMG_TAG.matcher(html);
        while (tag.find()) {
            // Only the first src in each tag counts; tags without one are skipped.
            Matcher src = IMG_SRC.matcher(tag.group());
            if (src.find()) {
                urls.add(src.group(1));
            }
        }
        return urls;
    }

    /**
     * 去掉重复的地址，保留第一次出现的顺序
     */
    public static List<String> getImageSrcIgnoreSame(List<String> list) {
        List<String> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (String url : list) {
            if (!result.contains(url)) {
                result.add(url);
            }
        }
        return result;
    }
}
