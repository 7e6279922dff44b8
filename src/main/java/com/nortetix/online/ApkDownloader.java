/*
 * Downloads a URL to a file path on a thread pool of five, created on first use, through a single
 * shared instance. Progress goes to the caller's Handler: what = 1 with obj set to an integer
 * percent after each chunk, and what = 2 when an IOException occurs. A malformed URL is only
 * printed and sends no message.
 */
package com.nortetix.online;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApkDownloader {
    private static ApkDownloader instance;
    private ExecutorService executor = null;
    private final int poolSize = 5;

    public static ApkDownloader getInstance() {
        if (instance == null)
            instance = new ApkDownloader();
        return instance;
    }

    private ExecutorService getExecutor() {
        if (executor == null)
            executor = Executors.newFixedThreadPool(poolSize);
        return executor;
    }

    public void downloadFile(Handler handler, final String url, final String path) {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // path needs at least one '/'; the text before the last one is taken as the
                    // folder to create.
                    String folder = path.substring(0, path.lastIndexOf("/"));
                    if (!new File(folder).exists()) //判断文件夹是否存在
                        new File(folder).mkdirs(); //没有则创建
                    File file = new File(path);
                    // Any earlier file at the path is removed before the new download is written.
                    if (file.exists()) file.delete();//文件也存在则删除

                    URL apkUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) apkUrl.openConnection();

                    InputStream ins = conn.getInputStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[1024];
                    int p = 0;
                    float count = 0;
                    conn.connect();
                    float length = conn.getContentLength();
                    while ((p = ins.read(buf)) != -1) {
                        Message message = new Message();
                        message.what = 1;
                        count += p;
                        out.write(buf, 0, p);
                        // Percent comes from bytes so far over the reported length; 51200 of
                        // 102400 bytes gives 50.
                        int progress = (int) (count / length * 100);
                        message.obj = progress;
                        handler.sendMessage(message);
                    }//循环读取下载
                    out.close();
                    conn.disconnect();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    Message message = new Message();
                    // what = 2 tells the handler the download failed.
                    message.what = 2;
                    handler.sendMessage(message);
                }
            }
        });
    }
}
