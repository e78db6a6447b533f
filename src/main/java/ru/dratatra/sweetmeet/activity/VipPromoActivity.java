/*
 * Shows a VIP upsell about another user: it reads a UserModel from the launching intent, shows
 * that user's avatar and a description with their name, and offers two actions, opening
 * VipStatusActivity or GiftActivity for the same user. Either action closes this screen.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class VipPromoActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_vip_promo_motivator;
    }

    /**
     * Intent extra key for the Parcelable UserModel; without it the screen closes with a toast.
     */
    public static final String PARAM_USER = "VipPromoActivity.PARAM_USER";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UserModel user    = getIntent().getParcelableExtra(PARAM_USER);
        // With no user there is nothing to show, so it toasts, finishes and returns before any
        // view is touched.
        if(user == null){
            Toast.makeText(this, "Ошибка! Попробуйте позже", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        setTitle(R.string.vip_promo_title);

        SimpleDraweeView userPhotoImage = findViewById(R.id.vip_promo_other_user_avatar_image_view);
        TextView descrTextView = findViewById(R.id.vip_promo_description_text_view);

        View vipBuyButton = findViewById(R.id.vip_promo_activate_vip_action_view);
        View giftSendButton = findViewById(R.id.vip_promo_send_gift_action_view);

        // Focus point (0.5, 0.0) is the horizontal centre and top edge, so cropping keeps the top
        // of the photo.
        userPhotoImage.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.0f));
        userPhotoImage.setImageURI(Uri.parse(user.getAvatar().getMedium()));
        descrTextView.setText(getString(R.string.vip_promo_description, user.getName()));

        vipBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent vipIntent = new Intent(view.getContext(), VipStatusActivity.class);
                vipIntent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                vipIntent.putExtra("param_vip_source", 3);

                // finish after goToActivity takes this screen off the back stack, so going back
                // from the next screen skips it.
                goToActivity(vipIntent);
                finish();
            }
        });

        giftSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), GiftActivity.class);
                // GiftActivity receives the same UserModel under its own extra key.
                intent.putExtra("GiftActivity.PARAM_USER", user);
                goToActivity(intent);
                finish();
            }
        });
    }


}
