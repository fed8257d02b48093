/*
 * Runnable that advances a progress dialog by a fixed amount and, once progress reaches the
 * maximum, dismisses it and runs the holder's completion action.
 */
package app.ui;

import app.ads.Telemetry;

public final class ProgressIncrementTask implements Runnable {
    public final DialogHelper.ProgressHolder holder;
    public final int increment;

    public ProgressIncrementTask(DialogHelper.ProgressHolder holder, int increment) {
        this.holder = holder;
        this.increment = increment;
    }

    @Override
    public final void run() {
        holder.progressDialog.incrementProgressBy(increment);
        // Uses >= so overshoot also completes; for example, max 10 with progress 8 and an
        // increment of 3 finishes.
        if(holder.progressDialog.getProgress() >= holder.progressDialog.getMax()){
            try {
                // A failed dismissal is recorded rather than thrown, so onComplete still runs.
                holder.progressDialog.dismiss();
            } catch (Exception e) {
                Telemetry.crashlytics().recordException(e);
            }
            holder.onComplete.run();
        }
    }
}
