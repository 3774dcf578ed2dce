/*
 * Binds the note-entry layout, a FrameLayout root holding an AppCompatEditText and a count
 * TextView, and styles it only from CustomManager colors, since the class holds no bound
 * variables. The public constructor pulls the three views out of the inflated tree, clears their
 * tags and calls invalidateAll. That call sets the single dirty bit and requests a rebind.
 * executeBindings later takes that bit and applies the edit-text background and the count text
 * color. setVariable and onFieldChange store and observe nothing, so the colors are reapplied only
 * when invalidateAll runs again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcEdittextNoteBindingImpl extends LcEdittextNoteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LcEdittextNoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the bindings array to three slots, which the private constructor reads back as 0
        // for the root FrameLayout, 1 for etNote and 2 for tvCount; no id-only views are listed,
        // so sViewsWithIds stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LcEdittextNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag each bound view carried when it was located, then setRootTag links the
        // root back to this binding.
        this.etNote.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag any method here tests, so assigning it instead of
                // OR-ing loses nothing; this also replaces the all-ones starting value of
                // mDirtyFlags.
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
        // Accepts every id and value and stores nothing, because no binding expression reads a
        // variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock invalidateAll uses, so an invalidation
        // that arrives after this point sets the bit again for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorBackgroundLight = 0;
        int colorTransparent = 0;
        android.graphics.drawable.GradientDrawable colorShapeCustomManagerCallGetColorBackgroundLightViewHelperConvertDpToPx = null;

        // Computes the values first and applies them in the second block on the same bit: a 1 dp
        // stroke (converted to pixels) and the light background color go into the
        // lc_edit_text_background shape, with transparent read from resources through etNote.
        if ((dirtyFlags & 0x1L) != 0) {



                // read CustomManager.getColorBackgroundLight()
                colorBackgroundLight = CustomManager.getColorBackgroundLight();
                // read @color/transparent
                colorTransparent = getColorFromResource(etNote, R.color.transparent);
            // read CustomManager.getColorShape(R.drawable.lc_edit_text_background, @color/transparent, ViewHelper.convertDpToPx(1.0F), CustomManager.getColorBackgroundLight())
            colorShapeCustomManagerCallGetColorBackgroundLightViewHelperConvertDpToPx = CustomManager.getColorShape(R.drawable.lc_edit_text_background, colorTransparent, ViewHelper.convertDpToPx(1.0F), colorBackgroundLight);
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etNote, colorShapeCustomManagerCallGetColorBackgroundLightViewHelperConvertDpToPx);
            // Reads the body-black color on each pass rather than caching it, so a changed
            // CustomManager color shows up after the next invalidateAll.
            this.tvCount.setTextColor(CustomManager.getColorBodyBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
