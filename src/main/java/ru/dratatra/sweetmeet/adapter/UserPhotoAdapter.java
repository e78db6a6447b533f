/*
 * Shows a user's photos in a RecyclerView: update turns the user's photo array into the item list,
 * and getItemViewType picks a holder type for each item. Every photo except the first becomes a
 * photo item, in reverse order, and a trailing null item becomes the info card, which itself shows
 * the first photo along with name, age, purpose, about, interests and city. Clicks go to the
 * OnUserDetailInfoListener given through setOnClickListener. That listener must be set before
 * holders are created, because onCreateViewHolder hands each holder the listener it has at that
 * moment. Binding the info card also sends statistics events.
 */
package ru.dratatra.sweetmeet.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsCheckbox;
import ru.dratatra.sweetmeet.utils.prefs.UserPrefsSelector;
import ru.dratatra.sweetmeet.utils.prefs.provider.UserPrefsProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class UserPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values: getItemViewType returns INFO for the null item and PHOTO for every other
     * item.
     */
    private final int PHOTO = 0;
    private final int INFO = 1;

    /**
     * Photo URLs built by update, with null as the marker for the info card; the list stays empty
     * until update is first called with a user that has photos, so nothing is shown before then.
     */
    private List<String> mItems;
    private OnUserDetailInfoListener onClickListener;
    /**
     * User last accepted by update; both holder types read it when they bind.
     */
    private UserModel mUser;

    public UserPhotoAdapter() {
        mItems = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position) == null ? INFO : PHOTO;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == PHOTO) {
            ((ViewHolder) holder).bind(mItems.get(position), mUser);
        } else {
            ((InfoViewHolder) holder).bind(mUser);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        if (viewType == PHOTO) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_photo_one_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_detailed_user_info_about_item, parent, false);
        }

        // Each holder keeps the listener that is current when it is created, so a later
        // setOnClickListener call does not reach holders that already exist.
        return viewType == PHOTO ? new ViewHolder(view, onClickListener) : new InfoViewHolder(view, onClickListener);
    }

    public void setOnClickListener(OnUserDetailInfoListener listener) {
        this.onClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private OnUserDetailInfoListener listener;

        private ImageView photo;

        public ViewHolder(@NonNull View view, OnUserDetailInfoListener listener) {
            super(view);
            photo = view.findViewById(R.id.photo);

            if (listener != null) this.listener = listener;
        }

        public static void handleClick(ViewHolder holder, UserModel user, View v) {
            holder.notifyPhotoClick(user, v);
        }

        private void notifyPhotoClick(UserModel user, View v) {
            // Turns the holder's position back into an index of the user's photo array, undoing
            // update's drop-and-reverse. With four photos, position 0 shows photo 3 and gives 4 -
            // 1 - 0 = 3; position 2 shows photo 1 and gives 4 - 1 - 2 = 1.
            listener.onPhotoClick(user.getPhotosCount() - 1 - getAdapterPosition());
        }

        public void bind(String s, UserModel user) {

            if (photo != null) {
                RequestCreator creator = Picasso.get().load(s);
                creator.placeholder(R.drawable.bg_game_card);
                creator.transform(new RoundedCornersTransformation(20, 0));
                creator.resize(270, 360);
                creator.centerCrop();
                creator.into(photo);

                // A new dispatcher on every bind ties the click to this holder and to the user of
                // the current bind, so a recycled holder reports for the user it now shows; the
                // position is read when the click happens, not now.
                photo.setOnClickListener(new ClickDispatcher(0, this, user));
            }
        }
    }

    public static class InfoViewHolder extends RecyclerView.ViewHolder {

        private OnUserDetailInfoListener listener;

        private ImageView photo;
        private TextView username;

        private TextView aboutView;
        private LinearLayout aboutBlockView;
        private TextView cityView;
        private LinearLayout cityBlockView;
        private TextView purposeView;
        private LinearLayout purposeBlockView;
        private TextView interestsView;
        private LinearLayout interestsBlockView;
        private LinearLayout container;

        public InfoViewHolder(@NonNull View view, OnUserDetailInfoListener listener) {
            super(view);

            photo = view.findViewById(R.id.photo);
            username = view.findViewById(R.id.user_detail_info_username);

            aboutView = view.findViewById(R.id.user_detail_info_about);
            aboutBlockView = view.findViewById(R.id.about_block);
            cityView = view.findViewById(R.id.user_detail_info_city);
            cityBlockView = view.findViewById(R.id.city_block);
            purposeView = view.findViewById(R.id.user_detail_info_purpose);
            purposeBlockView = view.findViewById(R.id.purpose_block);
            interestsView = view.findViewById(R.id.user_detail_info_interest);
            interestsBlockView = view.findViewById(R.id.interests_block);
            container = view.findViewById(R.id.info_container);

            if (listener != null) this.listener = listener;
        }

        public void bind(UserModel user) {
            // The info card shows the first photo, the one update leaves out of the photo items,
            // and a click on it reports onMainPhotoClick instead of an index.
            if (photo != null && user.getPhotosCount() > 0) {
                RequestCreator creator = Picasso.get().load(user.getPhotos()[0]);
                creator.placeholder(R.drawable.bg_game_card);
                creator.transform(new RoundedCornersTransformation(20, 0));
                creator.resize(270, 360);
                creator.centerCrop();
                creator.into(photo);

                photo.setOnClickListener(v -> listener.onMainPhotoClick());
            }

            if (container != null) container.setOnClickListener(v -> listener.onInfoBlockLick());

            // Locale.ENGLISH keeps the age in Western digits whatever the device locale; a name
            // with age 25 gives "Name, 25".
            if (username != null)
                username.setText(String.format(Locale.ENGLISH, "%s, %d", user.getName(), user.getAge()));

            // The card extension map is keyed by preference ids, so the aliases are resolved to
            // ids first.
            String purposeAliasKey = UserPrefsProvider.getInstance().getPrefIdByAlias("purpose");
            String interestsAliasKey = UserPrefsProvider.getInstance().getPrefIdByAlias("interests");

            // These events are sent on every call to bind, so an info card that is bound again
            // sends them again.
            if (user.getPhotosCount() > 0) {
                Map<String, Object> params = new HashMap<>();
                params.put("count", user.getPhotosCount());
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT", "user_detail_with_photos", params);
            }

            // The stored value is the id of the chosen option, and the selector's values map turns
            // it into display text. If no text is found, the block is still shown and the view
            // keeps whatever text it had.
            if (user.getCardExtension().get(purposeAliasKey) != null && !TextUtils.isEmpty(user.getCardExtension().get(purposeAliasKey))) {
                String id = user.getCardExtension().get(purposeAliasKey);
                String purposeText = ((UserPrefsSelector) UserPrefsProvider.getInstance().getById(purposeAliasKey)).getValues().get(id);

                if (purposeText != null) {
                    purposeView.setText(purposeText);
                }
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT", "user_detail_with_purpose");
                purposeBlockView.setVisibility(View.VISIBLE);
            } else {
                purposeBlockView.setVisibility(View.GONE);
            }

            if (user.getAbout() != null && !TextUtils.isEmpty(user.getAbout())) {
                aboutView.setText(user.getAbout());
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT", "user_detail_with_about");
                aboutBlockView.setVisibility(View.VISIBLE);
            } else {
                aboutBlockView.setVisibility(View.GONE);
            }

            if (user.getCardExtension().get(interestsAliasKey) != null && !TextUtils.isEmpty(user.getCardExtension().get(interestsAliasKey))) {
                String id = user.getCardExtension().get(interestsAliasKey);
                UserPrefsCheckbox interestPref = (UserPrefsCheckbox) UserPrefsProvider.getInstance().getById(interestsAliasKey);
                ArrayList<String> interestsTexts = new ArrayList<>();
                try {
                    // Interests are stored as ids separated by semicolons; "3;7" gives two
                    // lookups, and their texts are joined as "first, second".
                    String[] ids = id.split(";");
                    for (String interestId : ids) {
                        interestsTexts.add(interestPref.getValueById(interestId));
                    }
                } catch (Exception e) {
                    // keep the interests resolved so far
                }
                String interestsTextResult = TextUtils.join(", ", interestsTexts);
                interestsView.setText(interestsTextResult);
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT", "user_detail_with_interests");
                interestsBlockView.setVisibility(View.VISIBLE);
            } else {
                interestsBlockView.setVisibility(View.GONE);
            }

            // City has no empty check: its block is always shown and its event is always sent.
            cityView.setText(user.getCity());
            cityBlockView.setVisibility(View.VISIBLE);
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT", "user_detail_with_city");
        }
    }

    public void update(UserModel user) {
        // A null user or a user with no photos leaves the current items and user unchanged.
        if (user == null || user.getPhotosCount() <= 0) return;

        mUser = user;

        mItems.clear();
        mItems.addAll(Arrays.asList(mUser.getPhotos()));
        // Photos [a, b, c, d] become [b, c, d] here, then [d, c, b] after reversing, then [d, c,
        // b, null] once the info marker is added; photo a is shown by the info card instead.
        mItems.remove(0);
        Collections.reverse(mItems);

        mItems.add(null);

        // The whole list is rebuilt, so there is no narrower change to report.
        notifyDataSetChanged();
    }

    public interface OnUserDetailInfoListener {
        void onMainPhotoClick();

        /**
         * index is a position in the user's photo array, not an adapter position.
         */
        void onPhotoClick(int index);

        void onInfoBlockLick();
    }
}
