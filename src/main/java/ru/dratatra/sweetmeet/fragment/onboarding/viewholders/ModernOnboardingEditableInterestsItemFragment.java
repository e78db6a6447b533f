/*
 * Shows an onboarding question's interest tags as toggleable chips and sends the chosen tag ids,
 * joined by ";", to the listener when Save is tapped. The fragment is meant to be created through
 * newInstance, because onViewCreated reads item and listener, and the public no-argument
 * constructor leaves both null. onViewCreated logs an opening event, sets the title, builds the
 * chips with drawTags and then calls updateSubtitle. Each chip tap updates the shared counter and
 * selected list, then refreshes the subtitle and the Save button. Save sets isLocked, disables the
 * controls and hands the answer to listener.onSave with a completion callback that re-enables
 * them.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingItemScreenListener;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingQuestionItemTagsInterests;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.LockableOnboardingFragment;
import ru.dratatra.sweetmeet.fragment.onboarding.OnSaveComplitionListener;
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingEditableInterestsItemFragment extends BaseFragment implements LockableOnboardingFragment {

    @BindView(R.id.chipGroup)
    ChipGroup chipGroup;

    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;

    @BindView(R.id.btnSave)
    Button btnSave;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Set only through the private constructor used by newInstance, and cleared in onDestroy.
     */
    private OnboardingItemScreenListener listener;
    private OnboardingQuestionItemTagsInterests item;
    /**
     * Number of activated chips; every tap changes it together with selected, so it stays equal to
     * selected.size().
     */
    private int counter = 0;
    /**
     * Ids of the activated chips as strings, in the order they were picked.
     */
    private List<String> selected = new ArrayList<>();
    /**
     * Set by a Save tap or by onLock, and cleared only by onError; while it is true, Save taps
     * return early.
     */
    private boolean isLocked = false;

    /**
     * The view fields are null-checked because the save result can arrive after the binding has
     * cleared them.
     */
    private final OnSaveComplitionListener onSaveComplitionListener = new OnSaveComplitionListener() {
        @Override
        public void onSuccess() {
            if (btnSave != null)
                btnSave.setEnabled(true);

            if (chipGroup != null)
                chipGroup.setEnabled(true);
        }

        @Override
        public void onError() {
            // Clearing the lock lets the user retry; onSuccess leaves it set, so later Save taps
            // still return early.
            isLocked = false;

            if (btnSave != null)
                btnSave.setEnabled(true);

            if (chipGroup != null)
                chipGroup.setEnabled(true);
        }
    };

    public ModernOnboardingEditableInterestsItemFragment() {
    }

    private ModernOnboardingEditableInterestsItemFragment(OnboardingQuestionItemTagsInterests item, OnboardingItemScreenListener listener) {

        this.item = item;
        this.listener = listener;
    }

    /**
     * Rebuilds every chip from item.getList() and resets counter and selected, so the state
     * matches the newly inflated, inactive chips.
     */
    private void drawTags() {

        chipGroup.removeAllViews();

        counter = 0;
        selected.clear();

        for (OnboardingQuestionItemTagsInterests.TagInterest tag : item.getList()) {

            // Inflating with chipGroup as parent but not attaching gives ChipGroup layout params;
            // the view is added explicitly at the end of the loop.
            final View view = LayoutInflater.from(chipGroup.getContext()).inflate(R.layout.list_item_interest, chipGroup, false);

            ImageView ivTagIcon = view.findViewById(R.id.ivTagIcon);
            LinearLayout llRoot = view.findViewById(R.id.llRoot);
            TextView tvName = view.findViewById(R.id.tvTagName);

            // An icon alias is resolved only when it is non-empty; otherwise the layout's default
            // image stays.
            if (!tag.getIcon().isEmpty())
                ivTagIcon.setImageResource(PrefIconHelper.getIconByAlias(tag.getIcon()));

            tvName.setText(tag.getText());

            // The click handler reads the tag id back from the view, so no separate map from views
            // to ids is needed.
            llRoot.setTag(tag.getId());

            llRoot.setOnClickListener(v -> {

                // At the limit, only inactive chips are ignored, so the user can still deselect
                // one. With showLimit 3 and three chips on, a fourth tap does nothing, while
                // tapping an active chip drops counter to 2.
                if (counter == item.getShowLimit() && !v.isActivated()) {
                    return;
                }

                // The counter is adjusted from the state before the toggle below.
                if (v.isActivated()) {

                    counter--;
                }

                else {

                    counter++;
                }

                v.setActivated(!v.isActivated());

                if (v.isActivated()) {

                    selected.add(v.getTag().toString());
                }

                else {

                    // Removes the first equal string, which is the one added when this chip was
                    // activated.
                    selected.remove(v.getTag().toString());
                }

                updateSubtitle();
            });

            chipGroup.addView(view);
        }
    }

    public static ModernOnboardingEditableInterestsItemFragment newInstance(OnboardingQuestionItemTagsInterests item, OnboardingItemScreenListener listener) {

        return new ModernOnboardingEditableInterestsItemFragment(item, listener);
    }

    /**
     * Maps counter to a display state. At 0 it shows the base text without an icon and disables
     * Save. From 1 to 4 it formats the count into the text, for example 3 gives
     * interests_part_title filled with 3, and adds a green check. At exactly 5 it shows the max
     * text in another color.
     */
    private void updateSubtitle() {

        if (counter == 0) {

            tvSubtitle.setText(R.string.interests_base_title);

            // Zeros remove any icon left by an earlier state.
            tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            tvSubtitle.setTextColor(requireContext().getResources().getColor(R.color.secondary_light_blue));

            btnSave.setEnabled(false);
        }

        if (counter > 0 && counter < 5) {

            tvSubtitle.setText(String.format(getString(R.string.interests_part_title), counter));

            tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_green, 0, 0, 0);

            tvSubtitle.setTextColor(requireContext().getResources().getColor(R.color.secondary_light_blue));

            btnSave.setEnabled(true);
        }

        if (counter == 5) {

            tvSubtitle.setText(R.string.interests_max_title);

            tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_green, 0, 0, 0);

            tvSubtitle.setTextColor(requireContext().getResources().getColor(R.color.online_2));

            btnSave.setEnabled(true);
        }
    }

    @Override
    public int getLayoutResource() {

        return R.layout.fragment_interests_onboarding;
    }

    @Override
    public void onDestroy() {

        // References to the question and its listener are dropped when the fragment is destroyed.
        listener = null;
        item = null;
        super.onDestroy();
    }

    @Override
    public void onLock() {

        // Sets the same lock a Save tap sets, so Save does nothing after this call.
        isLocked = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // The question id and the source are sent as an "extend_opened" event each time the view
        // is created.
        Map<String, Object> params = new HashMap<>();
        params.put("question", item.getId());

        Map<String, String> localParams = new HashMap<>();
        localParams.put("source", "onboarding");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_opened", params, localParams);

        tvTitle.setText(item.getTitle());

        drawTags();

        // Runs after drawTags so that the reset counter of 0 shows the base text and leaves Save
        // disabled.
        updateSubtitle();

        btnSave.setOnClickListener(v -> {

            // Guards against repeated taps while a save is in progress.
            if (isLocked) return;

            isLocked = true;

            // The controls stay disabled until the completion callback re-enables them.
            btnSave.setEnabled(false);
            chipGroup.setEnabled(false);

            Map<String, String> localParams2 = new HashMap<>();
            localParams2.put("source", "onboarding");

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "update_interests", localParams2);

            Map<String, Object> params2 = new HashMap<>();
            params2.put("question", item.getId());

            // Reuses localParams from onViewCreated, which the lambda captures.
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", params2, localParams);

            // Ids "3" and "7" are sent as "3;7", and the question id is passed as a string.
            listener.onSave(String.valueOf(item.getId()), TextUtils.join(";", selected), onSaveComplitionListener);
        });
    }
}
