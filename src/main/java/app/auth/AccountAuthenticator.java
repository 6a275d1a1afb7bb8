/*
 * Implements the Android account authenticator that AccountManager calls into. Adding an account,
 * confirming or updating credentials, and token requests with no cached token all return a Bundle
 * whose KEY_INTENT points at AuthenticatorActivity, so the caller launches that screen for the
 * user to sign in. getAuthToken first checks the AccountManager token cache and returns a cached
 * token directly. The extras "acount_type", "auth_type" and "is_adding_new_account", plus the
 * response object, carry the request's context to the activity.
 */
package app.auth;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import fiix.tech.auth.AuthenticatorActivity;

import app.res.Strings;

import logging.Logger;

public class AccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Used to build the activity intents, to reach AccountManager and to load the token label
     * string.
     */
    private final Context context;

    public AccountAuthenticator(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        Logger.d("##### Authenticator: editProperties");
        // Property editing has no screen here, so any call fails with
        // UnsupportedOperationException after logging.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response,
                             String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        // Add a new account.
        Intent intent = new Intent(context, AuthenticatorActivity.class);
        // These keys must match the ones createAuthBundle writes, since the same activity reads
        // both kinds of intent.
        intent.putExtra("acount_type", accountType);
        intent.putExtra("auth_type", authTokenType);
        // True tells the activity this is a new account; createAuthBundle sends false for existing
        // ones.
        intent.putExtra("is_adding_new_account", true);
        // The response travels with the intent so the activity can deliver its result back to
        // AccountManager.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);

        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        // Confirmation reuses the sign-in screen with the fixed auth type "fiix.tech" instead of a
        // caller-supplied type.
        return createAuthBundle(response, account, "fiix.tech");
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String s, Bundle options) {

        // Return a cached token if there is one, otherwise ask the user to sign in.
        AccountManager am = AccountManager.get(context);
        String token = am.peekAuthToken(account, s);
        // isEmpty treats both null and "" as no cached token, so either case falls through to the
        // sign-in intent.
        if (!TextUtils.isEmpty(token)) {
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, token);
            return result;
        }

        // With no usable cached token, the user must sign in again for the existing account.
        return createAuthBundle(response, account, s);
    }

    private Bundle createAuthBundle(AccountAuthenticatorResponse response, Account account, String s) {
        final Intent intent = new Intent(context, AuthenticatorActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        intent.putExtra("acount_type", account.type);
        intent.putExtra("auth_type", s);
        intent.putExtra("is_adding_new_account", false);

        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);

        return bundle;
    }

    @Override
    public String getAuthTokenLabel(String s) {
        // The same label is returned whatever token type is asked for.
        return context.getString(Strings.auth_token_label);
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response,
                                    Account account, String s, Bundle bundle) {
        return createAuthBundle(response, account, s);
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response,
                              Account account, String[] features) {
        final Bundle result = new Bundle();
        // Every requested feature is reported as supported, whatever the features array holds.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
        return result;
    }
}
