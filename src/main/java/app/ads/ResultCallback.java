package app.ads;

import com.google.android.gms.common.api.ApiException;

/**
 * callback receiving either a result or an {@link ApiException}
 */
public interface ResultCallback<T> {

    /**
     * Receives the task's result when the request succeeds.
     */
    void onSuccess(T value);

    /**
     * Receives the error when the request fails instead of producing a value.
     */
    void onFailure(ApiException error);

}
