package app.util;

import api.ApiResult;

/**
 * accept returns true once the filter has taken the result.
 */
public interface ResultFilter {
    boolean accept(ApiResult result);
    boolean handleException(Exception e);
}
