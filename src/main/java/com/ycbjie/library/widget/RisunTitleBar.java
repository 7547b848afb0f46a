/*
 * Extends Toolbar with its own centred single-line TextView as the title, plus helpers that add
 * views at the start or end, centred vertically. setCenterTitleColor takes either a colour int or
 * a colour resource id. It tells them apart by the value's top byte and, when that fits, by the
 * resource's type name.
 */
package com.ycbjie.library.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

/**
 * The screens' title bar: a Toolbar with its title centred, a back icon and views added at its
 * left or right end.
 */
public class RisunTitleBar extends Toolbar {

    private final TextView centerTitleView;

    public RisunTitleBar(Context context) {
        this(context, null);
    }

    public RisunTitleBar(Context context, AttributeSet attrs) {
        // Uses the AppCompat toolbarStyle attribute, so code-built bars get the same default
        // styling as inflated ones.
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public RisunTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Removes Toolbar's default content insets, so views added at the start sit at the edge.
        setContentInsetsAbsolute(0, 0);
        centerTitleView = new TextView(context);
        centerTitleView.setTextSize(18f);
        centerTitleView.setSingleLine();
        // Gravity CENTER asks Toolbar to centre the title across the bar rather than place it
        // after the navigation icon.
        addView(centerTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public CharSequence getCenterTitle() {
        return centerTitleView.getText();
    }

    public void setCenterTitle(CharSequence title) {
        centerTitleView.setText(title);
    }

    /** Takes a colour, or the id of a colour resource. */
    public void setCenterTitleColor(int color) {
        centerTitleView.setTextColor(isColorResource(color) ? ContextCompat.getColor(getContext(), color) : color);
    }

    public void addLeftView(View view) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void addRightView(View view) {
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private boolean isColorResource(int value) {
        // The top byte of a resource id is its package id, from 0x01 up to 0x7f for an app. An
        // opaque colour such as 0xFF000000 has 0xFF there and is used as a colour at once.
        int packageId = value >>> 24;
        if (packageId < 0x01 || packageId > 0x7f) return false;
        try {
            // A value in the range that names no resource, such as the half-transparent colour
            // 0x7F000000, throws NotFoundException and is then used as a colour.
            return "color".equals(getResources().getResourceTypeName(value));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
