/*
 * Runs caller-supplied actions when one particular activity resumes, pauses or is destroyed. The
 * constructor registers with the application-wide callbacks, which fire for every activity, so
 * each handler first checks identity against the stored activity. On destroy it unregisters itself
 * before running destroyAction. The actions start as NoOpRunnable.INSTANCE, so callers can assign
 * only the ones they need.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.ads.NoOpRunnable;
import app.main.BaseApplication;

public final class ActivityLifecycleRunner implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public Runnable resumeAction;
    public Runnable pauseAction;
    public Runnable destroyAction;

    public ActivityLifecycleRunner(Context context) {
        resumeAction = NoOpRunnable.INSTANCE;
        pauseAction = NoOpRunnable.INSTANCE;
        destroyAction = NoOpRunnable.INSTANCE;
        // The context must be an Activity, otherwise ClassCastException.
        this.activity = (Activity) context;
        // Needs BaseApplication.instance set before construction.
        BaseApplication.instance.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void finalize() throws Throwable {
        Application app = BaseApplication.instance;
        // Guards against the application reference being unset when collection happens.
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(this);
        }
        super.finalize();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Identity comparison, since the callback receives every activity in the application.
        if (this.activity == activity){
            // Unregisters first so no further callbacks reach this object after its activity is
            // gone.
            BaseApplication.instance.unregisterActivityLifecycleCallbacks(this);
            destroyAction.run();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (this.activity == activity){
            pauseAction.run();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if(this.activity == activity){
            resumeAction.run();
        }
    }

    @Override public final void onActivityCreated(Activity a, Bundle b) {}
    @Override public final void onActivityStarted(Activity a) {}
    @Override public final void onActivityStopped(Activity a) {}
    @Override public final void onActivitySaveInstanceState(Activity a, Bundle b) {}
}
