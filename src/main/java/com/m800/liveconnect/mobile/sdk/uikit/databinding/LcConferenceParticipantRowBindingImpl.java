/*
 * Applies the fixed CustomManager colors to the participant row views. It keeps a single dirty bit
 * that invalidateAll sets and executeBindings clears. The constructor fills the view fields from
 * the mapBindings array, clears their lookup tags and triggers a first pass. With no variables and
 * no observed fields, only a later invalidateAll makes it write the views again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcConferenceParticipantRowBindingImpl extends LcConferenceParticipantRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The avatar and barrier carry no expressions, so they are found by id into slots 5 and 6
        // of the seven-slot array; slots 0 to 4 hold the other views.
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.barrier, 6);
    }

    public LcConferenceParticipantRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LcConferenceParticipantRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LiveConnectAvatar) bindings[5]
            , (Barrier) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[4]
            );
        // Resets the lookup tags on the five views located by tag; the avatar and barrier, found
        // by id, are left alone.
        this.roomItem.setTag(null);
        this.tvInviter.setTag(null);
        this.tvParticipantName.setTag(null);
        this.tvRole.setTag(null);
        this.vSeparateLine.setTag(null);
        setRootTag(root);
        // Schedules the first pass that applies the colors, so the row is colored without any
        // further call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with just bit 0, the only bit
                // executeBindings reads.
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
        // Nothing is stored for any id, and the method returns true whatever the id.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The colors are read from CustomManager only while bit 0 is set, so colors changed after
        // a pass show only after another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            this.tvInviter.setTextColor(CustomManager.getColorSubBlack());
            this.tvParticipantName.setTextColor(CustomManager.getColorTitleBlack());
            this.tvRole.setTextColor(CustomManager.getColorSubBlack());
            ViewBindingAdapter.setBackground(this.vSeparateLine, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
        }
    }
    // bit 0: static colors
    private long mDirtyFlags = 0xffffffffffffffffL;
}
