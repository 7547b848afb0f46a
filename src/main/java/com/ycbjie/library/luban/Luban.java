/*
 * Compresses image files one by one through a Builder: load gathers the files, the setters fix
 * threshold, directory, filter, names and callbacks, and get or launch runs compress on each.
 * compress skips filtered or small files, decodes with a power-of-two sample, scales the long side
 * to MAX_SIDE, applies the EXIF rotation and writes JPEG or PNG. launch queues onto one static
 * single-thread executor, so jobs from all builders run one at a time in submission order.
 */
package com.ycbjie.library.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <pre>
 *     desc  : 图片压缩：长边缩到 MAX_SIDE 以内，再按 JPEG 质量 QUALITY 写入目标目录。
 *             小于 ignoreBy（KB）的图片和 filter 返回 false 的图片原样返回。
 *             get() 在当前线程同步压缩，launch() 在后台线程压缩并在主线程回调
 * </pre>
 */
public class Luban {

    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private String targetDir;
        /**
         * Default 100; a file of exactly 100 KB (102400 bytes) is still left as it is, because the
         * check is <=.
         */
        private int ignoreSizeKb = 100;
        private boolean focusAlpha;
        private CompressionPredicate predicate;
        private OnRenameListener renameListener;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<File> list) {
            // Null lists and null entries are skipped; files accumulate across calls, and a file
            // added twice is compressed twice.
            if (list != null) {
                for (File file : list) {
                    if (file != null) {
                        files.add(file);
                    }
                }
            }
            return this;
        }

        /**
         * 不压缩的大小上限，单位 KB
         */
        public Builder ignoreBy(int size) {
            this.ignoreSizeKb = size;
            return this;
        }

        /**
         * A null or empty directory falls back to luban_disk_cache under the external cache dir,
         * or the internal one when there is none.
         */
        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        /**
         * 为 true 时带透明通道的 PNG 仍以 PNG 保存
         */
        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            this.renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.compressListener = listener;
            return this;
        }

        /**
         * 同步压缩全部图片，按传入顺序返回结果
         */
        public List<File> get() throws IOException {
            // The first failure throws and discards the results made so far, though the files
            // already written stay on disk.
            List<File> results = new ArrayList<>();
            for (File file : files) {
                results.add(compress(file));
            }
            return results;
        }

        /**
         * 在后台线程逐张压缩，每张完成后在主线程回调 onSuccess，出错回调 onError
         */
        public void launch() {
            final Handler handler = new Handler(Looper.getMainLooper());
            final OnCompressListener listener = compressListener;
            // The listener and the file list are copied now, but compress reads the other builder
            // fields when each job runs.
            final List<File> sources = new ArrayList<>(files);
            if (listener != null) {
                // onStart runs directly on the calling thread before any job is queued; no
                // callback marks the end of the batch.
                listener.onStart();
            }
            for (final File file : sources) {
                // One task per file, so onSuccess or onError fires once per file, in input order
                // because the executor has one thread.
                EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final File result = compress(file);
                            if (listener != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onSuccess(result);
                                    }
                                });
                            }
                        } catch (final Throwable e) {
                            // Catching Throwable also passes errors such as OutOfMemoryError from
                            // decoding to onError.
                            if (listener != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(e);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }

        private File compress(File source) throws IOException {
            String path = source.getAbsolutePath();
            // The filter runs first, so a file it rejects is returned even when it is not an
            // image.
            if (predicate != null && !predicate.apply(path)) {
                return source;
            }
            // The long cast happens before the shift, so KB to bytes cannot overflow; a missing
            // file has length 0 and is returned unchanged.
            if (source.length() <= (long) ignoreSizeKb << 10) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("不是图片文件: " + path);
            }
            // 取 2 的幂作为采样率，使长边不超过 MAX_SIDE 的两倍，再精确缩放
            int longSide = Math.max(options.outWidth, options.outHeight);
            int sampleSize = 1;
            // Example: a 6000-pixel long side gives 6000/2=3000 ≥ 1280 → 2, 6000/4=1500 ≥ 1280 →
            // 4, 6000/8=750 stops, so sample 4 decodes about 1500 pixels.
            while (longSide / (sampleSize << 1) >= MAX_SIDE) {
                sampleSize <<= 1;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("图片解码失败: " + path);
            }
            Matrix matrix = new Matrix();
            int decodedLongSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Continuing the example, 1280/1500 ≈ 0.853 brings the long side to 1280; images
            // already at or under 1280 are not scaled.
            if (decodedLongSide > MAX_SIDE) {
                float scale = (float) MAX_SIDE / decodedLongSide;
                matrix.postScale(scale, scale);
            }
            int degree = readDegree(path);
            if (degree != 0) {
                // Applied after the scale, so the scaled image is rotated; createBitmap sizes the
                // result to the rotated bounds, swapping width and height for 90 and 270.
                matrix.postRotate(degree);
            }
            if (!matrix.isIdentity()) {
                Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap can return the source itself, which must not then be recycled.
                if (transformed != bitmap) {
                    bitmap.recycle();
                    bitmap = transformed;
                }
            }
            // PNG only when focusAlpha is set, the source is PNG and the bitmap has alpha;
            // otherwise JPEG, which drops alpha.
            boolean keepPng = focusAlpha && "image/png".equals(options.outMimeType) && bitmap.hasAlpha();
            File target = targetFile(path, keepPng ? ".png" : ".jpg");
            FileOutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(keepPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                // The bitmap is recycled here on success and failure alike, so it must not be used
                // afterwards.
                out.close();
                bitmap.recycle();
            }
            return target;
        }

        private int readDegree(String path) {
            try {
                // Only the three plain rotations count; mirrored orientations and unreadable EXIF
                // give 0.
                int orientation = new ExifInterface(path).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }

        /**
         * 目标目录下的输出文件：有重命名回调时用它返回的名字，否则用时间戳加随机数
         */
        private File targetFile(String sourcePath, String suffix) throws IOException {
            File dir;
            if (TextUtils.isEmpty(targetDir)) {
                File cache = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
                dir = new File(cache, DEFAULT_DISK_CACHE_DIR);
            } else {
                dir = new File(targetDir);
            }
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("无法创建目录: " + dir);
            }
            // A rename result replaces the whole name, suffix included, and an existing file with
            // that name in dir is overwritten.
            String name = renameListener != null ? renameListener.rename(sourcePath) : null;
            if (TextUtils.isEmpty(name)) {
                // A millisecond count, an underscore, a number from 0 to 999 and the suffix; two
                // files in one millisecond can collide.
                name = System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + suffix;
            }
            return new File(dir, name);
        }
    }
}
