// Stand-in for Firebase Performance's OkHttp hook (com.google.firebase:firebase-perf, no version served): the call runs as is, without the timing trace.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
