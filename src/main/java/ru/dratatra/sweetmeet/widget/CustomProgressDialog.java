/*
 * Builds a dialog with no title from progress_loading on a transparent window. It shows the
 * constructor's message in progress_text, or hides that view when the message is null.
 */
package ru.dratatra.sweetmeet.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ru.dratatra.sweetmeet.R;

/**
 * A progress card that the user cannot dismiss, with an optional message.
 */
public class CustomProgressDialog extends Dialog {

    private final String mMessage;

    public CustomProgressDialog(Context context, String message) {
        super(context);
        mMessage = message;
        // The back key and outside touches don't close it, so the code that shows it must dismiss
        // it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because window features can't be requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_loading);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView messageView = findViewById(R.id.progress_text);
        if (mMessage != null) {
            messageView.setText(mMessage);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }
}
