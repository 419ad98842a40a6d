/*
 * Builds one fund-manager card from a single FundCurrentManagerNewBean. The constructor stores the
 * bean and context, inflates the layout into this LinearLayout, and fills in the avatar, name,
 * tenure, evaluation text, an optional score chart and four bar rows. The chart is driven by the
 * bean's Nlpf list. initView records each entry's lx in nlpfTitle and nlpfHashMap, shows up to
 * three tabs and draws the first entry. onClick reads the same two collections to redraw the chart
 * for the tapped tab and restyle all three tabs. The four bars share the bean's max and min and
 * get their data only after their first layout pass.
 */
package tv.aniu.dzlc.fund.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import tv.aniu.dzlc.bean.FundCurrentManagerNewBean;
import tv.aniu.dzlc.common.util.Tools;
import tv.aniu.dzlc.common.widget.FiveDimensionsView;
import tv.aniu.dzlc.fund.FundManagerDetailActivity;
import tv.aniu.dzlc.fund.FundManagerProgressView;
import tv.aniu.dzlc.fund.R;

public class FundDetailManagerView extends LinearLayout implements View.OnClickListener {

    /**
     * The bean that backs the whole card. initView reads it once, and the layout callbacks and the
     * more-info click read it again later.
     */
    private FundCurrentManagerNewBean mBean;
    /**
     * These views are looked up only when the bean has a non-empty Nlpf list. The tabs get click
     * listeners only in that case, so onClick can rely on them being set.
     */
    private FiveDimensionsView fiveDimensionsView;
    private TextView tv_type1, tv_type2, tv_type3;

    private TextView scoreRank;
    private Context mContext;
    /**
     * Axis labels for the chart, index-aligned with the values array built in initView and onClick
     * (gljy, tcnl, xgnl, qjhb, gmzz in that order). Reordering one without the other mislabels the
     * axes.
     */
    private String[] titles = new String[]{"管理经验", "调仓能力", "选股能力", "期间回报", "规模增长"};
    /**
     * lx values in the bean's list order. Index 0, 1 and 2 map to tv_type1, tv_type2 and tv_type3.
     */
    private ArrayList<String> nlpfTitle = new ArrayList<>();
    /**
     * Maps each lx to its entry. If two entries share an lx, the later one is kept, and both tabs
     * would then show it.
     */
    private HashMap<String,FundCurrentManagerNewBean.Nlpf> nlpfHashMap = new HashMap<>();

    /**
     * mBean and mContext are assigned before initView because initView reads both immediately.
     */
    public FundDetailManagerView(Context context, FundCurrentManagerNewBean bean) {
        super(context);
        this.mBean = bean;
        this.mContext = context;
        initView();
    }

    /**
     * Opens the detail screen keyed by the bean's jjid. The clicked view is not used.
     */
    private void openFundManagerDetail(View v) {
        FundManagerDetailActivity.startFundManagerActivity(mContext, mBean.getJjid());
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.layout_fund_manager, this);
        ImageView header = root.findViewById(R.id.fund_manager_head);
        TextView name = root.findViewById(R.id.fund_manager_name);
        TextView workTime = root.findViewById(R.id.fund_manager_work_time);
        TextView fundTime = root.findViewById(R.id.fund_manager_fund_time);
        TextView fundRepay = root.findViewById(R.id.fund_manager_fund_repay);
        TextView fundEvaluate = root.findViewById(R.id.fund_manager_fund_evaluate);
        // A tx value that starts with "http" is loaded as a URL. Any other value is treated as
        // Base64 image data and decoded to a Bitmap before going to Glide.
        if (mBean.getTx().startsWith("http")) {
            Glide.with(mContext).load(mBean.getTx()).into(header);
        }else {
            Glide.with(mContext).load(base64ToPicture(mBean.getTx())).into(header);
        }
        name.setText(mBean.getJjmc());
        workTime.setText("从业时间：" + mBean.getCynx() + "年");
        // When rzts is 0, the tenure and tenure-return lines are hidden instead of being filled.
        if (mBean.getRzts() != 0) {
            fundTime.setText("任职本基金：" + mBean.getRzts2());
            fundRepay.setText("任职回报：" + mBean.getRzsylStr());
        } else {
            fundTime.setVisibility(GONE);
            fundRepay.setVisibility(GONE);
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // append returns the builder, so the span applies to it. The range 0 to 5 is exactly the
        // five characters of the label, so only the label is bold and the trimmed jj text after it
        // stays normal.
        spannableString.append("能力评价：")
                .setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(mBean.getJj().trim());
        fundEvaluate.setText(spannableString);
        LinearLayout nlpfLayout = root.findViewById(R.id.manager_nlpf_layout);
        // A null or empty Nlpf list hides the whole score section. In that case none of the chart
        // or tab fields are assigned and no tab listener is set.
        if (mBean.getNlpf() == null || mBean.getNlpf().isEmpty()) {
            nlpfLayout.setVisibility(GONE);
        }else {
            nlpfLayout.setVisibility(VISIBLE);
            fiveDimensionsView = findViewById(R.id.fund_score_five_dimension);
            fiveDimensionsView.setColorLine(getResources().getColor(R.color.color_B10000_100));
            fiveDimensionsView.setColorFill(getResources().getColor(R.color.color_B10000_30));
            scoreRank = findViewById(R.id.fund_score_rank);
            tv_type1 = findViewById(R.id.tv_type1);
            tv_type2 = findViewById(R.id.tv_type2);
            tv_type3 = findViewById(R.id.tv_type3);
            tv_type1.setOnClickListener(this);
            tv_type2.setOnClickListener(this);
            tv_type3.setOnClickListener(this);
            nlpfHashMap.clear();
            for (FundCurrentManagerNewBean.Nlpf nlpf : mBean.getNlpf()) {
                nlpfTitle.add(nlpf.getLx());
                nlpfHashMap.put(nlpf.getLx(), nlpf);
            }
            // The switch relies on fall-through. With 1 entry it breaks at once. With 3 or more,
            // the default case shows tv_type3 and falls into case 2, which shows tv_type2. With
            // exactly 2, only tv_type2 is added. A size of 0 never gets here because the empty
            // list was handled above. Entries beyond the third get no tab.
            switch (nlpfTitle.size()){
                case 1:
                    break;
                default:
                    tv_type3.setVisibility(VISIBLE);
                    tv_type3.setText(nlpfTitle.get(2));
                case 2:
                    tv_type2.setVisibility(VISIBLE);
                    tv_type2.setText(nlpfTitle.get(1));
            }
            // The first tab is always shown and starts in the selected style (red text, white
            // background), matching the entry drawn below.
            tv_type1.setVisibility(VISIBLE);
            tv_type1.setText(nlpfTitle.get(0));
            tv_type1.setTextColor(0xFFB10000);
            tv_type1.setBackground(getResources().getDrawable(R.drawable.bg_white));

            fiveDimensionsView.setVisibility(VISIBLE);
            FundCurrentManagerNewBean.Nlpf nlpf = nlpfHashMap.get(nlpfTitle.get(0));
            // Values are taken in the same order as the titles array.
            int[] values = new int[]{nlpf.getGljy(), nlpf.getTcnl(), nlpf.getXgnl(), nlpf.getQjhb(), nlpf.getGmzz()};
            fiveDimensionsView.setTitles(titles)
                    .setValues(values)
                    .setCenterScore(String.valueOf(nlpf.getPf()))
                    .invalidateView();
            scoreRank.setText(nlpf.getPfms());
        }
        // All four bars receive the same max and min, so they are drawn on one shared scale.
        final double max = mBean.getMax();
        final double min = mBean.getMin();
        final FundManagerProgressView fund_manager_rzhb_view = root.findViewById(R.id.fund_manager_rzhb_view);
        final TextView fund_manager_rzhb_value = root.findViewById(R.id.fund_manager_rzhb_value);
        // Tools.mul is given the ratio, 100.0 and 2, and a percent sign is appended. A value of
        // zero or more gets color_212121_100, and a negative value gets color_49AB57_100. The
        // other three rows follow the same pattern.
        fund_manager_rzhb_value.setText(Tools.mul(mBean.getRzsyl(), 100.0, 2) + "%");
        fund_manager_rzhb_value.setTextColor(getResources().getColor(mBean.getRzsyl() >= 0 ?
                R.color.color_212121_100 : R.color.color_49AB57_100));
        // setData is deferred to the first global layout pass, when the bar has been laid out. The
        // listener removes itself after that call, so the data is set only once. The same pattern
        // repeats for the next three bars, each with its own color and value.
        fund_manager_rzhb_view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        fund_manager_rzhb_view.setProColor(mContext.getResources()
                                .getColor(R.color.color_6599FF_100))
                                .setData(max, min, mBean.getRzsyl());
                        fund_manager_rzhb_view.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });

        final FundManagerProgressView fund_manager_hs300_view = root.findViewById(R.id.fund_manager_hs300_view);
        final TextView fund_manager_hs300_value = root.findViewById(R.id.fund_manager_hs300_value);
        fund_manager_hs300_value.setText(Tools.mul(mBean.getHs300zdf(), 100.0, 2) + "%");
        fund_manager_hs300_value.setTextColor(getResources().getColor(mBean.getHs300zdf() >= 0 ?
                R.color.color_212121_100 : R.color.color_49AB57_100));
        fund_manager_hs300_view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        fund_manager_hs300_view.setProColor(mContext.getResources()
                                .getColor(R.color.color_53CCA2_100))
                                .setData(max, min, mBean.getHs300zdf());
                        fund_manager_hs300_view.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });

        final FundManagerProgressView fund_manager_tlpj_view = root.findViewById(R.id.fund_manager_tlpj_view);
        final TextView fund_manager_tlpj_value = root.findViewById(R.id.fund_manager_tlpj_value);
        fund_manager_tlpj_value.setText(Tools.mul(mBean.getRztljjpjsyl(), 100.0, 2) + "%");
        fund_manager_tlpj_value.setTextColor(getResources().getColor(mBean.getRztljjpjsyl() >= 0 ?
                R.color.color_212121_100 : R.color.color_49AB57_100));
        fund_manager_tlpj_view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        fund_manager_tlpj_view.setProColor(mContext.getResources()
                                .getColor(R.color.color_9580FF_100))
                                .setData(max, min, mBean.getRztljjpjsyl());
                        fund_manager_tlpj_view.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });

        final FundManagerProgressView fund_manager_rqgmbh_view = root.findViewById(R.id.fund_manager_rqgmbh_view);
        final TextView fund_manager_rqgmbh_value = root.findViewById(R.id.fund_manager_rqgmbh_value);
        fund_manager_rqgmbh_value.setText(Tools.mul(mBean.getRzgmbh(), 100.0, 2) + "%");
        fund_manager_rqgmbh_value.setTextColor(getResources().getColor(mBean.getRzgmbh() >= 0 ?
                R.color.color_212121_100 : R.color.color_49AB57_100));
        fund_manager_rqgmbh_view.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        fund_manager_rqgmbh_view.setProColor(mContext.getResources()
                                .getColor(R.color.color_C0C0C0_100))
                                .setData(max, min, mBean.getRzgmbh());
                        fund_manager_rqgmbh_view.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });

        // The lambda just forwards the tapped view to openFundManagerDetail.
        root.findViewById(R.id.fund_manager_more_info)
                .setOnClickListener((View v) -> openFundManagerDetail(v));
    }

    /**
     * Decodes Base64 text in DEFAULT mode into bytes, then decodes those bytes as an image.
     * BitmapFactory returns null when the bytes are not a decodable image.
     */
    public Bitmap base64ToPicture(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_type1) {
            FundCurrentManagerNewBean.Nlpf nlpf1 = nlpfHashMap.get(nlpfTitle.get(0));
            int[] values1 = new int[]{nlpf1.getGljy(), nlpf1.getTcnl(), nlpf1.getXgnl(), nlpf1.getQjhb(), nlpf1.getGmzz()};
            fiveDimensionsView.setTitles(titles)
                    .setValues(values1)
                    .setCenterScore(String.valueOf(nlpf1.getPf()))
                    .invalidateView();
            scoreRank.setText(nlpf1.getPfms());
            tv_type1.setTextColor(0xFFB10000);
            tv_type1.setBackground(getResources().getDrawable(R.drawable.bg_white));
            tv_type2.setTextColor(0xFF2D2E38);
            tv_type2.setBackground(getResources().getDrawable(R.drawable.bg_eeeeef));
            tv_type3.setTextColor(0xFF2D2E38);
            tv_type3.setBackground(getResources().getDrawable(R.drawable.bg_eeeeef));
        } else if (id == R.id.tv_type2) {
            FundCurrentManagerNewBean.Nlpf nlpf2 = nlpfHashMap.get(nlpfTitle.get(1));
            int[] values2 = new int[]{nlpf2.getGljy(), nlpf2.getTcnl(), nlpf2.getXgnl(), nlpf2.getQjhb(), nlpf2.getGmzz()};
            fiveDimensionsView.setTitles(titles)
                    .setValues(values2)
                    .setCenterScore(String.valueOf(nlpf2.getPf()))
                    .invalidateView();
            scoreRank.setText(nlpf2.getPfms());
            tv_type2.setTextColor(0xFFB10000);
            tv_type2.setBackground(getResources().getDrawable(R.drawable.bg_white));
            tv_type1.setTextColor(0xFF2D2E38);
            tv_type1.setBackground(getResources().getDrawable(R.drawable.bg_eeeeef));
            tv_type3.setTextColor(0xFF2D2E38);
            tv_type3.setBackground(getResources().getDrawable(R.drawable.bg_eeeeef));
        } else if (id == R.id.tv_type3) {
            FundCurrentManagerNewBean.Nlpf nlpf3 = nlpfHashMap.get(nlpfTitle.get(2));
            int[] values3 = new int[]{nlpf3.getGljy(), nlpf3.getTcnl(), nlpf3.getXgnl(), nlpf3.getQjhb(), nlpf3.getGmzz()};
            fiveDimensionsView.setTitles(titles)
                    .setValues(values3)
                    .setCenterScore(String.valueOf(nlpf3.getPf()))
                    .invalidateView();
            scoreRank.setText(nlpf3.getPfms());
            tv_type3.setTextColor(0xFFB10000);
            tv_type3.setBackground(getResources().getDrawable(R.drawable.bg_white));
            tv_type1.setTextColor(0xFF2D2E38);
            tv_type1.setBackground(getResources().getDrawable(R.drawable.bg_eeeeef));
            tv_type2.setTextColor(0xFF2D2E38);
            tv_type2.setBackground(getResources().getDrawable(R.drawable.bg_eeeeef));
        }

    }
}
