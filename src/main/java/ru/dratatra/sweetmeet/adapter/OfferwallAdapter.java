/*
 * Lists offerwall offers built from Gson JSON in a ListView, with an optional loader row after the
 * last offer. addData parses each JSON object into an OfferModel and appends it, setData replaces
 * the list, and setHasMore switches the loader row on or off. getItemViewTypeInner decides per
 * position whether a row is an offer or the loader, and getCount, getItemId, isEnabled and getView
 * all go through it. Offer rows keep their view holder in the row view's tag for reuse.
 */
package ru.dratatra.sweetmeet.adapter;

import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;

public class OfferwallAdapter extends BaseAdapter {
    public enum ItemType {
        REGULAR(0), LOADER(1);

        public final int id;

        ItemType(int id) {
            this.id = id;
        }
    }

    /**
     * Two image URLs for one offer, chosen by screen density.
     */
    public static class Thumbnail {
        private final String lowres;

        private final String hires;

        public Thumbnail(JsonObject data) {
            this.hires = data.get("hires").getAsString();
            this.lowres = data.get("lowres").getAsString();
        }

        public String getUrl() {
            DisplayMetrics metrics = SweetMeet.getAppContext().getResources().getDisplayMetrics();
            // Screens at DENSITY_HIGH (240 dpi) or denser get the hires URL, all others the lowres
            // one.
            return metrics.densityDpi >= DisplayMetrics.DENSITY_HIGH ? hires : lowres;
        }
    }

    public static class OfferModel {
        public final int offerId;
        public final String title;
        public final String teaser;
        public final int payout;
        public final String link;
        public final Thumbnail thumb;

        /**
         * Each listed key must be present: Gson's get returns null for a missing key, and the
         * getAs call on it then throws, which stops addData part way.
         */
        public OfferModel(JsonObject data) {
            this.offerId = data.get("offer_id").getAsInt();
            this.title = data.get("title").getAsString();
            this.teaser = data.get("teaser").getAsString();
            this.payout = data.get("payout").getAsInt();
            this.link = data.get("link").getAsString();
            this.thumb = new Thumbnail(data.getAsJsonObject("thumbnail"));
        }
    }

    private ArrayList<OfferModel> mOfferList = new ArrayList<>();
    /**
     * When true, one extra loader row follows the offers.
     */
    private boolean mHasMore = false;

    private ItemType getItemViewTypeInner(int position) {
        // Only the last position is the loader, and only when mHasMore is set; for example, with 3
        // offers and mHasMore, position 3 is LOADER.
        if(mHasMore && position == getCount() - 1) {
            return ItemType.LOADER;
        } else {
            return ItemType.REGULAR;
        }
    }

    public void addData(JsonArray list) {
        for (JsonElement element : list) {
            OfferModel item = new OfferModel(element.getAsJsonObject());
            mOfferList.add(item);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mOfferList.clear();
        notifyDataSetChanged();
    }

    public abstract static class BaseViewHolder {
        SimpleDraweeView thumbImageView;
        TextView titleTextView;
        TextView descriptionTextView;
        TextView actionView;

        /**
         * Stores itself as the row view's tag, which getView reads back when the row is recycled.
         */
        public BaseViewHolder(View itemView) {
            thumbImageView = itemView.findViewById(R.id.offer_thumb_image_view);
            titleTextView = itemView.findViewById(R.id.offer_title_text_view);
            descriptionTextView = itemView.findViewById(R.id.offer_description_text_view);
            actionView = itemView.findViewById(R.id.offer_action_tect_view);
            itemView.setTag(this);
        }

        public void setData(OfferModel item) {
            titleTextView.setText(item.title);
            descriptionTextView.setText(item.teaser);

            // A null URL skips the image call, so a recycled row keeps its previous picture.
            if (item.thumb.getUrl() != null) {
                thumbImageView.setImageURI(Uri.parse(item.thumb.getUrl()));
            }
        }
    }

    public static class VipViewHolder extends BaseViewHolder {
        private final static int POINTS_FOR_3_DAYS_VIP = 35;
        private final static int POINTS_FOR_7_DAYS_VIP = 150;

        public VipViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(OfferModel item) {
            super.setData(item);
            Resources res = SweetMeet.getAppContext().getResources();
            // A payout under 35 gives 1 day, under 150 gives 3, and otherwise 7; for example, a
            // payout of 100 shows the plural for 3 days.
            int countDays = item.payout < POINTS_FOR_3_DAYS_VIP ? 1 : item.payout < POINTS_FOR_7_DAYS_VIP ? 3 : 7;
            actionView.setText(res.getQuantityString(R.plurals.day_count, countDays , countDays));
        }
    }

    public static class BoostViewHolder extends BaseViewHolder {

        public BoostViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(OfferModel item) {
            super.setData(item);
            // Shows the action label in capitals on top of the base binding.
            actionView.setAllCaps(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeInner(position).id;
    }

    @Override
    public int getViewTypeCount() {
        return ItemType.values().length;
    }

    @Override
    public int getCount() {
        // Adds one for the loader row when more offers can be loaded.
        return mHasMore ? mOfferList.size() + 1 : mOfferList.size();
    }

    @Override
    public OfferModel getItem(int position) {
        // Indexes the offers directly, so the loader position is out of range here.
        return mOfferList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The loader row has no offer, so it reports INVALID_ROW_ID instead of calling getItem.
        if (getItemViewTypeInner(position) == ItemType.LOADER) {
            return AdapterView.INVALID_ROW_ID;
        }
        return getItem(position).offerId;
    }

    @Override
    public boolean isEnabled(int position) {
        // The loader row has no offer, so it is not clickable.
        return getItemViewTypeInner(position) != ItemType.LOADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemType type = getItemViewTypeInner(position);

        BaseViewHolder viewHolder = null;

        // New offer rows use VipViewHolder; loader rows get no holder and are not bound.
        if (convertView == null) {
            switch (type) {
                case LOADER : {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loader, parent, false);
                    break;
                }
                default: {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_offerwall, parent, false);
                    viewHolder = new VipViewHolder(convertView);
                }
            }

        } else {
            // A recycled row has the same view type as its position, so an offer row's tag holds
            // its holder.
            switch (type) {
                case REGULAR : {
                    viewHolder  = (BaseViewHolder) convertView.getTag();
                    break;
                }
            }
        }

        if (viewHolder != null) {
            viewHolder.setData(getItem(position));
        }

        return convertView;
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    /**
     * Refreshes so the loader row appears or disappears at once.
     */
    public void setHasMore(boolean mHasMore) {
        this.mHasMore = mHasMore;
        notifyDataSetChanged();
    }

    /**
     * Replaces all offers; clearData and addData each notify the list.
     */
    public void setData(JsonArray list) {
        clearData();
        addData(list);
    }
}
