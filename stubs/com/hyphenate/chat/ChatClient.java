// Stand-in for the customer-service chat SDK's client (the real one signs in on the vendor's servers):
// sign-in is a plain stand-in that takes any non-empty name and password.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient instance = new ChatClient();
    private final ChatManager chatManager = new ChatManager();
    private String currentUser;

    public static ChatClient getInstance() {
        return instance;
    }

    /**
     * Calls back at once on the calling thread; the SDK's login is asynchronous and calls back
     * later from another thread.
     */
    public void login(String userName, String password, Callback callback) {
        boolean accepted = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
        if (accepted) {
            currentUser = userName;
        }
        if (callback != null && accepted) {
            callback.onSuccess();
        } else if (callback != null) {
            callback.onError(1, "user name or password is empty");
        }
    }

    public void logout(boolean unbindToken, Callback callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String currentUserName() {
        return currentUser;
    }

    public ChatManager chatManager() {
        return chatManager;
    }
}
