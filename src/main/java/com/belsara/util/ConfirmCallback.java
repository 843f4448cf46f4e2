/*
 * Action run on the main thread when a dialog's positive button is pressed.
 */
package com.belsara.util;

public interface ConfirmCallback {
    void onConfirm();
}
