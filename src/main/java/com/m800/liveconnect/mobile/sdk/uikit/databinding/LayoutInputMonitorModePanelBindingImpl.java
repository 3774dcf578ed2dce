/*
 * Concrete monitor panel binding with no variables and no observed fields; its only job is to
 * apply CustomManager colors to the texts and the panel background. A dirty-flag word starts at -1
 * and is reset to 0x1 by invalidateAll, both under the binding's lock. executeBindings copies and
 * clears the word, then applies the colors while bit 0x1 is set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LayoutInputMonitorModePanelBindingImpl extends LayoutInputMonitorModePanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so all six slots mapped by the constructor are
        // bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public LayoutInputMonitorModePanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutInputMonitorModePanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange always
        // returning false. The slot order is: panel 0, title 1, subtitle 2, join 3, take over 4,
        // go to chatroom 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.btnMonitorGoToChatroom.setTag(null);
        this.btnMonitorJoin.setTag(null);
        this.btnMonitorTakeOver.setTag(null);
        this.llMonitorPanel.setTag(null);
        this.tvMonitorPanelSubtitle.setTag(null);
        this.tvMonitorPanelTitle.setTag(null);
        setRootTag(root);
        // Ensures that the colors are applied on the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending only while the color bit is set; there is no child binding to consult.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the call reports true for any id and changes no state.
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
            // Copying and clearing under the lock keeps an invalidateAll that runs during this
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The colors are read again from CustomManager on every full rebind, so calling
        // invalidateAll picks up the current theme values.
        if ((dirtyFlags & 0x1L) != 0) {

            this.btnMonitorGoToChatroom.setTextColor(CustomManager.getColorSecondary());
            this.btnMonitorJoin.setTextColor(CustomManager.getColorSecondary());
            this.btnMonitorTakeOver.setTextColor(CustomManager.getColorSecondary());
            ViewBindingAdapter.setBackground(this.llMonitorPanel, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            this.tvMonitorPanelSubtitle.setTextColor(CustomManager.getColorTitleBlack());
            this.tvMonitorPanelTitle.setTextColor(CustomManager.getColorTitleBlack());
        }
    }
}
