/*
 * Builds and fills the list row that shows a user's name, city and a group of extra profile
 * entries. onCreateViewHolder inflates the row layout and hands the click listener to a
 * ViewHolder, and onBindViewHolder casts the untyped data to SubGameCardUserAdditionalInfo and
 * calls bind. bind sets the name and city and aligns the row to the start or end edge by the
 * card's even flag. It then clears the chip group and adds one view per profile field, chosen by
 * the field's type, and hides the group when no field produced a view.
 */
package ru.dratatra.sweetmeet.adapter.listedcards.viewholders.subholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.OnClickListener;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldAbout;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldAlcohol;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldBase;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldBodyType;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldChilds;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldEducation;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldFinancial;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldInMySpareTime;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldInterests;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldMarital;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldProfession;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldPurpose;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldSmoking;
import ru.dratatra.sweetmeet.models.additionalfield.AdditionalFieldWeWillGetAlong;
import ru.dratatra.sweetmeet.models.additionalfield.InterestModel;
import ru.dratatra.sweetmeet.models.gamecard.pojo.SubGameCardUserAdditionalInfo;
import ru.dratatra.sweetmeet.utils.adapter.holders.PrefIconHelper;

public class ViewHolderListedUserAdditionalInfoSubDelegate implements IGameListedCardSubViewHolderDelegate {
    /**
     * Shared with every ViewHolder this delegate creates; it may be null, and then taps do
     * nothing.
     */
    private OnClickListener onClickListener;

    public ViewHolderListedUserAdditionalInfoSubDelegate(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Casts both arguments without checks, so the caller must pair this delegate only with holders
     * it created and with SubGameCardUserAdditionalInfo data; anything else throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object data) {
        ((ViewHolder) viewHolder).bind((SubGameCardUserAdditionalInfo) data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_card_listed_sub_additional_info_view, parent, false);
        return new ViewHolder(view, onClickListener);
    }

    /**
     * Static, so it keeps no reference to the delegate; the listener arrives through the
     * constructor instead.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootContainer;
        private LinearLayout infoContainer;
        private TextView username;
        private TextView userCity;
        private ChipGroup chipGroup;
        private LinearLayout locationContainer;
        private OnClickListener listener;

        public ViewHolder(@NonNull View itemView, OnClickListener clickListener) {
            super(itemView);
            // A lookup returns null when the layout lacks the id, which is why bind checks most of
            // these before use.
            rootContainer = itemView.findViewById(R.id.root_container);
            infoContainer = itemView.findViewById(R.id.infos_root);
            username = itemView.findViewById(R.id.username);
            chipGroup = itemView.findViewById(R.id.user_infos);
            userCity = itemView.findViewById(R.id.user_city);
            locationContainer = itemView.findViewById(R.id.location_container);

            // Left null when no listener is given; the click handler in bind checks for that.
            if (clickListener != null) {
                listener = clickListener;
            }
        }

        /**
         * Inflates one icon-and-text entry; the parent is passed only so layout params are
         * generated, and attachToRoot false leaves the caller to add the view. When no drawable is
         * found for the icon name, the image view keeps whatever the layout inflated.
         */
        private View createTag(String icon, String text) {
            View tag = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_game_card_list_additional_info_item, (ViewGroup) itemView, false);
            ImageView iconView = tag.findViewById(R.id.icon);
            TextView textView = tag.findViewById(R.id.text);

            Drawable iconDrawable = PrefIconHelper.getIconInSources(icon);

            if (iconView != null && iconDrawable != null) {
                iconView.setImageDrawable(iconDrawable);
            }
            if (textView != null) {
                textView.setText(text);
            }

            return tag;
        }

        /**
         * Wraps all interests in one nested chip group, so the whole list counts as a single entry
         * in bind's outer group.
         */
        private View createTags(List<InterestModel> interests) {
            View tag = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_answers_tags_one_item, (ViewGroup) itemView, false);
            ChipGroup chipGroup = tag.findViewById(R.id.answers_tags_interests_chip_group);
            // Clears any children the inflated layout declares, so the group holds only the
            // interests added below.
            chipGroup.removeAllViews();

            // An empty list still returns the empty wrapper, which bind counts as an added item
            // and so keeps the outer group visible.
            for (InterestModel interest : interests) {
                View item = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_game_card_list_additional_info_item, (ViewGroup) itemView, false);
                ImageView iconView = item.findViewById(R.id.icon);
                TextView textView = item.findViewById(R.id.text);

                if (iconView != null) {
                    // Hides the icon for interests without one, so the text does not reserve space
                    // for an empty image.
                    iconView.setVisibility(interest.getIcon() != null ? View.VISIBLE : View.GONE);
                }

                if (interest.getIcon() != null) {
                    Drawable iconDrawable = PrefIconHelper.getIconInSources(interest.getIcon());
                    if (iconView != null && iconDrawable != null) {
                        iconView.setImageDrawable(iconDrawable);
                    }
                }

                if (textView != null) {
                    textView.setText(interest.getName());
                }

                chipGroup.addView(item);
            }

            return tag;
        }

        /**
         * Free-text entries follow the row's side: even rows align to the start edge, odd rows to
         * the end.
         */
        private View createText(String text, boolean isEven) {
            View tag = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_game_card_list_additional_info_text_item, (ViewGroup) itemView, false);
            TextView textView = tag.findViewById(R.id.text);

            if (textView != null) {
                textView.setText(text);
                textView.setTextAlignment(isEven ? View.TEXT_ALIGNMENT_TEXT_START : View.TEXT_ALIGNMENT_TEXT_END);
            }
            return tag;
        }

        /**
         * Maps each field type to its view: single-value fields get an icon tag keyed by a fixed
         * icon name, the interests field gets a nested group, and free-text fields get aligned
         * text. Any other type returns null, which bind skips. Each cast assumes the object's
         * class matches the type it reports.
         */
        private View getAdditionalInfoView(AdditionalFieldBase item, boolean isEven) {
            switch (item.getTYPE()) {
                case CHILDS:
                    return createTag("up_children", ((AdditionalFieldChilds) item).getValue());
                case ALCOHOL:
                    return createTag("up_alco", ((AdditionalFieldAlcohol) item).getValue());
                case PURPOSE:
                    return createTag("up_target", ((AdditionalFieldPurpose) item).getValue());
                case SMOKING:
                    return createTag("up_smoking", ((AdditionalFieldSmoking) item).getValue());

                case BODYTYPE:
                    return createTag("up_shape", ((AdditionalFieldBodyType) item).getValue());
                case MARITIAL:
                    return createTag("up_marital", ((AdditionalFieldMarital) item).getValue());
                case EDUCATION:
                    return createTag("up_education", ((AdditionalFieldEducation) item).getValue());
                case PROFESSION:
                    return createTag("up_job", ((AdditionalFieldProfession) item).getValue());
                case FINANCIAL:
                    return createTag("up_money", ((AdditionalFieldFinancial) item).getValue());

                case INTERESTS:
                    return createTags(((AdditionalFieldInterests) item).getValues());
                case ABOUT:
                    return createText(((AdditionalFieldAbout) item).getValue(), isEven);
                case IN_MY_SPARE_TIME:
                    return createText(((AdditionalFieldInMySpareTime) item).getValue(), isEven);
                case WE_WILL_GET_ALONG:
                    return createText(((AdditionalFieldWeWillGetAlong) item).getValue(), isEven);
            }

            return null;
        }

        /**
         * Runs again for each recycled row, so every step overwrites what a previous item set.
         */
        public void bind(SubGameCardUserAdditionalInfo subGameCardUserAdditionalInfo) {
            if (rootContainer != null) {
                // The position is read when the tap happens, not at bind time, so the reported
                // index stays current after items move.
                rootContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(getAbsoluteAdapterPosition());
                        }
                    }
                });
            }

            // Even rows align name and city to the start edge and odd rows to the end, matching
            // the gravity set on both containers below.
            if (username != null) {
                username.setText(subGameCardUserAdditionalInfo.getFormattedName());
                username.setTextAlignment(subGameCardUserAdditionalInfo.isEven() ? View.TEXT_ALIGNMENT_TEXT_START : View.TEXT_ALIGNMENT_TEXT_END);
            }

            if (userCity != null) {
                userCity.setText(subGameCardUserAdditionalInfo.getFormattedLocation());
                userCity.setTextAlignment(subGameCardUserAdditionalInfo.isEven() ? View.TEXT_ALIGNMENT_TEXT_START : View.TEXT_ALIGNMENT_TEXT_END);
            }

            if (rootContainer != null) {
                rootContainer.setGravity(subGameCardUserAdditionalInfo.isEven() ? Gravity.START : Gravity.END);
            }

            if (infoContainer != null) {
                infoContainer.setGravity(subGameCardUserAdditionalInfo.isEven() ? Gravity.START : Gravity.END);
            }

            if (chipGroup != null) {
                // Cleared first because a recycled holder still holds the previous user's entries.
                chipGroup.removeAllViews();
                // Counts only views actually added; for example, three fields of which one has an
                // unhandled type give 2, so the group is shown.
                int addedItems = 0;

                if (subGameCardUserAdditionalInfo != null && subGameCardUserAdditionalInfo.getInfos() != null) {
                    for (AdditionalFieldBase item : subGameCardUserAdditionalInfo.getInfos()) {
                        View additionalInfoView = getAdditionalInfoView(item, subGameCardUserAdditionalInfo.isEven());

                        if (additionalInfoView != null) {
                            chipGroup.addView(additionalInfoView);
                            addedItems += 1;
                        }
                    }
                }

                // Hidden when nothing was added so an empty group takes no space.
                chipGroup.setVisibility(addedItems > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
