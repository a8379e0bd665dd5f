/*
 * Only a holder type lives here: an immutable title, content and icon resource id that explain a
 * route. The outer class cannot be instantiated.
 */
package com.tencent.navix.ui.internal;

/**
 * 路线解释视图
 */
public final class NavRouteRouteExplainView {

    private NavRouteRouteExplainView() {
    }

    /**
     * 路线解释信息：标题、内容与图标资源
     */
    public static class RouteExplainInfo {
        public final String title;
        public final String content;
        public final int iconResId;

        public RouteExplainInfo(String title, String content, int iconResId) {
            this.title = title;
            this.content = content;
            this.iconResId = iconResId;
        }
    }
}
