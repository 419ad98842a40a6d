/*
 * Names the section types a home header can have as string constants, and groups all eleven under
 * the ViewType annotation so that lint can flag a String marked with it whose value is not one of
 * them.
 */
package tv.aniu.dzlc.dzcj.bean;

import androidx.annotation.StringDef;

public final class HeaderType {
    public static final String BANNER = "banner";
    public static final String RECOMMEND = "recommend";
    public static final String CLASSTYPE = "classType";
    public static final String LIVE = "live";
    public static final String TEACHER = "teacher";
    public static final String JJKC = "jjkc";
    public static final String BOTTOM = "bottom";
    public static final String TGKC = "tgkc";
    public static final String RMKC = "rmkc";
    public static final String TITLE = "title";
    public static final String LABEL = "label";


    @StringDef({BANNER, RECOMMEND, CLASSTYPE, LIVE, TEACHER, JJKC, BOTTOM, TGKC, RMKC, TITLE, LABEL})
    public @interface ViewType {
    }
}
