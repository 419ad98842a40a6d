package tv.aniu.dzlc.wintrader.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows the customer service number as soon as it is created; "拨打" opens the dialer with it.
 */
public class CustomerServiceDialog {

    public CustomerServiceDialog(Activity activity, String phone) {
        new AlertDialog.Builder(activity)
                .setTitle("联系客服")
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    activity.startActivity(intent);
                })
                .show();
    }
}
