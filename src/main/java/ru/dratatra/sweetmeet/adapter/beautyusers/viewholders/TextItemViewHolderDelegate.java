/*
 * Supplies the header row of the same delegate-driven list. onCreateViewHolder inflates a text
 * header, and onBindViewHolder, given a HeaderText, fills the title from a format string resource
 * and a gender word.
 */
package ru.dratatra.sweetmeet.adapter.beautyusers.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.beautyusers.HeaderText;
import ru.dratatra.sweetmeet.adapter.beautyusers.IViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.beautyusers.IViewType;

public class TextItemViewHolderDelegate implements IViewHolderDelegate {

    public TextItemViewHolderDelegate() { }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IViewType viewType, int position) {
        // Other item types and a null holder are ignored.
        if (viewType instanceof HeaderText && holder != null) {
            ((ViewHolder) holder).bind((HeaderText) viewType);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_beauty_users_text_header, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.beauty_users_title);
            // Shows the unformatted resource text until bind replaces it.
            title.setText(SweetMeet.getAppContext().getText(R.string.top_beauty_top_header_title));
        }

        public void bind(HeaderText model) {
            // The header resource is used as a format pattern with one argument. When isMale is
            // true, top_beauty_female_gender_text is inserted; when it is false,
            // top_beauty_man_gender_text is inserted. Both are read from the application context.
            final String text = String.format(
                    Locale.getDefault(),
                    SweetMeet.getAppContext().getText(R.string.top_beauty_top_header_title).toString(),
                    model.isMale() ?
                            SweetMeet.getAppContext().getString(R.string.top_beauty_female_gender_text) :
                            SweetMeet.getAppContext().getString(R.string.top_beauty_man_gender_text));

            this.title.setText(text);
        }

    }

}
