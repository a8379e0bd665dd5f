/*
 * Engine struct for one directory entry: name, path, directory and hidden flags, and length.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 目录中的一项。
 */
public class FileInfo extends JceStruct {

    public String name;
    public String path;
    public boolean is_dir;
    public boolean is_hidden;
    public long length;
}
