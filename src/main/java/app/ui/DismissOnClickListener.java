/*
 * Dialog button listener that dismisses the dialog first, then runs its action, for whichever
 * button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    public final Runnable action;

    public DismissOnClickListener(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        action.run();
    }
}
