/*
 * Renders the VIP offer card in a user profile list. onCreateViewHolder inflates the card, and
 * onBindViewHolder casts the generic element to MyProfileItemVipOffer and hands it to the holder.
 * Binding sets the button text and builds a fresh pager adapter with one page per offer text. It
 * then wires the page indicator to the pager and starts auto-scrolling. Taps on the buy button and
 * on the card root both go to the single VipOfferListener given to the constructor.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.viewpagerindicator.CirclePageIndicator;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.VipPagerAdapter;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header.MyProfileVipPage;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemVipOffer;
import ru.dratatra.sweetmeet.widget.VipPager;

public class MyProfileItemVipOfferDelegate implements IUserProfileViewHolderDelegate {

    /**
     * Shared by every holder this delegate creates and invoked from both click handlers set in
     * bind; the constructor stores it as given.
     */
    private VipOfferListener listener;

    public interface VipOfferListener {
        void onVipClicked();
    }

    public MyProfileItemVipOfferDelegate(VipOfferListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private Button btnBuyVip;
        private CardView cvRoot;

        private final VipPager pager;
        private final CirclePageIndicator indicator;

        public ViewHolder(View itemView) {
            super(itemView);

            pager = itemView.findViewById(R.id.vipPager);
            indicator = itemView.findViewById(R.id.vipPagerIndicator);
            btnBuyVip = itemView.findViewById(R.id.btnBuyVip);
            cvRoot = itemView.findViewById(R.id.cv);
        }

        public void bind(MyProfileItemVipOffer element) {
            btnBuyVip.setText(element.getButtonText());

            // A new adapter is built on every bind, so pages from an element previously shown by
            // this recycled holder do not carry over.
            VipPagerAdapter adapter = new VipPagerAdapter(itemView.getContext());

            // A null text list leaves the adapter with no pages, but the button text and both
            // click handlers below are still set.
            if (element.getTexts() != null) {
                for (String text : element.getTexts()) {
                    adapter.addPage(new MyProfileVipPage(itemView.getContext(), R.layout.view_vip_offer_item, text));
                }
            }

            pager.setAdapter(adapter);

            // setViewPager expects the pager to already have an adapter, so this call has to
            // follow setAdapter.
            indicator.setViewPager(pager);
            // Keeps every page alive offscreen; with three texts the limit is 3, so no page is
            // destroyed and rebuilt while the pager moves between them.
            pager.setOffscreenPageLimit(adapter.getCount());
            pager.enableAutoScroll(5000L);
            // Returns to the first page, so a recycled holder does not keep the page index of its
            // previous element.
            pager.setCurrentItem(0, true);

            // The button and the card root share one action, so a tap anywhere on the card counts
            // as a VIP click.
            btnBuyVip.setOnClickListener(v -> listener.onVipClicked());
            cvRoot.setOnClickListener(v -> listener.onVipClicked());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, IUserProfileViewType element, int position) {
        ((ViewHolder) holder).bind((MyProfileItemVipOffer) element);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // passed only for layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_profile_vip_offer_item, parent, false));
    }
}
