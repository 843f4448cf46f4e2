/*
 * Listener for the positive button of ConfirmDialogTask's two-button dialog: a press calls the
 * callback's onConfirm, then the dialog closes as any AlertDialog button does.
 */
package com.belsara.util;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogTask owner;
    private final ConfirmCallback callback;

    ConfirmClickListener(ConfirmDialogTask owner, ConfirmCallback confirmCallback) {
        this.owner = owner;
        this.callback = confirmCallback;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        this.callback.onConfirm();
    }
}
