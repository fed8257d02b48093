/*
 * Builds and shows Material alert dialogs whose buttons dismiss the dialog and then run a
 * Runnable. showDialog takes up to three label-and-action pairs and is not cancelable.
 * showConfirmDialog shows Yes/No and can be cancelled. Both return the dialog already shown, so
 * callers can dismiss it later. ProgressHolder pairs a progress dialog with the action
 * ProgressIncrementTask runs once progress reaches the maximum.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.ads.NoOpRunnable;

public class DialogHelper {
    public static @NonNull AlertDialog showDialog(@NonNull Context context,
                                                  @StringRes int titleTextResId,
                                                  @StringRes int messageTextResId,
                                                  DialogButton... actions) {
        // Not cancelable: back and outside taps do nothing, so only a button closes it; with no
        // actions passed the dialog has no buttons at all.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                .setTitle(titleTextResId)
                .setMessage(messageTextResId)
                .setCancelable(false);
        // first button
        if (actions.length > 0) {
            // Position decides the role: the first pair is positive, the second negative, the
            // third neutral, and pairs beyond three are ignored.
            builder.setPositiveButton(actions[0].textResId, new DismissOnClickListener(actions[0].action));
        }
        // second button
        if (actions.length > 1) {
            builder.setNegativeButton(actions[1].textResId, new DismissOnClickListener(actions[1].action));
        }
        // third button
        if (actions.length > 2) {
            builder.setNeutralButton(actions[2].textResId, new DismissOnClickListener(actions[2].action));
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    @NonNull
    public static AlertDialog showConfirmDialog(@NonNull Context context,
                                          @StringRes int messageTextResId,
                                          Runnable onConfirmAction) {
        // Cancelable, so back or an outside tap closes it without running onConfirmAction.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setMessage(messageTextResId)
                .setCancelable(true)
                .setPositiveButton(android.R.string.yes, new DismissOnClickListener(onConfirmAction))
                .setNegativeButton(android.R.string.no, new DismissOnClickListener(NoOpRunnable.INSTANCE))
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Pairs a button label string resource with the action run after the dialog is dismissed.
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
     * Completion state shared with ProgressIncrementTask.
     */
    public static class ProgressHolder {
        public final ProgressDialog progressDialog;
        public final Runnable onComplete;

        public ProgressHolder(ProgressDialog progressDialog, Runnable onComplete) {
            this.progressDialog = progressDialog;
            this.onComplete = onComplete;
        }
    }
}
