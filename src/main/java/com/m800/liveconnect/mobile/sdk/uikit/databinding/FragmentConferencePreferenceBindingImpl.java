/*
 * Binds the conference preference screen. The constructor unpacks the view slots found under the
 * root, hands the public ones to the superclass, wraps the included toolbar and info bar as child
 * bindings and creates two checked-change callbacks. invalidateAll sets the single dirty bit and
 * asks for a rebind. executeBindings then reads the default audio and video settings and the
 * CustomManager colours, applies them, attaches the callbacks to the switches and binds both
 * children in the same pass. When a switch is toggled, _internalCallbackOnCheckedChanged forwards
 * the new state to ConferenceUtils.INSTANCE, chosen by callback id.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentConferencePreferenceBindingImpl extends FragmentConferencePreferenceBinding implements com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are thirteen slots: indices 0 to 10 hold views of this layout, and 11 and 12 hold
        // the toolbar and info bar included inside the view at index 1, which is barContainer.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar", "info_bar"},
            new int[] {11, 12},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar});
        // Null means no views are mapped by id beyond the tagged ones.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView1;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView11;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;

    public FragmentConferencePreferenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy once and returns the 13-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentConferencePreferenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reporting
        // a change. Slot order differs from field order; for example, the audio switch is slot 5
        // and the video switch is slot 9.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.Switch) bindings[5]
            , (android.widget.Switch) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // Once each view is captured, the tag it received during inflation is cleared.
        this.barContainer.setTag(null);
        this.clConferencePreferenceAudio.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 holds slot 11, the toolbar binding, not slot 1. Registering it makes this
        // binding its container, so rebind requests from it are routed here.
        this.mboundView1 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[11];
        setContainedBinding(this.mboundView1);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        // mboundView11 holds slot 12, the info bar binding.
        this.mboundView11 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[12];
        setContainedBinding(this.mboundView11);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.switchWidgetConferencePreferenceAudio.setTag(null);
        this.switchWidgetConferencePreferenceVideo.setTag(null);
        this.tvConferencePreferenceAudioTitle.setTag(null);
        this.tvConferencePreferenceTitle.setTag(null);
        this.tvConferencePreferenceVideoTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback2 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnCheckedChangeListener(this, 2);
        // Starts with every value dirty, so the first executeBindings pass applies the colours,
        // defaults and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, and it covers all the static values.
                mDirtyFlags = 0x1L;
        }
        // The children are invalidated too, so a full refresh also redraws the toolbar and info
        // bar.
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either child also counts, so a caller waiting for a settled UI waits
            // for all three bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to both children so that their own lifecycle-aware bindings follow the same
        // owner.
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means an invalidateAll that arrives
            // mid-pass sets the bit again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean audioDefault = false;
        boolean videoDefault = false;
        if ((dirtyFlags & 0x1L) != 0) {



                // Both defaults are read once per dirty pass and nothing here observes later
                // changes, so a new default appears only after another invalidateAll.
                videoDefault = com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils.INSTANCE.getDefaultVideoSetting();
                audioDefault = com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils.INSTANCE.getDefaultAudioSetting();
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clConferencePreferenceAudio, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
            // setChecked runs before setListeners. On the first pass the listener is not yet
            // attached, so restoring the default does not reach onAudioSwitch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchWidgetConferencePreferenceAudio, audioDefault);
            // The null inverse listener means the switch state is not written back into any
            // binding expression; only mCallback1 hears toggles.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchWidgetConferencePreferenceAudio, mCallback1, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchWidgetConferencePreferenceVideo, videoDefault);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchWidgetConferencePreferenceVideo, mCallback2, (androidx.databinding.InverseBindingListener)null);
            this.tvConferencePreferenceAudioTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvConferencePreferenceTitle, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            this.tvConferencePreferenceVideoTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
        }
        // The children bind after this layout's own views, in the same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // ConferenceUtils.INSTANCE != null
        boolean ConferenceUtilsINSTANCEJavaLangObjectNull = false;
        // ConferenceUtils.INSTANCE
        com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils ConferenceUtilsINSTANCE = null;

        // sourceId is the id given when the callback was built. Any id other than 1 or 2 falls
        // through and does nothing.
        switch(sourceId) {
            case 1: {
                // ConferenceUtils.INSTANCE != null
                ConferenceUtilsINSTANCEJavaLangObjectNull = (com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils.INSTANCE) != (null);
                if (ConferenceUtilsINSTANCEJavaLangObjectNull) {

                    ConferenceUtilsINSTANCE = com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils.INSTANCE;

                    ConferenceUtilsINSTANCE.onAudioSwitch(callbackArg_1);
                }
                break;
            }
            case 2: {
                // ConferenceUtils.INSTANCE != null
                ConferenceUtilsINSTANCEJavaLangObjectNull = (com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils.INSTANCE) != (null);
                if (ConferenceUtilsINSTANCEJavaLangObjectNull) {

                    ConferenceUtilsINSTANCE = com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils.INSTANCE;

                    // Follows the same path as case 1 for the video switch; for example, turning
                    // it off calls onVideoSwitch(false).
                    ConferenceUtilsINSTANCE.onVideoSwitch(callbackArg_1);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, so setting a variable never triggers a
        // rebind.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
