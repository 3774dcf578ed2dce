/*
 * Serves as an abstract base for chat fragments and reports CHAT as its page. onCreate builds a
 * ChatModuleManagerImpl for the fragment's context and takes the PermissionHelper from the chat
 * module's call controller. It also creates a ConfigChangeHelper over the child fragment manager.
 * Subclasses reach these objects through the protected getters, and those that use the module
 * manager need onCreate to have run first. Permission results come back through the
 * PermissionHelper.Callback hooks, which do nothing here until a subclass overrides them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.UtilsModule;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ConfigChangeHelper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.NavigationHelper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page;

public abstract class ChatBaseFragment<DATA> extends LiveConnectBaseFragment
        implements PermissionHelper.Callback {
    protected PermissionHelper mPermissionHelper;
    private ChatModuleManager mModuleManager;
    private ConfigChangeHelper<DATA> mConfigChangeHelper;

    @Override
    public Page getPage() {
        return Page.CHAT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModuleManager = new ChatModuleManagerImpl(getContext());
        // If this yields null, the request methods below build a helper later from the activity.
        mPermissionHelper = mModuleManager.getChatModule().getCallController().getPermissionHelper();
        mConfigChangeHelper = new ConfigChangeHelper<>(getChildFragmentManager());
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        // To be override in child class
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
    }



    public void requestPermissions(final int requestCode, final String ... permissions) {
        // A helper is created only while the fragment has an activity. With no activity and no
        // helper, the request is dropped and no callback fires.
        if (mPermissionHelper == null && getActivity() != null) {
            mPermissionHelper = new PermissionHelper(getActivity());
        }
        if (mPermissionHelper != null) {
            mPermissionHelper.requestPermissions(requestCode, this, permissions);
        }
    }

    public void requestPermissionsWithExplanations(final int requestCode,
                                                   String explanationTitle,
                                                   String explanationMessage,
                                                   final String ... permissions) {
        // Uses the same lazy fallback as requestPermissions, so both paths share one helper once
        // it exists.
        if (mPermissionHelper == null && getActivity() != null) {
            mPermissionHelper = new PermissionHelper(getActivity());
        }
        if (mPermissionHelper != null) {
            mPermissionHelper.requestPermissionsWithExplanations(requestCode, this, explanationTitle, explanationMessage, permissions);
        }
    }

    protected ChatModuleManager getModuleManager() {
        return mModuleManager;
    }

    protected UtilsModule getUtilsModule() {
        // Throws NullPointerException if called before onCreate, because mModuleManager is still
        // null then.
        return mModuleManager.getUtilsModule();
    }

    protected NavigationHelper getNavigationHelper() {
        return mModuleManager.getUtilsModule().getNavigationHelper();
    }

    protected void back() {
        // getActivity is null once the fragment is detached, and then back does nothing.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    protected <V extends View> V findView(View rootView, int viewResId) {
        // The generic return type lets callers assign the result to any View subtype without a
        // cast; a mismatched type fails with ClassCastException at the assignment.
        return rootView.findViewById(viewResId);
    }

    protected ConfigChangeHelper<DATA> getConfigChangeHelper() {
        return mConfigChangeHelper;
    }
}
