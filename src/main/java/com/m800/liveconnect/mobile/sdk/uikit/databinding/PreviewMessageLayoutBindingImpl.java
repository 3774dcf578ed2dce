/*
 * Wires the preview-message row: a LinearLayout root holding an avatar and a content container
 * that includes seven message-style sub-layouts (text, media, audio, file, overflow, prechat,
 * unavailable). The constructor maps the inflated view tree into ten slots, hands each included
 * child binding to the parent, and registers it as contained. After that the parent has no
 * expressions of its own. Invalidating, checking for pending work, setting the lifecycle owner and
 * executing bindings all fan out to the seven children. Child change notifications come in through
 * onFieldChange, which turns each child's local field id into one bit of mDirtyFlags.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class PreviewMessageLayoutBindingImpl extends PreviewMessageLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all: 0 is the root LinearLayout, 1 is the content container, 2 to 8 are the
        // included layouts and 9 is the avatar.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The seven includes all sit under slot 1. The names, slot numbers and layout ids are
        // parallel arrays, so entry k of each must describe the same include (for example, the
        // text view goes to slot 2 and the unavailable view to slot 8).
        sIncludes.setIncludes(1, 
            new String[] {"chat_preview_message_text_view", "chat_preview_message_media_view", "chat_preview_message_audio_view", "chat_preview_message_file_view", "chat_preview_message_overflow_view", "chat_preview_message_prechat_view", "chat_preview_message_unavailable_view"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_text_view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_media_view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_audio_view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_file_view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_overflow_view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_prechat_view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.chat_preview_message_unavailable_view});
        sViewsWithIds = new SparseIntArray();
        // The avatar has no binding tag, so it is found by its view id and placed in slot 9.
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.iv_avatar_icon, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PreviewMessageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 must match the IncludedLayouts size and the highest slot used, or
        // mapBindings will leave views out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PreviewMessageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 7 gives one change-listener slot per included binding, which matches
        // cases 0 to 6 in onFieldChange. The casts depend on the slot layout set up in the static
        // block.
        super(bindingComponent, root, 7
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPreviewMessageAudioViewBinding) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPreviewMessageFileViewBinding) bindings[5]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPreviewMessageMediaViewBinding) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPreviewMessageOverflowViewBinding) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPreviewMessagePrechatViewBinding) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPreviewMessageTextViewBinding) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPreviewMessageUnavailableViewBinding) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Making each child a contained binding lets a rebind it requests be routed through this
        // parent.
        setContainedBinding(this.chatPreviewMessageAudio);
        setContainedBinding(this.chatPreviewMessageFile);
        setContainedBinding(this.chatPreviewMessageMedia);
        setContainedBinding(this.chatPreviewMessageOverflow);
        setContainedBinding(this.chatPreviewMessagePrechat);
        setContainedBinding(this.chatPreviewMessageText);
        setContainedBinding(this.chatPreviewMessageUnavailable);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view, leaving the tag free
        // once binding is done.
        this.mboundView0.setTag(null);
        this.viewPreviewContent.setTag(null);
        setRootTag(root);
        // The dirty-flag field is initialised to all ones, and this call then replaces it with
        // exactly 0x80 before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending child bits are dropped and only
                // flag 7 (the whole-layout bit) stays set. For example, 0x1 becomes 0x80.
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated as well, so the next pass redraws every included layout and
        // not only this parent.
        chatPreviewMessageText.invalidateAll();
        chatPreviewMessageMedia.invalidateAll();
        chatPreviewMessageAudio.invalidateAll();
        chatPreviewMessageFile.invalidateAll();
        chatPreviewMessageOverflow.invalidateAll();
        chatPreviewMessagePrechat.invalidateAll();
        chatPreviewMessageUnavailable.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The parent is checked first and the children follow in include order. The first
            // pending one short-circuits the result to true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chatPreviewMessageText.hasPendingBindings()) {
            return true;
        }
        if (chatPreviewMessageMedia.hasPendingBindings()) {
            return true;
        }
        if (chatPreviewMessageAudio.hasPendingBindings()) {
            return true;
        }
        if (chatPreviewMessageFile.hasPendingBindings()) {
            return true;
        }
        if (chatPreviewMessageOverflow.hasPendingBindings()) {
            return true;
        }
        if (chatPreviewMessagePrechat.hasPendingBindings()) {
            return true;
        }
        if (chatPreviewMessageUnavailable.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to each child so that any LiveData they observe is tied to the same
        // lifecycle as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        chatPreviewMessageText.setLifecycleOwner(lifecycleOwner);
        chatPreviewMessageMedia.setLifecycleOwner(lifecycleOwner);
        chatPreviewMessageAudio.setLifecycleOwner(lifecycleOwner);
        chatPreviewMessageFile.setLifecycleOwner(lifecycleOwner);
        chatPreviewMessageOverflow.setLifecycleOwner(lifecycleOwner);
        chatPreviewMessagePrechat.setLifecycleOwner(lifecycleOwner);
        chatPreviewMessageUnavailable.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeChatPreviewMessageText(ChatPreviewMessageTextViewBinding ChatPreviewMessageText, int fieldId) {
        // Only a whole-binding change (BR._all) marks bit 0x1. A change to any single field of the
        // child is reported as not handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatPreviewMessageMedia(ChatPreviewMessageMediaViewBinding ChatPreviewMessageMedia, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatPreviewMessageOverflow(ChatPreviewMessageOverflowViewBinding ChatPreviewMessageOverflow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatPreviewMessageFile(ChatPreviewMessageFileViewBinding ChatPreviewMessageFile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatPreviewMessageAudio(ChatPreviewMessageAudioViewBinding ChatPreviewMessageAudio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatPreviewMessageUnavailable(ChatPreviewMessageUnavailableViewBinding ChatPreviewMessageUnavailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatPreviewMessagePrechat(ChatPreviewMessagePrechatViewBinding ChatPreviewMessagePrechat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps a child's local field id to its handler. Bit order does not follow constructor order:
     * overflow is id 2 (0x4), file is id 3 (0x8) and audio is id 4 (0x10). Ids outside 0 to 6
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChatPreviewMessageText((ChatPreviewMessageTextViewBinding) object, fieldId);
            case 1 :
                return onChangeChatPreviewMessageMedia((ChatPreviewMessageMediaViewBinding) object, fieldId);
            case 2 :
                return onChangeChatPreviewMessageOverflow((ChatPreviewMessageOverflowViewBinding) object, fieldId);
            case 3 :
                return onChangeChatPreviewMessageFile((ChatPreviewMessageFileViewBinding) object, fieldId);
            case 4 :
                return onChangeChatPreviewMessageAudio((ChatPreviewMessageAudioViewBinding) object, fieldId);
            case 5 :
                return onChangeChatPreviewMessageUnavailable((ChatPreviewMessageUnavailableViewBinding) object, fieldId);
            case 6 :
                return onChangeChatPreviewMessagePrechat((ChatPreviewMessagePrechatViewBinding) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
        }

    @Override
    protected void executeBindings() {
        // The flags are reset without being read, because this parent binds no values itself. Its
        // only work is to push pending bindings down into each child.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The children are bound in include order (text, media, audio, file, overflow, prechat,
        // unavailable), which differs from the bit order in the flag mapping.
        executeBindingsOn(chatPreviewMessageText);
        executeBindingsOn(chatPreviewMessageMedia);
        executeBindingsOn(chatPreviewMessageAudio);
        executeBindingsOn(chatPreviewMessageFile);
        executeBindingsOn(chatPreviewMessageOverflow);
        executeBindingsOn(chatPreviewMessagePrechat);
        executeBindingsOn(chatPreviewMessageUnavailable);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatPreviewMessageText
        flag 1 (0x2L): chatPreviewMessageMedia
        flag 2 (0x4L): chatPreviewMessageOverflow
        flag 3 (0x8L): chatPreviewMessageFile
        flag 4 (0x10L): chatPreviewMessageAudio
        flag 5 (0x20L): chatPreviewMessageUnavailable
        flag 6 (0x40L): chatPreviewMessagePrechat
        flag 7 (0x80L): null
    flag mapping end*/
}
