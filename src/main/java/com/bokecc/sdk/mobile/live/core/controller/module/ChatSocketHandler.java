/*
 * Connects chat-related socket events on a LiveController to a DWLiveListener, and sends outgoing
 * chat through the same controller. Each register method adds one named event callback. That
 * callback turns the first event argument into a string, parses it as JSON (except
 * chat_log_manage, which forwards the raw string) and posts the listener call onto the Android
 * main thread through one shared Handler. Every register method except registerCustomMessage, and
 * all three sending methods, check TemplateInfo.hasChat() each time an event arrives or a send is
 * made, not once at registration.
 */
package com.bokecc.sdk.mobile.live.core.controller.module;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.core.controller.LiveController;
import com.bokecc.sdk.mobile.live.core.controller.callback.LiveEventCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatSocketHandler {
    /**
     * Tag for the ELog output written by the callbacks that log JSON parse failures.
     */
    private static final String TAG = "SocketChatHandler";

    /**
     * Text handed to listener.onInformation when a send is refused because the template has no
     * chat.
     */
    private static final String NO_CHAT_PERMISSION_MSG = "您没有聊天的权限";
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread the
     * controller invokes the event callbacks from.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registers the public chat_message callback. A null listener, controller or info returns
     * without registering anything, so no events are ever delivered.
     */
    public void registerPublicChat(final DWLiveListener listener, LiveController controller, final TemplateInfo info) {
        if (listener == null || controller == null || info == null) {
            return;
        }
        controller.addEventCallback("chat_message", new LiveEventCallback() {
            @Override
            public void call(Object... args) {
                // Events that arrive while the template has no chat are dropped without notifying
                // the listener.
                if (!info.hasChat()) {
                    return;
                }
                try {
                    // Parsing runs on the controller's calling thread before the post. A malformed
                    // payload is therefore logged and dropped and never reaches the listener.
                    final ChatMessage message = new ChatMessage(new JSONObject(args[0].toString()), true);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPublicChatMessage(message);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Takes no TemplateInfo, so custom messages are delivered whether or not the template has
     * chat.
     */
    public void registerCustomMessage(final DWLiveListener listener, LiveController controller) {
        if (listener == null || controller == null) {
            return;
        }
        controller.addEventCallback("custom_message", new LiveEventCallback() {
            @Override
            public void call(Object... args) {
                try {
                    // getString throws JSONException when the key is absent, so a payload without
                    // "message" is logged and dropped. For example, {"message":"hi"} delivers "hi"
                    // to onCustomMessage.
                    final String message = new JSONObject(args[0].toString()).getString("message");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCustomMessage(message);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Parses exactly like registerPrivateChatSelf; the two differ only in the event name and in
     * which listener method receives the PrivateChatInfo.
     */
    public void registerPrivateChat(final DWLiveListener listener, LiveController controller, final TemplateInfo info) {
        if (listener == null || controller == null || info == null) {
            return;
        }
        controller.addEventCallback("private_chat", new LiveEventCallback() {
            @Override
            public void call(Object... args) {
                if (!info.hasChat()) {
                    return;
                }
                try {
                    final PrivateChatInfo chatInfo = new PrivateChatInfo(new JSONObject(args[0].toString()));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPrivateChat(chatInfo);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, e.getMessage());
                }
            }
        });
    }

    public void registerPrivateChatSelf(final DWLiveListener listener, LiveController controller, final TemplateInfo info) {
        if (listener == null || controller == null || info == null) {
            return;
        }
        controller.addEventCallback("private_chat_self", new LiveEventCallback() {
            @Override
            public void call(Object... args) {
                if (!info.hasChat()) {
                    return;
                }
                try {
                    final PrivateChatInfo chatInfo = new PrivateChatInfo(new JSONObject(args[0].toString()));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPrivateChatSelf(chatInfo);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, e.getMessage());
                }
            }
        });
    }

    public void registerSilenceUserChat(final DWLiveListener listener, LiveController controller, final TemplateInfo info) {
        if (listener == null || controller == null || info == null) {
            return;
        }
        // Payloads are parsed into ChatMessage the same way as on the public chat_message path,
        // but they are routed to onSilenceUserChatMessage.
        controller.addEventCallback("silence_user_chat_message", new LiveEventCallback() {
            @Override
            public void call(Object... args) {
                if (!info.hasChat()) {
                    return;
                }
                try {
                    final ChatMessage message = new ChatMessage(new JSONObject(args[0].toString()), true);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSilenceUserChatMessage(message);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(TAG, e.getMessage());
                }
            }
        });
    }

    public void registerBanChat(final DWLiveListener listener, LiveController controller, final TemplateInfo info) {
        if (listener == null || controller == null || info == null) {
            return;
        }
        controller.addEventCallback("ban_chat", new LiveEventCallback() {
            @Override
            public void call(Object... args) {
                if (!info.hasChat()) {
                    return;
                }
                try {
                    // The mode must be readable as an int. For example, {"mode":1} results in
                    // onBanChat(1). If it is missing or unreadable, JSONException prints a stack
                    // trace instead of using ELog, and nothing is posted.
                    final int mode = new JSONObject(args[0].toString()).getInt("mode");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBanChat(mode);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void registerUnbanChat(final DWLiveListener listener, LiveController controller, final TemplateInfo info) {
        if (listener == null || controller == null || info == null) {
            return;
        }
        controller.addEventCallback("unban_chat", new LiveEventCallback() {
            @Override
            public void call(Object... args) {
                if (!info.hasChat()) {
                    return;
                }
                try {
                    // Same parsing as the ban path; {"mode":2} results in onUnBanChat(2).
                    final int mode = new JSONObject(args[0].toString()).getInt("mode");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUnBanChat(mode);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void registerBanDeleteChat(final DWLiveListener listener, LiveController controller, final TemplateInfo info) {
        if (listener == null || controller == null || info == null) {
            return;
        }
        controller.addEventCallback("ban_delete_chat", new LiveEventCallback() {
            @Override
            public void call(Object... args) {
                if (!info.hasChat()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    // A payload without viewerId is ignored silently, whereas a payload that fails
                    // to parse reaches the catch block and prints a stack trace.
                    if (!jsonObject.has("viewerId")) {
                        return;
                    }
                    final String viewerId = jsonObject.getString("viewerId");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBanDeleteChat(viewerId);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void registerChatLogManage(final DWLiveListener listener, LiveController controller, final TemplateInfo info) {
        if (listener == null || controller == null || info == null) {
            return;
        }
        controller.addEventCallback("chat_log_manage", new LiveEventCallback() {
            @Override
            public void call(Object... args) {
                if (!info.hasChat()) {
                    return;
                }
                // No JSON parsing happens here, so any payload, including invalid JSON, is
                // forwarded to onChatMessageStatus as its string form.
                final String content = args[0].toString();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onChatMessageStatus(content);
                    }
                });
            }
        });
    }

    /**
     * The listener is optional and is only used to report a refusal. When it is null, a refused
     * send produces no feedback. The refusal notice is delivered synchronously on the caller's
     * thread, not through mainHandler.
     */
    public void postChatMessage(DWLiveListener listener, LiveController controller, TemplateInfo info, String content) {
        if (controller == null || info == null) {
            return;
        }
        if (!info.hasChat()) {
            if (listener != null) {
                listener.onInformation(NO_CHAT_PERMISSION_MSG);
            }
            return;
        }
        // The raw content string goes to sendEvent under the chat_message event name. It is not
        // validated or wrapped here.
        controller.sendEvent("chat_message", content);
    }

    /**
     * Performs the same permission check as postChatMessage, but passes the content to fireEvent
     * wrapped in a one-element Object array instead of calling sendEvent.
     */
    public void emitChatMessage(DWLiveListener listener, LiveController controller, TemplateInfo info, String content) {
        if (controller == null || info == null) {
            return;
        }
        if (!info.hasChat()) {
            if (listener != null) {
                listener.onInformation(NO_CHAT_PERMISSION_MSG);
            }
            return;
        }
        controller.fireEvent("chat_message", new Object[]{content});
    }

    /**
     * The viewer is required because the sender id and name in the outgoing payload come from it.
     * A null viewer returns without notifying the listener.
     */
    public void sendPrivateChat(DWLiveListener listener, LiveController controller, TemplateInfo info, Viewer viewer, String toUserId, String msg) {
        if (controller == null || info == null || viewer == null) {
            return;
        }
        if (!info.hasChat()) {
            if (listener != null) {
                listener.onInformation(NO_CHAT_PERMISSION_MSG);
            }
            return;
        }
        PrivateChatInfo chatInfo = new PrivateChatInfo();
        // The sender role is always "student", and the time is taken from TimeUtil when the call
        // is made. The receiver id and message text are copied from the arguments unchanged.
        chatInfo.setFromUserId(viewer.getId()).setFromUserName(viewer.getName()).setFromUserRole("student")
                .setToUserId(toUserId).setMsg(msg).setTime(TimeUtil.getCurrentTime());
        // The private chat is serialized to a JSON string and passed to fireEvent as the single
        // argument of a private_chat event.
        controller.fireEvent("private_chat", new Object[]{chatInfo.getPrivateChatJsonStr()});
    }
}
