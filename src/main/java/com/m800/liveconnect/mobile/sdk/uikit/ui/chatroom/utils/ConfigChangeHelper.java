/*
 * Keeps one value across configuration changes by storing it in a retained, view-less fragment
 * that is found by tag in the given FragmentManager, or added there if none exists. All getters
 * and setters go through that lookup, so the first call creates the fragment.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Data container to persist data across configuration changes.
 *
 * @param <Data> Data type that will be retained across configuration changes.
 */
public class ConfigChangeHelper<Data> {

    final private FragmentManager mFragmentManager;

    public ConfigChangeHelper(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    private WorkerFragment getWorkerFragment() {
        Fragment fragment = mFragmentManager.findFragmentByTag(WorkerFragment.TAG);
        if (!(fragment instanceof WorkerFragment)) {
            fragment = WorkerFragment.newInstance();

            // commitNow adds the fragment at once, so a second lookup in the same call sequence
            // finds it instead of adding a duplicate.
            mFragmentManager.beginTransaction()
                .add(fragment, WorkerFragment.TAG).commitNow();
        }

        return (WorkerFragment) fragment;
    }

    public Data getRetainedData() {
        // The cast is unchecked; a value of another type fails only where the caller uses it.
        return (Data) getWorkerFragment().getData();
    }

    public void setRetainedData(Data data) {
        getWorkerFragment().setData(data);
    }

    public boolean isDataRetained() {
        // A stored null counts as nothing retained.
        return getWorkerFragment().getData() != null;
    }

    public static class WorkerFragment extends Fragment {

        final static String TAG = "";
        private Object mData;

        static WorkerFragment newInstance() {
            return new WorkerFragment();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeps this instance, and with it mData, when the activity is recreated.
            setRetainInstance(true);
        }

        Object getData() {
            return mData;
        }

        void setData(Object data) {
            mData = data;
        }
    }
}
