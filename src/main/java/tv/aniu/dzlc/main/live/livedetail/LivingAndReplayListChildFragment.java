/*
 * Shows up to three tabs for one program's live or replay videos, and switches the replay player
 * when a tab is tapped. initView reads ids from the fragment arguments and calls getDetail. The
 * getDetail callback stores the video list in aniuCCliveList and labels the tabs through setText.
 * The tab click handlers later read that stored list, so a tap before the response arrives has no
 * list to read. The text of tv1 is the shared signal for the live case: when it contains 直播, the
 * first tab is a live placeholder and every replay tab sits one slot after its list index.
 */
package tv.aniu.dzlc.main.live.livedetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.livemodule.replaymix.DWReplayMixCoreHandler;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AniuCCliveList;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;

public class LivingAndReplayListChildFragment extends BaseFragment {

    /**
     * Tab containers; setText makes each one visible once a matching list entry exists.
     */
    LinearLayout ll1, ll2, ll3;

    /**
     * Tab labels; tv1's text also tells the click handlers whether the list is offset by a live
     * tab.
     */
    TextView tv1, tv2, tv3;

    /**
     * Filled from the arguments in initView; of these fields only classid is read again, passed to
     * updateChatClassId after a tab switch.
     */
    String prgid;

    String tabId;

    String classid;

    String productid;

    String tag;

    /**
     * Last response with a non-empty video list; it is null until getDetail succeeds, and the
     * click handlers index into it directly.
     */
    AniuCCliveList aniuCCliveList;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_living_and_replay_child;
    }

    @Override
    protected void initView(View view) {
        ll1 = view.findViewById(R.id.ll1);
        ll2 = view.findViewById(R.id.ll2);
        ll3 = view.findViewById(R.id.ll3);
        tv1 = view.findViewById(R.id.tv1);
        tv2 = view.findViewById(R.id.tv2);
        tv3 = view.findViewById(R.id.tv3);

        // The request only runs when the arguments carry a non-empty id; otherwise no list is
        // loaded and no tab is made visible here.
        Bundle bundle = getArguments();
        if (bundle == null || TextUtils.isEmpty(bundle.getString("id"))) {
            // 异常情况
        } else {
            tabId = bundle.getString("tabId");
            classid = bundle.getString("classid");
            productid = bundle.getString("productid");
            prgid = bundle.getString("prgid");
            tag = bundle.getString("tag");
            // 调用接口，展示页面
            getDetail(bundle.getString("id"));
        }

        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab one only switches the replay when it is a replay tab; when it is labelled as
                // live, a tap does nothing. The host must be ReplayMixPlayActivity because of the
                // cast below.
                if (!tv1.getText().toString().contains("直播") &&
                        activity instanceof ReplayMixPlayActivity) {
                    ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
                    // Room and record ids come from entry 0, the first replay; the user id is the
                    // app-wide CC live id.
                    replayLoginInfo.setRoomId(aniuCCliveList.getAniuCcLiveList().get(0).getRoomId());
                    replayLoginInfo.setUserId(BaseApp.Config.CC_LIVE_ID);
                    replayLoginInfo.setRecordId(aniuCCliveList.getAniuCcLiveList().get(0).getRecordId());

                    startLiveReplay(replayLoginInfo);
                    // 更新直播聊天室
                    ((ReplayMixPlayActivity) activity).updateChatClassId(classid);
                }
            }
        });
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof ReplayMixPlayActivity) {
                    // With a live tab first, tab two shows 视频1 and plays entry 0; without it, tab
                    // two shows 视频2 and plays entry 1. For example, a two-entry list with tag 正在直播
                    // gives tabs 直播, 视频1 and 视频2, and tapping tab two loads entry 0.
                    if (tv1.getText().toString().contains("直播")) {
                        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
                        replayLoginInfo.setRoomId(aniuCCliveList.getAniuCcLiveList().get(0).getRoomId());
                        replayLoginInfo.setUserId(BaseApp.Config.CC_LIVE_ID);
                        replayLoginInfo.setRecordId(aniuCCliveList.getAniuCcLiveList().get(0).getRecordId());
                        startLiveReplay(replayLoginInfo);
                    } else {
                        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
                        replayLoginInfo.setRoomId(aniuCCliveList.getAniuCcLiveList().get(1).getRoomId());
                        replayLoginInfo.setUserId(BaseApp.Config.CC_LIVE_ID);
                        replayLoginInfo.setRecordId(aniuCCliveList.getAniuCcLiveList().get(1).getRecordId());
                        startLiveReplay(replayLoginInfo);
                    }

                    ((ReplayMixPlayActivity) activity).updateChatClassId(classid);
                }
            }
        });
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity instanceof ReplayMixPlayActivity) {
                    // Same offset as tab two: entry 1 when tab one is the live placeholder, entry
                    // 2 otherwise.
                    if (tv1.getText().toString().contains("直播")) {
                        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
                        replayLoginInfo.setRoomId(aniuCCliveList.getAniuCcLiveList().get(1).getRoomId());
                        replayLoginInfo.setUserId(BaseApp.Config.CC_LIVE_ID);
                        replayLoginInfo.setRecordId(aniuCCliveList.getAniuCcLiveList().get(1).getRecordId());
                        startLiveReplay(replayLoginInfo);
                    } else {
                        ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
                        replayLoginInfo.setRoomId(aniuCCliveList.getAniuCcLiveList().get(2).getRoomId());
                        replayLoginInfo.setUserId(BaseApp.Config.CC_LIVE_ID);
                        replayLoginInfo.setRecordId(aniuCCliveList.getAniuCcLiveList().get(2).getRecordId());
                        startLiveReplay(replayLoginInfo);
                    }

                    ((ReplayMixPlayActivity) activity).updateChatClassId(classid);
                }
            }
        });
    }

    /**
     * Requests the program detail using the current user's aniu uid and the given id, then fills
     * the tabs from the result.
     */
    private void getDetail(String id) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("aniuUid", UserManager.getInstance().getAniuUid());
        maps.put("id", id);
        RetrofitHelper
                .getInstance()
                .getNewApi(AnztApi.class)
                .detail(maps)
                .execute(new Callback4Data<AniuCCliveList>() {
                    @Override
                    public void onResponse(AniuCCliveList response) {
                        super.onResponse(response);


                        // A null or empty list leaves aniuCCliveList and the tabs as they were.
                        if (response.getAniuCcLiveList() != null && response.getAniuCcLiveList().size() > 0) {
                            aniuCCliveList = response;
                            // For a live program, an empty DTO is appended so setText counts one
                            // extra slot for the live tab; two replays become three tabs. The
                            // entry goes last, so entries 0 and 1 stay the real replays that tabs
                            // two and three load.
                            if (getArguments().getString("tag").equals("正在直播")) {
                                AniuCCliveList.AniuCcLiveListDTO aniuCcLiveListDTO = new AniuCCliveList.AniuCcLiveListDTO();
                                response.getAniuCcLiveList().add(aniuCcLiveListDTO);
                                setText(response.getAniuCcLiveList(), true);
                            } else {
                                setText(response.getAniuCcLiveList(), false);
                            }

                        }

                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }
                });
    }

    /**
     * Makes one tab visible per list entry, at most three; entries past index 2 get no tab. A true
     * flag shifts the labels by one, so tab one reads 直播 and the replays start at 视频1 on tab two.
     */
    private void setText(List<AniuCCliveList.AniuCcLiveListDTO> list, boolean flag) {
        for (int i = 0; i < list.size(); i++) {
            switch (i) {
                case 0:
                    if (flag) {
                        tv1.setText("直播");
                    } else {
                        tv1.setText("视频1");
                    }
                    ll1.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (flag) {
                        tv2.setText("视频1");
                    } else {
                        tv2.setText("视频2");
                    }
                    ll2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (flag) {
                        tv3.setText("视频2");
                    } else {
                        tv3.setText("视频3");
                    }
                    ll3.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Hands the login info to the shared replay-mix handler, which changes the video being
     * replayed.
     */
    public void startLiveReplay(ReplayLoginInfo loginInfo) {
        DWReplayMixCoreHandler.getInstance().changeReplay(loginInfo);
    }
}
