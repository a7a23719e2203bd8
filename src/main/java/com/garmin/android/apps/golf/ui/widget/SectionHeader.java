/*
 * Header row that inflates section_header and sets its single text view from a string resource
 * attribute.
 */
package com.garmin.android.apps.golf.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garmin.android.apps.golf.R;

public class SectionHeader extends LinearLayout {

    public final TextView primaryTextView;

    public SectionHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        inflate(context, R.layout.section_header, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrIdsSet9, 0, 0);
        // The finally block recycles the TypedArray even when a lookup or string fetch throws.
        try {
            primaryTextView = findViewById(R.id.section_header_primary_text);
            Resources res = getResources();

            // Falls back to no_value when the attribute is absent. getString throws
            // Resources.NotFoundException if the id names no string.
            int primaryTextId =
                typedArray.getResourceId(0, R.string.no_value);
            String primaryText = res.getString(primaryTextId);
            setPrimaryText(primaryText);

        } finally {
            typedArray.recycle();
        }
    }
    
    public void setPrimaryText(@NonNull String primaryText) {
        primaryTextView.setText(primaryText);
    }
}
