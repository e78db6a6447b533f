/*
 * Pager page for one variant of the VIP offer screen: prepareView picks a header image and title
 * from the NewVipStatusActivity.VIP_VARIAT value given at construction. Most variants use a fixed
 * drawable and string resource. POPULAR and NEWBIE load the avatar through Picasso as a
 * circle-cropped image when one was given, and choose a male or female title from
 * AdsHelper.isMale. Both views are optional, so a layout without vip_image or vip_title skips that
 * part.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import sg.bigo.ads.a.AdsHelper;

public class PageNewTestVip extends VipPagerAdapter.Page {

    /**
     * Image location used only by POPULAR and NEWBIE; null makes them fall back to their bundled
     * drawable.
     */
    private String mAvatar;
    /**
     * Selects the branch in prepareView and must not be null, because switching on a null enum
     * throws NullPointerException. A value with no case leaves the layout's image and title
     * untouched.
     */
    private NewVipStatusActivity.VIP_VARIAT mVariant;

    public PageNewTestVip(Context context, int resLayoutId, NewVipStatusActivity.VIP_VARIAT variant, String avatar) {
        super(context, resLayoutId);
        mVariant = variant;
        mAvatar = avatar;
    }

    @Override
    public void prepareView(View anchorView) {
        super.prepareView(anchorView);

        // Either lookup returns null when the layout lacks that id, which is why every branch
        // checks before use.
        ImageView backgroundImage = anchorView.findViewById(R.id.vip_image);
        TextView title = anchorView.findViewById(R.id.vip_title);

        // Each case sets at most one image and one title and ends in break, so no case falls
        // through.
        switch (mVariant) {
            case LIKES:
                if (backgroundImage != null) {
                    backgroundImage.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(),R.drawable.likes_image_header));
                }
                if (title != null) {
                    title.setText(R.string.new_vip_likes_title);
                }
                break;
            case GUESTS:
                if (backgroundImage != null) {
                    backgroundImage.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(),R.drawable.guests_image_header));
                }
                if (title != null) {
                    title.setText(R.string.new_vip_guests_title);
                }
                break;
            case CUST:
                if (backgroundImage != null) {
                    backgroundImage.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(),R.drawable.cust_image_header));
                }
                if (title != null) {
                    title.setText(R.string.new_vip_cust_title);
                }
                break;
            case POPULAR:
                if (backgroundImage != null) {
                    if (mAvatar != null) {
                        // Picasso loads in the background, applies the circle crop, and sets the
                        // result into backgroundImage when it is ready.
                        RequestCreator load = Picasso.get().load(mAvatar);
                        load.transform(new CropCircleTransformation());
                        load.into(backgroundImage);
                    } else {
                        backgroundImage.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(),R.drawable.popular_image_header));
                    }
                }
                if (title != null) {
                    boolean isMale = AdsHelper.isMale();
                    // Falls back to the literal NAME when the preference was never stored, so the
                    // title then shows NAME.
                    String nameLastUser = SharedPrefs.getInstance().getString("lastUserName", "NAME");
                    // The gendered format string is chosen first and the stored name is then
                    // substituted into it, using the device locale.
                    title.setText(String.format(Locale.getDefault(), isMale ?
                                    SweetMeet.getAppContext().getString(R.string.new_vip_popular_title_male) :
                                    SweetMeet.getAppContext().getString(R.string.new_vip_popular_title_female),
                                            nameLastUser));
                }
                break;
            case NEWBIE:
                if (backgroundImage != null) {
                    if (mAvatar != null) {
                        RequestCreator load = Picasso.get().load(mAvatar);
                        load.transform(new CropCircleTransformation());
                        load.into(backgroundImage);
                    } else {
                        backgroundImage.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.newbie_image_header));
                    }
                }
                if (title != null) {
                    // Unlike POPULAR, the NEWBIE title takes no name argument.
                    boolean isMale = AdsHelper.isMale();
                    title.setText(isMale ? SweetMeet.getAppContext().getString(R.string.new_vip_newbie_title_male) :
                            SweetMeet.getAppContext().getString(R.string.new_vip_newbie_title_female));
                }
                break;
            case FIRST_ANSWER:
                if (backgroundImage != null) {
                    backgroundImage.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(),R.drawable.answer_image_header));
                }
                if (title != null) {
                    title.setText(R.string.new_vip_first_answer_title);
                }
                break;
            case SEARCH:
                if (backgroundImage != null) {
                    backgroundImage.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(),R.drawable.search_image_header));
                }
                if (title != null) {
                    title.setText(R.string.new_vip_search_title);
                }
                break;
            case NEARBY:
                if (backgroundImage != null) {
                    backgroundImage.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(),R.drawable.nearby_image_header));
                }
                if (title != null) {
                    title.setText(R.string.new_vip_nearby_title);
                }
                break;
            case BEST_MATCH:
                if (backgroundImage != null) {
                    backgroundImage.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(),R.drawable.bestmatch_image_header));
                }
                if (title != null) {
                    title.setText(R.string.new_vip_best_match_title);
                }
                break;
            case PRIVATE_PHOTO:
                if (backgroundImage != null) {
                    backgroundImage.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(),R.drawable.private_image_header));
                }
                if (title != null) {
                    title.setText(R.string.new_vip_photos_title);
                }
                break;
        }
    }
}
