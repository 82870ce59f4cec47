/*
 * Holds one stage's image resource, lock flag and key strings. The constructor copies the given
 * keys into its own list, but getKeys returns that internal list itself.
 */
package com.zalratra.braintwister.classes;

import java.util.ArrayList;

public class CStage {

    int resourceID;
    boolean isLocked;
    ArrayList<String> keys;

    public CStage(int resourceID, boolean isLocked, ArrayList<String> keys) {
        this.resourceID = resourceID;
        this.isLocked = isLocked;
        this.keys = new ArrayList<>();
        this.keys.addAll(keys);
    }

    public int getResourceID() {
        return resourceID;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void lock() {
        this.isLocked = true;
    }

    public void unlock() {
        this.isLocked = false;
    }

    public ArrayList<String> getKeys() {
        return keys;
    }

}
