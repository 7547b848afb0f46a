/*
 * Square image view sized to one of num equal cells across its measured width. Each gap between
 * cells takes 10 pixels, and height is made equal to the cell width. The XML constructor fixes num
 * at 1, which gives a full-width square.
 */
package com.taotao.risunjan.module_me.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class WHThreeImageView extends AppCompatImageView {
    private int num;

    public WHThreeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.num = 1;
    }

    public WHThreeImageView(Context context, int num) {
        super(context);
        this.num = num;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // With width 320 and num 3: (320 − 2×10) / 3 = 100, so the view is 100×100. num must be at
        // least 1, since 0 divides by zero.
        childWidthSize = (childWidthSize - (num - 1) * 10) / num; //  减去空余位置
        int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(heightMeasureSpec1, heightMeasureSpec1);
    }
}
