package tv.aniu.dzlc.step.assessment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;

public class NextStepUtil {
    //个人信息录入页面
    private static final String ACTIVITY_INFORMATION = "information";
    //风险测评页面
    private static final String ACTIVITY_ASSESSMENT = "assessment";
    //合同详情页面
    private static final String ACTIVITY_CONTRACTDETAIL = "contractdetail";

    /**
     * Builds the target URI from the app label and one of the page hosts above; openActivity also
     * rebuilds the contract-detail URI to recognise that target.
     */
    private static final String INTENT_URL_FORMAT = "%s://%s";

    /**
     * Step codes 0 to 18: one entry step, then groups for personal information, risk assessment,
     * unfit-risk notice and contract, each with generating, sign, sign-fail and checking stages.
     */
    public static final int PROCESS_INFORMATION_ENTER = 0;
    public static final int PROCESS_INFORMATION_GENERATING = 1;
    public static final int PROCESS_INFORMATION_SIGN = 2;
    public static final int PROCESS_INFORMATION_SIGN_FAIL = 3;
    public static final int PROCESS_INFORMATION_SIGN_CHECKING = 4;

    public static final int PROCESS_RISK_ASSESSMENT = 5;
    public static final int PROCESS_RISK_ASSESSMENT_GENERATING = 6;
    public static final int PROCESS_RISK_ASSESSMENT_SIGN = 7;
    public static final int PROCESS_RISK_ASSESSMENT_SIGN_FAIL = 8;
    public static final int PROCESS_RISK_ASSESSMENT_SIGN_CHECKING = 9;

    public static final int PROCESS_UNFIT_RISK_GENERATING = 10;
    public static final int PROCESS_UNFIT_RISK_SIGN = 11;
    public static final int PROCESS_UNFIT_RISK_SIGN_FAIL = 12;
    public static final int PROCESS_UNFIT_RISK_SIGN_CHECKING = 13;

    public static final int PROCESS_CONTRACT_GENERATING = 14;
    public static final int PROCESS_CONTRACT_SIGN = 15;
    public static final int PROCESS_CONTRACT_SIGN_FAIL = 16;
    public static final int PROCESS_CONTRACT_SIGN_CHECKING = 17;
    /**
     * onNext has no case for this code or for PROCESS_CONTRACT_SIGN, so both fall to default and
     * skip the dialog.
     */
    static final int PROCESS_CONTRACT_SIGN_FINISH = 18;

    /**
     * Shows the prompt for the current step; contractNumber is passed through as the "number"
     * extra and is required only when the target is the contract detail page.
     */
    public static void onNext(Context context, int process, String contractNumber) {
        String url = null;
        // Integer.MIN_VALUE marks "no dialog"; it stays set for unlisted codes and for
        // PROCESS_CONTRACT_SIGN_FAIL, which routes openActivity to its direct-jump branch.
        int title = Integer.MIN_VALUE;
        // Default button text for the sign and sign-fail cases; only the information-entry and
        // risk-assessment cases replace it.
        int action = R.string.sign_now_;
        switch (process) {
            case PROCESS_INFORMATION_ENTER:
                title = R.string.hint_information_enter;
                action = R.string.right_edit;
                url = String.format(INTENT_URL_FORMAT, BaseApp.Config.APPLABEL,
                        ACTIVITY_INFORMATION);
                break;
            // Generating and checking steps set only a title, so url stays null and the dialog is
            // informational with a single button.
            case PROCESS_INFORMATION_GENERATING:
                title = R.string.hint_information_generating;
                break;
            case PROCESS_INFORMATION_SIGN:
                title = R.string.hint_information_sign;
                url = String.format(INTENT_URL_FORMAT, BaseApp.Config.APPLABEL,
                        ACTIVITY_CONTRACTDETAIL);
                break;
            case PROCESS_INFORMATION_SIGN_FAIL:
                title = R.string.hint_information_sign_fail;
                url = String.format(INTENT_URL_FORMAT, BaseApp.Config.APPLABEL,
                        ACTIVITY_CONTRACTDETAIL);
                break;
            case PROCESS_INFORMATION_SIGN_CHECKING:
                title = R.string.hint_information_sign_checking;
                break;
            case PROCESS_RISK_ASSESSMENT:
                title = R.string.hint_risk_assessment;
                action = R.string.right_now_assessment;
                url = String.format(INTENT_URL_FORMAT, BaseApp.Config.APPLABEL,
                        ACTIVITY_ASSESSMENT);
                break;
            case PROCESS_RISK_ASSESSMENT_GENERATING:
                title = R.string.hint_risk_assessment_generating;
                break;
            case PROCESS_RISK_ASSESSMENT_SIGN:
                title = R.string.hint_risk_assessment_sign;
                url = String.format(INTENT_URL_FORMAT, BaseApp.Config.APPLABEL,
                        ACTIVITY_CONTRACTDETAIL);
                break;
            case PROCESS_RISK_ASSESSMENT_SIGN_FAIL:
                title = R.string.hint_risk_assessment_sign_fail;
                url = String.format(INTENT_URL_FORMAT, BaseApp.Config.APPLABEL,
                        ACTIVITY_CONTRACTDETAIL);
                break;
            case PROCESS_RISK_ASSESSMENT_SIGN_CHECKING:
                title = R.string.hint_risk_assessment_sign_checking;
                break;
            case PROCESS_UNFIT_RISK_GENERATING:
                title = R.string.hint_unfit_risk_generating;
                break;
            case PROCESS_UNFIT_RISK_SIGN:
                title = R.string.hint_unfit_risk_sign;
                url = String.format(INTENT_URL_FORMAT, BaseApp.Config.APPLABEL,
                        ACTIVITY_CONTRACTDETAIL);
                break;
            case PROCESS_UNFIT_RISK_SIGN_FAIL:
                title = R.string.hint_unfit_risk_sign_fail;
                url = String.format(INTENT_URL_FORMAT, BaseApp.Config.APPLABEL,
                        ACTIVITY_CONTRACTDETAIL);
                break;
            case PROCESS_UNFIT_RISK_SIGN_CHECKING:
                title = R.string.hint_unfit_risk_sign_checking;
                break;
            case PROCESS_CONTRACT_GENERATING:
                title = R.string.hint_contract_generating;
                break;
            // Leaves title at the sentinel, so with a non-empty number this step opens the
            // contract detail page without a prompt.
            case PROCESS_CONTRACT_SIGN_FAIL:
                break;
            case PROCESS_CONTRACT_SIGN_CHECKING:
                title = R.string.hint_contract_sign_checking;
                break;
            default:
        }
        openActivity(title, context, url, action, contractNumber);
    }


    /**
     * Needs a non-null url for the two-button dialog; titleId equal to Integer.MIN_VALUE skips the
     * dialog entirely.
     */
    private static void openActivity(int titleId, Context context, String url, int
            action, String number) {
        if (titleId != Integer.MIN_VALUE) {
            NoticeDialog dialog = new NoticeDialog(context);
            dialog.setTitleText(titleId);
            if (url != null) {
                dialog.setNegativeText(R.string.think_again);
                dialog.setPositiveText(action);
                dialog.setPositiveListener(view -> {
                    // Only the contract-detail target needs the number; with an empty number the
                    // tap shows a toast and closes the dialog, while the other targets launch even
                    // with an empty number.
                    if (TextUtils.equals(url, String.format(INTENT_URL_FORMAT, BaseApp.Config
                            .APPLABEL,
                            ACTIVITY_CONTRACTDETAIL)) && TextUtils.isEmpty(number)) {
                        ToastUtil.showShortText(R.string.contract_number_null);
                        dialog.dismiss();
                        return;
                    }
                    // The action is the application id and the data is the page URI, so only an
                    // activity whose intent filter declares both resolves it.
                    Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
                    intent.setData(Uri.parse(url));
                    intent.putExtra("number", number);
                    PackageManager packageManager = context.getPackageManager();
                    // MATCH_DEFAULT_ONLY keeps only activities with the default category, which
                    // startActivity needs to resolve an implicit intent.
                    ResolveInfo resolveInfo = packageManager.resolveActivity(intent,
                            PackageManager.MATCH_DEFAULT_ONLY);
                    if (resolveInfo != null) {
                        // Starting an activity from a non-activity context such as the Application
                        // requires a new task.
                        if (context instanceof Application) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    } else {
                        ToastUtil.showLongText(context.getString(tv.aniu.dzlc.common.R.string.app_not_install));
                    }
                });
            } else {
                // No target page, so the dialog only acknowledges the notice and closes it.
                dialog.setPositiveText(R.string.know);
                dialog.setSingleListener(view -> {
                    dialog.dismiss();
                });
            }
            dialog.show();
        } else if (!TextUtils.isEmpty(number)) {
            Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
            intent.setData(Uri.parse(String.format(INTENT_URL_FORMAT,
                    BaseApp.Config.APPLABEL, ACTIVITY_CONTRACTDETAIL)));
            intent.putExtra("number", number);
            PackageManager packageManager = context.getPackageManager();
            ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager
                    .MATCH_DEFAULT_ONLY);
            if (resolveInfo != null) {
                if (context instanceof Application) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            } else {
                ToastUtil.showLongText(context.getString(tv.aniu.dzlc.common.R.string.app_not_install));
            }
        }
    }
}
