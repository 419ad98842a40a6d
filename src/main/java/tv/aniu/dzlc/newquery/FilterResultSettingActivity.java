/*
 * Each group of options holds one selection as a string field and as highlighted views. Count
 * offers 3, 5, 10 or a custom number; factor offers five codes, each paired with a tag; direction
 * offers desc or asc. Every option click first resets its group's views and value, then marks the
 * chosen view and sets the value. onResume restores an incoming selection by replaying those same
 * clicks. The custom count is typed through a NumberKeyBoardDialog rather than the system
 * keyboard. Closing that dialog decides whether the custom text or the default count of 3 is
 * selected.
 */
package tv.aniu.dzlc.newquery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.pop.NumberKeyBoardDialog;

/**
 * Lets the user pick a result count, a sort factor and a direction. Confirm returns them as JSON
 * in the "optim" extra, and an incoming "optim" extra is restored on the first resume.
 */
public class FilterResultSettingActivity extends BaseActivity {

    private TextView count1;
    private TextView count2;
    private TextView count3;
    private EditText countCustom;
    private TextView marketValue;
    private TextView newPrice;
    private TextView score;
    private TextView turnoverRate;
    private TextView riseFall;
    private TextView orderBig;
    private TextView orderSmall;
    /**
     * True while the count comes from the custom field. When the dialog closes with an empty
     * field, this flag decides whether to fall back to 3.
     */
    private boolean isCustom = false;
    private boolean optimRestored = false;
    /**
     * Defaults used when no "optim" extra arrives: count 3, the first factor code with tag "zsz",
     * and "desc". They match the buttons the reset and restore logic treats as the defaults.
     */
    private String countCondition = "3";
    private String factorCondition = "10000347";
    private String factorConditionTag = "zsz";
    private String orderCondition = "desc";

    private NumberKeyBoardDialog keyBoardDialog;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_fliter_result_setting;
    }

    @Override
    protected void initView() {
        setTitleText("筛选");

        count1 = findViewById(R.id.filter_stoke_count_1);
        count1.setOnClickListener(this);
        count2 = findViewById(R.id.filter_stoke_count_2);
        count2.setOnClickListener(this);
        count3 = findViewById(R.id.filter_stoke_count_3);
        count3.setOnClickListener(this);
        countCustom = findViewById(R.id.filter_stoke_count_4);
        // Blocks the soft keyboard so that digits can be entered only through the number dialog.
        countCustom.setShowSoftInputOnFocus(false);
        countCustom.setOnClickListener(this);

        // Gaining focus opens the dialog, just as a click does. showKeyBoardDialog's isShowing
        // check stops a second show when both happen.
        countCustom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showKeyBoardDialog();
                }
            }
        });

        marketValue = findViewById(R.id.filter_stoke_market_value);
        marketValue.setOnClickListener(this);
        newPrice = findViewById(R.id.filter_stoke_new_price);
        newPrice.setOnClickListener(this);
        score = findViewById(R.id.filter_stoke_score);
        score.setOnClickListener(this);
        turnoverRate = findViewById(R.id.filter_stoke_turnover_rate);
        turnoverRate.setOnClickListener(this);
        riseFall = findViewById(R.id.filter_stoke_rise_fall);
        riseFall.setOnClickListener(this);

        orderBig = findViewById(R.id.filter_stoke_orderBy_big);
        orderBig.setOnClickListener(this);
        orderSmall = findViewById(R.id.filter_stoke_orderBy_small);
        orderSmall.setOnClickListener(this);

        findViewById(R.id.filter_stoke_cancel).setOnClickListener(this);
        findViewById(R.id.filter_stoke_confirm).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int i = view.getId();
        if (i == R.id.filter_stoke_cancel) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (i == R.id.filter_stoke_confirm) {
            // The result reuses the launching intent, so any extras the caller sent come back
            // along with the new "optim" extra.
            Intent intent = getIntent();

            HashMap<String, String> optim = new HashMap<>();
            optim.put("optimByOrder", "true");
            // One count is written to both the max and min pool sizes. onResume reads back only
            // minPoolSize.
            optim.put("maxPoolSize", countCondition);
            optim.put("minPoolSize", countCondition);
            optim.put("orderField", factorCondition);
            optim.put("orderFieldTag", factorConditionTag);
            optim.put("orderType", orderCondition);

            String optimStr = GsonUtils.toJson(optim);
            String log = "VVVVVVVV-->" + optimStr;
            intent.putExtra("optim", optimStr);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (i == R.id.filter_stoke_count_1) {
            // The reset blanks countCondition and greys all four count views. The following lines
            // then set the chosen value and highlight it.
            resetAllCountCondition();
            countCondition = "3";
            count1.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            count1.setTextColor(getResources().getColor(R.color.color_B10000_100));
        } else if (i == R.id.filter_stoke_count_2) {
            resetAllCountCondition();
            isCustom = false;
            countCondition = "5";
            count2.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            count2.setTextColor(getResources().getColor(R.color.color_B10000_100));
        } else if (i == R.id.filter_stoke_count_3) {
            resetAllCountCondition();
            isCustom = false;
            countCondition = "10";
            count3.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            count3.setTextColor(getResources().getColor(R.color.color_B10000_100));
        }else if (i == R.id.filter_stoke_count_4) {
            // Tapping the custom field only opens the dialog. The count changes when the dialog is
            // dismissed.
            showKeyBoardDialog();
        }else if (i == R.id.filter_stoke_market_value) {
            // Each factor button sets a numeric code and its tag together. The two must stay
            // paired, because onResume matches only the code and relies on this click to restore
            // the tag.
            resetAllFactorCondition();
            factorCondition = "10000347";
            factorConditionTag = "zsz";
            marketValue.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            marketValue.setTextColor(getResources().getColor(R.color.color_B10000_100));
        } else if (i == R.id.filter_stoke_new_price) {
            resetAllFactorCondition();
            factorCondition = "10000647";
            factorConditionTag = "lastprice";
            newPrice.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            newPrice.setTextColor(getResources().getColor(R.color.color_B10000_100));
        } else if (i == R.id.filter_stoke_score) {
            resetAllFactorCondition();
            factorCondition = "10000643";
            factorConditionTag = "score";
            score.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            score.setTextColor(getResources().getColor(R.color.color_B10000_100));
        } else if (i == R.id.filter_stoke_turnover_rate) {
            resetAllFactorCondition();
            factorCondition = "10000340";
            factorConditionTag = "hsl";
            turnoverRate.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            turnoverRate.setTextColor(getResources().getColor(R.color.color_B10000_100));
        } else if (i == R.id.filter_stoke_rise_fall) {
            resetAllFactorCondition();
            factorCondition = "10000637";
            factorConditionTag = "increase";
            riseFall.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            riseFall.setTextColor(getResources().getColor(R.color.color_B10000_100));
        } else if (i == R.id.filter_stoke_orderBy_big) {
            // The direction buttons set only the background, since resetAllOrderCondition already
            // restored the text colours.
            resetAllOrderCondition();
            orderBig.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            orderCondition = "desc";
        } else if (i == R.id.filter_stoke_orderBy_small) {
            resetAllOrderCondition();
            orderSmall.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
            orderCondition = "asc";
        }
    }

    /**
     * Greys every count view, custom field included, and blanks countCondition. Every path that
     * selects a count calls this first, then sets a new value.
     */
    private void resetAllCountCondition() {
        count1.setBackgroundResource(R.drawable.bg_eee_2);
        count1.setTextColor(getResources().getColor(R.color.color_212121_100));
        count2.setBackgroundResource(R.drawable.bg_eee_2);
        count2.setTextColor(getResources().getColor(R.color.color_212121_100));
        count3.setBackgroundResource(R.drawable.bg_eee_2);
        count3.setTextColor(getResources().getColor(R.color.color_212121_100));

        countCustom.setBackgroundResource(R.drawable.bg_eee_2);
        countCustom.setTextColor(getResources().getColor(R.color.color_212121_100));
        countCondition = "";
    }

    /**
     * Both factorCondition and factorConditionTag are blanked here, so each factor branch must set
     * both again.
     */
    private void resetAllFactorCondition() {
        marketValue.setBackgroundResource(R.drawable.bg_eee_2);
        newPrice.setBackgroundResource(R.drawable.bg_eee_2);
        score.setBackgroundResource(R.drawable.bg_eee_2);
        turnoverRate.setBackgroundResource(R.drawable.bg_eee_2);
        riseFall.setBackgroundResource(R.drawable.bg_eee_2);

        marketValue.setTextColor(getResources().getColor(R.color.color_212121_100));
        newPrice.setTextColor(getResources().getColor(R.color.color_212121_100));
        score.setTextColor(getResources().getColor(R.color.color_212121_100));
        turnoverRate.setTextColor(getResources().getColor(R.color.color_212121_100));
        riseFall.setTextColor(getResources().getColor(R.color.color_212121_100));
        factorCondition = "";
        factorConditionTag = "";
    }

    private void resetAllOrderCondition() {
        orderBig.setBackgroundResource(R.drawable.bg_eee_2);
        orderSmall.setBackgroundResource(R.drawable.bg_eee_2);
        orderBig.setTextColor(getResources().getColor(R.color.color_212121_100));
        orderSmall.setTextColor(getResources().getColor(R.color.color_212121_100));
        orderCondition = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume restores the incoming extra, so choices made before the activity
        // went to the background are kept.
        if (optimRestored) {
            return;
        }
        optimRestored = true;
        String optimStr = getIntent().getStringExtra("optim");
        if (TextUtils.isEmpty(optimStr)) {
            return;
        }
        // Gson parses the JSON into a raw HashMap. The casts assume every value is a string, which
        // holds for the map that confirm builds.
        HashMap optim = GsonUtils.getObject(optimStr, HashMap.class);
        countCondition = (String) optim.get("minPoolSize");

        factorCondition = (String) optim.get("orderField");
        factorConditionTag = (String) optim.get("orderFieldTag");
        orderCondition = (String) optim.get("orderType");

        // Known counts are restored by clicking their button, which redoes the highlighting and
        // sets countCondition again.
        switch (countCondition) {
            case "3":
                onClick(count1);
                break;
            case "5":
                onClick(count2);
                break;
            case "10":
                onClick(count3);
                break;
            // Any other value is treated as a custom count. Count1 is greyed because it may still
            // carry its default highlight from the layout, and the value is shown in the
            // highlighted custom field.
            default:
                //否则为自定义数量
                isCustom = true;
                count1.setBackgroundResource(R.drawable.bg_eee_2);
                count1.setTextColor(getResources().getColor(R.color.color_212121_100));

                countCustom.setText(countCondition);
                countCustom.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
                countCustom.setTextColor(getResources().getColor(R.color.color_B10000_100));
                break;
        }

        // An unknown code matches no case, so it leaves the parsed code and tag in the fields with
        // no button highlighted.
        switch (factorCondition) {
            case "10000347":
                onClick(marketValue);
                break;
            case "10000647":
                onClick(newPrice);
                break;
            case "10000643":
                onClick(score);
                break;
            case "10000340":
                onClick(turnoverRate);
                break;
            case "10000637":
                onClick(riseFall);
                break;
        }

        // Any direction other than "desc" is restored as ascending.
        if (orderCondition.equals("desc")) {
            onClick(orderBig);
        } else {
            onClick(orderSmall);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showKeyBoardDialog() {
        // The dialog and its listeners are created once and reused on later taps.
        if (keyBoardDialog == null) {
            keyBoardDialog = new NumberKeyBoardDialog(activity);
            keyBoardDialog.setListener(mark -> applyCountKey(mark));

            // On close, the field loses focus so that the next tap fires the focus listener again.
            // A non-empty field becomes the selected count, for example "25" sets countCondition
            // to "25" and highlights the field.
            keyBoardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    countCustom.clearFocus();
                    String customCount = countCustom.getText().toString();
                    if (!TextUtils.isEmpty(customCount)) {
                        isCustom = true;
                        resetAllCountCondition();
                        countCondition = customCount;
                        countCustom.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
                        countCustom.setTextColor(getResources().getColor(R.color.color_B10000_100));
                    } else {
                        // With an empty field, nothing changes unless the custom value was
                        // selected. In that case the selection falls back to 3 with count1
                        // highlighted.
                        if (!isCustom) {
                            return;
                        }
                        isCustom = false;
                        countCondition = "3";
                        count1.setBackgroundResource(R.drawable.bg_f7f1f1_red_2);
                        count1.setTextColor(getResources().getColor(R.color.color_B10000_100));
                        countCustom.setBackgroundResource(R.drawable.bg_eee_2);
                        countCustom.setTextColor(getResources().getColor(R.color.color_212121_100));
                    }
                }
            });
        }
        // The isShowing check prevents a second show when the focus and click handlers both fire.
        if (keyBoardDialog.isShowing()) {
            return;
        }
        keyBoardDialog.show();
    }

    // -2 deletes the selection or the character before the cursor, any other value inserts the digit
    private void applyCountKey(int mark) {
        if (mark == -2) {
            if (TextUtils.isEmpty(countCustom.getText().toString())) {
                return;
            }
        }
        // With no selection, -2 deletes the character before the cursor; with a selection, it
        // deletes the selected range. For example, "123" with the cursor at 3 becomes "12", and
        // selecting 1..3 leaves "1". Clamping start keeps a cursor at 0 from going negative.
        int start = countCustom.getSelectionStart();
        int end = countCustom.getSelectionEnd();
        if (mark == -2) {
            if (start == end) {
                start = start - 1;
            }
            if (start <= 0) {
                start = 0;
            }
            countCustom.getText().delete(start, end);
        } else {
            // The digit is inserted at the end of the selection without replacing the selected
            // text. For example, 7 typed with the cursor at 1 in "12" gives "172".
            countCustom.getText().insert(end, String.valueOf(mark));
        }
    }
}
