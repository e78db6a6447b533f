/*
 * Lets the user pick up to five interest tags during profile onboarding and hands the choice to
 * the host activity. newInstance stores the profile item in the arguments. onViewCreated reads it
 * back, logs the opening, then draws one cell per tag and refreshes the subtitle. counter and
 * selected track the current choice; each tap handler updates both together and enforces the cap.
 * Saving logs two statistics events and passes the selected tag ids, joined with semicolons, to
 * the listener.
 */
package ru.dratatra.sweetmeet.fragment.profile;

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
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.profile.MyProfileOnboardingEditActivity;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableTagsInterests;
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class OnboardingEditableInterestsFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the item and from which onViewCreated reads it
     * back.
     */
    private static final String EXTRA_ITEM = "extra_item_" + OnboardingEditableInterestsFragment.class.getSimpleName();
    @BindView(R.id.chipGroup)
    ChipGroup chipGroup;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private MyProfileItemEditableTagsInterests item;
    /**
     * Number of selected tags. It drives the five-tag cap in both toggle methods and the three
     * subtitle states in updateSubtitle.
     */
    private int counter = 0;
    /**
     * Host activity, set in onAttach and cleared in onDestroy.
     */
    private OnboardingScreenListener listener;
    /**
     * Ids of the selected tags in selection order. That order becomes the order of the joined
     * string sent on save.
     */
    private List<String> selected = new ArrayList<>();

    /**
     * Rebuilds every cell from item and recounts the selected tags from zero, so counter matches
     * the server state before updateSubtitle reads it. Each cell is inflated without being
     * attached, then added to chipGroup, one per key of item's tag map.
     */
    private void drawTags() {
        chipGroup.removeAllViews();
        counter = 0;
        final List<String> keys = new ArrayList<>(item.getList().keySet());

        for (int index = 0; index < keys.size(); ++index) {
            final MyProfileItemEditableTagsInterests.Tag tag = item.getList().get(keys.get(index));
            View cell = LayoutInflater.from(chipGroup.getContext()).inflate(getViewLayout(), chipGroup, false);

            if (tag.isSelected())
                ++counter;

            // Without the personal assistant each cell is an icon plus a label, and selection
            // shows only through the activated state of llRoot.
            if (!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                final ImageView ivTagIcon = cell.findViewById(R.id.ivTagIcon);
                final LinearLayout llRoot = cell.findViewById(R.id.llRoot);
                final TextView tvTagName = cell.findViewById(R.id.tvTagName);

                // An empty icon alias leaves the layout's default image in place.
                if (!tag.getIcon().isEmpty())
                    ivTagIcon.setImageResource(PrefIconHelper.getIconByAlias(tag.getIcon()));

                llRoot.setActivated(tag.isSelected());

                if (tag.isSelected()) {
                    selected.add(tag.getId());
                }

                tvTagName.setText(tag.getText());
                // The tag id is stored on the view so that toggleTag can add it to or remove it
                // from selected.
                llRoot.setTag(tag.getId());
                llRoot.setOnClickListener(view -> toggleTag(view));
            } else {
                // With the assistant each cell is a single chip whose selected look is set here by
                // hand. Unselected chips keep the inflated layout's styling until they are
                // toggled.
                final TextView chip = cell.findViewById(R.id.chip);
                chip.setText(tag.getText());
                chip.setTag(tag.getId());
                chip.setActivated(tag.isSelected());

                if (tag.isSelected()) {
                    selected.add(tag.getId());
                    chip.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__absolute_black_gold_stroked_radius_8));
                    chip.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));
                }
                chip.setOnClickListener(view -> toggleChip(chip, view));
            }

            chipGroup.addView(cell);
        }
    }

    private int getViewLayout() {
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ? R.layout.view_personal_onboarding_tag_one_tem :
                R.layout.list_item_interest;
    }

    /**
     * Counter is adjusted from the old activated state before that state is flipped. Example: with
     * counter at 5, tapping an unselected tag returns at once, while tapping a selected one drops
     * counter to 4 and frees a slot.
     */
    private void toggleTag(View view) {
        if (counter == 5 && !view.isActivated())
            return;

        if (view.isActivated())
            --counter;
        else
            ++counter;

        view.setActivated(!view.isActivated());

        if (view.isActivated())
            selected.add(view.getTag().toString());
        else
            selected.remove(view.getTag().toString());

        updateSubtitle();
    }

    /**
     * Same counting and cap as toggleTag. It also switches the chip between the gold selected
     * style and the gray unselected style; chip and view are the same clicked chip.
     */
    private void toggleChip(TextView chip, View view) {
        if (counter == 5 && !view.isActivated())
            return;

        if (view.isActivated())
            --counter;
        else
            ++counter;

        view.setActivated(!view.isActivated());

        if (view.isActivated()) {
            selected.add(view.getTag().toString());
            chip.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__absolute_black_gold_stroked_radius_8));
            chip.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));
        } else {
            selected.remove(view.getTag().toString());
            chip.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.bg__absolute_black_gray20_stroked_radius_8));
            chip.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.bw20));
        }

        updateSubtitle();
    }

    /**
     * params carries source=profile from onViewCreated and is sent with both events. Example: if
     * ids 12 and then 7 were selected, the listener receives "12;7". Save stays disabled while
     * counter is 0.
     */
    private void onSaveClicked(HashMap<String, String> params, View view) {
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_MY_PROFILE",
                "update_interests",
                params
        );

        HashMap<String, Object> extendedParams = new HashMap<>();
        extendedParams.put("question", item.getSubtype());
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_MY_PROFILE",
                "extend_value_changed",
                extendedParams,
                params
        );

        listener.onSave(item.getSubtype(), TextUtils.join(";", selected));
    }

    /**
     * The item passed in must be a MyProfileItemEditableTagsInterests, because onViewCreated casts
     * the argument to that type.
     */
    public static OnboardingEditableInterestsFragment newInstance(UserProfileItem item) {
        OnboardingEditableInterestsFragment fragment = new OnboardingEditableInterestsFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_ITEM, item);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Maps counter to one of three states. At 0 it shows the base title and disables save. From 1
     * to 4 it shows the partial title with the count, for example 3 filled into
     * interests_part_title. At 5 it shows the max title. Icons and text colors change only when
     * the personal assistant is off.
     */
    private void updateSubtitle() {
        if (counter == 0) {
            tvSubtitle.setText(R.string.interests_base_title);

            if (!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvSubtitle.setTextColor(requireContext().getResources().getColor(R.color.secondary_light_blue));
            }

            btnSave.setEnabled(false);
        }

        if (counter > 0 && counter < 5) {
            tvSubtitle.setText(String.format(getString(R.string.interests_part_title), counter));

            if (!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_green, 0, 0, 0);
                tvSubtitle.setTextColor(requireContext().getResources().getColor(R.color.secondary_light_blue));
            }

            btnSave.setEnabled(true);
        }

        if (counter == 5) {
            tvSubtitle.setText(R.string.interests_max_title);

            if (!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                tvSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_green, 0, 0, 0);
                tvSubtitle.setTextColor(requireContext().getResources().getColor(R.color.online_2));
            }

            btnSave.setEnabled(true);
        }
    }

    @Override
    public int getLayoutResource() {
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable() ? R.layout.fragment_personal_assistant_interests_onboarding :
                R.layout.fragment_interests_onboarding;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a MyProfileOnboardingEditActivity, or this cast throws
        // ClassCastException when the fragment attaches.
        listener = (MyProfileOnboardingEditActivity) context;
    }

    @Override
    public void onDestroy() {
        listener = null;
        item = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments must come from newInstance; without them getArguments returns null and
        // this line throws.
        item = (MyProfileItemEditableTagsInterests) getArguments().getSerializable(EXTRA_ITEM);

        HashMap<String, Object> openParams = new HashMap<>();
        openParams.put("question", item.getSubtype());
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "profile");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_MY_PROFILE",
                "extend_opened", openParams, params);

        tvTitle.setText(item.getTitleEditing());

        // drawTags must run first, because updateSubtitle reads the counter that drawTags
        // recomputes.
        drawTags();
        updateSubtitle();

        // The same params map built above is reused for both save events.
        btnSave.setOnClickListener(v -> onSaveClicked(params, v));
    }
}
