/*
 * Runs one of two actions on a context and Uri, chosen by variant. Variant 0 builds and returns a
 * CropImageView showing the image at uri, and every other variant opens uri through
 * UriKtKt.openUri and returns Unit. Because variant 0 hands back the view as the result of invoke,
 * the return type is Object rather than Unit.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.garmin.android.partner.datasharing.util.UriKtKt;
import com.isseiaoki.simplecropview.CropImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CropImageAction implements Function0 {
    public final Context context;
    public final Uri uri;
    public final int variant;

    public CropImageAction(Context context, Uri uri, int i) {
        this.variant = i;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A new view is made on each variant 0 call, so repeated calls never share crop
                // state.
                CropImageView cropImageView = new CropImageView(this.context);
                cropImageView.setHandleSizeInDp(14);
                cropImageView.setMinFrameSizeInDp(50);
                cropImageView.setInitialFrameScale(0.7f);
                cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
                cropImageView.setFrameStrokeWeightInDp(1);
                cropImageView.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);
                cropImageView.setTouchPaddingInDp(8);
                cropImageView.setCompressFormat(Bitmap.CompressFormat.PNG);
                cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                // The image is set after all frame, handle, format and crop mode options, so the
                // view is fully configured before it shows the image.
                cropImageView.setImageURI(this.uri);
                return cropImageView;
            case 1:
                // Variant 1 and the default branch behave the same; any value other than 0 opens
                // the Uri.
                UriKtKt.openUri(this.context, this.uri);
                return Unit.INSTANCE;
            default:
                UriKtKt.openUri(this.context, this.uri);
                return Unit.INSTANCE;
        }
    }
}
