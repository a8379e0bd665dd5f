/*
 * Engine drive plan result; the converter treats the first entry of the route list as main and
 * accepts a null list or a null reason.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 驾车算路结果。
 */
public class JCDriverRoutePlan extends JceStruct {

    public String session_id_;
    public ArrayList<JCDriveRoute> drive_routes_;
    public int end_adsorb_ext_len_;
    public boolean is_chengkexuanlu_working;
    public JCCustomRouteReason custom_route_reason_;
}
