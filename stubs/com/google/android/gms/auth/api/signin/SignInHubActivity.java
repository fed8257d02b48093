// Stand-in for Google Sign-In's sign-in screen (needs Google Play services, which this host lacks): it
// answers at once with the account of the one local player.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, "player@localhost"));
        finish();
    }
}
