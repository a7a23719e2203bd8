/*
 * Shows a list of DeviceDTO entries as rows of name and image, and turns a tap on a row into one
 * of three outcomes. Binding stores each row's DeviceDTO as the item view's tag, and the click
 * listener set once per ViewHolder reads that tag back at click time. A row whose part number is
 * "-1" and whose display name matches device_cat_notlisted calls Callback.loadDontSeeDevicePage. A
 * device that supports pairing and has a code GolfDeviceType accepts starts PairingActivity, and
 * every other device calls Callback.loadGCMDevices.
 */
package com.garmin.android.apps.golf.ui.adapters.devicesetup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType;
import com.garmin.android.apps.golf.ui.activities.pairsync.AddGolfDeviceFromListActivity;
import com.garmin.android.apps.golf.ui.activities.pairsync.PairingActivity;
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader;
import com.garmin.android.apps.golf.util.ContentDescriptionExtensionKt;
import com.garmin.android.apps.golf.util.Glog;
import com.garmin.device.pairing.devices.DeviceDTO;

import java.util.List;

public class GolfDeviceListAdapter extends RecyclerView.Adapter<GolfDeviceListAdapter.ViewHolder> {
   /**
    * Implemented by the host so the adapter can hand off the two outcomes that do not open
    * PairingActivity.
    */
   public interface Callback {
      void loadDontSeeDevicePage();

      void loadGCMDevices();
   }

   public class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.device_image)
      public ImageView mImageView;
      @BindView(R.id.text1)
      public TextView mTextView;

      public ViewHolder(View view) {
         super(view);
         // Binds the annotated image and text fields from the row view, so they are set before
         // onBindViewHolder uses them.
         ButterKnife.bind(this, view);
         // Set only once per holder; because the DTO is read from the tag when the tap happens,
         // the listener stays correct after the holder is recycled for another position.
         view.setOnClickListener(clicked -> {
            Object tag = view.getTag();
            if (tag instanceof DeviceDTO) {
               DeviceDTO dto = (DeviceDTO)tag;
               String partNumber = dto.partNumber;
               String deviceCode = null;
               // Characters 5 to 9 of the part number form the device code
               if (partNumber != null && partNumber.length() >= 9) {
                  // substring(5, 9) takes indices 5 to 8, four characters: a part number
                  // "ABCDEFGHIJ" gives "FGHI". Shorter or null part numbers leave the code null.
                  deviceCode = partNumber.substring(5, 9);
               }

               // Uses the same not-listed test as onBindViewHolder; getProductDisplayName must be
               // non-null whenever the part number is "-1".
               if (partNumber != null && partNumber.equalsIgnoreCase("-1") && dto.getProductDisplayName().equalsIgnoreCase(GolfDeviceListAdapter.getContext(GolfDeviceListAdapter.this).getString(R.string.device_cat_notlisted))) {
                  GolfDeviceListAdapter.getCallback(GolfDeviceListAdapter.this).loadDontSeeDevicePage();
               } else {
                  String code = deviceCode;
                  // A null code is replaced with an empty string so isSupportedDevice and
                  // PairingActivity always get a non-null value.
                  if (deviceCode == null) {
                     code = "";
                  }

                  if (dto.golfAppPairingCapable && GolfDeviceType.Companion.isSupportedDevice(code)) {
                     // Uses request code 101 when the adapter was built with
                     // launchedFromDeviceListActivity true, and 100 otherwise.
                     int requestCode = GolfDeviceListAdapter.isLaunchedFromDeviceListActivity(GolfDeviceListAdapter.this) ? 101 : 100;
                     // The adapter's context must be an AddGolfDeviceFromListActivity, or this
                     // cast throws ClassCastException on tap.
                     PairingActivity.start((AddGolfDeviceFromListActivity)GolfDeviceListAdapter.getContext(GolfDeviceListAdapter.this), requestCode, dto, code);
                  } else {
                     GolfDeviceListAdapter.getCallback(GolfDeviceListAdapter.this).loadGCMDevices();
                  }
               }
            } else {
               Glog.debug2(TAG, "viewHolder.onClick mDataSet dto is NOT a DeviceDTO, cannot continue.");
            }

         });
      }
   }

   private final Callback mCallback;
   private final Context mContext;
   /**
    * Holds the list passed to the constructor; the count and every bind read it directly.
    */
   private final List<DeviceDTO> mDataset;
   private boolean mLaunchedFromDeviceListActivity;
   private final String TAG = "GolfDeviceListAdapter";

   public GolfDeviceListAdapter(Context context, List<DeviceDTO> dataset, boolean launchedFromDeviceListActivity, Callback callback) {
      this.mContext = context;
      this.mDataset = dataset;
      this.mLaunchedFromDeviceListActivity = launchedFromDeviceListActivity;
      this.mCallback = callback;
   }

   /**
    * Static accessors let the ViewHolder's click lambda read the adapter's private fields through
    * an explicit adapter reference.
    */
   public static Callback getCallback(GolfDeviceListAdapter adapter) {
      return adapter.mCallback;
   }

   public static Context getContext(GolfDeviceListAdapter adapter) {
      return adapter.mContext;
   }

   public static boolean isLaunchedFromDeviceListActivity(GolfDeviceListAdapter adapter) {
      return adapter.mLaunchedFromDeviceListActivity;
   }

   private void setDeviceImage(ImageView view, DeviceDTO dto) {
      // Loads nothing when the DTO is null or has no image URL, so the ImageView keeps whatever it
      // already holds.
      if (dto != null && !TextUtils.isEmpty(dto.imageUrl)) {
         GolfImageLoader loader = new GolfImageLoader(view.getContext());
         loader.setModel(dto.imageUrl);
         loader.loadIntoImageView(view);
      }

   }

   @Override
   public int getItemCount() {
      return this.mDataset.size();
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      DeviceDTO dto = this.mDataset.get(position);
      // The tag is what the ViewHolder click listener reads, so it has to be set on every bind.
      holder.itemView.setTag(dto);
      holder.itemView.setContentDescription(ContentDescriptionExtensionKt.toContentDescription(dto));
      holder.mTextView.setText(dto.getProductDisplayName());
      String partNumber = dto.partNumber;
      // For the not-listed entry the image view is hidden and no image is loaded.
      if (partNumber != null && partNumber.equalsIgnoreCase("-1") && dto.getProductDisplayName().equalsIgnoreCase(this.mContext.getString(R.string.device_cat_notlisted))) {
         holder.mImageView.setVisibility(View.GONE);
      } else {
         ImageView imageView = holder.mImageView;
         imageView.setVisibility(View.VISIBLE);
         this.setDeviceImage(imageView, this.mDataset.get(position));
      }

   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
      return new ViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.golf_devices_list_item_layout, group, false));
   }
}
