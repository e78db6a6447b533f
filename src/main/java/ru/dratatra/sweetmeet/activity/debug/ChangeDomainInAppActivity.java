/*
 * A screen that builds an API address from a scheme picked in a spinner and a domain typed by the
 * user, and shows it as a live preview next to the current address from OapiRequest.getOapiUrl().
 * The spinner and text listeners fill the two fields selectedHttpScheme and customDomain. The
 * preview and the delayed restart both read these fields. Save clears the in-memory token and all
 * SharedPrefs. Five seconds later it stores the scheme and domain in CachedPrefsProvider and
 * relaunches WelcomeActivity as a fresh task. Reset removes those two stored keys.
 */
package ru.dratatra.sweetmeet.activity.debug;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.WelcomeActivity;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;

public class ChangeDomainInAppActivity extends ReferrerActivity {
    /**
     * Stays "http" until the spinner reports its first selection, so a preview built before then
     * uses it.
     */
    private String selectedHttpScheme = "http";
    /**
     * Null until the user types; while null the preview shows an empty domain and save does
     * nothing.
     */
    private String customDomain;
    private TextView currentUrlDomain;
    private TextView previewUrlDomain;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_domain_in_app);

        // Back only closes this screen; no stored value is touched on the way out.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

        viewInit();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every item is reported as handled, because true is returned whichever id arrives.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow goes through onBackPressed, which reaches the callback
                // registered in onCreate and finishes.
                onBackPressed();
                break;
        }

        return true;
    }

    private void viewInit() { //init ui elements
        Toolbar toolbar = findViewById(R.id.domain_toolbar);
        currentUrlDomain = findViewById(R.id.domain_current_url);
        Spinner spinner = findViewById(R.id.domain_spinner);
        EditText inputDomain = findViewById(R.id.domain_input);
        previewUrlDomain = findViewById(R.id.domain_preview_url);
        Button saveBtn = findViewById(R.id.domain_save_btn);
        Button resetBtn = findViewById(R.id.domain_reset_btn);

        // Each view is null-checked, so a layout missing one of these ids just loses that feature
        // instead of crashing.
        if (toolbar != null) {
            toolbar.setTitle("Change Domain in App");

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (saveBtn != null) {
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveBtnClick(v);
                }
            });
        }

        if (resetBtn != null) {
            resetBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearBtnClick(v);
                }
            });
        }

        // Filled once here, then refreshed only after save or reset.
        updateCurrentLink();

        if (spinner != null) {
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.custom_domain_http_scheme, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent,
                                           View itemSelected, int selectedItemPosition, long selectedId) {
                    ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));
                    // Reads the same array resource the adapter was built from, so the position
                    // maps to the label shown; position 1 picks the array's second entry.
                    String[] schemes =  getResources().getStringArray(R.array.custom_domain_http_scheme);
                    selectedHttpScheme = schemes[selectedItemPosition];

                    updatePreviewLink();
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // The listener is attached before the adapter, so the first selection the spinner
            // reports already updates the scheme.
            spinner.setAdapter(adapter);
        }

        if (inputDomain != null) {
            inputDomain.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Takes the whole current text, not just the changed span, on every keystroke.
                    customDomain = String.valueOf(s);

                    updatePreviewLink();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        updatePreviewLink();
    }

    private void updatePreviewLink(){ //update preview link label by selected http scheme and domain
        if (previewUrlDomain != null) {
            String link = String.format(Locale.ENGLISH, "Preview: %s://%s", selectedHttpScheme, customDomain == null ? "" : customDomain);

            previewUrlDomain.setText(link);
        }
    }

    private void updateCurrentLink(){ //update current link label with the active api url
        if (currentUrlDomain != null) {
            String link = String.format(Locale.ENGLISH, "Current: %s", OapiRequest.getOapiUrl());

            currentUrlDomain.setText(link);
        }
    }

    private void saveBtnClick(View view){ //save btn click handler
        // Null or empty domain: nothing is cleared and no restart is scheduled.
        if (customDomain == null || customDomain.isEmpty()) return;

        OapiSession.getInstance().clearToken(); //clear token in memory
        SharedPrefs.getInstance().clear(); //clear prefs
        // The new scheme and domain are not stored until restartAppWithSavedDomain runs, so this
        // label still shows whatever getOapiUrl() returns at this moment.
        updateCurrentLink(); //update current link

        clearTokenAndLogout(); //restart with the new domain after a delay
    }

    private void clearTokenAndLogout() {
        Handler handler = new Handler();

        // The runnable reads selectedHttpScheme and customDomain when it runs, 5000 ms later, so
        // edits made during the wait are what get stored.
        handler.postDelayed(() -> restartAppWithSavedDomain(), 5000);

        Toast.makeText(this, "Через 5 секунды приложение перезапустится. Подождите...", Toast.LENGTH_LONG).show();
    }

    private void clearBtnClick(View view){ //clear btn click handler
        // Removes the same two keys that restartAppWithSavedDomain writes; the token and
        // SharedPrefs are left as they are.
        CachedPrefsProvider.getInstance().remove("customDomainViaAppScheme");
        CachedPrefsProvider.getInstance().remove("customDomainViaApp");

        updateCurrentLink();
    }

    private void restartAppWithSavedDomain(){ //restart app with saved domain method
        // Storing happens here, after the delay, rather than in saveBtnClick.
        CachedPrefsProvider.getInstance().set("customDomainViaAppScheme", selectedHttpScheme);
        CachedPrefsProvider.getInstance().set("customDomainViaApp", customDomain);

        final Intent startIntent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so the app starts again
        // from WelcomeActivity alone.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivityWithReferrer(startIntent);

        finish(); //close current activity
    }
}
