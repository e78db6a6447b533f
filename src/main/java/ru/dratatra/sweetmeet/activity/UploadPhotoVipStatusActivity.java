/*
 * Shows the VIP status screen for photo upload only after the VIP state has been requested. A
 * successful reply builds UploadPhotoVipStatusFragment from the intent's trial, redirect and
 * source extras, and a failure finishes the activity. reload repeats the request and rebuilds the
 * fragment, hiding the close button once the status is anything other than empty. The source read
 * from the intent also tags the on_start statistics event each time the activity starts.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.fragment.UploadPhotoVipStatusFragment;
import ru.dratatra.sweetmeet.interfaces.IClosableActivity;
import ru.dratatra.sweetmeet.models.VipActiveStateProvider;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.VipSourcesHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class UploadPhotoVipStatusActivity extends BaseActivity implements IClosableActivity {
    public static final String EXTRA_IS_BUY_TRIAL = "NewVipStatusActivity.EXTRA_IS_BUY_TRIAL";
    public static final String EXTRA_IS_REDIRECT = "NewVipStatusActivity.EXTRA_IS_REDIRECT";

    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    /**
     * Source code taken from the param_vip_source extra, or 0 when the extra is absent.
     */
    private int mSource;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_upload_photo_vip_status;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSource = getIntent().getIntExtra("param_vip_source", 0);

        // The fragment is not added until the state request answers, so until then the content
        // frame stays as the layout defines it.
        VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
            @Override
            public void onFailure() {
                finish();
            }

            @Override
            public void onReceive() {
                initVipScreen();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // mSource is read from the intent in onCreate().
        StatisticsManager.getInstance().send("ACTIVITY_VIP", "on_start", VipSourcesHelper.getSourceFromPlace(mSource));
    }

    private void initVipScreen() {
        boolean isOnlyByActual = getIntent().getBooleanExtra(EXTRA_IS_BUY_TRIAL, false);
        boolean isRedirect = getIntent().getBooleanExtra(EXTRA_IS_REDIRECT, false);
        mSource = getIntent().getIntExtra("param_vip_source", 0);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the frame, so a repeated call leaves a single
        // fragment there.
        transaction.replace(R.id.content_frame, UploadPhotoVipStatusFragment.newInstance(isOnlyByActual, mSource, isRedirect), null);
        transaction.commitAllowingStateLoss();

        if (mCloseBtn != null) {
            // The close button behaves like a Back press.
            mCloseBtn.setOnClickListener(this::onCloseClick);
        }
    }

    private void onCloseClick(View v) {
        onBackPressed();
    }

    public void reload() {
        // The request is skipped when the activity is no longer available.
        if (BaseUtils.isActivityAvailable(this)) {

            VipActiveStateProvider.getInstance().request(new VipActiveStateProvider.OnVipStateRequestListener() {
                @Override
                public void onFailure() {
                    finish();
                }

                @Override
                public void onReceive() {

                    // Any status other than the exact string empty hides the close button.
                    if (!VipActiveStateProvider.getInstance().get().getStatus().equals("empty")) {
                        mCloseBtn.setVisibility(View.GONE);
                    }

                    reloadVipScreen();
                }
            });
        }
    }

    private void reloadVipScreen() {

        boolean isOnlyByActual = getIntent().getBooleanExtra(EXTRA_IS_BUY_TRIAL, false);
        boolean isRedirect = getIntent().getBooleanExtra(EXTRA_IS_REDIRECT, false);
        int mSource = getIntent().getIntExtra("param_vip_source", 0);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, UploadPhotoVipStatusFragment.newInstance(isOnlyByActual, mSource, isRedirect), null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void close() {
        finish();
    }
}
