/*
 * Downloads an APK from a set URL on a background thread while a horizontal progress dialog runs
 * on the main thread, then starts the installer. The caller sets the URL, and optionally a cancel
 * listener, before calling showDownloadDialog. A volatile flag set by the dialog's cancel button
 * stops the copy loop. Progress and the final result are posted back through a main-looper
 * handler. A cancelled or failed download deletes the partial file; only a failure shows a toast.
 */
package com.zenbevel.snail.conn;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenbevel.snail.R;
import com.zenbevel.snail.utils.OnCancleDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：带进度条下载安装包到应用目录，可取消，下载完成后打开安装。
 */
public class UpdateManager {

    private final Context mContext;
    /**
     * Bound to the main looper so the worker thread can touch the dialog and start activities
     * through it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private OnCancleDownloadListener cancleDownloadListener;
    private ProgressDialog downloadDialog;
    /**
     * Written on the main thread by the cancel button and read by the download thread; volatile
     * makes the change visible there.
     */
    private volatile boolean cancelled;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void setCancleDownloadListener(OnCancleDownloadListener listener) {
        this.cancleDownloadListener = listener;
    }

    /**
     * 显示下载进度框并开始下载
     */
    public void showDownloadDialog() {
        downloadDialog = new ProgressDialog(mContext);
        downloadDialog.setTitle(R.string.base_download_title);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setMax(100);
        // Back and outside touches cannot close the dialog; only the cancel button stops the
        // download.
        downloadDialog.setCancelable(false);
        downloadDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getString(R.string.dialog_text_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelled = true;
                        if (cancleDownloadListener != null) {
                            cancleDownloadListener.cancleListener();
                        }
                    }
                });
        downloadDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        // Prefers the app's external files directory and falls back to internal storage when it is
        // unavailable.
        File dir = mContext.getExternalFilesDir(null) != null ? mContext.getExternalFilesDir(null) : mContext.getFilesDir();
        // A fixed name, so each download overwrites the previous file.
        final File apk = new File(dir, "update.apk");
        boolean ok = false;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // -1 when the server sends no length; progress then never moves, but the download
            // still completes.
            int length = conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(apk);
            byte[] buf = new byte[8192];
            int total = 0;
            // Stops on cancel or at end of stream, where read returns -1.
            for (int n; !cancelled && (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                total += n;
                if (length > 0) {
                    // The long multiply keeps total*100 from overflowing an int beyond about 21
                    // MB; for example 4,096,000 of 8,192,000 bytes gives 50.
                    final int progress = (int) (total * 100L / length);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadDialog.setProgress(progress);
                        }
                    });
                }
            }
            out.close();
            in.close();
            conn.disconnect();
            // A cancel during the loop still reaches here with cancelled set, so ok stays false.
            ok = !cancelled;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any partial file from a cancel or failure is removed before the result is posted.
        if (cancelled || !ok) {
            apk.delete();
        }
        final boolean done = ok;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadDialog.dismiss();
                if (done) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    // Needed because mContext need not be an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (!cancelled) {
                    Toast.makeText(mContext, R.string.base_download_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
