/*
 * Keeps process-wide game state for the app. On creation it records itself in a static field and
 * builds a list of 45 stages; each stage pairs a problem drawable, a locked flag read from the
 * CConfiguration, and one to four JSON-formatted key strings. The configuration, the stage list
 * and the YELLibMyApps helper are static and created lazily on first request. The stage build
 * calls getConfig, so the configuration already exists once onCreate returns. Sounds are created
 * on first play and then reused. Two scale values are plain get/set pairs that start at 1.0.
 */
package com.zalratra.braintwister.app;

import android.app.Application;
import android.content.Context;

import com.zalratra.braintwister.R;
import com.zalratra.braintwister.classes.CConfiguration;
import com.zalratra.braintwister.classes.CStage;
import com.zalratra.yellibbaselibrary.YELSounds;
import com.zalratra.yellibmyapps.YELLibMyApps;

import java.util.ArrayList;

/**
 * If it is registered as the app's Application class, Android creates one instance per process and
 * calls onCreate before any screen runs, so the stage list is built by the time an activity asks
 * for it.
 */
public class BrainTwisterApplication extends Application {

    /**
     * Assigned only in onCreate, so getInstance returns null for any caller that runs before
     * onCreate has started.
     */
    private static BrainTwisterApplication mInstance = null;

    /**
     * Static and created on the first getMyApps call. It keeps the context from that first call;
     * contexts passed on later calls are not used.
     */
    private static YELLibMyApps myApps = null;

    /**
     * Each sound handle stays null until its play method first runs. After that the same object is
     * reused for every later play or stop call.
     */
    private YELSounds sndWin = null;
    private YELSounds sndMainMenuBg = null;
    private YELSounds sndDing = null;
    private YELSounds sndComplete = null;

    /**
     * Starts at 1.0 and changes only through setDefaultShapeScale. No range check is applied, so
     * zero or negative values are stored as given.
     */
    private float shapeScale = 1.0f;
    /**
     * Independent of shapeScale, with the same default of 1.0 and no bounds on what
     * setDefaultGameScreenScale stores.
     */
    private float gameScreenScale = 1.0f;

    /**
     * Static list filled by initializeStages in append order. Position i holds the stage built
     * with drawable problem<i> and lock index i; for example, position 0 is stage 1 with problem0.
     */
    private static ArrayList<CStage> stages = null;

    /**
     * Created on the first getConfig call, which normally happens inside initializeStages during
     * onCreate, using the application context.
     */
    private static CConfiguration configuration = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is published before the stages are built, so any code reached during stage
        // construction that calls getInstance gets this object rather than null.
        mInstance = this;

        // The build runs eagerly here rather than on first getStages call. It also triggers
        // creation of the shared configuration through getConfig.
        initializeStages();
    }

    /**
     * Returns the object stored by onCreate, or null if onCreate has not run yet in this process.
     */
    public static BrainTwisterApplication getInstance() {
        return mInstance;
    }

    /**
     * Lazy singleton: the first call creates the helper with its context argument, and later calls
     * return that same object and ignore their argument. The field is static, so every caller
     * shares one helper.
     */
    public YELLibMyApps getMyApps(Context context) {
        if (myApps == null) {
            myApps = new YELLibMyApps(context);
        }
        return myApps;
    }

    /**
     * Rebuilds the stage list from scratch. The method has 45 blocks, and each one empties the
     * shared key list, adds one or more key strings, then appends a CStage. Block N uses drawable
     * problem<N-1> and asks the configuration whether index N-1 is locked. Because positions come
     * from append order, inserting or removing a block shifts every later stage's list position.
     * That would no longer match the drawable and lock index hard-coded in those blocks unless
     * they are renumbered together.
     */
    private void initializeStages() {

        // A fresh list replaces any earlier one, so calling this method a second time yields 45
        // stages rather than 90.
        stages = new ArrayList<CStage>();
        // One scratch list serves every block. The same list object is passed to each CStage
        // constructor and emptied at the start of the next block, so what each stage ends up
        // holding depends on whether CStage copies the strings during construction.
        ArrayList<String> keys = new ArrayList<String>();

        { // stage 1
            // Emptying first matters from block two onward, where the list would otherwise still
            // hold the previous stage's strings. In this first block it is already empty.
            keys.clear();
            // Each key is a JSON-formatted object whose single "key" field maps shape names to
            // objects. Those objects map letters to a shape name plus a letter. Here SHAPE1 has
            // entries A to C and SHAPE2 to SHAPE4 have A to D; for example, SHAPE1's A entry is
            // "SHAPE4B".
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4B\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE1C\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4D\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE2B\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE1B\",\"C\":\"SHAPE1B\",\"D\":\"SHAPE3A\"}" +
                    "}" +
                 "}");
            // This is the only stage that passes false as the second argument to isStageLocked;
            // every other block, indices 1 through 44, passes true.
            stages.add(new CStage(R.drawable.problem0, getConfig(getApplicationContext()).isStageLocked(0, false), keys));
        }

        { // stage 2
            // Removes stage 1's single string before stage 2's three strings are added.
            keys.clear();
            // Stage 2 supplies three alternative keys with the same shape layout. This first and
            // the third differ only in SHAPE3's A entry: SHAPE4B here, SHAPE2C in the third.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4D\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4C\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4B\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE1C\",\"D\":\"SHAPE1A\"}" +
                    "}" +
                 "}");
            // Compared with the third key, SHAPE1's entries run C, C, D instead of D, D, C, and
            // SHAPE4's C and D swap between SHAPE1A and SHAPE1C.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4C\",\"C\":\"SHAPE4D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE1A\",\"D\":\"SHAPE1C\"}" +
                    "}" +
                 "}");
            // This third string is appended last, so it sits at position 2 of the key list that
            // stage 2 receives.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4D\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4C\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE1C\",\"D\":\"SHAPE1A\"}" +
                    "}" +
                 "}");
            // Index 1 matches list position 1 and drawable problem1. From here on the second
            // argument to isStageLocked is true.
            stages.add(new CStage(R.drawable.problem1, getConfig(getApplicationContext()).isStageLocked(1, true), keys));
        }

        { // stage 3
            // Empties the three stage-2 strings so stage 3 starts with none.
            keys.clear();
            // Stage 3's two keys differ only in SHAPE1. Here its A to C entries are SHAPE3D,
            // SHAPE3A, SHAPE3A; the next key has SHAPE3A, SHAPE3A, SHAPE3D. SHAPE2 to SHAPE4 are
            // identical in both keys.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3D\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3D\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE2A\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3D\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE2A\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            // Third append, so this stage sits at list position 2, matching the index passed to
            // isStageLocked and the drawable number.
            stages.add(new CStage(R.drawable.problem2, getConfig(getApplicationContext()).isStageLocked(2, true), keys));
        }

        { // stage 4
            keys.clear();
            // A single key for stage 4. SHAPE3's A and D entries both name SHAPE1B, so one target
            // can appear under several letters within a shape.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE2D\",\"C\":\"SHAPE2C\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE1C\",\"D\":\"SHAPE1B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE4A\",\"D\":\"SHAPE1B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            // Position 3 in the list, paired with problem3 and lock index 3.
            stages.add(new CStage(R.drawable.problem3, getConfig(getApplicationContext()).isStageLocked(3, true), keys));
        }

        { // stage 5
            keys.clear();
            // Stage 5 also has one key. SHAPE2's B, C and D entries all name SHAPE4B.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE4D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE4A\",\"D\":\"SHAPE1B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE1C\"}" +
                    "}" +
                 "}");
            // Position 4, paired with problem4 and lock index 4.
            stages.add(new CStage(R.drawable.problem4, getConfig(getApplicationContext()).isStageLocked(4, true), keys));
        }

        { // stage 6
            keys.clear();
            // Stage 6's two keys differ in several shapes. SHAPE1 reads SHAPE3C, SHAPE3C, SHAPE3B
            // here but SHAPE4D, SHAPE3A, SHAPE3B in the next key, and SHAPE2's B to D switch from
            // SHAPE4D to SHAPE4B.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE4C\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE1C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4D\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE4A\",\"D\":\"SHAPE1B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE1A\"}" +
                    "}" +
                 "}");
            // Position 5, paired with problem5 and lock index 5.
            stages.add(new CStage(R.drawable.problem5, getConfig(getApplicationContext()).isStageLocked(5, true), keys));
        }

        { // stage 7
            keys.clear();
            // One key for stage 7. SHAPE3's A, B and D entries all name SHAPE4C, and only C
            // differs with SHAPE4D.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2D\",\"C\":\"SHAPE2A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4C\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE4C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            stages.add(new CStage(R.drawable.problem6, getConfig(getApplicationContext()).isStageLocked(6, true), keys));
        }

        { // stage 8
            keys.clear();
            // In stage 8's second key, SHAPE1's A and C targets trade places, SHAPE4A and SHAPE3A.
            // SHAPE3's B changes from SHAPE1A to SHAPE1C, and SHAPE4's A from SHAPE1C to SHAPE1A.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE3A\",\"D\":\"SHAPE3D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE2D\",\"D\":\"SHAPE2D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE2A\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE3A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE3A\",\"D\":\"SHAPE3D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE2D\",\"D\":\"SHAPE2D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE1A\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE2A\"}" +
                    "}" +
                 "}");
            // Position 7, paired with problem7 and lock index 7.
            stages.add(new CStage(R.drawable.problem7, getConfig(getApplicationContext()).isStageLocked(7, true), keys));
        }

        { // stage 9
            keys.clear();
            // The two stage-9 keys differ in SHAPE1, which reads SHAPE2B, SHAPE3D, SHAPE3D here
            // and SHAPE3D, SHAPE3D, SHAPE2B next, and in SHAPE2's B, which reads SHAPE1A here and
            // SHAPE1C next.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2B\",\"B\":\"SHAPE3D\",\"C\":\"SHAPE3D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE3D\",\"D\":\"SHAPE3A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE2C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3D\",\"B\":\"SHAPE3D\",\"C\":\"SHAPE2B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE3D\",\"D\":\"SHAPE3A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE2C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            // Position 8, paired with problem8 and lock index 8.
            stages.add(new CStage(R.drawable.problem8, getConfig(getApplicationContext()).isStageLocked(8, true), keys));
        }

        { // stage 10
            keys.clear();
            // Worked comparison with the next key. SHAPE1's A and C swap, SHAPE4A becoming
            // SHAPE3B. SHAPE3's A and D change from SHAPE1C to SHAPE1A, and SHAPE4's A from
            // SHAPE1A to SHAPE1C. SHAPE2 is the same in both.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE1C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE1A\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1A\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE1A\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            // Position 9, paired with problem9 and lock index 9.
            stages.add(new CStage(R.drawable.problem9, getConfig(getApplicationContext()).isStageLocked(9, true), keys));
        }

        { // stage 11
            keys.clear();
            // SHAPE1's A and C trade places in the next key. SHAPE2's D also changes from SHAPE4A
            // to SHAPE1B, so the alternatives differ in more than a simple swap.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3D\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE2D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE1A\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE3B\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1A\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE1B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE1C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE3B\"}" +
                    "}" +
                 "}");
            // Position 10; from here the drawable and index numbers have two digits but still
            // equal the stage's list position.
            stages.add(new CStage(R.drawable.problem10, getConfig(getApplicationContext()).isStageLocked(10, true), keys));
        }

        { // stage 12
            keys.clear();
            // Stage 12 has a single key; SHAPE2's B, C and D all name SHAPE4B.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE4A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE1B\",\"C\":\"SHAPE1B\",\"D\":\"SHAPE1C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE2A\"}" +
                    "}" +
                 "}");
            // Position 11, paired with problem11 and lock index 11.
            stages.add(new CStage(R.drawable.problem11, getConfig(getApplicationContext()).isStageLocked(11, true), keys));
        }

        { // stage 13
            keys.clear();
            // In the next key SHAPE1's A and C swap, SHAPE3D and SHAPE3A. SHAPE2's A and D,
            // SHAPE3's D and SHAPE4's A also change.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3D\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3D\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE3D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3D\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2C\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE1C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2C\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            // Position 12, paired with problem12 and lock index 12.
            stages.add(new CStage(R.drawable.problem12, getConfig(getApplicationContext()).isStageLocked(12, true), keys));
        }

        { // stage 14
            keys.clear();
            // Here SHAPE1 names SHAPE3B for A, B and C alike. The next key changes A and B to
            // SHAPE3A and SHAPE3's B from SHAPE1A to SHAPE1C.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE3C\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE2D\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2B\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE3D\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE3C\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE2D\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2B\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE3D\"}" +
                    "}" +
                 "}");
            // Position 13, paired with problem13 and lock index 13.
            stages.add(new CStage(R.drawable.problem13, getConfig(getApplicationContext()).isStageLocked(13, true), keys));
        }

        { // stage 15
            keys.clear();
            // A single key for stage 15. SHAPE4's B, C and D all name SHAPE2D.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4B\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE4A\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE2B\",\"D\":\"SHAPE1C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE2D\",\"C\":\"SHAPE2D\",\"D\":\"SHAPE2D\"}" +
                    "}" +
                 "}");
            stages.add(new CStage(R.drawable.problem14, getConfig(getApplicationContext()).isStageLocked(14, true), keys));
        }

        { // stage 16
            keys.clear();
            // A single key for stage 16. SHAPE3's B, C and D all name SHAPE4B.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2D\",\"C\":\"SHAPE2C\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3D\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE1C\",\"D\":\"SHAPE1B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE3D\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            // Position 15, paired with problem15 and lock index 15.
            stages.add(new CStage(R.drawable.problem15, getConfig(getApplicationContext()).isStageLocked(15, true), keys));
        }

        { // stage 17
            keys.clear();
            // Stage 17's keys differ only in SHAPE1: SHAPE4C, SHAPE4D, SHAPE4D here against
            // SHAPE4D, SHAPE4D, SHAPE2A next. SHAPE2 to SHAPE4 match exactly.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4B\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE2B\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3D\",\"B\":\"SHAPE3D\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE2D\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4D\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE2A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4B\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE2B\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3D\",\"B\":\"SHAPE3D\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE2D\"}" +
                    "}" +
                 "}");
            // Position 16, paired with problem16 and lock index 16.
            stages.add(new CStage(R.drawable.problem16, getConfig(getApplicationContext()).isStageLocked(16, true), keys));
        }

        { // stage 18
            keys.clear();
            // A single key for stage 18, with the same four-shape layout as earlier stages.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3D\",\"B\":\"SHAPE3D\",\"C\":\"SHAPE3A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4B\",\"B\":\"SHAPE4A\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE4A\",\"C\":\"SHAPE4A\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE2D\",\"C\":\"SHAPE2D\",\"D\":\"SHAPE3D\"}" +
                    "}" +
                 "}");
            stages.add(new CStage(R.drawable.problem17, getConfig(getApplicationContext()).isStageLocked(17, true), keys));
        }

        { // stage 19
            keys.clear();
            // The next key changes SHAPE1 to SHAPE3D, SHAPE3A, SHAPE2A and SHAPE2's A to SHAPE1C.
            // It also changes SHAPE3's C and D from SHAPE1C to SHAPE2D.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2A\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1A\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE1B\",\"C\":\"SHAPE1C\",\"D\":\"SHAPE1C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2C\",\"D\":\"SHAPE2C\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3D\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE2A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE1B\",\"C\":\"SHAPE2D\",\"D\":\"SHAPE2D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2C\",\"D\":\"SHAPE2C\"}" +
                    "}" +
                 "}");
            // Position 18, paired with problem18 and lock index 18.
            stages.add(new CStage(R.drawable.problem18, getConfig(getApplicationContext()).isStageLocked(18, true), keys));
        }

        { // stage 20
            keys.clear();
            // SHAPE1 reads SHAPE4D, SHAPE4D, SHAPE3C here and SHAPE3C, SHAPE3C, SHAPE4D next.
            // SHAPE3's C and SHAPE4's D swap between SHAPE1C and SHAPE1A.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4D\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE3C\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE4A\",\"C\":\"SHAPE1C\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE1A\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE4D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE4A\",\"C\":\"SHAPE1A\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE1C\"}" +
                    "}" +
                 "}");
            // Position 19, paired with problem19 and lock index 19.
            stages.add(new CStage(R.drawable.problem19, getConfig(getApplicationContext()).isStageLocked(19, true), keys));
        }

        { // stage 21
            keys.clear();
            // As in stage 17, the two keys differ only in SHAPE1: SHAPE2D, SHAPE2A, SHAPE2A here
            // and SHAPE2A, SHAPE2A, SHAPE2D next.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE2A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3A\",\"D\":\"SHAPE3D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE2D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE3B\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2A\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE2D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3A\",\"D\":\"SHAPE3D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE2D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE3B\"}" +
                    "}" +
                 "}");
            // Position 20, paired with problem20 and lock index 20.
            stages.add(new CStage(R.drawable.problem20, getConfig(getApplicationContext()).isStageLocked(20, true), keys));
        }

        { // stage 22
            keys.clear();
            // Next key: SHAPE1 becomes SHAPE2A, SHAPE2A, SHAPE2B, and SHAPE2's A and B trade
            // SHAPE1C and SHAPE1A; SHAPE3 and SHAPE4 stay the same.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2B\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE3D\",\"D\":\"SHAPE3A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE2C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2A\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE2B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1A\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE3D\",\"D\":\"SHAPE3A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE2C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            // Position 21, paired with problem21 and lock index 21.
            stages.add(new CStage(R.drawable.problem21, getConfig(getApplicationContext()).isStageLocked(21, true), keys));
        }

        { // stage 23
            keys.clear();
            // SHAPE1 reads SHAPE3C, SHAPE3C, SHAPE4C here and SHAPE4C, SHAPE3C, SHAPE3C next, and
            // SHAPE2's A goes from SHAPE1C to SHAPE1A.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE4C\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4B\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3C\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1A\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4B\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            // Position 22, paired with problem22 and lock index 22.
            stages.add(new CStage(R.drawable.problem22, getConfig(getApplicationContext()).isStageLocked(22, true), keys));
        }

        { // stage 24
            keys.clear();
            // Between the two stage-24 keys, SHAPE1's A and C swap, SHAPE4A and SHAPE3B. SHAPE3's
            // B and SHAPE4's A trade SHAPE1C and SHAPE1A.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE1B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE1A\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE4A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE1B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            // Position 23, paired with problem23 and lock index 23.
            stages.add(new CStage(R.drawable.problem23, getConfig(getApplicationContext()).isStageLocked(23, true), keys));
        }

        { // stage 25
            keys.clear();
            // The next key moves SHAPE4C from SHAPE1's C to its A, and SHAPE4's D changes from
            // SHAPE1A to SHAPE1C.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4D\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4C\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE4A\",\"C\":\"SHAPE4A\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2A\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE2A\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE1A\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE4A\",\"C\":\"SHAPE4A\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2A\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE2A\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE1C\"}" +
                    "}" +
                 "}");
            // Position 24, paired with problem24 and lock index 24.
            stages.add(new CStage(R.drawable.problem24, getConfig(getApplicationContext()).isStageLocked(24, true), keys));
        }

        { // stage 26
            keys.clear();
            // Next key: SHAPE1's A and C swap, SHAPE4A and SHAPE3B. SHAPE3's B becomes SHAPE1A,
            // and SHAPE4's A and B become SHAPE1C.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE3A\",\"D\":\"SHAPE3A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE1B\",\"D\":\"SHAPE2C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE1A\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE4A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE3A\",\"D\":\"SHAPE3A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE1B\",\"D\":\"SHAPE2C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            // Position 25, paired with problem25 and lock index 25.
            stages.add(new CStage(R.drawable.problem25, getConfig(getApplicationContext()).isStageLocked(25, true), keys));
        }

        { // stage 27
            keys.clear();
            // In the next key SHAPE3's A changes from SHAPE1A to SHAPE4D, so all four SHAPE3
            // entries there name SHAPE4D. SHAPE1 and SHAPE4's C and D also shift.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4D\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4C\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1A\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE1C\",\"D\":\"SHAPE3D\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4C\",\"C\":\"SHAPE4D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4D\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE1A\",\"D\":\"SHAPE1C\"}" +
                    "}" +
                 "}");
            // Position 26, paired with problem26 and lock index 26.
            stages.add(new CStage(R.drawable.problem26, getConfig(getApplicationContext()).isStageLocked(26, true), keys));
        }

        { // stage 28
            keys.clear();
            // The next key changes SHAPE1 to SHAPE2B, SHAPE3D, SHAPE3A and SHAPE2's A and B from
            // SHAPE1C to SHAPE1A. SHAPE3 and SHAPE4 are identical in both keys.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE2B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE3D\",\"D\":\"SHAPE3D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE4C\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE2C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE3B\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2B\",\"B\":\"SHAPE3D\",\"C\":\"SHAPE3A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1A\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE3D\",\"D\":\"SHAPE3D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE4C\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE2C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE3B\"}" +
                    "}" +
                 "}");
            // Position 27, paired with problem27 and lock index 27.
            stages.add(new CStage(R.drawable.problem27, getConfig(getApplicationContext()).isStageLocked(27, true), keys));
        }

        { // stage 29
            keys.clear();
            // Stage 29's keys differ only in SHAPE1, which reverses to SHAPE2D, SHAPE2D, SHAPE2A,
            // and in SHAPE2's A and D, which trade SHAPE1A and SHAPE1C.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2A\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE2D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1A\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE1C\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4D\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE3B\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2D\",\"C\":\"SHAPE2A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE1A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4D\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE3B\"}" +
                    "}" +
                 "}");
            // Position 28, paired with problem28 and lock index 28.
            stages.add(new CStage(R.drawable.problem28, getConfig(getApplicationContext()).isStageLocked(28, true), keys));
        }

        { // stage 30
            keys.clear();
            // Stage 30 is the only stage with four keys. This first differs from the fourth only
            // in SHAPE3's B (SHAPE2D here, SHAPE1A there) and SHAPE4's A (SHAPE3A here, SHAPE3B
            // there).
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE2A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE1A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE2D\",\"C\":\"SHAPE2C\",\"D\":\"SHAPE1C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            // This second key and the third are identical except SHAPE4's A entry, which is
            // SHAPE3A here and SHAPE3B in the third.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2A\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE2D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE1C\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE2C\",\"D\":\"SHAPE1A\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2A\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE2D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE1C\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE2C\",\"D\":\"SHAPE1A\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            // This fourth string ends up at position 3 of the list stage 30 receives. The order of
            // the adds defines each key's position.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE2A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE1A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE2C\",\"D\":\"SHAPE1C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            // Position 29, paired with problem29 and lock index 29, after the four strings above
            // are in the list.
            stages.add(new CStage(R.drawable.problem29, getConfig(getApplicationContext()).isStageLocked(29, true), keys));
        }

        { // stage 31
            // Empties all four stage-30 strings, the most any block leaves behind.
            keys.clear();
            // SHAPE1 reads SHAPE3A, SHAPE3A, SHAPE3B here and SHAPE3B three times next. SHAPE3's B
            // changes from SHAPE1C to SHAPE1A.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE3D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE2D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2B\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE3D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE2D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2B\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            // Position 30, paired with problem30 and lock index 30.
            stages.add(new CStage(R.drawable.problem30, getConfig(getApplicationContext()).isStageLocked(30, true), keys));
        }

        { // stage 32
            keys.clear();
            // The next key reverses SHAPE1 to SHAPE3D, SHAPE3D, SHAPE2B and changes SHAPE2's B
            // from SHAPE1A to SHAPE1C; SHAPE3 and SHAPE4 are unchanged.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2B\",\"B\":\"SHAPE3D\",\"C\":\"SHAPE3D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4D\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE3A\",\"D\":\"SHAPE3B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE4C\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE1B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE2A\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3D\",\"B\":\"SHAPE3D\",\"C\":\"SHAPE2B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4D\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE3A\",\"D\":\"SHAPE3B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE4C\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE1B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE2A\"}" +
                    "}" +
                 "}");
            // Position 31, paired with problem31 and lock index 31.
            stages.add(new CStage(R.drawable.problem31, getConfig(getApplicationContext()).isStageLocked(31, true), keys));
        }

        { // stage 33
            keys.clear();
            // SHAPE1 reads SHAPE3B, SHAPE3C, SHAPE3C here and SHAPE3C, SHAPE3C, SHAPE3B next.
            // SHAPE3's B changes from SHAPE1A to SHAPE1C.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3C\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE3D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE2D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE3D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE2D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            // Position 32, paired with problem32 and lock index 32.
            stages.add(new CStage(R.drawable.problem32, getConfig(getApplicationContext()).isStageLocked(32, true), keys));
        }

        { // stage 34
            keys.clear();
            // Stage 34's two keys differ only in SHAPE1: SHAPE2D, SHAPE2C, SHAPE2C here and
            // SHAPE2C, SHAPE2C, SHAPE2D next.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2D\",\"B\":\"SHAPE2C\",\"C\":\"SHAPE2C\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE1B\",\"C\":\"SHAPE1B\",\"D\":\"SHAPE3D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2A\",\"B\":\"SHAPE4A\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE2D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE2C\",\"C\":\"SHAPE2D\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE1B\",\"C\":\"SHAPE1B\",\"D\":\"SHAPE3D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2A\",\"B\":\"SHAPE4A\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE2D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE3C\"}" +
                    "}" +
                 "}");
            // Position 33, paired with problem33 and lock index 33.
            stages.add(new CStage(R.drawable.problem33, getConfig(getApplicationContext()).isStageLocked(33, true), keys));
        }

        { // stage 35
            keys.clear();
            // The next key sets all three SHAPE1 entries to SHAPE3B and changes SHAPE3's B and C
            // from SHAPE1C to SHAPE1A.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE3A\",\"D\":\"SHAPE3D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE1C\",\"D\":\"SHAPE2D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2B\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE2A\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE3A\",\"D\":\"SHAPE3D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE1A\",\"D\":\"SHAPE2D\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2B\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE2A\"}" +
                    "}" +
                 "}");
            // Position 34, paired with problem34 and lock index 34.
            stages.add(new CStage(R.drawable.problem34, getConfig(getApplicationContext()).isStageLocked(34, true), keys));
        }

        { // stage 36
            keys.clear();
            // Next key: SHAPE1's A, B and C become SHAPE2A, SHAPE2A, SHAPE4A. SHAPE2's A and
            // SHAPE4's A trade SHAPE1C and SHAPE1A.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE4A\",\"C\":\"SHAPE2A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4B\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE1A\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE2A\",\"B\":\"SHAPE2A\",\"C\":\"SHAPE4A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE1A\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE4D\",\"D\":\"SHAPE4D\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4B\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4C\",\"D\":\"SHAPE4B\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE1C\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            // Position 35, paired with problem35 and lock index 35.
            stages.add(new CStage(R.drawable.problem35, getConfig(getApplicationContext()).isStageLocked(35, true), keys));
        }

        { // stage 37
            keys.clear();
            // SHAPE1's A and C trade SHAPE3C and SHAPE3B in the next key. SHAPE3's B goes from
            // SHAPE1C to SHAPE1A, and SHAPE4's C from SHAPE1C to SHAPE1B.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE3C\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE2B\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE1C\",\"D\":\"SHAPE1B\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE3C\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3C\",\"D\":\"SHAPE3C\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4A\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE2B\",\"D\":\"SHAPE4A\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE1B\",\"D\":\"SHAPE1B\"}" +
                    "}" +
                 "}");
            // Position 36, paired with problem36 and lock index 36.
            stages.add(new CStage(R.drawable.problem36, getConfig(getApplicationContext()).isStageLocked(36, true), keys));
        }

        { // stage 38
            keys.clear();
            // The next key reverses SHAPE1 to SHAPE3A, SHAPE3A, SHAPE3B and changes SHAPE3's B
            // from SHAPE1A to SHAPE1C.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3A\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE3C\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE1A\",\"C\":\"SHAPE2D\",\"D\":\"SHAPE4C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2B\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE3D\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3A\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4B\",\"C\":\"SHAPE4B\",\"D\":\"SHAPE3C\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE1B\",\"B\":\"SHAPE1C\",\"C\":\"SHAPE2D\",\"D\":\"SHAPE4C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2B\",\"B\":\"SHAPE2B\",\"C\":\"SHAPE2A\",\"D\":\"SHAPE3D\"}" +
                    "}" +
                 "}");
            // Position 37, paired with problem37 and lock index 37.
            stages.add(new CStage(R.drawable.problem37, getConfig(getApplicationContext()).isStageLocked(37, true), keys));
        }

        { // stage 39
            keys.clear();
            // Stage 39's keys differ only in SHAPE1's A and C, which swap SHAPE3C and SHAPE3B.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE3B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE2C\",\"C\":\"SHAPE1B\",\"D\":\"SHAPE4C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2A\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3A\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3C\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE3B\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE2C\",\"C\":\"SHAPE1B\",\"D\":\"SHAPE4C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2A\",\"B\":\"SHAPE3A\",\"C\":\"SHAPE3A\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            // Position 38, paired with problem38 and lock index 38.
            stages.add(new CStage(R.drawable.problem38, getConfig(getApplicationContext()).isStageLocked(38, true), keys));
        }

        { // stage 40
            keys.clear();
            // As in stage 39, only SHAPE1's A and C differ between the two keys, SHAPE3C here and
            // SHAPE3B next.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3C\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3B\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE3A\",\"D\":\"SHAPE3A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE4C\",\"C\":\"SHAPE1B\",\"D\":\"SHAPE2C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2A\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                        "\"SHAPE1\":{\"A\":\"SHAPE3B\",\"B\":\"SHAPE3C\",\"C\":\"SHAPE3C\"}," +
                        "\"SHAPE2\":{\"A\":\"SHAPE4C\",\"B\":\"SHAPE4D\",\"C\":\"SHAPE3A\",\"D\":\"SHAPE3A\"}," +
                        "\"SHAPE3\":{\"A\":\"SHAPE2C\",\"B\":\"SHAPE4C\",\"C\":\"SHAPE1B\",\"D\":\"SHAPE2C\"}," +
                        "\"SHAPE4\":{\"A\":\"SHAPE2A\",\"B\":\"SHAPE3B\",\"C\":\"SHAPE3B\",\"D\":\"SHAPE2B\"}" +
                    "}" +
                 "}");
            // Position 39, the last stage that uses SHAPE1 to SHAPE4.
            stages.add(new CStage(R.drawable.problem39, getConfig(getApplicationContext()).isStageLocked(39, true), keys));
        }

        { // stage 41
            keys.clear();
            // From stage 41 the keys use SHAPE5 to SHAPE9. SHAPE5 and SHAPE8 have entries A to D,
            // SHAPE6 has A to F, and SHAPE7 and SHAPE9 have A to C. The line break before SHAPE5's
            // object is source layout only; the concatenated string has no extra characters.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                    "\"SHAPE5\":" +
                    "{\"A\":\"SHAPE6D\",\"B\":\"SHAPE6C\",\"C\":\"SHAPE9B\",\"D\":\"SHAPE7C\"}," +
                    "\"SHAPE6\":{\"A\":\"SHAPE7C\",\"B\":\"SHAPE5A\",\"C\":\"SHAPE5B\",\"D\":\"SHAPE5A\",\"E\":\"SHAPE5D\",\"F\":\"SHAPE7C\"}," +
                    "\"SHAPE7\":{\"A\":\"SHAPE6F\",\"B\":\"SHAPE8A\",\"C\":\"SHAPE5D\"}," +
                    "\"SHAPE8\":{\"A\":\"SHAPE7B\",\"B\":\"SHAPE9A\",\"C\":\"SHAPE9C\",\"D\":\"SHAPE9C\"}," +
                    "\"SHAPE9\":{\"A\":\"SHAPE8B\",\"B\":\"SHAPE5C\",\"C\":\"SHAPE8C\"}" +
                    "}" +
                    "}");
            // The second of three stage-41 keys. It rewires SHAPE6's A to C and SHAPE7 entirely
            // compared with the first, while SHAPE9's B and C stay SHAPE5C and SHAPE8C.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                    "\"SHAPE5\":" +
                    "{\"A\":\"SHAPE6D\",\"B\":\"SHAPE6E\",\"C\":\"SHAPE9B\",\"D\":\"SHAPE9A\"}," +
                    "\"SHAPE6\":{\"A\":\"SHAPE5A\",\"B\":\"SHAPE7C\",\"C\":\"SHAPE7B\",\"D\":\"SHAPE5A\",\"E\":\"SHAPE5B\",\"F\":\"SHAPE5A\"}," +
                    "\"SHAPE7\":{\"A\":\"SHAPE8A\",\"B\":\"SHAPE6C\",\"C\":\"SHAPE6B\"}," +
                    "\"SHAPE8\":{\"A\":\"SHAPE7A\",\"B\":\"SHAPE5D\",\"C\":\"SHAPE9C\",\"D\":\"SHAPE9C\"}," +
                    "\"SHAPE9\":{\"A\":\"SHAPE5D\",\"B\":\"SHAPE5C\",\"C\":\"SHAPE8C\"}" +
                    "}" +
                    "}");
            // The third key matches the second in SHAPE5 and SHAPE9 but changes SHAPE7's B and C
            // and SHAPE8's A and B.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                    "\"SHAPE5\":" +
                    "{\"A\":\"SHAPE6D\",\"B\":\"SHAPE6E\",\"C\":\"SHAPE9B\",\"D\":\"SHAPE9A\"}," +
                    "\"SHAPE6\":{\"A\":\"SHAPE5A\",\"B\":\"SHAPE7B\",\"C\":\"SHAPE7C\",\"D\":\"SHAPE5A\",\"E\":\"SHAPE5B\",\"F\":\"SHAPE5A\"}," +
                    "\"SHAPE7\":{\"A\":\"SHAPE8A\",\"B\":\"SHAPE6B\",\"C\":\"SHAPE8B\"}," +
                    "\"SHAPE8\":{\"A\":\"SHAPE7C\",\"B\":\"SHAPE7C\",\"C\":\"SHAPE9C\",\"D\":\"SHAPE9C\"}," +
                    "\"SHAPE9\":{\"A\":\"SHAPE5D\",\"B\":\"SHAPE5C\",\"C\":\"SHAPE8C\"}" +
                    "}" +
                    "}");
            // Position 40, paired with problem40 and lock index 40, with three strings in the
            // shared list at this point.
            stages.add(new CStage(R.drawable.problem40, getConfig(getApplicationContext()).isStageLocked(40, true), keys));
        }

        { // stage 42
            keys.clear();
            // A single key for stage 42. SHAPE6 names SHAPE9B for A, D, E and F and SHAPE9C for B
            // and C.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                    "\"SHAPE5\":" +
                    "{\"A\":\"SHAPE7B\",\"B\":\"SHAPE7B\",\"C\":\"SHAPE9B\",\"D\":\"SHAPE7C\"}," +
                    "\"SHAPE6\":{\"A\":\"SHAPE9B\",\"B\":\"SHAPE9C\",\"C\":\"SHAPE9C\",\"D\":\"SHAPE9B\",\"E\":\"SHAPE9B\",\"F\":\"SHAPE9B\"}," +
                    "\"SHAPE7\":{\"A\":\"SHAPE8A\",\"B\":\"SHAPE5A\",\"C\":\"SHAPE5D\"}," +
                    "\"SHAPE8\":{\"A\":\"SHAPE7C\",\"B\":\"SHAPE7C\",\"C\":\"SHAPE9C\",\"D\":\"SHAPE9C\"}," +
                    "\"SHAPE9\":{\"A\":\"SHAPE5D\",\"B\":\"SHAPE6A\",\"C\":\"SHAPE8C\"}" +
                    "}" +
                    "}");
            // Position 41, paired with problem41 and lock index 41.
            stages.add(new CStage(R.drawable.problem41, getConfig(getApplicationContext()).isStageLocked(41, true), keys));
        }

        { // stage 43
            keys.clear();
            // The next key keeps SHAPE5 and SHAPE6 and changes SHAPE7's B and C, SHAPE8's A and D
            // and SHAPE9's A and B.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                    "\"SHAPE5\":" +
                    "{\"A\":\"SHAPE6B\",\"B\":\"SHAPE9A\",\"C\":\"SHAPE8C\",\"D\":\"SHAPE6F\"}," +
                    "\"SHAPE6\":{\"A\":\"SHAPE5D\",\"B\":\"SHAPE5A\",\"C\":\"SHAPE5A\",\"D\":\"SHAPE5A\",\"E\":\"SHAPE5D\",\"F\":\"SHAPE5D\"}," +
                    "\"SHAPE7\":{\"A\":\"SHAPE8D\",\"B\":\"SHAPE9A\",\"C\":\"SHAPE9B\"}," +
                    "\"SHAPE8\":{\"A\":\"SHAPE7A\",\"B\":\"SHAPE5D\",\"C\":\"SHAPE5C\",\"D\":\"SHAPE7A\"}," +
                    "\"SHAPE9\":{\"A\":\"SHAPE7B\",\"B\":\"SHAPE7C\",\"C\":\"SHAPE5B\"}" +
                    "}" +
                    "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                    "\"SHAPE5\":" +
                    "{\"A\":\"SHAPE6B\",\"B\":\"SHAPE9A\",\"C\":\"SHAPE8C\",\"D\":\"SHAPE6F\"}," +
                    "\"SHAPE6\":{\"A\":\"SHAPE5D\",\"B\":\"SHAPE5A\",\"C\":\"SHAPE5A\",\"D\":\"SHAPE5A\",\"E\":\"SHAPE5D\",\"F\":\"SHAPE5D\"}," +
                    "\"SHAPE7\":{\"A\":\"SHAPE8D\",\"B\":\"SHAPE9B\",\"C\":\"SHAPE9A\"}," +
                    "\"SHAPE8\":{\"A\":\"SHAPE7C\",\"B\":\"SHAPE5D\",\"C\":\"SHAPE5C\",\"D\":\"SHAPE7C\"}," +
                    "\"SHAPE9\":{\"A\":\"SHAPE7C\",\"B\":\"SHAPE7B\",\"C\":\"SHAPE5B\"}" +
                    "}" +
                    "}");
            // Position 42, paired with problem42 and lock index 42.
            stages.add(new CStage(R.drawable.problem42, getConfig(getApplicationContext()).isStageLocked(42, true), keys));
        }

        { // stage 44
            keys.clear();
            // A single key for stage 44. SHAPE9's A and C both name SHAPE7A.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                    "\"SHAPE5\":" +
                    "{\"A\":\"SHAPE8B\",\"B\":\"SHAPE7C\",\"C\":\"SHAPE8A\",\"D\":\"SHAPE8B\"}," +
                    "\"SHAPE6\":{\"A\":\"SHAPE8D\",\"B\":\"SHAPE7C\",\"C\":\"SHAPE7A\",\"D\":\"SHAPE7C\",\"E\":\"SHAPE5C\",\"F\":\"SHAPE8D\"}," +
                    "\"SHAPE7\":{\"A\":\"SHAPE9C\",\"B\":\"SHAPE9B\",\"C\":\"SHAPE6E\"}," +
                    "\"SHAPE8\":{\"A\":\"SHAPE5C\",\"B\":\"SHAPE5D\",\"C\":\"SHAPE6F\",\"D\":\"SHAPE6A\"}," +
                    "\"SHAPE9\":{\"A\":\"SHAPE7A\",\"B\":\"SHAPE7B\",\"C\":\"SHAPE7A\"}" +
                    "}" +
                    "}");
            // Position 43, paired with problem43 and lock index 43.
            stages.add(new CStage(R.drawable.problem43, getConfig(getApplicationContext()).isStageLocked(43, true), keys));
        }

        { // stage 45
            keys.clear();
            // Compared with the next key, SHAPE5's B and C and SHAPE6's C go from SHAPE7B to
            // SHAPE7C, and SHAPE7's three entries are all different.
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                    "\"SHAPE5\":" +
                    "{\"A\":\"SHAPE6E\",\"B\":\"SHAPE7B\",\"C\":\"SHAPE7B\",\"D\":\"SHAPE6D\"}," +
                    "\"SHAPE6\":{\"A\":\"SHAPE8A\",\"B\":\"SHAPE8D\",\"C\":\"SHAPE7B\",\"D\":\"SHAPE5D\",\"E\":\"SHAPE5A\",\"F\":\"SHAPE8A\"}," +
                    "\"SHAPE7\":{\"A\":\"SHAPE6B\",\"B\":\"SHAPE6C\",\"C\":\"SHAPE5C\"}," +
                    "\"SHAPE8\":{\"A\":\"SHAPE6A\",\"B\":\"SHAPE9A\",\"C\":\"SHAPE9C\",\"D\":\"SHAPE6B\"}," +
                    "\"SHAPE9\":{\"A\":\"SHAPE8B\",\"B\":\"SHAPE8B\",\"C\":\"SHAPE8C\"}" +
                    "}" +
                    "}");
            keys.add("{" +
                    "\"key\":" +
                    "{" +
                    "\"SHAPE5\":" +
                    "{\"A\":\"SHAPE6E\",\"B\":\"SHAPE7C\",\"C\":\"SHAPE7C\",\"D\":\"SHAPE6D\"}," +
                    "\"SHAPE6\":{\"A\":\"SHAPE8A\",\"B\":\"SHAPE8D\",\"C\":\"SHAPE7C\",\"D\":\"SHAPE5D\",\"E\":\"SHAPE5A\",\"F\":\"SHAPE8A\"}," +
                    "\"SHAPE7\":{\"A\":\"SHAPE5C\",\"B\":\"SHAPE6B\",\"C\":\"SHAPE8D\"}," +
                    "\"SHAPE8\":{\"A\":\"SHAPE6A\",\"B\":\"SHAPE9A\",\"C\":\"SHAPE9C\",\"D\":\"SHAPE6B\"}," +
                    "\"SHAPE9\":{\"A\":\"SHAPE8B\",\"B\":\"SHAPE8B\",\"C\":\"SHAPE8C\"}" +
                    "}" +
                    "}");
            // Final append: position 44, the 45th stage, paired with problem44 and lock index 44.
            stages.add(new CStage(R.drawable.problem44, getConfig(getApplicationContext()).isStageLocked(44, true), keys));
        }

    }

    /**
     * Returns the shared static list itself, so changes a caller makes to it are seen by every
     * other caller.
     */
    public ArrayList<CStage> getStages() {
        // Normally already filled by onCreate. This check rebuilds the list only if the static
        // field is still null when asked.
        if ( stages == null ) {
            initializeStages();
        }
        return stages;
    }

    /**
     * Lazy singleton: the first call creates the configuration from its context argument, and
     * every later call returns that object and ignores the argument.
     */
    public CConfiguration getConfig(Context context) {
        if ( configuration == null ) {
            configuration = new CConfiguration(context);
        }
        return configuration;
    }

    /**
     * Stores the value unchanged; getDefaultShapeScale returns 1.0 until this is called.
     */
    public void setDefaultShapeScale(float scale) {
        shapeScale = scale;
    }

    public float getDefaultShapeScale() {
        return shapeScale;
    }

    /**
     * Stores the value unchanged with no bounds; getDefaultGameScreenScale returns 1.0 until this
     * is called.
     */
    public void setDefaultGameScreenScale(float scale) {
        gameScreenScale = scale;
    }

    public float getDefaultGameScreenScale() {
        return gameScreenScale;
    }

    /**
     * Creates the win sound on the first call from "win.wav", passing false as the third argument,
     * and plays the same object on every call.
     */
    public void playWin() {
        if ( sndWin == null )
            sndWin = new YELSounds(this, "win.wav", false);

        sndWin.Play();
    }

    /**
     * Created once from "main_menu_background.wav" with true as the third argument, unlike the win
     * and ding sounds. Repeat calls play the existing object rather than making another.
     */
    public void playMainMenuBg() {
        if ( sndMainMenuBg == null )
            sndMainMenuBg = new YELSounds(this, "main_menu_background.wav", true);

        sndMainMenuBg.Play();
    }

    /**
     * Does nothing if the background sound was never played. The object is kept after stopping, so
     * the next playMainMenuBg reuses it.
     */
    public void stopMainMenuBg() {
        if ( sndMainMenuBg != null ) {
            sndMainMenuBg.Stop();
        }
    }

    /**
     * Created once from "complete.mp3" with true as the third argument, the same flag the main
     * menu background uses.
     */
    public void playCompleteBg() {
        if ( sndComplete == null )
            sndComplete = new YELSounds(this, "complete.mp3", true);

        sndComplete.Play();
    }

    /**
     * No effect before the first playCompleteBg; otherwise stops the existing object, which stays
     * available for later plays.
     */
    public void stopCompleteBg() {
        if ( sndComplete != null ) {
            sndComplete.Stop();
        }
    }

    /**
     * The volume of 0.4 is set only when the ding is first created; later calls just play it, so
     * any volume change made elsewhere on this object persists.
     */
    public void playDing() {
        if ( sndDing == null ) {
            sndDing = new YELSounds(this, "ding.mp3", false);
            sndDing.SetVolume(0.4f);
        }

        sndDing.Play();
    }
}
