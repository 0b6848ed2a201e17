/*
 * Appends timestamped log lines to a text file under the app's external files directory. init must
 * run first, because it records the directory and a session time that names the file, so every
 * line written in one run goes to the same file. The public log methods have empty bodies, so
 * calling them produces no output.
 */
package com.tornenor.base.util;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 将日志记录保存到文件
 */
public class FileLogger {
    private static final String TAG = "my_debug";
    private static String logPath;
    public static final boolean DEBUG = false;

    /**
     * This is set on each init call and reused by every later write, so calling init again starts
     * a new file name.
     */
    private static Date logDate;
    /**
     * The same pattern names the file and stamps each line, and it yields only digits, dashes and
     * underscores, so it works as part of a file name.
     */
    private static SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);

    public static void init(Context context){
        //设置日志输出文件路径
        logDate = new Date();
        // getExternalFilesDir can return null when external storage is unavailable; logPath is
        // then null and nothing is written.
        File dir = context.getExternalFilesDir(null);
        logPath = dir != null ? dir.getPath() : null;
    }

    private static void writeLogToFile(char logHead, String TAG, String _data) {
        //检查路径
        if (logPath == null){
            logDebug(FileLogger.TAG,"logPath == null ，未初始化LogToFile");
            return;
        }

        String myLogSdCardPath = null;
        myLogSdCardPath = logPath + "/log_" + fileDateFormat.format(logDate) + ".log";
        //写入日志
        String strLog = fileDateFormat.format(new Date()) + " " + logHead + " " + TAG + " " + _data + "\n";
        BufferedWriter bw = null;
        try {
            // The directory is created again here in case it was removed after init.
            File d = new File(logPath);
            if(!d.exists()){
                d.mkdirs();
            }

            FileOutputStream fos = new FileOutputStream(myLogSdCardPath, true);// 这里的第二个参数代表追加还是覆盖，true为追加，flase为覆盖
            bw = new BufferedWriter(new OutputStreamWriter(fos));
            bw.write(strLog);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        finally {
            // Closing the BufferedWriter flushes its buffer and closes the FileOutputStream under
            // it; if the file could not be opened, bw stays null and there is nothing to close.
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 以下日志输出均已关闭

    public static void logVerbose(String TAG, String _data) {
    }
    public static void logVerbose(String _data) {
    }
    public static void logVerbose(Throwable throwable) {
    }

    public static void logDebug(String TAG, String _data) {
    }
    public static void logDebug(String _data) {
    }

    public static void logInfo(String TAG, String _data) {
    }
    public static void logInfo(String _data) {
    }

    public static void logWarn(String TAG, String _data) {
    }
    public static void logWarn(String _data) {
    }
    public static void logError(String TAG, String _data) {
    }
    public static void logError(String _data) {
    }
}
