/*
 * Builds the VIP purchase list header: an auto-scrolling VipPager of promo pages with a circle
 * page indicator. The constructor binds the views, fills a VipPagerAdapter with pages chosen by
 * fromPlace and the current user's gender, and picks the starting page. setHasDiscounts and
 * setTrialProduct later insert pages at the front and jump to them unless fromPlace was 2.
 * onDestroyView must come last, because after it the bound views are null.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.Date;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.products.ProductVip;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.widget.VipPager;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.vip_status_buy_header_pager)
    VipPager pager;

    @BindView(R.id.pager_indicator)
    CirclePageIndicator indicator;

    private Unbinder mUnbinder;
    private VipPagerAdapter adapter;
    /**
     * Set only when fromPlace is 2; while true, pages inserted later do not move the pager to
     * themselves.
     */
    private boolean isSelectedBySource;
    private int mFromPlace;

    public HeaderViewHolder(View itemView, int fromPlace) {
        super(itemView);

        boolean isShowNewFourItemsVipScreen = SharedPrefs.getInstance().getBoolean("showNewFourItemsVipScreen");
        boolean isShowNewThreeItemsVipScreen = !isShowNewFourItemsVipScreen && SharedPrefs.getInstance().getBoolean("showNewThreeItemsVipScreen");
        boolean isShowFirstMessagesLimit = SharedPrefs.getInstance().getBoolean("enableFirstMessagesLimit", false);

        mUnbinder = ButterKnife.bind(this, itemView);
        mFromPlace = fromPlace;

        adapter = new VipPagerAdapter(itemView.getContext());

        // fromPlace 29 gets a single page and a hidden indicator, and returns before the other
        // pages and the start-page switch.
        if (fromPlace == 29) {
            adapter.addPage(new PageNoAd(itemView.getContext(), R.layout.vip_slider_unlimited_messages));
            pager.setAdapter(adapter);
            indicator.setViewPager(pager);
            indicator.setVisibility(View.INVISIBLE);
            // Keeps every page alive offscreen, so none is destroyed and rebuilt while swiping.
            pager.setOffscreenPageLimit(adapter.getCount());
            pager.enableAutoScroll(5000);
            return;
        }

        adapter.addPage(new PageMoreAttention(itemView.getContext(), R.layout.vip_slider_more_attention));
        adapter.addPage(new PageWWM(itemView.getContext(), R.layout.vip_slider_wwm));
        adapter.addPage(new BuyVipStatusPage(itemView.getContext(), R.layout.vip_slider_buy_status_page));
        adapter.addPage(new PageNoAd(itemView.getContext(), R.layout.vip_slider_no_ad));

        // Added only when a current user exists and is not female, so this path has five or six
        // pages.
        if(CurrentUserManager.getInstance().exists() && !CurrentUserManager.getInstance().get().isFemale()) {

            adapter.addPage(new PageUnlimitedLikes(itemView.getContext(), R.layout.vip_slider_unlimited_likes));
        }

        adapter.addPage(new PageSymphatyUp(itemView.getContext(), R.layout.vip_slider_symphaty_up));

        pager.setAdapter(adapter);
        indicator.setViewPager(pager);

        pager.setOffscreenPageLimit(adapter.getCount());
        pager.enableAutoScroll(5000);

        // Indices follow the insertion order above, so 1 is the vip_slider_wwm page and 3 the
        // vip_slider_no_ad page.
        switch (fromPlace) {
            case 1:
                pager.setCurrentItem(1);
                break;
            case 10:
                pager.setCurrentItem(3);
                break;
            default:
                pager.setCurrentItem(0);
                break;
        }

        selectPageBySource();
    }

    private void selectPageBySource () {
        if (mFromPlace == 2) {
            isSelectedBySource = true;

        }
    }

    /**
     * After unbind, pager and indicator are null, so no other method may be called.
     */
    public void onDestroyView() {

        adapter.clear();
        pager.disableAutoScroll();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Index 0 shifts every other page by one; the pager then shows the new page by layout id
     * unless isSelectedBySource is set.
     */
    public void setHasDiscounts(Date discountsEndTime) {
        adapter.addPage(0, new PageVipDiscounts(pager.getContext(), R.layout.vip_slider_discounts, discountsEndTime));
        if (!isSelectedBySource) {
            pager.setCurrentItemById(R.layout.vip_slider_discounts);
        } else {
            selectPageBySource();
        }
    }

    /**
     * Adds a page only for a trial whose end time is still ahead: an end one hour away adds the
     * page, a past end adds nothing.
     */
    public void setTrialProduct(ProductVip product) {
        if (product.isTrial()) {
            Date nowTime = new Date();
            if (product.getEndTime().getTime() > nowTime.getTime()) {
                adapter.addPage(0, new PageVipTrial(pager.getContext(), R.layout.vip_slider_trial, product));
                if (!isSelectedBySource) {
                    pager.setCurrentItemById(R.layout.vip_slider_trial);
                } else {
                    selectPageBySource();
                }
            }
        }
    }
}
