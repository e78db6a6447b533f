package ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain

import ru.dratatra.sweetmeet.models.Photo

// Reloads the user info once a selected photo has been uploaded.
internal class StartUploadPhotoFilesSelected(
   private val activity: PaidMainActivity
) : suspend (Photo) -> Unit {
   /**
    * The uploaded photo itself is unused; only a user info refresh follows.
    */
   override suspend fun invoke(photo: Photo) {
      this.activity.viewModel.getMyUserInfo();
   }
}
