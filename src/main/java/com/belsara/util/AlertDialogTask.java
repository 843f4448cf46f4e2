/*
 * Builds and shows a non-cancelable alert with one positive button wired to an AlertClickListener,
 * so the callback runs when the user presses it.
 */
package com.belsara.util;

import android.app.AlertDialog;
import com.belsara.Assets;

final class AlertDialogTask implements Runnable {
    private final ConfirmCallback callback;
    private final String message;

    AlertDialogTask(String message, ConfirmCallback confirmCallback) {
        this.message = message;
        this.callback = confirmCallback;
    }

    /**
     * Must run on the main thread; UiHelper posts it there.
     */
    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Assets.context);
        builder.setTitle("确认");
        builder.setMessage(this.message);
        // Back presses and outside taps are ignored, so the button is the only way out.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new AlertClickListener(this, this.callback));
        builder.show();
    }
}
