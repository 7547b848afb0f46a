// Stand-in for PictureSelector 2.x (image picker library; not served by Maven Central), with only the members this app calls.
package com.luck.picture.lib.listener;

import java.util.List;

/** Result of a pick: the chosen items, or onCancel. */
public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
