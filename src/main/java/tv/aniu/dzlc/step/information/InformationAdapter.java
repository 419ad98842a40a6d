/*
 * Binds a list of CustomerForm entries to a RecyclerView form with three row kinds: free-text
 * input rows, choice rows (single-select checkboxes, wrapped option chips or a city-picker address
 * field) and a closing row with the agreement checkbox and the submit button. Typed text is not
 * written to the beans as it changes. One shared TextWatcher stores it in etTextAry under the
 * position that last gained focus, and only onSubmitClicked copies it into mData. Choice rows
 * write the picked title straight into the bean and rebuild their own views. The setters only
 * change fields, so their values reach rows bound after the call.
 */
package tv.aniu.dzlc.step.information;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CustomerForm;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.bean.Area;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.weidgt.CityPickerDialog;

public class InformationAdapter extends BaseRecyclerAdapter<CustomerForm> {

    /**
     * INPUT 输入框
     * OTHER 复选框/选项/地址
     * COMMIT 确认按钮/复选框
     */
    private static final int INPUT = 0;
    private static final int OTHER = 1;
    private static final int COMMIT = 2;

    /**
     * Only TYPE_INPUT decides the view type; the other three choose which builder fills an OTHER
     * row, and an OTHER row with any other type string gets no content built.
     */
    private static final String TYPE_INPUT = "input";
    private static final String TYPE_CHECKBOX = "checkbox";
    private static final String TYPE_OPTION = "option";
    private static final String TYPE_ADDRESS = "address";

    /**
     * Kept across rebinds so the closing row restores its checked state, and passed unchanged to
     * SubmitCallback.
     */
    private boolean checkbox;//已阅读，确保为本人申请，并同意
    /**
     * Once setShowHint is called, required rows with an empty bean value get the red hint and red
     * underline; no method clears it again.
     */
    private boolean showHint;

    private SubmitCallback submitInformation;

    /**
     * These start as empty Areas so showCityPicker and onSubmitClicked can read ids and names
     * before any pick; only onCityPicked replaces them, all three together.
     */
    private Area provice = new Area();
    private Area city = new Area();
    private Area district = new Area();

    /**
     * Adapter position of the input row that last gained focus, -1 before any; the shared
     * TextWatcher writes under this key and onViewAttachedToWindow uses it to restore focus.
     */
    private int editFocus = -1;
    /**
     * Typed text keyed by adapter position, holding edits not yet copied into the beans;
     * setUserName and setIDNum seed keys 0 and 1, so those rows are expected at positions 0 and 1.
     */
    private SparseArray<String> etTextAry = new SparseArray<>();

    private InputMethodManager inputMethodManager;


    private int colorRed;
    private int colorGray;
    private int colorBlack666;
    private int colorBrown;
    private int colorBlack;

    /**
     * setProhibitEdit clears this to make the form read-only; every builder passes it to
     * setEnabled, and the closing row also hides its checkbox, title layout and line.
     */
    private boolean edit = true;
    private String phoneNumber = "";
    private String IDNum = "";
    private String username = "";

    InformationAdapter(Context context, List<CustomerForm> mData) {
        super(context, mData);

        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        colorRed = ContextCompat.getColor(mContext, R.color.color_FF0000_100);
        colorGray = ContextCompat.getColor(mContext, R.color.color_D8D8D8_100);
        colorBlack666 = ContextCompat.getColor(mContext, R.color.color_666666_100);
        colorBrown = ContextCompat.getColor(mContext, R.color.color_8B6B4C_100);
        colorBlack = ContextCompat.getColor(mContext, R.color.color_000000_100);
    }

    void setIDNum(String IDNum) {
        this.IDNum = IDNum;
        etTextAry.put(1, IDNum);
    }

    void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    void setProhibitEdit() {
        edit = false;
    }

    void setShowHint() {
        showHint = true;
    }

    void setSubmitInformation(SubmitCallback submitInformation) {
        this.submitInformation = submitInformation;
    }

    void setUserName(String userName) {
        username = userName;
        etTextAry.put(0, username);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == COMMIT) {
            return R.layout.item_information_commit;
        } else if (viewType == OTHER) {
            return R.layout.item_information_other;
        } else {
            return R.layout.item_information_edit;
        }
    }

    /**
     * Example: a type of null or "" gives COMMIT, "input" gives INPUT, and "option" or any unknown
     * string gives OTHER.
     */
    @Override
    public int getItemViewType(int position) {
        CustomerForm bean = mData.get(position);
        String type = bean.getType();
        if (TextUtils.isEmpty(type)) {
            return COMMIT;
        } else if (!TextUtils.equals(type, TYPE_INPUT)) {
            return OTHER;
        }

        return INPUT;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, CustomerForm itemBean) {
        // The same id is the submit button in the COMMIT layout and the field label in the other
        // two layouts.
        TextView information_title = (TextView) holder.getView(R.id.tv_information_title);
        if (viewType == COMMIT) {
            // Without a callback neither the button nor the checkbox gets a listener, so the
            // closing row only displays state.
            if (submitInformation != null) {
                information_title.setEnabled(edit);

                if (!edit) {
                    information_title.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_gray_b9_radius_20));
                    holder.getView(R.id.ll_title_layout).setVisibility(View.GONE);
                    holder.getView(R.id.view_line).setVisibility(View.GONE);
                }

                information_title.setOnClickListener(this::onSubmitClicked);
            }

            CheckBox cbGuarantee = (CheckBox) holder.getView(R.id.cb_guarantee);
            cbGuarantee.setEnabled(edit);

            if (!edit) {
                cbGuarantee.setVisibility(View.GONE);
            }

            cbGuarantee.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_checkbox_ensure));
            cbGuarantee.setChecked(checkbox);
            if (submitInformation != null) {
                cbGuarantee.setOnCheckedChangeListener(this::onGuaranteeChanged);
            }

        } else {
            TextView tv_null_hint = (TextView) holder.getView(R.id.tv_null_hint);

            String content_title = itemBean.getTitle();
            boolean required = itemBean.getRequired() == 1;
            if (required) {
                // Example: title "Name" becomes "* Name", and the span covers index 0 only, so
                // just the asterisk turns red.
                SpannableStringBuilder builder = new SpannableStringBuilder("* " + content_title);
                builder.setSpan(new ForegroundColorSpan(colorRed), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                information_title.setText(builder);
            } else {
                information_title.setText(content_title);
            }

            // The hint shows only when all three hold: the bean value is empty, required is 1, and
            // setShowHint was called.
            boolean showNullHint = TextUtils.isEmpty(itemBean.getValue()) && required && showHint;
            tv_null_hint.setVisibility(showNullHint ? View.VISIBLE : View.GONE);

            if (viewType == INPUT) {
                EditText popupEditText = (EditText) holder.getView(R.id.tv_content);
                popupEditText.setEnabled(edit);
                // Text typed this session wins over the bean value; an empty stored entry falls
                // back to the bean value.
                String value = etTextAry.get(position);
                if (!TextUtils.isEmpty(value)) {
                    popupEditText.setText(value);
                } else {
                    popupEditText.setText(TextUtils.isEmpty(itemBean.getValue()) ? "" : itemBean.getValue());
                }

                Drawable redEditText = ContextCompat.getDrawable(mContext, R.drawable.bg_red_underline);
                Drawable greyEditText = ContextCompat.getDrawable(mContext, R.drawable.bg_gray_underline);

                popupEditText.setBackground(showNullHint ? redEditText : greyEditText);
                // The phone row always shows phoneNumber from setPhoneNumber and is locked without
                // a hint, whatever the bean value.
                if (TextUtils.equals(itemBean.getKey(), "phone")) {
                    popupEditText.setText(phoneNumber);
                    popupEditText.setEnabled(false);
                    popupEditText.setBackground(greyEditText);
                    tv_null_hint.setVisibility(View.GONE);
                }
                if (TextUtils.equals(itemBean.getKey(), "IDNum")) {
                    // IDNum and username rows stay editable only while empty, so a value seeded by
                    // setIDNum or setUserName, or already in the bean, locks the field.
                    popupEditText.setEnabled(TextUtils.isEmpty(popupEditText.getText().toString()));
                    popupEditText.setBackground(greyEditText);
                    tv_null_hint.setVisibility(View.GONE);
                }
                if (TextUtils.equals(itemBean.getKey(), "username")) {
                    popupEditText.setEnabled(TextUtils.isEmpty(popupEditText.getText().toString()));
                    popupEditText.setBackground(greyEditText);
                    tv_null_hint.setVisibility(View.GONE);
                }

            } else if (viewType == OTHER) {
                View line = holder.getView(R.id.line);
                LinearLayout listView = (LinearLayout) holder.getView(R.id.tv_orther_content);
                line.setBackgroundColor(showNullHint ? colorRed : colorGray);

                String otherType = itemBean.getType();
                if (TextUtils.equals(otherType, TYPE_CHECKBOX)) {
                    List<String> options = itemBean.getOptions();
                    // With null or empty options, addCheckbox is not called.
                    if (options == null || options.size() == 0) return;
                    addCheckbox(listView, itemBean);

                } else if (TextUtils.equals(otherType, TYPE_OPTION)) {
                    addFlexboxLayout(listView, itemBean);

                } else if (TextUtils.equals(otherType, TYPE_ADDRESS)) {

                    addAddressTextView(listView, itemBean);

                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // The focus listener is set here rather than in convert so it captures this bind's
        // position and bean; each rebind replaces it.
        if (holder.getItemViewType() == INPUT) {
            CustomerForm itemBean = mData.get(position);
            EditText popupEditText = (EditText) holder.getView(R.id.tv_content);
            popupEditText.setOnFocusChangeListener((v, hasFocus)
                    -> onEditFocusChanged(popupEditText, position, itemBean, v, hasFocus));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder.getItemViewType() != INPUT) return;
        EditText popupEditText = (EditText) holder.getView(R.id.tv_content);
        if (popupEditText.getVisibility() == View.VISIBLE) {
            // The watcher is added on attach and removed on detach, so an EditText carries it only
            // while on screen.
            popupEditText.addTextChangedListener(textWatcher);
            // When the focused row scrolls back into view, focus returns to it with the cursor
            // after the last character.
            if (editFocus == holder.getAdapterPosition()) {
                popupEditText.requestFocus();
                popupEditText.setSelection(popupEditText.getText().length());
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder.getItemViewType() != INPUT) return;
        EditText popupEditText = (EditText) holder.getView(R.id.tv_content);
        popupEditText.removeTextChangedListener(textWatcher);
        popupEditText.clearFocus();
        // The keyboard is hidden only if the row leaving the screen is the one that had focus.
        if (editFocus == holder.getAdapterPosition()) {
            inputMethodManager.hideSoftInputFromWindow(popupEditText.getWindowToken(), 0);
        }
    }

    /**
     * Builds a single non-focusable TextView showing the stored address, with an arrow drawable on
     * the right; tapping it opens the city picker. Old views are removed first because rows are
     * recycled.
     */
    private void addAddressTextView (LinearLayout layout, CustomerForm itemBean) {
        layout.removeAllViews();

        TextView tv_address = new TextView(mContext);
        tv_address.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv_address.setTextColor(colorBlack);
        tv_address.setTextSize(15);
        tv_address.setEnabled(edit);
        tv_address.setText(TextUtils.isEmpty(itemBean.getValue()) ? "" : itemBean.getValue());
        tv_address.setVisibility(View.VISIBLE);

        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_enter);
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable's own minimum
            // size is used.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_address.setCompoundDrawables(null, null,drawable, null);
        }

        tv_address.setFocusable(false);
        tv_address.setOnClickListener(view -> showCityPicker(itemBean, view));

        layout.addView(tv_address);
    }

    /**
     * Builds one CheckBox per option and checks each one whose text equals the bean value, giving
     * single-select behaviour when titles are distinct.
     */
    private void addCheckbox(LinearLayout layout, CustomerForm bean) {
        layout.removeAllViews();

        int paddingLeft = DisplayUtil.dip2px(9);
        int paddingTop = DisplayUtil.dip2px(7);

        // A single LayoutParams instance is shared by every box, giving each a 7dp top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, paddingTop, 0, 0);

        for (String title : bean.getOptions()) {
            CheckBox cb = new CheckBox(mContext);
            cb.setLayoutParams(params);
            cb.setEnabled(edit);

            cb.setPadding(paddingLeft, 0, 0, 0);
            cb.setButtonDrawable(ContextCompat.getDrawable(mContext, R.drawable.selector_checkbox_ensure));
            cb.setTextColor(colorBlack666);
            cb.setText(title);

            boolean isChecked = TextUtils.equals(bean.getValue(), cb.getText().toString());
            cb.setChecked(isChecked);

            cb.setOnClickListener(view -> onCheckboxClicked(cb, bean, title, layout, view));

            layout.addView(cb);
        }
    }

    /**
     * Lays out one tappable TextView chip per option inside a wrapping FlexboxLayout, each at
     * least 60dp wide and 25dp high with 12dp right and bottom margins.
     */
    private void addFlexboxLayout(LinearLayout layout, CustomerForm bean) {
        layout.removeAllViews();

        FlexboxLayout flexboxLayout = new FlexboxLayout(mContext);

        int padding = DisplayUtil.dip2px(4);
        int margin = DisplayUtil.dip2px(12);
        int height = DisplayUtil.dip2px(25);
        int minWidth = DisplayUtil.dip2px(60);

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
        params.setMargins(0, 0, margin, margin);
        params.setMinWidth(minWidth);

        for (String title : bean.getOptions()) {
            TextView tv = new TextView(mContext);
            tv.setText(title);
            tv.setEnabled(edit);

            tv.setPadding(padding, 0, padding, 0);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            // The chip equal to the bean value gets the brown outline and text, and every other
            // chip gets the grey tag style.
            if (TextUtils.equals(bean.getValue(), title)) {
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_brown_btn_stroke12));
                tv.setTextColor(colorBrown);

            } else {
                tv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_tag_radius12));
                tv.setTextColor(colorBlack666);
            }

            tv.setOnClickListener(view -> onOptionClicked(bean, title, layout, view));

            flexboxLayout.addView(tv, params);
        }

        // 自动换行
        flexboxLayout.setFlexWrap(1);

        layout.addView(flexboxLayout);
    }

    /**
     * Example: names A, B and C give "A/B/C"; if any of the three is empty the result is "".
     */
    private String getAddressTv() {
        if (!TextUtils.isEmpty(provice.getName())
                && !TextUtils.isEmpty(city.getName())
                && !TextUtils.isEmpty(district.getName())) {
            return provice.getName() + "/" + city.getName() + "/" + district.getName();
        }

        return "";
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Keys by editFocus rather than by the view that changed, so it relies on the focused
            // row being the one being edited.
            etTextAry.put(editFocus, editable.toString());
        }
    };

    private void showCityPicker(final CustomerForm bean, View view) {
        CityPickerDialog dialog = new CityPickerDialog(mContext);
        dialog.setTitleText(R.string.address);
        // Preselects the last confirmed ids, so reopening starts at the current address.
        dialog.setValue(provice.getId(), city.getId(), district.getId());
        dialog.setPositiveListener(v -> onCityPicked(dialog, bean, v));
        dialog.show();
    }

    private void onCityPicked(CityPickerDialog dialog, CustomerForm bean, View v) {
        Area pickedProvice = dialog.getProvice();
        Area pickedCity = dialog.getCity();
        Area pickedDistrict = dialog.getDistrict();
        // The picked areas and the bean value change only when all three levels were picked;
        // notifyDataSetChanged redraws the address row.
        if (pickedProvice != null && pickedCity != null && pickedDistrict != null) {
            provice = pickedProvice;
            city = pickedCity;
            district = pickedDistrict;
            bean.setValue(getAddressTv());
            notifyDataSetChanged();
        }
    }

    /**
     * Runs after the click has toggled the box. A box that ends checked becomes the value and the
     * row is rebuilt, leaving only boxes equal to it checked. A click that unchecks leaves the
     * bean unchanged.
     */
    private void onCheckboxClicked(CheckBox cb, CustomerForm bean, String title, LinearLayout layout, View view) {
        if (cb.isChecked()) {
            bean.setValue(title);
            addCheckbox(layout, bean);
        }
    }

    /**
     * Any tap selects that chip, including the one already selected, and the row is rebuilt to
     * move the highlight.
     */
    private void onOptionClicked(CustomerForm bean, String title, LinearLayout layout, View view) {
        bean.setValue(title);
        addFlexboxLayout(layout, bean);
    }

    /**
     * isFastDoubleClick drops rapid repeat taps. setValue runs before the callback so the beans
     * carry the typed text by the time clickSubmit is called.
     */
    private void onSubmitClicked(View view) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        setValue();
        submitInformation.clickSubmit(checkbox, provice.getName(), city.getName(), district.getName());
    }

    private void onGuaranteeChanged(CompoundButton buttonView, boolean isChecked) {
        checkbox = isChecked;
    }

    /**
     * position and bean are fixed at bind time. Gaining focus makes this the row the TextWatcher
     * writes to, and losing it recolours the underline with the same rule convert uses.
     */
    private void onEditFocusChanged(EditText ev, int position, CustomerForm bean, View v, boolean hasFocus) {
        if (hasFocus) {
            ev.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_blue_underline));
            editFocus = position;
        } else if (TextUtils.isEmpty(ev.getText()) && bean.getRequired() == 1 && showHint) {
            ev.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_red_underline));
        } else {
            ev.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_gray_underline));
        }
    }

    /**
     * Each key of etTextAry is used directly as an index into mData. Example: key 2 holding "abc"
     * leads to mData.get(2).setValue("abc").
     */
    private void setValue() {
        CustomerForm bean;
        for (int i = 0; i < etTextAry.size(); i++) {
            int key = etTextAry.keyAt(i);
            String value = etTextAry.get(key);
            bean = mData.get(key);
            bean.setValue(value);
        }
    }

    /**
     * Receives the agreement state and the picked province, city and district names when submit is
     * tapped.
     */
    interface SubmitCallback {
        void clickSubmit(boolean checkbox, String province, String city, String district);
    }
}
