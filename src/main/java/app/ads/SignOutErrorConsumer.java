package app.ads;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;

/**
 * forwards an error after clearing the cached clients
 */
public final class SignOutErrorConsumer implements Consumer {

    public final Consumer next;

    /**
     * @param next error consumer
     */
    public SignOutErrorConsumer(Consumer next) {
        this.next = next;
    }

    @Override
    public final void accept(Object obj) {
        Consumer next = this.next;
        ApiException apiErr = (ApiException) obj;
        // Clearing runs before forwarding, so next always handles the error after clearClients has
        // returned.
        GamesHelper.clearClients();
        next.accept(apiErr);
    }
}
