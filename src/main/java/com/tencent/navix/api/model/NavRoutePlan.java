/*
 * Route plan with search points fixed at construction and two mutable fields, the session id and
 * the route list. Both mutable fields stay null until their setters run; the converter creates the
 * plan first and then sets both.
 */
package com.tencent.navix.api.model;

import java.util.List;

/**
 * 算路方案：起终点（重算所得方案为空）、导航会话 id 与路线。
 */
public abstract class NavRoutePlan<R extends NavRoute> {

    private final NavSearchPoint start;
    private final NavSearchPoint end;
    private String navSessionId;
    private List<R> routeDatas;

    protected NavRoutePlan(NavSearchPoint start, NavSearchPoint end) {
        this.start = start;
        this.end = end;
    }

    public NavSearchPoint getStart() {
        return start;
    }

    public NavSearchPoint getEnd() {
        return end;
    }

    public String getNavSessionId() {
        return navSessionId;
    }

    public void setNavSessionId(String navSessionId) {
        this.navSessionId = navSessionId;
    }

    public List<R> getRouteDatas() {
        return routeDatas;
    }

    /**
     * Stores the list reference as given, so later changes to that list show through
     * getRouteDatas.
     */
    public void setRouteDatas(List<R> routeDatas) {
        this.routeDatas = routeDatas;
    }
}
