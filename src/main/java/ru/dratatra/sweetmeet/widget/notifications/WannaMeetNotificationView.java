/*
 * Shows a "wanna meet" notification for the user held in a WannaMeetLocalNotification;
 * setNotification must run before init, which uses the notification without a null check. init
 * picks one of three layouts from the config provider's test variant. It then loads the avatar,
 * either pixelated through a Fresco postprocessor or as-is, and fills a gender-dependent
 * description with the user's name. Taps on the redirect view go to the inherited
 * mOnRedirectClickListener. For non-default variants the layout root forwards taps to the same
 * listener, when the inflated layout contains it.
 */
package ru.dratatra.sweetmeet.widget.notifications;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.local_notifications.LocalNotificationType;
import ru.dratatra.sweetmeet.models.local_notifications.WannaMeetLocalNotification;
import ru.dratatra.sweetmeet.utils.BluringAndPixelationPostprocessor;
import ru.dratatra.sweetmeet.utils.localnotifications.LocalNotificationConfigProvider;

import sg.bigo.ads.a.b$1$$ExternalSyntheticOutline0;

public class WannaMeetNotificationView extends LocalNotificationView {
    private WannaMeetLocalNotification mNotification;

    public WannaMeetNotificationView(Context context) {
        super(context);
    }

    @Override
    public LocalNotificationType getNotificationType() {
        return LocalNotificationType.WANNA_MEET;
    }

    /**
     * TEXT and ARROW map to the modern layouts; every other variant, DEFAULT included, falls back
     * to notification_wanna_meet.
     */
    private int getViewResource() {
        switch (LocalNotificationConfigProvider.getInstance().getTestVariant()) {
            case TEXT:
                return R.layout.notification_modern_wanna_meet_texted;
            case ARROW:
                return R.layout.notification_modern_wanna_meet_arrowed;
            default:
                return R.layout.notification_wanna_meet;
        }
    }

    @Override
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(getViewResource(), this, true);
        // The description and redirect views are used without null checks, so each of the three
        // layouts must define both ids; the avatar view is only touched when the URL is non-empty.
        SimpleDraweeView avatarImage = view.findViewById(R.id.notification_wanna_meet_avatar_image_view);
        TextView descriptionTextView = view.findViewById(R.id.notification_wanna_meet_description_text_view);
        // TextUtils.isEmpty is true for both null and "", so in either case nothing is loaded into
        // the avatar view.
        if (!TextUtils.isEmpty(mNotification.getUser().getAvatarUrl())) {
            // When b$1$$ExternalSyntheticOutline0.m() returns false the avatar goes through
            // pixelateImage; otherwise the URL is set on the view directly.
            if (!b$1$$ExternalSyntheticOutline0.m()) {
                pixelateImage(avatarImage);
            } else {
                // Focus point (0.5, 0) is the horizontal center of the top edge, so when the
                // hierarchy crops the image the top of the photo stays in view.
                avatarImage.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
                avatarImage.setImageURI(Uri.parse(mNotification.getUser().getAvatarUrl()));
            }
        }
        // isFemale picks the string resource; the chosen string is a format pattern whose
        // placeholder receives the user's name through String.format.
        int descriptionResource = mNotification.getUser().isFemale() ?
                R.string.notification_wanna_meet_description_for_woman_text : R.string.notification_wanna_meet_description_for_man_text;

        descriptionTextView.setText(
                String.format(
                        getContext().getResources().getString(descriptionResource),
                        mNotification.getUser().getName()
                )
        );

        View redirectView = view.findViewById(R.id.notification_wanna_meet_redirect_view);
        redirectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRedirectClickListener != null) {
                    mOnRedirectClickListener.onNotificationActionViewClick();
                }
            }
        });
        // Only non-default variants make the whole root clickable, and only when the inflated
        // layout has local_notification_root; both handlers run the same listener call.
        if (LocalNotificationConfigProvider.getInstance().getTestVariant() != LocalNotificationConfigProvider.TEST_VARIANT.DEFAULT) {
            if (view.findViewById(R.id.local_notification_root) != null) {
                view.findViewById(R.id.local_notification_root).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnRedirectClickListener != null) {
                            mOnRedirectClickListener.onNotificationActionViewClick();
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a Fresco ImageRequest for the avatar URL with a BluringAndPixelationPostprocessor
     * attached, so the decoded bitmap is altered before it is displayed.
     */
    private void pixelateImage(SimpleDraweeView avatarImage) {
        ImageRequestBuilder builder = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(mNotification.getUser().getAvatarUrl()));
        Postprocessor pixelateProcessor = new BluringAndPixelationPostprocessor(
                "WannaMeetNotificationViewProcessor",
                5,
                0.09f
        );
        ImageRequest request = builder.setPostprocessor(pixelateProcessor).build();
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        // setOldController hands the view's current controller to the builder so Fresco can reuse
        // it rather than start from nothing.
        PipelineDraweeController controller = (PipelineDraweeController) controllerBuilder
                .setImageRequest(request)
                .setOldController(avatarImage.getController()).build();
        // Same top-center focus point as the unpixelated branch, so both branches crop the avatar
        // alike.
        avatarImage.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0f));
        avatarImage.setController(controller);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setNotification(WannaMeetLocalNotification notification) {
        mNotification = notification;
    }
}
