/*
 * Lets any thread show toasts and dialogs by posting the matching task to the main looper; each
 * call returns at once, the UI appears later, and dialog callbacks run on the main thread.
 */
package com.belsara.util;

import android.os.Handler;
import android.os.Looper;

public final class UiHelper {
    // 显示Toast
    public static void showToast(String msg) {
        new Handler(Looper.getMainLooper()).post(new ToastTask(msg));
    }

    // 显示确认弹框
    public static void showConfirmDialog(String message, ConfirmCallback confirmCallback) {
        new Handler(Looper.getMainLooper()).post(new ConfirmDialogTask(message, confirmCallback));
    }

    // 显示警告弹框
    public static void showAlertDialog(String msg, ConfirmCallback confirmCallback) {
        new Handler(Looper.getMainLooper()).post(new AlertDialogTask(msg, confirmCallback));
    }
}
