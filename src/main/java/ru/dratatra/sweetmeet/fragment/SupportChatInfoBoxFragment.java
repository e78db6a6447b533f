/*
 * Shows a dismissible support-chat info badge. Tapping the closer view saves a "closed before"
 * flag in shared preferences and then tells an optional listener. On tablets it also resizes the
 * badge wrapper once the view exists. The host sets the listener and must call removeFragment to
 * stop callbacks, because setListener never clears it.
 */
package ru.dratatra.sweetmeet.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class SupportChatInfoBoxFragment extends BaseFragment {
    public interface Listener {
        void onCloseSupportChatInfoBadge();
    }
    Listener mListener;

    @Nullable
    @BindView(R.id.support_chat_info_badge_closer)
    LinearLayout mCloser;

    @Nullable
    @BindView(R.id.support_chat_info_badge_wrapper)
    LinearLayout mHelperWrapper;

    /**
     * The preference is written before the listener runs, so a listener that checks the flag
     * already sees true. With no listener the flag is still saved.
     */
    private void close() {
        SharedPrefs.getInstance().set("isUserClosedSupportChatInfoBadgeBefore", true);
        if(mListener != null) {
            mListener.onCloseSupportChatInfoBadge();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mCloser stays null when the layout has no closer view, and the badge then can't be
        // closed from here.
        if(mCloser != null) {
            mCloser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }

        if(getBaseActivity().isTablet()) {
            int newWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            // In portrait the width stays MATCH_PARENT. Otherwise it is 55% of the full display
            // width, rounded up: 1366 px gives ceil(751.3) = 752 px.
            if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                int pWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
                newWidth = (int) Math.ceil(pWidth * 0.55);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(newWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            mHelperWrapper.setLayoutParams(params);
        }
    }

    public void setListener(Listener listener) {
        // A null argument is ignored and any earlier listener stays.
        if(listener != null) {
            mListener = listener;
        }
    }

    public void removeFragment() {
        mListener = null;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_support_chat_info_badge;
    }
}
