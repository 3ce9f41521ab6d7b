/*
 * Streams an HTTP response body to a file through one shared OkHttp client and reports to a
 * listener. download builds the request and enqueues it, then returns at once. In the callback,
 * the body is written in 8 KB blocks, with a percentage sent each time it changes, followed by
 * success or failure. A write that fails after the file was opened deletes that file. The instance
 * and its client are created on the first call to get.
 */
package com.rallanix.lib_base.attach.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to saveDir/fileName and reports the progress in percent. The callbacks run on
 * OkHttp's worker thread; callers hand them to their own main-thread handler.
 */
public class DownloadUtil {

    /**
     * Created by the first call to get and returned by every later one.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        // 15 seconds are allowed to connect and 60 seconds between reads; every download reuses
        // this one client.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * @param url      下载连接
     * @param saveDir  储存下载文件的目录，不存在时创建
     * @param fileName 文件名
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (Exception e) {
            // A null or malformed url fails like a network error.
            listener.onDownloadFailed(e);
            return;
        }
        // enqueue runs the call on OkHttp's thread; the callbacks below fire there after download
        // has returned.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir);
                File file = new File(dir, fileName);
                InputStream is = null;
                OutputStream fos = null;
                byte[] buf = new byte[8192];
                // Becomes true once the file is opened, so a failure deletes only a file this call
                // created or truncated.
                boolean writing = false;
                try {
                    ResponseBody body = response.body();
                    // A non-2xx status fails the download, so an error page is never saved as the
                    // file.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("下载失败: HTTP " + response.code());
                    }
                    // A false mkdirs with the directory still absent means it could not be
                    // created.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("无法创建目录: " + saveDir);
                    }
                    is = body.byteStream();
                    // contentLength is -1 when the server sends no length, which switches progress
                    // reports off.
                    long total = body.contentLength();
                    fos = new FileOutputStream(file);
                    writing = true;
                    long sum = 0;
                    int lastProgress = -1;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Without a Content-Length no percentage can be given until the end.
                        if (total > 0) {
                            // sum * 100 is computed as a long before dividing. For example, 4096
                            // of 10000 bytes gives 40, and 100 is reached only when sum equals
                            // total.
                            int progress = (int) (sum * 100 / total);
                            // Only changes are reported, so a download gets at most 101 progress
                            // calls (0 to 100), however many reads it takes.
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                listener.onDownloading(progress);
                            }
                        }
                    }
                    // The stream is closed before onDownloadSuccess so the file is complete on
                    // disk when the listener reads it.
                    fos.flush();
                    fos.close();
                    // Nulled so that the finally block does not close the stream a second time.
                    fos = null;
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // A half-written file would later pass for a finished download.
                    closeQuietly(fos);
                    // Already closed here, so the finally block skips it.
                    fos = null;
                    if (writing) {
                        file.delete();
                    }
                    listener.onDownloadFailed(e);
                } finally {
                    closeQuietly(is);
                    closeQuietly(fos);
                    // Closing the response releases its connection back to the client.
                    response.close();
                }
            }
        });
    }

    /**
     * Close errors are ignored, because the outcome has already been decided by the time this
     * runs.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Progress arrives only when the length is known; a failure carries its exception, which may
     * be an HTTP-status IOException.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度，0-100
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
