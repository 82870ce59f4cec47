/*
 * Drives GameActivity for single problems opened by index through openGame, checking what the
 * player sees and can do. Touches are built by touch and sent straight to a shape or to the
 * scroller, so each shape's own handling of drags, turns, taps and see-through parts is what gets
 * tested. Later tests place the shapes as a stored answer and follow the result: the score text,
 * saved progress, the next stage unlocked, the screenshot and the share page. The timer test mixes
 * real sleeps with idle and bounds the saved value by wall-clock time.
 */
package com.zalratra.braintwister.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalratra.braintwister.AppTest;
import com.zalratra.braintwister.R;
import com.zalratra.braintwister.classes.CShape;
import com.zalratra.braintwister.classes.CShapeButton;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class GameActivityTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Pointer ids are not indices: the second finger gets id 2, as after a finger has lifted. */
    private static MotionEvent touch(long downTime, int action, float... xy) {
        // Coordinates come as x, y pairs, so (10, 20, 110, 20) makes two pointers; an odd trailing
        // value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer i gets id 2i, so a two-finger event has ids 0 and 2, and code that took an
            // id for an index would read the wrong finger.
            properties[i].id = 2 * i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The down time is the caller's and the event time is now, so all events of one gesture
        // share one down time; meta and button state, device, edge flags, source and flags are
        // zero, with both precisions 1.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void waitForSharePage(GameActivity game) {
        // Peeks without taking the intent off the queue, so the caller can still read the share
        // page intent afterwards.
        waitFor(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
    }

    private static int seconds(Activity game) {
        // Reads the H:MM:SS timer text as whole seconds; for example, 1:02:03 gives 3600 + 120 + 3
        // = 3723.
        String[] time = text(game, R.id.tvTimer).split(":");
        return Integer.parseInt(time[0]) * 3600 + Integer.parseInt(time[1]) * 60 + Integer.parseInt(time[2]);
    }

    @Test
    public void gameShowsTheProblemWithItsShapesHidden() {
        GameActivity game = openGame(0);
        assertEquals("Problem 1", text(game, R.id.tvProblem));
        // Only Problem 1 shows the tutorial image; Problem 2 below has it gone.
        assertEquals(View.VISIBLE, game.findViewById(R.id.ivTutorial).getVisibility());
        assertTrue(text(game, R.id.tvInstructions).startsWith("Tap the yellow twister shapes"));
        ImageView problem = game.findViewById(R.id.ivProblem);
        // The problem image may not be set yet when openGame returns, so the test waits for it.
        waitFor(() -> problem.getDrawable() != null);
        assertNotNull(problem.getDrawable());
        ArrayList<CShapeButton> buttons = shapeButtons(game);
        assertEquals(4, buttons.size());
        // Every shape of Problem 1 starts hidden, and the shapes are named SHAPE1 to SHAPE4 in
        // button order.
        for (int i = 0; i < 4; i++) {
            assertEquals("SHAPE" + (i + 1), buttons.get(i).shape.getShapeDescription());
            assertEquals(View.GONE, buttons.get(i).shape.rlContainer.getVisibility());
        }
        // A button press toggles its shape, and showing a shape also makes its container the
        // scene's last child, which is drawn on top; a second press hides it again.
        buttons.get(2).performClick();
        CShape shown = buttons.get(2).shape;
        assertEquals(View.VISIBLE, shown.rlContainer.getVisibility());
        ViewGroup scene = game.findViewById(R.id.rlContainer);
        assertEquals(shown.rlContainer, scene.getChildAt(scene.getChildCount() - 1));
        buttons.get(2).performClick();
        assertEquals(View.GONE, shown.rlContainer.getVisibility());
        // Once the shapes are shown, the instructions move on from the tap step to the move step.
        showShapes(game);
        assertTrue(text(game, R.id.tvInstructions).startsWith("Try to move, rotate or flip"));

        game = openGame(1);
        assertEquals(View.GONE, game.findViewById(R.id.ivTutorial).getVisibility());
        showShapes(game);
        assertTrue(text(game, R.id.tvInstructions).startsWith("Now, try to solve"));

        // Problem 41 has no instructions and five shapes named SHAPE5 to SHAPE9, so the names are
        // not counted from 1 in each problem.
        game = openGame(40);
        assertEquals("Problem 41", text(game, R.id.tvProblem));
        assertEquals(View.GONE, game.findViewById(R.id.tvInstructions).getVisibility());
        buttons = shapeButtons(game);
        assertEquals(5, buttons.size());
        for (int i = 0; i < 5; i++) {
            assertEquals("SHAPE" + (i + 5), buttons.get(i).shape.getShapeDescription());
        }
    }

    @Test
    public void shapesStartWithRandomFlipsAndAnyOfThemOnTop() {
        GameActivity game = openGame(2);
        ViewGroup scene = game.findViewById(R.id.rlContainer);
        int flipsX = 0;
        int flipsY = 0;
        boolean lastOnTop = false;
        // Sixty rounds of randomize on shape 0: a flip that changed in every round, or in none,
        // would fail the bounds below.
        for (int i = 0; i < 60; i++) {
            boolean flipX = game.scene.getShapes().get(0).isFlipX();
            boolean flipY = game.scene.getShapes().get(0).isFlipY();
            game.scene.randomize();
            flipsX += flipX != game.scene.getShapes().get(0).isFlipX() ? 1 : 0;
            flipsY += flipY != game.scene.getShapes().get(0).isFlipY() ? 1 : 0;
            // With four shapes, child index 3 is the top one; it only has to hold shape 3's
            // container once in sixty rounds.
            lastOnTop |= scene.getChildAt(3) == game.scene.getShapes().get(3).rlContainer;
        }
        assertTrue(flipsX > 0 && flipsX < 60);
        assertTrue(flipsY > 0 && flipsY < 60);
        assertTrue(lastOnTop);
    }

    @Test
    public void oneFingerDragsTwoFingersTurnAndATapFlips() {
        GameActivity game = openGame(2);
        ArrayList<CShape> shapes = showShapes(game);
        CShape shape = shapes.get(3);
        float x = shape.rlContainer.getX();
        float y = shape.rlContainer.getY();
        drag(shape, 30, 20);
        // The container moves by the same 30 and 20 pixels within a pixel, and the move refreshes
        // the score text from the scene's current key.
        assertEquals(x + 30, shape.rlContainer.getX(), 1);
        assertEquals(y + 20, shape.rlContainer.getY(), 1);
        assertEquals(game.getPercentage(game.scene.getKeyCode()) + "%", text(game, R.id.tvRightHint));

        Point c = center(shape);
        long time = SystemClock.uptimeMillis();
        shape.dispatchTouchEvent(touch(time, MotionEvent.ACTION_DOWN, c.x, c.y));
        // The second finger goes down at pointer index 1, whose id is 2, 100 px right of the
        // first.
        shape.dispatchTouchEvent(touch(time, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c.x, c.y, c.x + 100, c.y));
        // Moving it to 100 px below the first turns the line between the fingers from (100, 0) to
        // (0, 100), a quarter turn, so the rotation should be 90 degrees either way, within 10.
        shape.dispatchTouchEvent(touch(time, MotionEvent.ACTION_MOVE, c.x, c.y, c.x, c.y + 100));
        idle(100);
        assertEquals(90f, Math.abs(shape.rlContainer.getRotation()), 10);

        boolean flipped = shape.isFlipX();
        c = center(shape);
        time = SystemClock.uptimeMillis();
        shape.dispatchTouchEvent(touch(time, MotionEvent.ACTION_DOWN, c.x, c.y));
        // A down and an up at the same spot make a tap, which flips the shape about X; the check
        // comes only after idle(500), so the flip need not be immediate.
        shape.dispatchTouchEvent(touch(time, MotionEvent.ACTION_UP, c.x, c.y));
        idle(500);
        assertEquals(!flipped, shape.isFlipX());

        // With no image, as after clearImage, a flip still turns the shape over.
        shape.clearImage();
        shape.flipX();
        assertEquals(flipped, shape.isFlipX());
    }

    @Test
    public void aTouchOnATransparentPartGoesToTheTopmostShapeUnderItOrTheScene() {
        GameActivity game = openGame(2);
        ArrayList<CShapeButton> buttons = shapeButtons(game);
        // Clicking from the last button down to the first leaves shape 0 shown last, so it is the
        // top shape.
        for (int i = 3; i >= 0; i--) {
            buttons.get(i).performClick();
        }
        idle(1000);
        CShape top = buttons.get(0).shape;
        ViewGroup scene = game.findViewById(R.id.rlContainer);
        int[] origin = new int[2];
        top.getLocationOnScreen(origin);
        // Scans the top shape's bounds in 10 px steps over its first 80% each way, looking for a
        // point outside its own polygon but inside at least two other shapes.
        for (int x = origin[0]; x < origin[0] + top.getWidth() * 0.8; x += 10) {
            for (int y = origin[1]; y < origin[1] + top.getHeight() * 0.8; y += 10) {
                Point point = new Point(x, y);
                CShape expected = null;
                int under = 0;
                // Children are walked from last to first, so expected ends up as the topmost other
                // shape containing the point, while under counts all of them.
                for (int i = scene.getChildCount() - 1; i >= 0; i--) {
                    // Each child of the scene is a container whose first child is the CShape.
                    CShape shape = (CShape) ((ViewGroup) scene.getChildAt(i)).getChildAt(0);
                    if (shape != top && shape.isPointInPolygon(point)) {
                        expected = expected == null ? shape : expected;
                        under++;
                    }
                }
                if (under > 1 && !top.isPointInPolygon(point)) {
                    long time = SystemClock.uptimeMillis();
                    top.dispatchTouchEvent(touch(time, MotionEvent.ACTION_DOWN, x, y));
                    // The touch on the top shape passes through its see-through part, and the
                    // shape that gets it is raised to the end of the scene's children.
                    assertEquals(expected.rlContainer, scene.getChildAt(scene.getChildCount() - 1));
                    return;
                }
            }
        }
        // Fails outright rather than passing untested if the layout gives no point that lies under
        // two shapes.
        throw new AssertionError("no point under two shapes");
    }

    @Test
    public void theSceneScrollsOnlyWithNoShapeFocused() {
        GameActivity game = openGame(2);
        ArrayList<CShape> shapes = showShapes(game);
        View scroller = game.findViewById(R.id.scene_scroller);
        long time = SystemClock.uptimeMillis();
        // With the shapes just shown, a drag on the scroller leaves it at scroll 0.
        scroller.dispatchTouchEvent(touch(time, MotionEvent.ACTION_DOWN, 600, 300));
        scroller.dispatchTouchEvent(touch(time, MotionEvent.ACTION_MOVE, 600, 300));
        scroller.dispatchTouchEvent(touch(time, MotionEvent.ACTION_MOVE, 550, 240));
        assertEquals(0, scroller.getScrollX());

        // A touch on the top shape's empty corner, with no other shape under it, frees the scene.
        CShape top = shapes.get(3);
        int[] origin = new int[2];
        top.getLocationOnScreen(origin);
        assertFalse(shapes.get(0).isPointInPolygon(new Point(origin[0] + 2, origin[1] + 2)));
        top.dispatchTouchEvent(touch(time, MotionEvent.ACTION_DOWN, origin[0] + 2, origin[1] + 2));
        scroller.dispatchTouchEvent(touch(time, MotionEvent.ACTION_DOWN, 600, 300));
        scroller.dispatchTouchEvent(touch(time, MotionEvent.ACTION_MOVE, 600, 300));
        scroller.dispatchTouchEvent(touch(time, MotionEvent.ACTION_MOVE, 550, 240));
        // The finger moved 50 px left and 60 px up, so the scene scrolls 50 right and 60 down.
        assertEquals(50, scroller.getScrollX());
        assertEquals(60, scroller.getScrollY());
    }

    @Test
    public void zoomStepsTheShapesAndThePlayAreaWithinTheirBounds() {
        GameActivity game = openGame(2);
        CShape shape = showShapes(game).get(0);
        // The first zoom-in gives a scale of 0.9; ten more are enough to reach the 1.5 ceiling,
        // and twenty zoom-outs are enough to reach the 0.3 floor.
        game.findViewById(R.id.ivZoomIn).performClick();
        assertEquals(0.9f, shape.rlContainer.getScaleX(), 0.001f);
        for (int i = 0; i < 10; i++) {
            game.findViewById(R.id.ivZoomIn).performClick();
        }
        assertEquals(1.5f, shape.rlContainer.getScaleX(), 0.001f);
        for (int i = 0; i < 20; i++) {
            game.findViewById(R.id.ivZoomOut).performClick();
        }
        assertEquals(0.3f, shape.rlContainer.getScaleY(), 0.001f);

        // The play area has its own scale: one increase gives 1.1, and it stays within 0.5 to 3.5.
        View area = game.findViewById(R.id.rlGame);
        game.findViewById(R.id.ivInc).performClick();
        assertEquals(1.1f, area.getScaleX(), 0.001f);
        for (int i = 0; i < 30; i++) {
            game.findViewById(R.id.ivInc).performClick();
        }
        assertEquals(3.5f, area.getScaleY(), 0.001f);
        for (int i = 0; i < 40; i++) {
            game.findViewById(R.id.ivDec).performClick();
        }
        assertEquals(0.5f, area.getScaleX(), 0.001f);
    }

    @Test
    public void timerHoldsWhileTheQuitDialogIsOpenAndAddsUpAcrossVisits() {
        long opened = System.currentTimeMillis();
        GameActivity game = openGame(3);
        // A real sleep of over a second plus idle should show between 1 and 9 s on the timer.
        sleep(1100);
        idle(600);
        assertTrue(text(game, R.id.tvTimer).matches("0:00:0[1-9]"));
        game.onBackPressed();
        // Back opens the quit dialog, and the seconds read here must not grow during the 1.5 s
        // slept while it is open.
        int held = seconds(game);
        sleep(1500);
        idle(600);
        assertEquals(held, seconds(game));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(100);
        sleep(1000);
        idle(600);
        // No closes the dialog, and the timer runs on.
        assertTrue(seconds(game) > held);
        // Once the game is destroyed, the elapsed milliseconds are read from the preference
        // stage3Timer.
        controller(game).pause().stop().destroy();
        long saved = game.getSharedPreferences(game.getString(R.string.app_name), Context.MODE_PRIVATE).getLong("stage3Timer", 0);
        // The saved time is at least the 2 s slept with the dialog closed, and at most the time
        // since opening less the 1.5 s held; for example, if 3.9 s passed it can be no more than
        // 2.4 s.
        assertTrue(saved >= 2000 && saved <= System.currentTimeMillis() - opened - 1500);

        game = openGame(3);
        // Reopening Problem 4 resumes from the saved time, while Problem 5 has its own key and
        // starts at zero.
        assertTrue(seconds(game) >= saved / 1000);
        assertEquals("0:00:00", text(openGame(4), R.id.tvTimer));
    }

    @Test
    public void backAsksBeforeQuitting() {
        GameActivity game = openGame(3);
        game.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Quit Game", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // No leaves the game running.
        assertFalse(game.isFinishing());
        game.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // Yes finishes the game and also stops its scene.
        assertTrue(game.isFinishing());
        assertTrue(game.scene.isStopped());
    }

    @Test
    public void solvingProblem1SavesItAndOpensTheSharePage() throws Exception {
        GameActivity game = openGame(0);
        ArrayList<CShape> shapes = showShapes(game);
        arrange(shapes, PROBLEM_1);
        // Placing the shapes as the stored answer scores 100%, plays the ding, and labels the
        // first shape's button 100% with a leading space.
        assertEquals("100%", text(game, R.id.tvRightHint));
        assertNotNull(player("sndDing"));
        assertEquals(" 100%", ((TextView) shapeButtons(game).get(0).getChildAt(1)).getText().toString());
        // The solve is saved at once: stage 0 is complete, the tutorial is done and stage 1 is
        // open, while stage 2 stays locked.
        assertTrue(game.getConfig().isStageCompleted(0));
        assertTrue(game.getConfig().isTutorialFinished());
        assertFalse(game.getConfig().isStageLocked(1, true));
        assertFalse(game.getStages().get(1).isLocked());
        assertTrue(game.getStages().get(2).isLocked());

        // The share page comes later, after the win sound, with the shapes faded to alpha 0 and a
        // screenshot saved narrower than the container width.
        waitForSharePage(game);
        assertNotNull(player("sndWin"));
        assertEquals(0f, shapes.get(0).getAlpha(), 0.01f);
        Bitmap screenShot = BitmapFactory.decodeFile(game.getScreenShot(0).getPath());
        assertTrue(screenShot.getWidth() > 100 && screenShot.getWidth() < game.getResources().getDimension(R.dimen.container_width));
        assertEquals(SharePageActivity.class.getName(), shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void backRightAfterASolveHandsBackTheResultAndEndsNothing() {
        GameActivity game = openGame(0);
        arrange(showShapes(game), PROBLEM_1);
        // Back straight after the solve and then destroy: after 5 s of idle the game still holds
        // RESULT_OK with stage 0, though it was closed before the share page.
        game.onBackPressed();
        controller(game).pause().stop().destroy();
        idle(5000);
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        assertEquals(0, shadowOf(game).getResultIntent().getIntExtra(GameActivity.RESULT_STAGE_NO, -1));
    }

    @Test
    public void problem41AndTheLastProblemCanBeSolved() {
        GameActivity game = openGame(40);
        arrange(showShapes(game), PROBLEM_41);
        assertEquals("100%", text(game, R.id.tvRightHint));
        // Solving Problem 41 opens index 41, which is Problem 42.
        assertFalse(game.getStages().get(41).isLocked());

        // Index 44 is the last of the 45 problems, and solving it still leads to the share page.
        game = openGame(44);
        arrange(showShapes(game), PROBLEM_45);
        assertEquals("100%", text(game, R.id.tvRightHint));
        assertTrue(game.getConfig().isStageCompleted(44));
        waitForSharePage(game);
        assertNotNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void scoreTakesTheBestAnswerKeyAndEachShapesOwnCorners() throws Exception {
        GameActivity game = openGame(40);
        String answer = game.getStages().get(40).getKeys().get(1);
        // The second stored key of Problem 41 scores 100 on its own.
        assertEquals(100, game.getPercentage(answer));
        JSONObject key = new JSONObject(answer);
        // Setting every corner of SHAPE5 to X makes all 4 of that shape's corners miss in this
        // key.
        key.getJSONObject("key").put("SHAPE5", new JSONObject("{\"A\":\"X\",\"B\":\"X\",\"C\":\"X\",\"D\":\"X\"}"));
        // 17 of the 21 corners match the second key, fewer the others.
        assertEquals(81, game.getPercentage(key.toString()));
        ArrayList<GameActivity.shapeStat> status = game.getShapesStatus(key.toString());
        // Correct and total corners per shape: 0+6+4+4+3 = 17 of 4+6+4+4+3 = 21, and 17/21 is
        // 80.95%, so the expected 81 shows the score is rounded rather than cut down.
        double[][] expected = {{0, 4}, {6, 6}, {4, 4}, {4, 4}, {3, 3}};
        for (int i = 0; i < 5; i++) {
            assertEquals(expected[i][0], status.get(i).correct, 0);
            assertEquals(expected[i][1], status.get(i).total, 0);
        }
        // A key with no shapes scores 0 rather than failing.
        assertEquals(0, game.getPercentage("{\"key\":{}}"));
    }

    @Test
    public void shapesKnowTheirInsideAndNearestCorner() {
        GameActivity game = openGame(2);
        CShape shape = showShapes(game).get(1);
        assertTrue(shape.isPointInPolygon(center(shape)));
        Point c = shape.getCorners().get(2).getScreenPoint(), m = center(shape);
        // Just past corner C, away from the middle, whichever way the shape was turned or flipped.
        Point out = new Point(c.x + Integer.signum(c.x - m.x) * 20, c.y + Integer.signum(c.y - m.y) * 20);
        assertFalse(shape.isPointInPolygon(out));
        // The nearest corner to the point just past C is C, and a corner's own screen point is
        // nearest to that corner.
        assertEquals("C", shape.getNearestCorner(out).description);
        assertEquals("A", shape.getNearestCorner(shape.getCorners().get(0).getScreenPoint()).description);
    }
}
