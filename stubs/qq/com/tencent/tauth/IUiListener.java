// Stand-in for the QQ OpenSDK (QQ sign-in; not served by Maven Central and the service cannot be had here), with only the members this app calls.
package com.tencent.tauth;

/** Answer of a QQ request. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
