/*
 * Listener for the neutral button of ConfirmDialogTask; its onClick does nothing, so a press only
 * closes the dialog and the callback is not run.
 */
package com.belsara.util;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogTask owner;
    private final ConfirmCallback callback;

    CancelClickListener(ConfirmDialogTask owner, ConfirmCallback confirmCallback) {
        this.owner = owner;
        this.callback = confirmCallback;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
