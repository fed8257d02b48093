/*
 * A filter whose handleException declines every exception by returning false, so it never takes
 * one.
 */
package app.util;

import com.google.android.gms.tasks.TaskCompletionSource;

public class StringResultFilter implements ResultFilter {
    public final TaskCompletionSource<String> listener;

    public StringResultFilter(TaskCompletionSource<String> listener) {
        this.listener = listener;
    }

    @Override
    public boolean handleException(Exception e) {
        return false;
    }
}
