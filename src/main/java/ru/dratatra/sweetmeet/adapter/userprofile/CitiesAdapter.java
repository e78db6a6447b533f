/*
 * Lists a user's cities with a name and a country, and reports a tapped row by its index. setItems
 * replaces the rows wholesale. The row layout depends on the personal assistant flag at the moment
 * each holder is created, and both layouts are read through the same two view ids. The listener
 * gets only a position, so the caller resolves it against its own list in the same order.
 */
package ru.dratatra.sweetmeet.adapter.userprofile;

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
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;

public class CitiesAdapter extends RecyclerView.Adapter<CitiesAdapter.CityViewHolder> {

    /**
     * Owned by the adapter: setItems copies the references from the given list into it.
     */
    private List<UserCity> items = new ArrayList<>();

    private OnCityClickListener listener;

    public CitiesAdapter(OnCityClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called once per holder from onCreateViewHolder, so holders that already exist keep their
     * layout if the flag changes later.
     */
    private int getLayout() {
        return PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()
                ? R.layout.list_item_personal_assistant_city_my_profile
                : R.layout.list_item_city_my_profile;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clearing first means each call fully replaces the rows; an empty list empties the view.
     */
    public void setItems(List<UserCity> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        holder.bind(items.get(position));
        // Reports the position the row was bound at; for example, a tap on the first row reports
        // 0.
        holder.itemView.setOnClickListener(v -> {
            listener.onCityClick(position);
        });
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCityName;
        private TextView tvCityRegion;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);

            tvCityName = itemView.findViewById(R.id.tvCityName);
            tvCityRegion = itemView.findViewById(R.id.tvCityRegion);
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
