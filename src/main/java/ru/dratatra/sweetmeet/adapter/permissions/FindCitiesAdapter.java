/*
 * Shows cities as rows with a city name and a country, and reports a tapped row by its index. The
 * caller fills the list through setItems, which replaces the adapter's own list and redraws every
 * row. onCreateViewHolder inflates one fixed row layout, and onBindViewHolder fills that row and
 * attaches the click handler. The listener gets only a position, so the caller maps it back to its
 * own list, which must be in the same order.
 */
package ru.dratatra.sweetmeet.adapter.permissions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.UserCity;

public class FindCitiesAdapter extends RecyclerView.Adapter<FindCitiesAdapter.CityViewHolder> {

    /**
     * Owned by the adapter: setItems copies the references into it, so later edits to the caller's
     * list don't show until setItems runs again.
     */
    private List<UserCity> items = new ArrayList<>();

    private OnCityClickListener listener;

    public FindCitiesAdapter(OnCityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clearing before adding means each call fully replaces the rows instead of appending; an
     * empty list leaves the view blank.
     */
    public void setItems(List<UserCity> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        holder.bind(items.get(position));
        // Reports the position this row was bound at; for example, a tap on the third row reports
        // 2.
        holder.itemView.setOnClickListener(v -> {
            listener.onCityClick(position);
        });
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_city_one_item_default, parent, false));
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCityName;
        private TextView tvCityRegion;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCityName = itemView.findViewById(R.id.city_name_view);
            tvCityRegion = itemView.findViewById(R.id.country_name_view);
        }

        public void bind(UserCity userCity) {
            tvCityName.setText(userCity.getCity());
            tvCityRegion.setText(userCity.getCountry());
        }
    }

    public interface OnCityClickListener {
        void onCityClick(int pos);
    }

}
