/*
 * Stores game settings in a private SharedPreferences file named after the app_name string, and
 * mirrors each written value in an in-memory map. Writes go through set, which commits to
 * preferences first and then updates the map. The tutorial and stage helpers read straight from
 * preferences, so they see values saved in earlier sessions. get only sees values written through
 * this instance.
 */
package com.zalratra.braintwister.classes;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalratra.braintwister.R;

import java.util.HashMap;

public class CConfiguration {
    Context mContext;
    SharedPreferences mSharedPreferences;
    /**
     * Holds only values written by set on this instance; it starts empty and is never loaded from
     * the stored preferences.
     */
    HashMap map;

    public CConfiguration(Context pContext) {
        mContext = pContext;
        mSharedPreferences = mContext.getSharedPreferences(mContext.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        map = new HashMap();
    }

    public SharedPreferences getConfiguration() {
        return mSharedPreferences;
    }

    public HashMap getMap() {
        return map;
    }

    public Object get(String key) {
        return map.get(key);
    }

    public void set(String key, Object value) {
        SharedPreferences.Editor lEditor = mSharedPreferences.edit();
        if (value instanceof String) {
            lEditor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            lEditor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            lEditor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            lEditor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            lEditor.putLong(key, (Long) value);
        } else {
            // Any other type, null included, is dropped: nothing is written and the map is left
            // unchanged.
            return;
        }
        // commit writes synchronously, and the map is updated only after it, so the map holds just
        // what was handed to preferences.
        lEditor.commit();
        map.put(key, value);
    }

    public boolean isTutorialFinished() {
        return getConfiguration().getBoolean("TutorialFinished", false);
    }

    public void setTutorialFinished() {
        set("TutorialFinished", true);
    }

    /**
     * Key "stage"+n holds a locked flag where true means locked, e.g. stage 3 uses "stage3"; the
     * caller supplies the result for a stage never written.
     */
    public boolean isStageLocked(int pStageNo, boolean pDefaultValue) {
        return getConfiguration().getBoolean("stage" + pStageNo, pDefaultValue);
    }

    public void unlockStage(int pStageNo) {
        set("stage" + pStageNo, false);
    }

    /**
     * Completion uses a separate key, e.g. "stageCompleted3", so it never clashes with the locked
     * flag.
     */
    public boolean isStageCompleted(int pStageNo) {
        return getConfiguration().getBoolean("stageCompleted" + pStageNo, false);
    }

    public void setStageComplete(int pStageNo) {
        set("stageCompleted" + pStageNo, true);
    }

    public void setStageIncomplete(int pStageNo) {
        set("stageCompleted" + pStageNo, false);
    }


}
