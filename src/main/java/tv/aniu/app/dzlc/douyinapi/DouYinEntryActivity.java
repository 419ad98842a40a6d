package tv.aniu.app.dzlc.douyinapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.b.a.a;
import com.bytedance.sdk.open.aweme.b.b.b;

public class DouYinEntryActivity extends AppCompatActivity implements a {
    com.bytedance.sdk.open.douyin.e.a douYinOpenApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douYinOpenApi= com.bytedance.sdk.open.douyin.d_2.a(this);
        douYinOpenApi.a(getIntent(),this);
    }

    @Override
    public void onReq(com.bytedance.sdk.open.aweme.b.b.a req) {

    }

    @Override
    public void onResp(b resp) {
        // Only type 2 is handled, as an authorization result; a response of any other type leaves
        // the activity open.
        if (resp.getType()==2){
            Authorization.Response response = (Authorization.Response) resp  ;
            if ((resp.isSuccess()) && !TextUtils.isEmpty(response.authCode)) {
                Intent intent = new Intent();
                intent.setAction("dy_login");
                // Limits the broadcast to this app, so only its own receivers get the code.
                intent.setPackage(getPackageName());
                intent.putExtra("dyCode", response.authCode);
                DouYinEntryActivity.this.sendBroadcast(intent);
            }
            // Finishes whether or not a code arrived.
            finish();
        }
    }

    @Override
    public void onErrorIntent(Intent intent) {

    }
}
