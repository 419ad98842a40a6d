/*
 * Binds each of the user's purchased courses into an item_myclasses row with cover, title, host
 * and an optional expiry, and wires a find-same button that opens SearchClassActivity. The button
 * passes the course's label keys, parsed to integers, under "labels" in the intent extras. The
 * quick-adapter base supplies getContext and calls convert for each item. MyClassFragment creates
 * this adapter without a list and fills it later with setList and addData.
 */
package tv.aniu.dzlc.dzcj.university.classes;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Map;

import tv.aniu.dzlc.bean.ClassesBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.dzcj.R;
import tv.aniu.dzlc.dzcj.university.SearchClassActivity;

/**
 * 类描述:  我的课程的适配类
 */
class MyClassAdapter extends BaseQuickSLDAdapter<ClassesBean, BaseViewHolder> {


    public MyClassAdapter() {
        super(R.layout.item_myclasses);
    }

    /**
     * Only the label map's keys are used, parsed with ParseUtil.parseInt, and its values are
     * ignored. When the map is null or empty, the bundle stays empty and the search opens without
     * "labels".
     */
    private void openSearchByLabels(ClassesBean classesBean, View view) {
        Intent intent = new Intent(getContext(), SearchClassActivity.class);
        Map<String, String> labelMap = classesBean.getLabel();
        Bundle bundle = new Bundle();
        if (labelMap != null && labelMap.keySet().size() > 0) {
            ArrayList<Integer> labelList = new ArrayList<>(labelMap.keySet().size());
            for (String key : labelMap.keySet()) {
                labelList.add(ParseUtil.parseInt(key));
            }
            bundle.putSerializable("labels", labelList);
        }
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClassesBean classesBean) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        TextView tv_cname = holder.getView(R.id.tv_cname);
        TextView tv_cuser = holder.getView(R.id.tv_cuser);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_find_same = holder.getView(R.id.tv_find_same);

        tv_find_same.setSelected(true);
        ImageLoader.with(getContext()).url(classesBean.getCover())
                .error(R.drawable.course_placeholder)
                .into(iv_img);
        // The expiry is shown only when it has at least 10 characters, and only the first 10 are
        // kept, so a 19-character value is cut down to its first 10. Shorter or empty values hide
        // the row with GONE.
        if (!TextUtils.isEmpty(classesBean.getExpire()) && classesBean.getExpire().length() >= 10) {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(getContext().getString(R.string.in_date_to, classesBean.getExpire().substring(0, 10)));
        } else {
            tv_time.setVisibility(View.GONE);
        }
        tv_cname.setText(classesBean.getTitle());
        tv_cuser.setText(getContext().getString(R.string.main_teach, classesBean.getHostName()));
        // The listener is replaced on every bind and captures this item's bean, so a recycled row
        // opens the search for the course it now shows.
        tv_find_same.setOnClickListener((view) -> {
            openSearchByLabels(classesBean, view);
        });
    }
}
