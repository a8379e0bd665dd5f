/*
 * Three fixed subdirectory names under the data directory.
 */
package com.tencent.navix.core.common.jce.navcore;

/**
 * 数据目录下的子目录名。
 */
public enum DirectoryName {
    EnlargeMap,
    JunctionStyle,
    RefluxFiles
}
