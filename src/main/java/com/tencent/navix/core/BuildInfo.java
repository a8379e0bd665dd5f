/*
 * Compile-time build constants for the core module: application id, build type, commit tag, a
 * debug flag fixed to false, and the version name.
 */
package com.tencent.navix.core;

public final class BuildInfo {
    public static final String APPLICATION_ID = "com.tencent.navix.core";
    public static final String BUILD_TYPE = "release";
    public static final String GIT_COMMIT = "0732d91d";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "6.12.1";

}
