/*
 * Feeds a photo grid whose first cell is a camera tile (type 1) and whose other cells are photos
 * (type 2), each sized as a square from the screen width and span count. Tapping a photo in single
 * mode animates it and, after a short delay, hands its id to the ImageChooser as a result. In
 * multi mode the tap toggles a checkbox, which reports through OnMultiSelectionCallback and is
 * capped by the count given to setSelectedCount. Tapping the camera tile asks for camera
 * permission and then either starts the chooser's camera source or opens a permission screen from
 * the host activity.
 */
package ru.dratatra.sweetmeet.picker_photo.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.permissions.PermissionCameraActivity;
import ru.dratatra.sweetmeet.picker_photo.model.PickerPhotoItem;
import ru.dratatra.sweetmeet.picker_photo.ui.PickerPhotoActivity;
import ru.dratatra.sweetmeet.utils.ImageChooser;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;

public class PickerPhotoAdapter extends RecyclerView.Adapter<PickerPhotoAdapter.ViewHolder> {

  /**
   * Holds the camera tile at index 0 followed by photos; adapter positions index it directly.
   */
  private ArrayList<PickerPhotoItem> mDataPickers = new ArrayList<>();
  private RecyclerView mRecyclerPhoto;
  private int mImageResize = 0;
  private int mImageMiniResize = 0;
  private LayoutInflater mInflater;
  private Context mContext;
  private Activity activity;
  private ImageChooser imageChooser;
  private boolean isMultiSelectionMode = false;
  private OnMultiSelectionCallback onMultiSelectionCallback;
  /**
   * Count of photos already selected, kept up to date by the caller; the adapter only reads it for
   * the limit check.
   */
  private int selectedCount;

  public PickerPhotoAdapter(Context context, Activity activity, RecyclerView recyclerPhoto, ArrayList<PickerPhotoItem> dataPickers, ImageChooser imageChooser, boolean isMultiMode) {
    mRecyclerPhoto = recyclerPhoto;
    mInflater = LayoutInflater.from(context);
    mContext = context;
    this.activity = activity;
    this.imageChooser = imageChooser;
    this.isMultiSelectionMode = isMultiMode;
    // the first item is always the camera tile
    mDataPickers.add(new PickerPhotoItem(1));
    // A null list leaves only the camera tile.
    if (dataPickers != null) {
      mDataPickers.addAll(dataPickers);
    }
  }

  public void setSelectedCount(int selectedCount) {
    this.selectedCount = selectedCount;
  }

  public void setOnMultiSelectionCallback(OnMultiSelectionCallback callback) {
    this.onMultiSelectionCallback = callback;
  }

  public void addItem(PickerPhotoItem item) {
    // Duplicates are skipped by PickerPhotoItem equality; unlike setData this does not notify, so
    // the grid does not show the item until the caller refreshes it.
    if(item != null && !mDataPickers.contains(item)) {
      mDataPickers.add(item);
    }
  }

  public void setData(ArrayList<PickerPhotoItem> dataPickers) {
    // Appends without checking for duplicates, so calling it twice adds the same items twice, then
    // triggers a full refresh.
    mDataPickers.addAll(dataPickers);
    notifyDataSetChanged();
  }

  @Override
  public PickerPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view;

    // The view type comes from item.getType(), so 1 gives the camera layout and anything else,
    // including -1 for an out-of-range position, gives the image layout.
    if (viewType == 1) {
      view = mInflater.inflate(R.layout.list_item_picker_camera, parent, false);
      return new ViewHolderCamera(view, activity);
    } else {
      view = mInflater.inflate(R.layout.list_item_picker_image, parent, false);
      return new ViewHolderImage(view, onMultiSelectionCallback);
    }
  }

  @Override
  public void onBindViewHolder(final PickerPhotoAdapter.ViewHolder holder, int position) {
    final PickerPhotoItem item = getItem(position);
    // Positions at or past the end bind nothing.
    if (item == null)
      return;

    // 1 - camera tile, 2 - photo
    switch (item.getType()) {
      case 1:
        // The cast holds because onCreateViewHolder picked the holder class from the same item
        // type.
        onBindViewHolderCamera((ViewHolderCamera) holder);
        break;
      case 2:
        ((ViewHolderImage) holder).bind(item, isMultiSelectionMode);
        break;
    }
  }

  private void onBindViewHolderCamera(ViewHolderCamera holder) {
    final ViewGroup.LayoutParams imgParams = holder.cover.getLayoutParams();
    final ViewGroup.LayoutParams icnParams = holder.icn.getLayoutParams();
    // getImageResize must run first because it also computes mImageMiniResize, which is 0 until
    // the first call.
    final int size = getImageResize(SweetMeet.getAppContext());

    imgParams.width = imgParams.height = size;
    icnParams.width = icnParams.height = mImageMiniResize;

    holder.cover.setLayoutParams(imgParams);
    holder.icn.setLayoutParams(icnParams);
  }

  @Override
  public int getItemCount() {
    return mDataPickers.size();
  }

  @Override
  public int getItemViewType(int position) {
    final PickerPhotoItem item = getItem(position);

    return item != null ? item.getType() : -1;
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so ids shift when items are inserted before it.
    return position;
  }

  private PickerPhotoItem getItem(int pos) {
    // Only positions at or past the end give null.
    return pos >= getItemCount() ? null : mDataPickers.get(pos);
  }

  private int getImageResize(Context context) {
    // Computed once and cached, and it needs a GridLayoutManager. Example: with 3 spans, 8px
    // spacing and a 1080px-wide screen, the spacing is 16, each cell is (1080 - 16) / 3 = 354, and
    // the camera icon is 212 (60%).
    if (mImageResize == 0) {
      final int spanCount = ((GridLayoutManager) mRecyclerPhoto.getLayoutManager()).getSpanCount();
      final int spaceing = context.getResources().getDimensionPixelSize(R.dimen.media_spaceing_dimen) * (spanCount - 1);
      mImageResize = (context.getResources().getDisplayMetrics().widthPixels - spaceing) / spanCount;
      mImageMiniResize = (int) (mImageResize * 0.6);
    }
    return mImageResize;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    ViewHolder(View itemView) {
      super(itemView);
    }
  }

  public interface OnMultiSelectionCallback {
    void onPhotoSelect(PickerPhotoItem item, boolean selected);
  }


  public class ViewHolderImage extends ViewHolder {
    RelativeLayout cover;
    ImageView img;
    CheckBox photoCheck;
    OnMultiSelectionCallback callback;

    ViewHolderImage(View v, OnMultiSelectionCallback callback) {
      super(v);

      cover = (RelativeLayout) v.findViewById(R.id.picker_item_cover);
      img = (ImageView) v.findViewById(R.id.picker_item_image);
      photoCheck = (CheckBox) v.findViewById(R.id.photo_check);

      this.callback = callback;
    }


    public void bind(PickerPhotoItem item, boolean isMultiSelectionMode) {
      final ViewGroup.LayoutParams imgParams = img.getLayoutParams();
      final ViewGroup.LayoutParams iconParams = cover.getLayoutParams();
      // Cover and image are forced to the same square, and Glide loads the bitmap cropped to that
      // size.
      final int resize = getImageResize(SweetMeet.getAppContext());
      imgParams.height = resize;
      iconParams.height = resize;
      imgParams.width = resize;
      iconParams.width = resize;


      cover.setLayoutParams(iconParams);
      img.setLayoutParams(imgParams);


      cover.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          MetricaManager.getInstance().send("PHOTO", "picker_click_image");
          // In multi mode the click only flips the checkbox; its change listener does the
          // selection work.
          if (isMultiSelectionMode) {
            if(photoCheck != null) {
              photoCheck.setChecked(!photoCheck.isChecked());
            }
          } else {
            animateViewClicked(img);

            // The 180 ms delay is longer than the 160 ms press animation (two 80 ms halves);
            // request 100 with RESULT_OK and the id extra is passed to the chooser as the picked
            // photo.
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                if (imageChooser != null) {
                  Intent data = new Intent();
                  data.putExtra("id", item.getId());
                  imageChooser.onActivityResult(100, Activity.RESULT_OK, data);
                }
              }
            }, 180);
          }
        }
      });

      loadImageByGlide(item, resize);

      if(photoCheck != null) {
        photoCheck.setVisibility(isMultiSelectionMode ? View.VISIBLE : View.GONE);
        // A recycled holder's old listener is replaced before setChecked below, so restoring the
        // box to the item's state reports this item and not a previous one.
        photoCheck.setOnCheckedChangeListener((compoundButton, checked) -> {
          // Only a new check of an unchecked item is blocked: with selectedCount at 10, checking
          // an eleventh photo reverts the box and shows a toast, while unchecking is always
          // allowed.
          if(!item.isChecked() && checked && selectedCount >= 10) {
            photoCheck.setChecked(false);

            String limitNotification = String.format(Locale.getDefault(), SweetMeet.getAppContext().getString(R.string.upload_photo_multi_limit_text), 10, 10);
            Toast.makeText(SweetMeet.getAppContext(), limitNotification, Toast.LENGTH_SHORT).show();
            return;
          }

          if(checked)
            MetricaManager.getInstance().send("PHOTO","picker_click_image");

          if(onMultiSelectionCallback != null) {
            onMultiSelectionCallback.onPhotoSelect(item, checked);
          }

          // The item's flag is updated after the callback, so during the callback item.isChecked()
          // still gives the old state.
          item.setChecked(checked);
        });

        photoCheck.setChecked(item.isChecked());
      }
    }

    private void loadImageByGlide(PickerPhotoItem item, int resize) {
      Glide.with(mContext)
              .asBitmap()
              .load(item.getUri())
              .apply(new RequestOptions().override(resize, resize).centerCrop())
              .into(img);
    }
  }

  public class ViewHolderCamera extends ViewHolder {
    LinearLayout cover;
    ImageView icn;

    ViewHolderCamera(View view, Activity activity) {
      super(view);
      cover = (LinearLayout) view.findViewById(R.id.picker_item_cover);
      icn = (ImageView) view.findViewById(R.id.picker_item_camera_icn);

      cover.setOnClickListener(v -> handleCameraClick(v, activity));
    }

    private void handleCameraClick(View view, Activity activity) {
      if (activity == null)
        return;

      // RxPermissions asks for the camera permission and emits whether it was granted; a grant
      // animates the icon and starts the chooser's camera source.
      new RxPermissions(activity)
          .request(Manifest.permission.CAMERA)
          .subscribe(isGranted -> {

            if (isGranted) {
              animateViewClicked(icn);
              MetricaManager.getInstance().send("PHOTO", "permission_camera_granted");
              if (imageChooser != null) {
                imageChooser.startImageChooseIntent(ImageChooser.Source.CAMERA);
              }
            } else {
              MetricaManager.getInstance().send("PHOTO", "permission_camera_refuse");
              // The context given to the constructor must be a PickerPhotoActivity for this cast;
              // the permission screen's result comes back to it with request code 666.
              Intent data = new Intent(mContext, PermissionCameraActivity.class);
              if (data != null) {
                ((PickerPhotoActivity) mContext).startActivityForResult(data, 666);
              }
            }
          });
    }
  }

  private void animateViewClicked(View view) {
    if (view != null) {
      // Shrinks the view to 80% over 80 ms, then scales it back to full size over another 80 ms.
      view.animate().setDuration(80).scaleX(0.8f).scaleY(0.8f).withEndAction(new Runnable() {
        @Override
        public void run() {
          view.animate().setDuration(80).scaleX(1f).scaleY(1f).start();
        }
      }).start();
    }
  }
}
