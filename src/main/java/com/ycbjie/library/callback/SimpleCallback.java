package com.ycbjie.library.callback;

import androidx.annotation.Keep;

/**
 * 无返回值接口回调
 */
@Keep
public interface SimpleCallback<T> {
    /**
     * 回调
     *
     * @param t 回调数据
     */
    void onCall(T t);
}
