/*
 * Full-screen dialog that shows photos rejected by moderation. newInstance stores the URL list as
 * a string array in the arguments. onViewCreated fills the layout's photo slots in order, one URL
 * per slot, and hides the slots left over. Both buttons only dismiss the dialog.
 */
package ru.dratatra.sweetmeet.fragment.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;

public class PhotoModerationDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = PhotoModerationDialogFragment.class.getSimpleName();

    private static final String PARAMS_REJECTED_PHOTO_URLS = "PhotoModerationDialogFragment.PARAMS_REJECTED_PHOTO_URLS";

    public static PhotoModerationDialogFragment newInstance (List<String> urlsList) {
        Bundle bnd = new Bundle();
        // urlsList must not be null; passing an empty array lets toArray allocate one of the right
        // size.
        bnd.putStringArray(PARAMS_REJECTED_PHOTO_URLS, urlsList.toArray(new String[0]));

        PhotoModerationDialogFragment fragment = new PhotoModerationDialogFragment();
        fragment.setArguments(bnd);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
            // Both buttons only dismiss; nothing is reported back.
            case R.id.go_btn:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A frameless dialog with the app's full-screen dialog theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme_FullscreenDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the DialogFragment adds the view itself.
        return  inflater.inflate(R.layout.fragment_photo_moderation_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.go_btn).setOnClickListener(this);
        view.findViewById(R.id.close_btn).setOnClickListener(this);

        ((TextView)view.findViewById(R.id.text)).setText(R.string.photo_moderation_text);

        String[] photoUrls = getArguments().getStringArray(PARAMS_REJECTED_PHOTO_URLS);

        // The photos container in the layout must be a RelativeLayout, or this cast fails.
        ViewGroup vg = (RelativeLayout)view.findViewById(R.id.photos);

        // The number of photos shown is capped by the number of slots; e.g. 3 slots and 5 URLs
        // show the first 3, while 2 URLs fill two slots and hide the third.
        for (int i = 0; i < vg.getChildCount(); i++) {
            View photoLayout = vg.getChildAt(i);

            if (photoUrls != null && i < photoUrls.length) {
                photoLayout.setVisibility(View.VISIBLE);
                // Each slot must contain a view with id photo; the lookup is scoped to the slot
                // because several slots share that id.
                ImageView photo = (ImageView) photoLayout.findViewById(R.id.photo);
                // Loads with the application context, so the request is not tied to this dialog.
                Glide.with(SweetMeet.getAppContext()).load(photoUrls[i]).into(photo);

            } else {
                photoLayout.setVisibility(View.GONE);
            }
        }
    }
}
