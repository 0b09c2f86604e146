// Stand-in for ImageSelector (com.donkingliang.imageselector), not served by any registry: opens the system's image picker (with the camera offered) and returns the picks as files in the cache dir, cropped to the ratio when asked.
package com.donkingliang.imageselector;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.webkit.MimeTypeMap;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    public static final String EXTRA_USE_CAMERA = "use_camera";
    public static final String EXTRA_SINGLE = "single";
    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final String EXTRA_CROP = "crop";
    public static final String EXTRA_CROP_RATIO = "crop_ratio";

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;

    private int mCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_USE_CAMERA, false) && !cameraGranted()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            openPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        openPicker();
    }

    private boolean cameraGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isSingle() {
        // A crop works on one image, so cropping also means a single pick.
        return getIntent().getBooleanExtra(EXTRA_SINGLE, false) || getIntent().getBooleanExtra(EXTRA_CROP, false);
    }

    /**
     * This stub opens the system's own picker, unlike the library, which shows its own in-app grid
     * of the device's images with a folder list.
     */
    private void openPicker() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !isSingle());
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(EXTRA_USE_CAMERA, false) && cameraGranted()) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        try {
            // The system picker cannot cap a multiple pick, so this stub drops any picks past the
            // max count, where the library stops the user from selecting more.
            int max = isSingle() ? 1 : getIntent().getIntExtra(EXTRA_MAX_COUNT, 0);
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount() && (max <= 0 || i < max); i++) {
                    paths.add(copy(clipData.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                paths.add(copy(data.getData()));
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                // The camera, asked without an output file, hands back its picture here.
                paths.add(save((Bitmap) data.getExtras().get("data")));
            }
            // This stub cuts the middle of each image to the ratio with no step for the user,
            // unlike the library, which opens a screen where the user frames the clip.
            if (getIntent().getBooleanExtra(EXTRA_CROP, false)) {
                float ratio = getIntent().getFloatExtra(EXTRA_CROP_RATIO, 1.0f);
                for (int i = 0; i < paths.size(); i++) {
                    paths.set(i, crop(paths.get(i), ratio));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths);
        setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK, result);
        finish();
    }

    private File newFile(String extension) {
        File dir = new File(getCacheDir(), "image_selector");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + (mCount++) + "." + extension);
    }

    /**
     * Picks are copied into the cache dir, so the returned paths point to these copies, where the
     * library returns the images' own paths when not cropping.
     */
    private String copy(Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = newFile(extension == null ? "jpg" : extension);
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    private String save(Bitmap bitmap) throws IOException {
        File file = newFile("jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * Cuts the middle of the image to width:height = ratio and writes it to a new file.
     */
    private String crop(String path, float ratio) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            throw new IOException("not an image: " + path);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int x = 0;
        int y = 0;
        if (width > height * ratio) {
            int newWidth = Math.round(height * ratio);
            x = (width - newWidth) / 2;
            width = newWidth;
        } else {
            int newHeight = Math.round(width / ratio);
            y = (height - newHeight) / 2;
            height = newHeight;
        }
        return save(Bitmap.createBitmap(source, x, y, width, height));
    }
}
