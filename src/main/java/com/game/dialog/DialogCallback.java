/*
 * Receives a Dialog's result, one call per cancel or confirm click.
 */
package com.game.dialog;

public interface DialogCallback {
    void onCancel();
    void onConfirm();
}
