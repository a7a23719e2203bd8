/*
 * Lets the user crop an image to a square, rotate it in 90 degree steps, and returns the saved
 * PNG's file Uri to the caller. Callers start it through one of the two static helpers, which put
 * the source Uri under the same extra key that the result later uses for the output Uri. onCreate
 * shows a loading indicator, then either loads that Uri through the image loader capped at 1024 by
 * 1024 or takes a bitmap extra directly. The Done button writes the crop to a cache file, and the
 * save callback finishes with RESULT_OK.
 */
package com.garmin.android.apps.golf.ui.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.activities.BaseGolfActivity;
import com.garmin.android.apps.golf.ui.widget.image.GlideImageLoader;
import com.garmin.android.apps.golf.ui.widget.image.GolfImageLoader;
import com.garmin.android.apps.golf.ui.widget.image.IImageLoadingListener;
import com.garmin.android.apps.golf.ui.widget.image.MaxImageTransform;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;
import java.util.Date;

public class CropImageActivity extends BaseGolfActivity {

    @BindView(R.id.cropImageView)
    CropImageView mCropImageView;

    /**
     * Receives the outcome of startCrop. On error only the indicator is hidden, so the activity
     * stays open and the user can press Done again; on success the output Uri goes back under the
     * same extra key the starter used for the input, and the activity closes.
     */
    public final SaveCallback cropSaveCallback = new SaveCallback() {

        @Override
        public void onError(Throwable e) {
            hideLoadingIndicator(3);
        }

        @Override
        public void onSuccess(Uri outputUri) {
            hideLoadingIndicator(3);

            final Intent intent = new Intent();
            intent.putExtra("extra.croppedImage.uri", outputUri);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    /**
     * Starts the crop so that the fragment's onActivityResult receives requestCode; the intent is
     * built from the fragment's host activity, so the fragment is expected to be attached.
     */
    public static void startCropFromFragment(@NonNull Fragment fragment, @NonNull Uri imageUri, int requestCode) {
        final Intent intent = new Intent(fragment.getActivity(), CropImageActivity.class);
        intent.putExtra("extra.croppedImage.uri", imageUri);

        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the fragment variant, except the result goes to this activity's onActivityResult.
     */
    public static void startCropFromActivity(@NonNull FragmentActivity activity, @NonNull Uri imageUri, int requestCode) {
        final Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("extra.croppedImage.uri", imageUri);

        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.buttonRotateLeft)
    public void buttonRotateLeftOnClick(View view) {
        // Turns the image 90 degrees the opposite way to the right button, so one press of each
        // returns it to where it was.
        mCropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
    }

    @OnClick(R.id.buttonRotateRight)
    public void buttonRotateRightOnClick(View view) {
        mCropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }

    @OnClick(R.id.buttonDone)
    public void buttonDoneOnClick(View view) {
        // Hidden again by either branch of cropSaveCallback.
        showLoadingIndicator(3);
        final Date now = new Date();
        // Appending the current time in milliseconds gives each crop its own file name in the
        // cache directory, so a later crop does not overwrite a file whose Uri an earlier caller
        // may still hold.
        final Uri outputUri = Uri.fromFile(new File(getCacheDir(), "user_image_profile" + now.getTime()));
        // The middle argument is null, so only the save result is handled.
        mCropImageView.startCrop(outputUri, null, cropSaveCallback);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentFrame(R.layout.crop_image_layout);
        setTitle(R.string.lbl_crop_photo);

        // Square mode fixes the crop frame to a 1:1 ratio, and PNG output keeps the saved image
        // lossless.
        mCropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        mCropImageView.setCompressFormat(Bitmap.CompressFormat.PNG);

        // Each listener callback below and the bitmap branch hide this indicator again.
        showLoadingIndicator(3);

        if (getIntent().hasExtra("extra.croppedImage.uri")) {
            final Uri cropUri = getIntent().getParcelableExtra("extra.croppedImage.uri");

            final GolfImageLoader loader = new GolfImageLoader(this);
            // The builder is read from the loader, given the source Uri and then written back
            // before the load starts.
            final GlideImageLoader.Builder builder = loader.builder;
            builder.setResource(cropUri);
            loader.builder = builder;
            // Limit the loaded image to 1024 x 1024
            final MaxImageTransform transform = new MaxImageTransform();
            // Capping the decoded size keeps a large photo from producing a very large bitmap in
            // the crop view.
            transform.maxWidth = 1024;
            transform.maxHeight = 1024;
            loader.setTransformations(transform);
            loader.listener = new IImageLoadingListener() {
                @Override
                public final boolean onResourceLoaded(Drawable resource, Object model, Target target, DataSource dataSource) {
                    hideLoadingIndicator(3);
                    // Only a BitmapDrawable can be handed to the crop view, so this returns true
                    // only when the bitmap was actually set and false for any other Drawable.
                    if (resource instanceof BitmapDrawable) {
                        mCropImageView.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                        return true;
                    }
                    return false;
                }

                @Override
                public void onFailure(@Nullable GlideException e) {
                    hideLoadingIndicator(3);
                }

                @Override
                public void onSuccess(Drawable resource) {
                    hideLoadingIndicator(3);
                }

                // Hands the untyped callback on to the Drawable one
                @Override
                public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return onResourceLoaded((Drawable) resource, model, target, dataSource);
                }
            };
            loader.loadIntoImageView(mCropImageView);
        } else {
            // Without a Uri extra, the image is taken as a Bitmap from a separate extra and shown
            // as is, without the 1024 size cap.
            final Bitmap bitmap = getIntent().getParcelableExtra("extra.croppedImage.bitmap");
            mCropImageView.setImageBitmap(bitmap);
            hideLoadingIndicator(3);
        }
    }
}
