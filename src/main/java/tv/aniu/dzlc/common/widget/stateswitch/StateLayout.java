/*
 * Switches a FrameLayout between empty, error, login and normal presentations by inflating
 * ViewStubs found among its descendants the first time each state is needed. Each show method
 * inflates its stub once, hides the other two state views and then makes its own view visible;
 * showNormalView hides all three. Tip text, drawable and empty layout are kept in fields and
 * applied when the empty or login view is shown. Because inflation happens once, setEmptyLayoutRes
 * only takes effect if it is called before the first showEmptyView.
 */
package tv.aniu.dzlc.common.widget.stateswitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import tv.aniu.dzlc.common.R;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class StateLayout extends FrameLayout {
    private int emptyDrawable;
    private ViewGroup mEmptyView;
    private View mErrorView;
    private String mLoginText;
    private View mLoginView;
    private int mLayoutRes = R.layout.stub_view_empty;
    private String mEmptyText;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor preview, attributes are not read, so no XML empty text is picked
        // up.
        if (isInEditMode()) {
            return;
        }
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StateLayout);
            // The empty_text attribute gives the initial empty tip; a later setEmptyText call
            // replaces it.
            mEmptyText = array.getString(R.styleable.StateLayout_empty_text);
            array.recycle();
        }
    }

    /**
     * Inflating replaces the stub in the hierarchy, so findViewById cannot find it a second time;
     * the null check on mEmptyView in showEmptyView keeps this to a single call.
     */
    private void initEmptyView(OnClickListener listener) {
        ViewStub stub = findViewById(R.id.view_stub_empty);
        stub.setLayoutResource(mLayoutRes);
        mEmptyView = (ViewGroup) stub.inflate();
    }

    private void initErrorView(OnClickListener listener) {
        // The refresh button keeps the listener from the first showErrorView call; listeners
        // passed on later calls are not bound because inflation does not run again.
        mErrorView = ((ViewStub) findViewById(R.id.stub_view_error)).inflate();
        mErrorView.findViewById(R.id.refresh).setOnClickListener(listener);
    }

    private void initLoginView(OnClickListener listener) {
        mLoginView = ((ViewStub) findViewById(R.id.stub_view_login)).inflate();
        mLoginView.findViewById(R.id.login).setOnClickListener(listener);
    }

    void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
    }

    void hideErrorView() {
        if (mErrorView != null) {
            mErrorView.setVisibility(GONE);
        }
    }

    void hideLoginView() {
        if (mLoginView != null) {
            mLoginView.setVisibility(GONE);
        }
    }

    public void setEmptyDrawable(int emptyDrawable) {
        this.emptyDrawable = emptyDrawable;
    }

    public void setEmptyLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
    }

    public void setEmptyText(String text) {
        mEmptyText = text;

    }

    public void setLoginText(String text) {
        mLoginText = text;
    }

    void showEmptyView(OnClickListener listener) {
        if (mEmptyView == null) {
            initEmptyView(listener);
        }
        TextView view = mEmptyView.findViewById(R.id.empty_tip);
        if (view != null) {
            // An explicit mEmptyText wins. Otherwise the layout's own tip text is kept, and
            // null_data is used only when that text is blank.
            if (TextUtils.isEmpty(mEmptyText)) {
                if (TextUtils.isEmpty(view.getText().toString())) {
                    view.setText(R.string.null_data);
                }
            } else {
                view.setText(mEmptyText);
            }
            // A value of 0 means no drawable. Otherwise the drawable is placed above the text at
            // its minimum size, with 14dp of padding.
            if (emptyDrawable != 0) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), emptyDrawable);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                view.setCompoundDrawables(null, drawable, null, null);
                view.setCompoundDrawablePadding(DisplayUtil.dip2px(14));
            }
            // Unlike the error view, the empty tip gets the current listener on every show.
            view.setOnClickListener(listener);
        }
        hideErrorView();
        hideLoginView();
        mEmptyView.setVisibility(VISIBLE);
    }

    void showErrorView(OnClickListener listener) {
        if (mErrorView == null) {
            initErrorView(listener);
        }
        hideEmptyView();
        hideLoginView();
        mErrorView.setVisibility(VISIBLE);
    }

    void showLoginView(OnClickListener listener) {
        if (mLoginView == null) {
            initLoginView(listener);
        }
        TextView view = mLoginView.findViewById(R.id.login_tip);
        if (view != null) {
            // The login tip always receives mLoginText, so a null value leaves the tip blank.
            view.setText(mLoginText);
        }
        hideErrorView();
        hideEmptyView();
        mLoginView.setVisibility(VISIBLE);
    }

    void showNormalView() {
        hideEmptyView();
        hideErrorView();
        hideLoginView();
    }
}
