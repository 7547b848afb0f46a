/*
 * A VideoView that sizes itself to show a video of known pixel size as large as the screen allows
 * without distortion. setMeasure stores the video's width and height, and onMeasure reads them
 * together with the current display size, queried fresh on every pass, to choose the measured
 * dimensions. setMeasure should therefore be called with positive values before the view is laid
 * out.
 */
package com.taotao.risunjan.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.VideoView;

public class CustomView extends VideoView {

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomView(Context context) {
        super(context);

    }

    /**
     * Video size in pixels; both stay 0 until setMeasure is called, and onMeasure divides by them.
     */
    private int Videowidth;
    private int Videoheight;
    /**
     * Takes effect on the next measure pass; this method does not itself request a new layout.
     */
    public void setMeasure(int width, int height ){
        this.Videowidth =  width;
        this.Videoheight =  height;
    }
    /**
     * Reads the default display's metrics through WindowManager, so the result is the whole
     * display width, not the parent's width.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    private int getScreenHeight(){
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * The incoming measure specs are ignored and only screen and video sizes decide the result, so
     * parent constraints such as match_parent or padding have no effect.
     */
    @Override
    protected void onMeasure(int widthMeasureSpace, int height) {
        // Fit the video into the screen while keeping its aspect ratio
        if(getScreenWidth() * ((float) Videoheight/Videowidth) > getScreenHeight()){
            // Too tall at full width, so fill the height instead: a 720x1280 video on a 1080x1800
            // screen needs 1920 px at full width, and is measured as 1012x1800.
            this.setMeasuredDimension((int) (getScreenHeight() * ((float) Videowidth/Videoheight)),getScreenHeight());
        }else{
            // Fill the width: a 1920x1080 video on a 1080x1920 screen gives 1080 * 0.5625 = 607.5,
            // truncated to 1080x607.
            this.setMeasuredDimension(getScreenWidth(),(int) (getScreenWidth() * ((float) Videoheight/Videowidth)));
        }

    }
}
