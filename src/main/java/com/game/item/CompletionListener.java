/*
 * Callback run once a timed banner animation has finished.
 */
package com.game.item;

public interface CompletionListener {

    void onComplete();
}
