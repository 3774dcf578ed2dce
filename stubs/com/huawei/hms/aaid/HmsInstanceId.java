// Stand-in for Huawei's HMS Core push id (com.huawei.hms:push, served only by Huawei's repository): without HMS Core on the device no token can be had.
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) {
        throw new IllegalStateException("HMS Core is not available, no " + scope + " token for app " + appId);
    }
}
