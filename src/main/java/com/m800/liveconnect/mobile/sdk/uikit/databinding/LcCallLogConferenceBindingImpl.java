/*
 * Binds the conference call-log screen. The constructor maps the root view tree into seventeen
 * slots, hands nine included row bindings and eight plain views to the superclass, and marks
 * everything dirty. Each included row is watched as a local field, so a whole-object change
 * reported by a row sets that row's bit in mDirtyFlags, while bit 0x200 stands only for a full
 * invalidation. executeBindings takes and clears the flags under the object lock, paints the
 * headers and the processing text from CustomManager when bit 0x200 is set, and then runs pending
 * bindings on the nine child rows in a fixed order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcCallLogConferenceBindingImpl extends LcCallLogConferenceBinding {

    /**
     * Describes the nine layouts included under the view in slot 3. Entry i of the name,
     * slot-index and layout-id arrays all describe the same include, so slots 7 to 15 receive the
     * child bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps the one view that needs an id lookup, the recording row, to slot 16 so mapBindings
     * stores it there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots are indexes 0 to 16, matching the 17 passed to mapBindings and the
        // highest index used, 16.
        sIncludes = new IncludedLayouts(17);
        // The three arrays must keep the same length and stay in step. A shifted entry would put a
        // binding of the wrong type into a slot that the constructor casts, for example a detail
        // row into slot 14, where the participants binding is expected.
        sIncludes.setIncludes(3, 
            new String[] {"lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_action_row", "lc_call_log_conference_callee_info", "lc_detail_action_row"},
            new int[] {7, 8, 9, 10, 11, 12, 13, 14, 15},
            new int[] {R.layout.lc_detail_row, R.layout.lc_detail_row, R.layout.lc_detail_row,
                        R.layout.lc_detail_row, R.layout.lc_detail_row, R.layout.lc_detail_row,
                        R.layout.lc_detail_action_row, R.layout.lc_call_log_conference_callee_info,
                        R.layout.lc_detail_action_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_recording_call_log, 16);
    }

    /**
     * mapBindings walks root once and fills the 17-slot array that the private constructor
     * unpacks.
     */
    public LcCallLogConferenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 is the number of watched local fields, one per included binding, matching flag bits
     * 0x1 to 0x100 and cases 0 to 8 in onFieldChange. Arguments follow the superclass field order,
     * which is alphabetical, not slot order: slot 15 (chatLog) comes first and slot 7 is sixth.
     */
    private LcCallLogConferenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) bindings[15]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogConferenceCalleeInfoBinding) bindings[14]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) bindings[13]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[11]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[12]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Marks each included binding as owned by this one, so a rebind that a child requests is
        // routed through this binding instead of being scheduled separately.
        setContainedBinding(this.chatLog);
        setContainedBinding(this.conferenceParticipantsInfo);
        setContainedBinding(this.infoConferenceCallSummary);
        setContainedBinding(this.infoConfereneceDate);
        setContainedBinding(this.infoConfereneceDuration);
        setContainedBinding(this.infoConfereneceId);
        setContainedBinding(this.infoConfereneceStartTime);
        setContainedBinding(this.infoConfereneceStatus);
        setContainedBinding(this.infoConfereneceTopic);
        // Removes the binding tags that the layout placed on these views; mapBindings has already
        // used them to find the views.
        this.llConferenceInfo.setTag(null);
        this.llSummaryConference.setTag(null);
        this.llSummaryConferenceHeader.setTag(null);
        this.tvCallRecordingHeader.setTag(null);
        this.tvChatLogHeader.setTag(null);
        this.tvConferenceParticipantsHeader.setTag(null);
        this.tvConferenceProcessing.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding can return it for
        // that view later.
        setRootTag(root);
        // Starts with work pending, so the first executeBindings applies the colours and binds
        // every child row.
        invalidateAll();
    }

    /**
     * Assigns 0x200 rather than OR-ing it in, which drops any pending child bits. This is harmless
     * because each child is then invalidated directly and is rebound through executeBindingsOn.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        infoConfereneceId.invalidateAll();
        infoConfereneceTopic.invalidateAll();
        infoConfereneceDate.invalidateAll();
        infoConfereneceStartTime.invalidateAll();
        infoConfereneceDuration.invalidateAll();
        infoConfereneceStatus.invalidateAll();
        infoConferenceCallSummary.invalidateAll();
        conferenceParticipantsInfo.invalidateAll();
        chatLog.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or any of the nine child rows has pending
     * bindings. The checks stop at the first true, so the child order affects only speed, not the
     * result.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (infoConfereneceId.hasPendingBindings()) {
            return true;
        }
        if (infoConfereneceTopic.hasPendingBindings()) {
            return true;
        }
        if (infoConfereneceDate.hasPendingBindings()) {
            return true;
        }
        if (infoConfereneceStartTime.hasPendingBindings()) {
            return true;
        }
        if (infoConfereneceDuration.hasPendingBindings()) {
            return true;
        }
        if (infoConfereneceStatus.hasPendingBindings()) {
            return true;
        }
        if (infoConferenceCallSummary.hasPendingBindings()) {
            return true;
        }
        if (conferenceParticipantsInfo.hasPendingBindings()) {
            return true;
        }
        if (chatLog.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables. Every id is answered with true, and the value is not
     * stored anywhere.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the same owner to all nine child rows, so they observe with the lifecycle of this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        infoConfereneceId.setLifecycleOwner(lifecycleOwner);
        infoConfereneceTopic.setLifecycleOwner(lifecycleOwner);
        infoConfereneceDate.setLifecycleOwner(lifecycleOwner);
        infoConfereneceStartTime.setLifecycleOwner(lifecycleOwner);
        infoConfereneceDuration.setLifecycleOwner(lifecycleOwner);
        infoConfereneceStatus.setLifecycleOwner(lifecycleOwner);
        infoConferenceCallSummary.setLifecycleOwner(lifecycleOwner);
        conferenceParticipantsInfo.setLifecycleOwner(lifecycleOwner);
        chatLog.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId picks the handler, and each handler sets bit 1 << id. For example, id 2 is
     * conferenceParticipantsInfo and sets 0x4, and id 6 is chatLog and sets 0x40. Ids outside 0 to
     * 8 return false, so they trigger no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoConfereneceId((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 1 :
                return onChangeInfoConfereneceTopic((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 2 :
                return onChangeConferenceParticipantsInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogConferenceCalleeInfoBinding) object, fieldId);
            case 3 :
                return onChangeInfoConferenceCallSummary((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) object, fieldId);
            case 4 :
                return onChangeInfoConfereneceStartTime((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 5 :
                return onChangeInfoConfereneceDuration((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 6 :
                return onChangeChatLog((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) object, fieldId);
            case 7 :
                return onChangeInfoConfereneceStatus((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 8 :
                return onChangeInfoConfereneceDate((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the row dirty and returns true. A single-property
     * change returns false and leaves the flags alone. The eight handlers below follow the same
     * pattern, each with its own bit.
     */
    private boolean onChangeInfoConfereneceId(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding InfoConfereneceId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoConfereneceTopic(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding InfoConfereneceTopic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses bit 0x4 because this row is local field 2, even though it is declared later in the
     * layout.
     */
    private boolean onChangeConferenceParticipantsInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCallLogConferenceCalleeInfoBinding ConferenceParticipantsInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoConferenceCallSummary(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding InfoConferenceCallSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoConfereneceStartTime(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding InfoConfereneceStartTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoConfereneceDuration(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding InfoConfereneceDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatLog(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding ChatLog, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoConfereneceStatus(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding InfoConfereneceStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoConfereneceDate(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding InfoConfereneceDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change arriving while binding runs sets
     * fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Colours are applied only on a full invalidation. A change reported by a single child row
        // sets a lower bit and does not repaint these headers.
        if ((dirtyFlags & 0x200L) != 0) {
                // Converters wraps each colour integer in a drawable before it is set as the view
                // background.
                ViewBindingAdapter.setBackground(this.llSummaryConferenceHeader,Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
                ViewBindingAdapter.setBackground(this.tvCallRecordingHeader,Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
                ViewBindingAdapter.setBackground(this.tvChatLogHeader,Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
                ViewBindingAdapter.setBackground(this.tvConferenceParticipantsHeader,Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
                this.tvConferenceProcessing.setTextColor(CustomManager.getColorSubBlack());
        }
        // The child rows run after the colours, in this fixed order, whichever bit was set. A
        // child with nothing pending does no work here.
        executeBindingsOn(infoConfereneceId);
        executeBindingsOn(infoConfereneceTopic);
        executeBindingsOn(infoConfereneceDate);
        executeBindingsOn(infoConfereneceStartTime);
        executeBindingsOn(infoConfereneceDuration);
        executeBindingsOn(infoConfereneceStatus);
        executeBindingsOn(infoConferenceCallSummary);
        executeBindingsOn(conferenceParticipantsInfo);
        executeBindingsOn(chatLog);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoConfereneceId
        flag 1 (0x2L): infoConfereneceTopic
        flag 2 (0x4L): conferenceParticipantsInfo
        flag 3 (0x8L): infoConferenceCallSummary
        flag 4 (0x10L): infoConfereneceStartTime
        flag 5 (0x20L): infoConfereneceDuration
        flag 6 (0x40L): chatLog
        flag 7 (0x80L): infoConfereneceStatus
        flag 8 (0x100L): infoConfereneceDate
        flag 9 (0x200L): null
    flag mapping end*/
}
