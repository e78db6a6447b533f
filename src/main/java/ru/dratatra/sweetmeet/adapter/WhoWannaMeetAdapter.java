/*
 * Backs a list screen of users who want to meet the current user, turning a list of
 * UserModelWannameet entries into rows of one of three kinds: a popularity banner, a full card for
 * a user the viewer can meet, or a reduced card for one who cannot be met. A null entry in the
 * data list stands for the banner. Each kind has its own layout, holder class and view type, and
 * all three are decided by the same test on the entry. Card look depends on the screen type from
 * WhoWannaMeetConfigProvider, a VIP-mode preference and advert reward settings. Every tap is
 * passed to one OnActionClickListener that the host screen supplies.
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.models.user.UserModelWannameet;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.InAppsConfigProvider;
import ru.dratatra.sweetmeet.utils.BluringAndPixelationPostprocessor;
import ru.dratatra.sweetmeet.utils.DateTime;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.WhoWannaMeetConfigProvider;
import ru.dratatra.sweetmeet.utils.WhoWannaMeetConfigProvider.SCREEN_TYPE;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

/**
 * ListView adapter whose row kind comes from the entry itself: null is the banner, isCanMeet()
 * true is a full card, false is a reduced card. getItemViewType, the private getView and
 * createViewHolder apply this same three-way test and must stay in step.
 */
public class WhoWannaMeetAdapter extends BaseAdapter {

    /**
     * Backing list; it may hold one null entry, which marks where the popularity banner goes.
     */
    private List<UserModelWannameet> mDataSet = new ArrayList<>();
    private OnActionClickListener mOnActionClickListener;
    /**
     * Count of leading rows treated as new: a position below this value is bound with isNew set.
     */
    private int mNewCount;
    /**
     * Cost label shown on full cards when VIP mode is off; it is applied only on the next bind.
     */
    private String mCostOpen;
    /**
     * Read in renderAvatar to enable or disable the reward button on locked cards.
     */
    private boolean isRewardsEnable = false;

    /**
     * Read only once, in the constructor, so later changes to the preference do not reach an
     * adapter that already exists.
     */
    private boolean isWWMForVip = false;

    /**
     * Reads the VIP-mode preference with false as its default, so a missing key gives the
     * coin-cost layout.
     */
    public WhoWannaMeetAdapter() {
        isWWMForVip = SharedPrefs.getInstance().getBoolean("enableWWMForVip", false);
    }

    /**
     * Holder for the reduced card and base class of AvailableHolder; it keeps view lookups so they
     * are not repeated on each bind.
     */
    public static class ViewHolder {
        public View item;
        public TextView username;
        public TextView age;

        public ViewHolder(View view) {
            item = view;
            // The public getView finds the holder again through this tag, so a row without a tag
            // cannot be rebound.
            item.setTag(this);

            username = (TextView) item.findViewById(R.id.username);
            age = (TextView) item.findViewById(R.id.age);
        }
    }
    /**
     * Holder for the banner row; only the call-to-action container gets a click listener.
     */
    public static class PopularityBannerHolder {
        public View item;
        public LinearLayout cta;

        public PopularityBannerHolder(View view) {
            item = view;
            item.setTag(this);

            cta = (LinearLayout) item.findViewById(R.id.popularity_banner_cta);
        }
    }
    /**
     * Holder for full cards; the three card layouts do not all contain every id, so findViewById
     * can leave a field null, which is why setData and renderAvatar check many of them.
     */
    public static class AvailableHolder extends ViewHolder {
        public TextView city;
        public LinearLayout btnOpen, btnOpenReward;
        public Button btnOpenProfile;
        public Button btnGo;
        public LinearLayout llUnlocked;
        public SimpleDraweeView avatar;
        public ImageView online;
        public ImageView vip;
        public ImageView bannerLogo;
        public TextView costOpenText;
        public ViewGroup wrapper;
        public ImageView coinIcn;
        public ImageView badgeView;
        public TextView timeStatusView;
        public CardView cvLike, cvDislike, cvGift, cvConversation;
        public LinearLayout llMutual;

        public AvailableHolder(View view) {
            super(view);

            city = (TextView) view.findViewById(R.id.city);
            btnOpen = (LinearLayout) view.findViewById(R.id.btn_open);
            btnOpenReward = (LinearLayout) view.findViewById(R.id.btnOpenReward);
            btnOpenProfile = (Button) view.findViewById(R.id.btnOpenProfile);
            btnGo = (Button) view.findViewById(R.id.btn_go);
            llUnlocked = (LinearLayout) view.findViewById(R.id.llUnlocked);
            avatar = (SimpleDraweeView) view.findViewById(R.id.avatar);
            online = (ImageView) view.findViewById(R.id.online);
            vip = (ImageView) view.findViewById(R.id.ic_vip);
            bannerLogo = (ImageView) view.findViewById(R.id.banner_logo);
            costOpenText = (TextView) view.findViewById(R.id.cost_open_text);
            wrapper = (ViewGroup) view.findViewById(R.id.wrapper);
            coinIcn = (ImageView) view.findViewById(R.id.coin_icn);
            badgeView = (ImageView) view.findViewById(R.id.wwm_status_badge);
            timeStatusView = (TextView) view.findViewById(R.id.wwm_status_time_text);
            cvLike = (CardView) view.findViewById(R.id.cvLike);
            cvDislike = (CardView) view.findViewById(R.id.cvDislike);
            cvGift = (CardView) view.findViewById(R.id.cvGift);
            cvConversation = (CardView) view.findViewById(R.id.cvConversation);
            llMutual = (LinearLayout) view.findViewById(R.id.llMutual);
        }
    }

    /**
     * Callbacks for every tap on a row; position and item are those captured at the most recent
     * bind of that row.
     */
    public interface OnActionClickListener {
        void openProfileItem(View view, int position, UserModelWannameet userModel);
        void openByCoinsClick(View view, int position, UserModelWannameet userModel);
        void dislikeItem(View view, int position, UserModelWannameet userModel);
        void likeItem(View view, int position, UserModelWannameet userModel);
        void openReward(View view, int position, UserModelWannameet userModel);
        void onBannerClick();
        void onGiftClick(View view, UserModel userModel);
        void onOpenConversationClick(View view, UserModel userModel);
    }

    /**
     * Does not refresh the list; the new cost appears when rows are next bound.
     */
    public void setCostOpen(String cost) {
        this.mCostOpen = cost;
    }

    /**
     * Must be set before any row is tapped, because the click handlers call it with no null check.
     */
    public void setOnActionClickListener(OnActionClickListener listener) {
        this.mOnActionClickListener = listener;
    }

    @Override
    public UserModelWannameet getItem(int position) {
        return mDataSet.get(position);
    }

    /**
     * Wraps each JSON object as a UserModelWannameet and appends it, then may add the banner once.
     * Every element must be a JSON object, because getAsJsonObject throws on any other element
     * type.
     */
    public void addData(JsonArray jsonArray) {
        for (JsonElement arrayElement : jsonArray) {
            UserModelBase userModel = new UserModelWannameet(arrayElement.getAsJsonObject());
            mDataSet.add((UserModelWannameet) userModel);
        }

        // The banner is added only when popularity boost is enabled, the user has an avatar, the
        // list is not empty and no banner exists yet.
        if (InAppsConfigProvider
                .getInstance()
                .isPopularityBoostEnabled()
                && PhotoManager
                .getInstance()
                .hasAvatar()
                && mDataSet.size() > 0
                && !hasBanner()
        ) {
            removeBanner();
            // Puts the banner fourth, or last in a short list: with 10 entries it goes to index 3,
            // and with 2 entries to index 2, the end.
            int pos = Math.min(3, mDataSet.size());
            mDataSet.add(pos, null);
        }

        notifyDataSetChanged();
    }

    /**
     * A banner exists exactly when some entry is null.
     */
    public boolean hasBanner() {
        for (int i = 0; i < mDataSet.size(); i++) {
            if (mDataSet.get(i) == null) {
                return true;
            }
        }

        return false;
    }

    /**
     * An index at or past the end is ignored, and the list is refreshed only when something was
     * removed.
     */
    public void remove(int index) {
        if (index < mDataSet.size()) {
            mDataSet.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first null entry it finds.
     */
    public void removeBanner() {
        int bannerPosition = -1;

        for (int i = 0; i < mDataSet.size(); i++) {
            if (mDataSet.get(i) == null) {
                bannerPosition = i;
                break;
            }
        }

        if (bannerPosition >= 0) {
            mDataSet.remove(bannerPosition);
        }

        // Runs even when no banner was found, so the list is redrawn either way.
        notifyDataSetChanged();
    }

    /**
     * Unlike the other addData, this version never inserts a banner.
     */
    public void addData(JsonArray jsonArray, int days) {
        for (JsonElement arrayElement : jsonArray) {
            // With days = 3 the limit is 7 - 3 = 4, so only entries whose time left converts to
            // more than 4 days are kept. With days = 7 the limit is 0.
            UserModelWannameet userModel = new UserModelWannameet(arrayElement.getAsJsonObject());
            //Добавляем только тех, кто не 100% истек
            if (DateTime.getDaysFromSeconds(userModel.getTimeLeft()) > 7 - days) {
                mDataSet.add(userModel);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Matches by id and skips the banner's null entry. It does not refresh the list, so the caller
     * must trigger a redraw.
     */
    public boolean remove(UserModelWannameet userModel) {
        if (userModel != null) {
            for (UserModelWannameet model : mDataSet) {
                if (model != null && userModel.getId().equals(model.getId())) {
                    // Returns at once after removing, so the for-each loop never advances over the
                    // changed list.
                    return mDataSet.remove(model);
                }
            }
        }

        return false;
    }

    /**
     * Replaces the entry in place; passing null turns that row into the banner, because null is
     * the banner marker.
     */
    public void setData(int position, UserModelWannameet userModel) {
        mDataSet.set(position, userModel);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made by the caller skip notifyDataSetChanged.
     */
    public List<UserModelWannameet> getData() {
        return mDataSet;
    }

    /**
     * Refreshes the list so that rows already on screen pick up the new enabled state.
     */
    public void enableRewardButton(boolean isEnabled) {
        isRewardsEnable = isEnabled;
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout that matches the entry's kind and attaches the matching holder through
     * the view tag.
     */
    private View getView(UserModelWannameet currentItem, ViewGroup parent) {
        int layoutResource;

        if (currentItem == null) { // баннер с популярностью
            layoutResource = R.layout.view_popularity_banner_one_item;
        } else if (currentItem.isCanMeet()) { //Карточки с доступом
            layoutResource = getLayoutRes();
        } else { //Карточки без доступа
            layoutResource = R.layout.list_item_who_wanna_meet_deleted;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);

        // The holder is not kept here; it reaches the view through setTag in its constructor.
        createViewHolder(view, currentItem);

        return view;
    }

    /**
     * Must use the same tests as the layout choice above, or the public getView would cast the tag
     * to the wrong holder type.
     */
    private void createViewHolder(View view, UserModelWannameet currentItem) {
        if (currentItem == null) {
            new PopularityBannerHolder(view);
        } else if (currentItem.isCanMeet()) {
            new AvailableHolder(view);
        } else {
            new ViewHolder(view);
        }
    }

    /**
     * Sets the banner listener again on every bind, which replaces any earlier one.
     */
    private void setBannerData(PopularityBannerHolder holder) {
        if (holder.cta != null) {
            holder.cta.setOnClickListener(v -> {
                mOnActionClickListener.onBannerClick();
            });
        }
    }

    /**
     * Binds one card. Full cards get cost text, status, listeners, icons and avatar. Every card
     * gets the name line.
     */
    private void setData(ViewHolder holder, UserModelWannameet currentItem, int position, boolean isNew) {
        if (holder instanceof AvailableHolder) {
            final AvailableHolder availableHolder = (AvailableHolder) holder;

            // In VIP mode the coin icon is hidden, the action label replaces the cost, and the
            // time status badge is shown.
            if (!isWWMForVip) {
                availableHolder.costOpenText.setText(mCostOpen);
            } else {
                availableHolder.coinIcn.setVisibility(View.GONE);
                availableHolder.costOpenText.setText(R.string.offerwall_item_action);
                showStatus(availableHolder, currentItem);
            }
            availableHolder.city.setText(currentItem.getCity());
            // Listeners are set again on every bind so a recycled view reports its current
            // position and item, not those of a row it showed earlier.
            availableHolder.wrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnActionClickListener.openProfileItem(v, position, currentItem);
                }
            });

            if (availableHolder.btnGo != null) {
                availableHolder.btnGo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnActionClickListener.openProfileItem(v, position, currentItem);
                    }
                });
            }

            availableHolder.btnOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnActionClickListener.openByCoinsClick(v, position, currentItem);
                }
            });

            if (availableHolder.cvLike != null) {
                availableHolder.cvLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnActionClickListener.likeItem(v, position, currentItem);
                    }
                });
            }

            if (availableHolder.cvDislike != null) {
                availableHolder.cvDislike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnActionClickListener.dislikeItem(v, position, currentItem);
                    }
                });
            }

            if (availableHolder.btnOpenReward != null) {
                // A reward tap sends a statistics event, tells the listener, and then swaps this
                // button for the open-profile button on the spot. The next bind decides the
                // visibility again from the item state.
                availableHolder.btnOpenReward.setOnClickListener(view -> {
                    StatisticsManager
                            .getInstance()
                            .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_WHO_WANNA_MEET", "on_reward_click");

                    mOnActionClickListener.openReward(view, position, currentItem);
                    view.setVisibility(View.GONE);
                    if (availableHolder.btnOpenProfile != null) {
                        availableHolder.btnOpenProfile.setVisibility(View.VISIBLE);
                    }
                });
            }

            if (availableHolder.btnOpenProfile != null) {
                availableHolder.btnOpenProfile.setOnClickListener(view -> {
                    mOnActionClickListener.openProfileItem(view, position, currentItem);
                });
            }

            if (availableHolder.cvGift != null) {
                availableHolder.cvGift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnActionClickListener.onGiftClick(view, currentItem);
                    }
                });
            }

            if (availableHolder.cvConversation != null) {
                availableHolder.cvConversation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnActionClickListener.onOpenConversationClick(view, currentItem);
                    }
                });
            }

            // Offline hides the dot but keeps its space, while a non-VIP user has the VIP icon
            // removed from the layout.
            availableHolder.online.setVisibility(currentItem.isOnline() ? View.VISIBLE : View.INVISIBLE);
            availableHolder.vip.setVisibility(currentItem.isVip() ? View.VISIBLE : View.GONE);

            // The payment banner logo is shown only on the DEFAULT screen type.
            if (availableHolder.bannerLogo != null) {
                if (getTestType() == SCREEN_TYPE.DEFAULT) {
                    // A "wanthere" flag shows the want-here banner, "boost" shows the boost
                    // banner, and any other value clears the image.
                    if (currentItem.getFromPaymentFlag().equals("wanthere")) {
                        availableHolder.bannerLogo.setImageResource(R.drawable.ic_banner_want_here);
                    } else if (currentItem.getFromPaymentFlag().equals("boost")) {
                        availableHolder.bannerLogo.setImageResource(R.drawable.ic_banner_boost);
                    } else {
                        // Resource 0 clears an image left over from a recycled row.
                        availableHolder.bannerLogo.setImageResource(0);
                    }
                } else {
                    availableHolder.bannerLogo.setImageResource(0);
                }
            }

            renderAvatar(holder, currentItem, position, isNew);
        }

        // Runs for both full and reduced cards: a name with age 25 is shown as the name followed
        // by ", 25", and an age of 0 or less adds nothing.
        String name = currentItem.getName();

        if (currentItem.getAge() > 0) {
            name += ", " + Integer.toString(currentItem.getAge());
        }

        holder.username.setText(name);
    }

    /**
     * Called only in VIP mode; it sets the badge and the remaining-time text from the item's time
     * left.
     */
    private void showStatus(AvailableHolder availableHolder, UserModelWannameet currentItem) {

        // days is seven minus the day count of the time left, so a day count of 7 gives 0, a count
        // of 6 gives 1, and a count of 3 gives 4.
        int days = 7 - DateTime.getDaysFromSeconds(currentItem.getTimeLeft());

        // TILE screens show no badge at all.
        if (getTestType() != SCREEN_TYPE.TILE) {
            if (availableHolder.badgeView != null) {
                // days below 1 shows the new badge, whose drawable depends on the screen type;
                // days above 1 shows the left badge; exactly 1 hides the badge.
                if (days < 1) {
                    availableHolder.badgeView.setVisibility(View.VISIBLE);
                    availableHolder.badgeView.setImageDrawable(ContextCompat.getDrawable(
                            SweetMeet.getAppContext(),
                            getTestType() == SCREEN_TYPE.DEFAULT ? R.drawable.wwm_new_badge : R.drawable.ic_new_badge));
                } else if (days > 1) {
                    availableHolder.badgeView.setVisibility(View.VISIBLE);
                    availableHolder.badgeView.setImageDrawable(ContextCompat.getDrawable(
                            SweetMeet.getAppContext(),
                            R.drawable.wwm_left_badge));
                } else {
                    availableHolder.badgeView.setVisibility(View.GONE);
                }
            }
        }

        // Time text appears only on DEFAULT screens, and only when days is above 1.
        if (getTestType() == SCREEN_TYPE.DEFAULT) {
            if (availableHolder.timeStatusView != null) {
                if (days > 1) {
                    final int timeLeft = currentItem.getTimeLeft();
                    // остаток секунд в пределах суток
                    int formattedTimeLeft = timeLeft % 86400;
                    // For a time left of 90061 seconds the rest is 3661, giving 1 hour and (3661 -
                    // 3600) / 60 = 1 minute.
                    int hours = formattedTimeLeft / 3600;
                    int minutes = (formattedTimeLeft - hours * 3600) / 60;

                    String time = String.format(
                            Locale.getDefault(),
                            SweetMeet
                                    .getAppContext()
                                    .getString(R.string.new_vip_wwm_time_remain),
                            hours,
                            minutes
                    );

                    availableHolder.timeStatusView.setVisibility(View.VISIBLE);
                    availableHolder.timeStatusView.setText(time);
                } else {
                    availableHolder.timeStatusView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows either the full avatar or a blurred one and sets the buttons to match. It does nothing
     * for reduced cards or for items that cannot be met.
     */
    public void renderAvatar(final ViewHolder holder,
                             final UserModelWannameet currentItem,
                             final int position,
                             final boolean isNew) {
        if (holder instanceof AvailableHolder) {
            final AvailableHolder availableHolder = (AvailableHolder) holder;
            final SimpleDraweeView avatarView = availableHolder.avatar;
            // rewardByAdvertEnabled is true only when a current user exists and the second call
            // also returns true; in that case the avatar is shown unblurred even if the profile is
            // not opened.
            final boolean isAuthorized = CurrentUserManager.getInstance().exists();
            final boolean rewardByAdvertEnabled = isAuthorized && b$1$$ExternalSyntheticOutline0.m();

            // Hidden first, so that a recycled row shows the mutual block only when the branch
            // below turns it on again.
            if (availableHolder.llMutual != null) {
                availableHolder.llMutual.setVisibility(View.GONE);
            }

            if (currentItem.isCanMeet()) {
                if (currentItem.getAvatar() != null) {
                    if (currentItem.isOpened() || rewardByAdvertEnabled) {
                        // Focus point (0.5, 0) keeps the top centre of the photo in view when it
                        // is cropped.
                        avatarView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
                        avatarView.setImageURI(Uri.parse(currentItem.getAvatar().getMedium()));

                        availableHolder.btnOpen.setVisibility(View.GONE);
                        // DEFAULT screens swap the coin button for the go button. The other screen
                        // types show either the reward layout or the mutual and unlocked blocks.
                        if (getTestType() == SCREEN_TYPE.DEFAULT) {
                            if (availableHolder.btnGo != null) {
                                availableHolder.btnGo.setVisibility(View.VISIBLE);
                            }
                        } else {

                            if (AdvertSettingsProvider.getInstance().isShowRewardInWWM()) {
                                // если пользователь есть и он видит вместо кнопки просмотра - полноценную кнопку просмотра

                                boolean isShowOpenReward = (currentItem.isOpened() || rewardByAdvertEnabled);
                                // In this branch isShowOpenReward is always true, so the reward
                                // button is hidden and the open-profile button is shown.
                                availableHolder.llUnlocked.setVisibility(View.GONE);
                                availableHolder.btnOpen.setVisibility(View.GONE);
                                availableHolder.btnOpenReward.setVisibility(isShowOpenReward ? View.GONE : View.VISIBLE);
                                availableHolder.btnOpenProfile.setVisibility(isShowOpenReward ? View.VISIBLE : View.GONE);
                            } else {
                                // A confirmed mutual match shows the mutual block in place of the
                                // unlocked block.
                                if (currentItem.isMutualConfirmed()) {
                                    if (availableHolder.llMutual != null) {
                                        availableHolder.llMutual.setVisibility(View.VISIBLE);
                                    }
                                    availableHolder.llUnlocked.setVisibility(View.GONE);
                                } else {
                                    availableHolder.llUnlocked.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }else{
                        // Locked case: the small avatar is loaded through a blurring and
                        // pixelating postprocessor.
                        PointF focusPoint = new PointF(0.5f, 0f);

                        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(currentItem.getAvatar().getSmall()));

                        // Blur quality is 0.15 on DEFAULT screens and 1 on other screen types.
                        float blurQuality = getTestType() == SCREEN_TYPE.DEFAULT ? 0.15f : 1f;
                        Postprocessor postprocessor = new BluringAndPixelationPostprocessor("whoWannaMeetAvatarProcessor", 15, blurQuality);
                        builder = builder.setPostprocessor(postprocessor);
                        ImageRequest request = builder.build();

                        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                        // Passing the old controller lets Fresco reuse it for this view.
                        controllerBuilder.setOldController(avatarView.getController());
                        controllerBuilder.setImageRequest(request);
                        PipelineDraweeController controller = (PipelineDraweeController) controllerBuilder.build();
                        avatarView.getHierarchy().setActualImageFocusPoint(focusPoint);
                        avatarView.setController(controller);

                        // On DEFAULT screens a locked card shows the coin-open button and hides
                        // the go button.
                        if (getTestType() == SCREEN_TYPE.DEFAULT) {
                            if(availableHolder.btnGo!=null) {
                                availableHolder.btnGo.setVisibility(View.GONE);
                            }
                            availableHolder.btnOpen.setVisibility(View.VISIBLE);
                        } else {
                            if (AdvertSettingsProvider.getInstance().isShowRewardInWWM()) {
                                // если пользователь есть и он видит вместо кнопки просмотра - полноценную кнопку просмотра

                                availableHolder.llUnlocked.setVisibility(View.GONE);
                                availableHolder.btnOpen.setVisibility(View.GONE);

                                // In this branch isOpened is false, so the reward button is shown
                                // and the open-profile button is hidden.
                                availableHolder.btnOpenReward.setVisibility(currentItem.isOpened() ? View.GONE : View.VISIBLE);
                                // Enabled according to the flag set by enableRewardButton.
                                availableHolder.btnOpenReward.setEnabled(isRewardsEnable);
                                availableHolder.btnOpenProfile.setVisibility(!currentItem.isOpened() ? View.GONE : View.VISIBLE);
                            } else {
                                // With no reward layout, VIP mode shows the unlocked block and
                                // other users get the coin-open button.
                                if (isWWMForVip) {
                                    availableHolder.llUnlocked.setVisibility(View.VISIBLE);
                                    availableHolder.btnOpen.setVisibility(View.GONE);
                                } else {
                                    availableHolder.llUnlocked.setVisibility(View.GONE);
                                    availableHolder.btnOpen.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    // Without a photo, a recycled row drops the photo of the user it showed before.
                    avatarView.setImageURI((Uri) null);
                }
            }
        }
    }

    /**
     * Does not refresh the list; it takes effect on the next bind.
     */
    public void setNewCount(int newCount) {
        this.mNewCount = newCount;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Row types 0, 1 and 2 returned by getItemViewType must stay below this count.
     */
    @Override
    public int getViewTypeCount() {
        // Стандартних типов + тип баннера + тип отованных симпатий
        return 3;
    }

    /**
     * 2 is the banner, 1 a full card, 0 a reduced card.
     */
    @Override
    public int getItemViewType(int position) {
        int type;

        if (getItem(position) == null) {
            type = 2;
        } else if (getItem(position).isCanMeet()) {
            type = 1;
        } else {
            type = 0;
        }
        return type;
    }

    /**
     * Returns the full list size, including the banner entry.
     */
    @Override
    public int getCount() {
        return mDataSet != null ? mDataSet.size() : 0;
    }

    /**
     * Inflates a view only when nothing is recycled. ListView recycles a view only within the same
     * view type, so casting the tag to the holder class is sound.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserModelWannameet currentItem = getItem(position);

        if (convertView == null) {
            convertView = getView(currentItem, parent);
        }
        if (currentItem != null) {
            // isNew is true for positions below mNewCount: with mNewCount 3, rows 0 to 2 are new.
            setData((ViewHolder) convertView.getTag(), currentItem, position, mNewCount > position);
        } else {
            setBannerData((PopularityBannerHolder) convertView.getTag());
        }

        return convertView;
    }

    /**
     * Maps the screen type to the full card layout; DEFAULT and any value not listed get the
     * standard layout.
     */
    public int getLayoutRes() {
        switch (getTestType()) {
            case LIST:
                return R.layout.list_item_who_wanna_meet_test_a;
            case TILE:
                return R.layout.list_item_who_wanna_meet_test_b;
            case DEFAULT:
            default:
                return R.layout.list_item_who_wanna_meet;
        }
    }

    /**
     * Reads the screen type from the provider on every call, so all checks within one bind use the
     * provider's current value.
     */
    public SCREEN_TYPE getTestType() {
        return WhoWannaMeetConfigProvider
                .getInstance()
                .getScreenType();
    }
}
