/*
 * Binds a string item into a row layout with one text view for a scroll picker, then resizes and
 * recolors that text as the row gains or loses selection.
 */
package com.ycbjie.library.dialog.library.provider;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ycbjie.library.R;
import com.ycbjie.library.dialog.library.IViewProvider;

public class DefaultItemViewProvider implements IViewProvider<String> {

    @Override
    public int resLayout() {
        return R.layout.scroll_picker_default_item_layout;
    }

    @Override
    public void onBindView(@NonNull View rootView, @Nullable String item) {
        TextView textView = rootView.findViewById(R.id.tv_content);
        textView.setText(item);
        // Also stores the item string as the row's tag, so the value can be read back from the
        // view itself.
        rootView.setTag(item);
        textView.setTextSize(18);
    }

    @Override
    public void updateView(@NonNull View rootView, final boolean isSelected) {
        TextView textView = rootView.findViewById(R.id.tv_content);
        // Selected rows keep the 18 size set in onBindView, while unselected rows shrink to 14 and
        // switch to the other color.
        textView.setTextSize(isSelected ? 18 : 14);
        textView.setTextColor(Color.parseColor(isSelected ? "#ED5275" : "#000000"));
    }
}
