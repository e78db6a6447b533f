package ru.dratatra.sweetmeet.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.utils.BaseFragmentExtended;
import ru.dratatra.sweetmeet.utils.MultipickerWrapper;
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener;
import ru.dratatra.sweetmeet.widget.CustomProgressDialog;

/**
 * Base for fragments that inflate getLayoutResource() and bind views with ButterKnife; one
 * progress dialog is kept at a time.
 */
public abstract class BaseFragment extends BaseFragmentExtended {
    private CustomProgressDialog mProgressDialog;
    private Unbinder mUnbinder;

    public abstract int getLayoutResource();

    public BaseActivity getBaseActivity() {
        if (!(getActivity() instanceof BaseActivity))
            return null;
        return (BaseActivity) getActivity();
    }

    public void hideProgress() {
        // Does nothing when no dialog is kept; a showing dialog is dismissed even once the
        // fragment is detached or being removed.
        if (mProgressDialog == null)
            return;

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // An IllegalArgumentException from dismiss is swallowed, and the reference is cleared
            // either way.
            try {
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
            mProgressDialog = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutResource(), container, false);

        mUnbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stays null if onCreateView was overridden without calling super.
        if (mUnbinder != null)
            mUnbinder.unbind();

        super.onDestroyView();
    }

    public void showProgress(String message) {
        if (isDetached() || isRemoving())
            return;

        // Hides the earlier dialog first, so a replaced one is not left showing with no reference.
        hideProgress();
        mProgressDialog = new CustomProgressDialog(getContext(), message);
        mProgressDialog.show();
    }

    /**
     * Открыть модальную форму загрузки фотографии (свое)
     *
     * @param fileSelectedListener колбек обработки загрузки фото
     * @param requestCode          код результата
     */
    public void showUploadPhotoDialog(OnFileSelectedListener fileSelectedListener, int requestCode) {
        MultipickerWrapper.goToPickPhotoActivity(getActivity(), fileSelectedListener, requestCode);
    }

    /**
     * открыть модальную форму загрузки фотографии (свое), только одно фото
     */
    public void showUploadPhotoDialog() {
        showUploadPhotoDialog(false);
    }

    /**
     * Открыть модальную форму загрузки фотографии(своя)
     *
     * @param bMultipleChoice можно прикреплять несколько фото
     */
    public void showUploadPhotoDialog(boolean bMultipleChoice) {
        MultipickerWrapper.goToPickPhotoActivity(getActivity(), bMultipleChoice);
    }
}
