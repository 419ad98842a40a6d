/*
 * Connects named socket room events from a LiveController to the SDK's listener callbacks. Each
 * register method subscribes to one event name through controller.on. It turns the first callback
 * argument, usually a JSON string, into a model object or a primitive. Most then post the listener
 * call through the shared main-looper handler, so app code runs on the main thread in posting
 * order. The draw, animation_change and page_change registrations call the PageChangeListener
 * directly on the delivering thread. The two request methods emit the same event names that the
 * user-count and teacher registrations listen on.
 */
package com.bokecc.sdk.mobile.live.core.controller.module;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.core.controller.LiveController;
import com.bokecc.sdk.mobile.live.core.controller.base.LiveEventCallback;
import com.bokecc.sdk.mobile.live.core.controller.listener.ChatListener;
import com.bokecc.sdk.mobile.live.core.controller.listener.PageChangeListener;
import com.bokecc.sdk.mobile.live.core.controller.listener.RoomSettingListener;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;
import com.bokecc.socket.emitter.Emitter;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no listener references of its own; each registration captures its listeners in the
 * anonymous callback it passes to controller.on, so the controller decides how long they stay
 * reachable.
 */
public final class SocketRoomHandler {
    private static final String TAG = "SocketRoomHandler";
    /**
     * STATE_INACTIVE is what the unban_stream handler writes into RoomInfo's ban flag; the
     * ban_stream handler writes the literal 1 instead.
     */
    private static final int STATE_INACTIVE = 0, STATE_ACTIVE = 1;
    /**
     * Bound to the main looper, so every Runnable posted from a socket callback runs on the main
     * thread, one after another in the order posted.
     */
    private final Handler handler;


    public SocketRoomHandler() {
        // Looper.getMainLooper() is resolved once here, so one instance can serve every
        // registration below.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The listener null check sits inside the callback, so a null listener still subscribes and
     * parses each payload but posts nothing.
     */
    public void registerBroadcastMsgActionListener(final DWLiveListener listener, LiveController controller) {
        if (controller == null) {
            return;
        }
        controller.on("broadcast_action", new LiveEventCallback() {
            @Override
            public void call(Object... args) {
                // A null payload, or one whose text is empty, ends the callback before any JSON
                // parsing is tried.
                if (args[0] == null) {
                    return;
                } else if (args[0].toString().isEmpty()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    // The BroadCastAction is built on the socket thread; only the finished object
                    // is handed to the main thread. A parse failure is logged and the listener is
                    // not called.
                    final BroadCastAction action = new BroadCastAction(jsonObject);

                    if (listener != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onBroadcastMsgAction(action);
                            }
                        });
                    }
                } catch (JSONException e) {
                    ELog.e(TAG, "registBroadcastMsgActionListener:" + e.toString());
                }
            }
        });
    }

    /**
     * The payload is an outer JSON object whose "value" field is itself a JSON string. For example
     * {"value":"{\"content\":\"hi\"}"} yields content "hi", and the inner object also becomes the
     * BroadCastMsg.
     */
    public void registerBroadcastMsgListener(final DWLiveListener listener, LiveController controller) {
        if (controller == null) {
            return;
        }
        controller.on("broadcast_msg", new LiveEventCallback() {
            @Override
            public void call(Object... args) {

                if (args[0] == null) {
                    return;
                } else if (args[0].toString().isEmpty()) {
                    return;
                }

                String content = null;
                JSONObject object = null;
                BroadCastMsg broadCastMsg = null;
                try {
                    JSONObject json = new JSONObject(args[0].toString());
                    String broadCastMsgValue = json.getString("value");
                    // If "content" is missing, the getString below throws after object is already
                    // set. content and broadCastMsg then stay null, and the listener is still
                    // notified with those nulls.
                    object = new JSONObject(broadCastMsgValue);
                    content = object.getString("content");
                    broadCastMsg = new BroadCastMsg(object);
                } catch (JSONException e) {
                    ELog.e(TAG, "onBroadcastMsgListener:" + e.toString());
                }

                // Posting is gated on the inner object having parsed, not on broadCastMsg; if the
                // outer payload or its "value" string fails to parse, nothing is posted.
                if (listener != null && object != null) {
                    final String finalContent = content;
                    final BroadCastMsg finalBroadCastMsg = broadCastMsg;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Both overloads run inside one Runnable, text first, so no other
                            // posted callback can run between them.
                            listener.onBroadcastMsg(finalContent);
                            listener.onBroadcastMsg(finalBroadCastMsg);
                        }
                    });
                }
            }
        });
    }

    /**
     * Unlike the broadcast registrations, a null listener or controller skips subscribing
     * entirely.
     */
    public void registerInformationListener(final DWLiveListener listener, LiveController controller) {
        if (listener == null || controller == null) {
            return;
        }
        controller.on("information", new LiveEventCallback() {
            @Override
            public void call(final Object... args) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // args[0].toString() is evaluated inside the Runnable, so the payload is
                        // converted on the main thread rather than on the socket thread.
                        listener.onInformation(args[0].toString());
                    }
                });
            }
        });
    }

    public void registerNotificationListener(final DWLiveListener listener, LiveController controller) {
        if (listener == null || controller == null) {
            return;
        }
        controller.on("notification", new LiveEventCallback() {
            @Override
            public void call(final Object... args) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cast to String happens when the Runnable runs on the main thread,
                        // not when the event arrives.
                        listener.onNotification((String) args[0]);
                    }
                });
            }
        });
    }

    /**
     * Subscribes only when both listener and controller are non-null.
     */
    public void registerRoomUserCountListener(final DWLiveListener listener, LiveController controller) {
        if (listener == null || controller == null) {
            return;
        }
        controller.on("room_user_count", new LiveEventCallback() {

            @Override
            public void call(final Object... args) {
                int userCount = 0;
                try {
                    // Any failure, including a null payload, leaves userCount at 0 and the
                    // listener is still told. For example "42" reports 42, while "abc" reports 0.
                    userCount = Integer.parseInt(args[0].toString());
                } catch (Exception e) {
                    e.getMessage();
                }
                final int finalUserCount = userCount;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUserCountMessage(finalUserCount);
                    }
                });
            }
        });
    }

    public void registerSwitchSourceListener(final DWLiveListener listener, LiveController controller) {
        if (listener == null || controller == null) {
            return;
        }
        controller.on("switch_source", new LiveEventCallback() {
            @Override
            public void call(final Object... args) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The raw payload is passed on as a String, with the cast done on the main
                        // thread, just as the notification handler does.
                        listener.onSwitchSource((String) args[0]);
                    }
                });
            }
        });
    }

    public void registerUserInRemindListener(final DWLiveListener listener, LiveController controller) {
        // There is no early return here, so controller must be non-null; the listener null check
        // happens only after parsing.
        controller.on("in_remind", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                String obj = args[0].toString();
                try {
                    // getUserRemindAction may yield null, in which case nothing is posted. The
                    // type is stamped before posting, so the listener sees HDUSER_IN_REMIND.
                    final UserRedminAction action = UserRedminAction.getUserRemindAction(new JSONObject(obj));
                    if (listener != null && action != null) {
                        action.setType(UserRedminAction.ActionType.HDUSER_IN_REMIND);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.HDUserRemindWithAction(action);
                            }
                        });
                    }
                } catch (Exception e) {
                    ELog.e(TAG, String.format("onUserInRemindListener:%s", e.toString()));
                }
            }
        });
    }

    public void registerUserOutRemindListener(final DWLiveListener listener, LiveController controller) {
        // Mirrors the in_remind handler with the same listener method. HDUSER_OUT_REMIND is the
        // only thing that tells the two events apart for the receiver.
        controller.on("out_remind", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                String obj = args[0].toString();
                try {
                    final UserRedminAction action = UserRedminAction.getUserRemindAction(new JSONObject(obj));
                    if (listener != null && action != null) {
                        action.setType(UserRedminAction.ActionType.HDUSER_OUT_REMIND);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.HDUserRemindWithAction(action);
                            }
                        });
                    }
                } catch (Exception e) {
                    ELog.e(TAG, String.format("onKickOutListener:%s", e.toString()));
                }
            }
        });
    }

    /**
     * Subscribes only when both listener and controller are non-null.
     */
    public void registerRoomTeachersListener(final DWLiveListener listener, LiveController controller) {
        if (listener == null || controller == null) {
            return;
        }
        controller.on("room_teachers", new LiveEventCallback() {


            @Override
            public void call(Object... args) {
                try {
                    // A new list is built for each event and handed to the listener; this handler
                    // never touches it again after posting.
                    final List<TeacherInfo> teachers = new LinkedList<>();

                    String argsString = args[0].toString();
                    JSONObject roomTeachers = new JSONObject(argsString);
                    // A payload without a "teachers" key still posts an empty list, so the
                    // listener hears "no teachers" rather than nothing.
                    if (roomTeachers.has("teachers")) {
                        JSONArray jsonArray = roomTeachers.getJSONArray("teachers");

                        for (int i = 0; i < jsonArray.length(); ++i) {
                            TeacherInfo teacherInfo = new TeacherInfo();
                            JSONObject teacherJson = jsonArray.getJSONObject(i);
                            // id and name are required, and a missing one throws, abandoning the
                            // whole event with nothing posted. role uses optString and becomes ""
                            // when absent.
                            teacherInfo.setId(teacherJson.getString("id"));
                            teacherInfo.setName(teacherJson.getString("name"));
                            teacherInfo.setRole(teacherJson.optString("role"));
                            teachers.add(teacherInfo);
                        }
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onOnlineTeachers(teachers);
                        }
                    });
                } catch (Exception e) {
                    String msg = "registerRoomTeacherCountListener:" + e.getMessage();
                    ELog.e(TAG, msg);
                }
            }
        });
    }


    /**
     * hasDoc() is checked once, at registration time. A template without a document never
     * subscribes, and later changes to templateInfo do not add the subscription.
     */
    public void registerDrawListener(LiveController controller, TemplateInfo templateInfo, final PageChangeListener pageListener) {
        if (controller == null || templateInfo == null || pageListener == null) {
            return;
        }
        if (!templateInfo.hasDoc()) {
            return;
        }
        controller.on("draw", new LiveEventCallback() {
            @Override
            public void call(final Object... args) {
                // String.valueOf turns a null payload into the text "null" rather than dropping
                // it. onDraw runs on the thread that delivers the event, not through the handler.
                String path = String.valueOf(args[0]);
                pageListener.onDraw(path);
            }
        });

    }

    /**
     * Uses the same doc gate as the draw registration, checked once at registration.
     */
    public void registerAnimationChangeListener(LiveController controller, TemplateInfo templateInfo, final PageChangeListener pageListener) {
        if (controller == null || templateInfo == null || pageListener == null) {
            return;
        }
        if (!templateInfo.hasDoc()) {
            return;
        }
        controller.on("animation_change", new LiveEventCallback() {
            @Override
            public void call(final Object... args) {
                // A null payload is dropped here, unlike the draw handler, which passes it on as
                // "null".
                if (args[0] == null) {
                    return;
                }
                String change = args[0].toString();
                pageListener.onAnimationChange(change);
            }
        });

    }

    /**
     * Requires both the chat listener and the live listener, because one unban event notifies
     * both.
     */
    public void registerUnbanStreamListener(final ChatListener chatListener, final DWLiveListener listener, LiveController controller) {
        if (chatListener == null || listener == null || controller == null) {
            return;
        }
        controller.on("unban_stream", new LiveEventCallback() {
            @Override
            public void call(final Object... args) {
                // The RoomInfo ban flag is cleared synchronously on the socket thread before
                // posting, so code reading RoomInfo sees the unban before either listener runs.
                RoomInfo roomInfo = DWLive.getInstance().getRoomInfo();
                if (roomInfo != null) {
                    roomInfo.setIsBan(STATE_INACTIVE);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onUnbanStream fires before onStreamBanChanged(false), inside the same
                        // Runnable.
                        listener.onUnbanStream();
                        chatListener.onStreamBanChanged(false);
                    }
                });

            }
        });


    }

    /**
     * isPlayback is captured at registration and passed to every PageInfo this subscription
     * builds.
     */
    public void registerPageChangeListener(LiveController controller, TemplateInfo templateInfo, final PageChangeListener pageListener, final boolean isPlayback) {
        if (controller == null || templateInfo == null || pageListener == null) {
            return;
        }
        if (!templateInfo.hasDoc()) {
            return;
        }
        controller.on("page_change", new LiveEventCallback() {
            @Override
            public void call(final Object... args) {
                PageInfo pageInfo = null;
                try {
                    String pageChange = null;
                    pageChange = args[0].toString();
                    // The raw payload text is kept on the PageInfo alongside the parsed fields.
                    // Any exception leaves pageInfo null, and the page change is then skipped.
                    pageInfo = new PageInfo(pageChange, isPlayback);
                    pageInfo.setJsonString(pageChange);
                } catch (Exception e) {
                    ELog.e(TAG, "registPageChangeListener" + e.getMessage());
                }
                if (pageInfo != null && pageListener != null) {
                    // Delivered directly on the thread that raised the event, like the draw and
                    // animation callbacks.
                    pageListener.onPageChange(pageInfo);
                }
            }
        });


    }

    /**
     * Subscribes only when all three arguments are non-null.
     */
    public void registerKickOutListener(final ChatListener chatListener, final DWLiveListener listener, LiveController controller) {
        if (chatListener == null || listener == null || controller == null) {
            return;
        }

        controller.on("kick_out", new LiveEventCallback() {
            @Override
            public void call(final Object... args) {
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    // optString yields "" when kick_out_type is absent, so the event still goes
                    // through.
                    final String kickOutTypeText = jsonObject.optString("kick_out_type");
                    // 使用 handler 执行 Listener
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 20 is used whenever the text does not parse, "" included. For
                            // example "10" reports 10, while a missing field reports 20. The parse
                            // runs on the main thread.
                            int kickOutType = 20;
                            try {
                                kickOutType = Integer.parseInt(kickOutTypeText);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The chat listener is notified before the live listener, in one
                            // Runnable.
                            chatListener.onKickOut();
                            listener.onKickOut(kickOutType);
                        }
                    });
                } catch (Exception e) {
                    ELog.e(TAG, String.format("onKickOutListener:%s", e.toString()));
                }
            }
        });
    }

    /**
     * Requires all four arguments non-null, because one room_setting event can reach the chat,
     * room-setting and live listeners.
     */
    public void registerRoomSettingListener(final ChatListener chatListener, final RoomSettingListener roomSettingListener,
                  final DWLiveListener listener,
                  LiveController controller) {
        if (chatListener == null || roomSettingListener == null || listener == null || controller == null) {
            return;
        }
        controller.on("room_setting", new LiveEventCallback() {
            @Override
            public void call(Object... args) {
                if (args[0] == null) {
                    return;
                }
                // Defaults apply when fields are absent: no speaking, voice type 0, no ban, empty
                // reason, document-main layout.
                boolean allowSpeak = false;
                int voiceType = 0;
                SettingInfo settingInfo = null;
                boolean isBan = false;
                String banReason = "";
                boolean videoMain = false;
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    settingInfo = new SettingInfo();
                    // Each optional setting is copied only if present; absent keys leave
                    // SettingInfo's own default. org.json getBoolean also accepts the strings
                    // "true" and "false".
                    if (jsonObject.has("source_type")) {
                        settingInfo.setSource_type(jsonObject.getString("source_type"));
                    }
                    if (jsonObject.has("allow_chat")) {
                        settingInfo.setAllow_chat(jsonObject.getBoolean("allow_chat"));
                    }
                    if (jsonObject.has("allow_question")) {
                        settingInfo.setAllow_question(jsonObject.getBoolean("allow_question"));
                    }
                    if (jsonObject.has("room_base_user_count")) {
                        settingInfo.setRoom_base_user_count(jsonObject.getString("room_base_user_count"));
                    }
                    // ban_reason is read only when is_ban is true. If it is then missing, the
                    // JSONException drops the whole event.
                    if (jsonObject.has("is_ban")) {
                        isBan = jsonObject.getBoolean("is_ban");
                        if (isBan) {
                            banReason = jsonObject.getString("ban_reason");
                        }
                    }
                    // Without allow_speak_interaction the callback returns before posting, so no
                    // listener hears any of the fields already parsed.
                    if (!jsonObject.has("allow_speak_interaction")) {
                        return;
                    }

                    // 无该字段时，按模板类型确定默认值
                    if (jsonObject.has("layout_video_main")) {
                        // Compared case-insensitively, so "TRUE" and "True" both select the
                        // video-main layout.
                        videoMain = "true".equalsIgnoreCase(jsonObject.getString("layout_video_main"));
                    } else {
                        // Template types "4" and "5" mean false, and any other type means true.
                        // For example type "1" gives true. With no template, videoMain keeps its
                        // false default.
                        if (DWLive.getInstance().getTemplateInfo() != null) {
                            switch (DWLive.getInstance().getTemplateInfo().getType()) {
                                case "4":
                                case "5":
                                    videoMain = false;
                                    break;
                                default:
                                    videoMain = true;
                                    break;
                            }
                        }
                    }
                    // The third-party block is read only when direct speaking is off. Any provider
                    // other than "agora" leaves voiceType 0.
                    allowSpeak = jsonObject.getBoolean("allow_speak_interaction");
                    if (!allowSpeak && jsonObject.has("allow_speak_third_party")) {
                        JSONObject thirdJson = jsonObject.getJSONObject("allow_speak_third_party");
                        String provider = thirdJson.getString("provider");
                        if ("agora".equals(provider)) {
                            voiceType = 1;
                        }
                        String status = thirdJson.getString("status");
                        // Unlike layout_video_main, the status match is case-sensitive. For
                        // example allow_speak_interaction false with
                        // {provider:"agora",status:"true"} gives allowSpeak true and voiceType 1.
                        allowSpeak = "true".equals(status);
                    }
                } catch (JSONException e) {
                    ELog.e(TAG, String.format("onRoomSetting:%s", e.toString()));
                    // Any JSON error abandons the event with no callbacks, even for fields that
                    // were read before the error.
                    return;
                }
                // Final copies are needed so the anonymous Runnable can capture the values parsed
                // above.
                final SettingInfo finalSettingInfo = settingInfo;
                final boolean finalIsBan = isBan;
                final String finalBanReason = banReason;
                final boolean finalAllowSpeak = allowSpeak;
                final int finalVoiceType = voiceType;
                final boolean finalVideoMain = videoMain;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callbacks run in a fixed order inside one Runnable: settings, chat
                        // ban, layout, speak setting, then stream ban.
                        listener.onRoomSettingInfo(finalSettingInfo);
                        //如果禁言
                        if (!finalSettingInfo.getAllow_chat()) {
                            // When allow_chat is absent, this uses whatever SettingInfo holds by
                            // default.
                            listener.onBanChat(2);
                        }
                        listener.onSwitchVideoDoc(finalVideoMain);
                        roomSettingListener.onSpeakSetting(finalAllowSpeak, finalVoiceType);
                        // 禁播
                        if (finalIsBan) {
                            listener.onBanStream(finalBanReason);
                            chatListener.onStreamBanChanged(true);
                        }
                    }
                });
            }
        });
    }

    public void requestRoomUserCount(LiveController controller) {
        // Sends the event with no payload. controller must be non-null, since there is no check
        // here.
        controller.emit("room_user_count");
    }

    /**
     * Requires all three arguments non-null.
     */
    public void registerBanStreamListener(final ChatListener chatListener, final DWLiveListener listener, LiveController controller) {
        if (chatListener == null || listener == null || controller == null) {
            return;
        }
        controller.on("ban_stream", new LiveEventCallback() {
            @Override
            public void call(Object... args) {
                try {
                    RoomInfo roomInfo = DWLive.getInstance().getRoomInfo();
                    if (roomInfo != null) {
                        // The ban flag is set before the payload is parsed. If "reason" is
                        // missing, RoomInfo is already marked banned but neither listener is
                        // notified.
                        roomInfo.setIsBan(1);
                    }
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    final String reason = jsonObject.getString("reason");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // onBanStream fires before onStreamBanChanged(true), the same order
                            // the room_setting handler uses for its ban.
                            listener.onBanStream(reason);
                            chatListener.onStreamBanChanged(true);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, String.format("onBanStreamListener:%s", e.toString()));
                }
            }
        });
    }

    public void registerBanChatBroadcastListener(final DWLiveListener listener, LiveController controller) {
        // There is no controller null check here, so the caller must pass a non-null controller; a
        // null listener only suppresses posting.
        controller.on("ban_chat_broadcast", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                BanChatBroadcast banChatBroadcast = null;
                try {
                    // If the payload fails to parse, banChatBroadcast stays null and nothing is
                    // posted. Every field is optional, and absent keys are simply left unset.
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    banChatBroadcast = new BanChatBroadcast();
                    if (jsonObject.has("userId")) {
                        banChatBroadcast.setUserId(jsonObject.getString("userId"));
                    }
                    if (jsonObject.has("userName")) {
                        banChatBroadcast.setUserName(jsonObject.getString("userName"));
                    }
                    if (jsonObject.has("userRole")) {
                        banChatBroadcast.setUserRole(jsonObject.getString("userRole"));
                    }
                    if (jsonObject.has("userAvatar")) {
                        banChatBroadcast.setUserAvatar(jsonObject.getString("userAvatar"));
                    }
                    if (jsonObject.has("groupId")) {
                        banChatBroadcast.setGroupId(jsonObject.getString("groupId"));
                    }
                } catch (Exception e) {
                    ELog.e(TAG, String.format("onKickOutListener:%s", e.toString()));
                }

                // Posting needs both a listener and a constructed object; an object whose fields
                // were only partly filled is still delivered.
                if (listener != null && banChatBroadcast != null) {
                    final BanChatBroadcast finalBanChatBroadcast = banChatBroadcast;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.HDBanChatBroadcastWithData(finalBanChatBroadcast);
                        }
                    });
                }
            }
        });
    }

    public void requestRoomTeachers(LiveController controller) {
        // Sends a payload-free request on the event name that registerRoomTeachersListener
        // subscribes to. controller must be non-null.
        controller.emit("room_teachers");
    }

}
