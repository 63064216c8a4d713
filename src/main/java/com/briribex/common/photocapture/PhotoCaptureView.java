/*
 * Runs one photo capture through a host activity. showPhotoPop starts the camera or gallery
 * activity, after a bottom popup in the All mode. The host must pass its own onActivityResult
 * calls to this class's onActivityResult, which claims only the two request codes issued here. A
 * returned image comes from the camera's preview extra or is decoded with downsampling from the
 * gallery URI; it may be cropped to a centre square, and it is then written as a JPEG and handed
 * on through deliver. A cancel or a failed decode also reaches the callback, with empty lists.
 */
package com.briribex.common.photocapture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenbevel.snail.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片获取：拍照或从相册选取，可裁剪为正方形。照片存为应用缓存目录中的 JPEG，
 * 路径和位图交给 PhotoCaptureCallback.showImgWithPhoto。
 */
public class PhotoCaptureView {

    /**
     * onActivityResult recognises its own results by these codes, so a host request that used the
     * same value would be taken as a photo result.
     */
    private static final int REQUEST_CAMERA = 0x5101;
    private static final int REQUEST_ALBUM = 0x5102;
    /** 位图最长边 */
    private static final int MAX_SIZE = 800;
    /** 裁剪后的边长 */
    private static final int CROP_SIZE = 300;

    private final Activity activity;
    /**
     * May be null; deliver then still writes the JPEG but calls no one.
     */
    private PhotoCaptureCallback callback;
    /**
     * Defaults to All, so showPhotoPop shows the chooser unless another mode is set first.
     */
    private PhotoCaptureMode mode = PhotoCaptureMode.PhotoCapture_All;
    /**
     * False by default; when true, onActivityResult crops and scales the image before it is saved.
     */
    private boolean cropPic;

    public PhotoCaptureView(Activity activity) {
        this(activity, null);
    }

    public PhotoCaptureView(Activity activity, PhotoCaptureCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void setPhotoCaptureCallback(PhotoCaptureCallback callback) {
        this.callback = callback;
    }

    public void setPhotoCaptureMode(PhotoCaptureMode mode) {
        this.mode = mode;
    }

    public void setCropPic(boolean cropPic) {
        this.cropPic = cropPic;
    }

    /**
     * 相机或相册模式直接打开；全部模式在 parent 所在窗口底部弹出选择
     */
    public void showPhotoPop(View parent) {
        if (mode == PhotoCaptureMode.PhotoCapture_Camera) {
            takePhoto();
            return;
        }
        if (mode == PhotoCaptureMode.PhotoCapture_Album) {
            pickPhoto();
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.base_pop_photo, null);
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup needs a background so that a tap outside dismisses it; that dismissal calls no
        // callback, whereas the cancel button does.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before anything else so that the popup is gone when another activity
                // opens or the callback runs.
                pop.dismiss();
                if (v.getId() == R.id.base_photo_camera) {
                    takePhoto();
                } else if (v.getId() == R.id.base_photo_album) {
                    pickPhoto();
                } else {
                    // The one remaining listened view, the cancel button, reports empty lists.
                    deliver(null);
                }
            }
        };
        view.findViewById(R.id.base_photo_camera).setOnClickListener(onClick);
        view.findViewById(R.id.base_photo_album).setOnClickListener(onClick);
        view.findViewById(R.id.base_pop_cancel).setOnClickListener(onClick);
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void takePhoto() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * @return 是本类发起的请求时为 true
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM) {
            return false;
        }
        Bitmap bitmap = null;
        // A cancelled picker or missing data leaves bitmap null, and null still goes through
        // deliver to the callback.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CAMERA) {
                Bundle extras = data.getExtras();
                // The camera intent sets no output URI, so the result can carry only a small
                // preview bitmap under the data extra, and that extra may be absent.
                bitmap = extras == null ? null : (Bitmap) extras.get("data");
            } else if (data.getData() != null) {
                bitmap = decode(data.getData());
            }
        }
        if (bitmap != null && cropPic) {
            // Centre square: for an 800x600 image, side is 600 and the crop starts at x=100, y=0.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                    (bitmap.getHeight() - side) / 2, side, side);
            // Scaled to 300x300 whatever the source size, so small camera previews are enlarged.
            bitmap = Bitmap.createScaledBitmap(bitmap, CROP_SIZE, CROP_SIZE, true);
        }
        deliver(bitmap);
        return true;
    }

    /** 读相册图片，按 MAX_SIZE 缩小 */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // This first pass reads only the image size, so no pixels are loaded; the stream is
            // then reopened because this read has used it up.
            opts.inJustDecodeBounds = true;
            InputStream in = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, opts);
            in.close();
            opts.inSampleSize = 1;
            // The sample size doubles until the longest side fits: for 3000 pixels, 3000/1 and
            // 3000/2 exceed 800 but 3000/4=750 does not, so inSampleSize becomes 4.
            while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIZE) {
                opts.inSampleSize *= 2;
            }
            opts.inJustDecodeBounds = false;
            in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
            in.close();
            return bitmap;
        } catch (Exception e) {
            // Any read failure yields null, which is then handled like a cancel.
            e.printStackTrace();
            return null;
        }
    }

    private void deliver(Bitmap bitmap) {
        List<String> paths = new ArrayList<String>();
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        if (bitmap != null) {
            // The external cache is used when it is available (the method returns null when it is
            // not), and the internal cache otherwise.
            File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
            File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                // JPEG at quality 90; if writing throws, both lists stay empty and the callback
                // sees the same result as a cancel.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                paths.add(file.getAbsolutePath());
                bitmaps.add(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.showImgWithPhoto(paths, bitmaps);
        }
    }
}
