// Stand-in for Luban's top.zibin.luban.Luban (not served by any registry): compresses an image file
// into the target directory. launch() calls onStart at once, then on a worker thread decodes the
// image with BitmapFactory, halving its size until the longer side is under 1280 px, and writes it
// as a JPEG of quality 60 named <current millis>.jpg; onSuccess(that file) or onError(the failure)
// follow on the main looper. A file no bigger than ignoreBy KB is not compressed: onSuccess gets the
// source file itself.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private File source;
        private int ignoreByKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder() {
        }

        public Builder load(File file) {
            this.source = file;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreByKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler handler = new Handler(Looper.getMainLooper());
            listener.onStart();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File result = compress();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(result);
                            }
                        });
                    } catch (final Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }, "luban").start();
        }

        private File compress() throws IOException {
            File target = new File(targetDir, System.currentTimeMillis() + ".jpg");
            if (source.length() <= ignoreByKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            int sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / sampleSize >= MAX_SIDE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode image " + source.getAbsolutePath());
            }
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
