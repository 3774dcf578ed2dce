/*
 * Concrete binding for the delete-confirmation layout. It finds its views once, then styles the
 * two buttons and the checkbox with colors and drawables from CustomManager. The constructor maps
 * the view tree into an array, hands the pieces to the parent constructor and calls invalidateAll,
 * which sets the single dirty bit and requests a rebind. executeBindings later consumes that bit
 * and applies all styling in one pass. mDirtyFlags is private, so within this class only
 * invalidateAll marks the styling dirty again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcDeleteSpaceConfirmBindingImpl extends LcDeleteSpaceConfirmBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The confirm text is located by this id and lands in slot 4 of the bindings array.
        sViewsWithIds.put(R.id.tv_space_delete_confirm, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LcDeleteSpaceConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: slot 0 is the root LinearLayout, 1 is the checkbox,
        // 2 the delete button, 3 the cancel button and 4 the confirm text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LcDeleteSpaceConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the views mapped by slot. The text view found by id is left as it is.
        this.btnSpaceCancel.setTag(null);
        this.btnSpaceDelete.setTag(null);
        this.cbTick.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with just bit 0x1 and schedules the
        // first styling pass.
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
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The class holds no variables, so nothing is stored and true is returned for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change notice never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing happen under the same lock as invalidateAll, so a bit set
            // during this pass is not lost. Example: right after construction the flags are 1, so
            // both blocks below run and the flags become 0. A second call without invalidation
            // reads 0 and changes nothing.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.RippleDrawable colorRippleWithDrawable = null;
        android.graphics.drawable.RippleDrawable colorRippleWithDrawable1 = null;
        android.graphics.drawable.GradientDrawable colorShapeIntWhiteConvertDpToPxColorBodyBlack = null;
        android.graphics.drawable.GradientDrawable colorShapeIntBgRedConvertDpToPxColorIntRedColor1 = null;

        if ((dirtyFlags & 0x1L) != 0) {
                // Each button's background is a shape built from a fill color, 1 dp converted to
                // pixels and a second color. It is then wrapped in a ripple using the body black
                // color. The delete button's shape takes its second color from the transparent
                // resource.
                colorShapeIntWhiteConvertDpToPxColorBodyBlack = CustomManager.getColorShape(R.drawable.btn_negative, CustomManager.getColorWhite(), ViewHelper.convertDpToPx(1.0f), CustomManager.getColorBodyBlack());
                colorShapeIntBgRedConvertDpToPxColorIntRedColor1 = CustomManager.getColorShape(R.drawable.btn_alert_dialog_unconfirmed, CustomManager.getColorAlert(), ViewHelper.convertDpToPx(1.0f), getColorFromResource(btnSpaceDelete, R.color.transparent));
                colorRippleWithDrawable = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), colorShapeIntWhiteConvertDpToPxColorBodyBlack);
                colorRippleWithDrawable1 = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), colorShapeIntBgRedConvertDpToPxColorIntRedColor1);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSpaceCancel, colorRippleWithDrawable);
            this.btnSpaceCancel.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSpaceDelete, colorRippleWithDrawable1);
            // The checkbox background is a drawable supplied by CustomManager rather than a plain
            // color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbTick, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgSelect());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
