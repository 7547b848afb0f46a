/*
 * Contract for picker views: redraw by a positive flag, and report offset, visible count and line
 * color.
 */
package com.ycbjie.library.dialog.library;

import android.view.View;

public interface IPickerViewOperation {

    void updateView(View parent, boolean positive);

    int getSelectedItemOffset();

    int getVisibleItemNumber();

    int getLineColor();
}
