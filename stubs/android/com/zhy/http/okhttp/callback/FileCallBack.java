/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: saves the response body
 * as destFileDir/destFileName, reporting the progress on the main thread as it goes.
 */
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        ResponseBody body = response.body();
        long total = body.contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, destFileName);
        byte[] buffer = new byte[8192];
        long done = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                done += read;
                // When the length is unknown (0 or below), this stub reports progress 0, unlike
                // okhttputils, which divides by the length regardless.
                float progress = total > 0 ? done * 1f / total : 0;
                OkHttpUtils.getInstance().runOnMainThread(() -> inProgress(progress, total, id));
            }
        }
        return file;
    }
}
