/*
 * Shows the onboarding photo-upload screen as a grid of six image cells, each paired with a
 * progress bar. It also sends statistics events for opening the screen and for clicking upload.
 * onCreateView takes the view from the base class, records the screen-start event and runs
 * viewInit. viewInit collects the cells into two index-aligned lists and arms the current cell,
 * which opens the upload dialog when clicked. The activity callbacks must be set before the view
 * is created for the skip action to be shown.
 */
package ru.dratatra.sweetmeet.fragment.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.onboarding.IOnboardingActivityActions;
import ru.dratatra.sweetmeet.adapter.onboarding.model.OnboardingProvider;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class OnboardingUploadPhotoFragment extends BaseFragment {
    private IOnboardingActivityActions activityActions;
    /**
     * Holds the six image cells in layout order, index 0 to 5. The list is rebuilt by viewInit and
     * paired by index with progressCells.
     */
    private List<ImageView> uploadCells = new ArrayList<>();
    private List<ProgressBar> progressCells = new ArrayList<>();
    /**
     * Index into uploadCells of the cell that gets the add-photo icon and the click handler. It
     * starts at 0 and must stay within 0..5, or get throws.
     */
    private int currentUploadCell = 0;
    /**
     * Parameters shared by all three statistics events this fragment sends. The onboarding_version
     * entry is put again on each onCreateView, which replaces the previous value.
     */
    private HashMap<String, String> additionalParams = new HashMap<>();

    public static OnboardingUploadPhotoFragment newInstance() {
        final OnboardingUploadPhotoFragment fragment = new OnboardingUploadPhotoFragment();
        return fragment;
    }

    public OnboardingUploadPhotoFragment() {
    }

    private void viewInit(@NonNull final View view) {
        final ImageView upCell1 = view.findViewById(R.id.upload_cell_1);
        final ImageView upCell2 = view.findViewById(R.id.upload_cell_2);
        final ImageView upCell3 = view.findViewById(R.id.upload_cell_3);
        final ImageView upCell4 = view.findViewById(R.id.upload_cell_4);
        final ImageView upCell5 = view.findViewById(R.id.upload_cell_5);
        final ImageView upCell6 = view.findViewById(R.id.upload_cell_6);

        // Clearing first keeps each list at exactly six entries when the view is created again, so
        // new views are not appended after stale ones.
        uploadCells.clear();
        progressCells.clear();
        uploadCells.add(upCell1);
        uploadCells.add(upCell2);
        uploadCells.add(upCell3);
        uploadCells.add(upCell4);
        uploadCells.add(upCell5);
        uploadCells.add(upCell6);

        final ProgressBar pb1 = view.findViewById(R.id.progress_cell_1);
        final ProgressBar pb2 = view.findViewById(R.id.progress_cell_2);
        final ProgressBar pb3 = view.findViewById(R.id.progress_cell_3);
        final ProgressBar pb4 = view.findViewById(R.id.progress_cell_4);
        final ProgressBar pb5 = view.findViewById(R.id.progress_cell_5);
        final ProgressBar pb6 = view.findViewById(R.id.progress_cell_6);

        progressCells.add(pb1);
        progressCells.add(pb2);
        progressCells.add(pb3);
        progressCells.add(pb4);
        progressCells.add(pb5);
        progressCells.add(pb6);

        // Must run after uploadCells is filled, because it indexes that list.
        addOnUploadListerOnCurrentCell();
        // Skip is shown only if setActivityActions was called before the view was created.
        if (activityActions != null) {
            activityActions.showSkip();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        inflater.inflate(R.layout.view_onboarding_upload_fragment, container, false);
        // The version is stored before the start-screen event is sent, so that event carries it.
        additionalParams.put("onboarding_version", OnboardingProvider.getInstance().getVersion());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "onboarding_photo_start_screen", additionalParams);
        viewInit(view);

        return view;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.view_onboarding_upload_fragment;
    }

    /**
     * Marks only the cell at currentUploadCell: it gets the accent add-photo drawable, and its
     * clicks go to handleUploadClick.
     */
    private void addOnUploadListerOnCurrentCell() {
        final ImageView cell = uploadCells.get(currentUploadCell);
        cell.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.image_photo_add_accent));
        cell.setOnClickListener(v -> handleUploadClick(v));
    }

    private void handleUploadClick(View view) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "onboarding_photo_upload_click", additionalParams);
        // Showing the dialog needs an attached activity. When the fragment is detached, nothing is
        // shown, but the click and permission-check events are still sent.
        if (getActivity() != null) {
            showUploadPhotoDialog();
        }
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ONBOARDING", "onboarding_photo_permissions_check", additionalParams);
    }

    /**
     * Must be called before onCreateView for showSkip to run.
     */
    public void setActivityActions(final IOnboardingActivityActions actions) {
        this.activityActions = actions;
    }
}
