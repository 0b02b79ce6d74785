/**
 * Part of the RxImagePicker stand-in: an activity without a screen of its own that opens the
 * camera app (writing the photo to a new MediaStore image) or the gallery picker and hands the
 * resulting Uri to RxImagePicker.
 */
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

public class HiddenActivity extends Activity {

    static final String EXTRA_CAMERA = "camera";
    private static final String STATE_CAMERA_URI = "camera_uri";

    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            return;
        }
        try {
            Intent intent;
            if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (cameraUri == null) {
                    throw new IllegalStateException("Cannot create an image for the camera");
                }
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
            }
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException | IllegalStateException e) {
            RxImagePicker.getInstance().onError(e);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            if (cameraUri != null) {
                getContentResolver().delete(cameraUri, null, null);
            }
            RxImagePicker.getInstance().onImagePicked(null);
        } else {
            RxImagePicker.getInstance().onImagePicked(cameraUri != null ? cameraUri : data == null ? null : data.getData());
        }
        finish();
    }
}
