/*
 * Binds the interests row of the user's own profile: a title, an optional subtitle and a group of
 * tag chips rebuilt on every bind. The holder copies the item's tags into a list, sorts selected
 * tags to the front with TagComparator, and inflates one chip per tag up to the item's show limit.
 * Chip styling depends on the personal assistant flag, and in assistant mode an add chip is
 * appended after the tags. A tap on the chip group reports the whole item to the
 * TagsClickListener, not a single tag.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemEditableTagsInterests;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper;

public class MyProfileItemEditableTagsInterestsDelegate implements IUserProfileViewHolderDelegate {

    private TagsClickListener listener;

    public MyProfileItemEditableTagsInterestsDelegate(TagsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Picks the row layout once per holder at creation; chip layouts are picked separately by
     * getViewLayout on each bind.
     */
    private int getLayout() {
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()
                ? R.layout.view_personal_assistant_my_profile_editable_tags_interests_item
                : R.layout.view_my_profile_editable_tags_interests_item;
    }

    /**
     * Expects MyProfileItemEditableTagsInterests; any other item type fails the cast.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int index) {
        ((ViewHolder) holder).bind((MyProfileItemEditableTagsInterests) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(getLayout(), parent, false)
        );
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ChipGroup chipGroup;
        private TextView tvTitle;
        private TextView tvSubtitle;

        public ViewHolder(View itemView) {
            super(itemView);
            chipGroup   = itemView.findViewById(R.id.chipGroup);
            tvTitle     = itemView.findViewById(R.id.tvTitle);
            tvSubtitle  = itemView.findViewById(R.id.tvSubtitle);
        }

        /**
         * Layout for one tag chip, read again for every chip inflated.
         */
        private @LayoutRes int getViewLayout() {
            return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()
                    ? (R.layout.item_personal_assistant_my_profile_tag_interest_view)
                    : (R.layout.item_my_profile_tag_interest_view);
        }

        /**
         * Orders by selection only, and ties return 0. Collections.sort is stable, so within the
         * selected and unselected groups tags keep the order values() gave them. For example, A
         * unselected, B selected, C unselected, D selected sort to B, D, A, C.
         */
        public class TagComparator implements Comparator<MyProfileItemEditableTagsInterests.Tag> {

            @Override
            public int compare(MyProfileItemEditableTagsInterests.Tag tag, MyProfileItemEditableTagsInterests.Tag t1) {
                boolean firstTag = tag.isSelected();
                boolean secondTag = t1.isSelected();

                if (firstTag == secondTag) {
                    return 0;
                } else if (firstTag) {
                    // Only the first tag is selected, hence it should be placed before the second.
                    return -1;
                } else {
                    // Only the second tag is selected, hence the first one should be sorted after
                    return 1;
                }
            }
        }

        public void bind(final MyProfileItemEditableTagsInterests item) {
            tvTitle.setText(item.getTitle());
            // A null or empty subtitle hides the view. setText still runs with that value, so a
            // recycled holder never keeps a stale subtitle.
            tvSubtitle.setVisibility(
                    item.getSubtitle() != null && !item.getSubtitle().isEmpty()
                            ? View.VISIBLE
                            : View.GONE
            );
            tvSubtitle.setText(item.getSubtitle());

            // Holders are recycled, so the previous bind's chips are cleared first; without this,
            // each bind would append another full set.
            chipGroup.removeAllViews();

            // The map's values are copied into a new list, so sorting never reorders the item's
            // own collection.
            List<MyProfileItemEditableTagsInterests.Tag> tagList = new ArrayList<>(item.getList().values());
            Collections.sort(tagList, new TagComparator());

            // At most getShow_limit() chips are taken from the front of the sorted list, so
            // selected tags win the slots. A limit above the tag count draws every tag.
            // A limit of zero draws no tag chips.
            for (int i = 0; i < Math.min(item.getShow_limit(), tagList.size()); i++) {
                final MyProfileItemEditableTagsInterests.Tag tag = tagList.get(i);

                // Inflated with attachToRoot false so layout params come from chipGroup, while the
                // chip itself is added explicitly below.
                View chip = LayoutInflater.from(itemView.getContext()).inflate(getViewLayout(), chipGroup, false);

                LinearLayout chipContainer = chip.findViewById(R.id.chip_container);
                TextView tagText = chip.findViewById(R.id.tag_interest_text);
                ImageView tagIcon = chip.findViewById(R.id.tag_interest_icon);

                // Classic mode shows selection through icon opacity: full for selected, half for
                // unselected. An empty icon alias leaves the icon the freshly inflated chip
                // already has. Assistant mode shows selection through the container background
                // instead, giving unselected tags the gold stroke.
                if (!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                    if (!tag.getIcon().isEmpty()) {
                        tagIcon.setImageResource(PrefIconHelper.getIconByAlias(tag.getIcon()));
                    }

                    tagIcon.setAlpha(tag.isSelected() ? 1f : 0.5f);
                } else {
                    chipContainer.setBackground(tag.isSelected()
                            ? ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg__bw80_bw20_stroked_radius_8)
                            : ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg__bw80_gold_stroked_radius_8)
                    );
                }

                tagText.setText(tag.getText());
                // Activated state is set in both modes, so state-based drawables or colours in the
                // chip layouts can react to selection.
                chipContainer.setActivated(tag.isSelected());
                tagText.setActivated(tag.isSelected());

                chipGroup.addView(chip);
            }

            // The add chip goes last, after the limited tag chips, and is drawn even when there
            // are no tags or the limit is zero.
            if (PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                View chip = LayoutInflater.from(itemView.getContext()).inflate(
                        R.layout.item_personal_assistant_my_profile_tag_interest_add_view,
                        chipGroup,
                        false
                );

                chipGroup.addView(chip);
            }

            // Reassigned on every bind so the callback gets the item this recycled holder
            // currently shows.
            chipGroup.setOnClickListener(v -> listener.onTagsClicked(item));
        }

    }

    public interface TagsClickListener {
        void onTagsClicked(MyProfileItemEditableTagsInterests item);
    }
}
