/*
 * Resolves the SDK's fixed subfolders under one root and wraps each in a Dir. Nothing is created
 * on disk, and each getter builds a new File on every call.
 */
package com.tencent.gaya.foundation.api.comps.tools;

import java.io.File;

/**
 * SDK 目录：根目录及其下的 temp、log、data、download。
 */
public class SDKFileFinder {

    private final File root;

    public SDKFileFinder(File root) {
        this.root = root;
    }

    public Dir getSdkDirRoot() {
        return new Dir(root);
    }

    public Dir getSdkDirTemp() {
        return new Dir(new File(root, "temp"));
    }

    public Dir getSdkDirLog() {
        return new Dir(new File(root, "log"));
    }

    public Dir getSdkDirData() {
        return new Dir(new File(root, "data"));
    }

    public Dir getSdkDirDownload() {
        return new Dir(new File(root, "download"));
    }

    /**
     * 一个 SDK 目录。
     */
    public static final class Dir {

        private final File file;

        Dir(File file) {
            this.file = file;
        }

        /**
         * A relative root is resolved against the process working directory.
         */
        public String toPath() {
            return file.getAbsolutePath();
        }
    }
}
