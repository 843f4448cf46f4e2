/*
 * Receives which LevelEndDialog button was clicked: retry, next or menu.
 */
package com.game.dialog;

public interface LevelEndCallback {
    void onRetry();
    void onNext();
    void onMenu();
}
