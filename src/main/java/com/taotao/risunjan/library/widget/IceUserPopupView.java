/*
 * A popup telling the user their account is frozen and offering two actions. The layout is
 * inflated in onCreateContentView, then onViewCreated finds the three text views, sets a message
 * whose middle phrase ("contact customer service") is styled with a pink color and bold, and
 * routes the left and right buttons to the listener's quitApplication and reLogin. The listener is
 * read only when a button is tapped, so it must be set before that.
 */
package com.taotao.risunjan.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.taotao.risunjan.library.R;
import com.ycbjie.library.utils.SpannableStringUtils;

import razerdp.basepopup.BasePopupWindow;

public class IceUserPopupView extends BasePopupWindow {
    /**
     * Caller-supplied handler for the two buttons; null until setPopClickListener is called.
     */
    private popClickListener popClickListener;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvContent;

    public IceUserPopupView.popClickListener getPopClickListener() {
        return popClickListener;
    }

    public void setPopClickListener(IceUserPopupView.popClickListener popClickListener) {
        this.popClickListener = popClickListener;
    }


    public IceUserPopupView(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_ice_user);
    }

    /**
     * The text views exist only after the popup's content view is created, so all lookups and
     * bindings happen here rather than in the constructor.
     */
    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        tvLeft = (TextView) findViewById(R.id.tv_quit);
        tvRight = (TextView) findViewById(R.id.tv_re_login);
        tvContent = (TextView) findViewById(R.id.tv_content);

        // The message is assembled in three appended segments, with the color and bold calls
        // chained right after the middle one.
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder("你的账号已被冻结，如有疑问，请")
                .append("联系客服")
                .setForegroundColor(Color.parseColor("#E91E63"))
                .setBold()
                .append("进行解冻")
                .create();

        tvContent.setText(builder);

        tvContent.setOnClickListener(v -> {

        });

        // The lambdas capture this popup, not the listener, so a listener set or replaced after
        // creation is still the one called.
        tvLeft.setOnClickListener(v -> popClickListener.quitApplication());
        tvRight.setOnClickListener(v -> popClickListener.reLogin());

    }

    /**
     * Callbacks for the two buttons: left calls quitApplication, right calls reLogin.
     */
    public interface popClickListener {
        void quitApplication();
        void reLogin();
    }


}
