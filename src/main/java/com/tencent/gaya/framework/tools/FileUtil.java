/*
 * Static holder for file helpers; it cannot be instantiated.
 */
package com.tencent.gaya.framework.tools;

import java.io.File;

/**
 * 文件工具
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * 创建目录（含父目录），已存在时不做任何事
     */
    public static void createDir(File dir) {
        dir.mkdirs();
    }
}
