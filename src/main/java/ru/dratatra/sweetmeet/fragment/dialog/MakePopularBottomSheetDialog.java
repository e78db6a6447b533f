package ru.dratatra.sweetmeet.fragment.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.BaseUtils;

/**
 * Offers to make the user popular from a feed card. Taking it returns the card data to the target
 * fragment with REQUEST_CODE.
 */
public class MakePopularBottomSheetDialog extends BottomSheetDialogFragment {

    public static final String TAG = "MakePopularBottomSheetDialog";
    public static final int REQUEST_CODE = 14762;
    public static final String PARAM_IS_FROM_FEED = "MakePopularBottomSheetDialog.PARAM_IS_FROM_FEED";
    public static final String PARAM_DATA = "MakePopularBottomSheetDialog.PARAM_DATA";

    public static MakePopularBottomSheetDialog newInstance(JsonObject data) {
        MakePopularBottomSheetDialog dialog = new MakePopularBottomSheetDialog();
        Bundle args = new Bundle();
        args.putString(PARAM_DATA, data.toString());
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = BaseUtils.dpToPx(inflater.getContext(), 16);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.popularity_boost_title);
        root.addView(title);

        Button accept = new Button(inflater.getContext());
        accept.setText(R.string.bonus_dialog_accept);
        accept.setOnClickListener(v -> {
            if (getTargetFragment() != null) {
                Intent data = new Intent();
                data.putExtra(PARAM_DATA, requireArguments().getString(PARAM_DATA));
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
            }
            dismissAllowingStateLoss();
        });
        root.addView(accept);

        return root;
    }
}
