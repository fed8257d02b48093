package app.util;

import api.ApiResult;
import tasks.ResultHolder;

public class StringResultFilter implements ResultFilter {
    public final ResultHolder<String> listener;

    public StringResultFilter(ResultHolder<String> listener) {
        this.listener = listener;
    }

    @Override
    public boolean accept(ApiResult result) {
        // Statuses 3 and 4, or a finished result, pass the value to the listener and end
        // filtering. Anything else is declined.
        if (result.getStatus() == 3 ||
                result.getStatus() == 4 ||
                result.isDone()) {
            listener.setResult(result.getValue());
            return true;
        }

        return false;
    }

    @Override
    public boolean handleException(Exception e) {
        return false;
    }
}
