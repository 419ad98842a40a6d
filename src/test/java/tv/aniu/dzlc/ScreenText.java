/*
 * Walks a screen's view tree depth-first from the window's decor view and prints every visible
 * non-empty text on one line, each prefixed by a bar and led by the screen name.
 */
package tv.aniu.dzlc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Prints the texts that a screen shows, so that a run tells what a person would see. */
final class ScreenText {
    private ScreenText() {
    }

    static void print(String screen, Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        System.out.println("[" + screen + "]" + out);
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so texts under an
        // invisible or gone parent never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
