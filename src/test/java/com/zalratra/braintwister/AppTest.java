package com.zalratra.braintwister;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.android.gms.ads.InterstitialAd;
import com.nineoldandroids.animation.ValueAnimator;
import com.zalratra.braintwister.activity.BaseActivity;
import com.zalratra.braintwister.activity.GameActivity;
import com.zalratra.braintwister.app.BrainTwisterApplication;
import com.zalratra.braintwister.classes.CShape;
import com.zalratra.braintwister.classes.CShapeButton;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Runs the app with Robolectric as its host: what Android would do (start screens, hand results
 * back, give every asset a media track) is done here, and the app's own classes do the rest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    /** Per shape, in button order: x, y, rotation and horizontal flip of its container, solving that problem. */
    public static final double[][] PROBLEM_1 = {{302.2, 118.1, -157.9, 0}, {125.3, 236.7, 18.7, 1}, {339.6, 245.0, -19.1, 0}, {294.3, 238.4, 170.4, 0}};
    public static final double[][] PROBLEM_41 = {{500.0, 460.8, 57.2, 1}, {355.0, 736.0, 43.7, 0}, {77.9, 481.3, 47.1, 1}, {300.2, 259.4, 62.0, 1}, {376.7, 385.5, 49.7, 1}};
    public static final double[][] PROBLEM_45 = {{876.0, 299.1, 185.0, 0}, {692.6, 253.5, 101.1, 1}, {655.1, 534.2, 204.0, 0}, {404.6, 271.1, 182.4, 1}, {77.2, 292.1, 174.8, 1}};

    /** Background tasks the app started and that have not ended yet. */
    private static final AtomicInteger background = new AtomicInteger();
    private static final ExecutorService threads = Executors.newCachedThreadPool();

    @Before
    public void host() {
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            background.incrementAndGet();
            threads.execute(() -> {
                try {
                    task.run();
                } finally {
                    background.decrementAndGet();
                }
            });
        });
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ValueAnimator.clearAllAnimations();
    }

    /** A new process starts with none of the app's static state. */
    @After
    public void newProcess() throws Exception {
        for (String name : new String[]{"stages", "configuration", "myApps"}) {
            reset(BrainTwisterApplication.class, name);
        }
        reset(BaseActivity.class, "mMobileAdsManager");
        controllers.clear();
        InterstitialAd.setFillForTests(false);
    }

    private static void reset(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Lets the app's clocks and animations run for the given time, its background tasks done at each step. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            for (int i = 0; i < 1000 && background.get() > 0; i++) {
                sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Waits, ten seconds at most, for what the app does on its own threads. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            sleep(20);
            idle(100);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** Starts the screen an intent names, as Android would. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            idle(500);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static ActivityController<? extends Activity> controller(Activity activity) {
        return controllers.get(activity);
    }

    /** Opens the screen the parent last started for a result, in front of the parent. */
    public static Activity openNext(Activity parent) {
        controller(parent).pause();
        return open(shadowOf(parent).getNextStartedActivityForResult().intent);
    }

    /** Closes a finished screen and hands its result back to the screen that started it. */
    public static void returnTo(Activity parent, Activity child) {
        controller(child).pause();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        if (!parent.isFinishing()) {
            controller(parent).resume();
        }
        controller(child).stop().destroy();
        idle(500);
    }

    public static Intent launchIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The launcher from the manifest, with the splash run to its end: the app as a player starts it. */
    public static Activity startApp() {
        Activity grid = open(launchIntent());
        Activity splash = openNext(grid);
        idle(4000);
        returnTo(grid, splash);
        return grid;
    }

    public static GameActivity openGame(int stageNo) {
        return (GameActivity) open(new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra(GameActivity.EXTRA_STAGE_NO, stageNo));
    }

    public static ArrayList<CShapeButton> shapeButtons(Activity game) {
        ArrayList<CShapeButton> buttons = new ArrayList<>();
        ViewGroup container = game.findViewById(R.id.llShapeButtonContainer);
        for (int i = 0; i < container.getChildCount(); i++) {
            buttons.add((CShapeButton) container.getChildAt(i));
        }
        return buttons;
    }

    /** Shows every shape through its button. */
    public static ArrayList<CShape> showShapes(Activity game) {
        ArrayList<CShape> shapes = new ArrayList<>();
        for (CShapeButton button : shapeButtons(game)) {
            button.performClick();
            shapes.add(button.shape);
        }
        idle(1000);
        return shapes;
    }

    public static Point center(CShape shape) {
        int x = 0, y = 0;
        for (CShape.Corner corner : shape.getCorners()) {
            x += corner.getScreenPoint().x;
            y += corner.getScreenPoint().y;
        }
        return new Point(x / shape.getCorners().size(), y / shape.getCorners().size());
    }

    /** A finger down and up on an item of a grid, as a player taps it. */
    public static void tapItem(GridView grid, int position) {
        View item = grid.getChildAt(position - grid.getFirstVisiblePosition());
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    /** The media player behind the application's sound of that name, while it has one. */
    public static MediaPlayer player(String sound) throws Exception {
        Field field = BrainTwisterApplication.class.getDeclaredField(sound);
        field.setAccessible(true);
        Object sounds = field.get(BrainTwisterApplication.getInstance());
        if (sounds == null) {
            return null;
        }
        Field player = sounds.getClass().getDeclaredField("mPlayer");
        player.setAccessible(true);
        return (MediaPlayer) player.get(sounds);
    }

    /** One finger from a point inside the shape, moved by dx, dy and lifted. */
    public static void drag(CShape shape, int dx, int dy) {
        Point from = center(shape);
        long time = SystemClock.uptimeMillis();
        shape.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        shape.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, from.x + dx, from.y + dy, 0));
        shape.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, from.x + dx, from.y + dy, 0));
        idle(500);
    }

    /** Lays the shapes out as given, the last one put in place by a drag, which scores the scene. */
    public static void arrange(ArrayList<CShape> shapes, double[][] placement) {
        for (int i = 0; i < shapes.size(); i++) {
            CShape shape = shapes.get(i);
            if (shape.isFlipX() != (placement[i][3] == 1)) {
                shape.flipX();
            }
            if (shape.isFlipY()) {
                shape.flipY();
            }
            shape.rlContainer.setRotation((float) placement[i][2]);
            shape.rlContainer.setX((float) placement[i][0] - (i == shapes.size() - 1 ? 40 : 0));
            shape.rlContainer.setY((float) placement[i][1]);
        }
        drag(shapes.get(shapes.size() - 1), 40, 0);
    }
}
