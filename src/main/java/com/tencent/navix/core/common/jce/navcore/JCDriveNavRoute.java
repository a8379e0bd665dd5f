/*
 * Engine route update that toNavRoutes converts into plain NavRoute values.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

/**
 * 导航中路线的更新：距离（米）、时间（分钟）。
 */
public class JCDriveNavRoute extends JceStruct {

    public String route_id_;
    public int distance_;
    public int time_;
}
