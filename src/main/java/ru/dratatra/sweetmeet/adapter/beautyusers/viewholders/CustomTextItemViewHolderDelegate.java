/*
 * Creates header rows for HeaderText items from the view_beauty_users_text_header layout. The
 * title string goes to the constructor and is written into each holder once, when the holder is
 * created. So every header this delegate produces shows that same string, whatever HeaderText it
 * is bound to.
 */
package ru.dratatra.sweetmeet.adapter.beautyusers.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.beautyusers.HeaderText;
import ru.dratatra.sweetmeet.adapter.beautyusers.IViewHolderDelegate;
import ru.dratatra.sweetmeet.adapter.beautyusers.IViewType;

public class CustomTextItemViewHolderDelegate implements IViewHolderDelegate {

    private String mText;

    public CustomTextItemViewHolderDelegate(String text) {
        this.mText = text;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, IViewType item, int position) {
        // Items that are not HeaderText, and null holders, are ignored, so only holders created
        // here get cast.
        if (item instanceof HeaderText && holder != null) {
            ((ViewHolder) holder).bind((HeaderText) item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_beauty_users_text_header, parent, false);
        return new CustomTextItemViewHolderDelegate.ViewHolder(view, mText);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        /**
         * The text is set here rather than in bind, so recycling a holder never changes its title.
         */
        public ViewHolder(@NonNull View itemView, String text) {
            super(itemView);

            title = itemView.findViewById(R.id.beauty_users_title);
            title.setText(text);
        }

        public void bind(HeaderText item) {

        }
    }
}
