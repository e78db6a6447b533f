/*
 * Lets the user pick up to five interest tags during onboarding and save them. The tag block comes
 * from the fragment arguments, and drawTags turns each tag into a toggleable chip. Each toggle
 * updates counter and selected together before updateSubtitle redraws the hint and the save button
 * state. Saving stays locked by isLocked until the host reports an error through
 * onSaveComplitionListener. The host activity, taken in onAttach, performs the save, and
 * statistics events mark the screen opening and each save.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.content.Context;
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

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.onboarding.ModernUserProfileOnboardingExtendsActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.fragment.profile.OnboardingScreenListener;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableTagsInterests;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingEditableInterestsFragment extends BaseFragment implements LockableOnboardingFragment {

    /**
     * Bundle key under which newInstance stores the item and onViewCreated reads it back.
     */
    private static final String EXTRA_ITEM = "extra_item_ModernOnboardingEditableInterestsFragment";
    private MyProfileItemEditableTagsInterests item;
    private OnboardingScreenListener listener;
    /**
     * Number of active chips. It matches the size of selected and is capped at 5 by the chip click
     * handler.
     */
    private int counter = 0;
    /**
     * Ids of the active tags in the order they were activated; they are joined with semicolons on
     * save.
     */
    private List<String> selected = new ArrayList<>();

    @BindView(R.id.chipGroup)
    ChipGroup chipGroup;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Set by a save tap or by onLock and cleared only by a save error; while it is true, taps on
     * save return early.
     */
    private boolean isLocked = false;

    /**
     * Both outcomes re-enable the controls. The views are null-checked because the result may
     * arrive after unbinding. isLocked is reset only on error, so after a success later taps on
     * save still return early.
     */
    private final OnSaveComplitionListener onSaveComplitionListener = new OnSaveComplitionListener() {
        @Override
        public void onError() {
            isLocked = false;
            if (btnSave != null) {
                btnSave.setEnabled(true);
            }
            if (chipGroup != null) {
                chipGroup.setEnabled(true);
            }
        }

        @Override
        public void onSuccess() {
            if (btnSave != null) {
                btnSave.setEnabled(true);
            }
            if (chipGroup != null) {
                chipGroup.setEnabled(true);
            }
        }
    };

    /**
     * Rebuilds every chip from item. The counter and the selection are reset first so a redraw
     * does not count tags twice, then they are rebuilt from each tag's selected flag.
     */
    private void drawTags() {
        chipGroup.removeAllViews();
        counter = 0;
        selected.clear();

        // Chips follow the key iteration order of the tag map.
        List<String> keys = new ArrayList<>(item.getList().keySet());

        for (int i = 0; i < keys.size(); i++) {
            MyProfileItemEditableTagsInterests.Tag tag = item.getList().get(keys.get(i));
            View chip = LayoutInflater.from(chipGroup.getContext()).inflate(R.layout.list_item_interest, chipGroup, false);
            ImageView ivTagIcon = chip.findViewById(R.id.ivTagIcon);
            LinearLayout llRoot = chip.findViewById(R.id.llRoot);
            TextView tvTagName = chip.findViewById(R.id.tvTagName);

            // An empty alias leaves the layout's default icon in place.
            if (!tag.getIcon().isEmpty()) {
                ivTagIcon.setImageResource(PrefIconHelper.getIconByAlias(tag.getIcon()));
            }

            llRoot.setActivated(tag.isSelected());
            if (tag.isSelected()) selected.add(tag.getId());
            if (tag.isSelected()) counter++;

            tvTagName.setText(tag.getText());
            // The click handler adds this stored tag id to selected or removes it.
            llRoot.setTag(tag.getId());
            llRoot.setOnClickListener(view -> {
                // At the limit, a tap on an inactive chip is ignored, while a tap on an active one
                // still frees a slot. With 5 active, tapping a sixth does nothing, and tapping an
                // active one drops the count to 4.
                if (counter == 5 && !view.isActivated()) {
                    return;
                }

                if (view.isActivated()) {
                    counter--;
                } else {
                    counter++;
                }

                view.setActivated(!view.isActivated());
                if (view.isActivated()) {
                    selected.add(view.getTag().toString());
                } else {
                    selected.remove(view.getTag().toString());
                }
                updateSubtitle();
            });

            chipGroup.addView(chip);
        }
    }

    /**
     * The item must be a MyProfileItemEditableTagsInterests, since onViewCreated casts the
     * argument back to that type.
     */
    public static ModernOnboardingEditableInterestsFragment newInstance(UserProfileItem item) {
        ModernOnboardingEditableInterestsFragment fragment = new ModernOnboardingEditableInterestsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ITEM, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Maps the count to three states. A count of 0 shows the base title without an icon and
     * disables save; 1 to 4 shows the formatted count with a check icon; 5 shows the max title in
     * another color. Save is enabled for any count from 1 to 5.
     */
    private void updateSubtitle() {
        if (counter == 0) {
            tvSubtitle.setText(ru.dratatra.sweetmeet.R.string.interests_base_title);
            tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvSubtitle.setTextColor(requireContext().getResources().getColor(R.color.secondary_light_blue));
            btnSave.setEnabled(false);
        }

        if (counter > 0 && counter < 5) {
            tvSubtitle.setText(String.format(getString(ru.dratatra.sweetmeet.R.string.interests_part_title), counter));
            tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_green, 0, 0, 0);
            tvSubtitle.setTextColor(requireContext().getResources().getColor(R.color.secondary_light_blue));
            btnSave.setEnabled(true);
        }

        if (counter == 5) {
            tvSubtitle.setText(ru.dratatra.sweetmeet.R.string.interests_max_title);
            tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_green, 0, 0, 0);
            tvSubtitle.setTextColor(requireContext().getResources().getColor(R.color.online_2));
            btnSave.setEnabled(true);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be the onboarding extends activity, otherwise attaching throws
        // ClassCastException.
        listener = (ModernUserProfileOnboardingExtendsActivity) context;
    }

    @Override
    public void onDestroy() {
        listener = null;
        item = null;
        super.onDestroy();
    }

    @Override
    public void onLock() {
        isLocked = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The item is read again from the arguments each time the view is created, since onDestroy
        // clears the field.
        item = (MyProfileItemEditableTagsInterests) getArguments().getSerializable(EXTRA_ITEM);
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("question", item.getSubtype());
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("source", "onboarding");
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_opened", params1, params2);

        tvTitle.setText(item.getTitleEditing());
        drawTags();
        updateSubtitle();

        // A save locks the screen and disables the controls until the completion listener answers.
        // It then sends two statistics events and hands the subtype and the ids joined by
        // semicolons to the host, so selected ids a and b go out as "a;b".
        btnSave.setOnClickListener(view1 -> {
            if (isLocked) {
                return;
            }
            isLocked = true;
            btnSave.setEnabled(false);
            chipGroup.setEnabled(false);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "update_interests", params2);
            HashMap<String, String> params3 = new HashMap<>();
            params3.put("question", item.getSubtype());
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MY_PROFILE", "extend_value_changed", params3, params2);

            listener.onSave(item.getSubtype(), TextUtils.join(";", selected), onSaveComplitionListener);
        });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_interests_onboarding;
    }
}
