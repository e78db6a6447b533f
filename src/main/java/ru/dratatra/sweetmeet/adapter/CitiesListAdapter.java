/*
 * Shows a list of cities with their country names and reports a tap to OnCityClickListener by the
 * row's adapter position. The adapter holds the caller's list by reference; updateData swaps in a
 * new list and redraws everything. A null list shows no rows, and holders check each view for
 * null, so the layout may leave any of them out.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.UserCity;

public class CitiesListAdapter extends RecyclerView.Adapter<CitiesListAdapter.ViewHolder> {

    private List<UserCity> cities;
    private OnCityClickListener onCityClickListener;

    public interface OnCityClickListener {
        void onCityClick(int itemIndex);
    }

    public CitiesListAdapter(List<UserCity> cities, OnCityClickListener onCityClickListener) {
        // Assigned directly, so later changes the caller makes to this list show up only after a
        // notify call such as the one in updateData.
        this.cities = cities;
        this.onCityClickListener = onCityClickListener;
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    @NonNull
    @Override
    public CitiesListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                           int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_city_one_item_light,
            parent, false);

        return new CitiesListAdapter.ViewHolder(v, onCityClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull CitiesListAdapter.ViewHolder holder, int position) {

        // Skips binding when the list is null or empty; otherwise the position is used directly as
        // the list index.
        if (cities != null && cities.size() > 0)
            holder.bind(cities.get(position));
    }

    public void updateData(List<UserCity> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout cityContainer;
        TextView cityNameView;
        TextView countryNameView;

        OnCityClickListener onCityClickListener;

        public ViewHolder(@NonNull View itemView, OnCityClickListener onCityClickListener) {

            super(itemView);

            cityContainer = itemView.findViewById(R.id.city_container);
            cityNameView = itemView.findViewById(R.id.city_name_view);
            countryNameView = itemView.findViewById(R.id.country_name_view);

            if (onCityClickListener != null) {
                this.onCityClickListener = onCityClickListener;
            }

            if(cityContainer != null) {
                // Click handling is set only when the layout has the container, and the position
                // is read at click time so it stays correct after the list changes.
                cityContainer.setOnClickListener((v) -> onCityContainerClick(getAdapterPosition()));
            }
        }

        /**
         * Forwards the current adapter position to the listener given at construction.
         */
        private void onCityContainerClick(int index) {
            this.onCityClickListener.onCityClick(getAdapterPosition());
        }

        /**
         * The city must be non-null, and each name view is filled only if the layout contains it.
         */
        public void bind(UserCity city) {

            if (cityNameView != null) {
                cityNameView.setText(city.getCity());
            }

            if (countryNameView != null) {
                countryNameView.setText(city.getCountry());
            }
        }
    }
}
