/*
 * Fills an adapter view with social photo albums, each row showing the album title, photo count
 * and a cover loaded by Glide at the size given to the constructor. setPhotoAlbums replaces the
 * whole album list and redraws, and until it is called the adapter reports no rows. Rows are
 * recycled through a ViewHolder kept in the view's tag. Each bind shows a preloader, which the
 * Glide listener hides when the cover load succeeds or fails.
 */
package ru.dratatra.sweetmeet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.social.Social;

public class SocialGalleryAlbumsAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;

    private Social.PhotoAlbumsList photoAlbums;

    /**
     * Passed to each album's getCoverUrl when its cover is loaded.
     */
    private int imageSize = 0;

    public SocialGalleryAlbumsAdapter(Context context, int imageSize) {
        this.layoutInflater = LayoutInflater.from(context);
        this.imageSize = imageSize;
    }

    public int getCount() {
        // Zero rows until setPhotoAlbums supplies a non-null list.
        return photoAlbums == null ? 0 : photoAlbums.size();
    }

    public Social.PhotoAlbum getItem(int position) {
        return photoAlbums == null ? null : photoAlbums.get(position);
    }

    public long getItemId(int position) {
        return photoAlbums.get(position).getId();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        // A new row gets a ViewHolder that stores itself as the view's tag, and a recycled row
        // reads that tag back, so every row reaching setData has a holder.
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.list_item_social_gallery_album, parent, false);

            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        holder.setData(getItem(position));

        return view;
    }

    public void setPhotoAlbums(Social.PhotoAlbumsList photoAlbums) {
        this.photoAlbums = photoAlbums;

        notifyDataSetChanged();
    }

    public class ViewHolder {
        public final ImageView coverView;
        public final TextView titleView;
        public final TextView countView;
        public final View preloaderView;

        public ViewHolder(View view) {
            this.coverView = (ImageView)view.findViewById(R.id.social_gallery_album_cover);
            this.titleView = (TextView)view.findViewById(R.id.social_gallery_album_title);
            this.countView = (TextView)view.findViewById(R.id.social_gallery_album_count);
            this.preloaderView = view.findViewById(R.id.social_gallery_album_cover_preloader);

            view.setTag(this);
        }

        public void setData(Social.PhotoAlbum photoAlbum) {
            titleView.setText(photoAlbum.getTitle());

            // Integer.toString is needed because setText(int) would treat the count as a string
            // resource id.
            countView.setText(Integer.toString(photoAlbum.getCount()));

            preloaderView.setVisibility(View.VISIBLE);

            // Loading with the application context means the request is not tied to any activity's
            // lifecycle.
            Glide.with(SweetMeet.getAppContext())
                    .load(photoAlbum.getCoverUrl(imageSize))
                    .addListener(new RequestListener<Drawable>() {

                        // Both callbacks return false, so Glide still sets the image or error
                        // drawable itself; the listener only hides the preloader.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            preloaderView.setVisibility(View.GONE);

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            preloaderView.setVisibility(View.GONE);

                            return false;
                        }
                    })
                    .into(coverView);


        }
    }
}
