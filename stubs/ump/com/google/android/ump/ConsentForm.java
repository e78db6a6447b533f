// Stand-in for the Google User Messaging Platform (consent) SDK (not served): only the members this app calls.
package com.google.android.ump;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A plain consent form over the activity's content: Consent records the consent, Close leaves it as it was. */
public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    static final String TEXT = "This app asks for your consent to use your data for ads.";
    static final String CONSENT = "Consent";
    static final String CLOSE = "Close";

    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            listener.onConsentFormDismissed(new FormError(1, "No activity content to show the form in"));
            return;
        }
        // Unlike the UMP SDK, whose form is a remotely configured message shown in its own dialog,
        // this stub adds a fixed local view over the activity's content.
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setGravity(Gravity.CENTER);
        form.setBackgroundColor(Color.WHITE);
        form.setClickable(true);

        TextView text = new TextView(activity);
        text.setText(TEXT);
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        form.addView(text);

        Button consent = new Button(activity);
        consent.setText(CONSENT);
        consent.setOnClickListener(v -> {
            information.setConsentObtained();
            content.removeView(form);
            listener.onConsentFormDismissed(null);
        });
        form.addView(consent);

        Button close = new Button(activity);
        close.setText(CLOSE);
        close.setOnClickListener(v -> {
            content.removeView(form);
            listener.onConsentFormDismissed(null);
        });
        form.addView(close);

        content.addView(form, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        form.bringToFront();
    }
}
