/*
 * Turns a push or message-centre JSON string into navigation by taking the first rule that
 * matches, in order. First come three known type values, each of which needs a non-empty id. Next,
 * a clsName forwards every field as Bundle strings. Last comes a url. Empty input, a null context,
 * unparsable JSON or a payload matching none of these opens nothing.
 */
package tv.aniu.dzlc.common.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import tv.aniu.dzlc.common.util.IntentUtil;

/**
 * Handles push messages. openActivity opens the page a push payload (or a message centre entry,
 * which carries the same JSON) points to: by its type, its class name or its url.
 */
public class PushIntentService {

    public static void openActivity(String payload, Context context) {
        if (TextUtils.isEmpty(payload) || context == null) {
            return;
        }
        JSONObject json;
        // Malformed JSON is only logged; the method returns without opening anything.
        try {
            json = JSON.parseObject(payload);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (json == null) {
            return;
        }
        String type = json.getString("type");
        String id = json.getString("id");
        // The type branches are checked first, so a known type with an id wins even when clsName
        // or url is also present. A known type without an id falls through to the later checks.
        if ("DZCJ_TZKLive".equals(type) && !TextUtils.isEmpty(id)) {
            PushIntentUtils.goToTZKLivingActivity(context, id);
        } else if ("DZCJ_TZK".equals(type) && !TextUtils.isEmpty(id)) {
            PushIntentUtils.startToClassDetailPage(context, id);
        } else if ("ztxx".equals(type) && !TextUtils.isEmpty(id)) {
            PushIntentUtils.startToDXBYChat(context, id);
        } else if (!TextUtils.isEmpty(json.getString("clsName"))) {
            Bundle bundle = new Bundle();
            // Every top-level key is copied as a string, type and clsName included, so the target
            // page receives the whole payload.
            for (String key : json.keySet()) {
                bundle.putString(key, json.getString(key));
            }
            PushIntentUtils.startToPage(bundle, context);
        } else if (!TextUtils.isEmpty(json.getString("url"))) {
            IntentUtil.openActivity(context, json.getString("url"));
        }
    }
}
