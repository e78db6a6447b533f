/*
 * Pages through a user's profile photos in a ViewPager and can append two kinds of extra page: a
 * photo-upload prompt or a gift card. setDataSet builds the page list from the photos and the
 * current flags, with marker strings standing in for the extra pages. instantiateItem checks each
 * entry against those markers to choose a page. Because getItemPosition always returns
 * POSITION_NONE, every notifyDataSetChanged rebuilds all pages, and that rebuild is how flag
 * changes, a new gift list or a new click listener reach the screen. The gift card stores the gift
 * it picked in adapter fields, which its button reads at click time.
 */
package ru.dratatra.sweetmeet.adapter;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.BaseGiftActivity;
import ru.dratatra.sweetmeet.activity.GiftActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.models.gift.Gift;
import ru.dratatra.sweetmeet.models.gift.GiftGroup;
import ru.dratatra.sweetmeet.models.gift.GiftGroupList;
import ru.dratatra.sweetmeet.models.gift.GiftList;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.widget.motivators.PhotoUploadMotivatorView;

public class ProfilePhotoPagerAdapter extends PagerAdapter
{
        /**
         * Marker entries placed in mDataSet beside photo URLs; instantiateItem compares each entry
         * with these strings, so a photo whose URL equals one of them would be drawn as the extra
         * page.
         */
        public static final String PRESENT_CARD = "PresentCard";
        public static final String PHOTO_MOTIVATOR = "PhotoUploadMotivator";
        public static final int PHOTO_MOTIVATOR_POSITION = 3;

        public interface OnItemClickListener
        {
                public void onItemClickListener(View itemView, int position);
        }

        /**
         * Holds photo URLs plus at most one marker entry, and sets both getCount and the order of
         * pages.
         */
        private List<String> mDataSet;
        private UserModel mUser;
        /**
         * When true and the user has photos, representData appends the gift card page after all
         * photos, unless the photo-upload prompt is shown instead.
         */
        private boolean mIsCardVisibility = false;
        private boolean mIsCardProgressVisibility = false;
        private boolean mIsVideoWatched;
        private ReferrerActivity mActivity;
        private OnItemClickListener mOnItemClickListener;
        private GiftGroup mSelectedGiftGroup;
        private Gift mSelectedGift;
        private GiftGroupList mGiftGroupList;
        /**
         * Takes priority over the gift card: when true and the user has more than one photo, only
         * the first photo and the prompt page are shown.
         */
        private boolean mIsPhotoMotivatorVisibility;

        /**
         * Gives every instance an empty gift list and data set, so instantiateItem and getCount
         * work before any setter is called.
         */
        private ProfilePhotoPagerAdapter()
        {
                mGiftGroupList = new GiftGroupList();
                mDataSet = new ArrayList<>();
        }

        public ProfilePhotoPagerAdapter(ReferrerActivity activity, UserModel user)
        {
                this(activity, user, false, false);
        }

        /**
         * The flags must be assigned before setDataSet, because representData reads
         * mIsCardVisibility while building the page list.
         */
        public ProfilePhotoPagerAdapter(ReferrerActivity activity, UserModel user, boolean isVideoWatched, boolean cardVisibility)
        {
                this();
                mUser = user;
                mIsVideoWatched = isVideoWatched;
                mIsCardVisibility = cardVisibility;
                mActivity = activity;
                setDataSet(user.getPhotos());
        }

        // The last flag is accepted but not used
        public ProfilePhotoPagerAdapter(ReferrerActivity activity, UserModel user, boolean isVideoWatched, boolean cardVisibility, boolean extraFlag)
        {
                this();
                mUser = user;
                mIsVideoWatched = isVideoWatched;
                mIsCardVisibility = cardVisibility;
                mActivity = activity;
                setDataSet(user.getPhotos());
        }

        @Override
        public int getItemPosition(@NonNull Object object)
        {
                // Tells the ViewPager that every existing page is stale, so notifyDataSetChanged
                // destroys all pages and calls instantiateItem again instead of keeping old views.
                return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
        {
                // instantiateItem returns the page View itself as the key object, so identity
                // comparison is enough here.
                return view == object;
        }

        private void representData(String[] photos)
        {
                // Example: with photos [a, b, c] and the prompt enabled, the pages are [a,
                // PhotoUploadMotivator]; with a single photo the prompt is skipped and the else
                // branch runs.
                if (photos.length > 1 && mIsPhotoMotivatorVisibility) {
                        mDataSet = new ArrayList<String>();
                        mDataSet.add(photos[0]);
                        mDataSet.add(PHOTO_MOTIVATOR);
                } else {
                        mDataSet = new ArrayList<>(Arrays.asList(photos));
                        // Example: photos [a, b] with card visibility on give [a, b, PresentCard].
                        // An empty photo array yields no pages and no card, and support or sweety
                        // users never get the card.
                        if (mIsCardVisibility && photos.length > 0 && !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
                                mDataSet.add(PRESENT_CARD);
                        }
                }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position)
        {
                View photoItemView;
                // Focus point (0.5, 0) keeps images centred horizontally and anchored to the top
                // edge when cropped.
                final PointF pointF = new PointF(0.5f, 0);

                if (getItem(position).equals(PRESENT_CARD) || getItem(position).equals(PHOTO_MOTIVATOR)) {

                        if (getItem(position).equals(PHOTO_MOTIVATOR)) {

                                photoItemView = new PhotoUploadMotivatorView(container.getContext(), mUser);
                                photoItemView.setTag(PHOTO_MOTIVATOR);
                                final View finalItem = photoItemView;

                                ((PhotoUploadMotivatorView) photoItemView).setOnPhotoUploadClickListener(new PhotoUploadMotivatorView.OnPhotoUploadClickListener() {
                                        @Override
                                        public void onPhotoUploadClick(View view) {
                                                if (mOnItemClickListener != null) {
                                                        mOnItemClickListener.onItemClickListener(finalItem, position);
                                                }
                                        }
                                });
                                container.addView(photoItemView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                        } else {

                                photoItemView = LayoutInflater.from(container.getContext()).inflate(R.layout.profile_present_card, container, false);
                                photoItemView.setTag(PRESENT_CARD);
                                View presentCardProgressView = photoItemView.findViewById(R.id.present_card_progress_view);
                                // Progress visibility is read only here, so
                                // setCardProgressVisibility shows no change until the pages are
                                // rebuilt.
                                presentCardProgressView.setVisibility((mIsCardProgressVisibility ? View.VISIBLE : View.GONE));

                                container.addView(photoItemView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                                SimpleDraweeView giftImageView = photoItemView.findViewById(R.id.present_card_gift_image_view);
                                TextView cardDescTextView = photoItemView.findViewById(R.id.present_card_description_text_view);
                                Button sendGiftButton = photoItemView.findViewById(R.id.present_card_sent_gift_button);
                                SweetMeet.setRobotoMediumTypeface(sendGiftButton);
                                View sentGiftDescTextView = photoItemView.findViewById(R.id.present_card_sent_gift_desc_text_view);

                                // With an empty gift list, mSelectedGiftGroup and mSelectedGift
                                // keep their earlier values and no image is set.
                                if (!mGiftGroupList.isEmpty()) {
                                        //берем первую группу подарков
                                        Random random = new Random();
                                        mSelectedGiftGroup = mGiftGroupList.get(0);
                                        GiftList giftList = mSelectedGiftGroup.gifts;
                                        // A new gift is picked each time the card is built, so
                                        // every rebuild after notifyDataSetChanged can show a
                                        // different gift from the group; a group with no gifts
                                        // clears the selection.
                                        if (giftList.size() == 1) {
                                                mSelectedGift = giftList.get(0);
                                        } else if (giftList.size() > 1) {
                                                mSelectedGift = giftList.get(random.nextInt(giftList.size()));
                                        } else {
                                                mSelectedGift = null;
                                        }
                                        if (mSelectedGift != null) {
                                                giftImageView.getHierarchy().setActualImageFocusPoint(pointF);
                                                giftImageView.setImageURI(Uri.parse(mSelectedGift.getUrl()));
                                                giftImageView.requestLayout();
                                        }
                                }

                                sentGiftDescTextView.setVisibility(View.INVISIBLE);
                                sendGiftButton.setText(R.string.present_card_sent_gift_button_text);

                                sendGiftButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                                // The statistics event is sent on every click,
                                                // before choosing which path opens the gift screen.
                                                StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_send_gift_from_slider");

                                                // The fields are read at click time, so the most
                                                // recent pick decides the path. Without a complete
                                                // selection, the gift screen opens with only the
                                                // redirect place and the user, through the activity
                                                // cast to BaseActivity.
                                                if (mSelectedGiftGroup == null || mSelectedGift == null) {

                                                        Intent intent = new Intent(mActivity, GiftActivity.class);
                                                        intent.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", BaseGiftActivity.RedirectPlace.PROFILE);
                                                        intent.putExtra("GiftActivity.PARAM_USER", mUser);
                                                        ((BaseActivity) mActivity).goToActivity(intent);

                                                } else {

                                                        Intent intent = new Intent(mActivity, GiftActivity.class);
                                                        intent.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", BaseGiftActivity.RedirectPlace.PROFILE);
                                                        intent.putExtra("GiftActivity.PARAM_USER", mUser);

                                                        // The chosen gift and group are handed over through
                                                        // static fields on BaseGiftActivity, and they must
                                                        // be set before the activity starts so it can read
                                                        // them.
                                                        BaseGiftActivity.sGift = mSelectedGift;
                                                        BaseGiftActivity.sGiftGroup = mSelectedGiftGroup;

                                                        mActivity.startActivityWithReferrer(intent);
                                                }
                                        }
                                });
                        }

                } else {
                        photoItemView = LayoutInflater.from(container.getContext()).inflate(R.layout.profile_photos_item, container, false);
                        container.addView(photoItemView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                        SimpleDraweeView draweeView = photoItemView.findViewById(R.id.photo);
                        draweeView.getHierarchy().setActualImageFocusPoint(pointF);
                        String photo = mDataSet.get(position);
                        // The URL is stored as the view tag, so code holding the view can tell
                        // which photo it shows.
                        draweeView.setTag(photo);
                        draweeView.setImageURI(Uri.parse(photo));

                        // Unlike the prompt page, the listener is checked when the page is built,
                        // so a listener set later reaches photo pages only after a rebuild.
                        if (mOnItemClickListener != null) {
                                final View finalItem = photoItemView;
                                photoItemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                mOnItemClickListener.onItemClickListener(finalItem, position);
                                        }
                                });
                        }
                }

                return photoItemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
        {
                // Matches instantiateItem, which adds the returned View to the container.
                container.removeView((View) object);
        }

        @Override
        public int getCount()
        {
                return mDataSet.size();
        }

        public String getItem(int position)
        {
                return mDataSet.get(position);
        }

        public void setVideoWatched(boolean videoWatched)
        {
                mIsVideoWatched = videoWatched;
        }

        public boolean isVideoWatched()
        {
                return mIsVideoWatched;
        }

        /**
         * Stores the flag without notifying; it takes effect on the next rebuild of the card page.
         */
        public void setCardProgressVisibility(boolean visibility)
        {
                mIsCardProgressVisibility = visibility;
        }

        public boolean isPresentCardVisibility()
        {
                return mIsCardVisibility;
        }

        public void setOnItemClickListener(OnItemClickListener listener)
        {
                mOnItemClickListener = listener;
        }

        public Gift getSelectedGift()
        {
                return mSelectedGift;
        }

        public GiftGroup getSelectedGiftGroup()
        {
                return mSelectedGiftGroup;
        }

        /**
         * The notify call rebuilds every page, so the card picks a gift from the new list at once.
         */
        public void setGiftGroupList(GiftGroupList giftGroupList)
        {
                mGiftGroupList = giftGroupList;
                notifyDataSetChanged();
        }

        /**
         * representData replaces mDataSet before the notify call, so the ViewPager sees the new
         * count when it rebuilds.
         */
        public void setDataSet(String[] photos)
        {
                representData(photos);
                notifyDataSetChanged();
        }

        /**
         * The page list is rebuilt from the user's current photos, so the prompt appears or
         * disappears immediately.
         */
        public void setPhotoMotivatorVisibility(boolean photoMotivatorVisibility) {
                mIsPhotoMotivatorVisibility = photoMotivatorVisibility;
                setDataSet(mUser.getPhotos());
        }
}
