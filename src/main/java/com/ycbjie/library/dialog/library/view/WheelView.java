/*
 * Draws a vertical wheel picker of response messages as canvas text, using the view's own scrollY
 * as the wheel position. Touch goes through a GestureDetector that drags with scrollBy or starts a
 * Scroller fling. computeScroll advances the Scroller, derives mCurrentPosition from scrollY,
 * snaps to the nearest row once a fling stops, and reports the centered item to the listener while
 * idle. mMinimumVelocity and mMaximumVelocity hold scroll bounds, not speeds, and updateMinAndMax
 * must refresh them before scrolling to a row. In loop mode, row indexes wrap modulo the data
 * size.
 */
package com.ycbjie.library.dialog.library.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.luck.picture.lib.tools.ScreenUtils;
import com.ycbjie.library.R;
import com.ycbjie.library.base.mvp.BaseResponse;
import com.ycbjie.library.network.bean.DataBaseBean;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class WheelView extends View {

  private static final float DEFAULT_ALPHA = 0.3f;             //未选中的数字的透明度
  private static final float DEFAULT_SCALE = 0.7f;             //未选中的数字的缩放率
  private static final int DEFAULT_COUNT = 5;                  //默认批量显示的item数量
  private static final int DEFAULT_TEXT_COLOR = 0xFF333333;    //默认字体颜色
  private static final int DEFAULT_TEXT_SIZE = 17;             //默认字体大小
  private static final int DEFAULT_HEIGHT = 50;                //默认选中条目高度

  /**
   * Private list that setData clears and refills instead of keeping the caller's list.
   */
  private List<BaseResponse<DataBaseBean>> mData;
  private OnSelectListener mListener;
  private Paint mPaint;
  private Scroller mScroller;
  private GestureDetector mDetector;
  //当前选中条目的位置
  private int mCurrentPosition;
  private float mSelectTextSize;
  private int mSelectTextColor;
  private int mVisibleCount;
  /**
   * Lowest allowed scrollY; in non-loop mode it is negative, so that row 0 sits at the center, and
   * when looping it is near Integer.MIN_VALUE.
   */
  private int mMinimumVelocity;
  private int mMaximumVelocity;
  private Rect mTextR;

  /**
   * Set by a fling, so that computeScroll snaps to a row once the fling stops.
   */
  private boolean mCanStop;
  /**
   * True from touch down until the Scroller next moves; while it is true, computeScroll does not
   * notify the listener.
   */
  private boolean onPressed;

  private boolean mIsLoop;
  private float mScale;
  private float mAlpha;
  private float mCenterHeight;
  private final int mDownCount;
  private final int mUpCount;
  /**
   * Row pitch, which lies between the unselected and selected row heights.
   */
  private float mItemHeight;

  public void setOnSelectListener(OnSelectListener listener) {
    mListener = listener;
  }

  public WheelView(Context context) {
    this(context, null);
  }

  public WheelView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WheelView, defStyleAttr, -1);

    mVisibleCount = array.getInteger(R.styleable.WheelView_visibleCount, 5);
    mSelectTextColor = array.getColor(R.styleable.WheelView_selectColor, DEFAULT_TEXT_COLOR);
    mSelectTextSize = array.getDimensionPixelOffset(R.styleable.WheelView_selectSize, AutoSizeUtils.sp2px(context,DEFAULT_TEXT_SIZE));
    mCenterHeight = array.getDimensionPixelOffset(R.styleable.WheelView_selectHeight, AutoSizeUtils.dp2px(context,DEFAULT_HEIGHT));
    mIsLoop = array.getBoolean(R.styleable.WheelView_isLoop, false);
    mScale = array.getFloat(R.styleable.WheelView_wheelScale, DEFAULT_SCALE);
    mAlpha = array.getFloat(R.styleable.WheelView_wheelAlpha, DEFAULT_ALPHA);
    array.recycle();

    // Rows above and below the center; for 5 visible rows, mUpCount is 3 and mDownCount is 2.
    mUpCount = (mVisibleCount + 1) / 2;
    mDownCount = (mVisibleCount - 1) / 2;

    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setTextSize(mSelectTextSize);
    mPaint.setColor(mSelectTextColor);
    mPaint.setFakeBoldText(true);
    mTextR = new Rect();

    // Averages the scaled and full center heights: with scale 0.7 and a 150 px center,
    // (0.7+1)/2*150 = 127 px after truncation.
    mItemHeight = (int) ((mScale + 1) / 2 * mCenterHeight);

    mScroller = new Scroller(context);

    mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

      @Override
      public boolean onDown(MotionEvent e) {
        // Cancels any pending snap and stops a running fling or snap, so the wheel halts under the
        // finger.
        mCanStop = false;
        onPressed = true;
        if (mScroller != null && !mScroller.isFinished()) {
          //本来正在跑，点击停了下来
          mScroller.forceFinished(true);
        }
        return true;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        //下面这个是防止越界的，不能越界时scrollBy不会刷新
        boolean canScroll = getScrollY() + distanceY > mMinimumVelocity && getScrollY() + distanceY < mMaximumVelocity;

        //限制是否能移动(可以移动的条件：1。允许循环；2.到达顶底却还没到最后第一个数字)
        if (mIsLoop || canScroll) {
          scrollBy(0, (int) distanceY);
        }
        return true;
      }

      @Override
      public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings along Y within the scroll bounds; the velocity is negated because a downward
        // finger motion must lower scrollY.
        mScroller.fling(0, getScrollY(),
            0, -(int) velocityY,
            0, 0,
            mMinimumVelocity, mMaximumVelocity);
        mCanStop = true;
        return true;
      }
    });

  }

  @Override
  public void computeScroll() {
    // In non-loop mode the position is measured from the lower bound, so row 0 is at offset 0;
    // adding half a row rounds, e.g. offset 294 with 127 px rows gives (294+63.5)/127 = 2.
    int offset = getScrollY() - (mIsLoop ? 0 : mMinimumVelocity);
    mCurrentPosition = (int) ((offset + mItemHeight / 2) / mItemHeight);
    if (mScroller.computeScrollOffset()) {
      //滚动到Scroller计算出的当前位置
      scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
      postInvalidate();
      // Clearing onPressed here lets the listener fire after a drag followed by a fling has ended.
      onPressed = false;
    } else {
      //静止了，可能需要矫正，刷新重绘
      if (mCanStop) {
        mCanStop = false;
        updateOffset();
      }

      // Runs on every idle computeScroll pass, so the listener can receive the same item
      // repeatedly.
      if (mScroller != null && mScroller.isFinished() && !onPressed && mListener != null) {
        if (mData != null) {
          int currentPosition;
          if (mIsLoop) {
            currentPosition = getRealPosition();
          } else if (mCurrentPosition == mData.size()) {
            currentPosition = mData.size() - 1;
          } else {
            currentPosition = mCurrentPosition;
          }
          if (currentPosition >= 0) {
            if (mData.size() > currentPosition) {
              mListener.onSelect(mData.get(currentPosition));
            }
          }
        }
      }
    }
  }

  /**
   * Receives the item under the center while the wheel is idle; see computeScroll.
   */
  public abstract static class OnSelectListener {

    protected abstract void onSelect(BaseResponse<DataBaseBean> response);
  }

  public int getRealPosition() {
    if (mData != null && mData.size() > 0) {
      // Subtracts one for negative scrollY, because the int cast in computeScroll truncates toward
      // zero; the result is then wrapped into range, e.g. -2 with 5 items gives 3.
      int currentPosition = getScrollY() < 0 ? mCurrentPosition - 1 : mCurrentPosition;
      return ((currentPosition % mData.size()) + mData.size()) % mData.size();
    } else {
      return 0;
    }
  }

  private void updateOffset() {
    // Distance from the current row's aligned scrollY, e.g. offset 294 at row 2 with 127 px rows
    // gives 40.
    int percent = (int) (getScrollY() - (mIsLoop ? 0 : mMinimumVelocity) - mCurrentPosition * mItemHeight);
    //已经对齐到条目，无需矫正
    if (percent == 0) {
      return;
    }
    int duration = 200;
    // Under half a row, it animates back by the remainder; otherwise it animates forward to the
    // next row, in both cases over 200 ms.
    if (Math.abs(percent) < mItemHeight / 2) {
      //偏移不足半个条目，回到当前条目
      if (getScrollY() < 0) {
        mScroller.startScroll(0, getScrollY(), 0, Math.abs(percent), duration);
      } else {
        mScroller.startScroll(0, getScrollY(), 0, -percent, duration);
      }
    } else {
      if (getScrollY() < 0) {
        mScroller.startScroll(0, getScrollY(), 0, (int) (mItemHeight + percent) * (-1), duration);
      } else {
        mScroller.startScroll(0, getScrollY(), 0, (int) (mItemHeight - percent), duration);
      }
    }
    postInvalidate();
  }

  public void setData(List<BaseResponse<DataBaseBean>> mData) {
    // Null input is ignored, and the previous items stay.
    if (mData == null) {
      return;
    }
    if (this.mData != null) {
      this.mData.clear();
    } else {
      this.mData = new ArrayList<>();
    }
    this.mData.addAll(mData);
    updateMinAndMax();
    postInvalidate();
    // Every new data set resets the wheel to the first item.
    this.setCurrent(0);
  }

  private void updateMinAndMax() {
    // Non-loop bounds: the minimum centers row 0, e.g. -(5*127/2 - 150/2) = -242, and the maximum
    // is mItemHeight*(size - mUpCount), e.g. 127*7 = 889 for ten items.
    mMinimumVelocity = mIsLoop ? Integer.MIN_VALUE + 1 : (int) (-1 * ((float) mVisibleCount * mItemHeight / 2f - mCenterHeight / 2f));
    mMaximumVelocity = mIsLoop ? Integer.MAX_VALUE : (int) (mItemHeight * (mData == null ? 0 : (mData.size() - mUpCount)));
  }

  //滚动到指定位置
  public void setCurrent(int position) {
    this.mCurrentPosition = position;
    if (mScroller != null && !mScroller.isFinished()) {
      mScroller.forceFinished(true);
    }
    updateMinAndMax();
    // Moves instantly, without animation; the loop case adds no lower-bound offset.
    scrollTo(0, (int) (mIsLoop ? mItemHeight * mCurrentPosition : mMinimumVelocity + mItemHeight * mCurrentPosition));
    invalidate();
  }

  public void scrollCurrent(int scroller) {
    // Animates by whole rows over 200 ms; a positive count lowers scrollY, moving toward earlier
    // items.
    mScroller.startScroll(0, getScrollY(), 0, (int) (-scroller * mItemHeight), 200);
    postInvalidate();
  }

  public boolean isFinished() {
    if (mScroller != null) {
      return mScroller.isFinished();
    } else {
      return false;
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (mData != null && mData.size() > 0) {
      if (mIsLoop) {
        // With fewer items than visible rows, loop mode draws the plain, non-wrapping layout.
        if (mData.size() < mVisibleCount) {
          drawDefault(canvas);
        } else {
          drawLoop(canvas);
        }
      } else {
        drawDefault(canvas);
      }
    }
  }

  //循环滚动
  private synchronized void drawLoop(Canvas canvas) {
    // Draws mVisibleCount+2 rows, starting mUpCount rows above the current one and wrapping each
    // index into the data.
    for (int i = 0; i < mVisibleCount + 2; i++) {
      int drawingPosition = mCurrentPosition + i - mUpCount;
      int realPosition = getRealPosition(drawingPosition);
      // Signed distance of the row from the scroll position; getNum turns it into both text scale
      // and alpha.
      float orientation = drawingPosition * mItemHeight - getScrollY();
      float ratio = getNum(orientation, mScale);
      float size = mSelectTextSize * ratio;

      float alpha = getNum(orientation, mAlpha) * 255;
      // Out-of-range alpha values are set to 0, which hides rows past the fade range.
      if (alpha > 255) {
        alpha = 0;
      } else if (alpha < 0) {
        alpha = 0;
      }

      mPaint.setAlpha((int) alpha);
      mPaint.setTextSize(size);
      mPaint.getTextBounds(mData.get(realPosition).getMessage(), 0, mData.get(realPosition).getMessage().length(), mTextR);
      float x = (getWidth() / 2 - mTextR.width() / 2);
      // Unlike drawDefault, this baseline is shifted down by two extra rows.
      float y = drawingPosition * mItemHeight + mItemHeight / 2 + (mTextR.height() / 4) + 2 * mItemHeight;

      canvas.drawText(mData.get(realPosition).getMessage(), 0, mData.get(realPosition).getMessage().length(), x, y, mPaint);
    }
  }

  private int getRealPosition(int drawingPosition) {
    if (mData != null && mData.size() > 0) {
      return ((drawingPosition % mData.size()) + mData.size()) % mData.size();
    } else {
      return 0;
    }
  }

  //正常滚动
  private synchronized void drawDefault(Canvas canvas) {
    // Draws every item in content coordinates; the view's scroll translation brings the current
    // item near the vertical center.
    for (int i = 0; i < mData.size(); i++) {
      //位移距离是： 参照底部位置 ： 当前中心高度 + 不断变化的现在滚动的位置
      //【表面上基于底部】就是（i * mItemHeight - getScrollY()） + mMinimumVelocity;
      float orientation = i * mItemHeight - getScrollY() + mMinimumVelocity;

      //在最大上滑距离上再往上滑就不画了
      if (orientation > mUpCount * mItemHeight) {
        continue;
      }
      float ratio = getNum(orientation, mScale);
      float size = mSelectTextSize * ratio;
      float alpha = getNum(orientation, mAlpha) * 255;
      if (alpha > 255) {
        alpha = 0;
      } else if (alpha < 0) {
        alpha = 0;
      }
      mPaint.setAlpha((int) alpha);
      mPaint.setTextSize(size);
      mPaint.getTextBounds(mData.get(i).getMessage(), 0, mData.get(i).getMessage().length(), mTextR);
      float x = (getWidth() / 2 - mTextR.width() / 2);
      //文本中间线是i * mItemHeight + mItemHeight / 2，然后text绘制平移到中点还需要加字体高度的一半
      //但是发现text 绘制的中线不是线性的中心点，略往上移动
      float y = i * mItemHeight + mItemHeight / 2 + (mTextR.height() / 4);

      canvas.drawText(mData.get(i).getMessage(), 0, mData.get(i).getMessage().length(), x, y, mPaint);
    }
  }

  //按距中心的距离线性变化：在正中间时返回1，距离为mDownCount个条目时返回alpha
  private float getNum(float orientation, float alpha) {
    // With scale 0.7 and mDownCount 2, a row 127 px away gets 1 - 0.3*127/254 = 0.85; the value
    // keeps falling, and goes below zero, further out.
    return (1 - (1 - alpha) * ((Math.abs(orientation) * 1) / (mItemHeight * mDownCount)));
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Snaps on finger lift when nothing is animating; if the detector then reports a fling,
    // onFling replaces this snap, and computeScroll snaps after the fling ends.
    if (event.getAction() == MotionEvent.ACTION_UP && mScroller.isFinished()) {
      updateOffset();
    }
    return mDetector.onTouchEvent(event);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int dealWidth = 0;
    int dealHeight = 0;
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    if (widthMode == MeasureSpec.EXACTLY) {
      dealWidth = MeasureSpec.getSize(widthMeasureSpec);
    } else if (widthMode == MeasureSpec.AT_MOST) {
      // AT_MOST takes the full screen width; UNSPECIFIED leaves width and height at 0.
      dealWidth = ScreenUtils.getScreenWidth(getContext());
    }

    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    if (heightMode == MeasureSpec.EXACTLY) {
      dealHeight = MeasureSpec.getSize(heightMeasureSpec);
    } else if (heightMode == MeasureSpec.AT_MOST) {
      // E.g. 127 px rows times 5 gives 635 px.
      dealHeight = (int) (mItemHeight * mVisibleCount);
    }
    setMeasuredDimension(dealWidth, dealHeight);
  }
}
