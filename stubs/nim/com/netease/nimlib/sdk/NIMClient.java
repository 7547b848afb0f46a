// Stand-in for the NetEase NIM SDK (IM service; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Entry point of the IM client. There is no IM server here: a login with an account and a token (as
 * the app server hands them out) succeeds and the status becomes LOGINED; one missing either fails
 * with code 302 (wrong account or token). Login attempts and sent messages are only recorded, nothing
 * is delivered; a test hands in a received one with {@link #receiveMessage(IMMessage)}. The recent
 * contacts are the accounts messaged to or from, the latest first. Blacklist changes are kept and succeed.
 * Tests read the records with {@link #getLoginAttempts()}, {@link #getSentMessages()} and {@link #getBlackList()}.
 */
public final class NIMClient {
    private static final List<LoginInfo> LOGIN_ATTEMPTS = new ArrayList<>();
    private static final List<IMMessage> SENT_MESSAGES = new ArrayList<>();
    /** Contact ids of the conversations, the latest last. */
    private static final List<String> CONVERSATIONS = new ArrayList<>();
    private static final Set<String> BLACK_LIST = new LinkedHashSet<>();
    private static StatusCode status = StatusCode.UNLOGIN;
    private static boolean notificationOn;
    private static StatusBarNotificationConfig notificationConfig;

    private static final int CODE_WRONG_ACCOUNT = 302;

    private static final AuthService AUTH = new AuthService() {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            synchronized (NIMClient.class) {
                LOGIN_ATTEMPTS.add(info);
                if (isEmpty(info.getAccount()) || isEmpty(info.getToken())) {
                    status = StatusCode.UNLOGIN;
                    return new OfflineFuture<>(CODE_WRONG_ACCOUNT);
                }
                status = StatusCode.LOGINED;
            }
            return new DoneFuture<>(info);
        }

        @Override
        public void logout() {
            synchronized (NIMClient.class) {
                status = StatusCode.UNLOGIN;
            }
        }
    };

    private static final FriendService FRIENDS = new FriendService() {
        @Override
        public InvocationFuture<Void> addToBlackList(String account) {
            synchronized (NIMClient.class) {
                BLACK_LIST.add(account);
            }
            return new DoneFuture<>(null);
        }

        @Override
        public InvocationFuture<Void> removeFromBlackList(String account) {
            synchronized (NIMClient.class) {
                BLACK_LIST.remove(account);
            }
            return new DoneFuture<>(null);
        }
    };

    private static final MsgService MESSAGES = new MsgService() {
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            synchronized (NIMClient.class) {
                SENT_MESSAGES.add(message);
                moveUp(message.getSessionId());
            }
            return new PendingFuture<>();
        }

        @Override
        public List<RecentContact> queryRecentContactsBlock() {
            List<RecentContact> recent = new ArrayList<>();
            synchronized (NIMClient.class) {
                for (String contactId : CONVERSATIONS) {
                    recent.add(0, () -> contactId);
                }
            }
            return recent;
        }
    };

    private NIMClient() {
    }

    private static void moveUp(String contactId) {
        CONVERSATIONS.remove(contactId);
        CONVERSATIONS.add(contactId);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** AuthService, FriendService or MsgService. */
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return clazz.cast(AUTH);
        }
        if (clazz == FriendService.class) {
            return clazz.cast(FRIENDS);
        }
        if (clazz == MsgService.class) {
            return clazz.cast(MESSAGES);
        }
        throw new IllegalArgumentException("No stand-in for IM service " + clazz);
    }

    public static synchronized StatusCode getStatus() {
        return status;
    }

    public static synchronized void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static synchronized void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    /** Stand-in only: every LoginInfo passed to AuthService.login, oldest first. */
    public static synchronized List<LoginInfo> getLoginAttempts() {
        return Collections.unmodifiableList(new ArrayList<>(LOGIN_ATTEMPTS));
    }

    /** Stand-in only: every message passed to MsgService.sendMessage, oldest first (none delivered). */
    public static synchronized List<IMMessage> getSentMessages() {
        return Collections.unmodifiableList(new ArrayList<>(SENT_MESSAGES));
    }

    /** Stand-in only: a message that another account sent to this one (its session id), as the IM server delivers it. */
    public static synchronized void receiveMessage(IMMessage message) {
        moveUp(message.getSessionId());
    }

    /** Stand-in only: the accounts on the blacklist, in the order they were added. */
    public static synchronized List<String> getBlackList() {
        return Collections.unmodifiableList(new ArrayList<>(BLACK_LIST));
    }

    /** Stand-in only: forgets the records and goes back to UNLOGIN (for tests). */
    public static synchronized void resetStandIn() {
        LOGIN_ATTEMPTS.clear();
        SENT_MESSAGES.clear();
        CONVERSATIONS.clear();
        BLACK_LIST.clear();
        status = StatusCode.UNLOGIN;
        notificationOn = false;
        notificationConfig = null;
    }
}
