package ru.dratatra.sweetmeet.activity;

/**
 * Log-in screen an autologin link opens for a user without a session (see NavigationActivity):
 * the e-mail and password form of SignInWithToolbarActivity.
 */
public class SignInDarkWithToolbarActivity extends SignInWithToolbarActivity {
}
