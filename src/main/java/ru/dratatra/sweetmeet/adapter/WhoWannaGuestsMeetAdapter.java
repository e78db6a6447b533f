/*
 * Feeds a list of users who want to meet, inflating each row once from list_item_who_wanna_meet
 * and rebinding it when the row is reused. getView creates a row, and AvailableHolder attaches
 * itself to that row as its tag. setData reads the tag back to fill city, badges, banner and name,
 * then hands off to renderAvatar for the avatar and the two buttons. Row and button taps go to the
 * OnActionClickListener, which must be set before anything is clicked. The user list changes
 * through addData, setData and the remove methods, and setNewCount sets how many leading rows
 * count as new.
 */
package ru.dratatra.sweetmeet.adapter;

import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.activityfeed.GuestsItem;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.BluringAndPixelationPostprocessor;

public class WhoWannaGuestsMeetAdapter extends BaseAdapter {

    /**
     * Backing list for the rows; addData flattens guest groups into it, and getData hands out this
     * same list rather than a copy.
     */
    private List<UserModel> mDataSet = new ArrayList<>();

    private String mCostOpen;

    private OnActionClickListener mOnActionClickListener;
    /**
     * Rows at positions below this count are bound with isNew true; for example, 3 marks rows 0, 1
     * and 2.
     */
    private int mNewCount;


    /**
     * Receives row clicks; each callback gets the clicked view, the position captured when the row
     * was bound, and that row's user.
     */
    public interface OnActionClickListener {

        void openProfileItem(View view, int position, UserModel user);

        void onNonVipClick(View view, int position, UserModel user);

    }

    public static class ViewHolder {
        public View item;

        public TextView username;
        public TextView age;

        public ViewHolder(View item) {
            this.item = item;
            // Storing the holder as the view's tag lets getView recover it from a recycled row
            // without calling findViewById again.
            this.item.setTag(this);

            this.username = this.item.findViewById(R.id.username);
            this.age = this.item.findViewById(R.id.age);
        }
    }

    /**
     * Holder for the full row layout; setData and renderAvatar fill the city, buttons and avatar
     * only for holders of this type.
     */
    public static class AvailableHolder extends ViewHolder {

        public TextView city;
        public LinearLayout btnOpen;
        public Button btnGo;

        public SimpleDraweeView avatar;
        public ImageView online;

        public ImageView vip;
        public ImageView bannerLogo;

        public TextView costOpenText;
        public LinearLayout wrapper;
        public ImageView coinIcn;

        public AvailableHolder(View item) {
            super(item);

            this.city = item.findViewById(R.id.city);
            this.btnOpen = item.findViewById(R.id.btn_open);
            this.btnGo = item.findViewById(R.id.btn_go);
            this.avatar = item.findViewById(R.id.avatar);
            this.online = item.findViewById(R.id.online);
            this.vip = item.findViewById(R.id.ic_vip);
            this.bannerLogo = item.findViewById(R.id.banner_logo);
            this.costOpenText = item.findViewById(R.id.cost_open_text);
            this.wrapper = item.findViewById(R.id.wrapper);
            this.coinIcn = item.findViewById(R.id.coin_icn);
        }
    }

    @Override
    public int getCount() {
        if (mDataSet != null) {
            return mDataSet.size();
        }
        return 0;
    }

    @Override
    public UserModel getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private void createViewHolder(View item, final UserModel user) {
        // The new holder is not kept here; its constructor stores it on the row through setTag,
        // which is how getView finds it later.
        new AvailableHolder(item);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UserModel user = getItem(position);

        // Only a null convertView is inflated; otherwise the recycled row and its tagged holder
        // are reused and fully rebound below.
        if (convertView == null) {
            convertView = getView(user, parent);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        setData(holder, user, position, (mNewCount > position));

        return convertView;
    }

    private View getView(UserModel user, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_who_wanna_meet, parent, false);

        createViewHolder(view, user);

        return view;
    }

    private void setData(
            final ViewHolder holder,
            final UserModel user,
            final int position,
            boolean isNew
    ) {
        if (holder instanceof AvailableHolder) {
            AvailableHolder h = (AvailableHolder) holder;
            // The coin icon and the action text are reset on every bind, so a reused row never
            // keeps an earlier cost display.
            h.coinIcn.setVisibility(View.GONE);
            h.costOpenText.setText(R.string.offerwall_item_action);

            h.city.setText(user.getCity());
            // These listeners capture this bind's position and user; rebinding a recycled row
            // replaces them, so a click reports the user the row currently shows.
            h.wrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnActionClickListener.openProfileItem(view, position, user);
                }
            });
            h.btnGo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnActionClickListener.openProfileItem(view, position, user);
                }
            });
            // renderAvatar decides which of btnOpen and btnGo is visible, depending on whether the
            // current user has paid.
            h.btnOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnActionClickListener.onNonVipClick(view, position, user);
                }
            });
            h.online.setVisibility(user.isOnline() ? View.VISIBLE : View.INVISIBLE);
            h.vip.setVisibility(user.isVip() ? View.VISIBLE : View.GONE);
            // The payment flag picks the banner: "wanthere" and "boost" get their icons, and any
            // other value sets resource 0 so a reused row drops its old banner.
            if (user.getFromPaymentFlag().equals("wanthere")) {
                h.bannerLogo.setImageResource(R.drawable.ic_banner_want_here);
            } else if (user.getFromPaymentFlag().equals("boost")) {
                h.bannerLogo.setImageResource(R.drawable.ic_banner_boost);
            } else {
                h.bannerLogo.setImageResource(0);
            }

            renderAvatar(holder, user, position, isNew);
        }

        // The name is set for any holder type, and the age is appended only when positive: age 25
        // gives "Kim, 25", while age 0 leaves just "Kim".
        String username = user.getName();

        if (user.getAge() > 0) {
            username += ", " + Integer.toString(user.getAge());
        }

        holder.username.setText(username);
    }

    public void setData(int index, UserModel user) {
        // Replaces the user at index and redraws the whole list; index must lie within the current
        // list.
        mDataSet.set(index, user);

        notifyDataSetChanged();
    }

    public void remove(int pos) {
        // A position at or past the end is ignored and triggers no redraw; pos must not be
        // negative.
        if (pos < mDataSet.size()) {
            mDataSet.remove(pos);
            notifyDataSetChanged();
        }
    }

    /**
     * Matches by user id rather than by object and removes only the first match, returning true. A
     * null user or no match returns false, and unlike remove(int) this does not call
     * notifyDataSetChanged.
     */
    public boolean remove(UserModel user) {
        if (user != null) {
            for (UserModel u : mDataSet) {
                if (user.getId().equals(u.getId())) {
                    // Returning straight after the removal stops the for-each loop from continuing
                    // over the list it just changed.
                    return mDataSet.remove(u);
                }
            }
        }

        return false;
    }

    public void addData(List<GuestsItem> userModelBases) {
        if (userModelBases != null) {
            for (GuestsItem guestItem : userModelBases) {
                // Each GuestsItem contributes its whole users list, appended in order after the
                // rows already present.
                mDataSet.addAll(guestItem.users);
            }
        }

        // The list is redrawn even when the argument is null and nothing was added.
        notifyDataSetChanged();
    }

    /**
     * If a current user exists who has paid (payable), the plain small avatar and btnGo
     * are shown. Otherwise a blurred avatar and btnOpen are shown. With a null avatar, the image
     * and both buttons keep whatever the recycled row had.
     */
    public void renderAvatar(ViewHolder holder, UserModel user, int position, boolean isNew) {
        if (holder instanceof AvailableHolder) {
            AvailableHolder h = (AvailableHolder) holder;

            SimpleDraweeView imgAvatarView = h.avatar;
            // This is worked out again on every bind, so a change in the current user's payment
            // state appears the next time the row is drawn.
            boolean isOldUserProfile = CurrentUserManager.getInstance().exists()
                    && CurrentUserManager.getInstance().get().isPayable();

            if (user.getAvatar() != null) {
                if (isOldUserProfile) {
                    // keep the top of the avatar in view
                    imgAvatarView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
                    imgAvatarView.setImageURI(Uri.parse(user.getAvatar().getSmall()));

                    // hide open button
                    h.btnOpen.setVisibility(View.GONE);
                    h.btnGo.setVisibility(View.VISIBLE);
                } else {
                    // loading blurred avatar
                    String url = user.getAvatar().getSmall();

                    // For viewers who have not paid, the small avatar URL is run through
                    // BluringAndPixelationPostprocessor, so they see a processed version of the
                    // same image.
                    ImageRequest imageRequest = ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(url))
                            .setPostprocessor(new BluringAndPixelationPostprocessor(
                                    "whoWannaMeetGuestsAvatarProcessor", 15, 0.15f
                            ))
                            .build();

                    // create controller for avatar
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setOldController(imgAvatarView.getController())
                            .build();

                    // keep the top of the avatar in view
                    imgAvatarView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
                    // The controller was built with the view's previous controller as its old one,
                    // which Fresco can reuse when this row is recycled.
                    imgAvatarView.setController(controller);

                    // show open button
                    h.btnGo.setVisibility(View.GONE);
                    h.btnOpen.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        mOnActionClickListener = listener;
    }

    public List<UserModel> getData() {
        return mDataSet;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public void setCostOpen(String cost) {
        mCostOpen = cost;
    }

    /**
     * This takes effect on later getView calls; it does not redraw the list itself.
     */
    public void setNewCount(int newCount) {
        mNewCount = newCount;
    }

}
