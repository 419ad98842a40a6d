/*
 * Wraps Huawei Mobile Services calls: it starts a payment, checks for app updates, and reads how
 * the app was installed. Payment uses one static HuaweiApiClient that is built on the first pay
 * call and reused after that. If the client is not connected, the request is stored in the pending
 * fields and paid from the onConnected callback. If it is already connected, the request is paid
 * at once. init starts the JOS client and then reads the install-source track ID. destroy only
 * disconnects the client, so a later pay call connects the same client again.
 */
package tv.aniu.lianyun;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResult;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.ToastUtil;

public class HwUtil {

    private static final String TAG = "HwUtil";
    /**
     * The install-source row is looked up here by this app's package name, and its columns are
     * read by position using the INDEX constants below.
     */
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_INSTALLED_FINISH_TIME = 2;
    private static final int INDEX_START_DOWNLOAD_TIME = 3;
    private static final int INDEX_TRACKID = 4;

    /**
     * Holds the PAY_API connection for the whole process once it has been built; it is bound to
     * the Activity passed on the first call.
     */
    private static HuaweiApiClient client;

    // Latest payment request, used once the client has connected
    private static ResultCallback<PayResult> pendingCallback;
    private static String pendingPayInfo;

    /**
     * Stores the request before doing anything else, so a connect that is still in progress pays
     * the newest request. Two calls made before connecting finish lead to one payment, using the
     * second call's data.
     */
    public static void checkConnectAndPay(final ResultCallback<PayResult> callback, final String payInfo, Activity activity) {
        pendingCallback = callback;
        pendingPayInfo = payInfo;
        if (client == null) {
            // The builder runs only while client is null, so the callbacks and the Activity come
            // from the first call alone.
            client = new HuaweiApiClient.Builder(activity).addApi(HuaweiPay.PAY_API)
                    .addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected() {
                            // Reads the static fields when the connection is made, not the values
                            // captured when the callback was created. Every later onConnected
                            // callback pays whatever request is stored at that moment.
                            hwPay(pendingCallback, pendingPayInfo);
                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    })
                    .addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {

                        }
                    }).build();
        }

        if (!client.isConnected()) {
            // Connecting is asynchronous, so the payment happens later in onConnected rather than
            // here.
            client.connect(activity);
        } else {
            hwPay(callback, payInfo);
        }
    }

    public static void connectUpdate(final Activity activity) {
        JosApps.getAppUpdateClient(activity).checkAppUpdate(activity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    // When an extra is missing, -99 is used for status and failcause, and
                    // rtnMessage is the text "null" after concatenation.
                    int status = intent.getIntExtra("status", -99);
                    String logUpdateStatus = "check update status is:" + status;

                    int rtnCode = intent.getIntExtra("failcause", -99);
                    String rtnMessage = intent.getStringExtra("failreason");
                    boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);

                    rtnMessage = "rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage;
                    String logFailReason = rtnMessage;

                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    // The update dialog is shown only when the extra really holds an
                    // ApkUpgradeInfo; a missing or other value skips it.
                    if (info instanceof ApkUpgradeInfo) {
                        // 新版本信息
                        ApkUpgradeInfo upgradeInfo = (ApkUpgradeInfo) info;
                        JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, upgradeInfo, false);
                    }

                    String logExit = "check update isExit=" + isExit;
                    // When the user cancels a forced update, System.exit(0) ends the whole
                    // process.
                    if (isExit) {
                        System.exit(0);
                    }
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {

            }

            @Override
            public void onMarketStoreError(int i) {

            }

            @Override
            public void onUpdateStoreError(int i) {

            }
        });
    }

    public static void destroy() {
        if (client != null && client.isConnected()) {
            // Does not reset client to null, so the next payment reuses this object and connects
            // it again.
            client.disconnect();
        }
    }

    public static void init(Activity activity) {
        AccountAuthParams authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM;
        JosApps.getJosAppsClient(activity).init(new AppParams(authParams)).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

            }
        });
        // Runs right after the JOS init request is sent and does not wait for its result.
        getTrackId(activity);
    }

    /**
     * 获取和解析trackid
     */
    private static String getTrackId(Activity activity) {
        String trackId = "";
        Uri personUrl = Uri.parse(PROVIDER_URI);
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = null;

        // 查询本应用的安装来源信息
        String packageName = AppUtils.getPackageName();
        String[] args = {packageName};
        try {
            // The package name is passed as selection args with a null selection, so the provider
            // decides which row matches.
            cursor = resolver.query(personUrl, null, null, args, null);
            if (cursor != null) {
                cursor.moveToFirst();
                // The code reads index 4, so it needs at least five columns; with exactly 4
                // columns, trackId stays "".
                if (cursor.getColumnCount() > 4) {
                    String installedTime = "enter AppGallery time = " + cursor.getString(INDEX_ENTER_AG_TIME);
                    String enterDetailTime = "installed time = " + cursor.getString(INDEX_INSTALLED_FINISH_TIME);
                    String startDownloadTime = "download time = " + cursor.getString(INDEX_START_DOWNLOAD_TIME);
                    String logTrackId = "track id = " + cursor.getString(INDEX_TRACKID);
                    trackId = cursor.getString(INDEX_TRACKID);
                }
            }
        } catch (Exception ex) {
            // A failed query is only logged, and the empty track ID goes on to the steps below.
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Parsing runs only when there is a track ID. It must be a JSON object with a "channel"
        // field, or getString throws JSONException, which is then logged.
        if (!TextUtils.isEmpty(trackId)) {
            try {
                JSONObject jsTrackId = new JSONObject(trackId);
                String logChannel = "json channel id = " + jsTrackId.getString("channel");
                String logCallBack = "json callback = " + jsTrackId.get("callback");
                String logTaskId = "json taskid = " + jsTrackId.get("taskid");
                String logSubTaskId = "json subTaskId = " + jsTrackId.get("subTaskId");
                String logRTAID = "json RTAID = " + jsTrackId.get("RTAID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The toast appears even when trackId is empty.
        ToastUtil.showLongText(trackId);
        return trackId;
    }

    private static void hwPay(ResultCallback<PayResult> callback, String payInfo) {
        // Turns the payInfo string into a PayReq through GsonUtils. The static client must already
        // be connected by checkConnectAndPay before this call.
        PayReq req = GsonUtils.getObject(payInfo, PayReq.class);
        HuaweiPay.HuaweiPayApi.pay(client, req).setResultCallback(callback);
    }
}
