/*
 * Shows the result of claiming a welfare item: fixed "view now" and "view later" button labels,
 * the item's picture, its introduction and, when stock is limited, its inventory message. The data
 * bean comes in through a constructor and is read once in initView. With no bean, only the labels
 * and visibility are set. isShow hides the inventory line by default, but a limited item shows it
 * anyway.
 */
package tv.aniu.dzlc.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;

import tv.aniu.dzlc.bean.WelfareSuccessBean;
import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.base.BaseDialog;

public class WelfareSuccessDialog extends BaseDialog {

    ImageView imageView;
    TextView tvNum;
    TextView cancel_tv;
    TextView confirm_tv;
    TextView tvName;
    private String title;
    /**
     * When false the inventory line starts hidden; defaults to true.
     */
    boolean isShow = true;

    WelfareSuccessBean.DataBean response;

    public WelfareSuccessDialog(Context context) {
        super(context);
    }

    public WelfareSuccessDialog(Context context, WelfareSuccessBean.DataBean response) {
        super(context);
        this.response = response;
    }

    public WelfareSuccessDialog(Context context, WelfareSuccessBean.DataBean response, boolean isShow) {
        super(context);
        this.response = response;
        this.isShow = isShow;
    }

    @Override
    protected int getContentId() {
        return R.layout.dialog_welfare_success;
    }



    @Override
    protected void initView() {
        super.initView();
        imageView = findViewById(R.id.iv);
        cancel_tv = findViewById(R.id.cancel_tv);
        tvNum = findViewById(R.id.tvNum);
        tvName = findViewById(R.id.tvName);
        confirm_tv = findViewById(R.id.confirm_tv);
        confirm_tv.setText("前往查看");
        cancel_tv.setText("稍后查看");

        if (!isShow) {
            tvNum.setVisibility(View.GONE);
        }

        // Without a response there is nothing more to fill in, so the layout's defaults stay.
        if (response == null) {
            return;
        }
        // limitType 1 forces the inventory line visible, overriding isShow being false.
        if (response.getLimitType() == 1) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText(response.getInventoryMsg());
        }

        // An empty introduction leaves the layout's own text in place.
        if (!TextUtils.isEmpty(response.getIntroduction())) {
            tvName.setText("" + response.getIntroduction());
        }

        // The thumbnail field holds a JSON array of objects, and only the first object's url is
        // loaded. Invalid JSON or an empty array raises JSONException, which is logged and leaves
        // the image unset.
        try {
            JSONArray array = new JSONArray(response.getThumbnailUrl());
            String url = (String) array.getJSONObject(0).get("url");
            Glide.with(getContext()).load(url).into(imageView);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
