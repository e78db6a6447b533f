/*
 * A popup screen that asks the user for an email address; its look and wording depend on the
 * placement extra. onCreate maps the placement to a State before super.onCreate, and
 * getLayoutResource and onStart branch on that State. Each edit runs a quick check at once and a
 * one-second debounced check that shows errors. Save is enabled only for a string that passes
 * isValidEmail. Save sends user.setEmail; on success the screen returns RESULT_OK carrying the
 * placement and the showAdvert flag. Close sends any typed text through user.saveIncompleteEmail
 * and returns RESULT_CANCELED. Statistic events are counted for the popup showing, tag clicks,
 * save clicks, confirmation and close.
 */
package ru.dratatra.sweetmeet.activity.email;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.adapter.EmailTagsAdapter;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.email.EmailPopupManager;

public class ConfirmEmailActivity extends BaseActivity {
    public static final int EMAIL_CONFIRMATION_POPUP = 1025;
    /**
     * Extra keys written by the static getIntent(String, boolean) and read back in onCreate.
     */
    public static final String EMAIL_CONFIRMATION_POPUP_PLACEMENT = "EMAIL_CONFIRMATION_POPUP_PLACEMENT";
    public static final String EMAIL_CONFIRMATION_POPUP_SHOW_ADVERT_AFTER = "EMAIL_CONFIRMATION_POPUP_SHOW_ADVERT_AFTER";

    @BindView(R.id.ivMainBG) ImageView ivMainBG;
    @BindView(R.id.etEmail) EditText etEmail;
    @BindView(R.id.tvDescription1) TextView tvDescription1;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvError) TextView tvError;
    @BindView(R.id.ivDescription1) ImageView ivDescription1;
    @BindView(R.id.ivDescription2) ImageView ivDescription2;
    @BindView(R.id.ivDescription3) ImageView ivDescription3;
    @BindView(R.id.btnSave) Button btnSave;
    @BindView(R.id.border) View border;
    @BindView(R.id.rvTags) RecyclerView rvTags;

    /**
     * Holds at most one pending debounce; replaced on each edit and cancelled in onDestroy.
     */
    Timer mTimer;
    EmailTagsAdapter mAdapter = new EmailTagsAdapter();

    /**
     * Copied from the launch extra in onCreate and handed back in both the cancel and success
     * results.
     */
    boolean showAdvert = false;
    /**
     * Set from the launch extra in onCreate; callers must supply it non-null, since onCreate
     * switches on it directly.
     */
    String placement;

    /**
     * Replaced in onCreate before super.onCreate runs, so the default only applies if nothing
     * reassigns it.
     */
    State state = State.CONFIRM_ACCOUNT;

    /**
     * Builds the launch intent with both extras. The no-argument getIntent() called in onCreate is
     * the Activity's own method, not this one.
     */
    public static Intent getIntent(String placement, boolean showAdvert) {
        Intent intent = new Intent(SweetMeet.getAppContext(), ConfirmEmailActivity.class);
        intent.putExtra(EMAIL_CONFIRMATION_POPUP_PLACEMENT, placement);
        intent.putExtra(EMAIL_CONFIRMATION_POPUP_SHOW_ADVERT_AFTER, showAdvert);
        return intent;
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null or empty text is rejected first; otherwise the whole string must match Android's
        // Patterns.EMAIL_ADDRESS.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public int getLayoutResource() {
        // Depends on state. onCreate assigns state before calling super.onCreate, so any read made
        // from there already sees the placement's state.
        return state == State.CONFIRM_ACCOUNT_MODERN ? R.layout.activity_confirm_google_email_modern : R.layout.activity_confirm_google_email;
    }

    @OnClick(R.id.ivClose)
    public void onCloseClick(){
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "close");
        params.put("target", "mail_confirm");
        params.put("placement", placement);
        Statistic.getInstance().incrementEvent(params);

        Intent intent = new Intent();
        intent.putExtra("showAdvert", showAdvert);
        // Sends the typed text as-is, even if invalid; sendTempEmail skips empty text and ignores
        // the reply.
        sendTempEmail(etEmail.getText().toString());
        // The cancel result carries only showAdvert, unlike the success result, which also carries
        // placement.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void sendEmail(String email) {
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("email", email);
        params.put("placement", placement);
        OapiRequest request = new OapiRequest("user.setEmail", params, 1);
        // On error nothing happens: the screen stays open and no result is set.
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement data) {
                HashMap<String, String> params = new HashMap<>();
                params.put("name", "confirmed");
                params.put("target", "email_button");
                params.put("source", "mail_confirm");
                params.put("placement", placement);
                Statistic.getInstance().incrementEvent(params);

                Intent intent = new Intent();
                intent.putExtra("placement", placement);
                intent.putExtra("showAdvert", showAdvert);
                // The success result carries placement and showAdvert, so the caller can decide
                // whether to show an advert next.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }

    private void sendTempEmail(String email) {
        // An empty field sends nothing.
        if (TextUtils.isEmpty(email)) {
            return;
        }

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("email", email);
        params.put("placement", placement);
        OapiRequest request = new OapiRequest("user.saveIncompleteEmail", params, 1);
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement data) {

            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        placement = getIntent().getStringExtra(EMAIL_CONFIRMATION_POPUP_PLACEMENT);
        // For example "messenger" gives DONT_LOSE_CHATS, "feed" gives CONFIRM_ACCOUNT_MODERN, and
        // any other value gives CONFIRM_ACCOUNT.
        switch (placement) {
            case "chat":
            case "messenger":
                state = State.DONT_LOSE_CHATS;
                break;
            case "feed":
                state = State.CONFIRM_ACCOUNT_MODERN;
                break;
            default:
                state = State.CONFIRM_ACCOUNT;
                break;
        }

        // Called only after state is chosen, so a layout lookup made during base setup sees the
        // right State.
        super.onCreate(savedInstanceState);
        // Tags wrap onto several rows, centred horizontally.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        rvTags.setLayoutManager(layoutManager);
        rvTags.setAdapter(mAdapter);
        mAdapter.setListener(new EmailTagsAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String tag) {
                try {
                    // An empty field ignores the tag. Text with "@" keeps only the part before the
                    // first "@" and appends the tag; "anna@old" with tag T becomes "anna" followed
                    // by T. Text without "@" just gets T appended.
                    if (!etEmail.getText().toString().isEmpty()) {
                        if (etEmail.getText().toString().contains("@")) {
                            etEmail.setText(etEmail.getText().toString().split("@")[0] + tag);
                        } else {
                            etEmail.setText(etEmail.getText().toString() + tag);
                        }
                    }
                    // Moves the cursor to the end so the user can keep typing after the inserted
                    // tag.
                    etEmail.setSelection(etEmail.getText().length());

                    HashMap<String, String> params = new HashMap<>();
                    params.put("name", "click");
                    params.put("target", "domain");
                    params.put("domain", tag);
                    params.put("source", "mail_popup");
                    params.put("placement", placement);
                    Statistic.getInstance().incrementEvent(params);
                } catch (Exception e) {
                }
            }
        });
        mAdapter.setData(EmailPopupManager.getEmailTags());

        // Read after the layout is set up; it only affects the extras returned on close or
        // success.
        showAdvert = getIntent().getBooleanExtra(EMAIL_CONFIRMATION_POPUP_SHOW_ADVERT_AFTER, false);
        EmailPopupManager.placementShowed(placement);

        HashMap<String, String> params = new HashMap<>();
        params.put("name", "popup");
        params.put("target", "mail_confirm");
        params.put("placement", placement);
        Statistic.getInstance().incrementEvent(params);

        OapiRequest.Parameters paramsPopup = new OapiRequest.Parameters();
        paramsPopup.put("placement", placement);
        paramsPopup.put("type", "collect");
        // Reports the popup as shown with type "collect"; the reply is ignored either way.
        OapiRequest request = new OapiRequest("mail.popupShown", paramsPopup, 1);
        request.send(new OapiRequest.OapiCallback() {
            @Override
            public void onSuccess(@NonNull JsonElement data) {

            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError error) {

            }
        });
    }

    @OnClick(R.id.btnSave)
    public void onSave() {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "click");
        params.put("target", "email_button");
        params.put("source", "mail_confirm");
        params.put("placement", placement);
        Statistic.getInstance().incrementEvent(params);

        // Sends the text without checking it again; updateState only enables the button for text
        // that passes isValidEmail.
        sendEmail(etEmail.getText().toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        etEmail.requestFocus();

        // CONFIRM_ACCOUNT_MODERN keeps its layout unchanged. The other two states restyle the
        // shared layout: new images for DONT_LOSE_CHATS, and hidden description and second title
        // for CONFIRM_ACCOUNT.
        switch (state) {
            case CONFIRM_ACCOUNT_MODERN:
                break;
            case DONT_LOSE_CHATS:
                tvTitle.setText(R.string.email_popup_dont_lose_your_chats);
                ivDescription1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_confirm_email_desc_1));
                ivDescription2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_confirm_email_desc_2));
                ivDescription3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_confirm_email_desc_3));
                ivMainBG.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_confirm_email_2));
                break;
            case CONFIRM_ACCOUNT:
                tvTitle.setText(getString(R.string.email_popup_confirm_your_account));
                tvDescription1.setVisibility(View.GONE);
                ivDescription1.setVisibility(View.GONE);
                // tvTitle2 is looked up directly because it has no bound field.
                findViewById(R.id.tvTitle2).setVisibility(View.GONE);
                break;
        }

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Launch the timer
                startTimer();
            }
        });
    }

    /**
     * Debounce: each edit runs updateState(false) at once, which enables Save for valid text but
     * shows no error. Only when 1000 ms pass with no further edit does updateState(true) show an
     * error. Typing "abc" shows the error one second after the last key.
     */
    private void startTimer() {
        updateState(false);
        if (mTimer != null) {
            // Cancels the earlier timer so that only the latest edit's delayed check runs.
            mTimer.cancel();
        }

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer callbacks run on a background thread, so the view updates are posted to
                // the UI thread.
                ConfirmEmailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateState(true);
                    }
                });
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        // Cancels any pending check so it cannot touch views after the screen is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    private void updateState(boolean showErrors) {
        String email = etEmail.getText().toString();

        // The plain frame is set first, then the focused frame if the field has focus; the error
        // frame below overrides both.
        border.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edit_text_email_popup_frame));

        if (etEmail.isFocused()) {
            border.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edit_text_email_popup_frame_focused));
        }

        tvError.setVisibility(View.GONE);
        // Save is disabled at the start of every call and re-enabled only for text that passes
        // isValidEmail.
        btnSave.setEnabled(false);
        // Errors show only when requested and the text is non-empty; an empty field never shows an
        // error, it just keeps Save disabled.
        if (showErrors && !email.isEmpty()) {
            if (isValidEmail(email)) {
                btnSave.setEnabled(true);
            } else {
                tvError.setVisibility(View.VISIBLE);
                border.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_edit_text_email_popup_frame_error));
            }
        } else {
            if (isValidEmail(email)) {
                btnSave.setEnabled(true);
            }
        }
    }

    /**
     * Chosen from the placement in onCreate; it selects both the layout and the restyling done in
     * onStart.
     */
    public enum State {
        CONFIRM_ACCOUNT,
        CONFIRM_ACCOUNT_MODERN,
        DONT_LOSE_CHATS;
    }
}
