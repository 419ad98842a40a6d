/*
 * Shows a fund manager's profile: given a code in the "id" extra, initView requests the manager's
 * info and the callback fills the header text, a collapsible intro, the top-scale fund, the
 * current and former fund lists, a combined chart with a five-column legend grid, and up to three
 * ability-score tabs that drive a five-axis chart. The response is kept in fundManagerDetailBean
 * and the score entries in nlpfTitle and nlpfHashMap. onClick reads these later to switch lists
 * and score tabs, so those taps depend on the request having returned. A WebView below loads a
 * host-specific footprint page for the same code, after settingWebview has configured it and
 * attached the app's JavaScript bridges.
 */
package tv.aniu.dzlc.fund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.FundManagerEvaluateBean;
import tv.aniu.dzlc.bean.FundManagerInfoNewBean;
import tv.aniu.dzlc.common.api.FundApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.CircleImageView;
import tv.aniu.dzlc.common.widget.FiveDimensionsView;
import tv.aniu.dzlc.fund.adapter.FundManagerCombinedAdapter;
import tv.aniu.dzlc.fund.adapter.FundManagerDetailFundListAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.web.webview.WebViewJSInterface;
import tv.aniu.dzlc.web.webview.WebViewPayInterface;
import tv.aniu.dzlc.web.webview.WebViewUserInterface;
import tv.aniu.dzlc.wintrader.widget.FundManagerCombinedView;

/**
 * Extends BaseActivity, whose overridden getContentViewResourceId and initView supply the layout
 * id and the view setup. Every path reads the "id" extra, which startFundManagerActivity sets.
 */
public class FundManagerDetailActivity extends BaseActivity {

    TextView fund_manager_detail_name, fund_manager_detail_years, fund_manager_detail_skilled;
    TextView fund_manager_detail_scale, fund_manager_detail_scale_max;
    TextView fund_manager_detail_intro;
    TextView fund_manager_detail_company, tv_his, tv_now;
    View titleLayout, ll_his, ll_now;
    TextView tv_type1, tv_type2, tv_type3;
    private TextView scoreRank;
    private FundManagerCombinedAdapter combinedAdapter;
    private FundManagerCombinedView combinedView;
    CircleImageView fund_manager_detail_head;
    FundManagerInfoNewBean fundManagerDetailBean;
    private RecyclerView fund_manager_detail_current_recycler;
    FundManagerDetailFundListAdapter fundManagerDetailFundListAdapter;//基金持仓
    private RecyclerView combinedRecycler;
    private FiveDimensionsView fiveDimensionsView;
    WebView webView;
    /**
     * Axis labels for the five-dimension chart. Their order must match the values arrays built in
     * onResponse and onClick, which read getGljy, getTcnl, getXgnl, getQjhb and getGmzz in that
     * order.
     */
    String titles[] = {"管理经验", "调仓能力", "选股能力", "期间回报", "规模增长"};
    /**
     * Score entries keyed by their getLx() text and filled in onResponse. nlpfTitle holds the same
     * keys in response order, so tab positions 0, 1 and 2 map to titles 0, 1 and 2 and then to
     * entries here. A repeated getLx() adds a second title but overwrites the map entry.
     */
    private HashMap<String, FundManagerInfoNewBean.Nlpf> nlpfHashMap = new HashMap<>();
    private ArrayList<String> nlpfTitle = new ArrayList<>();

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_fund_manager_detail;
    }

    @Override
    protected void initView() {
        setTitleText("基金经理");
        // settingWebview runs before loadUrl further down, so JavaScript and the bridges are in
        // place when the page starts loading.
        webView = findViewById(R.id.webView);
        settingWebview();
        tv_now = findViewById(R.id.tv_now);
        tv_now.setOnClickListener(this);
        tv_his = findViewById(R.id.tv_his);
        tv_his.setOnClickListener(this);
        ll_now = findViewById(R.id.ll_now);
        ll_his = findViewById(R.id.ll_his);
        fund_manager_detail_current_recycler = findViewById(R.id.fund_manager_detail_current_recycler);
        // The current-fund list scrolls vertically. The now and history tabs in onClick reuse it
        // and only swap its data.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fund_manager_detail_current_recycler.setLayoutManager(layoutManager);
        fundManagerDetailFundListAdapter = new FundManagerDetailFundListAdapter();
        fund_manager_detail_current_recycler.setAdapter(fundManagerDetailFundListAdapter);
        fundManagerDetailFundListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Routes by the tapped fund's type: "货币型" goes to FundDetailActivity2 and any
                // other type goes to FundDetailActivity, both with the fund code jjdm as the "id"
                // extra.
                String jjlx = fundManagerDetailFundListAdapter.getItem(position).getJjlx();
                String jjdm = fundManagerDetailFundListAdapter.getItem(position).getJjdm();
                if (jjlx.equals("货币型")) {
                    startActivity(new Intent(activity, FundDetailActivity2.class).putExtra("id", jjdm));
                } else {
                    startActivity(new Intent(activity, FundDetailActivity.class).putExtra("id", jjdm));
                }
            }
        });

        fund_manager_detail_head = findViewById(R.id.fund_manager_detail_head);
        fund_manager_detail_name = findViewById(R.id.fund_manager_detail_name);
        fund_manager_detail_company = findViewById(R.id.fund_manager_detail_company);
        fund_manager_detail_years = findViewById(R.id.fund_manager_detail_years);
        fund_manager_detail_skilled = findViewById(R.id.fund_manager_detail_skilled);
        fund_manager_detail_scale = findViewById(R.id.fund_manager_detail_scale);
        fund_manager_detail_intro = findViewById(R.id.fund_manager_detail_intro);
        fund_manager_detail_scale_max = findViewById(R.id.fund_manager_detail_scale_max);
        // Tapping the top-scale line opens that fund; onResponse stores the fund code in this
        // view's tag.
        fund_manager_detail_scale_max.setOnClickListener(this);

        fiveDimensionsView = findViewById(R.id.fund_score_five_dimension);
        fiveDimensionsView.setColorLine(getResources().getColor(R.color.color_B10000_100));
        fiveDimensionsView.setColorFill(getResources().getColor(R.color.color_B10000_30));

        combinedRecycler = findViewById(R.id.fund_asset_configure_recycler);
        // Five columns per row for the legend of the combined chart. It is filled with the same
        // pmList that feeds combinedView.
        combinedRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        combinedAdapter = new FundManagerCombinedAdapter(this);
        combinedRecycler.setAdapter(combinedAdapter);
        combinedView = findViewById(R.id.fund_asset_configure_view);
        scoreRank = findViewById(R.id.fund_score_rank);
        tv_type1 = findViewById(R.id.tv_type1);
        tv_type2 = findViewById(R.id.tv_type2);
        tv_type3 = findViewById(R.id.tv_type3);
        tv_type1.setOnClickListener(this);
        tv_type2.setOnClickListener(this);
        tv_type3.setOnClickListener(this);
        tv_type1.setOnClickListener(this);
        // Starts the manager request. Its callback writes into the views found above, so this call
        // must come after all the findViewById calls.
        getFundManagerData();

        // The page host depends on AppUtils.appName(): 1 picks DZ_HOST, 2 picks AN_HOST, and any
        // other value keeps WGP_HOST. The id is then appended as the code query, e.g. id 000001
        // ends the URL with fundFootprint.html?code=000001#/. A null id is concatenated as the
        // text "null".
        String HOST = AppConstant.WGP_HOST;
        if (AppUtils.appName() == 1) {
            HOST = AppConstant.DZ_HOST;
        } else if (AppUtils.appName() == 2) {
            HOST = AppConstant.AN_HOST;
        }
        HOST += "stock/fundFootprint.html?code=" + getIntent().getStringExtra("id") + "#/";

        webView.loadUrl(HOST);
        // Sizes the WebView to the screen width minus 44dp at a 330:180 width-to-height ratio. On
        // a 1080px screen at 3x density, width is 1080 - 132 = 948 and height is 948 * 540 / 990 =
        // 517 after the int cast. The cast requires the parent to be a LinearLayout.
        LinearLayout.LayoutParams wvLp = (LinearLayout.LayoutParams) webView.getLayoutParams();
        wvLp.width = DisplayUtil.getDisplayWidth() - DisplayUtil.dip2px(44);
        wvLp.height = (int) (wvLp.width * 1.0f * DisplayUtil.dip2px(180) / DisplayUtil.dip2px(330));
        webView.setLayoutParams(wvLp);
    }

    /**
     * Truncates or expands tv after it has been laid out, because getLayout() and getLineCount()
     * are only valid then. The tag keeps the full original text on the first call, so later calls
     * can restore it. maxLine 0 keeps the first line. A positive maxLine truncates only when the
     * text has at least that many lines, and otherwise keeps the text without expandText. Any
     * other value, such as -1, keeps every line and appends expandText.
     */
    public void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {
        // Only the first call stores the text. After truncation the tag still holds the full
        // intro, which the click handler uses to restore it.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = tv.getViewTreeObserver();
                // Removes itself first, so the setText calls below, which trigger another layout,
                // do not re-enter this listener.
                obs.removeGlobalOnLayoutListener(this);
                int lineEndIndex;
                String text;
                // maxLine 0 case: if the first line ends at index 20 and expandText is 2 chars
                // long, 20 - 2 + 1 = 19 chars are kept, followed by a space and expandText.
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = tv.getText().subSequence(0, lineEndIndex - 2 - expandText.length() + 1) + "..." + expandText;
                } else if (maxLine > 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex).toString();
                } else {
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                }
                // The plain text is set first, then reparsed through Html.fromHtml and set again
                // with spans. LinkMovementMethod is what makes the ClickableSpan respond to taps.
                tv.setText(text);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                        viewMore), TextView.BufferType.SPANNABLE);
            }
        });
    }

    /**
     * Styles the text and attaches the toggle link. The first three characters are colored and
     * bolded, matching the 3-character prefix "简介：" that onResponse puts before the intro; setSpan
     * throws if the text is shorter than three characters. The clickable span is added only if the
     * text contains spanableText, and it covers the first occurrence.
     */
    private SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                     final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_212121_100)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (str.contains(spanableText)) {
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Re-setting the same layout params requests a new layout. That layout fires
                    // the global layout listener registered by the makeTextViewResizable call
                    // below.
                    tv.setLayoutParams(tv.getLayoutParams());
                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                    tv.invalidate();
                    // Toggles the mode. From the collapsed state (viewMore true) it expands with
                    // "收起"; from the expanded state it collapses back to five lines with "更多".
                    if (viewMore) {
                        makeTextViewResizable(tv, -1, "收起", false);
                    } else {
                        makeTextViewResizable(tv, 5, "更多", true);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link in a fixed blue and removes the default underline.
                    ds.setColor(0xFF2D80FC);
                    ds.setUnderlineText(false);
                }

            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;
    }

    private void getFundManagerData() {
        String fundId = getIntent().getStringExtra("id");
        // Without an id nothing is requested and fundManagerDetailBean stays null, which the list
        // tabs in onClick check for.
        if (TextUtils.isEmpty(fundId)) {
            return;
        }

        // The same id is sent both as the manager key and as the symbol, together with the
        // signed-in user's uid from UserManager.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("jjjlId", getIntent().getStringExtra("id"));
        map.put("symbol", fundId);
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(FundApi.class)
                .getFundManagerInfo(map)
                .execute(new Callback4Data<FundManagerInfoNewBean>() {
                    @Override
                    public void onResponse(FundManagerInfoNewBean data) {
                        super.onResponse(data);
                        // Kept for onClick, which rebuilds the current and former lists from it
                        // and looks up the top-scale fund's type in it.
                        fundManagerDetailBean = data;
                        FundManagerInfoNewBean.Jbxx jbxx = data.getJbxx();
                        // An avatar value starting with "http" is loaded as a URL. Any other value
                        // is treated as Base64 image data and decoded to a Bitmap first.
                        if (jbxx.getTx().startsWith("http")) {
                            Glide.with(activity).load(jbxx.getTx()).into(fund_manager_detail_head);
                        } else {
                            Glide.with(activity).load(base64ToPicture(jbxx.getTx())).into(fund_manager_detail_head);
                        }
                        fund_manager_detail_name.setText(jbxx.getXm());
                        fund_manager_detail_company.setText("现任基金公司:  " + jbxx.getJjgs());
                        fund_manager_detail_years.setText(jbxx.getCynx() + "年");
                        fund_manager_detail_skilled.setText(jbxx.getSclx());
                        fund_manager_detail_intro.setText("简介：" + jbxx.getJj().trim());
                        // Collapses the intro to five lines with a "更多" link once it has been laid
                        // out.
                        makeTextViewResizable(fund_manager_detail_intro, 5, "更多", true);
                        // Without a top-scale fund the scale text keeps its layout value, and the
                        // max line shows "-" with no tag, so a tap on it returns early in onClick.
                        if (jbxx.getTopScale() != null) {
                            fund_manager_detail_scale.setText(jbxx.getTopScale().getGmWy());
                        }
                        if (jbxx.getTopScale() == null) {
                            fund_manager_detail_scale_max.setText("-");
                        } else {
                            fund_manager_detail_scale_max.setText(jbxx.getTopScale().getGmWy() + "(" + jbxx.getTopScale().getJjmc() + "  " + jbxx.getTopScale().getJjdm() + ")");
                            fund_manager_detail_scale_max.setTag(jbxx.getTopScale().getJjdm());
                        }
                        // Current funds fill the list; a missing or empty list shows the empty
                        // view instead.
                        if (data.getXrjjList() != null && data.getXrjjList().size() > 0) {
                            fundManagerDetailFundListAdapter.setList(data.getXrjjList());
                        } else {
                            findViewById(R.id.fund_list_content_empty).setVisibility(View.VISIBLE);
                        }
                        // Splits the combined series. Entries with an empty getGm() become
                        // net-value points (date plus getZhjz as text), and the rest become scale
                        // points with type, date and getGmWy. For example, three entries where
                        // only the second has gm give a jzList of two and a pmList of one.
                        List<FundManagerInfoNewBean.Zhbx> zhbx = data.getZhbx();
                        List<FundManagerEvaluateBean.ManagerJz> jzList = new ArrayList<>();
                        List<FundManagerEvaluateBean.ManagerPm> pmList = new ArrayList<>();
                        for (FundManagerInfoNewBean.Zhbx zhbxs : zhbx) {
                            if (TextUtils.isEmpty(zhbxs.getGm())) {
                                FundManagerEvaluateBean.ManagerJz managerJz = new FundManagerEvaluateBean.ManagerJz();
                                managerJz.setRiqi(zhbxs.getRiqi());
                                managerJz.setJz(zhbxs.getZhjz() + "");
                                jzList.add(managerJz);
                            } else {
                                FundManagerEvaluateBean.ManagerPm managerPm = new FundManagerEvaluateBean.ManagerPm();
                                managerPm.setLb(zhbxs.getLx());
                                managerPm.setRiqi(zhbxs.getRiqi());
                                managerPm.setGlgm(zhbxs.getGmWy());
                                pmList.add(managerPm);
                            }
                        }
                        // The chart gets both series and the grid legend gets the scale points, so
                        // the two stay in step.
                        combinedView.setMainValue(jzList, pmList);
                        combinedAdapter.setData(pmList);
                        List<FundManagerInfoNewBean.Nlpf> nlpf = data.getNlpf();
                        // With no score data the whole score block is hidden and the tab setup is
                        // skipped.
                        if (nlpf == null || nlpf.isEmpty()) {
                            findViewById(R.id.manager_nlpf_layout).setVisibility(View.GONE);
                            return;
                        }
                        // Only the map is cleared here; titles are appended in response order.
                        nlpfHashMap.clear();
                        for (FundManagerInfoNewBean.Nlpf nlpf1 : data.getNlpf()) {
                            nlpfTitle.add(nlpf1.getLx());
                            nlpfHashMap.put(nlpf1.getLx(), nlpf1);
                        }

                        // Cases fall through so each size shows its tabs from the highest down.
                        // Size 3 shows tabs 3, 2 and 1; size 2 shows tabs 2 and 1; size 1 shows
                        // tab 1. Sizes above 3 take the default path and show only the first three
                        // titles. Every path ends by selecting tab 1.
                        switch (nlpfTitle.size()) {
                            case 3:
                            default:
                                tv_type3.setVisibility(View.VISIBLE);
                                tv_type3.setText(nlpfTitle.get(2));
                            // 不要break
                            case 2:
                                tv_type2.setVisibility(View.VISIBLE);
                                tv_type2.setText(nlpfTitle.get(1));
                            // 不要break
                            case 1:
                                tv_type1.setVisibility(View.VISIBLE);
                                tv_type1.setText(nlpfTitle.get(0));
                                tv_type1.setTextColor(0xFFB10000);
                                tv_type1.setBackground(getResources().getDrawable(R.drawable.bg_white));

                                fiveDimensionsView.setVisibility(View.VISIBLE);
                                // Draws the first entry's five scores, its center score getPf and
                                // its rank text, the same way a tap on tab 1 does in onClick.
                                FundManagerInfoNewBean.Nlpf nlpf1 = nlpfHashMap.get(nlpfTitle.get(0));
                                int[] values = {nlpf1.getGljy(), nlpf1.getTcnl(), nlpf1.getXgnl(), nlpf1.getQjhb(), nlpf1.getGmzz()};
                                fiveDimensionsView.setTitles(titles)
                                        .setValues(values)
                                        .setCenterScore(nlpf1.getPf())
                                        .invalidateView();
                                scoreRank.setText(nlpf1.getPfms());
                                break;
                        }
                    }
                });
    }

    private void settingWebview() {
        //解决安全限制的问题
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        // JavaScript is enabled so the page can reach the bridges added below. Zoom controls are
        // off and text zoom is fixed at 100, so the page renders at one scale inside the
        // fixed-ratio frame.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 设置支持Javascrip
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(false);// 是否支持放大缩小
        settings.setSupportMultipleWindows(false);//是否支持多窗口
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setTextZoom(100);

        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8"); // 设置字符编码
        // The web app cache goes to the app-private "cache" directory, which getDir creates if
        // absent, with a limit of 5 * 1024 * 1024 = 5242880 bytes.
        String appCachePath = getDir("cache", Context.MODE_PRIVATE).getAbsolutePath();
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(appCachePath);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true);
        settings.setLoadsImagesAutomatically(true);

        // This is a static WebView setting, so it turns off remote debugging of web contents for
        // every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false);
        // Exposes three Java objects to page JavaScript under the names app_user, app_pay and app.
        // The pay and JS bridges also receive the WebView itself.
        webView.addJavascriptInterface(new WebViewUserInterface(this), "app_user");
        webView.addJavascriptInterface(new WebViewPayInterface(this, webView), "app_pay");
        webView.addJavascriptInterface(new WebViewJSInterface(this, webView), "app");

        //添加下面的语句之后，滑动达到底部的时候，就没有回弹的现象了
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Entry point for other screens. The id passed here is later read as the manager key, as the
     * symbol and as the page code.
     */
    public static void startFundManagerActivity(Context context, String id) {
        context.startActivity(new Intent(context, FundManagerDetailActivity.class).putExtra("id", id));
    }


    /**
     * Decodes the avatar string with Base64.DEFAULT. Base64.decode throws IllegalArgumentException
     * on malformed input, and decodeByteArray returns null when the bytes are not an image.
     */
    public Bitmap base64ToPicture(String extra) {
        byte[] data = Base64.decode(extra, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // Each score tab redraws the chart from its entry (position 0, 1 or 2 in nlpfTitle) and
        // marks itself red on bg_white while the other two turn gray on bg_eeeeef. These branches
        // rely on onResponse having filled the titles; the tabs are only made visible there.
        if (viewId == R.id.tv_type1) {
            FundManagerInfoNewBean.Nlpf nlpf1 = nlpfHashMap.get(nlpfTitle.get(0));
            int[] values = {nlpf1.getGljy(), nlpf1.getTcnl(), nlpf1.getXgnl(), nlpf1.getQjhb(), nlpf1.getGmzz()};
            fiveDimensionsView.setTitles(titles)
                    .setValues(values)
                    .setCenterScore(nlpf1.getPf())
                    .invalidateView();
            scoreRank.setText(nlpf1.getPfms());
            tv_type1.setTextColor(0xFFB10000);
            tv_type1.setBackground(getResources().getDrawable(R.drawable.bg_white));
            tv_type2.setTextColor(0xFF2D2E38);
            tv_type2.setBackground(getResources().getDrawable(R.drawable.bg_eeeeef));
            tv_type3.setTextColor(0xFF2D2E38);
            tv_type3.setBackground(getResources().getDrawable(R.drawable.bg_eeeeef));

        } else if (viewId == R.id.tv_type2) {
            FundManagerInfoNewBean.Nlpf nlpf2 = nlpfHashMap.get(nlpfTitle.get(1));
            int[] value2 = {nlpf2.getGljy(), nlpf2.getTcnl(), nlpf2.getXgnl(), nlpf2.getQjhb(), nlpf2.getGmzz()};
            fiveDimensionsView.setTitles(titles)
                    .setValues(value2)
                    .setCenterScore(nlpf2.getPf())
                    .invalidateView();
            scoreRank.setText(nlpf2.getPfms());
            tv_type2.setTextColor(0xFFB10000);
            tv_type2.setBackground(getResources().getDrawable(R.drawable.bg_white));
            tv_type1.setTextColor(0xFF2D2E38);
            tv_type1.setBackground(getResources().getDrawable(R.drawable.bg_eeeeef));
            tv_type3.setTextColor(0xFF2D2E38);
            tv_type3.setBackground(getResources().getDrawable(R.drawable.bg_eeeeef));

        } else if (viewId == R.id.tv_type3) {
            FundManagerInfoNewBean.Nlpf nlpf3 = nlpfHashMap.get(nlpfTitle.get(2));
            int[] value3 = {nlpf3.getGljy(), nlpf3.getTcnl(), nlpf3.getXgnl(), nlpf3.getQjhb(), nlpf3.getGmzz()};
            fiveDimensionsView.setTitles(titles)
                    .setValues(value3)
                    .setCenterScore(nlpf3.getPf())
                    .invalidateView();
            scoreRank.setText(nlpf3.getPfms());
            tv_type3.setTextColor(0xFFB10000);
            tv_type3.setBackground(getResources().getDrawable(R.drawable.bg_white));
            tv_type1.setTextColor(0xFF2D2E38);
            tv_type1.setBackground(getResources().getDrawable(R.drawable.bg_eeeeef));
            tv_type2.setTextColor(0xFF2D2E38);
            tv_type2.setBackground(getResources().getDrawable(R.drawable.bg_eeeeef));

        } else if (viewId == R.id.tv_now) {
            // The now and history tabs share one recycler and one adapter. Each recolors the tab
            // labels, toggles ll_now and ll_his, and swaps in getXrjjList or getLrjjList, showing
            // the empty view when the bean or the list is missing or empty.
            tv_now.setTextColor(getResources().getColor(R.color.color_B10000_100));
            tv_his.setTextColor(getResources().getColor(R.color.color_666666_100));
            ll_now.setVisibility(View.VISIBLE);
            ll_his.setVisibility(View.GONE);
            if (fundManagerDetailBean == null || fundManagerDetailBean.getXrjjList() == null || fundManagerDetailBean.getXrjjList().size() <= 0) {
                fund_manager_detail_current_recycler.setVisibility(View.GONE);
                findViewById(R.id.fund_list_content_empty).setVisibility(View.VISIBLE);
            } else {
                fund_manager_detail_current_recycler.setVisibility(View.VISIBLE);
                findViewById(R.id.fund_list_content_empty).setVisibility(View.GONE);
                fundManagerDetailFundListAdapter.setList(fundManagerDetailBean.getXrjjList());
            }
        } else if (viewId == R.id.tv_his) {
            tv_his.setTextColor(getResources().getColor(R.color.color_B10000_100));
            tv_now.setTextColor(getResources().getColor(R.color.color_666666_100));
            ll_now.setVisibility(View.GONE);
            ll_his.setVisibility(View.VISIBLE);
            if (fundManagerDetailBean == null || fundManagerDetailBean.getLrjjList() == null || fundManagerDetailBean.getLrjjList().size() <= 0) {
                fund_manager_detail_current_recycler.setVisibility(View.GONE);
                findViewById(R.id.fund_list_content_empty).setVisibility(View.VISIBLE);
            } else {
                fund_manager_detail_current_recycler.setVisibility(View.VISIBLE);
                findViewById(R.id.fund_list_content_empty).setVisibility(View.GONE);
                // Former funds reuse the current-fund adapter, so its item-click routing by fund
                // type applies to them as well.
                fundManagerDetailFundListAdapter.setList(fundManagerDetailBean.getLrjjList());
            }
        } else if (viewId == R.id.fund_manager_detail_scale_max) {
            // A missing tag means onResponse found no top-scale fund.
            if (fund_manager_detail_scale_max.getTag() == null) {
                return;
            }
            String id = (String) fund_manager_detail_scale_max.getTag();
            String skilled = fund_manager_detail_skilled.getText().toString();
            // The loop checks every current fund without stopping, so if a code appears twice the
            // last match's type wins. A code absent from the list keeps the text read just above.
            if (fundManagerDetailBean != null && fundManagerDetailBean.getXrjjList() != null) {
                for (int i = 0; i < fundManagerDetailBean.getXrjjList().size(); i++) {
                    if (id.equals(fundManagerDetailBean.getXrjjList().get(i).getJjdm())) {
                        skilled = fundManagerDetailBean.getXrjjList().get(i).getJjlx();
                    }
                }
            }
            // Money-market funds open FundDetailActivity2 and all others open FundDetailActivity,
            // matching the list click above. This branch decides by the fund's own type from the
            // current-fund list, and falls back to the manager's getSclx() text.
            if ("货币型".equals(skilled)) {
                startActivity(new Intent(activity, FundDetailActivity2.class).putExtra("id", id));
            } else {
                startActivity(new Intent(this, FundDetailActivity.class).putExtra("id", id));
            }
        }
    }
}
