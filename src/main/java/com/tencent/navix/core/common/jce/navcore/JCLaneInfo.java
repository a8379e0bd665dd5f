/*
 * Lane guidance data with one item per lane; LaneBitmapFactory.create needs the list to be
 * non-null.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 车道引导；items_ may be null.
 */
public class JCLaneInfo extends JceStruct {

    public ArrayList<JCLaneItem> items_;
}
