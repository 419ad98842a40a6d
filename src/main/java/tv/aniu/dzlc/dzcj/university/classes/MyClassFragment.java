/*
 * Shows one category of the signed-in user's purchased courses in a paged list. Each tab holds one
 * instance, built by newInstance, which stores the type in the fragment arguments. getData
 * requires login and sends the user id, page size, page number and type, then fills
 * MyClassAdapter: page 1 replaces the list, later pages append, and page is advanced after each
 * non-null response. A long press opens a confirm dialog whose positive button calls hideClass,
 * which reloads from page 1 once the request ends. A click opens the course's web detail page
 * unless the course is marked as removed.
 */
package tv.aniu.dzlc.dzcj.university.classes;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import androidx.collection.ArrayMap;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.ClassesBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerSLDFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class MyClassFragment extends BaseRecyclerSLDFragment<ClassesBean> {
    /**
     * The course type is read from the "type" argument in onCreate and is sent with every request.
     * It stays 0 when no arguments were set.
     */
    private int classType;
    public static MyClassFragment newInstance(int type) {
        MyClassFragment fragment = new MyClassFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        classType = args.getInt("type");
    }

    @Override
    protected void getData() {
        // Without login, this shows the login prompt and returns before any request, so no
        // callback runs and neither the loading dialog nor the state is touched here.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(mContext);
            return;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("aniuuid", UserManager.getInstance().getAniuUid());
        params.put("psize", String.valueOf(pageSize));
        params.put("pno", String.valueOf(page));
        // The same type value is sent under two keys.
        params.put("classtype", String.valueOf(classType));
        params.put("classTypeForApp", String.valueOf(classType));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).myCourses(params).execute(new Callback4List<ClassesBean>() {
            @Override
            public void onResponse(List<ClassesBean> classesBeanList) {
                if (isHostFinishOrSelfDetach()) return;
                // A null list leaves both the adapter and page unchanged.
                if (classesBeanList == null) {
                    return;
                }
                if (page == 1) {
                    mAdapter.setList(classesBeanList);
                } else {
                    mAdapter.addData(classesBeanList);
                }
                // page moves forward on every non-null response, so the next getData asks for the
                // following page. hideClass resets it to 1.
                page++;
                // Fewer than 10 items end load-more, so 7 items stop further loads, while 10 or
                // more mark the load complete and allow another page.
                if (classesBeanList.size() < 10) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onAfter() {
                if (isHostFinishOrSelfDetach()) return;
                closeLoadingDialog();
                // The empty or normal state follows all the data in the adapter, not just the
                // latest page.
                setCurrentState(mAdapter.getData().isEmpty() ? mEmptyState : mNormalState);
            }

            @Override
            public void onError(@NotNull BaseResponse resp) {
                if (isHostFinishOrSelfDetach()) return;
                // Errors only show the server message, and the list stays as it was.
                toast(resp.getMsg());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        if (CollectionUtils.isItemInCollection(i, adapter.getData())) {
            ClassesBean classesBean = (ClassesBean) adapter.getData().get(i);
            // Only a deleteStatus of exactly "0" counts as available. Any other value, including
            // null, shows the removed-course toast and stops.
            if (!"0".equals(classesBean.getDeleteStatus()))  {
                    toast("课程已下架，请联系您的客服");
                    return;
                }
            // On the tab with classType 4, the URL type is fixed to "4" whatever the course's own
            // type. Other tabs pass the course's type.
            IntentUtil.openActivity(mContext,AppConstant.DZ_HOST + "android/CourseDetail.html?id=" + classesBean.getId() + "&type=" + (classType==4  ? "4" : classesBean.getType()) +"&hasBuy="+classesBean.getHasBuy() );
        }
    }

    @Override
    protected BaseQuickSLDAdapter<ClassesBean, BaseViewHolder> initAdapter() {
        return new MyClassAdapter();
    }

    @Override
    protected void beforeViews() {

    }

    @Override
    protected void initView(View mContentView) {
        super.initView(mContentView);
        mStateLayout.setEmptyLayoutRes(tv.aniu.dzlc.dzcj.R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(tv.aniu.dzlc.dzcj.R.string.null_classes_info));
        // A long press shows a confirmation dialog that cannot be cancelled by dismissal. The
        // negative button closes it, and the positive button hides the course at the pressed
        // position. Returning true consumes the long press.
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeDialog dialog = new NoticeDialog(mContext);
                dialog.setTitleText(tv.aniu.dzlc.R.string.CoursesDes);
                dialog.setCancelable(false);
                dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is looked up in the adapter data by the long-pressed position
                        // at the moment the positive button is tapped.
                        hideClass(mAdapter.getData().get(position));
                    }
                });
                dialog.show();
                return true;
            }
        });
    }

    /**
     * Shows the loading dialog and posts the user id, the bean's type field, its id as packageId,
     * and option "1". The response body is ignored. onAfter closes the dialog, resets page to 1
     * and reloads, so the list is rebuilt from the first page.
     */
    private void hideClass(ClassesBean classesBean) {

        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("type", "" + classesBean.type);
        params.put("packageId", classesBean.getId()+"");
        params.put("option", "1");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).hideClass(params).execute(new Callback4Data<String>() {
            @Override
            public void onResponse(String data) {
            }

            @Override
            public void onAfter() {
                closeLoadingDialog();
                page = 1;
                getData();
            }

            @Override
            public void onError(BaseResponse response) {
                super.onError(response);
            }
        });
    }

    /**
     * Maps classType 1, 2, 3 and 5 to fixed tab titles. Any other value, including 4 and 0, falls
     * through to the default title.
     */
    private String getTabString() {
        switch (classType) {
            case 1:
                return "特战课";
            case 2:
                return "提高班";
            case 3:
                return "训练营";
            case 5:
                return "体验课";
            default:
                return "投资秘籍";
        }
    }
}
