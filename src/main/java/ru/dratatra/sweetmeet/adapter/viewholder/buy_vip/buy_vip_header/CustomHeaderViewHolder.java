/*
 * Header row of the VIP purchase list that hosts an auto-scrolling pager with a page indicator.
 * The constructor binds the views and builds the pager; onDestroyView must be called to tear it
 * down.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.viewpagerindicator.CirclePageIndicator;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;
import ru.dratatra.sweetmeet.widget.VipPager;

public class CustomHeaderViewHolder extends RecyclerView.ViewHolder {
    private int mFromPlace;

    @BindView(R.id.vip_status_buy_header_pager)
    VipPager pager;
    @BindView(R.id.pager_indicator)
    CirclePageIndicator indicator;

    private VipPagerAdapter adapter;
    private Unbinder mUnbinder;
    private boolean isSelectedBySource;

    public CustomHeaderViewHolder(View itemView, int from,
                                  NewVipStatusActivity.VIP_VARIAT variat,
                                  String source) {
        super(itemView);
        // Binding must come first: pager and indicator stay null until ButterKnife fills them.
        mUnbinder = ButterKnife.bind(this, itemView);
        mFromPlace = from;
        adapter = new VipPagerAdapter(itemView.getContext());
        // The adapter gets a single page built from the variant and source passed in.
        adapter.addPage(new PageNewTestVip(itemView.getContext(),
                R.layout.header_custom_vip_variant, variat, source));
        pager.setVisibility(View.VISIBLE);
        pager.setAdapter(adapter);
        // The indicator is attached only after the pager has its adapter, which the indicator
        // library requires.
        indicator.setViewPager(pager);
        // A limit equal to the page count keeps every page alive.
        pager.setOffscreenPageLimit(adapter.getCount());
        pager.enableAutoScroll(5000);
        pager.setCurrentItem(adapter.getCount(), true);
    }

    public void onDestroyView() {
        // The adapter is cleared and auto-scroll stopped before unbinding, because unbind nulls
        // the pager field; a second call would then fail.
        adapter.clear();
        pager.disableAutoScroll();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
