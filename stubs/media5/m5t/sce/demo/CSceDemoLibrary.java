// Stand-in for Media5's M5T SCE demo library (private, not served): it only keeps the context that the engine is given.
package media5.m5t.sce.demo;

import android.content.Context;

public final class CSceDemoLibrary {
    private static Context sContext;

    private CSceDemoLibrary() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
