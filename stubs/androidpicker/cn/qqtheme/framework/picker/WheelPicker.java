// Stand-in for AndroidPicker (cn.qqtheme.framework), not served by Maven Central, with only the members this app calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

/**
 * Common part of the pickers: a bottom dialog with a top bar (cancel, title, submit), a line
 * under it and the picker's columns below. Submit closes the dialog and calls {@link #onSubmit()}.
 */
public abstract class WheelPicker {

    protected final Activity activity;
    private Dialog dialog;

    private CharSequence titleText = "";
    private int titleTextColor = Color.BLACK;
    private int titleTextSize = 0;
    private CharSequence cancelText = "取消";
    private int cancelTextColor = Color.BLACK;
    private int cancelTextSize = 0;
    private CharSequence submitText = "确定";
    private int submitTextColor = Color.BLACK;
    private int submitTextSize = 0;
    private int pressedTextColor = 0;
    private int topLineColor = 0xFFDDDDDD;
    private int topLineHeight = 1;
    private int topHeight = 40;
    private int topBackgroundColor = Color.WHITE;
    private int backgroundColor = Color.WHITE;
    private int topPadding = 0;
    private int animationStyle = 0;
    private boolean canceledOnTouchOutside = true;

    protected int textColorFocus = 0xFF0288CE;
    protected int textColorNormal = 0xFFBBBBBB;
    private int dividerColor = 0xFF83CDE6;
    private WheelView.DividerConfig dividerConfig;
    private boolean dividerVisible = true;
    private int shadowColor = Color.WHITE;
    private int shadowAlpha = 100;
    private boolean cycleDisable = true;
    private boolean useWeight = true;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Builds the columns shown under the top bar. */
    protected abstract View makeCenterView();

    /** Called after submit closed the dialog. */
    protected abstract void onSubmit();

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public CharSequence getTitleText() {
        return titleText;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    /** Size in sp; 0 keeps the default. */
    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public int getCancelTextColor() {
        return cancelTextColor;
    }

    /** Size in sp; 0 keeps the default. */
    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public int getCancelTextSize() {
        return cancelTextSize;
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    public int getSubmitTextColor() {
        return submitTextColor;
    }

    /** Size in sp; 0 keeps the default. */
    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    public int getSubmitTextSize() {
        return submitTextSize;
    }

    /** Text colour of cancel and submit while pressed; 0 means no change. */
    public void setPressedTextColor(int pressedTextColor) {
        this.pressedTextColor = pressedTextColor;
    }

    public int getPressedTextColor() {
        return pressedTextColor;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public int getTopLineColor() {
        return topLineColor;
    }

    /** Height of the line under the top bar, in dp. */
    public void setTopLineHeight(int topLineHeight) {
        this.topLineHeight = topLineHeight;
    }

    public int getTopLineHeight() {
        return topLineHeight;
    }

    /** Height of the top bar, in dp. */
    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public int getTopHeight() {
        return topHeight;
    }

    public void setTopBackgroundColor(int topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    public int getTopBackgroundColor() {
        return topBackgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /** Horizontal padding of the top bar, in px. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public int getTopPadding() {
        return topPadding;
    }

    /** Window animation style resource; 0 keeps the default. */
    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    /** Colours of the selected item and of the other items. */
    public void setTextColor(int textColorFocus, int textColorNormal) {
        this.textColorFocus = textColorFocus;
        this.textColorNormal = textColorNormal;
    }

    /**
     * This stub only stores the divider colour and never applies it; the only divider change it
     * makes is hiding the line on API 29+ when dividerVisible is false. The library draws its
     * wheel dividers in this colour.
     */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    /**
     * The config is only stored and handed back by the getter; no wheel reads it. The library
     * styles its wheel dividers from this config.
     */
    public void setDividerConfig(WheelView.DividerConfig dividerConfig) {
        this.dividerConfig = dividerConfig;
    }

    public WheelView.DividerConfig getDividerConfig() {
        return dividerConfig;
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    /**
     * Both values are only stored and never read here. The library uses them to draw a shadow on
     * its wheels.
     */
    public void setShadowColor(int shadowColor, int shadowAlpha) {
        this.shadowColor = shadowColor;
        this.shadowAlpha = shadowAlpha;
    }

    /** true: the columns stop at their ends; false: they wrap around. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public boolean getCycleDisable() {
        return cycleDisable;
    }

    /** true: the columns share the width equally; false: each takes its own width. */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void show() {
        if (dialog == null) {
            dialog = buildDialog();
        }
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A column for {@link #makeCenterView()} with this picker's colours and wrap setting. */
    protected WheelView createWheel(List<String> items, int selectedIndex) {
        WheelView wheel = new WheelView(activity);
        wheel.setItems(items, selectedIndex);
        wheel.setWrapSelectorWheel(!cycleDisable);
        // Every item in the column gets the focus colour and textColorNormal is never read. The
        // library instead draws the items that are not selected in textColorNormal.
        wheel.applyTextColor(textColorFocus);
        if (!dividerVisible && Build.VERSION.SDK_INT >= 29) {
            wheel.setSelectionDividerHeight(0);
        }
        return wheel;
    }

    /** Adds a column (and an optional label after it) to a horizontal row. */
    protected void addColumn(LinearLayout row, WheelView wheel, String label) {
        LinearLayout.LayoutParams lp = useWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        row.addView(wheel, lp);
        if (label != null && label.length() > 0) {
            TextView tv = new TextView(activity);
            tv.setText(label);
            tv.setTextColor(textColorFocus);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            row.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    protected LinearLayout newRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    private Dialog buildDialog() {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topBackgroundColor);
        top.setPadding(topPadding, 0, topPadding, 0);

        TextView cancel = makeTopText(cancelText, cancelTextColor, cancelTextSize, true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = makeTopText(titleText, titleTextColor, titleTextSize, false);
        title.setGravity(Gravity.CENTER);
        TextView submit = makeTopText(submitText, submitTextColor, submitTextSize, true);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        top.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.toPx(activity, topHeight)));

        View line = new View(activity);
        line.setBackgroundColor(topLineColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(0, ConvertUtils.toPx(activity, topLineHeight))));

        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        d.setContentView(root);
        d.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            if (animationStyle != 0) {
                window.setWindowAnimations(animationStyle);
            }
        }
        return d;
    }

    private TextView makeTopText(CharSequence text, int color, int sizeSp, boolean button) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        if (button && pressedTextColor != 0) {
            tv.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]},
                    new int[]{pressedTextColor, color}));
        } else {
            tv.setTextColor(color);
        }
        if (sizeSp > 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        if (button) {
            int pad = ConvertUtils.toPx(activity, 12);
            tv.setPadding(pad, 0, pad, 0);
            tv.setGravity(Gravity.CENTER);
        }
        return tv;
    }
}
