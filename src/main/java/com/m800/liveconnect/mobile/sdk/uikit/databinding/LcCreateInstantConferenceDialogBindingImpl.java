/*
 * Locates the instant-conference dialog's views once, then styles them with colors and drawables
 * from CustomManager. The constructor fills an 8-slot array through mapBindings, passes the slots
 * to the parent in field order, clears the tags and calls invalidateAll. invalidateAll sets bit
 * 0x1 and requests a rebind. executeBindings takes and clears the flags under lock, and when that
 * bit is set it builds one ripple background for the topic row and applies the button, text and
 * tint colors. No variable or observed field feeds the views, so the result depends only on
 * CustomManager's values at binding time.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt;

public class LcCreateInstantConferenceDialogBindingImpl extends LcCreateInstantConferenceDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the topic counter is found by id, into slot 7; mapBindings fills slots 0 to 6
        // without this table, with slot 0 being the root.
        sViewsWithIds.put(R.id.tv_topic_count, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LcCreateInstantConferenceDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indices 0 through 7, the highest index read below being 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LcCreateInstantConferenceDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is the cancel button, 5 the create button, 2 the topic EditText, 3 the alert
        // icon, 1 the topic row, 4 the warning text and 7 the counter; the order must match the
        // parent constructor.
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags of the views in slots 0 to 6; the counter in slot 7 was found by id and
        // is left unchanged.
        this.btnInstantConferenceCancel.setTag(null);
        this.btnInstantConferenceCreate.setTag(null);
        this.etInstantConferenceTopic.setTag(null);
        this.ivAlert.setTag(null);
        this.llConferenceTopic.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvConferenceTopicEmptyWarning.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings pass so the styling is applied without any call from
        // the caller.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overrides the all-bits value that the field initializer set after the super
                // call, leaving only the bit that executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so a binding that has not yet run executeBindings reports
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes any variable id and value, stores nothing, and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes never mark the binding dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing under the same lock keeps an invalidateAll that arrives
            // during the pass from being lost; it sets the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Drawables
        RippleDrawable customColor = null;

        if ((dirtyFlags & 0x1L) != 0) {
                // The shape combines the edit-text background drawable, white, a 1 dp value
                // converted to pixels and the container color, and is then wrapped in a body-black
                // ripple.
                GradientDrawable shape = CustomManager.getColorShape(R.drawable.btn_space_profile_edittext, CustomManager.getColorWhite(), ViewHelper.convertDpToPx(1.0f), CustomManager.getColorContainer());
                customColor = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), shape);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Unlike the plain Button dialog, both buttons are colored through the widget's
            // setButtonColor helper: body black for cancel and the secondary color for create.
            M800ButtonKt.setButtonColor(this.btnInstantConferenceCancel, CustomManager.getColorBodyBlack());
            M800ButtonKt.setButtonColor(this.btnInstantConferenceCreate, CustomManager.getColorSecondary());
            this.etInstantConferenceTopic.setTextColor(CustomManager.getColorAccentuateDark());
            this.etInstantConferenceTopic.setHintTextColor(CustomManager.getColorBodyBlack());
            this.etInstantConferenceTopic.setHighlightColor(CustomManager.getColorSecondary(0.12));
            ViewBindingAdapter.setBackground(this.llConferenceTopic, customColor);
            this.tvConferenceTopicEmptyWarning.setTextColor(CustomManager.getColorBusy());
                // ImageView.setImageTintList exists only from API 21, so below that the alert icon
                // stays untinted.
                if (getBuildSdkInt() >= 21) {
                        this.ivAlert.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorAlert()));
                }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
