/*
 * Header row for the onboarding trial offer. The constructor binds seven views, then fills them
 * using the current user's gender: a fixed profit text, a gender-specific title and five blurred
 * placeholder photos from bundled drawables. Each photo comes from the opposite gender's set, so a
 * male user sees the f_fake drawables and any other user sees the m_fake ones. Views are filled
 * only if bound, and onDestroyView releases the bindings.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.Date;

import jp.wasabeef.fresco.processors.BlurPostprocessor;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.products.ProductVip;
import ru.dratatra.sweetmeet.models.user.UserModelBase;

public class HeaderOnboardingViewHolder extends RecyclerView.ViewHolder {
    private int mFromPlace;

    @BindView(R.id.upload_vip_user_photo1)
    SimpleDraweeView mAvatar1;
    @BindView(R.id.upload_vip_user_photo2)
    SimpleDraweeView mAvatar2;
    @BindView(R.id.upload_vip_user_photo3)
    SimpleDraweeView mAvatar3;
    @BindView(R.id.upload_vip_user_photo4)
    SimpleDraweeView mAvatar4;
    @BindView(R.id.upload_vip_user_photo5)
    SimpleDraweeView mAvatar5;

    @BindView(R.id.upload_vip_desc)
    TextView mTitle;
    @BindView(R.id.upload_vip_profit)
    TextView mProfit;

    private Unbinder mUnbinder;

    public HeaderOnboardingViewHolder(View itemView, int from, String source, boolean isUserFemaleInt) {
        super(itemView);
        mUnbinder = ButterKnife.bind(this, itemView);
        mFromPlace = from;

        // The current user must be available here, because isMale is called on it without a null
        // check, even when no view is bound.
        UserModelBase user = CurrentUserManager.getInstance().get();

        if (mProfit != null) {

            mProfit.setText(R.string.onboarding_trial_profit);
        }

        // The title uses the male format string, or the female one for any user whose isMale is
        // false, with 125 as its argument.
        String titleStr = "";

        if (user.isMale()) {
            titleStr = SweetMeet.getAppContext().getString(R.string.onboarding_trial_male2, 125);
        } else {
            titleStr = SweetMeet.getAppContext().getString(R.string.onboarding_trial_female2, 125);
        }

        if (mTitle != null) {
            mTitle.setText(titleStr);
        }

        // Each of the five avatar blocks follows the same steps with its own index: request the
        // drawable by resource id, blur it with radius 35, wrap the request in a controller that
        // may reuse the view's current one, and install that controller.
        if (mAvatar1 != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithResourceId(user.isMale() ? R.drawable.f_fake1 : R.drawable.m_fake1)
                    .setPostprocessor(new BlurPostprocessor(SweetMeet.getAppContext(), 35))
                    .build();
            // Passing the old controller lets Fresco reuse that instance instead of allocating a
            // new one when the view already has a controller.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(mAvatar1.getController())
                    .build();
            mAvatar1.setController(controller);
        }

        // Same pattern as the first avatar, using the second drawable of the opposite gender's
        // set.
        if (mAvatar2 != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithResourceId(user.isMale() ? R.drawable.f_fake2 : R.drawable.m_fake2)
                    .setPostprocessor(new BlurPostprocessor(SweetMeet.getAppContext(), 35))
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(mAvatar2.getController())
                    .build();
            mAvatar2.setController(controller);
        }

        // Third drawable of the set, blurred the same way.
        if (mAvatar3 != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithResourceId(user.isMale() ? R.drawable.f_fake3 : R.drawable.m_fake3)
                    .setPostprocessor(new BlurPostprocessor(SweetMeet.getAppContext(), 35))
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(mAvatar3.getController())
                    .build();
            mAvatar3.setController(controller);
        }

        // Fourth drawable, with the same blur and controller reuse.
        if (mAvatar4 != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithResourceId(user.isMale() ? R.drawable.f_fake4 : R.drawable.m_fake4)
                    .setPostprocessor(new BlurPostprocessor(SweetMeet.getAppContext(), 35))
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(mAvatar4.getController())
                    .build();
            mAvatar4.setController(controller);
        }

        // Fifth and last drawable, completing the row of five.
        if (mAvatar5 != null) {
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithResourceId(user.isMale() ? R.drawable.f_fake5 : R.drawable.m_fake5)
                    .setPostprocessor(new BlurPostprocessor(SweetMeet.getAppContext(), 35))
                    .build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(mAvatar5.getController())
                    .build();
            mAvatar5.setController(controller);
        }
    }

    private void selectPageBySource() {

    }

    public void setHasDiscounts(Date time) {

    }

    public void setTrialProduct(ProductVip trialProduct) {

    }

    public void onDestroyView(){
        // After unbind all seven view fields are null, so the holder must not be filled or used
        // again.
        if(mUnbinder != null){
            mUnbinder.unbind();
        }
    }
}
