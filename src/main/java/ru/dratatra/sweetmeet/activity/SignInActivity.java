package ru.dratatra.sweetmeet.activity;

/**
 * Log-in to an existing account from the auth screen: the e-mail and password form of
 * SignInWithToolbarActivity.
 */
public class SignInActivity extends SignInWithToolbarActivity {
}
