/*
 * Shows a bitmap inside its own wrapper layout, which it adds to the parent, with one invisible
 * label per named corner in an overlay placed on top. Rotation, scale and flips applied to the
 * wrapper and overlay carry the corner labels along with the image. Touches go to a rotation
 * detector and a tap detector, and a tap that barely moves mirrors the image horizontally.
 * Detector events and flips are relayed to an OnShapeResponse, which must be set before any touch
 * or flip. Corner queries read the labels' on-screen positions, so they need setImage to have run
 * first.
 */
package com.zalratra.braintwister.classes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.zalratra.braintwister.R;
import com.zalratra.yellibbaselibrary.YELTools;

import java.util.ArrayList;

public class CShape extends ImageView implements View.OnTouchListener, YELGestureDetector.OnRotationGestureListener {
    /**
     * Stored as the caller's own list, not a copy. setImage attaches a label to each entry, and
     * every corner query reads order and position from it.
     */
    private ArrayList<Corner> corners;
    RelativeLayout parent;
    /**
     * Overlay holding the invisible image and the corner labels. It is null until setImage and is
     * replaced on each call.
     */
    public RelativeLayout rlCornerContainer;
    /**
     * Wrapper added to the parent that holds this view and the overlay. Rotation and scale are set
     * on it so image and corners move together.
     */
    public RelativeLayout rlContainer;
    private String shapeDescription;
    private boolean isFlipX;
    private boolean isFlipY;
    private ImageView ivTempView;
    float scale;
    private GestureDetector gestureDetector;
    float scaleY;
    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * here. The value converts unscaled corner coordinates to pixels.
     */
    private float scaleFactor = YELTools.getScaleFactor(getContext());
    int resourceID;
    float scaleX;
    private ImageView ivFlipV;
    private ImageView ivFlipH;
    public YELGestureDetector mRotationDetector;


    private OnShapeResponse onShapeResponse;

    public void setOnShapeResponse(OnShapeResponse onShapeResponse) {
        this.onShapeResponse = onShapeResponse;
    }

    @Override
    public void onRotation(YELGestureDetector rotationDetector) {

        // The detector's angle is applied as an absolute rotation with zero duration, so the
        // wrapper follows the fingers with no easing.
        float angle = rotationDetector.getAngle();
        rlContainer.animate()
                .rotation(angle)
                .setDuration(0)
                .start();

    }

    @Override
    public void onMove(float x, float y, float rotation) {

    }

    @Override
    public void onDoneMove() {

        // A finished move asks the listener to check this shape. As with the other relays,
        // onShapeResponse must already be set.
        onShapeResponse.onCheckKey(this);

    }

    @Override
    public void onFocused() {

        onShapeResponse.onFocused(this);

    }

    @Override
    public void onTransparentClicked(CShape shape,float x, float y) {

        onShapeResponse.onTransparentClicked(shape,x,y);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        // Each event is first reported as coordinate text, then fed to the rotation detector and
        // the tap detector, in that order.
        onShapeResponse.onTouch("X:"+event.getX()+" Y:"+event.getY());

        // Rotation event
        mRotationDetector.onTouchEvent(event);

        // Single click event
        if (gestureDetector.onTouchEvent(event)) {
        }


        // Returning true claims the whole gesture, so MOVE and UP events keep arriving after DOWN.
        return true;

    }

    public interface OnShapeResponse {
        void onCheckKey(CShape cShape);
        void onFlip(CShape cShape);
        void onFocused(CShape cShape);
        void onTouch(String data);
        void onTransparentClicked(CShape shape, float x, float y);
    }

    /**
     * Records where a touch went down so that, on tap up, a nearly motionless tap can mirror the
     * shape.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        float dX;
        float dY;

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onDown(MotionEvent event) {

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:

                    // Raw coordinates are screen based, so the check on tap up is not skewed by
                    // the wrapper's rotation or scale.
                    dX = event.getRawX();
                    dY = event.getRawY();
                    break;
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {

            float nX = event.getRawX();
            float nY = event.getRawY();

            // The image flips only if the distance from CTools.getDistance between the down and up
            // points is below 5. Both points are truncated to ints first.
            if (CTools.getDistance(new Point((int) nX, (int) nY), new Point((int) dX, (int) dY)) < 5) {

                flipX();

            }

            return true;
        }
    }

    /**
     * Creates the wrapper, puts this view in it and adds the wrapper to the parent. The rotation
     * detector is built last because it needs the wrapper.
     */
    public CShape(RelativeLayout parent, String shapeDescription, ArrayList<CShape.Corner> corners) {
        super(parent.getContext());
        this.parent = parent;
        this.gestureDetector = new GestureDetector(getContext(), new SingleTapConfirm());
        this.setOnTouchListener(this);
        this.setAdjustViewBounds(true);
        this.setCropToPadding(true);
        this.isFlipX = false;
        this.isFlipY = false;
        this.setAlpha(1.0f);
        this.corners = corners;
        this.shapeDescription = shapeDescription;
        this.rlContainer = new RelativeLayout(getContext());
        rlContainer.addView(this);
        parent.addView(rlContainer);
        this.mRotationDetector = new YELGestureDetector(this, this, rlContainer);

    }


    public String getShapeDescription() {
        return shapeDescription;
    }

    public ArrayList<CShape.Corner> getCorners() {
        return corners;
    }


    /**
     * Scaling the wrapper rather than this view keeps the image and the corner labels at the same
     * scale.
     */
    public void setScale(float scale) {

        this.scale = scale;
        rlContainer.setScaleX(scale);
        rlContainer.setScaleY(scale);

    }

    /**
     * Draws onto the given bitmap in place and returns that same bitmap, so it must be mutable.
     * Text starts at x on baseline y, sized at 14 times the display density (the local scale,
     * which shadows the field).
     */
    public Bitmap drawTextToBitmap(Bitmap bitmap, String text, int x, int y) {

        // get density
        float scale = this.getResources().getDisplayMetrics().density;

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // text color - #3D3D3D

        paint.setColor(Color.rgb(61, 61, 61));
        // text size in pixels

        paint.setTextSize((int) (14 * scale));
        // text shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);

        Canvas canvas = new Canvas(bitmap);

        canvas.drawText(text, x, y, paint);


        return bitmap;

    }

    public void setImage(int resourceID) {

        this.resourceID = resourceID;

        // Draw text
        Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), resourceID);

        // Bitmaps decoded from resources are immutable, so a mutable ARGB_8888 copy is made for
        // the Canvas in drawTextToBitmap.
        Bitmap newBitmap = myBitmap.copy(Bitmap.Config.ARGB_8888, true);

        if (CCommon.isDebug()) {
            newBitmap = drawTextToBitmap(newBitmap, getShapeDescription(), newBitmap.getWidth() / 2, newBitmap.getHeight() / 2);
        }

        // Removing the previous overlay keeps repeated setImage calls from stacking old labels.
        if (rlCornerContainer != null) {

            rlContainer.removeView(rlCornerContainer);


        }

        rlCornerContainer = new RelativeLayout(this.getContext());
        rlCornerContainer.setLayoutParams(rlContainer.getLayoutParams());
        rlContainer.addView(rlCornerContainer);
        rlCornerContainer.bringToFront();

        // The same image is added but invisible. INVISIBLE still takes layout space, so the
        // overlay gets the image's size and the labels line up with it.
        ivTempView = new ImageView(getContext());
        ivTempView.setImageResource(resourceID);
        ivTempView.setVisibility(View.INVISIBLE);
        rlCornerContainer.addView(ivTempView);


        for (int i = 0; i < corners.size(); i++) {


            corners.get(i).textView = new TextView(getContext());
            if (CCommon.isDebug()) {
                corners.get(i).textView.setVisibility(View.VISIBLE);
            }else{
                corners.get(i).textView.setVisibility(View.INVISIBLE);
            }
            corners.get(i).textView.setText(corners.get(i).description);
            // Corner coordinates are unscaled, so they are multiplied by scaleFactor to give pixel
            // offsets inside the overlay. For example, (20, 30) with a factor of 1.5 lands at (30,
            // 45).
            corners.get(i).textView.setX(corners.get(i).x * scaleFactor);
            corners.get(i).textView.setY(corners.get(i).y * scaleFactor);
            rlCornerContainer.addView(corners.get(i).textView);
            corners.get(i).textView.bringToFront();

        }


        // The mutable copy, text-marked in debug builds, is what gets displayed, not the decoded
        // resource.
        this.setImageBitmap(newBitmap);

    }

    public int getImageResourceID() {
        return resourceID;
    }


    public boolean isFlipX() {
        return isFlipX;
    }

    public boolean isFlipY() {
        return isFlipY;
    }

    /**
     * After this, getImage falls back to the transparent resource.
     */
    public void clearImage() {
        this.setImageBitmap(null);
        this.setBackgroundResource(R.drawable.transparent);
        this.invalidate();
    }

    /**
     * Returns a mutable ARGB_8888 copy of the current drawable, so callers can change or recycle
     * it without affecting the view. Non-bitmap drawables are rendered at their intrinsic size. With
     * no image, as after clearImage or before setImage, it is a copy of the transparent image.
     */
    public Bitmap getImage() {


        Bitmap bitmap;

        if (getDrawable() instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        } else {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.draw(canvas);
            }else{
                bitmap = null;
            }
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.transparent);
        }

        return bitmap.copy(Bitmap.Config.ARGB_8888, true);


    }


    /**
     * Negating the overlay's X scale mirrors it around its center, so the labels land on the
     * mirrored image's corners. A second call restores it.
     */
    public void flipCornerX() {

        if (rlCornerContainer != null) {

            rlCornerContainer.setScaleX(rlCornerContainer.getScaleX() * -1f);
            rlCornerContainer.setScaleY(rlCornerContainer.getScaleY());


        }

    }

    public void flipCornerY() {

        if (rlCornerContainer != null) {

            rlCornerContainer.setScaleX(rlCornerContainer.getScaleX());
            rlCornerContainer.setScaleY(rlCornerContainer.getScaleY() * -1f);


        }


    }

    /**
     * Builds a mirrored bitmap from a private copy made by getImage and displays it. It then
     * mirrors the overlay, toggles the flag and notifies the listener. Finally it recycles the
     * copy, which nothing else holds.
     */
    public void flipX() {


        Bitmap bmimg = getImage();


        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        Bitmap bmOut = Bitmap.createBitmap(bmimg, 0, 0, bmimg.getWidth(), bmimg.getHeight(), matrix, true);

        this.setImageBitmap(bmOut);
        this.invalidate();

        flipCornerX();
        isFlipX = !isFlipX;

        onShapeResponse.onFlip(this);

        if(!bmimg.isRecycled()) {
            bmimg.recycle();
        }


    }

    /**
     * Follows the same steps as flipX, but along the vertical axis.
     */
    public void flipY() {

        Bitmap bmimg = getImage();

        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);
        Bitmap bmOut = Bitmap.createBitmap(bmimg, 0, 0, bmimg.getWidth(), bmimg.getHeight(), matrix, true);

        this.setImageBitmap(bmOut);
        this.invalidate();

        flipCornerY();
        isFlipY = !isFlipY;

        onShapeResponse.onFlip(this);

    }

    /**
     * Fades a non-visible view in over 500 ms. The view is made visible and brought to the front
     * at the start, and brought to the front again at the end.
     */
    private void animateShow(final View view) {

        if (view.getVisibility() != View.VISIBLE) {

            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                            view.setVisibility(View.VISIBLE);
                            view.bringToFront();

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            view.bringToFront();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .playOn(view);

        }

    }

    /**
     * Returns the screen point of the first corner whose description matches exactly, or null if
     * none matches.
     */
    public Point getCorner(String description) {
        // Get corner from current shape
        for (int i = 0; i < corners.size(); i++) {

            if (corners.get(i).description.equals(description)) {

                return corners.get(i).getScreenPoint();

            }

        }

        return null;

    }

    /**
     * Scans every corner by screen distance. The first corner seeds the minimum, and strict
     * less-than keeps the earliest corner on ties. Returns null if the list is empty.
     */
    public CShape.Corner getNearestCorner(Point point) {
        CShape.Corner nearestCorner = null;
        double minDistance = -1;

        for (int i = 0; i < corners.size(); i++) {

            if (nearestCorner == null) {

                minDistance = CTools.getDistance(point, corners.get(i).getScreenPoint());
                nearestCorner = corners.get(i);

            } else {

                double curDistance = CTools.getDistance(point, corners.get(i).getScreenPoint());

                if (curDistance < minDistance) {
                    minDistance = curDistance;
                    nearestCorner = corners.get(i);
                }

            }

        }

        return nearestCorner;

    }

    /**
     * Ray casting over the labels' screen points, taken in list order as polygon vertices. Each
     * edge that crosses the point's horizontal line to the right of the point toggles inside. For
     * the square (0,0),(10,0),(10,10),(0,10) and point (5,5), only the edge from (10,10) to (10,0)
     * crosses, at x=10 > 5, so the result is true.
     */
    public boolean isPointInPolygon(Point point) {
        boolean inside = false;

        try {

            int size = corners.size();
            // start from last point as [i-1] in first iteration

            int j = size - 1;


            // The first test needs the edge ends on opposite sides of point.y, which keeps the
            // divisor below from being zero. The crossing x is computed in int arithmetic.
            for (int i = 0; i < size; i++) {
                // for each iteration [j] becomes as [i-1]

                if (

                        ((corners.get(i).getScreenPoint().y > point.y)
                                != (corners.get(j).getScreenPoint().y > point.y))

                                && ((point.x < corners.get(i).getScreenPoint().x +
                                (corners.get(j).getScreenPoint().x - corners.get(i).getScreenPoint().x) *
                                        (point.y - corners.get(i).getScreenPoint().y) /
                                        (corners.get(j).getScreenPoint().y - corners.get(i).getScreenPoint().y)))

                        ) {


                    inside = !inside;

                }

                j = i;

            }

        } catch (Exception ex) {
            // Any exception, such as from corners that have no label yet, is logged, and the value
            // toggled so far is returned.
            CTools.logE("isPointInPolygon", ex.getMessage());
        }
        return inside;

    }

    /**
     * A named vertex with x and y in unscaled units relative to the image. textView is the label
     * that setImage creates for it.
     */
    public static class Corner {

        public String description;
        private int x;
        private int y;
        public TextView textView;

        public Corner(String description, int x, int y) {
            this.description = description;
            this.x = x;
            this.y = y;
        }

        /**
         * Returns the stored unscaled coordinates, which ignore rotation, scale and flips.
         */
        public Point getPoint() {

            return new Point(x, y);

        }

        public void setPoint(int x, int y) {

            this.x = x;
            this.y = y;

        }

        /**
         * Reads the label's top-left screen position, which is how corners track the wrapper. It
         * needs textView, so it works only after setImage.
         */
        public Point getScreenPoint() {
            int[] location = new int[2];
            textView.getLocationOnScreen(location);


            return new Point(location[0], location[1]);
        }

    }


}
