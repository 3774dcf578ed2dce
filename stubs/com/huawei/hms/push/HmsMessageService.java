// Stand-in for Huawei's HMS push service (com.huawei.hms:push, served only by Huawei's repository): a Service whose callbacks HMS Core would call; with no HMS Core none arrive.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
