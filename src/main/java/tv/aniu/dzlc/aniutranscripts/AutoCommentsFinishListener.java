/*
 * When the auto-comment dialog finishes, increments "commentcount" in the item's trans JSON and
 * rebinds the row saved by the callback.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import tv.aniu.dzlc.pop.AutoCommentsListDialog;

class AutoCommentsFinishListener implements AutoCommentsListDialog.OnFinishListener {
    final AutoCommentsCallback callback;

    AutoCommentsFinishListener(AutoCommentsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void finishListener() {
        if (!TextUtils.isEmpty(callback.bean.getTrans())) {
            JSONObject object = JSON.parseObject(callback.bean.getTrans());
            // Example: "7" becomes 8. A missing commentcount throws NumberFormatException, and an
            // empty trans skips the update.
            int up = Integer.parseInt(object.getString("commentcount")) + 1;
            object.put("commentcount", up);
            callback.bean.setTrans(new Gson().toJson(object));
            callback.adapter.notifyItemChanged(callback.position);
        }
    }
}
