/*
 * Lists the photo albums of a social network and reports the tapped album to the host.
 * onViewCreated either shows the process-wide cached list at once or asks Social for the albums of
 * the network in the arguments, then caches and shows the answer. showAlbums feeds a BaseAdapter
 * and a click listener from that one list. The host activity becomes the listener in onAttach and
 * also hears of a failed load.
 */
package ru.dratatra.sweetmeet.fragment.inner;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.SocialGalleryActivity;
import ru.dratatra.sweetmeet.databinding.FragmentSocialGalleryAlbumsBinding;
import ru.dratatra.sweetmeet.databinding.ListItemSocialGalleryAlbumBinding;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.social.Social;

/**
 * The photo albums of the social network named in the arguments; a tap reports the album to the
 * host. The albums are kept until invalidateCache.
 */
public class SocialAlbumsFragment extends BaseFragment {

    public interface OnAlbumSelectListener {
        void onAlbumSelect(Social.PhotoAlbum album);

        void onAlbumFail();
    }

    /**
     * One list for the whole process, not keyed by network: it is shown for whatever network the
     * arguments name until invalidateCache sets it back to null.
     */
    private static Social.PhotoAlbumsList sCachedAlbums;

    public static void invalidateCache() {
        sCachedAlbums = null;
    }

    private FragmentSocialGalleryAlbumsBinding binding;
    private OnAlbumSelectListener listener;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_social_gallery_albums;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When the host does not implement the interface, listener stays null and both selections
        // and failures are ignored.
        if (context instanceof OnAlbumSelectListener) {
            listener = (OnAlbumSelectListener) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentSocialGalleryAlbumsBinding.bind(view);

        // A cache hit skips the request and never shows the preloader.
        if (sCachedAlbums != null) {
            showAlbums(sCachedAlbums);
            return;
        }

        Social.SocialNetwork network = (Social.SocialNetwork) requireArguments()
                .getSerializable(SocialGalleryActivity.FRAGMENT_ARGUMENT_SOCIAL_NETWORK);
        binding.preloader.setVisibility(View.VISIBLE);
        Social.getInstance(network, getActivity()).getPhotoAlbums(new Social.SocialCallback<Social.PhotoAlbumsList, Void>() {
            @Override
            public void onSuccess(Social.PhotoAlbumsList result) {
                // The answer can arrive after the fragment has left its host; it is then neither
                // cached nor shown.
                if (!isAdded()) {
                    return;
                }
                sCachedAlbums = result;
                showAlbums(result);
            }

            @Override
            public void onFail(Void result) {
                // The preloader is not hidden here, so it stays visible after a failure.
                if (isAdded() && listener != null) {
                    listener.onAlbumFail();
                }
            }
        });
    }

    private void showAlbums(final Social.PhotoAlbumsList albums) {
        binding.preloader.setVisibility(View.GONE);
        binding.socialPhotos.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return albums.size();
            }

            @Override
            public Social.PhotoAlbum getItem(int position) {
                return albums.get(position);
            }

            @Override
            public long getItemId(int position) {
                return albums.get(position).getId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is rebound instead of being inflated again.
                ListItemSocialGalleryAlbumBinding item = convertView == null
                        ? ListItemSocialGalleryAlbumBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                        : ListItemSocialGalleryAlbumBinding.bind(convertView);
                Social.PhotoAlbum album = getItem(position);
                item.socialGalleryAlbumTitle.setText(album.getTitle());
                item.socialGalleryAlbumCount.setText(String.valueOf(album.getCount()));
                item.socialGalleryAlbumCoverPreloader.setVisibility(View.GONE);
                // The cover is requested at the width taken from the image view's layout params
                // and cropped to fill the view.
                Glide.with(item.socialGalleryAlbumCover).load(album.getCoverUrl(item.socialGalleryAlbumCover.getLayoutParams().width)).centerCrop().into(item.socialGalleryAlbumCover);
                return item.getRoot();
            }
        });
        // Positions index the same list the adapter reads.
        binding.socialPhotos.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onAlbumSelect(albums.get(position));
            }
        });
    }
}
