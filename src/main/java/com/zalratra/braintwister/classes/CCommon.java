/*
 * Reports debug mode as a fixed flag; isDebug always returns false.
 */
package com.zalratra.braintwister.classes;

public class CCommon {
    public static boolean isDebug(){
        return false;
    }
}
