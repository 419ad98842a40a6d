/*
 * Shows a dialog at the bottom of the screen, as wide as the display, listing seven market indexes
 * and reporting the tapped one to a listener. nameList and symbolList are parallel, so one row
 * position picks both the label and the symbol. The selected row is drawn red and bold. The dialog
 * closes after a choice, on the cancel button, or on a touch outside it.
 */
package tv.aniu.dzlc.stocks.market;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class IndexChoseDialog {

    private Context mContext;
    private int redColor;
    private int blackColor;
    private Dialog dialog;
    private OnIndexSelectListener mListener;

    /**
     * Position of the highlighted row. It starts at 0, the first entry, and persists between
     * showings while the same instance is reused.
     */
    private int choseIndex = 0;

    /**
     * Both lists must keep the same order and length, since selectIndex reads them with one
     * position.
     */
    private List<String> nameList = Arrays.asList("上证指数", "深证成指", "创业板指", "上证50", "沪深300", "中证500", "点掌全指");
    private List<String> symbolList = Arrays.asList("000001", "399001", "399006", "000016", "000300", "000905", "Z40001");

    public IndexChoseDialog(Context context, OnIndexSelectListener listener) {
        mListener = listener;
        mContext = context;
        initData();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_index_chose, null);
        initView(view);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The window takes the full display width, wraps its content height and sits at the
        // bottom.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.getDisplayWidth();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialog.setCanceledOnTouchOutside(true);

        view.findViewById(R.id.dialog_chose_index_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Stores the new position and redraws the list before notifying the listener, then closes the
     * dialog, so the highlight is already current the next time the dialog is shown.
     */
    private void selectIndex(BaseRecyclerAdapter adapter, View v, int position) {
        choseIndex = position;

        adapter.notifyDataSetChanged();

        mListener.onSelected(symbolList.get(position), nameList.get(position));

        dialog.dismiss();
    }

    /**
     * Resolves the highlight and normal text colors once so convert can reuse them for every row.
     */
    private void initData() {
        redColor = mContext.getResources().getColor(R.color.color_B10000_100);
        blackColor = mContext.getResources().getColor(R.color.color_212121_100);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initView(View rootView) {
        RecyclerView rv = rootView.findViewById(R.id.dialog_chose_index_list);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<String>(mContext, nameList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.layout_dialog_index_chose;
            }

            @Override
            public void convert(RecyclerViewHolder holder, int position, int viewType, String itemData) {
                TextView text = holder.getView(R.id.item_dialog_chose_text);
                View line = holder.getView(R.id.item_dialog_chose_line);

                text.setText(itemData);

                // Every row sets both color and typeface, since a recycled row may have been the
                // selected one.
                if (position == choseIndex) {
                    text.setTextColor(redColor);
                    text.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    text.setTextColor(blackColor);
                    text.setTypeface(Typeface.DEFAULT);
                }

                // The divider is hidden under the last row only.
                if (position == nameList.size() - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((v, position) -> selectIndex(adapter, v, position));
    }

    public void showDialog() {
        dialog.show();
    }

    /**
     * Receives the symbol and display name of the chosen index, taken from the same position in
     * both lists.
     */
    public interface OnIndexSelectListener {
        void onSelected(String symbol, String title);
    }
}
