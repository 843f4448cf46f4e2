/*
 * Builds and shows a non-cancelable two-button dialog on the main thread: the positive button runs
 * the callback through ConfirmClickListener, while the neutral button goes to CancelClickListener,
 * which only closes it.
 */
package com.belsara.util;

import android.app.AlertDialog;
import com.belsara.Assets;

final class ConfirmDialogTask implements Runnable {
    private final ConfirmCallback callback;
    private final String message;

    ConfirmDialogTask(String message, ConfirmCallback confirmCallback) {
        this.message = message;
        this.callback = confirmCallback;
    }

    public final void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Assets.context);
        builder.setTitle("确认");  // 标题
        builder.setMessage(this.message);  // 内容
        builder.setCancelable(false);  // 设置为false，点击空白区域，弹框不会消失
        builder.setPositiveButton("确定", new ConfirmClickListener(this, this.callback));
        // The callback is handed over here too, but CancelClickListener does not call it.
        builder.setNeutralButton("返回", new CancelClickListener(this, this.callback));
        builder.show();
    }
}
