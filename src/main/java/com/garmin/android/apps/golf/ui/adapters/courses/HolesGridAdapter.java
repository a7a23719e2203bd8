package com.garmin.android.apps.golf.ui.adapters.courses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.firebase.FirebaseEvent;
import com.garmin.android.apps.golf.ui.adapters.AbstractHeaderFooterRecyclerViewAdapter;

import java.io.File;
import java.util.Locale;

/**
 * Adapter showing the hole images together with their numbers and par values.
 */
public class HolesGridAdapter extends AbstractHeaderFooterRecyclerViewAdapter {

  private final String           TAG = HolesGridAdapter.class.getSimpleName();
  private       Context          mContext;
  private       String[]         mHoleURIs;        // hole image file paths
  private       short[]          mHolePars;        // Hole par values
  /**
   * The hole count comes from holeURIs. holePars must be at least as long, or binding the extra
   * rows fails.
   */
  private       int              mNbrHolesTotal;   // Total number of holes for the given round

  // Hole click listener
  public interface OnHoleClickListener {
    void onHoleClick(int position);
  }
  private OnHoleClickListener mOnHoleClickListener;

  /**
   * Clicks report getAdapterPosition(), which can be NO_POSITION while a layout update is pending.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.hole_button) ImageView imageView;
    @BindView(R.id.hole_par) TextView holePar;
    @BindView(R.id.hole_number) TextView holeNumber;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      if (mOnHoleClickListener != null) {
        mOnHoleClickListener.onHoleClick(getAdapterPosition());
      }
    }
  }


  /**
   * @param context  Calling context, typically stored for the lifetime of the adapter
   * @param holeURIs Array of locations for the hole images
   * @param holePars Array of par values for each hole
   */
  public HolesGridAdapter(Context context, String[] holeURIs, short[] holePars) {
    mContext = context;
    mHoleURIs = holeURIs;
    mHolePars = holePars;
    // A null holeURIs throws NullPointerException here. The arrays are kept by reference, but the
    // count stays fixed.
    mNbrHolesTotal = holeURIs.length;
  }

  /*
   * Set a click listener for the course button.
   */
  public void setOnItemClickListener(@Nullable OnHoleClickListener onHoleClickListener) {
    this.mOnHoleClickListener = onHoleClickListener;
  }

  @Override
  public int getCount() {
    // The hole count is fixed at construction.
    return this.mNbrHolesTotal;
  }

  @Override
  public void onBindViewHolder(int position, RecyclerView.ViewHolder holder) {
    ViewHolder viewHolder = (ViewHolder) holder;

    // load the hole image
    try {
      // Any failure while binding is caught and logged, such as an index past either array. The
      // recycled row then keeps whatever it showed before.
      File file = new File(this.mHoleURIs[position]);
      ((RequestBuilder) Glide.with(viewHolder.imageView.getContext())
          .load(file)
          .override(Integer.MIN_VALUE, Integer.MIN_VALUE))
          .into(viewHolder.imageView);

      // Holes are numbered from 1. Position 0 shows "1".
      Integer holeNumber = position + 1;
      viewHolder.holeNumber.setText(String.valueOf(holeNumber));
      viewHolder.holeNumber.setContentDescription(
          mContext.getString(R.string.golf_courses_hole_label, holeNumber));

      // Display the par value
      String holeParText = String.format(Locale.getDefault(), "%s %d",
          mContext.getString(R.string.golf_course_hole_par_label), this.mHolePars[position]);
      viewHolder.holePar.setText(holeParText);


    } catch (Exception e) {
      // Log the error
      FirebaseEvent.Companion.logException(e);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    // attachToRoot is false because RecyclerView adds the view itself.
    return new ViewHolder(inflater.inflate(R.layout.select_hole_item_layout, parent, false));
  }
}
