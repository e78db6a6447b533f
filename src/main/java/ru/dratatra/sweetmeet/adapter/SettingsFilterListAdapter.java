/*
 * Shows a list of geo-search entries, each row with a title, a description and a mark on the entry
 * matching the stored selection, and reports taps through OnFilterClickListener. When no filtered
 * list is set, it falls back to the radius-and-cities list taken from SettingsConfigProvider at
 * construction. updateData swaps in a new filtered list and redraws every row. The stored
 * selection is also read only once, in the constructor.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.my.target.LayoutInflaterHelper;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.geosearch.GeoSearchItem;
import ru.dratatra.sweetmeet.models.geosearch.GeoSearchStoredItem;
import ru.dratatra.sweetmeet.providers.SettingsConfigProvider;

public class SettingsFilterListAdapter extends RecyclerView.Adapter<SettingsFilterListAdapter.ViewHolder> {

    private OnFilterClickListener onFilterClickListener;

    /**
     * Fallback list, shown whenever filters is null.
     */
    private List<GeoSearchItem> initialList;

    private List<GeoSearchItem> filters;
    private GeoSearchStoredItem storedItem;

    public SettingsFilterListAdapter(List<GeoSearchItem> filters,
                                     OnFilterClickListener onFilterClickListener) {
        initialList = SettingsConfigProvider.getInstance().getGeoSearchModel().getRadiusAndCitiesList();
        this.storedItem = SettingsConfigProvider.getInstance()
                .getGeoSearchModel().getStoredItem();
        this.filters = filters;
        this.onFilterClickListener = onFilterClickListener;
    }

    @Override
    public int getItemCount() {
        // A null filter list shows the full list, but an empty non-null list shows zero rows, so
        // binding never reaches the fallback branch with an empty filter list.
        return filters != null ? filters.size() : initialList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cityListItemView = LayoutInflaterHelper.inflate(parent, R.layout.view_city_one_item_dark,
                parent, false);
        return new ViewHolder(cityListItemView, onFilterClickListener);
    }

    /**
     * Passing null brings back the full list. notifyDataSetChanged rebinds every row, because no
     * per-item diff is computed.
     */
    public void updateData(List<GeoSearchItem> filters) {
        this.filters = filters;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (filters != null && filters.size() > 0) {
            holder.bind(filters.get(position), storedItem);
        } else {
            holder.bind(initialList.get(position), storedItem);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cityContainer;
        TextView cityNameView;
        TextView countryNameView;
        ImageView markView;

        OnFilterClickListener onFilterClickListener;

        public ViewHolder(@NonNull View itemView, OnFilterClickListener onFilterClickListener) {
            super(itemView);
            cityContainer = itemView.findViewById(R.id.city_container);
            cityNameView = itemView.findViewById(R.id.city_name_view);
            countryNameView = itemView.findViewById(R.id.country_name_view);
            markView = itemView.findViewById(R.id.markView);

            if (onFilterClickListener != null) {
                this.onFilterClickListener = onFilterClickListener;
            }
        }

        /**
         * The click handler is set again on every bind, so a recycled row reports the item it
         * shows now, not the one it was created for.
         */
        public void bind(GeoSearchItem item, GeoSearchStoredItem storedCityModel) {
            if (cityContainer != null) {
                cityContainer.setOnClickListener(v -> {
                    onFilterClickListener.onFilterClick(item);
                });
            }

            if (cityNameView != null) {
                cityNameView.setText(item.getTitle());
            }

            if (countryNameView != null) {
                countryNameView.setText(item.getDesc());
            }

            if (markView != null) {
                // Only the entry whose value equals the stored selection's value is marked.
                // INVISIBLE keeps the mark's space, so the text stays aligned across rows.
                markView.setVisibility(item.getValue() == storedCityModel.getValue() ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public interface OnFilterClickListener {
        void onFilterClick(GeoSearchItem geoSearchItem);
    }

}
