/*
 * A popup telling the user their login has expired and offering to quit or log in again.
 * onCreateContentView inflates the layout, and onViewCreated looks up the text views, shows the
 * message and routes the left and right buttons to the listener, which must be set before either
 * is tapped.
 */
package com.taotao.risunjan.library.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.taotao.risunjan.library.R;
import com.ycbjie.library.utils.SpannableStringUtils;

import razerdp.basepopup.BasePopupWindow;

public class LogoutPopupView extends BasePopupWindow {

    /**
     * Set through setPopClickListener; stays null otherwise.
     */
    private popClickListener popClickListener;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvContent;

    public LogoutPopupView.popClickListener getPopClickListener() {
        return popClickListener;
    }

    public void setPopClickListener(LogoutPopupView.popClickListener popClickListener) {
        this.popClickListener = popClickListener;
    }


    public LogoutPopupView(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_logout);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        tvLeft = (TextView) findViewById(R.id.tv_quit);
        tvRight = (TextView) findViewById(R.id.tv_re_login);
        tvContent = (TextView) findViewById(R.id.tv_content);

        // A single plain segment with no styling, so the builder only wraps the text.
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder("你的账号登录过期请重新登录")
                .create();

        tvContent.setText(builder);

        tvContent.setOnClickListener(v -> {

        });

        // The field is read at click time, so setting the listener after creation still works.
        tvLeft.setOnClickListener(v -> popClickListener.quitApplication());
        tvRight.setOnClickListener(v -> popClickListener.reLogin());

    }

    /**
     * Left button calls quitApplication, right button calls reLogin.
     */
    public interface popClickListener {
        void quitApplication();
        void reLogin();
    }


}
