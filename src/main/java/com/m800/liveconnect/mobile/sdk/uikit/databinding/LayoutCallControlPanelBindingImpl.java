/*
 * Maps the call control panel layout onto its typed fields and styles its buttons from
 * CustomManager. The constructor lets mapBindings fill a 14-slot array from tagged views and from
 * the ids in sViewsWithIds. It then passes the slots to the superclass, clears the tags and calls
 * invalidateAll. Each executeBindings pass that sees bit 0x1 gives the camera, hold and mute check
 * boxes colour-selector backgrounds, and gives the add-people, keypad and transfer buttons
 * layer-drawable backgrounds. There are no variables, so the styles are applied again only after
 * invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LayoutCallControlPanelBindingImpl extends LayoutCallControlPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding tag are found by id and placed at fixed slots 7 to 13. Slots 1
        // to 6 come from tags, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_1, 7);
        sViewsWithIds.put(R.id.iv_alert_camera, 8);
        sViewsWithIds.put(R.id.guideline_2, 9);
        sViewsWithIds.put(R.id.iv_end_call, 10);
        sViewsWithIds.put(R.id.guideline_3, 11);
        sViewsWithIds.put(R.id.cb_speaker, 12);
        sViewsWithIds.put(R.id.guideline_4, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCallControlPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 14 covers indices 0 to 13, matching the highest id-table slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutCallControlPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: cbMute is slot 1, cbHold 2, cbCamera 3, ibTransfer
        // 4, ibAddPeople 5 and ibKeypad 6. cbSpeaker, the guidelines and the two image views come
        // from the id table.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            );
        // Only the tagged views are cleared here; the views found by id at slots 7 to 13 carry no
        // binding tag.
        this.cbCamera.setTag(null);
        this.cbHold.setTag(null);
        this.cbMute.setTag(null);
        this.ibAddPeople.setTag(null);
        this.ibKeypad.setTag(null);
        this.ibTransfer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 guards every background this class sets, so setting it here
                // re-applies all of them.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        android.graphics.drawable.LayerDrawable callPanelAddPeopleIcon1 = null;
        android.graphics.drawable.LayerDrawable callPanelTransferIcon2 = null;
        android.graphics.drawable.LayerDrawable icDialpadBlack3 = null;
        synchronized(this) {
            // Copying and zeroing under the lock keeps an invalidation that arrives mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layer drawables are fetched in this block and applied in the next one under the same
        // bit, so both blocks run together and the locals are never applied while still null.
        if ((dirtyFlags & 0x1L) != 0) {


                // read com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getLayerDrawable(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.call_panel_add_people_icon)
                callPanelAddPeopleIcon1 = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getLayerDrawable(R.drawable.call_panel_add_people_icon);
                // read com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getLayerDrawable(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.call_panel_transfer_icon)
                callPanelTransferIcon2 = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getLayerDrawable(R.drawable.call_panel_transfer_icon);
                // read com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getLayerDrawable(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.ic_dialpad_black)
                icDialpadBlack3 = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getLayerDrawable(R.drawable.ic_dialpad_black);
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // cbSpeaker, reached only by id, gets no background here and is left as inflated.
            // ViewBindingAdapter.setBackground picks the framework call that fits the API level.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbCamera, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgCamera());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbHold, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgHold());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbMute, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgMute());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ibAddPeople, callPanelAddPeopleIcon1);
            // The keypad button takes the ic_dialpad_black layer drawable; add-people and transfer
            // take their own panel icons.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ibKeypad, icDialpadBlack3);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ibTransfer, callPanelTransferIcon2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
