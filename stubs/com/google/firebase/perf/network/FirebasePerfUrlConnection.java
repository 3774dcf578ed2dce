// Stand-in for Firebase Performance's URLConnection hook (com.google.firebase:firebase-perf, no version served): the connection is returned as is, without the timing trace.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
