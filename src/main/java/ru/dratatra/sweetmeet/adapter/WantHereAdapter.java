/*
 * Supplies a ListView whose first row is always a button showing the current user's avatar,
 * followed by one row per element of a JSON array of places. getView reuses views through the
 * holder stored in each view's tag, fills the row in setDataToViewHolder, then loads the row's own
 * 'photo' URL if it has one. Tapping the button opens the purchase screen, or the user's own
 * profile when they have no avatar. Tapping a place row opens either the user's own profile or the
 * other user's profile, recording statistics on the way. setData swaps the whole array and
 * redraws.
 */
package ru.dratatra.sweetmeet.adapter;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.BuyWantHereActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class WantHereAdapter extends BaseAdapter {
    private static final int ITEM_TYPE_BUTTON = 0;
    private static final int ITEM_TYPE_PLACE = 1;

    private JsonArray mArray = new JsonArray();

    @Override
    public int getCount() {
        // One more than the array size, for the button row at position 0; an empty array still
        // yields one row.
        return mArray.size() + 1;
    }

    @Override
    public JsonElement getItem(int position) {
        // Position 0 gets a fresh empty object, so it never has a 'photo' key; other positions
        // shift down by one, so position 3 reads array element 2.
        if (position == 0)
            return new JsonObject();
        else {
            return mArray.get(position - 1);
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // The holder type is fixed by the position at creation; reuse depends on the list passing
        // back a convertView of the same view type, which getViewTypeCount and getItemViewType
        // provide.
        if (convertView == null) {
            convertView = makeView(position, parent);
            viewHolder = makeViewHolder(position, convertView);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        setDataToViewHolder(viewHolder, getItem(position));

        // getAsJsonObject expects each array element to be a JSON object.
        JsonElement urlJson = getItem(position).getAsJsonObject().get("photo");
        if(urlJson != null) {
            String avatarUrl = urlJson.getAsString();
            viewHolder.bindAvatar(avatarUrl);
        } else if (viewHolder instanceof ViewHolderPlace) {
            viewHolder.mBoundAvatarUrl = null;
            viewHolder.mAvatar.setImageURI((Uri) null);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return ITEM_TYPE_BUTTON;
        else
            return ITEM_TYPE_PLACE;
    }

    /**
     * Stores the given array itself rather than a copy, so later changes to it appear on the next
     * redraw.
     */
    public void setData(JsonArray data) {
        mArray = data;
        this.notifyDataSetChanged();
    }

    private View makeView(int position, ViewGroup parent) {
        int layoutId = 0;

        switch (getItemViewType(position)) {
            case ITEM_TYPE_BUTTON:
                layoutId = R.layout.list_item_wanthere_button;
                break;
            case ITEM_TYPE_PLACE:
                layoutId = R.layout.list_item_wanthere_place;
                break;
        }

        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    private ViewHolder makeViewHolder(int position, View view) {
        if (getItemViewType(position) == ITEM_TYPE_BUTTON) {
            return new ViewHolderButton(view);
        } else {
            return new ViewHolderPlace(view);
        }
    }

    private void setDataToViewHolder(ViewHolder viewHolder, JsonElement data) {
        if (viewHolder instanceof ViewHolderButton) {
            // The button shows the current user's avatar when PhotoManager has a URL; otherwise it
            // keeps whatever image it had.
            String avatarUrl = PhotoManager.getInstance().getAvatarUrl();
            if (avatarUrl != null) {
                viewHolder.bindAvatar(avatarUrl);
            }

            // A new click listener is set on each getView call, replacing the previous one.
            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the list's context to be a BaseActivity.
                    BaseActivity a = (BaseActivity) v.getContext();
                    Statistic.getInstance().increment(1027);
                    StatisticsManager.getInstance().send("MENU", "want_here_plus");

                    if (PhotoManager.getInstance().hasAvatar()) {
                        a.goToActivity(
                                new Intent(v.getContext(), BuyWantHereActivity.class)
                        );
                    } else {
                        GlobalCounterProvider.getInstance().incrementStat("c_my_profile_open");
                        a.goToActivity(new Intent(a, MyProfileActivity.class));
                    }
                }
            });
        } else if (viewHolder instanceof ViewHolderPlace && data instanceof JsonObject) {

            final ViewHolderPlace viewHolderPlace = (ViewHolderPlace) viewHolder;
            // Each bind parses the element's 'user' object into a new UserModel, which the click
            // listener captures.
            final UserModel user = new UserModel(data.getAsJsonObject().get("user").getAsJsonObject());
            viewHolderPlace.mName.setText(user.getName());

            viewHolderPlace.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseActivity a = (BaseActivity) view.getContext();

                    Statistic.getInstance().increment(1028);
                    StatisticsManager.getInstance().send("MENU", "want_here_user");

                    // Comparing ids with the signed-in user chooses between the own profile and
                    // another user's profile; for another user, the bundle carries the parsed user
                    // and 'wanthere' as the source.
                    if (CurrentUserManager.getInstance().get().getId().equals(user.getId())) {
                        GlobalCounterProvider.getInstance().incrementStat("c_my_profile_open");
                        a.goToActivity(new Intent(a, MyProfileActivity.class));
                    } else {
                        GlobalCounterProvider.getInstance().incrementStat("c_user_open");
                        Intent profileIntent = new Intent(a, ProfileActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("ProfileActivity.PARAM_USER_MODEL", user);
                        bundle.putString("ProfileActivity.PARAM_FROM", "wanthere");
                        bundle.putString("source", "wanthere");

                        profileIntent.putExtras(bundle);

                        a.goToActivity("want_here", profileIntent);

                        BIDashboardEvents biDashboardEvents = new BIDashboardEvents();
                        biDashboardEvents.sendApProfileView(BIDashboardProfileSourcesConst.WANT_HERE);
                    }

                }
            });

            // The VIP icon is hidden for each place row.
            viewHolderPlace.mVip.setVisibility(View.GONE);
        }
    }

    /**
     * Base holder: it stores itself as the view's tag so getView can fetch it on reuse, and
     * ButterKnife fills mAvatar and mName.
     */
    public abstract static class ViewHolder {
        protected View mView;

        @BindView(R.id.avatar)
        SimpleDraweeView mAvatar;

        @BindView(R.id.name)
        TextView mName;

        private String mBoundAvatarUrl;
        /**
         * Focus point at the horizontal centre and top edge, so cropping keeps the top of the
         * photo.
         */
        private static final PointF AVATAR_FOCUS_POINT = new PointF(0.5f, 0f);

        public ViewHolder(View view) {
            view.setTag(this);
            ButterKnife.bind(this, view);
            mView = view;
        }

        /**
         * Skips the load when the same URL is already bound, so repeated getView calls do not
         * reload the image; url must not be null, since equals is called on it.
         */
        public void bindAvatar(String url) {
            if (url.equals(mBoundAvatarUrl))
                return;
            mBoundAvatarUrl = url;
            mAvatar.getHierarchy().setActualImageFocusPoint(AVATAR_FOCUS_POINT);
            mAvatar.setImageURI(Uri.parse(url));
        }
    }

    public static class ViewHolderButton extends ViewHolder {

        public ViewHolderButton(View view) {
            super(view);
        }
    }

    public static class ViewHolderPlace extends ViewHolder {

        public ViewHolderPlace(View view) {
            super(view);
        }

        @BindView(R.id.ic_vip)
        ImageView mVip;
    }
}
