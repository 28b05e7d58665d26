// Stand-in for Play services' Google Sign-In entry point: no Google account service here; the sign-in
// screen answers with the account a test chose, else as a user who cancels.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The account the user picks on the sign-in screen; null: the user cancels. */
    public static GoogleSignInAccount chosenAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return chosenAccount != null ? Tasks.forResult(chosenAccount) : Tasks.forException(new IllegalStateException("12501: sign-in cancelled"));
    }
}
