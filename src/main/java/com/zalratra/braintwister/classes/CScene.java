/*
 * Manages the puzzle pieces placed in one game layout. It creates each shape, wires its callbacks
 * and passes selection, touches and background taps to a single OnSceneResponse listener. Two
 * lists track the same shapes: shapes keeps creation order, while layers keeps drawing order with
 * the topmost shape last, and bringShapeOnTop keeps it in step with the view order. getKeyCode
 * describes how the pieces fit by mapping each corner to the nearest corner of another shape, and
 * it runs in the background when a shape asks for a key check.
 */
package com.zalratra.braintwister.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.zalratra.braintwister.R;
import com.zalratra.braintwister.classes.CShape.Corner;
import com.zalratra.yellibbaselibrary.YELAsyncTasks;
import com.zalratra.yellibbaselibrary.YELTools;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CScene {
    Random random = new Random();
    ArrayList<CShape> shapes;
    /**
     * Drawing order of the shapes, bottom first; the last element is drawn on top and is checked
     * first for taps.
     */
    ArrayList<CShape> layers;
    CShape selectedShape;
    RelativeLayout parent;
    Context context;
    OnSceneResponse onSceneResponse;
    Boolean isStopped;
    /**
     * Scale given to each shape in addShape; it starts at 1 and is not changed within this class.
     */
    float scaleShape;

    public CScene(RelativeLayout pRootLayoutGame, OnSceneResponse pOnSceneResponse) {
        parent = pRootLayoutGame;
        context = pRootLayoutGame.getContext();
        onSceneResponse = pOnSceneResponse;
        shapes = new ArrayList<>();
        layers = new ArrayList<>();
        isStopped = false;
        scaleShape = 1f;
    }

    public ArrayList<CShape> getShapes() {
        return shapes;
    }

    /**
     * Removing and re-adding moves the shape to the end of layers, matching bringToFront on its
     * container so hit-testing follows what is drawn.
     */
    private void bringShapeOnTop(CShape pCShape) {
        pCShape.rlContainer.bringToFront();
        layers.remove(pCShape);
        layers.add(pCShape);
    }

    public void setSelected(CShape pCShape) {
        selectedShape = pCShape; //set this shape as current selected shape
        bringShapeOnTop(pCShape); //move the shape on the foreground
        onSceneResponse.onFocused(pCShape);
    }

    /**
     * Feeds the shape a synthetic ACTION_DOWN at the given coordinates through the shape's own
     * onTouch handler, with an event time 100 ms after the down time.
     */
    public void touchShape(float pTouchX, float pTouchY, CShape pCShape) {

        long downTime = SystemClock.uptimeMillis();
        long eventTime = SystemClock.uptimeMillis() + 100;

        int metaState = 0;

        MotionEvent motionEvent = MotionEvent.obtain(
                downTime,
                eventTime,
                MotionEvent.ACTION_DOWN,
                pTouchX,
                pTouchY,
                metaState
        );

        pCShape.onTouch(pCShape, motionEvent);
    }

    public void addShape(int r_image, String shapeDescription, ArrayList<Corner> corners) {
        final CShape shape = new CShape(parent, shapeDescription, corners);
        shape.setScale(scaleShape);
        shape.setImage(r_image);
        shape.setOnShapeResponse(new CShape.OnShapeResponse() {
            @Override
            public void onFocused(CShape shape) {
                setSelected(shape);
            }

            // A flip is reported to the listener as a focus event, without changing the selected
            // shape or the drawing order.
            @Override
            public void onFlip(CShape shape) {
                onSceneResponse.onFocused(shape);
            }

            @Override
            public void onCheckKey(CShape shape) {
                // getKeyCode runs in onDoInBackground, and its JSON string, or null on a JSON
                // error, reaches the listener in onPostExecute.
                YELAsyncTasks.executeSimpleAsyncTask(context, "", "", false, new YELAsyncTasks.OnSimpleAysncTask() {
                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public String onDoInBackground(String... params) {
                        return getKeyCode();
                    }

                    @Override
                    public void onPostExecute(String pKeyCode) {
                        onSceneResponse.onCheckKey(pKeyCode);
                    }

                });
            }

            @Override
            public void onTransparentClicked(CShape pShape, float touchX, float touchY) {

                // Scans the layers from the top down, skipping the tapped shape by description.
                // The first other shape that contains the point gets a synthetic touch; if none
                // does, the background receives the click.
                boolean found = false;
                for (int h = layers.size() - 1; h >= 0; h--) {
                    if (layers.get(h).getShapeDescription().equals(pShape.getShapeDescription()))
                        continue;
                    // Touch coordinates are truncated to int for the polygon test.
                    if (layers.get(h).isPointInPolygon(new Point((int) touchX, (int) touchY))) {
                        found = true;
                        touchShape(touchX, touchY, layers.get(h));
                        break;
                    }
                }
                if (!found) {
                    onSceneResponse.onBackgroundClicked();
                }

            }

            @Override
            public void onTouch(String text) {
                onSceneResponse.onTouch(text);
            }
        });

        // A new shape goes to the end of both lists, so it starts as the topmost layer.
        shapes.add(shape);
        layers.add(shape);
    }

    /**
     * Replaces the candidate only with a corner that is strictly left of and above it, so the
     * result is not always the smallest x and y. For example, from (10,50) a corner at (5,60) is
     * not taken. At least one corner must exist across all shapes.
     */
    private Point getTopLeft() {
        Corner tl = null;
        for (int h = 0; h < getShapes().size(); h++) {
            CShape shape = getShapes().get(h);
            for (int i = 0; i < shape.getCorners().size(); i++) {
                Corner corner = shape.getCorners().get(i);
                if (tl == null) tl = corner;
                else if (corner.getScreenPoint().x < tl.getScreenPoint().x && corner.getScreenPoint().y < tl.getScreenPoint().y)
                    tl = corner;
            }
        }
        return tl.getScreenPoint();
    }

    /**
     * Mirrors getTopLeft: a corner wins only when it is strictly right of and below the current
     * candidate.
     */
    private Point getBottomRight() {
        Corner br = null;
        for (int h = 0; h < getShapes().size(); h++) {
            CShape shape = getShapes().get(h);
            for (int i = 0; i < shape.getCorners().size(); i++) {
                Corner corner = shape.getCorners().get(i);
                if (br == null) br = corner;
                else if (corner.getScreenPoint().x > br.getScreenPoint().x && corner.getScreenPoint().y > br.getScreenPoint().y)
                    br = corner;
            }
        }
        return br.getScreenPoint();
    }

    public Bitmap getScreenShot() {
        float scale = YELTools.getScaleFactor(context);
        Point tl = getTopLeft();
        Point br = getBottomRight();
        int x = (int) ((tl.x - 100) * scale);
        int y = (int) ((tl.y - 100) * scale);
        int width = (int) ((br.x - tl.x) * scale);
        int height = (int) ((br.y - getTopLeft().y) * scale);

        // The crop size comes from the container_width and container_height dimension resources,
        // which getDimension returns in pixels.
        int containerWidth = (int) context.getResources().getDimension(R.dimen.container_width);
        int containerHeight = (int) context.getResources().getDimension(R.dimen.container_height);


        return CTools.cropScreenShotAndTrimColor(parent, containerWidth, containerHeight, -1);
    }

    /**
     * Only the flag and the listeners change; the shapes stay on screen.
     */
    public void stop() {
        isStopped = true;
        for (int h = 0; h < shapes.size(); h++) {
            CShape shape = shapes.get(h);
            shape.setOnTouchListener(null);
            shape.setOnClickListener(null);
        }
    }

    public boolean isStopped() {
        return isStopped;
    }

    /**
     * Returns a value from min inclusive to max exclusive, e.g. getRandom(0, 2) gives 0 or 1; max
     * must exceed min or nextInt throws.
     */
    public int getRandom(int min, int max) {
        return random.nextInt(max - min) + min;
    }

    public void randomize() {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        // Each shape flips horizontally and vertically independently, each with a one-in-two
        // chance.
        for (int h = 0; h < shapes.size(); h++) {
            if (getRandom(0, 2) == 1)
                shapes.get(h).flipX();
            if (getRandom(0, 2) == 0)
                shapes.get(h).flipY();

        }
        // The index lies in 0 to size-1, so at least one shape must exist before randomize is
        // called.
        int index = getRandom(0, shapes.size());
        bringShapeOnTop(shapes.get(index));
    }

    /**
     * Builds {"key": {shape: {corner: otherShape+corner}}}. For each corner of each shape, it
     * picks the nearest corner among all other shapes, measuring from the corner's current point.
     * A shape with the same description is treated as itself and skipped. On a tie the earlier
     * shape is kept, because only a strictly smaller distance replaces it. A scene with one shape
     * yields empty corner maps.
     */
    public String getKeyCode() {
        try {
            JSONObject json = new JSONObject();
            JSONObject key = new JSONObject();
            for (int i = 0; i < shapes.size(); i++) {
                final CShape actif = shapes.get(i);
                JSONObject shape = new JSONObject();

                for (int k = 0; k < actif.getCorners().size(); k++) {
                    double lastNearest = -1;
                    Corner actifCorner = actif.getCorners().get(k);

                    String snext = null;
                    Point ptActifCorner = actif.getCorner(actifCorner.description);
                    boolean found = false;
                    for (int l = 0; l < shapes.size(); l++) {
                        if (shapes.get(l).getShapeDescription().equals(actif.getShapeDescription()))
                            continue;
                        found = true;
                        if (snext == null) {
                            Corner nearestCorner = shapes.get(l).getNearestCorner(ptActifCorner);
                            lastNearest = CTools.getDistance(ptActifCorner, nearestCorner.getScreenPoint());
                            // The value joins the other shape's description and the corner
                            // description with no separator, e.g. "B" and "tl" give "Btl".
                            snext = shapes.get(l).getShapeDescription() + nearestCorner.description;
                        } else {
                            Corner nextPt = shapes.get(l).getNearestCorner(ptActifCorner);

                            double distance = CTools.getDistance(ptActifCorner, nextPt.getScreenPoint());
                            if (distance < lastNearest) {
                                lastNearest = distance;
                                snext = shapes.get(l).getShapeDescription() + nextPt.description;
                            }
                        }
                    }
                    if (found)
                        shape.put(actifCorner.description, snext);
                }

                key.put(actif.getShapeDescription(), shape);
            }

            json.put("key", key);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Callbacks from the scene to its owner: key checks, focus (also sent for flips), shape
     * touches with the shape's text, and taps that hit no shape.
     */
    public static interface OnSceneResponse {
        public void onCheckKey(String keyCode);

        public void onFocused(CShape pCShape);

        public void onTouch(String shapeDescription);

        public void onBackgroundClicked();
    }
}
