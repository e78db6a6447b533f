/*
 * Lists the photos of one album and reports the tapped photo to the host activity, which becomes
 * the listener in onAttach. onViewCreated reads the network and the album id from the arguments,
 * shows the preloader and asks Social for the photos. showPhotos then fills the grid adapter and
 * click listener from the returned list. Nothing is cached, so each new view loads the photos
 * again.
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
import ru.dratatra.sweetmeet.databinding.FragmentSocialGalleryPhotosBinding;
import ru.dratatra.sweetmeet.databinding.ListItemSocialGalleryPhotoBinding;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.social.Social;

/**
 * The photos of one album (argument "albumId") of the social network named in the arguments; a
 * tap reports the photo to the host.
 */
public class SocialPhotosFragment extends BaseFragment {

    public interface OnPhotoSelectListener {
        void onPhotoSelect(Social.Photo photo);

        void onPhotoFail();
    }

    private FragmentSocialGalleryPhotosBinding binding;
    private OnPhotoSelectListener listener;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_social_gallery_photos;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without the interface on the host, listener stays null and taps and failures are
        // ignored.
        if (context instanceof OnPhotoSelectListener) {
            listener = (OnPhotoSelectListener) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = FragmentSocialGalleryPhotosBinding.bind(view);

        Bundle arguments = requireArguments();
        Social.SocialNetwork network = (Social.SocialNetwork) arguments
                .getSerializable(SocialGalleryActivity.FRAGMENT_ARGUMENT_SOCIAL_NETWORK);
        binding.preloader.setVisibility(View.VISIBLE);
        // Bundle.getLong returns 0 when "albumId" is absent, so a missing id is requested as album
        // 0.
        Social.getInstance(network, getActivity()).getPhotos(arguments.getLong("albumId"), new Social.SocialCallback<Social.PhotoList, Void>() {
            @Override
            public void onSuccess(Social.PhotoList result) {
                // A result arriving after the fragment has left its host is dropped.
                if (isAdded()) {
                    showPhotos(result);
                }
            }

            @Override
            public void onFail(Void result) {
                // The preloader is not hidden on failure.
                if (isAdded() && listener != null) {
                    listener.onPhotoFail();
                }
            }
        });
    }

    private void showPhotos(final Social.PhotoList photos) {
        // Each call replaces the adapter and the click listener with ones bound to this list.
        binding.preloader.setVisibility(View.GONE);
        binding.socialPhotos.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Social.Photo getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return photos.get(position).getId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is rebound rather than inflated again, and its own preloader is
                // hidden before the load starts.
                ListItemSocialGalleryPhotoBinding item = convertView == null
                        ? ListItemSocialGalleryPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                        : ListItemSocialGalleryPhotoBinding.bind(convertView);
                item.socialGalleryPhotoPreloader.setVisibility(View.GONE);
                // The photo URL is sized to the layout-params width of the image view and
                // center-cropped.
                Glide.with(item.socialGalleryPhotoImage).load(getItem(position).getUrl(item.socialGalleryPhotoImage.getLayoutParams().width)).centerCrop().into(item.socialGalleryPhotoImage);
                return item.getRoot();
            }
        });
        // The tapped position indexes the same list the adapter reads.
        binding.socialPhotos.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onPhotoSelect(photos.get(position));
            }
        });
    }
}
