// Stand-in for Google Sign-In (play-services-auth needs Google Play services, which this host lacks):
// the account of the one local player that the stand-in signs in.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    public final String email;

    public GoogleSignInAccount(String email) {
        this.email = email;
    }
}
