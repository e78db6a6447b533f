/*
 * Supplies the own-profile row that shows the coin balance and a description. The whole row is
 * clickable and asks the CoinsSectionListener given to the constructor to start adding coins. The
 * adapter creates holders through onCreateViewHolder and fills them through onBindViewHolder.
 */
package ru.dratatra.sweetmeet.adapter.userprofile.viewholders.my_profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.userprofile.IUserProfileViewHolderDelegate;
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType;
import ru.dratatra.sweetmeet.models.userprofile.pojo.MyProfileItemCoinsSection;

public class MyProfileItemCoinsSectionDelegate implements IUserProfileViewHolderDelegate {

    /**
     * Read by every holder through the inner ViewHolder class when the row is tapped.
     */
    private CoinsSectionListener listener;

    public MyProfileItemCoinsSectionDelegate(CoinsSectionListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IUserProfileViewType item, int position) {
        ((ViewHolder) holder).bind((MyProfileItemCoinsSection) item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_my_profile_coins_section_item, parent, false));
    }

    public interface CoinsSectionListener {
        void onCoinsAddClick();
    }

    /**
     * Inner, not static, so click handling reaches the delegate's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView coinsCountView;
        private TextView descriptionView;

        public ViewHolder(View itemView) {
            super(itemView);

            this.coinsCountView = itemView.findViewById(R.id.tvCoinsCount);
            this.descriptionView = itemView.findViewById(R.id.tvDesc);
        }

        public void bind(MyProfileItemCoinsSection data) {

            if (this.coinsCountView != null) {
                // The count goes through String.valueOf, so 150 is shown as the text "150".
                this.coinsCountView.setText(String.valueOf(data.getCoinsCount()));
            }

            if (this.descriptionView != null) {
                this.descriptionView.setText(data.getSectionDescription());
            }

            // The whole row, not a single button, is the tap target. The listener is set again on
            // every bind, replacing the previous one.
            itemView.setOnClickListener(v -> {
                listener.onCoinsAddClick();
            });
        }
    }

}
