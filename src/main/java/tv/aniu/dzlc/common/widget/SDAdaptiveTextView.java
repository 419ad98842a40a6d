/*
 * Text view that hard-wraps its text at character level: setAdaptiveText sets the text, then
 * replaces it with a copy that has newlines inserted so no line exceeds the inner width.
 */
package tv.aniu.dzlc.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 适应宽度的TextView
 */
public class SDAdaptiveTextView extends AppCompatTextView {
    
    public SDAdaptiveTextView(Context context) {
        super(context);
    }
    
    public SDAdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public SDAdaptiveTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * 适应宽度
     */
    private String adaptiveText(TextView text){
        // Removes carriage returns and keeps existing line breaks. Lines that fit are copied as
        // they are; other lines are broken where the summed character widths exceed the width. The
        // width comes from getWidth(), which is 0 before layout, and that leaves every character
        // on its own line.
        String inputText = text.getText().toString();
        Paint paint = text.getPaint();
        float textWidth = text.getWidth() - text.getPaddingLeft() - text.getPaddingRight();
        String[] split = inputText.replaceAll("\r","").split("\n");
        StringBuilder sb = new StringBuilder();
        for(String str:split){
            if(paint.measureText(str) <= textWidth){
                sb.append(str);
            }else {
                float wid = 0f;
                for(int i=0;i!=str.length();++i){
                    char c = str.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(c));
                    wid += charWidth;
                    //单个字符超宽时也放入当前行，避免死循环
                    if(wid<=textWidth || wid == charWidth){
                        sb.append(c);
                    }else {
                        sb.append("\n");
                        wid = 0f;
                        // Steps back so the same character is re-read as the start of the new
                        // line.
                        --i;
                    }
                }
            }
            sb.append("\n");
        }
        // Drops the newline appended after the last line.
        return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
    }

    public void setAdaptiveText(String str){
        setText(str);
        String s = adaptiveText(this);
        setText(s);
    }
}
