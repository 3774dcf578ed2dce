/*
 * Concrete binding for the audio panel layout, with eight slots. Slots 0 to 3 are the container,
 * timer, recorder background and indication text; they get their tags cleared and their colors
 * set. Slots 4 to 7 are found by id through sViewsWithIds, and this class leaves them untouched.
 * The first executeBindings tints the recorder background and colors the timer and the indication
 * text.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LayoutAudioPanelBindingImpl extends LayoutAudioPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four ids fill slots 4 to 7: iv_recorder, iv_recorder_icon, framelayout_cancel and
        // v_cancel_panel_bg.
        sViewsWithIds.put(R.id.iv_recorder, 4);
        sViewsWithIds.put(R.id.iv_recorder_icon, 5);
        sViewsWithIds.put(R.id.framelayout_cancel, 6);
        sViewsWithIds.put(R.id.v_cancel_panel_bg, 7);
    }

    public LayoutAudioPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 8 slots, indices 0 to 7, matching the highest index in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutAudioPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. For example, framelayoutCancel is slot 6 but the
        // first argument, and ivRecorder is slot 4.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.Chronometer) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            );
        // Tags are cleared only on slots 0 to 3.
        this.ivRecorderBackground.setTag(null);
        this.recordTimeStamp.setTag(null);
        this.recorderContainer.setTag(null);
        this.tvIndication.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding tests.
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
        // Every variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock stops a concurrent invalidateAll from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            // setImageTintList exists only from API 21, so on older builds the tint is skipped
            // while both text colors are still applied.
            if (getBuildSdkInt() >= 21) {

                // The secondary color int is wrapped in a ColorStateList because image tints take
                // state lists.
                this.ivRecorderBackground.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
            }
            // The timer text uses the same secondary color as the recorder background tint.
            this.recordTimeStamp.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvIndication.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
