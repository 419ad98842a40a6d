package tv.aniu.dzlc.common.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;

import tv.aniu.dzlc.common.BaseApp;

/**
 * Builds styled text piece by piece: each setter styles the piece given last (to the constructor
 * or to append), and append or build fixes that piece with its styles.
 */
public class SpannableStringUtils {

    private static final int RES_ID_START = 0x01000000;

    /**
     * prefix + value + suffix, with the value in bold.
     */
    public static CharSequence buildBoldText(CharSequence prefix, CharSequence value, CharSequence suffix) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix == null ? "" : prefix);
        int start = builder.length();
        builder.append(value == null ? "" : value);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(suffix == null ? "" : suffix);
        return builder;
    }

    /**
     * prefix + value + suffix, with the value in the given colour.
     */
    public static CharSequence buildColorText(CharSequence prefix, CharSequence value, CharSequence suffix, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix == null ? "" : prefix);
        int start = builder.length();
        builder.append(value == null ? "" : value);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(suffix == null ? "" : suffix);
        return builder;
    }

    /**
     * prefix + value + suffix, with the value in a bigger size: a dimen resource id or a size in px.
     */
    public static CharSequence buildBigText(CharSequence prefix, CharSequence value, CharSequence suffix, int size) {
        int px = size >= RES_ID_START ? BaseApp.getInstance().getResources().getDimensionPixelSize(size) : size;
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix == null ? "" : prefix);
        int start = builder.length();
        builder.append(value == null ? "" : value);
        builder.setSpan(new AbsoluteSizeSpan(px), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(suffix == null ? "" : suffix);
        return builder;
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        private int foregroundColor;
        private int backgroundColor;
        private int size;
        private ClickableSpan clickSpan;
        private ImageSpan imageSpan;
        private DynamicDrawableSpan emojiSpan;
        private boolean hasForeground;
        private boolean hasBackground;

        public Builder(CharSequence text) {
            mText = text == null ? "" : text;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            hasForeground = true;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            hasBackground = true;
            return this;
        }

        /**
         * Text size in px.
         */
        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        /**
         * Makes the piece clickable (the TextView needs a LinkMovementMethod).
         */
        public Builder setClickSpan(ClickableSpan span) {
            clickSpan = span;
            return this;
        }

        /**
         * Shows the image in place of the piece's text.
         */
        public Builder setImageSpan(ImageSpan span) {
            imageSpan = span;
            return this;
        }

        /**
         * Shows the (animated) emoji in place of the piece's text.
         */
        public Builder setEmojiSpan(DynamicDrawableSpan span) {
            emojiSpan = span;
            return this;
        }

        /**
         * Starts the next piece: text as it is, numbers and other values as their string form.
         */
        public Builder append(Object text) {
            apply();
            mText = text == null ? "" : text instanceof CharSequence ? (CharSequence) text : String.valueOf(text);
            return this;
        }

        public Builder clear() {
            mBuilder.clear();
            mText = "";
            reset();
            return this;
        }

        public SpannableStringBuilder build() {
            apply();
            mText = "";
            return mBuilder;
        }

        private void apply() {
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (hasForeground) {
                mBuilder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (hasBackground) {
                mBuilder.setSpan(new BackgroundColorSpan(backgroundColor), start, end, flag);
            }
            if (size > 0) {
                mBuilder.setSpan(new AbsoluteSizeSpan(size), start, end, flag);
            }
            if (clickSpan != null) {
                mBuilder.setSpan(clickSpan, start, end, flag);
            }
            if (imageSpan != null) {
                mBuilder.setSpan(imageSpan, start, end, flag);
            }
            if (emojiSpan != null) {
                mBuilder.setSpan(emojiSpan, start, end, flag);
            }
            reset();
        }

        private void reset() {
            hasForeground = false;
            hasBackground = false;
            size = 0;
            clickSpan = null;
            imageSpan = null;
            emojiSpan = null;
        }
    }
}
