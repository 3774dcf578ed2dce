/*
 * Binds the call action bottom sheet layout by wrapping its NestedScrollView root and nine
 * TextView actions. On each rebind it colours their text white, and tints their compound drawables
 * white for all but tvVideoCall, using the colour CustomManager returns. The constructor takes the
 * views from the array mapBindings fills, clears their binding tags, attaches itself to the root
 * and calls invalidateAll. That call sets the single dirty bit and schedules executeBindings. The
 * layout has no variables and observes no fields, so the colours are read again only when
 * invalidateAll runs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt;

public class LayoutCallActionBottomSheetBindingImpl extends LayoutCallActionBottomSheetBinding  {

    /**
     * Both lookup tables are null because the layout includes no other bindings, and every view in
     * the array is found through its binding tag rather than by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public LayoutCallActionBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 10 covers the root at index 0 and the nine text views at indices 1 to 9;
        // the private constructor casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutCallActionBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not slot order: for example tvAddPeople
        // comes from slot 7 and tvVideoCall from slot 2. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag markers mapBindings used to find these views, so the views no longer
        // carry them.
        this.mboundView0.setTag(null);
        this.tvAddPeople.setTag(null);
        this.tvDenoise.setTag(null);
        this.tvKeypad.setTag(null);
        this.tvMuteAll.setTag(null);
        this.tvParticipant.setTag(null);
        this.tvRecord.setTag(null);
        this.tvShareScreen.setTag(null);
        this.tvSilenceRecord.setTag(null);
        this.tvVideoCall.setTag(null);
        // Storing this binding on the root lets a later bind call on the same view return this
        // object instead of mapping the views again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, because 0x1 is the only bit executeBindings
                // reads, so this alone forces a full pass.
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
        // The layout declares no variables, so nothing is stored and the method reports true for
        // any id.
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
        // Flags are copied and cleared under the lock, so an invalidateAll that lands while the
        // views are being updated sets the bit again and causes another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                BindingAdaptersKt.setDrawableTint(this.tvAddPeople, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                this.tvAddPeople.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                BindingAdaptersKt.setDrawableTint(this.tvDenoise, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                this.tvDenoise.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                BindingAdaptersKt.setDrawableTint(this.tvKeypad, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                this.tvKeypad.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                BindingAdaptersKt.setDrawableTint(this.tvMuteAll, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                this.tvMuteAll.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                BindingAdaptersKt.setDrawableTint(this.tvParticipant, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                this.tvParticipant.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                BindingAdaptersKt.setDrawableTint(this.tvRecord, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                this.tvRecord.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                BindingAdaptersKt.setDrawableTint(this.tvShareScreen, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                this.tvShareScreen.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                BindingAdaptersKt.setDrawableTint(this.tvSilenceRecord, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                this.tvSilenceRecord.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
                // tvVideoCall gets only the text colour; its drawables keep whatever tint they
                // already have.
                this.tvVideoCall.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
