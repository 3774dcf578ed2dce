/*
 * Binds the connection screen's layout to typed fields and sets its fixed images and text color.
 * The view tree is mapped once into a 12-slot array, and the info_bar and workspace filter
 * includes are kept as child bindings. mDirtyFlags uses bit 0 for infoBar, bit 1 for rvRoomFilter
 * and bit 2 for a full rebind from invalidateAll. executeBindings clears the flags under the lock
 * and sets the logo, empty-state icon and no-connection text color only on bit 2. It then always
 * runs both child bindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcFragmentConnectionBindingImpl extends LcFragmentConnectionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are two include tables. The root (slot 0) includes workspace_filter_button_item
        // into slot 6. The view in slot 1, which becomes topBar, includes info_bar into slot 5, so
        // infoBar sits inside the top bar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"workspace_filter_button_item"},
            new int[] {6},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.workspace_filter_button_item});
        sIncludes.setIncludes(1, 
            new String[] {"info_bar"},
            new int[] {5},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar});
        // Slots 7 to 11 go to views found by id, including bar_system and toolbar, which here is a
        // plain Toolbar view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.toolbar, 7);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.swipeRefresh, 8);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_live_connection, 9);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.no_connection, 10);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.bar_system, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LcFragmentConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LcFragmentConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so slot 11 becomes barSystem
        // and slot 1 becomes topBar. The 2 is the two watched child bindings.
        super(bindingComponent, root, 2
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.banner.SystemReminderBar) bindings[11]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspaceFilterButtonItemBinding) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            );
        // infoBar and rvRoomFilter are linked as contained bindings, while views such as ivLogo
        // only have their lookup tag cleared.
        setContainedBinding(this.infoBar);
        this.ivLogo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noConnectionIcon.setTag(null);
        this.noConnectionText.setTag(null);
        setContainedBinding(this.rvRoomFilter);
        this.topBar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 2, so the first pass sets images and
        // colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 2 outright. The child bindings get their own invalidateAll below.
                mDirtyFlags = 0x4L;
        }
        infoBar.invalidateAll();
        rvRoomFilter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (infoBar.hasPendingBindings()) {
            return true;
        }
        if (rvRoomFilter.hasPendingBindings()) {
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
        infoBar.setLifecycleOwner(lifecycleOwner);
        rvRoomFilter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoBar((com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) object, fieldId);
            case 1 :
                return onChangeRvRoomFilter((com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspaceFilterButtonItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoBar(com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding InfoBar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0. executeBindings has no styling step for
        // that bit, so it only leads to the child bindings re-executing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRvRoomFilter(com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspaceFilterButtonItemBinding RvRoomFilter, int fieldId) {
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
            // Copy-and-clear under the lock lets a change that arrives during the pass set a new
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int noConnectionIconRes = 0;
        int logoIconRes = 0;

        // With only bit 0 or 1 set, both resource ids stay 0 and the block below is skipped, so
        // they are never applied.
        if ((dirtyFlags & 0x4L) != 0) {
                logoIconRes = R.drawable.logo;
                noConnectionIconRes = R.drawable.empty;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindImage(this.ivLogo, logoIconRes);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindImage(this.noConnectionIcon, noConnectionIconRes);
            this.noConnectionText.setTextColor(CustomManager.getColorLightGrey());
        }
        // The child bindings are executed on every pass, regardless of flags.
        executeBindingsOn(infoBar);
        executeBindingsOn(rvRoomFilter);
    }
    // bit 0: infoBar, bit 1: rvRoomFilter, bit 2: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
