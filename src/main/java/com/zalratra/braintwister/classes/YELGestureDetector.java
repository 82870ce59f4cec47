/*
 * Turns touches on a container view into a drag or a two-finger rotation of a shape. A gesture
 * starts only if the first touch falls inside the shape's polygon. Otherwise the listener gets
 * onTransparentClicked and every later event of that gesture returns false, because canmove stays
 * false. A second finger stores both start points and the current angle as a baseline. After that,
 * each move adds the angle the finger line has turned to that baseline and reports onRotation.
 * One-finger moves shift the container and report onMove.
 */
package com.zalratra.braintwister.classes;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public class YELGestureDetector {

    /**
     * Marks an empty pointer slot; ACTION_MOVE rotates only while both slots hold real ids.
     */
    private static final int INVALID_POINTER_ID = -1;

    /**
     * mFPoint is where the second pointer started and mSPoint is where the first started, both in
     * screen coordinates from getRawPoint.
     */
    private PointF mFPoint = new PointF();
    private PointF mSPoint = new PointF();


    private int mPtrID1;
    private int mPtrID2;
    private float mAngle;

    /**
     * The angle when the current two-finger gesture began, so each new turn adds to earlier
     * rotation instead of restarting from zero.
     */
    private float oldAngle;

    private OnRotationGestureListener mListener;

    private boolean isRotate = false;

    private CShape shape;

    /**
     * Set only by an ACTION_DOWN inside the shape; while false every other action returns false.
     */
    private boolean canmove = false;

    private float scale = 1.0f;

    private View container;
    public interface OnRotationGestureListener {
        void onRotation(YELGestureDetector rotationDetector);
        void onTransparentClicked(CShape shape,float x,float y);
        void onFocused();
        void onMove(float x, float y, float rotation);
        void onDoneMove();
    }

    public YELGestureDetector(OnRotationGestureListener listener, CShape shape, View container) {
        mListener = listener;
        this.shape = shape;
        this.container = container;
        mPtrID1 = INVALID_POINTER_ID;
        mPtrID2 = INVALID_POINTER_ID;
    }

    public float getAngle() {

        return mAngle;
    }

    /**
     * Offset from the finger's raw position to the container's position at ACTION_DOWN, so a drag
     * keeps that gap: container x 100 touched at raw x 130 gives dX -30, and a finger at 200 puts
     * x at 170.
     */
    float dX;
    float dY;

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:

                canmove = true;


                dX = container.getX()  - event.getRawX();
                dY = container.getY()  - event.getRawY();

                float xx = event.getRawX();
                float yy = event.getRawY();

                // The hit test uses raw screen coordinates cut to int.
                if(!shape.isPointInPolygon(new Point((int)xx,(int)yy)))
                {
                    mListener.onTransparentClicked(shape,xx,yy);
                    canmove = false;
                    // Returning false tells the caller this touch was not consumed.
                    return false;
                }


                mPtrID1 = event.getPointerId(event.getActionIndex());

                mListener.onFocused();

                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                if(canmove)
                {
                    oldAngle = getAngle();
                    mPtrID2 = event.getPointerId(event.getActionIndex());
                    getRawPoint(event, mPtrID1, mSPoint);
                    getRawPoint(event, mPtrID2, mFPoint);

                    // Once true, moves rotate instead of drag until ACTION_UP; ACTION_POINTER_UP
                    // only clears mPtrID2, so later moves with one finger then change nothing.
                    isRotate = (event.getPointerCount() >= 2);
                }else
                    return false;
                break;
            case MotionEvent.ACTION_MOVE:

                if(canmove) {
                    if (isRotate) {
                        if (mPtrID1 != INVALID_POINTER_ID && mPtrID2 != INVALID_POINTER_ID) {
                            PointF nfPoint = new PointF();
                            PointF nsPoint = new PointF();
                            getRawPoint(event, mPtrID1, nsPoint);
                            getRawPoint(event, mPtrID2, nfPoint);
                            // Both lines run from the first finger to the second; the turn between
                            // the start and current line is added to the baseline.
                            mAngle = angleBetweenLines(mFPoint, mSPoint, nfPoint, nsPoint)+oldAngle;
                            if (mListener != null) {
                                mListener.onRotation(this);
                            }
                        }
                    } else {
                        float x = event.getRawX() + dX;
                        float y = event.getRawY() + dY;

                        // A zero duration places the view at once, so it follows the finger
                        // without lag.
                        container.animate()
                                .x(x)
                                .y(y)
                                .setDuration(0)
                                .start();

                        mListener.onMove(x,y,getAngle());
                    }
                }
                else
                    return false;
                break;
            case MotionEvent.ACTION_UP:

                if(canmove) {
                    // Only the first slot and the rotate flag reset here, so the next ACTION_DOWN
                    // starts a fresh drag.
                    mPtrID1 = INVALID_POINTER_ID;
                    isRotate = false;

                    mListener.onDoneMove();
                }
                else
                    return false;
                break;
            case MotionEvent.ACTION_POINTER_UP:

                if(canmove)
                   mPtrID2 = INVALID_POINTER_ID;
                else
                    return false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if(canmove) {
                    mPtrID1 = INVALID_POINTER_ID;
                    mPtrID2 = INVALID_POINTER_ID;
                }else
                    return false;
                break;
        }
        return true;
    }


    /**
     * Returns angle1 minus angle2 wrapped into -180..180: angle1 10 and angle2 350 give 10 - 350 =
     * -340, then +360 = 20.
     */
    float findAngleDelta(float angle1, float angle2) {
        float From = ClipAngleTo0_360(angle2);
        float To = ClipAngleTo0_360(angle1);

        // Find the delta between the angles
        float Dist = To - From;

        // Wrap the delta into the range -180..180
        if (Dist < -180)
            Dist += 360;
        else if (Dist > 180)
            Dist -= 360;

        return (Dist);
    }

    /**
     * Java's % keeps the sign of the dividend, so the result lies between -360 and 360: 370 gives
     * 10 and -30 stays -30.
     */
    float ClipAngleTo0_360(float Angle) {
        return Angle % 360;
    }

    /**
     * Rotates a pointer's view-local position by the container's rotation and adds the container's
     * screen location. For example, local (10,0) at rotation 90 becomes (0,10) plus that location.
     * A pointer id that the event does not hold leaves point unchanged.
     */
    void getRawPoint(MotionEvent ev, int pointerId, PointF point) {
        int index = ev.findPointerIndex(pointerId);
        if (index >= 0) {

            int[] location = {0, 0};
            container.getLocationOnScreen(location);

            float x = ev.getX(index);
            float y = ev.getY(index);
            // Converting the local vector to polar form lets the container's rotation, in degrees,
            // be added to its direction.
            double angle = Math.toDegrees(Math.atan2(y, x));

            angle += container.getRotation();
            float length = PointF.length(x, y);


            x = (float) (length * Math.cos(Math.toRadians(angle))) + location[0];
            y = (float) (length * Math.sin(Math.toRadians(angle))) + location[1];
            point.set(x, y);
        }
    }

    /**
     * Returns, in degrees wrapped to -180..180, how far the line turned from its start direction,
     * with the sign flipped: start 0° and now 90° gives 0 - 90 = -90, returned as 90.
     */
    private float angleBetweenLines(PointF fPoint, PointF sPoint, PointF nFpoint, PointF nSpoint) {
        float angle1 = (float) Math.atan2(fPoint.y - sPoint.y, fPoint.x - sPoint.x);
        float angle2 = (float) Math.atan2(nFpoint.y - nSpoint.y, nFpoint.x - nSpoint.x);

        float angle = ((float) Math.toDegrees(angle1 - angle2)) % 360;
        if (angle < -180.f) angle += 360.0f;
        if (angle > 180.f) angle -= 360.0f;
        return -angle;
    }
}
