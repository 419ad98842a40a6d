/*
 * Turns a push into a screen and checks whether a package is running. goToTZKLivingActivity shows
 * a loading dialog and starts a chain through TeZhanKeTabsCallback, LiveListCallback and a login
 * listener, any of which may fall back to startToClassDetailPage. startToDXBYChat and startToPage
 * open screens directly and load their target classes by name at runtime. isAppRun combines a task
 * check and a service check, with getPackageUid mapping the package to a uid.
 */
package tv.aniu.dzlc.common.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.StrategyDetailBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.RefreshDialog;
import tv.aniu.dzlc.user.UserManager;

public class PushIntentUtils {
    public static final String TAG = "tv.aniu.dzlc.common.push.PushIntentUtils";

    /**
     * Gives the package's uid, or -1 when the lookup throws, as it does for a package that is not
     * installed.
     */
    public static int getPackageUid(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                String uidMessage = "AAAAA" + applicationInfo.uid;
                return applicationInfo.uid;
            }
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }

    public static void goToTZKLivingActivity(Context context, String id) {

        // The dialog is handed down the callback chain, and its branches dismiss it once a page is
        // chosen.
        RefreshDialog refreshDialog = new RefreshDialog(context);
        refreshDialog.setLoadingText(null);
        refreshDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("id", id);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchById(map).execute(new TeZhanKeTabsCallback(context, id, refreshDialog));
    }


    /**
     * Picks the detail URL prefix by app: 3 uses COURSE_DETAIL_WGP, 1 uses COURSEDETAIL, and 2 or
     * any other value keeps COURSE_DETAIL_AN. The id is appended, so app 1 with id 7 gives
     * COURSEDETAIL followed by "7".
     */
    static void startToClassDetailPage(Context context, String id) {
        String url = AppConstant.COURSE_DETAIL_AN + id;
        if (3 == AppUtils.appName()) {
            url = AppConstant.COURSE_DETAIL_WGP + id;
        } else if (2 == AppUtils.appName()) {
            url = AppConstant.COURSE_DETAIL_AN + id;
        } else if (1 == AppUtils.appName()) {
            url = AppConstant.COURSEDETAIL + id;
        }
        IntentUtil.openActivity(context, url);
    }


    /**
     * True if either check finds the package: a task rooted in one of its activities, or a running
     * service under its uid.
     */
    public static boolean isAppRun(Context context, String packageName) {
        boolean isAppRunning = isAppRunning(context, packageName);
        boolean aBoolean = isProcessRunning(context, getPackageUid(context, packageName));
        return isAppRunning || aBoolean;
    }

    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(100);
        if (taskList.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo info : taskList) {
            if (info.baseActivity.getPackageName().equals(packageName))
                return true;
        }
        return false;
    }

    public static boolean isProcessRunning(Context context, int uid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 200 running services are compared by uid, so a process that has a service but no
        // task still counts.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = activityManager.getRunningServices(200);
        if (runningServiceInfos.size() > 0) {
            for (ActivityManager.RunningServiceInfo appProcess : runningServiceInfos) {
                if (uid == appProcess.uid) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void startToDXBYChat(Context context, String id) {
        // Only app 2 handles this chat, and other apps return before any request is made.
        if (2 != AppUtils.appName()) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getStrategyDetail(map)
                .execute(new Callback4Data<StrategyDetailBean>() {
                    @Override
                    public void onResponse(StrategyDetailBean bean) {
                        super.onResponse(bean);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The chat activity is found by name; if the class cannot be
                                    // loaded or instantiated, the exception is printed and nothing
                                    // opens.
                                    Class<?> aClass = Class.forName("tv.aniu.dzlc.anzt.strategy.StrategyChatDxbyActivity");
                                    aClass.newInstance();
                                    context.startActivity(new Intent(context, aClass)
                                            .putExtra("targetId", id)
                                            .putExtra("creator", bean.getCreatorAniuUid())
                                    );

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                });
    }

    /**
     * 跳转指定类或者系统内置网页
     *
     * @param bundle
     * @param context
     */
    public static void startToPage(@NotNull Bundle bundle, Context context) {
        // A missing or empty clsName ends here, and the check is repeated after trim so a value of
        // only spaces also stops.
        if (TextUtils.isEmpty(bundle.getString("clsName"))) return;
        String clsName = (bundle.getString("clsName")).trim();
        if (TextUtils.isEmpty(clsName)) return;
        // Values starting with "https" open as web pages; anything else, including an "http"
        // address, is treated as a class name.
        if (clsName.startsWith("https")) {
            IntentUtil.openActivity(context, clsName);
        } else {
            try {
                // Passing false skips static initialization, so a class that is not an Activity is
                // rejected before any of its code runs.
                Class<?> aClass = Class.forName(clsName, false, context.getClassLoader());
                if (!Activity.class.isAssignableFrom(aClass)) return;
                // clsName is removed so the remaining bundle entries become the activity's extras,
                // e.g. {clsName, a=1} starts the class with only a=1.
                bundle.remove("clsName");
                aClass.newInstance();
                context.startActivity(new Intent(context, aClass).putExtras(bundle));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
