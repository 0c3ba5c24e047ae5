// Stand-in for RongCloud IMKit's RongIM: the entry point the app uses. It keeps in this process
// the registered message providers, the user info cache and the listeners, and hands messages to
// the stand-in RongIMClient, which stores them in memory.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private static final Map<Class<? extends MessageContent>, IContainerItemProvider.MessageProvider<?>> templates = new HashMap<>();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static ConversationClickListener conversationClickListener;
    private static LocationProvider locationProvider;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Starts afresh, as a new process would: no messages, no providers, no listeners, an empty
     * user info cache, and a DefaultExtensionModule as the only extension module.
     */
    public static void init(Context context, String appKey) {
        RongIMClient.init(context, appKey);
        synchronized (RongIM.class) {
            templates.clear();
            userInfoProvider = null;
            cacheUserInfo = false;
            conversationClickListener = null;
            locationProvider = null;
        }
        synchronized (INSTANCE) {
            INSTANCE.userInfoCache.clear();
        }
        RongExtensionManager.init();
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /** The provider's @ProviderTag names the message class it shows. */
    public static synchronized void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        templates.put(tag.messageContent(), provider);
    }

    /** The provider registered for the class, or null (the stand-in's lists then show a summary line). */
    public static synchronized IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    /**
     * Opens the private chat through an ACTION_VIEW intent for
     * rong://&lt;package&gt;/conversation/private?targetId=..&amp;title=.., which the app's
     * conversation activity declares.
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        if (context == null || targetId == null || targetId.isEmpty()) {
            throw new IllegalArgumentException("context and targetId are required");
        }
        Uri.Builder uri = new Uri.Builder().scheme("rong").authority(context.getPackageName())
                .appendPath("conversation").appendPath("private")
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            uri.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Null is ignored. The stand-in shows users by their cache entries, so this caches the user. */
    public void setCurrentUserInfo(UserInfo userInfo) {
        refreshUserInfoCache(userInfo);
    }

    /** Null is ignored. */
    public synchronized void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /**
     * The cached user, else what the UserInfoProvider gives (cached if the provider was set to be
     * cached), else null.
     */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfoProvider provider;
        synchronized (this) {
            UserInfo cached = userInfoCache.get(userId);
            if (cached != null) {
                return cached;
            }
            provider = userInfoProvider;
        }
        UserInfo userInfo = provider == null ? null : provider.getUserInfo(userId);
        if (userInfo != null && cacheUserInfo) {
            refreshUserInfoCache(userInfo);
        }
        return userInfo;
    }

    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId,
                                            int oldestMessageId, int count) {
        return RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count);
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public static synchronized void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public static synchronized void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static synchronized ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    /** Kept for a location plugin; the stand-in's input bar has none, so it is never asked. */
    public static synchronized void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /**
     * Each method returns true if it handled the event itself; false lets the conversation view
     * do its own handling (for a message click: the provider's onItemClick).
     */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
        }
    }
}
