/*
 * A bottom-sheet dialog for paying for one price option of a product by WeChat, Alipay or coins.
 * initView takes a JSON price list and an index from the intent. A tap on a method creates an
 * order, and the order's response passes the order number to that method's payment call. The three
 * payment calls send toPayment with their own paymentType and coin/cash split. The coin path ends
 * as soon as the server responds. The Alipay path ends in the handler, and the WeChat path ends in
 * the broadcast receiver. Each ending calls setResult(RESULT_OK) with "success" and "msg" extras,
 * so callers must read "success" rather than the result code.
 */
package tv.aniu.dzlc.dzcj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import tv.aniu.dzlc.bean.CreateOrderBean;
import tv.aniu.dzlc.bean.OrderInfoParam;
import tv.aniu.dzlc.bean.RecommendStrategyBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.bean.AliPayResult;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.PayUtil;
import tv.aniu.dzlc.user.UserManager;

public class PayDialogActivity extends BaseActivity {
    private final int REQUEST_PAY = 6666;
    /**
     * These are the parameter names sent as-is to createQuestionOrder and toPayment. The casing is
     * used exactly as written, including "CartType".
     */
    private static final String KEY_ORDER_NUMBER = "aniuOrderNumber";
    private static final String KEY_PAYMENT_TYPE = "paymentType";
    private static final String KEY_CASH = "cash";
    private static final String KEY_COIN = "coin";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ORDER_TYPE = "orderType";
    private static final String KEY_CLEAR_CART = "clearCart";
    private static final String KEY_CART_TYPE = "CartType";
    private static final String KEY_DATA = "data";
    /**
     * The prepay id from the WeChat payment response. It stays null until wxPayOrder's response
     * arrives, and the receiver uses it to ignore unrelated broadcasts.
     */
    private String parPayId;
    /**
     * True only while the receiver is registered, so that onDestroy and onReceive each unregister
     * at most once; unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private boolean receiverRegistered;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.dialog_payment_chose;
    }

    //nb标识牛币；wx标识微信；ali标识支付宝
    private RecommendStrategyBean.PriceList price;

    @Override
    protected void initView() {
        // The "price" extra is a JSON array of price options, and the "index" extra picks one. The
        // index must be a valid position in that list, and the default of -1 is not one.
        String priceString = getIntent().getStringExtra("price");
        List<RecommendStrategyBean.PriceList> beans = JSON.parseArray(priceString, RecommendStrategyBean.PriceList.class);
        // On a missing or empty list, the method returns before any click listener is set, so the
        // dialog's buttons do nothing and price stays null.
        if (beans == null || beans.size() == 0) return;
        price = beans.get(getIntent().getIntExtra("index", -1));
        // The window is sized to full width and content height and anchored to the bottom, which
        // gives the sheet-like placement.
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        windowParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.BOTTOM;
        LinearLayout wxCheckLl = findViewById(R.id.dialog_payment_wx);
        LinearLayout aliCheckLl = findViewById(R.id.dialog_payment_ali);
        LinearLayout nbCheckLl = findViewById(R.id.dialog_payment_nb);

        TextView cash = findViewById(R.id.dialog_payment_cash);
        // The product price string is shown verbatim with a yuan suffix; the same string is later
        // sent as the payment amount.
        cash.setText(price.getProductPrice() + "元");

        wxCheckLl.setVisibility(View.VISIBLE);
        aliCheckLl.setVisibility(View.VISIBLE);
        nbCheckLl.setVisibility(View.VISIBLE);
        // The activity itself is the listener for all four views; onClick tells them apart by view
        // id.
        findViewById(R.id.dialog_payment_close).setOnClickListener(this);
        wxCheckLl.setOnClickListener(this);
        aliCheckLl.setOnClickListener(this);
        nbCheckLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The fast-click guard drops a quick second tap, so two taps cannot create two orders.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.dialog_payment_close) {//退出
            finish();

        } else if (view.getId() == R.id.dialog_payment_wx) {
            createOrder("wx");
        } else if (view.getId() == R.id.dialog_payment_ali) {
            createOrder("ali");
        } else if (view.getId() == R.id.dialog_payment_nb) {
            createOrder("nb");
        }

    }

    /**
     * Builds the order request from form fields plus a "data" field holding one JSON-serialised
     * order line (quantity 1, the chosen priceId, the productId from the intent). The loading
     * dialog shown first is paired with closeLoadingDialog in onAfter.
     */
    private void createOrder(String type) {
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put(KEY_ORDER_TYPE, "14");
        params.put(KEY_CLEAR_CART, "true");
        params.put(KEY_CART_TYPE, "1");
        params.put(KEY_TOKEN, UserManager.getInstance().getToken());
        OrderInfoParam.OrderInfo orderInfo = new OrderInfoParam.OrderInfo();
        orderInfo.setCourseType("3");
        orderInfo.setPriceId(price.getPriceId());
        orderInfo.setQuantity("1");
        orderInfo.setProductId(getIntent().getStringExtra("productId"));
        List<OrderInfoParam.OrderInfo> list = new ArrayList<>();
        list.add(orderInfo);
        OrderInfoParam.OrderInfoData data = new OrderInfoParam.OrderInfoData();
        data.setOrderInfo(list);
        // Gson turns the whole nested OrderInfoData into one string, so the order list travels as
        // a single form value.
        String json = new Gson().toJson(data);
        params.put(KEY_DATA, json);
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .createQuestionOrder(params)
                .execute(new Callback4Data<CreateOrderBean>() {
                    @Override
                    public void onResponse(CreateOrderBean response) {
                        // type is the value captured from the tap. Only "wx", "ali" and "nb" are
                        // ever passed in, and any other value would do nothing.
                        switch (type) {
                            case "wx":
                                wxPayOrder(response.getOrderNumber(), price.getProductPrice());
                                break;
                            case "ali":
                                aliPayOrder(response.getOrderNumber(), price.getProductPrice());
                                break;
                            case "nb":
                                nbPayOrder(response.getOrderNumber(), price.getProductPrice());
                                break;
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }
                });
    }

    /**
     * Coin payment puts the full price in "coin" and "0" in "cash". Any response that reaches
     * onResponse is reported as success, without its content being read.
     */
    private void nbPayOrder(String orderNumber, String productPrice) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put(KEY_TOKEN, UserManager.getInstance().getToken());
        treeMap.put(KEY_ORDER_NUMBER, orderNumber);
        treeMap.put(KEY_PAYMENT_TYPE, "1");
        treeMap.put(KEY_COIN, productPrice);

        treeMap.put(KEY_CASH, "0");

        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .toPayment(treeMap)
                .execute(new Callback4Data<Object>() {
                    @Override
                    public void onResponse(Object value) {

                        Intent intent = new Intent();
                        intent.putExtra("success", true);
                        intent.putExtra("msg", "支付成功");
                        // setResult is called before finish, so the caller receives the extras.
                        activity.setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    /**
     * Alipay payment puts the full price in "cash" and "0" in "coin". The dialog stays open after
     * this call; the result comes back later through handler.
     */
    private void aliPayOrder(String orderNumber, String productPrice) {

        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put(KEY_TOKEN, UserManager.getInstance().getToken());
        treeMap.put(KEY_ORDER_NUMBER, orderNumber);
        treeMap.put(KEY_PAYMENT_TYPE, "44");
        treeMap.put(KEY_COIN, "0");
        treeMap.put(KEY_CASH, productPrice);

        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .toPayment(treeMap)
                .execute(new Callback4Data<Object>() {
                    @Override
                    public void onResponse(Object response) {

                        // The response is typed as Object, so it is turned back into JSON with
                        // Gson and re-parsed with fastjson to read the "payUrl" field.
                        String s = new Gson().toJson(response);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // The Alipay result later arrives in handler as a Message whose obj is
                        // read as a result string.
                        PayUtil.aliPay(activity, handler, jsonObject.getString("payUrl"));

                    }
                });
    }

    /**
     * WeChat payment uses the same coin/cash split as Alipay, but with payment type "46". The
     * outcome comes back through the "action_wxpay" broadcast rather than a callback.
     */
    private void wxPayOrder(String orderNumber, String productPrice) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put(KEY_TOKEN, UserManager.getInstance().getToken());
        treeMap.put(KEY_ORDER_NUMBER, orderNumber);
        treeMap.put(KEY_PAYMENT_TYPE, "46");
        treeMap.put(KEY_COIN, "0");
        treeMap.put(KEY_CASH, productPrice);
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .toPayment(treeMap)
                .execute(new Callback4Data<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("action_wxpay");
                        // On API 33 and above, RECEIVER_NOT_EXPORTED keeps the receiver from being
                        // reached by other apps. Older versions instead require senders to hold a
                        // permission named after the package.
                        if (Build.VERSION.SDK_INT >= 33) {
                            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                        } else {
                            // With a null scheduler handler, onReceive runs on the main thread.
                            activity.registerReceiver(receiver, filter, activity.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
                        }
                        // Registration happens before PayUtil.wxPay starts the payment, so a
                        // result broadcast cannot arrive while nothing is listening.
                        receiverRegistered = true;
                        String s = new Gson().toJson(response);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // The prepay id is stored before wxPay is called, so the receiver can
                        // match the result to this order.
                        parPayId = jsonObject.getString("prepayid");
                        PayUtil.wxPay(jsonObject);

                    }
                });
    }

    /**
     * Handles the Alipay result. For example, status "9000" gives success true with the 9000 text,
     * while "6001" gives success false with the cancel text. Both cases are returned as RESULT_OK,
     * and then the dialog finishes.
     */
    private final Handler handler = new Handler(msg -> {
        AliPayResult payResult = new AliPayResult((String) msg.obj);
        String resultStatus = payResult.getResultStatus();
        boolean success = resultStatus.equals("9000");

        Intent intent = new Intent();
        intent.putExtra("success", success);
        intent.putExtra("msg", getAliPayResultStr(resultStatus));
        setResult(RESULT_OK, intent);

        finish();
        return false;
    });

    /**
     * Maps an Alipay result status to its message. Any status not listed falls back to the generic
     * "支付失败" (payment failed).
     */
    private String getAliPayResultStr(String status) {
        switch (status) {
            case "9000":
                return "支付成功";
            case "8000":
                return "支付结果确认中";
            case "4000":
                return "订单支付失败";
            case "5000":
                return "重复请求";
            case "6001":
                return "用户中途取消";
            case "6002":
                return "网络连接出错";
            case "6004":
                return "支付结果未知";
            default:
                return "支付失败";
        }
    }


    /**
     * The "name" extra holds the WeChat error code as text: 0 means success, -2 means cancel, and
     * anything else means failure. The receiver is unregistered after a broadcast whose prepayId
     * matches, or when the activity is destroyed.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String resultMsg;
            String stringExtra = intent.getStringExtra("name");
            String par = intent.getStringExtra("prepayId");
            // A broadcast for a different prepay id is ignored, and the receiver stays registered
            // for the matching one.
            if (!parPayId.equals(par)) {
                return;
            }
            int errorCode = ParseUtil.parseInt(stringExtra);
            switch (errorCode) {
                case 0:
                    resultMsg = "支付成功";
                    break;
                case -2:
                    resultMsg = "支付取消";
                    break;
                default:
                    resultMsg = "支付失败";
                    break;
            }
            // The receiver unregisters itself and clears the flag before finishing, so onDestroy
            // does not unregister it a second time.
            context.unregisterReceiver(receiver);
            receiverRegistered = false;
            Intent intentResult = new Intent();
            // Only code 0 counts as success; a cancel (-2) returns success false along with its
            // own message.
            intentResult.putExtra("success", 0 == errorCode);
            intentResult.putExtra("msg", resultMsg);
            activity.setResult(RESULT_OK, intentResult);
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // This covers exits with no matching broadcast, such as the close button or the back key.
        // It keeps the receiver from outliving the activity.
        if (receiverRegistered) {
            unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        super.onDestroy();
        // The loading dialog is closed even if the activity is destroyed while a request is still
        // pending.
        closeLoadingDialog();
    }
}
