/*
 * Listener for the alert dialog's only button: a press runs the stored callback's onConfirm, and
 * the dialog then closes as any AlertDialog button does.
 */
package com.belsara.util;

import android.content.DialogInterface;

final class AlertClickListener implements DialogInterface.OnClickListener {
    final AlertDialogTask owner;
    private final ConfirmCallback callback;


    AlertClickListener(AlertDialogTask owner, ConfirmCallback confirmCallback) {
        this.owner = owner;
        this.callback = confirmCallback;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        this.callback.onConfirm();
    }
}
