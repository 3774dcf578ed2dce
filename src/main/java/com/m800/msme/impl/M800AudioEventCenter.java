/*
 * Process-wide registry that fans audio events out to registered delegates. Delegates are held
 * weakly in a concurrent map keyed by their hash code. Each event method walks the current values,
 * skips entries whose delegate has been collected, and calls the matching callback on the rest.
 * Adding and removing both derive the key the same way.
 */
package com.m800.msme.impl;

import com.m800.msme.api.Log;
import com.m800.msme.api.M800AudioDelegate;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class M800AudioEventCenter {
    private static final String TAG = "M800AudioEventCenter";

    /**
     * Created eagerly when the class loads. getInstance always returns this same object.
     */
    private static M800AudioEventCenter ourInstance = new M800AudioEventCenter();

    /**
     * Keyed by the decimal string of hashCode; for example, hashCode 42 gives the key "42". Weak
     * references do not keep delegates alive, and a cleared entry stays in the map until removed
     * by key.
     */
    private Map<String, WeakReference<M800AudioDelegate>> _audioDelegates = new ConcurrentHashMap<>();

    public static M800AudioEventCenter getInstance() {
        return ourInstance;
    }

    private M800AudioEventCenter() {

    }

    public void addAudioDelegate(M800AudioDelegate del) {
        if (del == null) {
            Log.e(TAG, "Error: cannot add null delegate.");
            return;
        }

        // An add with a key already present is ignored with a warning, so a delegate added twice
        // still receives each event once.
        String key = String.valueOf(del.hashCode());
        if (_audioDelegates.containsKey(key)) {
            Log.w(TAG, "Warning: already had this delegate:" + del);
            return;
        }

        _audioDelegates.put(key, new WeakReference<M800AudioDelegate>(del));
    }

    public void onAudioFocusChange(int focusChange) {
        // Iterating a ConcurrentHashMap view does not throw ConcurrentModificationException if
        // delegates are added or removed during dispatch.
        for (Iterator<WeakReference<M800AudioDelegate>> it = _audioDelegates.values().iterator(); it.hasNext();) {
            M800AudioDelegate del = it.next().get();
            // A collected delegate is skipped here but left in the map.
            if (del == null) {
                continue;
            }
            del.onAudioFocusChange(focusChange);
        }
    }

    public void onBluetoothHeadsetConnectionChanged(boolean connected) {
        for (Iterator<WeakReference<M800AudioDelegate>> it = _audioDelegates.values().iterator(); it.hasNext();) {
            M800AudioDelegate del = it.next().get();
            if (del == null) {
                continue;
            }
            del.onBluetoothHeadsetConnectionChanged(connected);
        }
    }

    public void onBluetoothScoConnectionChanged(boolean connected) {
        for (Iterator<WeakReference<M800AudioDelegate>> it = _audioDelegates.values().iterator(); it.hasNext();) {
            M800AudioDelegate del = it.next().get();
            if (del == null) {
                continue;
            }
            del.onBluetoothScoConnectionChanged(connected);
        }
    }

    public void onWiredHeadsetConnectionChanged(boolean connected) {
        for (Iterator<WeakReference<M800AudioDelegate>> it = _audioDelegates.values().iterator(); it.hasNext();) {
            M800AudioDelegate del = it.next().get();
            if (del == null) {
                continue;
            }
            del.onWiredHeadsetConnectionChanged(connected);
        }
    }

    public void removeAudioDelegate(M800AudioDelegate del) {
        if (del == null) {
            Log.w(TAG, "Warning: cannot remove null delegate");
            return;
        }

        // Removing a key that is not present does nothing.
        String key = String.valueOf(del.hashCode());
        _audioDelegates.remove(key);
    }
}
