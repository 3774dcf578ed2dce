/*
 * Fans native client events out to every registered application delegate. The native layer calls
 * the overridden MSMEClientDelegate methods on the single shared instance, which M800ClientImpl
 * registers on its native client. Each handler walks the delegate map, wraps the native client and
 * call references in M800ClientImpl and M800CallImpl objects, and invokes the matching
 * M800ClientDelegate callback. Delegates are held weakly and keyed by their hash code, so
 * registering does not keep a delegate alive. An exception thrown by one delegate is logged and
 * does not stop delivery to the others.
 */
package com.m800.msme.impl;

import com.m800.msme.api.Log;
import com.m800.msme.api.M800ClientDelegate;
import com.m800.msme.jni.MSMECall;
import com.m800.msme.jni.MSMECallRef;
import com.m800.msme.jni.MSMEClient;
import com.m800.msme.jni.MSMEClientDelegate;
import com.m800.msme.jni.MSMEClientRef;
import com.m800.msme.jni.StringMap;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class M800ClientEventCenter extends MSMEClientDelegate
{

    private static final String TAG = "M800ClientEventCenter";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static M800ClientEventCenter ourInstance = new M800ClientEventCenter();

    /**
     * Keyed by String.valueOf(delegate.hashCode()), with weak references as values, so an entry
     * whose delegate has been garbage collected stays in the map but is skipped by every dispatch
     * loop. ConcurrentHashMap lets delegates be added or removed while a callback is iterating
     * without a ConcurrentModificationException; a running iteration may or may not see such a
     * change.
     */
    private Map<String, WeakReference<M800ClientDelegate>> _clientDelegates;

    private M800ClientEventCenter() {
        _clientDelegates = new ConcurrentHashMap<String,WeakReference<M800ClientDelegate>>();
    }

    public static M800ClientEventCenter getInstance() {
        return ourInstance;
    }

    /**
     * Registers a delegate unless it is null or its hash-code key is already present. rc records
     * the outcome only for the exit log: -1 for null, 1 for an existing key, 0 when stored. A
     * different delegate object whose hashCode equals a stored one's is treated as already added
     * and is not stored.
     */
    public void addClientDelegate(M800ClientDelegate clientDelegate) {
        Log.d(TAG, "addClientDeleate()");

        int rc = 0;
        if (clientDelegate == null) {
            rc = -1;
            Log.e(TAG, "Error: cannot add null delegate.");
        } else {
            String strKey = String.valueOf(clientDelegate.hashCode());
            if (_clientDelegates.containsKey(strKey))
            {
                rc = 1;
                Log.w(TAG, "Warning: already had this delegate:" + clientDelegate);
            } else {
                // Only a weak reference is kept, so the caller must hold its own strong reference
                // for the delegate to keep receiving events.
                WeakReference ref = new WeakReference(clientDelegate);
                _clientDelegates.put(strKey, ref);
            }
        }

        Log.d(TAG, "addClientDelegate()-Exit:" + rc);
    }

    /**
     * Removes by the same hash-code key used in addClientDelegate, so it drops whatever entry has
     * that key, including one for a different object with an equal hashCode; removing an absent
     * key does nothing.
     */
    public void removeClientDelegate(M800ClientDelegate clientDelegate) {
        if (clientDelegate == null) {
            Log.w(TAG, "Warning: cannot remove null delegate");
        } else {
            String strKey = String.valueOf(clientDelegate.hashCode());
            _clientDelegates.remove(strKey);
        }
    }

    /**
     * Delivers a call reconcile event: the delegate gets the client wrapper, then the wrapper
     * built from call_in, then the wrapper built from new_call_in, followed by the forward flag
     * and call_info_in unchanged.
     */
    @Override
    public void onCallReconcile(MSMEClientRef client_in, MSMECallRef call_in, MSMECallRef new_call_in, boolean is_new_call_forward_to_call, StringMap call_info_in) {
        Log.d(TAG, "onCallReconcile");
        Iterator<WeakReference<M800ClientDelegate>> itr = _clientDelegates.values().iterator();
        while (itr.hasNext()) {
            WeakReference<M800ClientDelegate> clientDelegateWeakReference = itr.next();
            M800ClientDelegate m800ClientDelegate = clientDelegateWeakReference.get();

            // A null referent means the delegate was collected; it is skipped, and its map entry
            // is left in place.
            if (m800ClientDelegate != null) {
                // The references are locked and wrapped again for each live delegate;
                // M800ClientImpl.getInstance hands back the shared wrapper once one exists rather
                // than building a new one.
                MSMEClient client_obj = client_in.lock();
                MSMECall new_call_obj = call_in.lock();
                MSMECall old_call_obj = new_call_in.lock();
                M800ClientImpl client = M800ClientImpl.getInstance(client_obj);
                M800CallImpl new_call = M800CallImpl.getCall(new_call_obj);
                M800CallImpl old_call = M800CallImpl.getCall(old_call_obj);
                // Catching here keeps one failing delegate from stopping delivery to the rest of
                // the map.
                try{
                    m800ClientDelegate.onCallReconcile(client, new_call,old_call,is_new_call_forward_to_call,call_info_in);

                }catch(Exception e) {
                    Log.e(TAG,"onCallReconcile() - Cannot execute on delegate:"+ m800ClientDelegate);
                    e.printStackTrace();
                }

            }
        }

    }
    /**
     * Notifies delegates that the client finished initializing; info_in is not forwarded, and each
     * delegate receives null as its info argument.
     */
    @Override
    public void onClientInitialized(MSMEClientRef client_in, StringMap info_in) {
        Log.d(TAG, "onClientInitialized");
        Iterator<WeakReference<M800ClientDelegate>> itr = _clientDelegates.values().iterator();
        while (itr.hasNext()) {
            WeakReference<M800ClientDelegate> clientDelegateWeakReference = itr.next();
            M800ClientDelegate m800ClientDelegate = clientDelegateWeakReference.get();

            if (m800ClientDelegate != null) {
                MSMEClient client_obj = client_in.lock();
                M800ClientImpl client = M800ClientImpl.getInstance(client_obj);
                try{
                    m800ClientDelegate.onClientInitialized(client, null);

                }catch(Exception e) {
                    Log.e(TAG,"onClientInitialized() - Cannot execute on delegate:"+ m800ClientDelegate);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards reason_in unchanged, but each delegate receives null instead of info_in.
     */
    @Override
    public void onClientNotReady(MSMEClientRef client_in,
                                 int reason_in,
                                 StringMap info_in) {

        Log.d(TAG, "onClientNotReady");
        Iterator<WeakReference<M800ClientDelegate>> itr = _clientDelegates.values().iterator();
        while (itr.hasNext()) {
            WeakReference<M800ClientDelegate> clientDelegateWeakReference = itr.next();
            M800ClientDelegate m800ClientDelegate = clientDelegateWeakReference.get();

            if (m800ClientDelegate != null) {
                MSMEClient client_obj = client_in.lock();
                M800ClientImpl client = M800ClientImpl.getInstance(client_obj);
                try {
                    m800ClientDelegate.onClientNotReady(client, reason_in, null);
                }catch (Exception e) {
                    Log.e(TAG,"onClientNotReady() - Cannot execute on delegate:"+ m800ClientDelegate);
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Notifies delegates that the client is ready; as with the other state events, the info
     * argument passed on is null.
     */
    @Override
    public void onClientReady(MSMEClientRef client_in, StringMap info_in) {
        Log.d(TAG, "onClientReady");

        Iterator<WeakReference<M800ClientDelegate>> itr = _clientDelegates.values().iterator();
        while (itr.hasNext()) {
            WeakReference<M800ClientDelegate> clientDelegateWeakReference = itr.next();
            M800ClientDelegate m800ClientDelegate = clientDelegateWeakReference.get();

            if (m800ClientDelegate != null) {
                MSMEClient client_obj = client_in.lock();
                M800ClientImpl client = M800ClientImpl.getInstance(client_obj);
                try{
                    m800ClientDelegate.onClientReady(client, null);

                }catch(Exception e) {
                    Log.e(TAG,"onClientReady() - Cannot execute on delegate:"+ m800ClientDelegate);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Carries no extra data, so only the shared client wrapper reaches each delegate.
     */
    @Override
    public void onClientReconnecting(MSMEClientRef client_in) {
        Log.d(TAG, "onClientReconnecting");

        Iterator<WeakReference<M800ClientDelegate>> itr = _clientDelegates.values().iterator();
        while (itr.hasNext()) {
            WeakReference<M800ClientDelegate> clientDelegateWeakReference = itr.next();
            M800ClientDelegate m800ClientDelegate = clientDelegateWeakReference.get();

            if (m800ClientDelegate != null) {
                MSMEClient client_obj = client_in.lock();
                M800ClientImpl client = M800ClientImpl.getInstance(client_obj);
                try {
                    m800ClientDelegate.onClientReconnecting(client);
                }catch (Exception e) {
                    Log.e(TAG,"onClientReconnecting() - Cannot execute on delegate:"+ m800ClientDelegate);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Notifies delegates of a completed registration, passing null as the info argument.
     */
    @Override
    public void onClientRegistered(MSMEClientRef client_in, StringMap info_in) {
        Log.d(TAG, "onClientRegistered");
        Iterator<WeakReference<M800ClientDelegate>> itr = _clientDelegates.values().iterator();
        while (itr.hasNext()) {
            WeakReference<M800ClientDelegate> clientDelegateWeakReference = itr.next();
            M800ClientDelegate m800ClientDelegate = clientDelegateWeakReference.get();

            if (m800ClientDelegate != null) {
                MSMEClient client_obj = client_in.lock();
                M800ClientImpl client = M800ClientImpl.getInstance(client_obj);
                try{
                    m800ClientDelegate.onClientRegistered(client, null);

                }catch(Exception e) {
                    Log.e(TAG,"onClientRegistered() - Cannot execute on delegate:"+ m800ClientDelegate);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Notifies delegates of a failed registration; info_in is not forwarded and null is passed in
     * its place.
     */
    @Override
    public void onClientRegistrationFailed(MSMEClientRef client_in, StringMap info_in) {
        Log.d(TAG, "onClientRegistrationFailed");
        Iterator<WeakReference<M800ClientDelegate>> itr = _clientDelegates.values().iterator();
        while (itr.hasNext()) {
            WeakReference<M800ClientDelegate> clientDelegateWeakReference = itr.next();
            M800ClientDelegate m800ClientDelegate = clientDelegateWeakReference.get();

            if (m800ClientDelegate != null) {
                MSMEClient client_obj = client_in.lock();
                M800ClientImpl client = M800ClientImpl.getInstance(client_obj);
                try{
                    m800ClientDelegate.onClientRegistrationFailed(client, null);

                }catch(Exception e) {
                    Log.e(TAG,"onClientRegistrationFailed() - Cannot execute on delegate:"+ m800ClientDelegate);
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * The native callback spells UnRegistered while the delegate method is onClientUnregistered;
     * null is passed as the info argument.
     */
    @Override
    public void onClientUnRegistered(MSMEClientRef client_in, StringMap info_in) {
        Log.d(TAG, "onClientUnRegistered");
        Iterator<WeakReference<M800ClientDelegate>> itr = _clientDelegates.values().iterator();
        while (itr.hasNext()) {
            WeakReference<M800ClientDelegate> clientDelegateWeakReference = itr.next();
            M800ClientDelegate m800ClientDelegate = clientDelegateWeakReference.get();

            if (m800ClientDelegate != null) {
                MSMEClient client_obj = client_in.lock();
                M800ClientImpl client = M800ClientImpl.getInstance(client_obj);
                try{
                    m800ClientDelegate.onClientUnregistered(client, null);

                }catch(Exception e) {
                    Log.e(TAG,"onClientUnRegistered() - Cannot execute on delegate:"+ m800ClientDelegate);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike the client state events, call_info_in is forwarded unchanged together with the
     * wrapped client and call.
     */
    @Override
    public void onIncomingCall(MSMEClientRef client_in, MSMECallRef call_in, StringMap call_info_in) {
        Log.d(TAG, "onIncomingCall");

        Iterator<WeakReference<M800ClientDelegate>> itr = _clientDelegates.values().iterator();
        while (itr.hasNext()) {
            WeakReference<M800ClientDelegate> clientDelegateWeakReference = itr.next();
            M800ClientDelegate m800ClientDelegate = clientDelegateWeakReference.get();

            if (m800ClientDelegate != null){
                MSMEClient client_obj = client_in.lock();
                MSMECall call_obj    = call_in.lock();
                M800ClientImpl client = M800ClientImpl.getInstance(client_obj);
                M800CallImpl call = M800CallImpl.getCall(call_obj);
                try {
                    m800ClientDelegate.onIncomingCall(client, call, call_info_in);

                }catch(Exception e) {
                    Log.e(TAG,"onIncomingCall() - Cannot execute on delegate:"+ m800ClientDelegate);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * After wrapping the client, passes the two long times, the short value and the boolean
     * through unchanged.
     */
    @Override
    public void onOodResponse(MSMEClientRef client_in, long otime, long rtime, short st, boolean till) {
        Log.d(TAG, "onOodResponse");
        Iterator<WeakReference<M800ClientDelegate>> itr = _clientDelegates.values().iterator();
        while (itr.hasNext()) {
            WeakReference<M800ClientDelegate> clientDelegateWeakReference = itr.next();
            M800ClientDelegate m800ClientDelegate = clientDelegateWeakReference.get();

            if (m800ClientDelegate != null) {
                MSMEClient client_obj = client_in.lock();
                M800ClientImpl client = M800ClientImpl.getInstance(client_obj);
                try{
                m800ClientDelegate.onOodResponse(client, otime, rtime, st, till);
                }catch(Exception e) {
                    Log.e(TAG,"onOodResponse() - Cannot execute on delegate:"+ m800ClientDelegate);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Forwards rtime to the delegate's onClientRegResponse; the native callback and the delegate
     * method have different names.
     */
    @Override
    public void onRegResponse(MSMEClientRef client_in, long rtime) {
        Log.d(TAG, "onRegResponse : rtime=" + rtime);
        Iterator<WeakReference<M800ClientDelegate>> itr = _clientDelegates.values().iterator();
        while (itr.hasNext()) {
            WeakReference<M800ClientDelegate> clientDelegateWeakReference = itr.next();
            M800ClientDelegate m800ClientDelegate = clientDelegateWeakReference.get();

            if (m800ClientDelegate != null) {
                MSMEClient client_obj = client_in.lock();
                M800ClientImpl client = M800ClientImpl.getInstance(client_obj);
                try {
                    m800ClientDelegate.onClientRegResponse(client,rtime);
                }catch(Exception e) {
                    Log.e(TAG,"onClientReconnecting() - Cannot execute on delegate:"+ m800ClientDelegate);
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Reports false to the MSMEClientDelegate contract on every call.
     */
    @Override
    public boolean isNeedToRemove() {
        return false;
    }

    /**
     * Returns toString() of this single shared instance as its key.
     */
    @Override
    public String uniqueKey() {
        return this.toString();
    }
}
