/*
 * Callback that receives a value of type T and answers with a boolean.
 */
package com.ycbjie.library.callback;

public interface SimpleReturnCallback<T> {
    boolean onCall(T t);
}
