/*
 * Concrete binding for the detail-info card: it finds the layout's views, wires in the nested
 * audio player binding and applies theme colors read from CustomManager. The constructor maps the
 * inflated hierarchy into a 16-slot array with mapBindings and hands the slots to the parent
 * constructor. It then clears view tags, registers the player as a child and calls invalidateAll
 * to schedule the first pass. Dirty state lives in mDirtyFlags, where 0x1 marks a change reported
 * by the player and 0x2 marks a full refresh. executeBindings takes the flags under the instance
 * lock, reapplies colors only when 0x2 is set, and always runs the player's bindings afterwards.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcInquiryDetailCardDetailInfoBindingImpl extends LcInquiryDetailCardDetailInfoBinding {

    /**
     * Slot 8, the voicemail LinearLayout, contains one included audio_player layout whose binding
     * is placed in slot 13. The size of 16 must match the count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(8, 
            new String[] {"audio_player"},
            new int[] {13},
            new int[] { R.layout.audio_player});
        // These views are located by id rather than by tag: cl_msg goes to slot 14 and
        // tv_msg_title to slot 15. For that reason the constructor clears no tag on clMsg or
        // tvMsgTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_msg, 14);
        sViewsWithIds.put(R.id.tv_msg_title, 15);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Starts at -1, with every bit set, so the binding reports pending work even before
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LcInquiryDetailCardDetailInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array indexed by slot. The private constructor
        // then casts each slot to the type of its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LcInquiryDetailCardDetailInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the player binding, which onFieldChange observes as id 0.
        // Slots do not follow field order: for example, slot 0 is the root llCardDetailInfo and
        // slot 12 is btnReply.
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.AudioPlayerBinding) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.btnReply.setTag(null);
        this.llCardDetailInfo.setTag(null);
        this.llVoiceMail.setTag(null);
        // Slot 9 has no public field, so its text color is set only by this class.
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Registers the player as a child binding of this one.
        setContainedBinding(this.player);
        this.tvChannelName.setTag(null);
        this.tvCountry.setTag(null);
        this.tvLanguage.setTag(null);
        this.tvMsgCount.setTag(null);
        this.tvMsgDescription.setTag(null);
        this.tvNoFile.setTag(null);
        this.tvTranscript.setTag(null);
        this.tvVendorAccount.setTag(null);
        this.vDivider.setTag(null);
        // Stores this binding on the root, so later bind(view) calls on the same root can find it.
        setRootTag(root);
        // Schedules the first binding pass, which applies all colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 is replaced by the full-refresh bit.
                // The player is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        player.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first and then asks the nested player; pending work
            // in either counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (player.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so every id returns true and the value is ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the nested player observes with the same lifecycle as this
        // binding.
        player.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the player; any other id is not observed here and returns
                // false.
                return onChangePlayer((com.m800.liveconnect.mobile.sdk.uikit.databinding.AudioPlayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayer(com.m800.liveconnect.mobile.sdk.uikit.databinding.AudioPlayerBinding Player, int fieldId) {
        // Only a whole-binding invalidation (BR._all) sets 0x1 and returns true; any specific
        // field id returns false and marks nothing dirty.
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
            // Copies and clears the flags under the lock, so a change that arrives during the pass
            // sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Colors are read only on a full refresh. After invalidateAll the flags are 0x2, so all
        // eleven views are colored. A pass that carries only 0x1 from the player skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnReply, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorCall());
            this.mboundView9.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBusy());
            this.tvChannelName.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvCountry.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvLanguage.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvMsgCount.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBusy());
            this.tvMsgDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvNoFile.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvTranscript.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvVendorAccount.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // The divider color is wrapped in a drawable and set as the view's background rather
            // than a text color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
        // Runs regardless of which flags were set, so the player's pending changes are flushed
        // after this binding's views.
        executeBindingsOn(player);
    }

    /* flag mapping
        flag 0 (0x1L): player
        flag 1 (0x2L): null
    flag mapping end*/
}
