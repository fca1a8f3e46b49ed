package com.selsaren.library.listener;

/**
 * Reports a gesture as it is drawn. The password is the string of the touched points' indexes
 * (0-8, row by row) in touch order.
 */
public interface OnGestureLockListener {

    /** A finger went down on the view. */
    void onStarted();

    /** A new point was touched; passWord holds the points so far. */
    void onProgress(String passWord);

    /** The finger was lifted; passWord is empty when no point was touched. */
    void onComplete(String passWord);
}
