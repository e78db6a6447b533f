/*
 * Lists template messages, either text lines or emoji tags, and reports the index of the tapped
 * row. The TYPE passed to the constructor fixes one layout and one bind mode for every row. Text
 * rows show their string and show an icon only on the row whose index matches the active index,
 * while smile rows turn their tag into a drawable. Items are only ever appended, and each addition
 * or change of the active index redraws the whole list.
 */
package ru.dratatra.sweetmeet.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;

public class ChatTemplateMessagesAdapter extends RecyclerView.Adapter<ChatTemplateMessagesAdapter.ViewHolder> {

    public enum TYPE {
        TEXT,
        SMILE
    }

    public interface OnClickListener {
        void onClick(int itemIndex);
    }


    private List<String> mItems = new ArrayList<>();
    private OnClickListener mListener;
    /**
     * -1 matches no position, so no row is marked active until setActiveItem is called.
     */
    private int mActiveItemIndex = -1;

    private TYPE mType;

    public ChatTemplateMessagesAdapter(OnClickListener listener, TYPE type) {

        mListener = listener;
        mType = type;
    }

    public void addItem(String item) {

        mItems.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<String> items) {

        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Any index can be passed; one that matches no row removes the mark from every row.
     */
    public void setActiveItem(int activeItemIndex) {

        mActiveItemIndex = activeItemIndex;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.bind(mItems.get(position), position == mActiveItemIndex, mType);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Both layouts must contain the container id, since the holder sets its listener without a
        // null check, and the icon id, which bind uses in either mode.
        View v = mType == TYPE.TEXT
            ? LayoutInflater.from(parent.getContext()).inflate(R.layout.view_message_template_text_one_item, parent, false)
            : LayoutInflater.from(parent.getContext()).inflate(R.layout.view_message_template_smile_one_item, parent, false);

        return new ViewHolder(v, mListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView text;
        ImageView icon;

        OnClickListener listener;

        public ViewHolder(@NonNull View itemView, OnClickListener listener) {

            super(itemView);

            container = itemView.findViewById(R.id.templ_messages_container);
            text = itemView.findViewById(R.id.templ_messages_text);
            icon = itemView.findViewById(R.id.templ_messages_icn);

            this.listener = listener;

            container.setOnClickListener((v) -> this.onContainerClick(this.getAdapterPosition()));
        }

        /**
         * Maps the three known tags to their emoji drawables, and any other tag gets the smile
         * drawable. The tag must not be null, since a switch on a null String throws
         * NullPointerException.
         */
        private Drawable getSmileRes(String tag) {

            switch (tag) {
                case ":fire:":
                    return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_emoji_fire);
                case ":love:":
                    return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_emoji_love);
                case ":smile:":
                    return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_emoji_smile);
                default:
                    return ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_emoji_smile);
            }

        }

        /**
         * Reports the holder's adapter position as read at the moment of the click, so it stays
         * correct after the list has shifted.
         */
        private void onContainerClick(int index) {

            this.listener.onClick(this.getAdapterPosition());
        }

        public void bind(final String data, boolean isActive, TYPE type) {

            if(type == TYPE.TEXT) {
                this.text.setText(data);
                // INVISIBLE rather than GONE keeps the icon's space, so a text row keeps the same
                // width whether or not it is active.
                this.icon.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);
            } else {
                // Smile rows ignore the active flag and only change their icon.
                this.icon.setImageDrawable(this.getSmileRes(data));
            }

        }
    }
}
