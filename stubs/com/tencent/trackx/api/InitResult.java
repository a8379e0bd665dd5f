// Stand-in for the trace service's client: the init answer (code 0 = ready).
package com.tencent.trackx.api;

public class InitResult {
    private final int code;
    private final String message;
    private final String suid;

    public InitResult(int code, String message, String suid) {
        this.code = code;
        this.message = message;
        this.suid = suid;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getSuid() {
        return suid;
    }
}
