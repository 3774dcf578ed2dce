// Stand-in for Xiaomi's MiPush client (a vendor jar with no Maven coordinates): with no Xiaomi push service on the device, registering never completes, so there is no regId.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static String getRegId(Context context) {
        return null;
    }
}
