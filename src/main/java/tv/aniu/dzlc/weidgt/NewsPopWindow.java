/*
 * Builds a wrap-content animated popup from pop_news and sends clicks on its two entries, tv1 and
 * tv2, to the hosting activity.
 */
package tv.aniu.dzlc.weidgt;

import android.view.View;
import android.view.ViewGroup;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BasePopWindow;

public class NewsPopWindow extends BasePopWindow {

    public NewsPopWindow(BaseActivity context) {
        super(context);

        View view = View.inflate(context, R.layout.pop_news, null);
        setContentView(view);
        // 设置PopWindow弹出窗体的动画效果
        setAnimationStyle(R.style.more_pop_animation);
        // 设置PopWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The activity is passed as the listener, so BaseActivity must implement
        // View.OnClickListener for this to compile.
        view.findViewById(R.id.tv1).setOnClickListener(context);
        view.findViewById(R.id.tv2).setOnClickListener(context);
    }
}
