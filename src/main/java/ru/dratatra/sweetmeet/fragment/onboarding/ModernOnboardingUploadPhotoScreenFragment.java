/*
 * Hosts the photo-upload step of onboarding. It inflates the shared onboarding layout, hides the
 * step counter, progress bar and next button, and loads a child fragment with the configured
 * number of photo cells into the upload container. The child fragment reports upload actions back
 * through onPhotoUploadAction. That method, like the skip button, ends the screen through the
 * activity callback captured in onAttach. The three onSave overloads have empty bodies here.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.onboarding.IModernOnboardingActions;
import ru.dratatra.sweetmeet.adapter.onboarding.OnboardingItemScreenListener;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingScreenItemUploadPhoto;
import ru.dratatra.sweetmeet.fragment.onboarding.viewholders.ModernOnboardingUploadPhotoItemFragment;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class ModernOnboardingUploadPhotoScreenFragment extends Fragment implements OnboardingItemScreenListener {

    @BindView(R.id.tvStepOnboarding)
    TextView tvStepOnboarding;

    @BindView(R.id.progressOnboarding)
    ProgressBar progressOnboarding;

    @BindView(R.id.tvSkip)
    TextView tvSkip;

    @BindView(R.id.rlBlocker)
    RelativeLayout rlBlocker;

    @BindView(R.id.next_section_btn)
    ImageView nextSectionBtn;

    /**
     * Argument key for the photo cell count. The count survives fragment recreation in the
     * arguments Bundle, unlike mUploadCreenConfig, which only the private constructor sets.
     */
    private static final String ARG_PHOTO_CELL_COUNT = "photo_cell_count";

    private OnboardingScreenItemUploadPhoto mUploadCreenConfig;
    private IModernOnboardingActions mOnboardingActionsCallback;
    private Unbinder mUnbinder;


    /**
     * The framework uses this no-arg constructor when it recreates the fragment, so
     * mUploadCreenConfig stays null and only the arguments carry state.
     */
    public ModernOnboardingUploadPhotoScreenFragment(){
    }

    private ModernOnboardingUploadPhotoScreenFragment(OnboardingScreenItemUploadPhoto screen){
        this.mUploadCreenConfig = screen;
    }

    /**
     * Copies the cell count into the arguments. For example, a screen with 6 cells stores 6, and
     * init later reads it and passes 6 to the child fragment.
     */
    public static ModernOnboardingUploadPhotoScreenFragment newInstance(OnboardingScreenItemUploadPhoto screen){
        ModernOnboardingUploadPhotoScreenFragment fragment = new ModernOnboardingUploadPhotoScreenFragment(screen);
        Bundle args = new Bundle();
        args.putInt(ARG_PHOTO_CELL_COUNT, screen.getPhotoCellCount());
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity must implement IModernOnboardingActions, or this cast throws
        // ClassCastException on attach.
        mOnboardingActionsCallback = (IModernOnboardingActions) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_user_profile_onboarding, container, false);

        // Fills the @BindView fields from rootView. The Unbinder is kept so onDestroyView can
        // clear them again.
        mUnbinder = ButterKnife.bind(this,rootView);


        init();

        return rootView;
    }

    @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Unbinding nulls the view fields, which is why toogleControlButtons checks tvSkip for
            // null.
            if(mUnbinder != null){
                mUnbinder.unbind();
            }
        }


    private void init(){
        // Requires a fragment built through newInstance, which stores the cell count in the
        // arguments.
        ModernOnboardingUploadPhotoItemFragment recyclerFragment = ModernOnboardingUploadPhotoItemFragment.newInstance(this,getArguments().getInt(ARG_PHOTO_CELL_COUNT));

        progressOnboarding.setVisibility(View.INVISIBLE);
        tvStepOnboarding.setVisibility(View.INVISIBLE);
        nextSectionBtn.setVisibility(View.INVISIBLE);


        tvSkip.setOnClickListener(v -> {
            onSkipClicked(v);
        });

        // The child fragment manager ties the list fragment to this fragment's lifecycle.
        // commitAllowingStateLoss lets the replace run even after state was saved.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The pop animations are 0, so only the slide-in and slide-out play.
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, 0, 0);
        fragmentTransaction.replace(R.id.upload_photo_rv, recyclerFragment).commitAllowingStateLoss();
        // Re-enables skip each time the view is built, clearing a disabled state left from an
        // earlier skip.
        toogleControlButtons(true);
    }

    @Override
    public void onSave(String review, String field) {

    }

    @Override
    public void onSave(String review, String field, OnSaveComplitionListener listener) {

    }

    @Override
    public void onSave(String review, String field, JsonObject profileData, OnSaveComplitionListener listener) {

    }

    /**
     * Disables skip first, so the event is not sent twice. It then logs a stats event with
     * question "gallery" and source "onboarding" and finishes the screen as SKIP.
     */
    private void onSkipClicked(View v){
        toogleControlButtons(false);
        Map<String,Object> params = new HashMap<>();
        params.put("question","gallery");
        Map<String,Object> eventCategory = new HashMap<>();
        eventCategory.put("source","onboarding");

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,"ACTIVITY_MY_PROFILE","extend_skip_clicked",params,eventCategory);

        onPhotoUploadAction(UPLOAD_STATE.SKIP);
    }


    private void saveData(String review, String field, OnSaveComplitionListener listener){


    }


    /**
     * Only START triggers onStartPhotoUpload, and every state, SKIP included, then calls
     * onScreenComplete. Nothing happens while no callback is set.
     */
    @Override
    public void onPhotoUploadAction(UPLOAD_STATE state) {
        if(mOnboardingActionsCallback != null) {
            if(state == UPLOAD_STATE.START){
                mOnboardingActionsCallback.onStartPhotoUpload();
            }
            mOnboardingActionsCallback.onScreenComplete();
        }
    }

    /**
     * The null check covers calls made after onDestroyView has unbound the views.
     */
    private void toogleControlButtons(boolean enable){
        if(tvSkip != null){
            tvSkip.setEnabled(enable);
        }
    }



}
