/*
 * A RelativeLayout that always measures as a square: its height is made equal to whatever width it
 * is given.
 */
package com.taotao.risunjan.module_recommend.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * description:自定义布局，动态测量赋值宽高
 */
public class MyLayout extends RelativeLayout {
    public MyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLayout(Context context) {
        super(context);
    }

    /**
     * It first resolves a width from the parent's spec, then passes that width as an EXACTLY spec
     * for both axes. For example, a width of EXACTLY 300 and a height of AT_MOST 800 gives 300 by
     * 300.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取默认的宽高大小
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        //获取指定的宽高参数
        int mSpecHeight = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        //把测量后的宽高由此刻赋值
        super.onMeasure(mSpecHeight, mSpecHeight);
    }
}
