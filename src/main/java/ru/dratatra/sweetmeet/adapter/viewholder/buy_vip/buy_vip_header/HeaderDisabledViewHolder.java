/*
 * Header row for the VIP screen shown when the trial is disabled. The constructor binds the views,
 * picks a gender-specific profit text and loads the given avatar URL; onDestroyView releases the
 * bindings.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.graphics.PointF;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Date;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.products.ProductVip;

public class HeaderDisabledViewHolder extends RecyclerView.ViewHolder {
    private int mFromPlace;

    @BindView(R.id.vip_disabled_user_photo)
    SimpleDraweeView mAvatar;
    @BindView(R.id.vip_disabled_profit)
    TextView mProfit;

    private Unbinder mUnbinder;

    public HeaderDisabledViewHolder(View itemView, int from, String avatarUrl, boolean isUserFemale) {
        super(itemView);
        mUnbinder = ButterKnife.bind(this, itemView);
        mFromPlace = from;

        if( mProfit != null ) {
            // Female users get the female string, and everyone else gets the male one.
            if (isUserFemale) {
                mProfit.setText(R.string.vip_trial_disabled_female);
            } else {
                mProfit.setText(R.string.vip_trial_disabled_male);
            }
        }

        // A null URL loads nothing; otherwise focus point (0.5, 0) keeps the top centre of the
        // photo when it is cropped.
        if (mAvatar != null && avatarUrl != null) {
            ((GenericDraweeHierarchy) mAvatar.getHierarchy())
                    .setActualImageFocusPoint(new PointF(0.5f, 0));

            mAvatar.setImageURI(Uri.parse(avatarUrl));
        }
    }

    private void selectPageBySource() {

    }

    public void setHasDiscounts(Date time) {

    }

    public void setTrialProduct(ProductVip trialProduct) {

    }

    public void onDestroyView(){
        // Unbinding nulls the bound views, so none of them may be used afterwards.
        if(mUnbinder != null){
            mUnbinder.unbind();
        }
    }
}
