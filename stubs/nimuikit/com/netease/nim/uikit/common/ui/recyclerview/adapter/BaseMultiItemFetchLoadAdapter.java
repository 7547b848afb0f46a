// Stand-in for the NetEase NIM UIKit / AVChatKit source modules (IM service UI; not served by Maven Central), with only the members this app calls.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

/** The chat's message list adapter, handed to each message view holder. */
public class BaseMultiItemFetchLoadAdapter {
}
