/*
 * Asks whether to save a post before leaving, showing a 286 dp wide dialog as soon as it is
 * constructed. Each button closes the dialog first, then reports the choice: true for save, false
 * for cancel. Tapping outside closes it without calling the listener, so the caller gets no answer
 * in that case.
 */
package tv.aniu.dzlc.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class SaveTipDialog
{
    /**
     * Called once per button tap, after the dialog has already been dismissed.
     */
    public interface SaveOrCancelListener
    {
        void onSaveOrCancel(boolean isSave);
    }

    public SaveTipDialog(Context context, SaveOrCancelListener listener)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_save_post_tips, null);
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams vs = dialog.getWindow().getAttributes();
        vs.width = DisplayUtil.dip2px(286);
        vs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(R.id.posts_cancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                listener.onSaveOrCancel(false);
            }
        });
        view.findViewById(R.id.posts_save).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                listener.onSaveOrCancel(true);
            }
        });
        dialog.show();
   }
}
