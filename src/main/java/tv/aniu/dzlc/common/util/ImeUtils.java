/*
 * Soft keyboard helpers working through InputMethodManager. One shows the keyboard for a view.
 * Another hides it when a touch lands outside the focused EditText, and is meant to be fed each
 * MotionEvent without consuming it. The third uses reflection to drop the manager's references to
 * views of a given context.
 */
package tv.aniu.dzlc.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;

/**
 * Soft keyboard helpers.
 */
public class ImeUtils {

    public static void showIme(View view) {
        // The view takes focus first, because the keyboard is shown for the view that is served.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides the keyboard when a touch goes down outside the focused EditText. Returns false, so
     * the touch still reaches the screen.
     */
    public static boolean hideImeOutside(Activity activity, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = activity.getCurrentFocus();
            if (focus instanceof EditText) {
                Rect rect = new Rect();
                focus.getGlobalVisibleRect(rect);
                // Compares the touch's raw coordinates with the focused field's visible rectangle.
                // Only ACTION_DOWN is checked, so moves and ups never hide the keyboard.
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                    // Clearing focus stops the field from reclaiming the keyboard.
                    focus.clearFocus();
                }
            }
        }
        return false;
    }

    /**
     * Clears the views InputMethodManager still holds from this context, so they do not leak it.
     */
    public static void fixInputMethodManagerLeak(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Each field is read in its own try, so a field that cannot be found or read is skipped
        // and the rest are still checked.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object view = field.get(imm);
                // Only views from this context are nulled, so views of other contexts stay
                // referenced.
                if (view instanceof View && ((View) view).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
