package ru.dratatra.sweetmeet.activity;

/**
 * The photo upload screen as opened from the feed's request for a photo
 * (RequestPhotoInFeedDialog): the user takes or picks a photo that becomes the avatar.
 */
public class CameraActivity extends UploadPhotoActivity {
}
