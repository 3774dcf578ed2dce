/*
 * Concrete binding for lc_pass_code_keypad. It maps the layout's views into fourteen slots, hands
 * them to the base class fields and applies static styling to the backspace button. There are no
 * variables and no observed fields, so a single dirty bit, 0x1, set by invalidateAll, drives the
 * one styling pass in executeBindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcPassCodeKeypadBindingImpl extends LcPassCodeKeypadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included in this one.
        sIncludes = null;
        // The keys are located by view id, landing in slots 2 to 13 for keypad1 to keypad12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keypad1, 2);
        sViewsWithIds.put(R.id.keypad2, 3);
        sViewsWithIds.put(R.id.keypad3, 4);
        sViewsWithIds.put(R.id.keypad4, 5);
        sViewsWithIds.put(R.id.keypad5, 6);
        sViewsWithIds.put(R.id.keypad6, 7);
        sViewsWithIds.put(R.id.keypad7, 8);
        sViewsWithIds.put(R.id.keypad8, 9);
        sViewsWithIds.put(R.id.keypad9, 10);
        sViewsWithIds.put(R.id.keypad10, 11);
        sViewsWithIds.put(R.id.keypad11, 12);
        sViewsWithIds.put(R.id.keypad12, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LcPassCodeKeypadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots are: 0 root ConstraintLayout, 1 backspace button (located by tag), and 2 to
        // 13 for the keys.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LcPassCodeKeypadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed. The slots are passed in the base
        // class's text order; for example, slot 11 (keypad10) is the second argument and becomes
        // keypad10.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            );
        // Only views found by tag, the backspace button and the root, have their tags cleared. The
        // keys were found by id and are left alone.
        this.keypadBackspace.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned and schedules the first styling pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so this assignment sets exactly the state that
                // executeBindings checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked, because it contains no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change notification can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a later
            // invalidateAll sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.RippleDrawable androidxAppcompatWidgetAppCompatImageButtonAndroidColorControlHighlightColorIconSdk21 = null;
        int androidColorControlHighlightColorIconSdk21 = 0;

        if ((dirtyFlags & 0x1L) != 0) {
            // The highlight colour comes from CustomManager.getColorIcon(0.4), and
            // getColorRippleWithMask combines it with selectable_item_bg into a RippleDrawable.
            // When the bit is clear, both locals keep their null and 0 defaults.
            androidColorControlHighlightColorIconSdk21 = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4);
            androidxAppcompatWidgetAppCompatImageButtonAndroidColorControlHighlightColorIconSdk21 = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(androidColorControlHighlightColorIconSdk21, R.drawable.selectable_item_bg);
        }
        // This tests the same bit as the block above, so the background and the tint are only
        // applied on a pass that follows invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keypadBackspace, androidxAppcompatWidgetAppCompatImageButtonAndroidColorControlHighlightColorIconSdk21);
            // setImageTintList exists only from API 21. Below that level the ripple background is
            // still set but the icon is left untinted; the tint uses getColorIcon() with no
            // argument.
            if (getBuildSdkInt() >= 21) {
                this.keypadBackspace.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
