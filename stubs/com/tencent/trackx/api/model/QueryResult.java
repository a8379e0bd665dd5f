// Stand-in for the trace service's client: a trace query's answer; its parts are beans that JSON
// writes and reads.
package com.tencent.trackx.api.model;

import java.util.List;

public class QueryResult {
    private final QueryInfo queryInfo;

    public QueryResult(QueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }

    public QueryInfo getQueryInfo() {
        return queryInfo;
    }

    public static class QueryInfo {
        private int status;
        private String message;
        private Result result;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public static class Result {
            private List<QueryTrace> points;

            public List<QueryTrace> getPoints() {
                return points;
            }

            public void setPoints(List<QueryTrace> points) {
                this.points = points;
            }

            public static class QueryTrace {
                private double lat;
                private double lng;
                private long locTime;
                private float speed;

                public double getLat() {
                    return lat;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public double getLng() {
                    return lng;
                }

                public void setLng(double lng) {
                    this.lng = lng;
                }

                public long getLocTime() {
                    return locTime;
                }

                public void setLocTime(long locTime) {
                    this.locTime = locTime;
                }

                public float getSpeed() {
                    return speed;
                }

                public void setSpeed(float speed) {
                    this.speed = speed;
                }
            }
        }
    }
}
