/*
 * Draws one step of a signing process and is configured only through ProcessItemBuilder. The
 * builder collects flags and texts, and build passes itself to the constructor. The constructor
 * copies the values and calls intiView once to inflate item_sign_process into this layout and
 * style it. status marks a completed step, end marks the last step, question keeps the title's
 * drawable, and showButton shows the option text. The change methods restyle the view afterwards,
 * and setListener attaches a click handler to the option text.
 */
package tv.aniu.dzlc.step.contract;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class ProcessItem extends ConstraintLayout {

    /**
     * True for a completed step: a complete marker replaces the waiting point, and the title and
     * option get the completed colours.
     */
    private boolean status;
    private boolean end;
    private boolean question;

    private boolean showButton;

    private String title;

    private String content;

    private String option;
    private TextView tvProcessName;
    private TextView tvProcessContent;
    private TextView tvProcessOption;

    private Context mContext;

    /**
     * Does no inflation; the views and mContext are set only by the builder constructor.
     */
    public ProcessItem(Context context) {
        super(context);
    }

    public ProcessItem(Context mContext, ProcessItemBuilder builder) {
        super(mContext);
        // Stored before intiView, because inflation and every colour or drawable lookup use
        // mContext.
        this.mContext = mContext;
        end = builder.end;
        question = builder.question;
        status = builder.status;
        showButton = builder.showButton;
        title = builder.title;
        content = builder.content;
        option = builder.option;
        intiView();
    }

    private void addCompletePoint() {
        // DisplayUtil.dip2px turns 16dp into pixels for a square marker that is added as an extra
        // child of this layout.
        TextView points = new TextView(mContext);
        int size = DisplayUtil.dip2px(16.0);
        LayoutParams layoutParams = new LayoutParams(size, size);
        points.setLayoutParams(layoutParams);
        points.setBackground(ContextCompat.getDrawable(mContext, R.drawable.img_complete_step));
        addView(points);
    }

    private void intiView() {
        // Inflates with this as the root, so the views attach to ProcessItem and the returned view
        // is this layout itself.
        View view = View.inflate(mContext, R.layout.item_sign_process, this);
        TextView tvPoint = view.findViewById(R.id.tv_wait_point);
        tvProcessName = view.findViewById(R.id.tv_process_name);
        tvProcessContent = view.findViewById(R.id.tv_process_content);
        tvProcessOption = view.findViewById(R.id.tv_process_option);

        // A null or empty text keeps whatever the layout file puts in that view.
        if (!TextUtils.isEmpty(title)) {
            tvProcessName.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tvProcessContent.setText(content);
        }
        if (!TextUtils.isEmpty(option)) {
            tvProcessOption.setText(option);
        }

        // showButton sets the option's visibility first; a later end flag can still hide it.
        if (showButton) {
            tvProcessOption.setVisibility(View.VISIBLE);
        } else {
            tvProcessOption.setVisibility(View.GONE);
        }
        // Unless the step is marked as a question, the title's compound drawables are removed.
        if (!question) {
            tvProcessName.setCompoundDrawables(null, null, null, null);
        }
        // The last step hides its content and option and drops the background of layout_stroke.
        if (end) {
            tvProcessContent.setVisibility(View.GONE);
            tvProcessOption.setVisibility(View.GONE);
            view.findViewById(R.id.layout_stroke).setBackground(null);
        }
        // Completed steps swap the waiting point for the complete marker, use a grey title and a
        // red-stroke option; pending steps show the point, a black title and a filled red option.
        if (status) {
            addCompletePoint();
            tvPoint.setVisibility(View.GONE);
            tvProcessName.setTextColor(ContextCompat.getColor(mContext, R.color.color_9B9EA9_100));
            tvProcessOption.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_red_stroke));
        } else {
            tvPoint.setVisibility(View.VISIBLE);
            tvProcessName.setTextColor(ContextCompat.getColor(mContext, R.color.color_000000_100));
            tvProcessOption.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_red_primary_radius20));
        }
    }

    public void changeContentRed() {
        tvProcessContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_931111_100));
    }

    public void changeOptionGray() {
        // Replaces whichever option background intiView chose from status, and greys its text as
        // well.
        tvProcessOption.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_gray_e2_radius_20));
        tvProcessOption.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999_100));
    }

    public void changeTitleBlack() {
        tvProcessName.setTextColor(ContextCompat.getColor(mContext, R.color.color_000000_100));
    }

    /**
     * Only the option text gets clicks; it is visible only with showButton true and end not set.
     */
    public void setListener(OnClickListener listener) {
        tvProcessOption.setOnClickListener(listener);
    }

    /**
     * Fields start as false or null; markEnd and markQuestion can only turn their flags on.
     */
    static class ProcessItemBuilder {

        private Context context;
        private boolean status;
        private boolean end;
        private boolean question;
        private boolean showButton;
        private String title;
        private String content;
        private String option;

        ProcessItemBuilder(Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new view from the builder's current values, so one builder can produce
         * several items.
         */
        ProcessItem build() {
            return new ProcessItem(context, this);
        }

        ProcessItemBuilder markEnd() {
            this.end = true;
            return this;
        }

        ProcessItemBuilder markQuestion() {
            this.question = true;
            return this;
        }

        ProcessItemBuilder setShowButton(boolean showButton) {
            this.showButton = showButton;
            return this;
        }

        ProcessItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        ProcessItemBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        ProcessItemBuilder setOption(String option) {
            this.option = option;
            return this;
        }

        ProcessItemBuilder setStatus(boolean status) {
            this.status = status;
            return this;
        }
    }
}
