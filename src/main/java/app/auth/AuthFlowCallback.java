package app.auth;

import android.content.Intent;

import profile.UserProfile;

/**
 * Lets the host show an error or launch an intent.
 */
public interface AuthFlowCallback {
    /**
     * Display an error message to the user.
     */
    public abstract void showError(String msg);

    /**
     * Launch the given intent.
     */
    public abstract void launchIntent(Intent intent, UserProfile userProfile);
}
