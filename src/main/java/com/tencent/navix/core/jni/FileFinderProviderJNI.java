/*
 * Static entry points that the native layer calls to learn SDK directory paths. Each one resolves
 * the SDKFileFinder component from the shared NavigatorContext and returns a path string. Any
 * exception is printed, reported to CrashReporter, and turned into "" (or null for the struct
 * method). InvokeGetDirectory and InvokeGetDirectoryInfo build a subfolder of the data directory
 * from a numeric type, create it, and the latter also lists its immediate entries.
 */
package com.tencent.navix.core.jni;

import com.qq.taf.jce.JceStruct;
import com.tencent.gaya.foundation.api.comps.tools.SDKFileFinder;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.TextUtils;
import com.tencent.navix.core.NavigatorContext;
import com.tencent.navix.core.common.jce.navcore.DirectoryInfo;
import com.tencent.navix.core.common.jce.navcore.DirectoryName;
import com.tencent.navix.core.common.jce.navcore.FileInfo;
import com.tencent.navix.core.crashreport.CrashReporter;

import java.io.File;
import java.util.ArrayList;

/**
 * 供 JNI 层获取文件路径。
 */
public class FileFinderProviderJNI {

    /**
     * 获取 SDK 根目录
     */
    public static String InvokeGetRootDir() {
        try {
            // Any exception in this chain, such as a missing component, lands in the catch and
            // becomes "".
            return NavigatorContext.share().getBizContext().getComponent(SDKFileFinder.class).getSdkDirRoot().toPath();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().reportCaughtException(Thread.currentThread(), e, "FileFinderProviderJNI#InvokeGetRootDir", null);
            // An empty string signals failure to the native caller instead of a thrown exception.
            return "";
        }
    }

    public static String InvokeGetTempDir() {
        try {
            // Same lookup and failure handling as the root directory, for the temp directory.
            return NavigatorContext.share().getBizContext().getComponent(SDKFileFinder.class).getSdkDirTemp().toPath();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().reportCaughtException(Thread.currentThread(), e, "FileFinderProviderJNI#InvokeGetTempDir", null);
            return "";
        }
    }

    /**
     * Func : 导航日志存放目录
     */
    public static String InvokeGetLogDir() {
        try {
            // Same lookup and failure handling, returning the log directory.
            return NavigatorContext.share().getBizContext().getComponent(SDKFileFinder.class).getSdkDirLog().toPath();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().reportCaughtException(Thread.currentThread(), e, "FileFinderProviderJNI#InvokeGetLogDir", null);
            return "";
        }
    }

    public static String InvokeGetDataDir() {
        try {
            // Both directory builders below call this repeatedly, and each call repeats the
            // component lookup.
            return NavigatorContext.share().getBizContext().getComponent(SDKFileFinder.class).getSdkDirData().toPath();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().reportCaughtException(Thread.currentThread(), e, "FileFinderProviderJNI#InvokeGetDataDir", null);
            return "";
        }
    }

    public static String InvokeGetDownloadDir() {
        try {
            // Same lookup and failure handling, returning the download directory.
            return NavigatorContext.share().getBizContext().getComponent(SDKFileFinder.class).getSdkDirDownload().toPath();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().reportCaughtException(Thread.currentThread(), e, "FileFinderProviderJNI#InvokeGetDownloadDir", null);
            return "";
        }
    }

    public static String InvokeGetDirectory(int type) {
        try {
            // Before the SDK starts there is no data directory: nothing is created.
            if (TextUtils.isEmpty(InvokeGetDataDir())) {
                return "";
            }
            // Stays empty when type is not 0, 1 or 2.
            String path = "";

            if (type == 0) {//EnlargeMap
                // For example, type 1 yields the data directory + "/" +
                // DirectoryName.JunctionStyle.
                path = InvokeGetDataDir() + "/" + DirectoryName.EnlargeMap;
            } else if (type == 1) {//JunctionStyle
                path = InvokeGetDataDir() + "/" + DirectoryName.JunctionStyle;
            } else if (type == 2) {//RefluxFiles
                path = InvokeGetDataDir() + "/" + DirectoryName.RefluxFiles;
            }

            File file = new File(path);
            // The directory is created before its path is returned.
            FileUtil.createDir(file);

            return path;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().reportCaughtException(Thread.currentThread(), e, "FileFinderProviderJNI#InvokeGetDirectory", null);
            return "";
        }
    }


    /**
     * Func : 指定目录下的文件
     */
    public static JceStruct InvokeGetDirectoryInfo(int type) {
        try {
            if (TextUtils.isEmpty(InvokeGetDataDir())) {
                // Returns null rather than "" when no data directory is available.
                return null;
            }
            String path = "";

            if (type == 0) {//EnlargeMap
                path = InvokeGetDataDir() + "/" + DirectoryName.EnlargeMap;
            } else if (type == 1) {//JunctionStyle
                path = InvokeGetDataDir() + "/" + DirectoryName.JunctionStyle;
            } else if (type == 2) {//RefluxFiles
                path = InvokeGetDataDir() + "/" + DirectoryName.RefluxFiles;
            }

            // An unknown type returns null here, before any directory is created.
            if (TextUtils.isEmpty(path)) {
                return null;
            }

            File file = new File(path);
            FileUtil.createDir(file);

            // The struct carries the folder's path, its last name segment, and a list of its
            // entries.
            DirectoryInfo directoryInfo = new DirectoryInfo();

            directoryInfo.path = path;
            directoryInfo.name = file.getName();
            directoryInfo.sub_files = new ArrayList<>();

            // Listing errors are only printed, not reported to CrashReporter. The struct is still
            // returned with the entries gathered so far.
            try {
                File[] subFiles = file.listFiles();
                // File.listFiles returns null when the path is not a readable directory, which
                // leaves sub_files empty.
                if (subFiles != null) {
                    for (File sub : subFiles) {
                        FileInfo fileInfo = new FileInfo();

                        // Only direct children are listed; subdirectories are not descended into.
                        fileInfo.is_dir = sub.isDirectory();
                        fileInfo.path = sub.getAbsolutePath();
                        fileInfo.is_hidden = sub.isHidden();
                        fileInfo.name = sub.getName();
                        // File.length gives the size in bytes for files; its value for directories
                        // is not specified by Java.
                        fileInfo.length = sub.length();

                        directoryInfo.sub_files.add(fileInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return directoryInfo;
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().reportCaughtException(Thread.currentThread(), e, "FileFinderProviderJNI#InvokeGetDirectoryInfo", null);
            return null;
        }
    }

}
