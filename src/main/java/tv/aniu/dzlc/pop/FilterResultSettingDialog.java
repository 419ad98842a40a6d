/*
 * Builds a modal dialog where the user picks a result count (preset 5, preset 10, or a custom
 * number), a sort field and a sort direction, then hands the choices to a listener as one JSON
 * string. Taps on options all go through onClick, which clears the highlight of that option group,
 * stores the choice in a string field and highlights the tapped view. The custom count field keeps
 * the system keyboard hidden and opens a NumberKeyBoardDialog instead; keypad presses edit the
 * field, and when the keypad closes its dismiss listener commits the typed number or returns to
 * the 5 preset. Confirm serializes the stored fields with GsonUtils and dismisses. Call
 * setListener before show, otherwise confirm does nothing.
 */
package tv.aniu.dzlc.pop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GsonUtils;

/**
 * 过滤结果设置
 */
public class FilterResultSettingDialog implements View.OnClickListener {
    private TextView count1, count2;//第一进行个数选择  第二进行个数选择
    private EditText countCustom;//自定义进行个数选择
    /**
     * True while the count comes from the custom field, so the keypad's dismiss listener knows
     * whether an emptied field must fall back to the 5 preset.
     */
    private boolean isCustom = false;
    private TextView marketValue, newPrice, score, turnoverRate, riseFall;//市值   最新价  总分  换手率  涨跌幅
    private TextView orderBig, orderSmall;//从大到小   从小到大
    /**
     * Values sent if the user confirms without touching an option; "5" equals the count1 preset.
     */
    private String countCondition = "5";
    /**
     * The code and its tag are always set as a pair; the defaults equal the pair set by the
     * turnover-rate option.
     */
    private String factorCondition = "10000340";
    private String factorConditionTag = "hsl";
    /**
     * "asc" is what the from-small-to-large option sets, "desc" what the from-large-to-small
     * option sets.
     */
    private String orderCondition = "asc";
    private Dialog mDialog;
    private Context mContext;
    /**
     * Created lazily on the first keypad request and reused after that.
     */
    private NumberKeyBoardDialog keyBoardDialog;
    private OnConfirmClickListener mListener;

    /**
     * Views are wired before the Dialog exists; the window width is the screen width minus 30dp,
     * and touches outside do not cancel.
     */
    public FilterResultSettingDialog(Context context) {
        mContext = context;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_fliter_result_setting, null);
        initView(contentView);
        mDialog = new Dialog(mContext, R.style.dialog);
        mDialog.setContentView(contentView);
        WindowManager.LayoutParams mLayoutParams = mDialog.getWindow().getAttributes();
        mLayoutParams.width = DisplayUtil.getDisplayWidth() - DisplayUtil.dip2px(30);
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.setCanceledOnTouchOutside(false);
        // Closing the main dialog also closes the keypad, so the keypad is not left showing by
        // itself.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (keyBoardDialog != null && keyBoardDialog.isShowing()) {
                    keyBoardDialog.dismiss();
                }
            }
        });
    }

    // key -2 is the delete key, any other key is a digit
    private void handleKeyboardInput(int key) {
        // A delete on an empty field is ignored.
        if (key == -2 && TextUtils.isEmpty(countCustom.getText().toString())) {
            return;
        }
        // With a collapsed cursor, delete removes the character before it: text "123" with the
        // cursor at 3 gives start 2 and delete(2,3), leaving "12". A cursor at 0 gives start -1,
        // clamped to 0, so delete(0,0) changes nothing. A selected range is removed whole. A digit
        // is inserted at the selection end without replacing the selection: "12" fully selected
        // plus key 7 gives "127".
        int start = countCustom.getSelectionStart();
        int end = countCustom.getSelectionEnd();
        if (key == -2) {
            if (start == end) {
                start -= 1;
            }
            if (start <= 0) {
                start = 0;
            }
            countCustom.getText().delete(start, end);
        } else {
            countCustom.getText().insert(end, String.valueOf(key));
        }
    }

    private void initView(View contentView) {
        count1 = contentView.findViewById(R.id.filter_stoke_count_1);
        count1.setOnClickListener(this);
        count2 = contentView.findViewById(R.id.filter_stoke_count_2);
        count2.setOnClickListener(this);
        countCustom = contentView.findViewById(R.id.filter_stoke_count_3);
        // Keeps the system keyboard from appearing, so only the custom keypad feeds digits into
        // this field.
        countCustom.setShowSoftInputOnFocus(false);
        countCustom.setOnClickListener(this);
        // Gaining focus opens the keypad as well as clicking; showKeyBoardDialog returns early if
        // the keypad is already showing, so both firing does no harm.
        countCustom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyBoardDialog();
                }
            }
        });
        marketValue = contentView.findViewById(R.id.filter_stoke_market_value);
        marketValue.setOnClickListener(this);
        newPrice = contentView.findViewById(R.id.filter_stoke_new_price);
        newPrice.setOnClickListener(this);
        score = contentView.findViewById(R.id.filter_stoke_score);
        score.setOnClickListener(this);
        turnoverRate = contentView.findViewById(R.id.filter_stoke_turnover_rate);
        turnoverRate.setOnClickListener(this);
        riseFall = contentView.findViewById(R.id.filter_stoke_rise_fall);
        riseFall.setOnClickListener(this);
        orderBig = contentView.findViewById(R.id.filter_stoke_orderBy_big);
        orderBig.setOnClickListener(this);
        orderSmall = contentView.findViewById(R.id.filter_stoke_orderBy_small);
        orderSmall.setOnClickListener(this);
        contentView.findViewById(R.id.filter_stoke_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.filter_stoke_confirm).setOnClickListener(this);
    }

    /**
     * Also blanks countCondition, so each caller must set a new count afterwards or confirm sends
     * an empty string. isCustom is left unchanged here.
     */
    private void resetAllCountCondition() {
        count1.setBackgroundResource(R.drawable.bg_eee_2);
        count1.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
        count2.setBackgroundResource(R.drawable.bg_eee_2);
        count2.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
        countCustom.setBackgroundResource(R.drawable.bg_eee_2);
        countCustom.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
        countCondition = "";
    }

    /**
     * Blanks both the code and the tag; each factor branch in onClick sets them again right after
     * calling this.
     */
    private void resetAllFactorCondition() {
        marketValue.setBackgroundResource(R.drawable.bg_eee_2);
        newPrice.setBackgroundResource(R.drawable.bg_eee_2);
        score.setBackgroundResource(R.drawable.bg_eee_2);
        turnoverRate.setBackgroundResource(R.drawable.bg_eee_2);
        riseFall.setBackgroundResource(R.drawable.bg_eee_2);
        marketValue.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
        newPrice.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
        score.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
        turnoverRate.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
        riseFall.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
        factorCondition = "";
        factorConditionTag = "";
    }

    /**
     * setCompoundDrawables draws a drawable with the bounds it already has, so the bounds are set
     * to the drawable's minimum size first; the icon goes on the left.
     */
    private void setTextDrawable(TextView textView, int id) {
        Drawable drawable = mContext.getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @SuppressLint("SetTextI18n")
    private void showKeyBoardDialog() {
        if (keyBoardDialog == null) {
            keyBoardDialog = new NumberKeyBoardDialog(mContext);
            keyBoardDialog.setListener((key) -> handleKeyboardInput(key));
            keyBoardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing focus lets the next tap on the field gain focus again and reopen
                    // the keypad.
                    countCustom.clearFocus();
                    String text = countCustom.getText().toString();
                    // A non-empty field becomes the count: typing "20" sets countCondition to "20"
                    // and moves the highlight to the custom field.
                    if (!TextUtils.isEmpty(text)) {
                        isCustom = true;
                        resetAllCountCondition();
                        countCondition = text;
                        countCustom.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
                        countCustom.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
                    } else {
                        // An empty field while a preset was active leaves that preset as it is; an
                        // empty field after a custom count reverts to the 5 preset and its
                        // highlight.
                        if (!isCustom) {
                            return;
                        }
                        isCustom = false;
                        countCondition = "5";
                        count1.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
                        count1.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
                        countCustom.setBackgroundResource(R.drawable.bg_eee_2);
                        countCustom.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
                    }
                }
            });
        }
        // Keeps a second show call from reopening a keypad that is already visible.
        if (keyBoardDialog.isShowing()) {
            return;
        }
        keyBoardDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Taps that AppUtils reports as too quick are ignored.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.filter_stoke_cancel) {
            mDialog.dismiss();
            return;
        }
        if (id == R.id.filter_stoke_confirm) {
            if (mListener == null) {
                return;
            }
            // The same count goes into both the max and min pool size. With the defaults the map
            // holds optimByOrder "true", maxPoolSize "5", minPoolSize "5", orderField "10000340",
            // orderFieldTag "hsl" and orderType "asc".
            Map<String, String> map = new HashMap<>();
            map.put("optimByOrder", "true");
            map.put("maxPoolSize", countCondition);
            map.put("minPoolSize", countCondition);
            map.put("orderField", factorCondition);
            map.put("orderFieldTag", factorConditionTag);
            map.put("orderType", orderCondition);
            // The listener gets the JSON before the dialog closes; the dismiss listener then also
            // closes the keypad.
            mListener.onConfirmClick(GsonUtils.toJson(map));
            mDialog.dismiss();
            return;
        }
        if (id == R.id.filter_stoke_count_1) {
            resetAllCountCondition();
            countCondition = "5";
            count1.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            count1.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            return;
        }

        // Unlike the count1 branch, this one clears isCustom.
        if (id == R.id.filter_stoke_count_2) {
            resetAllCountCondition();
            isCustom = false;
            countCondition = "10";
            count2.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            count2.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            return;
        }

        if (id == R.id.filter_stoke_count_3) {
            showKeyBoardDialog();
        }

        // Each factor option clears the group, stores its code and tag pair and highlights itself.
        if (id == R.id.filter_stoke_market_value) {
            resetAllFactorCondition();
            factorCondition = "10000347";
            factorConditionTag = "zsz";
            marketValue.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            marketValue.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            return;
        }

        if (id == R.id.filter_stoke_new_price) {
            resetAllFactorCondition();
            factorCondition = "10000647";
            factorConditionTag = "lastprice";
            newPrice.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            newPrice.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            return;
        }
        if (id == R.id.filter_stoke_score) {
            resetAllFactorCondition();
            factorCondition = "10000643";
            factorConditionTag = "score";
            score.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            score.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            return;
        }
        if (id == R.id.filter_stoke_turnover_rate) {
            resetAllFactorCondition();
            factorCondition = "10000340";
            factorConditionTag = "hsl";
            turnoverRate.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            turnoverRate.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            return;
        }

        if (id == R.id.filter_stoke_rise_fall) {
            resetAllFactorCondition();
            factorCondition = "10000637";
            factorConditionTag = "increase";
            riseFall.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            riseFall.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            return;
        }

        // The two order options swap the chosen and unchosen icons and the text colors between
        // them and set orderCondition.
        if (id == R.id.filter_stoke_orderBy_big) {
            setTextDrawable(orderBig, R.mipmap.ic_filter_setting_chose);
            setTextDrawable(orderSmall, R.mipmap.ic_filter_setting_unchose);
            orderBig.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            orderSmall.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
            orderCondition = "desc";
            return;
        }

        if (id == R.id.filter_stoke_orderBy_small) {
            setTextDrawable(orderSmall, R.mipmap.ic_filter_setting_chose);
            setTextDrawable(orderBig, R.mipmap.ic_filter_setting_unchose);
            orderSmall.setTextColor(mContext.getResources().getColor(R.color.color_B10000_100));
            orderBig.setTextColor(mContext.getResources().getColor(R.color.color_212121_100));
            orderCondition = "asc";
            return;
        }
    }

    /**
     * Receives the JSON produced when confirm is pressed.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(String condition);
    }

    /**
     * Must be set before confirm for the choices to be delivered.
     */
    public void setListener(OnConfirmClickListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog.show();
    }
}
