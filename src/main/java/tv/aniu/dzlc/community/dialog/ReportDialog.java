/*
 * Shows a full-width bottom action sheet for a post. The post's owner gets edit and delete
 * actions, and anyone else gets only report. Each action button passes its clicked view to the
 * caller's listener, which tells the actions apart by view ID. The dialog then closes. Cancel and
 * tapping outside close it without calling the listener.
 */
package tv.aniu.dzlc.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import tv.aniu.dzlc.R;

public class ReportDialog
{
    public ReportDialog(Context context, boolean isOwn, View.OnClickListener listener)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_report, null);
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        WindowManager.LayoutParams vs = dialog.getWindow().getAttributes();
        vs.gravity = Gravity.BOTTOM;
        vs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        TextView edit = view.findViewById(R.id.dialog_edit);
        TextView del = view.findViewById(R.id.dialog_del);
        TextView report = view.findViewById(R.id.dialog_report);
        // The listener is called before dismiss, so the caller handles the action while the dialog
        // is still open.
        View.OnClickListener clickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                listener.onClick(v);
                dialog.dismiss();
            }
        };
        // Buttons that are hidden never get the listener, so only the visible actions can reach
        // the caller.
        if (isOwn)
        {
            edit.setVisibility(View.VISIBLE);
            edit.setOnClickListener(clickListener);
            del.setVisibility(View.VISIBLE);
            del.setOnClickListener(clickListener);
            report.setVisibility(View.GONE);
        }
        else
        {
            edit.setVisibility(View.GONE);
            del.setVisibility(View.GONE);
            report.setVisibility(View.VISIBLE);
            report.setOnClickListener(clickListener);
        }
        view.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
