/*
 * Holds the chat API base addresses and the string keys under which the chat partner's and the
 * current user's details are cached.
 */
package com.netease.nim.uikit.taotao;

public class NimConstant {
    /**
     * Staging server address, kept apart from the production BASE_URL below.
     */
    public final static String BASE_URL_TEST = "http://staging.example:8092/";
    public final static String BASE_URL = "https://chat-api.example:8092/";    // 接口地址


    /**
     * Keys come in pairs: names containing From refer to the current user, and names without it
     * refer to the chat partner.
     */
    public interface CACHE {
        String kMessageChatUserSex = "kMessageChatUserSex";         // 聊天对方的性别

        String kMessageChatUserID = "kMessageChatUserID";
        String kMessageChatFromUserID = "kMessageChatFromUserID";

        String kMessageChatUserName = "kMessageChatUserName";
        String kMessageChatFromUserName = "kMessageChatFromUserName";

        String kMessageChatUserFaceUrl = "kMessageChatUserFaceUrl";
        String kMessageChatFromUserFaceUrl = "kMessageChatFromUserFaceUrl";

        // nim 聊天的 accId
        String kChatFromUserNimAccID = "kChatFromUserNimAccID";     // 自己
        String kChatUserNimAccID = "kChatUserNimAccID";             // 聊天对象的


        /**
         * Counterpart of kMessageChatUserSex for the current user's side.
         */
        String kMessageChatFromUserSex = "kMessageChatFromUserSex";          // 聊天用户的性别

    }
}
