package tv.aniu.dzlc.weidgt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.bean.CollegeItemBean;

/**
 * Abstract bottom action sheet for a college item with three clickable rows. Subclasses supply
 * what each row does, and onClick runs the matching action and then cancels the dialog. When the
 * item has no article id, onCreate hides the two article rows and their detail rows and relabels
 * the remaining row with the video teacher's name. setViewLocation pins the full-width window at
 * the bottom of the screen.
 */
public abstract class DialogBottom extends Dialog implements View.OnClickListener {

    private Activity activity;
    TextView tv_detail;
    TextView tvContent;
    private LinearLayout linearLayout,linearLayout1,linearLayout2,detailLayoutOne,detailLayoutTwo;

    CollegeItemBean.DataBean itemsBean;

    public DialogBottom(Activity activity,CollegeItemBean.DataBean itemsBean,int flag) {
        super(activity, R.style.ActionSheetDialogStyle);
        this.activity = activity;
        this.itemsBean = itemsBean;
    }

    //从底部弹出窗口
    private void setViewLocation(){

        // The window y offset is set to the full screen height so the window sits against the
        // bottom edge.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        params.y = height;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Applies the changed parameters to the window.
        onWindowAttributesChanged(params);
    }

    public abstract void LL1Select();
    public abstract void LL2Select();
    public abstract void LLSelect();

    /**
     * Each row runs its subclass action and then cancel, so the dialog closes after any choice;
     * clicks on other views do nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll1) {
            LL1Select();
            cancel();
        } else if (id == R.id.ll2) {
            LL2Select();
            cancel();
        } else if (id == R.id.ll) {
            LLSelect();
            cancel();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_school1);
        linearLayout = findViewById(R.id.ll);
        linearLayout1 = findViewById(R.id.ll1);
        linearLayout2 = findViewById(R.id.ll2);

        detailLayoutOne = findViewById(R.id.l11);
        detailLayoutTwo = findViewById(R.id.l22);


        tv_detail = findViewById(R.id.tv_detail);
        tvContent = findViewById(R.id.tvContent);

        // An empty article id means the item is video-only, so only the row bound to the ll action
        // remains visible.
        if(TextUtils.isEmpty(itemsBean.getIdOfArticle())){
            linearLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            detailLayoutOne.setVisibility(View.GONE);
            detailLayoutTwo.setVisibility(View.GONE);

            tv_detail.setText("不看他");
            // The teacher name is wrapped in parentheses; a null name would show as the text null.
            tvContent.setText("("+itemsBean.getVideoTeacherName()+")");
        }

        linearLayout.setOnClickListener(this);
        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);

        // Positioned after the content view is set, so the window already exists when its
        // attributes are changed.
        setViewLocation();

        //点击空白处 Dialog消失，默认true
        this.setCanceledOnTouchOutside(true);

    }
}
