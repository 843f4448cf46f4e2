/*
 * Shows a short toast with the given message; it must run on the main thread, where UiHelper posts
 * it.
 */
package com.belsara.util;

import android.widget.Toast;
import com.belsara.Assets;

final class ToastTask implements Runnable {
    private final String message;

    ToastTask(String message) {
        this.message = message;
    }

    public final void run() {
        Toast.makeText(Assets.context, this.message, Toast.LENGTH_SHORT).show();
    }
}
