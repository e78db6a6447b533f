/*
 * Renders a list card that shows the current age range and a button for changing search filters.
 * Taps go to a callback given to the delegate's constructor. onCreateViewHolder passes that
 * callback to every new ViewHolder, and bind fills the title and wires the button.
 */
package ru.dratatra.sweetmeet.adapter.listedcards.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.gamecard.pojo.GameCardChageFilters;

public class ViewHolderListedChangeFiltersDelegate implements IGameListedCardViewHolderDelegate {
    /**
     * Shared by every holder this delegate creates.
     */
    private OnFiltersActionCallback filtersActionCallback;

    public interface OnFiltersActionCallback {
        void onChangeFiltersClick();
    }

    public ViewHolderListedChangeFiltersDelegate(OnFiltersActionCallback filtersActionCallback) {
        this.filtersActionCallback = filtersActionCallback;
    }

    @Override
    public void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object obj, boolean isActive) {
        ((ViewHolder) viewHolder).bind((GameCardChageFilters) obj, isActive);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_listed_card_filtes, parent, false);
        return new ViewHolder(rootView, this.filtersActionCallback);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private Button btn;
        private OnFiltersActionCallback callback;
        private TextView titleView;

        public ViewHolder(@NonNull View itemView, OnFiltersActionCallback callback) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.card_filters_title);
            this.btn = itemView.findViewById(R.id.card_filters_btn);
            // With a null callback the field stays null, and onFiltersButtonClick then ignores
            // taps.
            if (callback != null) {
                this.callback = callback;
            }
        }

        private void onFiltersButtonClick(View view) {
            if (this.callback != null) {
                this.callback.onChangeFiltersClick();
            }
        }

        public void bind(GameCardChageFilters changeFiltersKeeper, boolean isActive) {
            if (this.titleView != null) {
                // The format string receives ageFrom and ageTo as two integer arguments, for
                // example 18 and 25. The title is skipped when the layout has no title view.
                this.titleView.setText(SweetMeet.getAppContext().getString(R.string.card_listed_change_filters_title, Integer.valueOf(changeFiltersKeeper.getAgeFrom()), Integer.valueOf(changeFiltersKeeper.getAgeTo())));
            }
            // The listener is set on every bind, replacing the one from the holder's previous
            // item.
            this.btn.setOnClickListener(v -> ViewHolderListedChangeFiltersDelegate.ViewHolder.this.onFiltersButtonClick(v));
        }
    }
}
