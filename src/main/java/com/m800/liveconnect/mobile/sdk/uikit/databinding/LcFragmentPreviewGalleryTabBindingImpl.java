/*
 * Binds the preview gallery tab screen. It maps the inflated views and two included layouts (a
 * toolbar and an info bar) into fields, then on each rebind paints icons, text and backgrounds
 * with colors read from CustomManager. One dirty-bit word holds the state: bit 0x2 asks for a full
 * restyle, and bit 0x1 records that the included toolbar reported a change. invalidateAll and the
 * toolbar callback set bits under a lock; executeBindings takes and clears them, updates its own
 * views, then runs the included bindings. The constructor ends with invalidateAll, so the first
 * pass always has work to do.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentPreviewGalleryTabBindingImpl extends LcFragmentPreviewGalleryTabBinding  {

    /**
     * Slot table for the 13-entry bindings array: the view in slot 1 hosts the toolbar include in
     * slot 8 and the info bar include in slot 9.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to slots 10 to 12, so mapBindings can place views that are found by id
     * alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar", "info_bar"},
            new int[] {8, 9},
            new int[] {R.layout.toolbar, R.layout.info_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefresh, 10);
        sViewsWithIds.put(R.id.cl_share_media_action, 11);
        sViewsWithIds.put(R.id.v_preview_bottom_line, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout llContainer;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding infoBar;
    @NonNull
    private final android.widget.TextView tvTitle;

    public LcFragmentPreviewGalleryTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 13-entry array whose indexes match
        // the slot numbers in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LcFragmentPreviewGalleryTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and field 0 is the toolbar, as handled in
        // onFieldChange. The cast arguments follow the base constructor's parameter order, so
        // moving a slot means changing both sides.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[12]
            );
        // The tags were needed only while mapBindings located these views, so they are reset to
        // null.
        this.ivExport.setTag(null);
        this.ivSave.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llContainer = (android.widget.LinearLayout) bindings[1];
        this.llContainer.setTag(null);
        this.infoBar = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[9];
        // Registers the info bar as a child, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.infoBar);
        this.tvTitle = (android.widget.TextView) bindings[5];
        this.tvTitle.setTag(null);
        this.rvFileList.setTag(null);
        setContainedBinding(this.toolbar);
        this.tvNoResult.setTag(null);
        this.tvSelectDocumentCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing into them. This drops the initial all-ones
                // value and any pending 0x1, which is safe because a full pass also rebinds the
                // includes.
                mDirtyFlags = 0x2L;
        }
        // The includes are invalidated too; otherwise executeBindingsOn would find nothing pending
        // in them.
        toolbar.invalidateAll();
        infoBar.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, and the includes are consulted only when
            // it is clean, so a pending toolbar or info bar still yields true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (infoBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and its value ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to both includes, so they observe under the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        infoBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only the toolbar is observed; any other id falls through to false, meaning
                // nothing changed.
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; specific property ids return false
        // and schedule nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under one lock, so bits set while binding runs are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GradientDrawable tvSelectDocumentCountlcFragmentPreviewGalleryTabTvSelectDocumentCountandroidBackgroundCustomManagergetColorShape1 = null;
        // Example: after the constructor the snapshot is 0x2, so this block runs. If only the
        // toolbar changed, the snapshot is 0x1, and 0x1 & 0x2 is 0, so the block is skipped while
        // the includes below still rebind.
        if ((dirtyFlags & 0x2L) != 0) {
                // Builds the count badge background from the circle drawable, tinted with the
                // secondary color.
                tvSelectDocumentCountlcFragmentPreviewGalleryTabTvSelectDocumentCountandroidBackgroundCustomManagergetColorShape1 = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.blue_circle_bg, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());

                // setImageTintList exists only from API 21, so on older devices the icons keep
                // their own colors.
                if (getBuildSdkInt() >= 21) {
                    // api target 21

                    this.ivExport.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                    this.ivSave.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                }
                this.tvTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
                // Styles the file list's scrollbar through CustomManagerKt.
                com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.rvFileList, true);
                this.tvNoResult.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Tested on the same bit, so the badge drawable built above is set only when it was
            // actually created.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSelectDocumentCount, tvSelectDocumentCountlcFragmentPreviewGalleryTabTvSelectDocumentCountandroidBackgroundCustomManagergetColorShape1);
        }
        // The includes are bound after this binding's own views, on every pass, whichever bits
        // were set.
        executeBindingsOn(toolbar);
        executeBindingsOn(infoBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
