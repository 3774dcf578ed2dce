/*
 * Binds the inquiry row's views to colors read from CustomManager and keeps the included audio
 * player binding in step with this one. Construction maps the view tree into a nine-slot array and
 * hands the typed views to the parent. It then clears their tags and marks the binding dirty,
 * which schedules a rebind. executeBindings reads and clears the dirty bits under the instance
 * lock, applies the colors when bit 0x2 is set, and always forwards to the player. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also reach the player, so both bindings refresh,
 * report and observe together.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcDetailInquiryRowBindingImpl extends LcDetailInquiryRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 4, the voice mail container, holds the audio_player include, and the included
        // layout's own binding lands in slot 7 of the nine-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(4, 
            new String[] {"audio_player"},
            new int[] {7},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.audio_player});
        sViewsWithIds = new SparseIntArray();
        // The label view has an id but no bound expressions, so mapBindings finds it by id and
        // stores it in slot 8.
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.view_label, 8);
    }
    /**
     * A view with no id whose only binding is the divider-colored background; it comes from slot
     * 6.
     */
    @NonNull
    private final android.view.View mboundView6;

    public LcDetailInquiryRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns an array of 9 entries, one per indexed view,
        // id view or include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LcDetailInquiryRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the player binding is observed as field 0 and reported
        // through onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.AudioPlayerBinding) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel) bindings[8]
            );
        this.llDetailRow.setTag(null);
        this.llVoiceMail.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        // Registers the player as a child binding so it is executed and lifecycle-linked along
        // with this one.
        setContainedBinding(this.player);
        this.tvDescription.setTag(null);
        this.tvLocationLanguage.setTag(null);
        this.tvNoFile.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can return
        // it.
        setRootTag(root);
        // Forces the first pass to apply every color; without it the views keep their layout
        // defaults until something invalidates them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, the only bit executeBindings checks before
                // applying colors.
                mDirtyFlags = 0x2L;
        }
        player.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this binding's lock because the player keeps and guards its own flags.
        if (player.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        player.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the player; any other id reports no change.
                return onChangePlayer((com.m800.liveconnect.mobile.sdk.uikit.databinding.AudioPlayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayer(com.m800.liveconnect.mobile.sdk.uikit.databinding.AudioPlayerBinding Player, int fieldId) {
        // Only a whole-binding change marks bit 0x1 and returns true; a change of one named field
        // returns false.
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
        // Copying and clearing under the lock means a bit set during this pass stays set for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorDivider = 0;
        int colorBodyBlack = 0;
        int colorTitleBlack = 0;
        android.graphics.drawable.Drawable mboundView6androidBackgroundColorColorDrawable = null;

        // Example: after invalidateAll the flags are 0x2, so the divider color becomes a drawable,
        // the three body texts get the body color and the title gets the title color. With only
        // 0x1 set, none of this runs.
        if ((dirtyFlags & 0x2L) != 0) {


                colorDivider = CustomManager.getColorDivider();
                colorBodyBlack = CustomManager.getColorBodyBlack();
                colorTitleBlack = CustomManager.getColorTitleBlack();

                mboundView6androidBackgroundColorColorDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(colorDivider);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, mboundView6androidBackgroundColorColorDrawable);
            this.tvDescription.setTextColor(colorBodyBlack);
            this.tvLocationLanguage.setTextColor(colorBodyBlack);
            this.tvNoFile.setTextColor(colorBodyBlack);
            this.tvTitle.setTextColor(colorTitleBlack);
        }
        // Runs on every pass regardless of this binding's bits; the player decides for itself
        // whether it has pending work.
        executeBindingsOn(player);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored, yet every id is reported as
        // handled.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): null
    flag mapping end*/
}
