/*
 * Base for gallery fragments that show another user's photos. onViewCreated reads the user, start
 * index and URL list from the arguments, lets the subclass build its adapter, then subscribes to
 * two PhotoManager streams. The first is the photo list, forwarded to onUserPhotoChanged. The
 * second is the rejected photos, turned into URLs for onUserPhotoRejected before PhotoManager
 * clears them. An options menu with a complain item is shown only for users who are neither a
 * support user nor a "sweety", and mIsEnableAction blocks repeat taps on it for one second.
 */
package ru.dratatra.sweetmeet.fragment.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.ComplainActivity;
import ru.dratatra.sweetmeet.adapter.GalleryUserProfileAdapter;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.models.Photo;
import ru.dratatra.sweetmeet.models.user.UserModel;

public abstract class BaseGalleryUserProfileFragment extends BaseGalleryFragment {
    protected UserModel mUser;
    protected GalleryUserProfileAdapter mGalleryAdapter;
    protected boolean mIsEnableAction;
    protected MenuItem mComplainMenuItem;
    protected int mStartIndex;
    protected List<String> urls;




    /**
     * Passes the list to the abstract hook and returns null, because the stream callback has to
     * return Unit.
     */
    private Unit onUserPhotoChangedResult(List list) {
        onUserPhotoChanged(list);
        return null;
    }

    public abstract void onUserPhotoChanged(List<PhotoManager.Entry> photos);

    /**
     * Each element is cast to Photo, so any other element type throws ClassCastException. The URLs
     * keep the stream's order, and PhotoManager's rejected list is cleared only after the hook
     * returns.
     */
    private Unit onUserPhotoRejectedResult(List list) {
        ArrayList<String> stringArray = new ArrayList<>(list.size());

        for (int i = 0; i < list.size(); i++) {
            Photo photo = (Photo) list.get(i);
            stringArray.add(photo.getUrl());
        }

        onUserPhotoRejected(stringArray);
        PhotoManager.getInstance().clearRejected();

        return null;
    }

    /**
     * Does nothing by default; subclasses override it to handle the rejected URLs.
     */
    public void onUserPhotoRejected(List<String> rejectedPhotos){

    }

    /**
     * Sends the viewed user, complain type 0 and a from-profile flag under the keys
     * ComplainActivity is given.
     */
    private void startComplainActivity(Context context) {
        Intent intent = new Intent(context, ComplainActivity.class);
        intent.putExtra("ComplainActivity.PARAM_USER", mUser);
        intent.putExtra("ComplainActivity.PARAM_COMPLAIN_TYPE", 0);
        intent.putExtra("ComplainActivity.PARAM_FROM_PROFILE", true);
        getBaseActivity().goToActivity(this, intent);
    }

    public abstract void initPhotoAdapter();

    public abstract void setTitle(int photoPosition);

    /**
     * Errors from the stream are ignored by returning null.
     */
    private void subscribeOnUserPhotoChanged() {
        unsubscribeOnDestroyView(PhotoManager.getInstance().photosObs(),
                photos -> {
                    return onUserPhotoChangedResult(photos);
                },
                error -> {
                    return null;
                });
    }

    private void subscribeOnUserPhotoRejected() {
        unsubscribeOnDestroyView(PhotoManager.getInstance().getRejectedObs(),
                listOfPhotos -> {
                    return onUserPhotoRejectedResult(listOfPhotos);
                },
                error -> {
                    return null;
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_gallery_profile, menu);
        mComplainMenuItem = menu.findItem(R.id.menu_gallery_profile_complain_item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The field starts false, so menu items go to the superclass until onViewCreated finishes
        // and during the one-second lock.
        if (!mIsEnableAction) {
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case R.id.menu_gallery_profile_complain_item:
                startComplainActivity(getActivity());
                // ignore repeated taps for a second
                mIsEnableAction = false;
                // With no view, nothing is posted, so mIsEnableAction stays false and later
                // complain taps fall through to the superclass.
                if (getView() != null) {
                    getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsEnableAction = true;
                        }
                    }, 1000);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mPhotoPosition comes from the base class, so the subclass title is refreshed every time
        // the fragment resumes.
        setTitle(mPhotoPosition);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null here; a missing key gives null for the user and URLs and
        // 0 for the start index.
        mUser = getArguments().getParcelable("BaseGalleryProfileFragment.PARAM_USER");
        mStartIndex = getArguments().getInt("GalleryPrivateProfileActivity.PARAM_PHOTO_START");
        urls = getArguments().getStringArrayList("urls");

        if (!SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
            setHasOptionsMenu(true);
        }

        // Runs before the subscriptions, so an emission delivered while subscribing already finds
        // the subclass adapter.
        initPhotoAdapter();

        subscribeOnUserPhotoChanged();
        subscribeOnUserPhotoRejected();

        // Set last, so the complain item works only once the setup above is done.
        mIsEnableAction = true;
    }
}
