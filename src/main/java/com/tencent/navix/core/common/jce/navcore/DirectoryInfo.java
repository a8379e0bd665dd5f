/*
 * Engine struct for a named directory, its path and the entries inside it.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 目录及其内容。
 */
public class DirectoryInfo extends JceStruct {

    public String name;
    public String path;
    public ArrayList<FileInfo> sub_files;
}
