/*
 * Builds the sheet in code: a vertical white LinearLayout with a ListView over names and a 取消 row
 * below it. The layout becomes the dialog's content, and the window is placed at the bottom at
 * full width. The caller's theme is passed straight to Dialog.
 */
package com.ycbjie.library.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A sheet at the bottom of the screen listing the choices (拍照, 相册, ...) and 取消; a tap on a
 * choice goes to the listener with its position and closes the sheet.
 */
public class SelectDialog extends Dialog {

    public interface SelectDialogListener {
        /**
         * position is the index into the names list passed to the constructor.
         */
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The listener runs first, then the sheet closes, whatever the listener did.
            listener.onItemClick(parent, view, position, id);
            dismiss();
        });
        content.addView(list);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        // Padding in raw pixels, not dp, so the row's height depends on screen density.
        cancel.setPadding(0, 32, 0, 32);
        cancel.setOnClickListener(v -> dismiss());
        content.addView(cancel);
        setContentView(content);
        Window window = getWindow();
        // getWindow is nullable, so the placement is skipped when the dialog has no window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width, with the height wrapping the content, so the sheet is as tall as its
            // rows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
