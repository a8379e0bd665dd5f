// Stand-in for the licence server that AuthChecker asks: it always refuses.
package com.tencent.navix.core.auth;

/**
 * Stand-in for the SDK's licence server, which can't be had here. It holds no licences, so it
 * refuses every key: {@link #KEY_MISSING} for an empty key, {@link #KEY_UNKNOWN} for any other.
 */
public final class LicenceServer {

    public static final int KEY_MISSING = 1;
    public static final int KEY_UNKNOWN = 2;

    private LicenceServer() {
    }

    /**
     * @return 0 when the key is licensed for the device, else the refusal code
     */
    public static int verify(String developerKey, String deviceId) {
        return developerKey == null || developerKey.isEmpty() ? KEY_MISSING : KEY_UNKNOWN;
    }
}
