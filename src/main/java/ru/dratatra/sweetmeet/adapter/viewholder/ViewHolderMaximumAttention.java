/*
 * Renders the maximum-attention game card as a two-page pager with a dot indicator, previous and
 * next tap areas, and an optional price line. setData rebuilds the pager adapter on every bind,
 * adding a page of three blurred avatar images and a page with a gender-specific description. Both
 * nested page classes fill their views in prepareView, choosing content by the current user's
 * gender, so CurrentUserManager must have a user loaded.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.viewpagerindicator.CirclePageIndicator;

import com.facebook.drawee.backends.pipeline.Fresco;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolder;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.gamecard.GameCardMaximumAttention;
import ru.dratatra.sweetmeet.utils.BluringAndPixelationPostprocessor;

import sg.bigo.ads.a.HierarchyHelper;

public class ViewHolderMaximumAttention extends ViewHolder<GameCardMaximumAttention> {

    @BindView(R.id.game_card_max_attention_view_pager)
    ViewPager mViewPager;

    @BindView(R.id.game_card_max_attention_page_indicator)
    CirclePageIndicator mPageIndicator;

    @BindView(R.id.game_card_max_attention_action_previous_page_action_view)
    View mPreviousPageActionView;

    @BindView(R.id.game_card_max_attention_action_next_page_action_view)
    View mNextPageActionView;

    @BindView(R.id.game_card_max_attention_price_text_view)
    TextView mPriceTextView;

    @Override
    public void setData(GameCardMaximumAttention card, int position) {
        super.setData(card, position);

        Context context = itemView.getContext();

        // A fresh adapter is built on each bind, so no page state carries over from an earlier
        // card. The order of the addPage calls is the swipe order, with the buy-VIP page first.
        final VipPagerAdapter adapter = new VipPagerAdapter(context);
        adapter.addPage(new BuyVipStatusPage(context, R.layout.page_game_card_max_attention_buy_vip_status));
        adapter.addPage(new PageMessages(context, R.layout.page_game_card_max_attention_messages));

        // With only two pages, a limit of 3 keeps both created at once, so neither is rebuilt
        // while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        // CirclePageIndicator.setViewPager requires the pager to already have an adapter, so this
        // call must come after setAdapter.
        mPageIndicator.setViewPager(mViewPager);

        mPreviousPageActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int item = mViewPager.getCurrentItem();
                // On the first page a tap does nothing, so the index never goes below 0.
                if (item > 0) {
                    mViewPager.setCurrentItem(item - 1);
                }
            }
        });

        mNextPageActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int item = mViewPager.getCurrentItem();
                if (item < adapter.getCount()) {
                    mViewPager.setCurrentItem(item + 1);
                }
            }
        });

        // The price view is shown with a weekly product and hidden without one.
        if (card.weekProduct != null) {
            mPriceTextView.setVisibility(View.VISIBLE);
            // The price string from weekProduct is inserted into the "price from" format string,
            // using the application context's resources rather than the item view's context.
            mPriceTextView.setText
                    (SweetMeet.getAppContext().getResources().getString(R.string.game_card_max_attention_price_from,
                            card.weekProduct.getPriceString()));
        } else {
            mPriceTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId(Context context) {
        return R.layout.new_game_card_maximum_attention;
    }


    /**
     * Page with a single description line whose text resource is picked from the signed-in user's
     * gender.
     */
    public static class PageMessages extends VipPagerAdapter.Page {

        @BindView(R.id.game_card_max_attention_page_messages_description_text_view)
        TextView mDescriptionTextView;

        public PageMessages(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void prepareView(View view) {
            super.prepareView(view);

            // The result of get() is dereferenced directly, so a current user must be loaded
            // whenever this page view is prepared.
            boolean isFemale = CurrentUserManager.getInstance().get().isFemale();

            // Female users see the woman variant of the text, and every other user sees the men
            // variant.
            mDescriptionTextView.setText
                    (isFemale ? R.string.game_card_max_attention_page_messages_for_woman_description :
                            R.string.game_card_max_attention_page_messages_for_men_description);
        }
    }

    /**
     * Page showing three avatar images loaded from bundled drawables, each passed through
     * BluringAndPixelationPostprocessor with the same settings and its own view name.
     */
    public static class BuyVipStatusPage extends VipPagerAdapter.Page {

        @BindView(R.id.wwm_avatar_1)
        SimpleDraweeView wwmAvatar1;
        @BindView(R.id.wwm_avatar_2)
        SimpleDraweeView wwmAvatar2;
        @BindView(R.id.wwm_avatar_3)
        SimpleDraweeView wwmAvatar3;

        public BuyVipStatusPage(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void prepareView(View view) {
            super.prepareView(view);

            // The array holds the three drawable ids in avatar order. A female user gets the
            // fake_m drawables, and any other user gets the fake_w ones.
            int[] resFakeAvatars = new int[3];

            boolean isFemale = CurrentUserManager.getInstance().get().isFemale();

            if (isFemale) {
                resFakeAvatars[0] = R.drawable.fake_m_1;
                resFakeAvatars[1] = R.drawable.fake_m_2;
                resFakeAvatars[2] = R.drawable.fake_m_3;
            } else {
                resFakeAvatars[0] = R.drawable.fake_w_1;
                resFakeAvatars[1] = R.drawable.fake_w_2;
                resFakeAvatars[2] = R.drawable.fake_w_3;
            }

            // Each avatar follows the same three steps: build an image request for one drawable
            // resource with the postprocessor, build a controller for that request, then set the
            // controller on the view.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithResourceId(resFakeAvatars[0])
                    .setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar1", 5, 0.1f))
                    .build();

            // Passing the view's current controller lets Fresco reuse it when the page is prepared
            // again. The cast relies on Fresco's default builder producing a
            // PipelineDraweeController.
            PipelineDraweeController controller =
                    (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setOldController(wwmAvatar1.getController())
                            .build();

            // The hierarchy helper is called with the same 0.5 and 0.0 arguments for every avatar,
            // before the new controller is attached.
            HierarchyHelper.setFocusPoint(0.5F, 0.0F, wwmAvatar1.getHierarchy());
            wwmAvatar1.setController(controller);

            // Second avatar, following the same steps with the second resource and the name
            // "wwmAvatar2".
            imageRequest = ImageRequestBuilder.newBuilderWithResourceId(resFakeAvatars[1])
                    .setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar2", 5, 0.1f))
                    .build();

            controller =
                    (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setOldController(wwmAvatar2.getController())
                            .build();

            HierarchyHelper.setFocusPoint(0.5F, 0.0F, wwmAvatar2.getHierarchy());
            wwmAvatar2.setController(controller);

            // Third avatar, following the same steps with the third resource and the name
            // "wwmAvatar3".
            imageRequest = ImageRequestBuilder.newBuilderWithResourceId(resFakeAvatars[2])
                    .setPostprocessor(new BluringAndPixelationPostprocessor("wwmAvatar3", 5, 0.1f))
                    .build();

            controller =
                    (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setOldController(wwmAvatar3.getController())
                            .build();

            HierarchyHelper.setFocusPoint(0.5F, 0.0F, wwmAvatar3.getHierarchy());
            wwmAvatar3.setController(controller);
        }
    }
}
