/*
 * Shows a list of TeeboxDTO items as rows, filling one text view per row with the item's Name
 * field.
 */
package com.garmin.android.apps.golf.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.dto.omt.TeeboxDTO;

import java.util.ArrayList;

public class TeeboxAdapterTest extends ArrayAdapter<TeeboxDTO> {

  private static final String TAG = TeeboxAdapterTest.class.getSimpleName();

  public TeeboxAdapterTest(Context context, ArrayList<TeeboxDTO> teeboxList) {
    // Passes 0 as the layout resource because getView below inflates teebox_list_item itself.
    super(context,0, teeboxList);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    TeeboxDTO teebox = getItem(position);
    // Check if an existing view is being reused, otherwise inflate the view
    if (convertView == null) {
      // attachToRoot is false because the list adds the returned row to the parent itself.
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.teebox_list_item, parent, false);
    }
    TextView teeData = (TextView) convertView.findViewById(R.id.teebox_data);
    teeData.setText(teebox.Name);
    // Return the completed view to render on screen
    return convertView;
  }
}
