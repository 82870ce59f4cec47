/*
 * A FrameLayout that pans its single child in both directions by dragging or by an animated
 * scroll. It passes pinch gestures to an optional listener. Pinches reach the scale detector
 * before any child sees the event, so they are reported even while scrolling is off. When
 * scrolling is on, the first move of a gesture is intercepted and later moves shift the scroll by
 * the finger's change in position. When scrolling is off, every touch goes to the children. Every
 * scroll position goes through scrollTo, which clamps it to the child's edges.
 */
package com.zalratra.braintwister.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * Scrolls its one child both ways. While scrolling is disabled, drags go to the children.
 */
public class TwoDScrollView extends FrameLayout {

    private OnScaleResponse mOnScaleResponse;
    private ScaleGestureDetector mScaleDetector;
    private OverScroller mScroller;
    /**
     * When false, moves are neither intercepted nor turned into scrolling.
     */
    private boolean mScrollable = true;
    /**
     * The finger position from the previous event. Each move scrolls by the change from this
     * point.
     */
    private float mLastX;
    private float mLastY;

    public interface OnScaleResponse {

        void onScaleBegin(ScaleGestureDetector detector);

        void onScale(ScaleGestureDetector detector);

        void onScaleEnd(ScaleGestureDetector detector);

    }

    public TwoDScrollView(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
        mScroller = new OverScroller(pContext);
        // The pinch callbacks forward to mOnScaleResponse only when one is set. Returning true
        // from onScaleBegin lets the detector go on tracking the gesture.
        mScaleDetector = new ScaleGestureDetector(pContext, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (mOnScaleResponse != null) {
                    mOnScaleResponse.onScaleBegin(detector);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (mOnScaleResponse != null) {
                    mOnScaleResponse.onScale(detector);
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (mOnScaleResponse != null) {
                    mOnScaleResponse.onScaleEnd(detector);
                }
            }
        });
    }

    public void setOnScale(OnScaleResponse pOnScaleResponse) {
        mOnScaleResponse = pOnScaleResponse;
    }

    public void disableScrolling() {
        mScrollable = false;
    }

    public void enableScrolling() {
        mScrollable = true;
    }

    public void smoothScrollTo(int pX, int pY) {
        // Scrolls by the distance from the current position, with the scroller's default duration.
        // The invalidate makes the next frame call computeScroll.
        mScroller.startScroll(getScrollX(), getScrollY(), pX - getScrollX(), pY - getScrollY());
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's current point and asks for another frame, until the
        // scroller reports it is finished.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /**
     * Keeps the child inside the view: scrolling stops at its edges.
     */
    @Override
    public void scrollTo(int pX, int pY) {
        // The view must have a child, or child is null here.
        View child = getChildAt(0);
        // For example, a child 1000 wide in a view 400 wide allows x from 0 to 600, so a pX of 800
        // becomes 600. A child narrower than the view always gives 0.
        int x = Math.max(0, Math.min(pX, child.getWidth() - getWidth()));
        int y = Math.max(0, Math.min(pY, child.getHeight() - getHeight()));
        super.scrollTo(x, y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent pEvent) {
        // The detector sees every event before dispatch, even when a child consumes it.
        mScaleDetector.onTouchEvent(pEvent);
        return super.dispatchTouchEvent(pEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent pEvent) {
        // The down point is recorded here, because onTouchEvent does not see the DOWN when a child
        // takes it.
        if (pEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = pEvent.getX();
            mLastY = pEvent.getY();
        }
        // Taking the first MOVE takes the gesture away from the child, and later events come to
        // onTouchEvent.
        return mScrollable && pEvent.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        if (mScrollable && pEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Moving the finger 30 px to the left scrolls 30 px to the right. The cast truncates
            // each step, so a move from 100.0 to 99.4 scrolls 0 and the fraction is lost.
            scrollBy((int) (mLastX - pEvent.getX()), (int) (mLastY - pEvent.getY()));
        }
        mLastX = pEvent.getX();
        mLastY = pEvent.getY();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
