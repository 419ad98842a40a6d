/*
 * Acts as the single socket controller for a live room: start stores the session data and
 * connects, and registerListeners binds socket event names to the callbacks in this class before
 * handing the rest of the events to the module objects built in registerModules. Connection
 * lifecycle hooks are relayed to a ConnectionListener, and chat, stream and punch events are
 * parsed from JSON and passed to a ChatListener. Speak events are passed raw to a
 * RoomSettingListener. It also counts incoming messages per emit type, but only for the types
 * listed by the latest configuration event. The public notify and send methods pass calls through
 * to the modules once they exist.
 */
package com.bokecc.sdk.mobile.live.core.controller;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.core.controller.base.LiveControllerBase;
import com.bokecc.sdk.mobile.live.core.controller.base.LiveEventCallback;
import com.bokecc.sdk.mobile.live.core.controller.listener.ChatListener;
import com.bokecc.sdk.mobile.live.core.controller.listener.ConnectionListener;
import com.bokecc.sdk.mobile.live.core.controller.listener.PageChangeListener;
import com.bokecc.sdk.mobile.live.core.controller.listener.RoomSettingListener;
import com.bokecc.sdk.mobile.live.core.controller.module.ChatSocketHandler;
import com.bokecc.sdk.mobile.live.core.controller.module.ModerationModule;
import com.bokecc.sdk.mobile.live.core.controller.module.QuestionnaireModule;
import com.bokecc.sdk.mobile.live.core.controller.module.SocketRoomHandler;
import com.bokecc.sdk.mobile.live.core.controller.module.TemplateModule;
import com.bokecc.sdk.mobile.live.core.controller.module.ViewerModule;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.PunchAction;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.socket.SocketQuestionnaireHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the socket, connect, registerEvent and currentRoomId inherited from LiveControllerBase, and
 * shares one instance through getInstance.
 */
public class LiveController extends LiveControllerBase {

    private final String TAG = LiveController.class.getSimpleName();

    /**
     * Passed as an argument to most of the module registrations in registerModules and set to null
     * by release.
     */
    private DWLiveListener dwListener;

    private TemplateInfo templateInfo;
    private Viewer viewer;
    /**
     * Passed to the page animation and questionnaire registrations, so it must be set by start
     * before the modules are registered.
     */
    private boolean isPlayback;
    private RoomInfo roomInfo;
    private int type;
    private String userToken;
    private String roomId;
    private String nickName;

    /**
     * The callbacks below read chatListener and speakListener each time an event arrives, but
     * registerModules passes the values these fields hold at that moment, so set the listeners
     * before connecting.
     */
    private ConnectionListener connectionListener;
    private ChatListener chatListener;
    private RoomSettingListener speakListener;
    private PageChangeListener pollListener;

    /**
     * These stay null until registerModules runs, which is why every pass-through method below
     * checks for null and does nothing before then.
     */
    private ChatSocketHandler chatHandler;
    private ModerationModule moderationModule;
    private TemplateModule templateModule;
    private QuestionnaireModule questionnaireModule;
    private ViewerModule viewerModule;
    private SocketRoomHandler eventBinder;

    /**
     * Gates registerListeners: start sets it to true, restart sets it to false, so only a start
     * call makes the next connection bind handlers.
     */
    private boolean enabled = true;

    /**
     * Maps an emit type to how many messages of that type have arrived; keys come only from the
     * configuration event, and onMessage never adds a key.
     */
    private HashMap<String, Integer> receivingCounts = new HashMap<String, Integer>();

    /**
     * The holder class is loaded only on the first getInstance call, so the single instance is
     * created lazily and JVM class initialisation makes the creation thread safe.
     */
    private static class SingletonHolder {
        private static LiveController instance = new LiveController();
    }

    public static LiveController getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The first roomId is the one passed to connect, while roomId2 is what gets stored in the
     * roomId field. All session fields are overwritten on every call, even when no new connection
     * is made.
     */
    public void start(String roomId, DWLiveListener dwLiveListener, RoomInfo roomInfo, TemplateInfo templateInfo,
                      Viewer viewer, boolean isPlayback, int type, String userToken, String roomId2, String nickName) throws Exception {
        this.enabled = true;
        this.dwListener = dwLiveListener;
        this.templateInfo = templateInfo;
        this.viewer = viewer;
        this.isPlayback = isPlayback;
        this.roomInfo = roomInfo;
        this.type = type;
        this.userToken = userToken;
        this.roomId = roomId2;
        this.nickName = nickName;
        // Connects only when there is no socket or it has dropped; with a live socket the counts
        // are kept and nothing is reconnected, so the new listener and settings take effect only
        // through callbacks that read the fields later.
        if (this.socket == null || !this.socket.isConnected()) {
            this.clearReceivingCounts();
            this.connect(roomId);
        } else {
            ELog.i("--socket--", "connect is alive");
        }
    }

    // reconnects without registering the event handlers again
    public void restart(String roomId) throws Exception {
        // Setting enabled to false makes registerListeners skip everything on this connection, so
        // the handlers and modules from the earlier start stay in place.
        this.enabled = false;
        this.clearReceivingCounts();
        this.connect(roomId);
    }

    /**
     * Does nothing until registerModules has created the binder; pauseModules below follows the
     * same rule.
     */
    public void stopModules() {
        if (this.eventBinder != null) {
            this.eventBinder.stop(this);
        }
    }

    public void pauseModules() {
        if (this.eventBinder != null) {
            this.eventBinder.pause(this);
        }
    }

    /**
     * Binds the event names handled in this class first and then builds and registers the modules.
     * When enabled is false, nothing is bound and the module fields keep their earlier instances.
     */
    @Override
    public void registerListeners() {
        if (this.enabled) {
            this.registerEvent("authorized", this.authorizedListener);
            this.registerEvent("publish_stream", this.publishStreamListener);
            this.registerEvent("end_stream", this.endStreamListener);
            this.registerEvent("hd-rebroadcast-change-to-sender", this.hdToSenderListener);
            this.registerEvent("hd-rebroadcast-change-to-receiver", this.hdToReceiverListener);
            this.registerEvent("announcement", this.announcementListener);
            this.registerEvent("change_nickname", this.nickNameListener);
            this.registerEvent("start_punch", this.startPunchListener);
            this.registerEvent("stop_punch", this.stopPunchListener);

            this.registerEvent("accept_speak", this.acceptSpeakListener);
            this.registerEvent("speak_peer_list", this.speakPeerListListener);
            this.registerEvent("speak_message", this.speakMessageListener);
            this.registerEvent("speak_disconnect", this.speakDisconnectListener);
            this.registerEvent("speak_disconnect_third_party", this.speakDisconnectThirdListener);

            // Handled here because its payload defines which emit types receivingCounts tracks.
            this.registerEvent("configuration", this.configurationListener);

            // Runs on every enabled registration, so each start that connects creates new module
            // instances and replaces the old ones in the fields.
            this.registerModules();
        }
    }

    @Override
    public void onStartLive() {

    }

    @Override
    public void onStopLive() {

    }

    @Override
    public void onEnterRoom() {

    }

    @Override
    public void onLeaveRoom() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onMessage(String message) {
        // The whole message string is used as the key, so only a message equal to a configured
        // emit type is counted.
        this.incrementCount(message);
    }

    /**
     * This hook and the five after it only forward to connectionListener, and each is skipped when
     * no listener has been set.
     */
    @Override
    public void onStop() {
        if (this.connectionListener != null) {
            this.connectionListener.onStop();
        }
    }

    @Override
    public void onPause() {
        if (this.connectionListener != null) {
            this.connectionListener.onPause();
        }
    }

    @Override
    public void onSocketDisconnect() {
        if (this.connectionListener != null) {
            this.connectionListener.onDisconnect();
        }
    }

    @Override
    public void onSocketReconnect() {
        if (this.connectionListener != null) {
            this.connectionListener.onReconnect();
        }
    }

    @Override
    public void onPublishStop() {
        if (this.connectionListener != null) {
            this.connectionListener.onPublishStop();
        }
    }

    @Override
    public void onPublishStart() {
        if (this.connectionListener != null) {
            this.connectionListener.onPublishStart();
        }
    }

    /**
     * The setters only store the reference; see the note on the listener fields for when the value
     * takes effect in the modules.
     */
    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    public void setSpeakListener(RoomSettingListener speakListener) {
        this.speakListener = speakListener;
    }

    public void setPollListener(PageChangeListener pollListener) {
        this.pollListener = pollListener;
    }

    /**
     * Creates the five module objects and registers their event handlers, passing this controller
     * plus the current listeners, template info, viewer and playback flag.
     */
    private void registerModules() {
        this.chatHandler = new ChatSocketHandler();

        this.moderationModule = new ModerationModule();

        this.templateModule = new TemplateModule();

        this.questionnaireModule = new QuestionnaireModule();

        this.viewerModule = new ViewerModule();

        this.eventBinder = new SocketRoomHandler();
        this.eventBinder.registerRoomSetting(this.dwListener, this);
        this.eventBinder.registerSwitchSource(this.dwListener, this);
        this.eventBinder.registerKickOut(this.dwListener, this);
        this.eventBinder.registerBroadcast(this.dwListener, this);
        this.eventBinder.registerStreamEvents(this.chatListener, this.dwListener, this);
        this.eventBinder.registerInteractionEvents(this.chatListener, this.dwListener, this);
        // Page change, page animation and draw handlers are registered only when a pollListener
        // was set before this runs; setting one later does not add them until the modules are
        // registered again.
        if (this.pollListener != null) {
            this.eventBinder.registerPageChange(this, this.templateInfo, this.pollListener);
            this.eventBinder.registerPageAnimation(this, this.templateInfo, this.pollListener, this.isPlayback);
            this.eventBinder.registerDraw(this, this.templateInfo, this.pollListener);
        }
        this.eventBinder.registerRebroadcastEvents(this.chatListener, this.dwListener, this);
        this.eventBinder.registerLottery(this.dwListener, this);
        this.eventBinder.registerVote(this.dwListener, this);
        this.eventBinder.registerRollCall(this.dwListener, this);
        this.eventBinder.registerSpeakEvents(this.chatListener, this.speakListener, this.dwListener, this);
        this.eventBinder.registerPractice(this.dwListener, this);

        this.eventBinder.registerRedPacket(this.dwListener, this);

        this.eventBinder.registerCustomMessage(this.dwListener, this);

        this.templateModule.registerQuestion(this.dwListener, this, this.templateInfo);
        this.templateModule.registerAnswer(this.dwListener, this, this.templateInfo);
        this.templateModule.registerPublishQuestion(this.dwListener, this, this.templateInfo, this.viewer);

        this.chatHandler.registerPublicChat(this.dwListener, this, this.templateInfo);
        this.chatHandler.registerChatLog(this.dwListener, this, this.templateInfo);
        this.chatHandler.registerBanChat(this.dwListener, this);
        this.chatHandler.registerUnbanChat(this.dwListener, this, this.templateInfo);
        this.chatHandler.registerDeleteChat(this.dwListener, this, this.templateInfo);
        this.chatHandler.registerChatStatus(this.dwListener, this, this.templateInfo);
        this.chatHandler.registerSelfChat(this.dwListener, this, this.templateInfo);
        this.chatHandler.registerChatHistory(this.dwListener, this, this.templateInfo);

        // Private chat is registered only when room info exists and its private chat flag is
        // exactly "1"; a null flag string would throw here, because equals is called on it.
        if (this.roomInfo != null && this.roomInfo.getPrivateChat().equals("1")) {
            this.chatHandler.registerPrivateChat(this.dwListener, this, this.templateInfo);
            ELog.i(this.TAG, "private chat is open");
        } else {
            ELog.i(this.TAG, "private chat is close");
        }

        this.moderationModule.registerBanStream(this.dwListener, this);
        this.moderationModule.registerUnbanStream(this.dwListener, this);
        this.moderationModule.registerUserCount(this.dwListener, this);
        this.moderationModule.registerOnlineUsers(this.dwListener, this);
        this.moderationModule.registerNotification(this.dwListener, this);
        this.moderationModule.registerMarquee(this.dwListener, this);
        this.moderationModule.registerUserBan(this.dwListener, this, this.viewer);
        this.moderationModule.registerMediaMode(this.dwListener, this);
        this.moderationModule.registerLiveTime(this.dwListener, this);

        this.moderationModule.registerHistoryEvents(this.dwListener, this);
        this.moderationModule.registerRoomStatus(this.dwListener, this);

        this.questionnaireModule.registerQuestionnairePublish(this.dwListener, this, this.isPlayback, this.viewer);

        this.questionnaireModule.registerQuestionnaireStop(this.dwListener, this);
        this.questionnaireModule.registerExternalQuestionnaire(this.dwListener, this, this.isPlayback, this.viewer);
        this.questionnaireModule.registerQuestionnaireStatistics(this.dwListener, this, this.isPlayback, this.viewer);

        this.viewerModule.registerViewerEvents(this.dwListener, this, this.viewer);
        this.viewerModule.registerUserList(this.dwListener, this);
        this.viewerModule.registerUserJoin(this.dwListener, this);
    }

    /**
     * Leaves the map empty, so counting resumes only after the next configuration event puts the
     * emit types back with zero.
     */
    public void clearReceivingCounts() {
        Iterator<Map.Entry<String, Integer>> iterator = this.receivingCounts.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            entry.setValue(0);
        }

        this.receivingCounts.clear();
    }

    /**
     * Increments only existing keys. For example, after a configuration listing "chat" and "vote",
     * two "chat" messages give chat=2 and vote=0, while a "gift" message changes nothing.
     */
    private void incrementCount(String emitType) {
        if (this.receivingCounts.containsKey(emitType)) {
            int count = this.receivingCounts.get(emitType);
            this.receivingCounts.put(emitType, ++count);
        }

    }

    /**
     * Returns the live map itself, so callers see later updates and any change they make affects
     * the counting.
     */
    public HashMap<String, Integer> getReceivingCounts() {
        return this.receivingCounts;
    }

    /**
     * Returns currentRoomId from the base class, not the roomId field stored by start.
     */
    public String getRoomId() {
        return this.currentRoomId;
    }

    /**
     * Clears only dwListener, pollListener, templateInfo and viewer. The connection, chat and
     * speak listeners and the module instances are kept.
     */
    public void release() {
        if (this.dwListener != null) {
            dwListener = null;
        }
        if (this.pollListener != null) {
            pollListener = null;
        }
        templateInfo = null;
        viewer = null;
    }

    /**
     * This method and the pass-through methods after it forward their arguments, with this
     * controller added where the module takes it, and do nothing while the target module is still
     * null.
     */
    public void sendPublicMessage(DWLiveListener dwListener, TemplateInfo templateInfo, String content) {
        if (this.chatHandler != null) {
            this.chatHandler.sendPublicMessage(dwListener, this, templateInfo, content);
        }
    }

    public void notifyTemplate(DWLiveListener dwListener, TemplateInfo templateInfo, String roomId) {
        if (this.chatHandler != null) {
            this.chatHandler.notifyTemplate(dwListener, this, templateInfo, roomId);
        }
    }

    public void notifyViewer(Viewer viewer, DWLiveListener dwListener, String roomId) {
        if (this.viewerModule != null) {
            this.viewerModule.notifyViewer(viewer, dwListener, roomId);
        }
    }

    public void notifyViewerState(Viewer viewer, DWLiveListener dwListener, String roomId) {
        if (this.viewerModule != null) {
            this.viewerModule.notifyViewerState(viewer, dwListener, roomId);
        }
    }

    public void notifyViewer(Viewer viewer, DWLiveListener dwListener, String roomId,
                             ArrayList<String> joinList) {
        if (this.viewerModule != null) {
            this.viewerModule.notifyViewer(viewer, dwListener, roomId, joinList);
        }
    }

    public void notifyListener(DWLiveListener dwLiveListener, Viewer viewer) {
        if (this.viewerModule != null) {
            this.viewerModule.notifyListener(dwLiveListener, viewer);
        }
    }

    public void notifyRoomState(DWLiveListener dwLiveListener, boolean isPlayback,
                                Viewer viewer) {
        if (this.questionnaireModule != null) {
            this.questionnaireModule.notifyRoomState(dwLiveListener, isPlayback, viewer);
        }
    }

    public void notifyQuestionnaire(SocketQuestionnaireHandler.QuestionnaireListener questionnaireListener, Viewer viewer,
                                    RoomInfo roomInfo, boolean disconnect, String roomId, String userToken, String nickName) {
        if (this.questionnaireModule != null) {
            this.questionnaireModule.notifyQuestionnaire(questionnaireListener, viewer, roomInfo, disconnect, roomId,
                            userToken, nickName);
        }
    }

    /**
     * The moderation pass-throughs always hand this controller to the module along with the value.
     */
    public void notifyCount(int count) {
        if (this.moderationModule != null) {
            this.moderationModule.notifyCount(this, count);
        }
    }

    public void notifyIndexes(ArrayList<Integer> indexes) {
        if (this.moderationModule != null) {
            this.moderationModule.notifyIndexes(this, indexes);
        }
    }

    public void notifyStrings(String endNormal, String vid) {
        if (this.moderationModule != null) {
            this.moderationModule.notifyStrings(this, endNormal, vid);
        }
    }

    public void notifyDocument(DWLiveListener dwLiveListener, TemplateInfo templateInfo, Viewer viewer, String roomId, String documentId) {
        if (this.chatHandler != null) {
            this.chatHandler.notifyDocument(dwLiveListener, this, templateInfo, viewer, roomId, documentId);
        }
    }

    /**
     * Declares JSONException because the template module call it forwards to can throw it; the
     * null check means no exception is possible before modules exist.
     */
    public void notifyTemplateDetail(DWLiveListener dwLiveListener, TemplateInfo templateInfo, Viewer viewer, String roomId) throws JSONException {
        if (this.templateModule != null) {
            this.templateModule.notifyTemplateDetail(dwLiveListener, this, templateInfo, viewer,
                            roomId);
        }
    }

    /**
     * The authorized, publish_stream and two rebroadcast callbacks ignore their arguments and only
     * signal the chat listener when one is set.
     */
    private final LiveEventCallback authorizedListener = new LiveEventCallback() {

        @Override
        public void call(Object... args) {
            if (LiveController.this.chatListener != null) {
                LiveController.this.chatListener.onAuthorized();
            }

        }
    };

    private final LiveEventCallback publishStreamListener = new LiveEventCallback() {

        @Override
        public void call(Object... args) {
            if (LiveController.this.chatListener != null) {
                LiveController.this.chatListener.onPublishStream();
            }

        }
    };

    /**
     * Expects a JSON string shaped like {"value":{"endNormal":true}} and reports that boolean to
     * the chat listener.
     */
    private final LiveEventCallback endStreamListener = new LiveEventCallback() {

        @Override
        public void call(Object... args) {
            // A null first argument and an empty string are both logged and dropped, so the
            // listener hears nothing for them.
            if (args[0] == null) {
                ELog.e(LiveController.this.TAG, "onEndStream args is null ");
            } else {
                String jsonString = (String) args[0];
                if (TextUtils.isEmpty(jsonString)) {
                    ELog.i(LiveController.this.TAG, "onEndStream jsonString is null");
                } else {
                    boolean endNormal;
                    try {
                        // A missing "value" object or a non-boolean "endNormal" throws
                        // JSONException; the catch logs it and returns, so no end-stream callback
                        // is made.
                        JSONObject jsonObject = new org.json.JSONObject(jsonString).getJSONObject("value");
                        endNormal = jsonObject.getBoolean("endNormal");
                    } catch (JSONException e) {
                        ELog.e(LiveController.this.TAG, String.format("onEndStream %s", e.toString()));
                        return;
                    }

                    if (LiveController.this.chatListener != null) {
                        LiveController.this.chatListener.onEndStream(endNormal);
                    }

                }
            }
        }
    };

    private final LiveEventCallback hdToSenderListener = new LiveEventCallback() {

        @Override
        public void call(Object... args) {
            if (LiveController.this.chatListener != null) {
                LiveController.this.chatListener.onRebroadcastChangeToSender();
            }

        }
    };

    private final LiveEventCallback hdToReceiverListener = new LiveEventCallback() {

        @Override
        public void call(Object... args) {
            if (LiveController.this.chatListener != null) {
                LiveController.this.chatListener.onRebroadcastChangeToReceiver();
            }

        }
    };

    /**
     * Rebuilds the set of counted emit types from report.receiving; for example,
     * {"report":{"receiving":["chat","vote"]}} leaves receivingCounts as {chat=0, vote=0}.
     */
    private final LiveEventCallback configurationListener = new LiveEventCallback() {

        @Override
        public void call(Object... args) {
            try {
                String jsonString = (String) args[0];
                if (jsonString != null) {
                    // The map is cleared before parsing, so a payload that then fails to parse
                    // leaves no types counted until a later configuration succeeds.
                    LiveController.this.receivingCounts.clear();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // optJSONObject and optJSONArray return null when the key is absent, so a
                    // missing report or receiving list ends in an exception that the catch below
                    // prints.
                    JSONArray receiveArray = jsonObject.optJSONObject("report").optJSONArray("receiving");

                    for (int i = 0; i < receiveArray.length(); ++i) {
                        // optString gives the string form of each array entry, so a repeated type
                        // just resets that key to zero once more.
                        String emitType = receiveArray.optString(i);
                        LiveController.this.receivingCounts.put(emitType, 0);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Turns an announcement payload into a release flag plus text and sends them to the chat
     * listener.
     */
    private final LiveEventCallback announcementListener = new LiveEventCallback() {

        @Override
        public void call(Object... args) {
            if (args[0] == null) {
                ELog.e(LiveController.this.TAG, "onAnnouncement args is null ");
            } else {
                String jsonString = (String) args[0];
                if (TextUtils.isEmpty(jsonString)) {
                    ELog.i(LiveController.this.TAG, "onAnnouncement jsonString is null");
                } else {
                    boolean release;
                    String announcement;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        // An action equal to "release" yields release=false with the announcement
                        // text. Any other action yields release=true and an empty string. A
                        // payload without "action" throws and is dropped.
                        if ("release".equals(jsonObject.getString("action"))) {
                            release = false;
                            announcement = jsonObject.getString("announcement");
                        } else {
                            release = true;
                            announcement = "";
                        }
                    } catch (JSONException e) {
                        ELog.e(LiveController.this.TAG, String.format("onAnnouncement %s", e.toString()));
                        return;
                    }

                    if (LiveController.this.chatListener != null) {
                        LiveController.this.chatListener.onAnnouncement(release, announcement);
                    }

                }
            }
        }
    };

    /**
     * Builds a START_PUNCH PunchAction from the JSON payload and passes it to the chat listener.
     */
    private final LiveEventCallback startPunchListener = new LiveEventCallback() {

        @Override
        public void call(Object... args) {
            if (args[0] == null) {
                ELog.e(LiveController.this.TAG, "onStartPunch args is null ");
            } else {
                String jsonString = (String) args[0];
                if (TextUtils.isEmpty(jsonString)) {
                    ELog.i(LiveController.this.TAG, "onStartPunch jsonString is null");
                } else {
                    PunchAction punchAction;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        punchAction = new PunchAction();
                        // Each field is copied only when its key is present, so absent keys leave
                        // the PunchAction defaults in place.
                        if (jsonObject.has("punchId")) {
                            punchAction.setId(jsonObject.getString("punchId"));
                        }

                        if (jsonObject.has("expireTime")) {
                            punchAction.setExpireTime(jsonObject.getString("expireTime"));
                        }

                        if (jsonObject.has("remainDuration")) {
                            // getInt throws JSONException if remainDuration is not numeric, and
                            // the catch then drops the whole event.
                            punchAction.setRemainDuration(jsonObject.getInt("remainDuration"));
                        }

                        if (jsonObject.has("tips")) {
                            punchAction.setTips(jsonObject.getString("tips"));
                        }

                        punchAction.setType(PunchAction.Action.START_PUNCH);
                    } catch (JSONException e) {
                        ELog.e(LiveController.this.TAG, String.format("onStartPunch %s", e.toString()));
                        return;
                    }

                    if (LiveController.this.chatListener != null) {
                        LiveController.this.chatListener.onStartPunch(punchAction);
                    }

                }
            }
        }
    };

    /**
     * Parses the same way as start_punch but does not read "tips", and marks the action
     * STOP_PUNCH.
     */
    private final LiveEventCallback stopPunchListener = new LiveEventCallback() {

        @Override
        public void call(Object... args) {
            if (args[0] == null) {
                ELog.e(LiveController.this.TAG, "onStopPunch args is null ");
            } else {
                String jsonString = (String) args[0];
                if (TextUtils.isEmpty(jsonString)) {
                    ELog.i(LiveController.this.TAG, "onStopPunch jsonString is null");
                } else {
                    PunchAction punchAction;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        punchAction = new PunchAction();
                        if (jsonObject.has("punchId")) {
                            punchAction.setId(jsonObject.getString("punchId"));
                        }

                        if (jsonObject.has("expireTime")) {
                            punchAction.setExpireTime(jsonObject.getString("expireTime"));
                        }

                        if (jsonObject.has("remainDuration")) {
                            punchAction.setRemainDuration(jsonObject.getInt("remainDuration"));
                        }

                        punchAction.setType(PunchAction.Action.STOP_PUNCH);
                    } catch (JSONException e) {
                        ELog.e(LiveController.this.TAG, String.format("onStopPunch %s", e.toString()));
                        return;
                    }

                    if (LiveController.this.chatListener != null) {
                        LiveController.this.chatListener.onStopPunch(punchAction);
                    }

                }
            }
        }
    };

    private final LiveEventCallback nickNameListener = new LiveEventCallback() {

        @Override
        public void call(Object... args) {
            if (args[0] == null) {
                ELog.e(LiveController.this.TAG, "onNickNameChange args is null ");
            } else {
                // Any non-null argument is turned into a string with toString and passed on
                // unparsed; an empty result is logged instead of forwarded.
                String jsonString = args[0].toString();
                if (jsonString.length() > 0) {
                    if (LiveController.this.chatListener != null) {
                        LiveController.this.chatListener.onNickNameChange(jsonString);
                    }
                } else {
                    ELog.e(LiveController.this.TAG, "onNickNameChange length is 0");
                }

            }
        }
    };

    /**
     * This and the four speak callbacks below pass the first argument's string form straight to
     * speakListener; the argument is read only when a listener is set, so with no listener the
     * event is ignored.
     */
    private final LiveEventCallback acceptSpeakListener = new LiveEventCallback() {

        @Override
        public void call(Object... args) {
            if (LiveController.this.speakListener != null) {
                String jsonString = args[0].toString();
                LiveController.this.speakListener.onAcceptSpeak(jsonString);
            }

        }
    };

    private final LiveEventCallback speakPeerListListener = new LiveEventCallback() {

        @Override
        public void call(Object... args) {
            if (LiveController.this.speakListener != null) {
                String jsonString = args[0].toString();
                LiveController.this.speakListener.onSpeakPeerList(jsonString);
            }
        }
    };

    private final LiveEventCallback speakMessageListener = new LiveEventCallback() {

        @Override
        public void call(Object... args) {
            if (LiveController.this.speakListener != null) {
                String jsonString = args[0].toString();
                LiveController.this.speakListener.onSpeakMessage(jsonString);
            }

        }
    };

    private final LiveEventCallback speakDisconnectListener = new LiveEventCallback() {
        @Override
        public void call(Object... args) {
            if (LiveController.this.speakListener != null) {
                String jsonString = args[0].toString();
                LiveController.this.speakListener.onSpeakDisconnect(jsonString);
            }

        }
    };

    private final LiveEventCallback speakDisconnectThirdListener = new LiveEventCallback() {

        @Override
        public void call(Object... args) {
            if (LiveController.this.speakListener != null) {
                String jsonString = args[0].toString();
                LiveController.this.speakListener.onSpeakDisconnectThirdParty(jsonString);
            }

        }
    };
}
