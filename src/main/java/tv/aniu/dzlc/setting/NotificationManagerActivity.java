/*
 * Keeps the stored push flag and the push SDK in step with the master box, and loads and saves
 * per-topic subscribe and push flags on the server. initView reads the stored flag, makes this
 * activity the listener of every box and requests the server settings. When those arrive they fill
 * the boxes and set settingsLoaded. The code-to-box mapping appears twice, once in setChildSet and
 * once in getChildSet, and both must list the same codes and pairs.
 */
package tv.aniu.dzlc.setting;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.PushSettingBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.SharedPreferencesUtil;
import tv.aniu.dzlc.user.UserManager;

/**
 * Push settings screen: one master switch and five pairs of check boxes, each pair a *dy box and a
 * *ts box. Rule kept per pair: a *ts box is only checked while its *dy box is checked. All boxes
 * are sent to the server whenever the screen pauses, once the server settings have been loaded.
 */
public class NotificationManagerActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Master switch; its state is mirrored in the "push" preference key.
     */
    private CheckBox pushAll;

    private CheckBox zbdy;
    private CheckBox zbts;

    private CheckBox smkdy;
    private CheckBox smkts;

    private CheckBox jgbdy;
    private CheckBox jgbts;

    private CheckBox dxbydy;
    private CheckBox dxbyts;

    private CheckBox ztcpdy;
    private CheckBox ztcpts;

    private LinearLayout pushChildLayout;
    private TextView pushCloseText;

    /**
     * Stays false until the server reply has filled the boxes, so a pause before then uploads
     * nothing instead of the layout's default states.
     */
    private boolean settingsLoaded;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activitiy_manager_notification;
    }

    @Override
    protected void initView() {

        setTitleText("推送设置");

        pushChildLayout = (LinearLayout) findViewById(R.id.manager_push_child_layout);
        pushCloseText = (TextView) findViewById(R.id.manager_push_close_text);
        pushAll = (CheckBox) findViewById(R.id.manager_push_checkbox);
        // A missing preference counts as push on.
        boolean push = (boolean) SharedPreferencesUtil.getData("push", true);
        pushAll.setChecked(push);
        // The listener is attached after setChecked, so restoring the stored value neither opens
        // the warning dialog nor calls the push SDK.
        pushAll.setOnCheckedChangeListener(this);

        zbdy = (CheckBox) findViewById(R.id.manager_push_zbdy_checkbox);
        zbdy.setOnCheckedChangeListener(this);

        zbts = (CheckBox) findViewById(R.id.manager_push_zbts_checkbox);
        zbts.setOnCheckedChangeListener(this);

        smkdy = (CheckBox) findViewById(R.id.manager_push_smkdy_checkbox);
        smkdy.setOnCheckedChangeListener(this);

        smkts = (CheckBox) findViewById(R.id.manager_push_smkts_checkbox);
        smkts.setOnCheckedChangeListener(this);

        jgbdy = (CheckBox) findViewById(R.id.manager_push_jgbdy_checkbox);
        jgbdy.setOnCheckedChangeListener(this);

        jgbts = (CheckBox) findViewById(R.id.manager_push_jgbts_checkbox);
        jgbts.setOnCheckedChangeListener(this);

        dxbydy = (CheckBox) findViewById(R.id.manager_push_dxbydy_checkbox);
        dxbydy.setOnCheckedChangeListener(this);

        dxbyts = (CheckBox) findViewById(R.id.manager_push_dxbyts_checkbox);
        dxbyts.setOnCheckedChangeListener(this);

        ztcpdy = (CheckBox) findViewById(R.id.manager_push_ztcpdy_checkbox);
        ztcpdy.setOnCheckedChangeListener(this);

        ztcpts = (CheckBox) findViewById(R.id.manager_push_ztcpts_checkbox);
        ztcpts.setOnCheckedChangeListener(this);

        getPushSetting();
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        final int id = buttonView.getId();
        if (id == R.id.manager_push_checkbox) {
            // 推送
            if (isChecked) {
                SharedPreferencesUtil.putData("push", true);
                PushManager.getInstance().turnOnPush(activity);
            } else {
                // Turning it off waits for the dialog. If the dialog reports true,
                // setChecked(false) changes nothing, so no callback fires, and the preference and
                // SDK are switched off. If it reports false, as on back, the box is checked again,
                // which re-enters this method with isChecked true and re-enables push.
                new PushCloseWarnDialog(activity, new PushCloseWarnDialog.OnWarnDialogOperationListener() {
                    @Override
                    public void onOperation(boolean open) {
                        buttonView.setChecked(!open);
                        if (open) {
                            SharedPreferencesUtil.putData("push", false);
                            PushManager.getInstance().turnOffPush(activity);
                        }
                    }
                });
            }
        } else if (id == R.id.manager_push_zbdy_checkbox) {
            // Each pair's setChecked re-enters this method, but the partner already holds the
            // needed state, so the chain stops. Example: unchecking zbdy unchecks zbts, whose
            // callback sees false and does nothing.
            if (!isChecked) {
                zbts.setChecked(false);
            }
        } else if (id == R.id.manager_push_zbts_checkbox) {
            if (isChecked) {
                zbdy.setChecked(true);
            }
        } else if (id == R.id.manager_push_smkdy_checkbox) {
            if (!isChecked) {
                smkts.setChecked(false);
            }
        } else if (id == R.id.manager_push_smkts_checkbox) {
            if (isChecked) {
                smkdy.setChecked(true);
            }
        } else if (id == R.id.manager_push_jgbdy_checkbox) {
            if (!isChecked) {
                jgbts.setChecked(false);
            }
        } else if (id == R.id.manager_push_jgbts_checkbox) {
            if (isChecked) {
                jgbdy.setChecked(true);
            }
        } else if (id == R.id.manager_push_dxbydy_checkbox) {
            if (!isChecked) {
                dxbyts.setChecked(false);
            }
        } else if (id == R.id.manager_push_dxbyts_checkbox) {
            if (isChecked) {
                dxbydy.setChecked(true);
            }
        } else if (id == R.id.manager_push_ztcpdy_checkbox) {
            if (!isChecked) {
                ztcpts.setChecked(false);
            }
        } else if (id == R.id.manager_push_ztcpts_checkbox) {
            if (isChecked) {
                ztcpdy.setChecked(true);
            }
        }
    }

    /**
     * Runs on every pause once the server settings have loaded, even when nothing changed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (settingsLoaded) {
            setPushSetting();
        }
    }

    private void getPushSetting() {
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getPushSetting(UserManager.getInstance().getAniuUid())
                .execute(new Callback4Data<PushSettingBean>() {
                    @Override
                    public void onResponse(PushSettingBean data) {
                        super.onResponse(data);
                        // The server value can only turn push on: onOff 0 with a stored true still
                        // gives true. The result is false only when the stored flag was false, so
                        // initView already left the box unchecked and setChecked here fires no
                        // dialog.
                        boolean push = data.getOnOff() == 1 || (boolean) SharedPreferencesUtil.
                                getData("push", true);
                        pushAll.setChecked(push);
                        SharedPreferencesUtil.putData("push", push);
                        if (push) {
                            PushManager.getInstance().turnOnPush(activity);
                        } else {
                            PushManager.getInstance().turnOffPush(activity);
                        }
                        List<PushSettingBean.PushSetting> settings = data.getSettings();
                        for (PushSettingBean.PushSetting setting : settings) {
                            setChildSet(setting);
                        }
                        // Set last, only after every entry from the server has been applied.
                        settingsLoaded = true;
                    }
                });
    }

    private void setChildSet(PushSettingBean.PushSetting setting) {
        String code = setting.getCode();
        // Each case sets the subscribe box before the push box, and the pair rule in
        // onCheckedChanged decides the end state. For example, subscribe 0 with push 1 ends with
        // both boxes checked, because checking zbts re-checks zbdy. Codes with no case leave every
        // box unchanged.
        switch (code) {
            case "live":
                zbdy.setChecked(setting.getSubscribe() == 1);
                zbts.setChecked(setting.getPush() == 1);
                break;
            case "smk":
                smkdy.setChecked(setting.getSubscribe() == 1);
                smkts.setChecked(setting.getPush() == 1);
                break;
            case "jgb":
                jgbdy.setChecked(setting.getSubscribe() == 1);
                jgbts.setChecked(setting.getPush() == 1);
                break;
            case "dxbytc":
                dxbydy.setChecked(setting.getSubscribe() == 1);
                dxbyts.setChecked(setting.getPush() == 1);
                break;
            case "ztcptc":
                ztcpdy.setChecked(setting.getSubscribe() == 1);
                ztcpts.setChecked(setting.getPush() == 1);
                break;
        }
    }

    private void setPushSetting() {
        // These codes and their order make up the settings array sent to the server; a code with
        // no case in getChildSet would go out with the entry's default values.
        String[] codeList = {"live", "smk", "jgb", "dxbytc", "ztcptc"};
        List<PushSettingBean.PushSetting> list = new ArrayList<>();
        for (String code : codeList) {
            PushSettingBean.PushSetting setting = new PushSettingBean.PushSetting();
            setting.setCode(code);
            getChildSet(setting);
            list.add(setting);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        // onOff is "1" when the master box is checked, otherwise "0", and settings is the list
        // serialized to JSON.
        params.put("onOff", pushAll.isChecked() ? "1" : "0");
        params.put("settings", GsonUtils.toJson(list));
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .setPushSetting(params)
                .execute(new Callback4Data<>());
    }

    /**
     * Writes a pair into the entry as 1 for checked and 0 for unchecked, the reverse of
     * setChildSet.
     */
    private void getChildSet(PushSettingBean.PushSetting setting) {
        String code = setting.getCode();
        switch (code) {
            case "live":
                setting.setSubscribe(zbdy.isChecked() ? 1 : 0);
                setting.setPush(zbts.isChecked() ? 1 : 0);
                break;
            case "smk":
                setting.setSubscribe(smkdy.isChecked() ? 1 : 0);
                setting.setPush(smkts.isChecked() ? 1 : 0);
                break;
            case "jgb":
                setting.setSubscribe(jgbdy.isChecked() ? 1 : 0);
                setting.setPush(jgbts.isChecked() ? 1 : 0);
                break;
            case "dxbytc":
                setting.setSubscribe(dxbydy.isChecked() ? 1 : 0);
                setting.setPush(dxbyts.isChecked() ? 1 : 0);
                break;
            case "ztcptc":
                setting.setSubscribe(ztcpdy.isChecked() ? 1 : 0);
                setting.setPush(ztcpts.isChecked() ? 1 : 0);
                break;
        }
    }
}
