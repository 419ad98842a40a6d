/*
 * Shows a reward prompt where the user picks one of three preset amounts or types a custom one,
 * then submits it to the server as a charge for one transcript item. The three preset views act as
 * a single-choice group through their selected state. Typing in the amount field clears that
 * state, so the typed value is used instead. The caller must pass the item through setTabId before
 * confirming, because the submit step reads its id and uid. On success the finish listener runs,
 * the dialog closes and a success toast shows.
 */
package tv.aniu.dzlc.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.TreeMap;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.listener.MyTextWatcher;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.user.UserManager;

public class RewardDialog extends BaseDialog {

    EditText et_num;
    TextView confirm_tv;
    TextView checkBox1;
    TextView checkBox2;
    TextView checkBox3;
    protected TextView mMessageView;
    protected TextView mTitleView;

    private OnFinishListener onFinishListener;

    private int title;
    private int msg;
    private int color;
    private String content;
    private String pageName = "";
    /**
     * Zero means the default reward layout is used; only the layout constructor sets it.
     */
    private int layoutId;

    /**
     * Item being rewarded; its id is sent as tsId and its uid as wUid.
     */
    TranscriptItemBean shuoShuoContent;


    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    protected int getContentId() {
        if (layoutId != 0) {
            return layoutId;
        }
        return R.layout.dialog_reward_find;
    }

    @Override
    protected void initView() {
        super.initView();

        mTitleView = findViewById(R.id.title_tv);
        et_num = findViewById(R.id.et_num);
        confirm_tv = findViewById(R.id.confirm_tv);
        checkBox1 = findViewById(R.id.checkbox1);
        checkBox2 = findViewById(R.id.checkbox2);
        checkBox3 = findViewById(R.id.checkbox3);

        // The first preset (10) starts selected, so confirming without touching anything sends 10.
        checkBox1.setSelected(true);

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that AppUtils reports as too fast are dropped with a toast before any
                // amount is read.
                if (AppUtils.isFastDoubleClick()) {
                    ToastUtil.showShortText("请勿快速点击");
                    return;
                }
                String num = "";
                // Presets are checked in the order 10, 30, 50, so if more than one were selected
                // the last would win; the click handlers below keep only one selected at a time.
                if (checkBox1.isSelected()) {
                    num = "10";
                }
                if (checkBox2.isSelected()) {
                    num = "30";
                }
                if (checkBox3.isSelected()) {
                    num = "50";
                }
                // The typed amount is used only when no preset is selected; for example, after
                // typing 25 the text watcher has cleared all three presets, so num becomes "25".
                if (TextUtils.isEmpty(num)) {
                    num = et_num.getText().toString();
                }
                // Empty here means no preset is selected and nothing is typed.
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.showShortText("请选择或输入打赏金额");
                    return;
                } else {
                    payNiubiAndSaveCharge(shuoShuoContent, num + "");
                }
            }
        });

        mMessageView = findViewById(R.id.msg_tv);
        // Title, message, color and button text are read only here, so their setters affect the
        // dialog only if called before the views are set up; a zero or null value keeps what the
        // layout defines.
        if (title != 0) {
            mTitleView.setText(title);
        }

        // Without a message resource the message row is hidden rather than left blank.
        if (msg == 0) {
            mMessageView.setVisibility(View.GONE);
        } else {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(msg);
        }

        if (color != 0) {
            confirm_tv.setTextColor(color);
        }
        if (content != null) {
            confirm_tv.setText(content);
        }

        // Each preset click selects its own view and clears the other two.
        checkBox1.setOnClickListener(v -> handlePositiveClick(v));

        checkBox2.setOnClickListener(v -> handleNegativeClick(v));

        checkBox3.setOnClickListener(v -> selectCheckBox3(v));

        // Any edit to the amount field, including deleting text, clears every preset, so the typed
        // value takes over at confirm time.
        et_num.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkBox1.setSelected(false);
                checkBox2.setSelected(false);
                checkBox3.setSelected(false);
            }
        });
    }

    private void handlePositiveClick(View view) {
        checkBox1.setSelected(true);
        checkBox2.setSelected(false);
        checkBox3.setSelected(false);
    }

    private void handleNegativeClick(View view) {
        checkBox2.setSelected(true);
        checkBox1.setSelected(false);
        checkBox3.setSelected(false);
    }

    private void selectCheckBox3(View view) {
        checkBox3.setSelected(true);
        checkBox2.setSelected(false);
        checkBox1.setSelected(false);
    }


    public void setTabId(TranscriptItemBean shuoShuoContent) {
        this.shuoShuoContent = shuoShuoContent;
    }

    /**
     * 提交打赏
     */
    private void payNiubiAndSaveCharge(TranscriptItemBean shuoShuoContent, String s) {
        // The loading indicator opened here is closed in onAfter.
        loadingDialog();
        // TreeMap keeps the parameters sorted by key: fee, tsId, uid, wUid.
        TreeMap<String, String> map = new TreeMap();
        map.put("fee", s);//s是金额
        // uid is the signed-in user who pays; tsId and wUid come from the item set through
        // setTabId.
        map.put("uid", UserManager.getInstance().getUser().getId() + "");
        map.put("tsId", shuoShuoContent.getId() + "");
        map.put("wUid", shuoShuoContent.getUid() + "");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class).editTscharge(map).execute(new RetrofitCallBack<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                // The listener runs before dismiss, while the dialog is still showing.
                if (RewardDialog.this.onFinishListener != null) {
                    RewardDialog.this.onFinishListener.finishListener();
                }
                RewardDialog.this.dismiss();
                ToastUtil.showShortText("打赏成功");
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                super.onError(baseResponse);
                // On failure the dialog stays open and shows the server's message, so the user can
                // try again.
                ToastUtil.showShortText(baseResponse.getMsg());
            }
        });

    }


    public void setTitleText(int title) {
        this.title = title;
    }

    public void setMessage(int msg) {
        this.msg = msg;
    }

    public void setBtnColor(int color) {
        this.color = color;
    }

    public void setBtnContent(String content) {
        this.content = content;
    }

    public RewardDialog(Context context) {
        super(context, false);
        // 点击外部可取消
        setCanceledOnTouchOutside(true);
    }

    public RewardDialog(Context context, int layoutId) {
        this(context);
        this.layoutId = layoutId;
    }

    public RewardDialog(Context context, String pageName) {
        this(context);
        margin = 40;
        this.pageName = pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public interface OnFinishListener {
        void finishListener();
    }
}
