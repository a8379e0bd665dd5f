/*
 * Two navigation view modes, a 3D towards-up view and an overview.
 */
package com.tencent.navix.api.model;

/**
 * 导航视角模式。
 */
public enum NavMode {
    MODE_3D_TOWARDS_UP,
    MODE_OVERVIEW
}
