package wallet;

import app.ads.UserContextStore;

/**
 * The player's credits, kept in the user context as USER_CREDIT.
 */
public final class Credits {

    public static int getBalance() {
        return UserContextStore.getValue("USER_CREDIT");
    }
}
