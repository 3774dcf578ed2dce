/*
 * Ties the conference participant layout to typed fields and styles it. The public constructor
 * walks the inflated tree once into an 11-slot array. The private constructor hands those slots to
 * the parent class and ends with invalidateAll, so the first pass styles everything. mDirtyFlags
 * records why a rebind is due: bits 0 and 1 come from the included toolbar and search bar
 * bindings, and bit 2 comes from invalidateAll. executeBindings snapshots and clears the flags,
 * applies the fixed icons and CustomManager colors only when bit 2 is set, then always runs both
 * included bindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcFragmentConferenceParticipantBindingImpl extends LcFragmentConferenceParticipantBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot array has 11 entries. Slot 0 is the root LinearLayout, and the toolbar and
        // lc_search_bar layouts included directly under it land in slots 6 and 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "lc_search_bar"},
            new int[] {6, 7},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_search_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.ly_add_participant, 8);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.viewPager, 9);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_mute_all, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LcFragmentConferenceParticipantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the Object[11] that the private constructor reads by index, so these
        // indices must agree with the setIncludes and sViewsWithIds tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LcFragmentConferenceParticipantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of watched local fields, the toolbar (field 0) and the search bar
        // (field 1), which onFieldChange handles. The casts take slots in the order of the parent
        // constructor's parameters.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        this.btMuteAll.setTag(null);
        this.ivAddParticipant.setTag(null);
        this.ivBlockMic.setTag(null);
        // Registers the included binding as a child of this one, so its rebinding is driven from
        // here.
        setContainedBinding(this.lySearchBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabLayout.setTag(null);
        setContainedBinding(this.toolbar);
        this.tvNoResult.setTag(null);
        setRootTag(root);
        // The all-ones field initializer is replaced here by bit 2 alone, which already triggers
        // every step of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 2 alone makes executeBindings restyle every
                // view. The included bindings are invalidated separately below.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        lySearchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (lySearchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        lySearchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLySearchBar((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. Any other fieldId returns false and
        // no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0, but executeBindings has no step keyed to it, so such a pass only
                    // re-executes the included bindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLySearchBar(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding LySearchBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives mid-pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int addParticipantIcon = 0;
        RippleDrawable muteAllBackground = null;
        int blockMicIcon = 0;

        // With flags 0x1 or 0x2 alone this test fails, the locals keep their zero and null
        // defaults, and the second block skips them too.
        if ((dirtyFlags & 0x4L) != 0) {
                blockMicIcon = R.drawable.mute_participant;
                addParticipantIcon = R.drawable.button_add_people_icon;
                // The shape is built from btn_alert_dialog_blue with the secondary color, 1 dp
                // converted to pixels, and the transparent color read through btMuteAll. The
                // ripple then wraps it with the body-black color.
                GradientDrawable muteAllShape = CustomManager.getColorShape(R.drawable.btn_alert_dialog_blue, CustomManager.getColorSecondary(), ViewHelper.convertDpToPx(1f), getColorFromResource(btMuteAll, R.color.transparent));
                muteAllBackground = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), muteAllShape);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setBackground(this.btMuteAll, muteAllBackground);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindLayerList(this.ivAddParticipant, addParticipantIcon);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindLayerList(this.ivBlockMic, blockMicIcon);
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setTabBackgroundColor(this.tabLayout, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setTabTextColors(this.tabLayout, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey(), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            this.tvNoResult.setTextColor(CustomManager.getColorLightGrey());
        }
        // Both included bindings run on every pass, whichever bits were set.
        executeBindingsOn(toolbar);
        executeBindingsOn(lySearchBar);
    }
    // bit 0: toolbar, bit 1: lySearchBar, bit 2: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
