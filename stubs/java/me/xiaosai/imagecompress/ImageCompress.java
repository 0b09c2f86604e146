// Stand-in for imagecompress (me.xiaosai.imagecompress), not served by any registry: scales down and re-encodes as JPEG each image above the ignore size into the target folder, on a worker thread, reporting on the main thread.
package me.xiaosai.imagecompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageCompress {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private Context context;
    private List<String> paths = new ArrayList<>();
    private String targetDir;
    private int ignoreKb;
    private OnCompressListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    private ImageCompress(Context context) {
        this.context = context;
    }

    public static ImageCompress with(Context context) {
        return new ImageCompress(context);
    }

    public ImageCompress load(List<String> paths) {
        this.paths.addAll(paths);
        return this;
    }

    public ImageCompress setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public ImageCompress ignoreBy(int kb) {
        this.ignoreKb = kb;
        return this;
    }

    public ImageCompress setOnCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> results = new ArrayList<>();
                try {
                    for (String path : paths) {
                        final String result = compress(path, results.size());
                        results.add(result);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(result);
                            }
                        });
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(results);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * A file of at most ignoreBy KB is returned as it is; a larger one is decoded with its longer
     * side brought down to MAX_SIDE and written as a JPEG into the target folder.
     */
    private String compress(String path, int index) throws IOException {
        File source = new File(path);
        if (!source.exists()) {
            throw new IOException("no such file: " + path);
        }
        if (source.length() <= ignoreKb * 1024L) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        dir.mkdirs();
        File target = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
        }
        return target.getAbsolutePath();
    }

    public interface OnCompressListener {
        void onStart();

        void onSuccess(String outputPath);

        void onSuccess(List<String> outputPathList);

        void onError(String error);
    }
}
