/*
 * Builds the app settings screen, where each row either pushes another settings screen into the
 * activity's content frame or starts an activity, and each row click is reported to
 * StatisticsManager. Logout depends on the current user: an approved-email or banned user gets a
 * plain confirmation dialog, while anyone else first triggers a server call that may return
 * generated login credentials to show before logging out. mExitLoaderWrapper is shown while that
 * call runs, and hideLoader hides it when the call fails or when the user declines or cancels an
 * exit dialog. A one-time email-confirmation notice can be requested through newInstance, and it
 * closes itself after a delay taken from a resource.
 */
package ru.dratatra.sweetmeet.fragment.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.JsonObject;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.RateAppActivity;
import ru.dratatra.sweetmeet.activity.profile.RemovedProfileActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsPushActivity;
import ru.dratatra.sweetmeet.fragment.BlacklistFragment;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.VipActiveStateModel;
import ru.dratatra.sweetmeet.models.VipActiveStateProvider;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

public class SettingsAppFragment extends BaseFragment {

    /**
     * Loader overlay shown during credential generation. It is assigned by the binding class, so
     * it can only be used after binding and is null again after unbind.
     */
    @BindView(R.id.exit_loader_wrapper)
    LinearLayout mExitLoaderWrapper;

    /**
     * Decides whether onViewCreated shows the email-confirmation notice. It is set from arguments
     * or saved state in onCreate and cleared once the notice is shown, so the notice appears only
     * once.
     */
    private boolean mShowConfirmEmailMessage;

    /**
     * Holds the delayed auto-dismiss of that notice. onDestroyView drops its pending callbacks so
     * the dismiss cannot run after the view is gone.
     */
    private Handler mConfirmEmailHandler;

    /**
     * Bundle key used both for the newInstance argument and for the saved instance state.
     */
    private static final String PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE = "SettingsAppFragment.PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE";

    /**
     * Does nothing when there is no current user. Users with an approved email, or banned users,
     * go straight to the confirmation dialog; all others go through generateCredentials, which
     * ends in one of the two exit dialogs or an error toast.
     */
    private void exit(){
        UserModelCurrent user = CurrentUserManager.getInstance().get();
        if (user == null) {
            return;
        }

        if (user.isEmailApproved() || user.isBanned()) {
            StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "click_exit_email_approved");
            exitDialog();
        } else {
            StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "try_generate_credentials");
            generateCredentials();
        }
    }
    /**
     * Yes logs out through SweetMeet.logout. No, back or a tap outside only hides the loader,
     * which matters when this dialog is reached after generateCredentials made the loader visible.
     */
    private void exitDialog() {
        AlertDialog.Builder builder = Utils.getBuilder(getActivity());
        builder.setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(R.string.logout)
                .setMessage(R.string.logout_confirm)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SweetMeet.logout(getBaseActivity());
                    }

                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        hideLoader();
                    }

                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        hideLoader();
                    }
                }).show();
    }

    /**
     * Needs both email and password in the response, otherwise it falls back to the plain dialog;
     * for example, a response with generated = 1 and an email but no password gets the plain
     * dialog.
     */
    private void exitDialogWithCredentials(JsonObject result) {
        if (!result.has("email") || !result.has("password")) {
            exitDialog();
            return;
        }

        // Inflated without a parent because the dialog supplies the container through setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_exit_creds_popup, null);
        TextView emailText = view.findViewById(R.id.exit_creds_email);
        TextView passwordText = view.findViewById(R.id.exit_creds_password);

        // The null checks let the popup still open if the layout lacks either text field.
        if (emailText != null) {
            emailText.setText(result.get("email").getAsString());
        }

        if (passwordText != null) {
            passwordText.setText(result.get("password").getAsString());
        }

        // A returned access_token replaces the session token and SharedPrefs.deleteRlData is
        // called before the dialog appears, so both happen even if the user then declines the
        // logout.
        if (result.has("access_token")) {
            OapiSession.getInstance().setToken(result.get("access_token").getAsString());
            SharedPrefs.getInstance().deleteRlData();
        }

        // A returned hw value is stored as a WebView cookie for the app domain, scoped to path /
        // on that domain.
        if (result.has("hw")) {
            CookieManager.getInstance().setCookie("https://" + SweetMeet.getDomain(), "hw=" + result.get("hw").getAsString() + "; path=/; domain=" + SweetMeet.getDomain());
        }

        // Buttons work the same as in exitDialog: OK logs out, while no or cancel only hides the
        // loader.
        AlertDialog.Builder builder = Utils.getBuilder(getActivity());
        builder.setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(R.string.attention)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SweetMeet.logout(getBaseActivity());
                    }

                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        hideLoader();
                    }

                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        hideLoader();
                    }
                }).show();
    }

    /**
     * Shows the loader, then sends meeting.generateCredentials once, with empty parameters and
     * retries turned off.
     */
    private void generateCredentials() {
        mExitLoaderWrapper.setVisibility(View.VISIBLE);

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        OapiRequest request = new OapiRequest("meeting.generateCredentials", params);
        request.setNoRetry()
                .send(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onError(@Nullable OapiRequest.OapiError error) {
                        // On error, the toast is shown only while an activity is attached, and the
                        // loader is hidden in every case.
                        StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "credentials_generation_error");
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), R.string.error_loading, Toast.LENGTH_SHORT).show();
                        }

                        hideLoader();
                    }

                    @Override
                    public void onSuccess(@NonNull JsonObject response) {
                        // Dialogs need an attached fragment, so a response that arrives after
                        // detach is dropped.
                        if (!isAdded()) {
                            return;
                        }

                        // Only generated equal to 1 counts as success. A missing key or any other
                        // value, such as 0, leads to the plain logout dialog.
                        if (response.has("generated") && response.get("generated").getAsInt() == 1) {
                            StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "credentials_generated");
                            exitDialogWithCredentials(response);
                        } else {
                            StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "credentials_not_generated");
                            exitDialog();
                        }
                    }
                });

    }


    /**
     * Acts only when the cached VIP state has a SKU; with no VIP state or a null SKU the click
     * does nothing.
     */
    private void handleManageSubscriptionClick(final View v) {
        VipActiveStateModel vip = VipActiveStateProvider.getInstance().get();

        String sku = vip == null ? null : vip.getSku();
        if (sku != null) {
            try {
                // Locale.ENGLISH keeps the formatting the same whatever the device locale is.
                String url = String.format(Locale.ENGLISH,
                        "https://play.google.com/store/account/subscriptions?sku=%s&package=ru.dratatra.sweetmeet",
                        sku);

                // If this throws ActivityNotFoundException, the stack trace is printed and the
                // statistics event is skipped, because the event is sent after the start.
                startActivityWithReferrer(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_SETTINGS", "on_manage_subscription_click");
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks isAdded because dialog and network callbacks can arrive after the fragment is
     * detached.
     */
    private void hideLoader() {
        if (isAdded()) {
            mExitLoaderWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Public no-argument constructor lets the framework re-create the fragment; the notice flag is
     * passed through newInstance instead.
     */
    public SettingsAppFragment() {
    }

    /**
     * The flag goes into the arguments so the framework keeps it when it re-creates the fragment.
     */
    public static SettingsAppFragment newInstance(boolean showConfirmEmailMessage) {
        Bundle args = new Bundle();
        args.putBoolean(PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE, showConfirmEmailMessage);

        SettingsAppFragment fragment = new SettingsAppFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings_app;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the flag comes from the arguments, which must be set, as newInstance
        // does. On re-creation the saved state wins, and it holds false once the notice was shown.
        // A missing key leaves the default false.
        if (savedInstanceState == null) {
            if (getArguments().containsKey(PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE)) {
                mShowConfirmEmailMessage = getArguments().getBoolean(PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE);
            }
        } else {
            if (savedInstanceState.containsKey(PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE)) {
                mShowConfirmEmailMessage = savedInstanceState.getBoolean(PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current flag so a rotation after the notice was shown does not show it again.
        outState.putBoolean(PARAMS_SHOW_CONFIRM_EMAIL_MESSAGE, mShowConfirmEmailMessage);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The null token removes every pending callback, so the delayed dismiss cannot reach a
        // dialog whose window is gone.
        if (mConfirmEmailHandler != null) {
            mConfirmEmailHandler.removeCallbacksAndMessages(null);
            mConfirmEmailHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(R.string.title_fragment_settings_app);

        // The push row is hidden only when the enablePushOption preference is false; if the
        // preference is absent, the row is shown.
        if (SharedPrefs.getInstance().getBoolean("enablePushOption", true)) {
            view.findViewById(R.id.button_push).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "click_push");
                    // Disables the row briefly so a double tap cannot open the screen twice.
                    temporaryDisableTap(view);
                    getBaseActivity().goToActivity(SettingsAppFragment.this, new Intent(view.getContext(), SettingsPushActivity.class));
                }
            });
        } else {
            view.findViewById(R.id.button_push).setVisibility(View.GONE);
        }

        view.findViewById(R.id.button_mail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "click_mail");
                temporaryDisableTap(view);
                pushFragment(SettingsMailFragment.newInstance());
            }
        });

        view.findViewById(R.id.button_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "click_rate");
                temporaryDisableTap(view);
                getBaseActivity().goToActivity(SettingsAppFragment.this, new Intent(view.getContext(), RateAppActivity.class));
            }
        });

        view.findViewById(R.id.button_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "click_terms");
                temporaryDisableTap(view);
                pushFragment(SettingsAgreementFragment.newInstance());
            }
        });
        view.findViewById(R.id.button_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "click_policy");
                temporaryDisableTap(view);
                pushFragment(SettingsPolicyFragment.newInstance());
            }
        });
        view.findViewById(R.id.button_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "click_exit");
                // The row is not disabled here; exit decides between a dialog and the credentials
                // request.
                exit();
            }
        });

        view.findViewById(R.id.button_blacklist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "click_blocked_list");

                temporaryDisableTap(view);
                pushFragment(BlacklistFragment.newInstance());
            }
        });

        view.findViewById(R.id.button_remove_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "click_remove_profile");
                // Unlike most rows, this one is not briefly disabled before navigating.
                getBaseActivity().goToActivity(SettingsAppFragment.this, new Intent(view.getContext(), RemovedProfileActivity.class));
            }
        });

        TextView manageSubscriptionButton = (TextView) view.findViewById(R.id.button_manage_subscription);
        if (manageSubscriptionButton != null) {
            // Visible only when a current user exists and m() returns true.
            manageSubscriptionButton.setVisibility(
                    (CurrentUserManager.getInstance().get() != null &&
                            b$1$$ExternalSyntheticOutline0.m()) ?
                            View.VISIBLE : View.GONE
            );
            // The listener is attached even when the button is hidden; the show event below is
            // sent only when the button is visible.
            manageSubscriptionButton.setOnClickListener(v -> handleManageSubscriptionClick(v));

            if (manageSubscriptionButton.getVisibility() == View.VISIBLE) {
                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_SETTINGS",
                        "manage_subscription_show"
                );
            }
        }

        if (mShowConfirmEmailMessage) {
            // Cleared before showing, so the saved state records the notice as already shown.
            mShowConfirmEmailMessage = false; //prevent persist state

            AlertDialog.Builder builder = Utils.getBuilder(getActivity());
            builder.setTitle(getString(R.string.exit_email_confirm_title));
            builder.setMessage(getString(R.string.exit_email_confirm_text));

            final Dialog dialog = builder.create();
            // A tap outside closes the dialog early; otherwise it closes after the
            // logout_email_confirmed_bubble_hide_delay integer resource, in milliseconds.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            // new Handler() uses the main looper here because onViewCreated runs on the main
            // thread.
            mConfirmEmailHandler = new Handler();
            mConfirmEmailHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, getResources().getInteger(R.integer.logout_email_confirmed_bubble_hide_delay));
            StatisticsManager.getInstance().send("ACTIVITY_APP_SETTINGS", "confirm_email");
        }
    }

    /**
     * Re-enables the view after 200 ms through the view's own message queue; taps during that
     * window are ignored.
     */
    private void temporaryDisableTap(final View v) {
        v.setEnabled(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 200);
    }

    /**
     * Replaces the content of content_frame and adds a back-stack entry so Back returns to this
     * screen. commitAllowingStateLoss lets the commit go through even after the activity saved its
     * state, at the risk of the change not being restored.
     */
    private void pushFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, fragment, null);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


}
