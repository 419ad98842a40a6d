/*
 * Receives the Douyin open SDK's callback. onCreate builds the API client and passes it the
 * launching intent, and the client then calls back onResp on this activity. For a type 2 response,
 * which the code treats as an authorization reply, a successful result with a non-empty auth code
 * is sent as an app-internal "dy_login" broadcast with extra "dyCode". The activity then finishes.
 */
package tv.aniu.app.dzlc.douyinapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinEntryActivity extends AppCompatActivity implements IApiEventHandler {
    DouYinOpenApi douYinOpenApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douYinOpenApi= DouYinOpenApiFactory.create(this);
        douYinOpenApi.handleIntent(getIntent(),this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only type 2 responses are handled, and this activity finishes only on that path. Other
        // response types leave it open.
        if (resp.getType()==2){
            Authorization.Response response = (Authorization.Response) resp  ;
            if ((resp.isSuccess()) && !TextUtils.isEmpty(response.authCode)) {
                Intent intent = new Intent();
                intent.setAction("dy_login");
                // Setting the package limits delivery of the broadcast to receivers in this app.
                intent.setPackage(getPackageName());
                intent.putExtra("dyCode", response.authCode);
                DouYinEntryActivity.this.sendBroadcast(intent);
            }
            finish();
        }
    }

    @Override
    public void onErrorIntent(Intent intent) {

    }
}
