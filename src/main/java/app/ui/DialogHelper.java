package app.ui;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import app.ads.NoOpRunnable;

public class DialogHelper {
    /**
     * Shows a non-cancelable dialog with at most three buttons. Actions beyond the third are
     * ignored, and with none given it has no buttons.
     */
    public static @NonNull AlertDialog showDialog(@NonNull Context context,
                                                  @StringRes int titleTextResId,
                                                  @StringRes int messageTextResId,
                                                  DialogButton... actions) {
        d7.b_2 builder = new d7.b_2(context);
        AlertController.AlertParams params = builder.a;
        params.d = params.a.getText(titleTextResId);
        params.f = params.a.getText(messageTextResId);
        params.m = false;
        // first button
        if (actions.length > 0) {
            params.g = params.a.getText(actions[0].textResId);
            // Each button closes the dialog before its action runs.
            params.h = new DismissOnClickListener(actions[0].action);
        }
        // second button
        if (actions.length > 1) {
            params.i = params.a.getText(actions[1].textResId);
            params.j = new DismissOnClickListener(actions[1].action);
        }
        // third button
        if (actions.length > 2) {
            params.k = params.a.getText(actions[2].textResId);
            params.l = new DismissOnClickListener(actions[2].action);
        }
        AlertDialog dialog = builder.a();
        dialog.show();
        return dialog;
    }

    /**
     * Shows a cancelable yes/no dialog. Only "yes" runs onConfirmAction; "no" just closes the
     * dialog.
     */
    @NonNull
    public static AlertDialog showConfirmDialog(@NonNull Context context,
                                          @StringRes int messageTextResId,
                                          Runnable onConfirmAction) {
        d7.b_2 builder = new d7.b_2(context);
        AlertController.AlertParams params = builder.a;
        params.f = params.a.getText(messageTextResId);
        params.m = true;
        params.g = params.a.getText(android.R.string.yes);
        params.h = new DismissOnClickListener(onConfirmAction);
        params.i = params.a.getText(android.R.string.no);
        params.j = new DismissOnClickListener(NoOpRunnable.INSTANCE);
        AlertDialog dialog = builder.a();
        dialog.show();
        return dialog;
    }

    /**
     * Label resource and action for one button in showDialog.
     */
    public static class DialogButton {
        public final int textResId;
        public final Runnable action;

        public DialogButton(@StringRes int textResId, Runnable action) {
            this.textResId = textResId;
            this.action = action;
        }
    }

    /**
     * Progress dialog together with the action to run once its progress reaches max.
     */
    public static class ProgressButton {
        public final ProgressDialog progressDialog;
        public final Runnable onComplete;

        public ProgressButton(ProgressDialog progressDialog, Runnable onComplete) {
            this.progressDialog = progressDialog;
            this.onComplete = onComplete;
        }
    }
}
