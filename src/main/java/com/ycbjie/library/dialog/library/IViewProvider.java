/*
 * Supplies a layout resource id, binds an entity of type T to a view, and updates that view with a
 * positive flag.
 */
package com.ycbjie.library.dialog.library;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public interface IViewProvider<T> {

    @LayoutRes
    int resLayout();

    void onBindView(@NonNull View parent, T entity);

    void updateView(@NonNull View parent, boolean positive);

}
