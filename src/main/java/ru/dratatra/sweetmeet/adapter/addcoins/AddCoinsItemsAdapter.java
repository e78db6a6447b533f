/*
 * Shows coin packages in a RecyclerView with one selected package. addItems replaces the list and
 * selects its first element. Tapping a row selects its product, redraws every row so only that row
 * shows its border, and reports the product to the OnAddCoinsItemListener. Each holder keeps its
 * own copy of the listener, taken when the holder is created. Selection is tracked by object
 * identity.
 */
package ru.dratatra.sweetmeet.adapter.addcoins;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.AddCoinsModernActivity.CoinProduct;

public class AddCoinsItemsAdapter extends RecyclerView.Adapter  {
    /**
     * Final reference; addItems swaps the contents instead of the list.
     */
    private final List<CoinProduct> mItems = new ArrayList<>();
    /**
     * bind compares this with == against each product, so it must be the very instance held in
     * mItems.
     */
    private CoinProduct mSelectedItem;

    private OnAddCoinsItemListener mListener;

    public AddCoinsItemsAdapter(OnAddCoinsItemListener listener) {
        mListener = listener;
    }

    public void addItems(List<CoinProduct> items) {
        mItems.clear();
        // An empty list leaves the previous selection in place, though no row shows it.
        if (items.size() > 0) {
            mSelectedItem = items.get(0);
        }
        mItems.addAll(items);
        // A full refresh is needed because the contents and the selection may both have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast works because onCreateViewHolder builds only AddCoinsItemViewHolder, whatever
        // the viewType.
        CoinProduct product = mItems.get(position);
        ((AddCoinsItemViewHolder) holder).bind(product);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AddCoinsItemsAdapter.AddCoinsItemViewHolder holder = new AddCoinsItemViewHolder
                (LayoutInflater.from(parent.getContext()).inflate
                        (R.layout.item_add_coins, parent, false));
        // The listener is copied into the holder here. setListener later changes only holders
        // created after that call.
        holder.setOnFeedActionsListener(mListener);
        return holder;
    }

    public void setListener(OnAddCoinsItemListener listener) {
        mListener = listener;
    }

    /**
     * Non-static, so the click handler can set the adapter's mSelectedItem and call
     * notifyDataSetChanged.
     */
    public class AddCoinsItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.border)
        View selectedBorder;
        @BindView(R.id.tvPopular)
        TextView tvPopular;
        @BindView(R.id.tvCoinsCount)
        TextView tvCoinsCount;
        @BindView(R.id.tvCoinsDescription)
        TextView tvCoinsDescription;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.ivImage)
        ImageView ivImage;

        /**
         * Shadows the adapter's mListener inside the holder; it is set by
         * setOnFeedActionsListener.
         */
        protected OnAddCoinsItemListener mListener;
        protected CoinProduct mProduct;

        public AddCoinsItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, a tap changes neither the selection nor the borders.
                    if (mListener != null) {
                        mSelectedItem = mProduct;
                        // Every row is redrawn so the border leaves the previously selected row.
                        notifyDataSetChanged();
                        mListener.onAddCoinsClick(mProduct);
                    }
                }
            });
        }

        public void setOnFeedActionsListener(OnAddCoinsItemListener listener) {
            mListener = listener;
        }

        public void bind(CoinProduct product) {
            mProduct = product;

            // isPopular is a Boolean, so null counts as not popular. INVISIBLE keeps the label's
            // space, so rows stay aligned.
            tvPopular.setVisibility(product.isPopular != null && product.isPopular ? View.VISIBLE : View.INVISIBLE );
            // Compared by reference, matching how mSelectedItem is assigned.
            selectedBorder.setVisibility(mProduct == mSelectedItem ? View.VISIBLE : View.INVISIBLE);

            // &NoBreak; keeps the check icon on the same line as the subtitle's last word. An
            // empty subtitle leaves the old text, which is hidden below.
            if (!mProduct.subtitle.isEmpty()) {
                String text = mProduct.subtitle + "&NoBreak;<img src='ic_add_coins_check'/>";
                Spanned fromHtml = Html.fromHtml(text, new ImageGetter(), null);
                tvCoinsDescription.setText(fromHtml);
            }

            tvPrice.setText(mProduct.price);
            tvCoinsCount.setText(mProduct.title);
            // Empty price, title or subtitle hide their views with GONE, so they take no space.
            tvPrice.setVisibility(!mProduct.price.isEmpty() ? View.VISIBLE : View.GONE);
            tvCoinsCount.setVisibility(!mProduct.title.isEmpty() ? View.VISIBLE : View.GONE);
            tvCoinsDescription.setVisibility(!mProduct.subtitle.isEmpty() ? View.VISIBLE : View.GONE);

            Resources res = itemView.getResources();
            // mProduct.drawable is a drawable resource id, resolved with the current theme.
            ivImage.setImageDrawable(ResourcesCompat.getDrawable(res, mProduct.drawable, itemView.getContext().getTheme()));
            // The product keeps a reference to the ImageView it was last bound into.
            mProduct.drawableView = ivImage;
        }

        // Resolves <img> sources in the subtitle HTML to drawables from the app, falling back to system ones
        public class ImageGetter implements Html.ImageGetter {
            @Override
            public Drawable getDrawable(String source) {
                // The name is looked up first among this app's drawables, then among the
                // platform's.
                int resId = itemView.getResources().getIdentifier(source, "drawable",
                        itemView.getContext().getPackageName());
                if (resId == 0) {
                    resId = itemView.getResources().getIdentifier(source, "drawable", "android");
                }
                if (resId == 0) {
                    // A name found in neither package gives no drawable.
                    return null;
                } else {
                    Drawable drawable = itemView.getResources().getDrawable(resId);
                    // The image span sizes the picture from its bounds, so without this the check
                    // icon would draw at zero size.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }
            }
        }
    }

    /**
     * Called after a tap has already made the product the selected one.
     */
    public interface OnAddCoinsItemListener {
        void onAddCoinsClick(CoinProduct item);
    }
}
