/*
 * Binds the visitor profile card layout: it finds the card's views and three included sub-layouts
 * (one contact label row and two profile action rows), applies colours from CustomManager, and
 * passes lifecycle, invalidation and rebinding on to the included bindings. State lives in
 * mDirtyFlags, a bit set. Bits 0x1, 0x2 and 0x4 mark changes reported by actionOnnet, actionIm and
 * contactLabelField, and 0x8 marks a full refresh. invalidateAll sets the flags and schedules a
 * rebind; executeBindings later takes and clears them under the lock, restyles when 0x8 was set,
 * then runs every included binding. The constructor ends with invalidateAll, so the first pass
 * always applies the colours.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcVisitorProfileCardContentBindingImpl extends LcVisitorProfileCardContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots in all: the included sub-layouts fill slots 7, 8 and 9, the id-only views
        // fill 10 to 15, and slots 0 to 6 hold the root and the views whose tags the constructor
        // clears.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // The contact label row is included directly under the root view at index 0 and lands in
        // slot 7.
        sIncludes.setIncludes(0, 
            new String[] {"lc_external_contact_oneline_label_card_item"},
            new int[] {7},
            new int[] {R.layout.lc_external_contact_oneline_label_card_item});
        // Both action rows reuse one layout inside the view at slot 6 (llActions) and land in
        // slots 8 and 9; the constructor reads slot 9 as actionIm and slot 8 as actionOnnet.
        sIncludes.setIncludes(6, 
            new String[] {"lc_profile_action", "lc_profile_action"},
            new int[] {8, 9},
            new int[] {R.layout.lc_profile_action,
                R.layout.lc_profile_action});
        // Views known only by resource id get fixed slots 10 to 15 so mapBindings can place them
        // in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_avatar_container, 10);
        sViewsWithIds.put(R.id.iv_avatar, 11);
        sViewsWithIds.put(R.id.tv_visitor_name, 12);
        sViewsWithIds.put(R.id.cl_note, 13);
        sViewsWithIds.put(R.id.tv_note_count, 14);
        sViewsWithIds.put(R.id.tv_note_title, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView5;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = -1L;

    public LcVisitorProfileCardContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the array the private constructor unpacks; it
        // uses the same count of 16 that sIncludes was sized with.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LcVisitorProfileCardContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, which are the three included bindings that
        // onFieldChange handles; each cast relies on the slot holding the view type the layout
        // puts there.
        super(bindingComponent, root, 3
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcExternalContactOnelineLabelCardItemBinding) bindings[7]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        // Marks each included binding as contained by this one, so their rebind requests are
        // routed through this binding.
        setContainedBinding(this.actionIm);
        setContainedBinding(this.actionOnnet);
        setContainedBinding(this.contactLabelField);
        // Clearing the tags that mapBindings used to find these views leaves each view's tag free
        // for other use.
        this.ivAddNote.setTag(null);
        this.llActions.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.tvInitial.setTag(null);
        this.tvNoteDescription.setTag(null);
        this.tvVisitorDescription.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a full refresh replaces any pending per-child bits;
                // executeBindings runs every child anyway, so those bits would add nothing.
                mDirtyFlags = 0x8L;
        }
        contactLabelField.invalidateAll();
        actionOnnet.invalidateAll();
        actionIm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then asks each child in turn; the first
            // one with work pending ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contactLabelField.hasPendingBindings()) {
            return true;
        }
        if (actionOnnet.hasPendingBindings()) {
            return true;
        }
        if (actionIm.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included layouts observe the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        contactLabelField.setLifecycleOwner(lifecycleOwner);
        actionOnnet.setLifecycleOwner(lifecycleOwner);
        actionIm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 map to the three included bindings; any other id is ignored
        // and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeActionOnnet((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding) object, fieldId);
            case 1 :
                return onChangeActionIm((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding) object, fieldId);
            case 2 :
                return onChangeContactLabelField((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcExternalContactOnelineLabelCardItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionOnnet(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding ActionOnnet, int fieldId) {
        switch (fieldId) {
            // Only a change reported as BR._all marks the child dirty; other field ids return
            // false and schedule nothing. The two handlers below follow the same rule with bits
            // 0x2 and 0x4.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActionIm(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileActionBinding ActionIm, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeContactLabelField(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcExternalContactOnelineLabelCardItemBinding ContactLabelField, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags together under the lock, so a change that arrives during
            // the pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full refresh restyles. After invalidateAll the flags are 0x8, so the colours are
        // read again from CustomManager; a child change alone (0x1 to 0x4) skips straight to the
        // child bindings.
        if ((dirtyFlags & 0x8L) != 0) {

                // Tint lists on views exist from API 21, so on older builds the icon and the
                // initial keep the tint set in the layout.
                if (getBuildSdkInt() >= 21) {

                    this.ivAddNote.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getColorIcon()));
                }
                if (getBuildSdkInt() >= 21) {

                    this.tvInitial.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getColorIcon()));
                }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ivAddNote, CustomManager.getColorRippleInputBarIcon());
            // The divider view at slot 5 gets a plain colour drawable made from the divider
            // colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorDivider()));
            this.tvNoteDescription.setTextColor(CustomManager.getColorBodyBlack());
            this.tvVisitorDescription.setTextColor(CustomManager.getColorBodyBlack());
        }
        // Each included binding is executed on every pass, whatever bits were set.
        executeBindingsOn(contactLabelField);
        executeBindingsOn(actionOnnet);
        executeBindingsOn(actionIm);
    }
}
