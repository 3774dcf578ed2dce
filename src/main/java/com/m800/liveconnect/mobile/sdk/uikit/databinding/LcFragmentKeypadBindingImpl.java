/*
 * Binds the keypad screen, whose root contains two included layouts, an info bar and the keypad.
 * Invalidation, pending checks, the lifecycle owner and binding execution are all forwarded to
 * both child bindings. Its own work is limited to the call button drawable and the icon tints,
 * applied on full invalidation (bit 0x2). Bit 0x1 is raised when the keypad child reports a
 * whole-object change.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcFragmentKeypadBindingImpl extends LcFragmentKeypadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 8 matches the eight binding slots, and setIncludes on slot 0 states that the
        // root contains info_bar at slot 4 and lc_keypad at slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"info_bar", "lc_keypad"},
            new int[] {4, 5},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_keypad});
        sViewsWithIds = new SparseIntArray();
        // fl_sms and keypad_backspace have no binding expressions, so they are found by id and put
        // in slots 6 and 7.
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.fl_sms, 6);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.keypad_backspace, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The info bar child has no public field, so only this class invalidates it and runs its
     * bindings.
     */
    @NonNull
    private final InfoBarBinding mboundView01;

    public LcFragmentKeypadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LcFragmentKeypadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched: the keypad binding, with local id 0, whose changes arrive in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcKeypadBinding) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            );
        this.ibCall.setTag(null);
        this.ibMessage.setTag(null);
        this.ivLock.setTag(null);
        // Registers the keypad as a contained child of this binding; its bindings are then run
        // through executeBindingsOn below.
        setContainedBinding(this.keypad);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (InfoBarBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Both children are invalidated too, so a full refresh reaches the included layouts.
        mboundView01.invalidateAll();
        keypad.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or either child still has unset bindings.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (keypad.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the children can observe lifecycle-aware data with the same
        // owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
        keypad.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeKeypad((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcKeypadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKeypad(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcKeypadBinding Keypad, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; a change to one property returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts every id and stores nothing, since this binding reads no variables.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ibCall, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleAcceptButtonSelector());
            // setImageTintList exists only from API 21, so on older builds the message and lock
            // icons keep their original tint.
            if (getBuildSdkInt() >= 21) {

                    this.ibMessage.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                    this.ivLock.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
        }
        // Both children are executed on every pass, whatever this binding's flags; each child
        // decides from its own flags what to rebind.
        executeBindingsOn(mboundView01);
        executeBindingsOn(keypad);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keypad
        flag 1 (0x2L): null
    flag mapping end*/
}
