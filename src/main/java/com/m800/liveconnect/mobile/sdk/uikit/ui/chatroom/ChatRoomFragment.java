/*
 * Serves as the view for ChatRoomPresenter and ChatMessagePresenter. The presenters load and
 * change messages and call back through the contract methods here, which notify mChatAdapter or
 * the input panel. onViewCreated runs init, initView and attachView in that order. init builds the
 * models and presenters, initView wires the list, pager and input panel to them, and only then are
 * the presenters attached and started. Touches on any list pass through mTouchListener to a
 * gesture detector, which opens the long-press action menu and toggles messages in select mode.
 * The bindings are cleared in onDestroyView while the presenters stay attached until onDestroy, so
 * most callbacks check the bindings for null first.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListPopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.CurrentChatPageBinding;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentChatroomBinding;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.CheckCdnFileExistsInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ContactChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.EmailChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.FileChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.MediaChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatInquiryPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatInquiryPresenter;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatMessageContract;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatMessagePresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatMessagePresenter;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomContract;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresenter;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToolbarHelper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.ChatMessageListDividerDecoration;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.ChatMessageListItemDecoration;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.ChatMessageAdapter;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward.ForwardContentData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward.MessageForwardPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inputpanel.ChatInputPanelView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inquiry.InquiryPanelViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.CallLogPreviewGalleryViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.PreviewGalleryViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.ShareMediaData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionAction;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionInfo;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CallUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.sdk.core.internal.M800SortType;
import com.m800.sdk.core.internal.contact.M800Contact;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.room.LiveConnectRoom;
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference;
import com.m800.sdk.core.internal.room.M800RoomType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chat room page. The view pager holds the current room as its last page; enquiry rooms
 * (InquiryChatRoomFragment) put their earlier conversations before it. Messages are loaded and
 * sent through the three presenters, and shown in {@link #mChatAdapter}.
 */
public class ChatRoomFragment extends ChatBaseFragment<Object>
        implements ChatRoomContract.View, ChatMessageContract.View, M800ChatRoomCallback,
        ChatMessageAdapter.Listener {
    private static final String TAG = ChatRoomFragment.class.getSimpleName();

    /**
     * Outer page with the pager, input panel, unread panel and progress bar. It is null after
     * onDestroyView.
     */
    protected FragmentChatroomBinding mBinding;
    /**
     * The current room's page, holding the message list and swipe-refresh. Its root is handed to
     * RelatedChatAdapter rather than being added directly. It is null after onDestroyView.
     */
    protected CurrentChatPageBinding mCurrentPageBinding;

    /**
     * Only the room presenter is constructed directly; init takes the message and enquiry
     * presenters from it, just as it takes their models from the room model.
     */
    protected ChatRoomPresenter mChatRoomPresenter;
    protected ChatMessagePresenter mChatMessagePresenter;
    protected ChatInquiryPresenter mChatInquiryPresenter;

    protected ChatRoomPresentationModel mChatRoomPresentationModel;
    protected ChatMessagePresentationModel mChatMessagePresentationModel;
    protected ChatInquiryPresentationModel mChatInquiryPresentationModel;

    /**
     * Adapter of the current room's list. Every message change callback below notifies this
     * adapter only.
     */
    protected ChatMessageAdapter mChatAdapter;
    protected RelatedChatAdapter mRelatedChatAdapter;
    /**
     * Layout manager of the current room's list. Every scroll and last-visible query goes through
     * it, so these always act on the current room even when mSelectedRecyclerView is another
     * page's list.
     */
    protected LinearLayoutManager mLinearLayoutManager;
    /** List the user last touched; the current room's list or a history page's list. */
    protected RecyclerView mSelectedRecyclerView;

    protected ConnectionViewModel mConnectionViewModel;
    protected InquiryPanelViewModel mInquiryPanelViewModel;
    private MentionViewModel mMentionViewModel;
    private PreviewGalleryViewModel mPreviewGalleryViewModel;

    /** Page the pager shows; the current room is the last page. */
    protected int mCurrentPosition;
    protected String mCurrentFormattedDay;

    /**
     * Filled by onStateButtonClick and read by invokeFileStateAction. A later call to
     * invokeFileStateAction repeats the last clicked file's action. The file info is null when
     * that message had no files.
     */
    protected M800Message.FileInfo mClickedFileInfo;
    protected int mClickedFilePosition;

    private ToolbarHelper mToolbarHelper;
    private AlertDialog mCheckCdnFileDialog;
    private GestureDetector mGestureDetector;
    /**
     * The most recent action menu. dismissMessagePopupMenu closes it.
     */
    private ListPopupWindow mMessagePopupMenu;

    /**
     * Forwards pager events to the public methods below, which subclasses can override. It is
     * registered in initView and unregistered in onDestroyView.
     */
    private final ViewPager2.OnPageChangeCallback mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            ChatRoomFragment.this.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            ChatRoomFragment.this.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            ChatRoomFragment.this.onPageScrollStateChanged(state);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment returns the root and the framework adds
        // it to the container.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chatroom, container, false);
        // The pager is passed only as the parent for layout parameters; the page is not attached
        // to it here.
        mCurrentPageBinding = DataBindingUtil.inflate(inflater, R.layout.current_chat_page, mBinding.viewPager, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must run before initView, because initView reads the models and presenters it
        // creates. attachView comes last, so the presenters only call back once the views exist.
        init();
        initView();
        attachView();
    }

    /**
     * Builds the presentation models from the page args and the presenters over them. The view
     * models are shared with the other screens of the activity.
     */
    public void init() {
        // The cast throws ClassCastException when the page args are of another type.
        LiveConnectChatRoomPageArgs args = (LiveConnectChatRoomPageArgs) getPageArgs();
        mConnectionViewModel = ViewModelProviders.of(requireActivity()).get(ConnectionViewModel.class);
        mInquiryPanelViewModel = ViewModelProviders.of(requireActivity()).get(InquiryPanelViewModel.class);
        // Connection, enquiry panel and preview gallery models are shared through the activity
        // scope, while the mention model belongs to this fragment alone.
        mMentionViewModel = ViewModelProviders.of(this).get(MentionViewModel.class);
        mPreviewGalleryViewModel = ViewModelProviders.of(requireActivity()).get(PreviewGalleryViewModel.class);

        mChatRoomPresentationModel = new ChatRoomPresentationModel(args, getModuleManager());
        mChatMessagePresentationModel = mChatRoomPresentationModel.getChatMessagePresentationModel();
        mChatInquiryPresentationModel = mChatRoomPresentationModel.getChatInquiryPresentationModel();

        // The room presenter receives all four view models, and the message and enquiry presenters
        // taken from it are the ones that attachView and the callbacks use.
        mChatRoomPresenter = new ChatRoomPresenter(getModuleManager(), mChatRoomPresentationModel,
                mConnectionViewModel, mMentionViewModel, mPreviewGalleryViewModel, mInquiryPanelViewModel);
        mChatMessagePresenter = mChatRoomPresenter.getChatMessagePresenter();
        mChatInquiryPresenter = mChatRoomPresenter.getChatInquiryPresenter();
        mToolbarHelper = new ToolbarHelper(requireContext());
    }

    protected void initView() {
        // The title is the profile's user name; updateToolBar sets it again after the room loads
        // or a contact changes.
        setupToolbar(mChatRoomPresentationModel.getArgs().getProfileInfo().getUserName(), null,
                R.menu.fragment_chat_menu, true, false, false, 0);
        // Read-only rooms lose the call, video and more buttons here.
        setupMenuButton();

        mChatAdapter = new ChatMessageAdapter(mChatRoomPresentationModel, this, this, getModuleManager(), false);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        // Rows are stacked from the bottom, so a short conversation sits next to the input panel.
        // updateStackFromEnd turns this off while the list is empty.
        mLinearLayoutManager.setStackFromEnd(true);
        RecyclerView messagesList = mCurrentPageBinding.messagesList;
        messagesList.setLayoutManager(mLinearLayoutManager);
        messagesList.setAdapter(mChatAdapter);
        // Both decorations read their data from the room presentation model, not from the adapter.
        ChatMessageListItemDecoration itemDecoration = new ChatMessageListItemDecoration(getContext());
        itemDecoration.setAdapter(mChatRoomPresentationModel);
        messagesList.addItemDecoration(itemDecoration);
        ChatMessageListDividerDecoration dividerDecoration = new ChatMessageListDividerDecoration(getContext(),
                getString(R.string.mc_chat_room_new_message_indicator_content));
        dividerDecoration.setAdapter(mChatRoomPresentationModel);
        messagesList.addItemDecoration(dividerDecoration);
        // The same scroll and touch listeners are also given to RelatedChatAdapter, so they see
        // events from other pages' lists too. That is why both of them check which list sent the
        // event.
        messagesList.addOnScrollListener(mScrollListener);
        messagesList.addOnItemTouchListener(mTouchListener);
        // The current room's list is selected until the user touches another list.
        mSelectedRecyclerView = messagesList;
        mGestureDetector = new GestureDetector(requireContext(), mGestureListener);
        // Pull-to-refresh asks for more messages. onMessagesLoaded and stopSwipeRefresh end the
        // spinner.
        mCurrentPageBinding.swipeRefresh.setOnRefreshListener(mRefreshListener);

        mRelatedChatAdapter = new RelatedChatAdapter(mChatRoomPresentationModel, this, this, getModuleManager(),
                mRefreshListener, mScrollListener, mTouchListener, mCurrentPageBinding.getRoot());
        mBinding.viewPager.setAdapter(mRelatedChatAdapter);
        mBinding.viewPager.registerOnPageChangeCallback(mPageChangeCallback);
        // The pager starts on its last page. For example, an adapter with 3 pages starts on index
        // 2, and setCurrentItem with false jumps there without animation.
        mCurrentPosition = mRelatedChatAdapter.getItemCount() - 1;
        mBinding.viewPager.setCurrentItem(mCurrentPosition, false);

        mBinding.viewInputPanel.initView(mBinding.getRoot(), mChatRoomPresentationModel);
        mBinding.viewInputPanel.initData(this, getModuleManager(), new ChatInputPanelView.InputPanelListener() {
            @Override
            public void onClickForwardImageView() {
                // Forwarding first checks the selected messages' files on the CDN. The forward
                // page is opened only later, through showDeletedCdnFileDialog.
                mChatMessagePresenter.checkMessagesCdnFile(mChatMessagePresentationModel.getSelectedMessageList(),
                        CheckCdnFileExistsInteractor.Mode.CHECK_FORWARD);
            }

            @Override
            public void onClickOrFocusInputMessageEditText() {
                // Focusing or tapping the input box scrolls the list to the newest message.
                mChatMessagePresenter.jumpToBottom();
            }
        });
    }

    /** Attaches this page to the presenters and starts loading the room. */
    public void attachView() {
        // Both presenters are attached before init() so any view callback that init triggers has a
        // view to reach.
        mChatRoomPresenter.attachView(this);
        mChatMessagePresenter.attachView(this);
        mChatRoomPresenter.init();
    }

    /**
     * Field initializers run when the fragment is constructed, so this listener and the ones below
     * exist before initView hands them out.
     */
    private final SwipeRefreshLayout.OnRefreshListener mRefreshListener =
            () -> mChatMessagePresenter.loadMoreMessages(M800SortType.DESCENDING, true);

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Only scrolling the current room's list updates the unread state; scrolls of other
            // pages' lists are ignored.
            if (recyclerView == mCurrentPageBinding.messagesList) {
                mChatMessagePresenter.updateUnreadStatus();
            }
        }
    };

    private final RecyclerView.OnItemTouchListener mTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull android.view.MotionEvent e) {
            // Records which list was touched so the gesture callbacks act on it. Returning false
            // lets the list keep its own scrolling and row clicks.
            mSelectedRecyclerView = rv;
            mGestureDetector.onTouchEvent(e);
            return false;
        }
    };

    /** A long press on a message of the current room opens its actions; in select mode a tap (de)selects it. */
    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(@NonNull MotionEvent e) {
            View item = mSelectedRecyclerView.findChildViewUnder(e.getX(), e.getY());
            // The menu opens only for a row under the finger in the current room's list, and only
            // outside select mode.
            if (item != null && mSelectedRecyclerView == mCurrentPageBinding.messagesList
                    && !mChatMessagePresentationModel.isMessageSelectMode()) {
                // The adapter position is passed on, because the menu actions and deletion are
                // keyed by position.
                showMessagePopupMenu(item, mSelectedRecyclerView.getChildAdapterPosition(item));
            }
        }

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent e) {
            // With no row under the finger, message stays null and the tap does nothing.
            View item = mSelectedRecyclerView.findChildViewUnder(e.getX(), e.getY());
            ChatMessage message = item == null ? null
                    : mChatMessagePresentationModel.getChatMessageAt(mSelectedRecyclerView.getChildAdapterPosition(item));
            if (message != null && mSelectedRecyclerView == mCurrentPageBinding.messagesList
                    && mChatMessagePresentationModel.isMessageSelectMode()
                    && mChatRoomPresentationModel.isSelectableMessage(message)) {
                toggleSelectedMessage(message);
            }
            // The return value is not used to consume the tap: mTouchListener never intercepts, so
            // the tap also reaches the row's own click handling.
            return false;
        }
    };

    /** Puts the message into the selection or takes it out; the select panel's count and the list follow. */
    private void toggleSelectedMessage(ChatMessage message) {
        // The selection is updated first, so the select panel and the redrawn list both see the
        // new count.
        mChatMessagePresentationModel.updateSelectedMessageList(message);
        mBinding.viewInputPanel.onMessageListItemClick();
        refreshMessageList();
    }

    protected void showMessagePopupMenu(View anchor, int position) {
        // The actions are keyed by menu item id. An empty set, or a position without a message,
        // opens no menu.
        SparseArray<String> actions = mChatRoomPresentationModel.getMessageActions(getResources(), position);
        ChatMessage message = mChatMessagePresentationModel.getChatMessageAt(position);
        if (actions.size() == 0 || message == null) {
            return;
        }
        mMessagePopupMenu = new ListPopupWindow(requireContext());
        mMessagePopupMenu.setAnchorView(anchor);
        mMessagePopupMenu.setAdapter(new ListPopupWindowAdapter(getLayoutInflater(), actions, menuItemId -> {
            // Closing the menu also hides the keyboard, and this happens before any action runs.
            dismissMessagePopupMenu();
            switch (menuItemId) {
                // Entering select mode and then toggling makes the long-pressed message the first
                // selected one.
                case ChatRoomPresentationModel.LIST_ITEM_SELECT:
                    mChatMessagePresentationModel.setIsMessageSelectMode(true);
                    mBinding.viewInputPanel.showMessageSelectPanel();
                    toggleSelectedMessage(message);
                    break;
                case ChatRoomPresentationModel.LIST_ITEM_REPLY:
                    // A file message's files are checked on the CDN before the reply panel opens.
                    if (message.getSdkMessageData().getContentType() == M800Message.ContentType.FILE) {
                        mChatMessagePresenter.checkMessagesCdnFile(Collections.singletonList(message),
                                CheckCdnFileExistsInteractor.Mode.CHECK_REPLY);
                    } else {
                        showReplyPanel(message);
                    }
                    break;
                case ChatRoomPresentationModel.LIST_ITEM_EDIT:
                    mBinding.viewInputPanel.showEditMessageView(message);
                    break;
                // Sharing also starts with a CDN check. shareMediaOrFile is reached only through
                // showShareDeletedCdnFileDialog.
                case ChatRoomPresentationModel.LIST_ITEM_SHARE:
                    mChatMessagePresenter.checkMessagesCdnFile(Collections.singletonList(message),
                            CheckCdnFileExistsInteractor.Mode.CHECK_SHARE);
                    break;
                case ChatRoomPresentationModel.LIST_ITEM_COPY:
                    mChatMessagePresenter.copyMessage(message);
                    break;
                case ChatRoomPresentationModel.LIST_ITEM_PIN:
                    mChatMessagePresenter.pinMessage(message);
                    break;
                case ChatRoomPresentationModel.LIST_ITEM_UNPIN:
                    mChatMessagePresenter.unpinMessage(message);
                    break;
                case ChatRoomPresentationModel.LIST_ITEM_DELETE:
                    // Deletion goes by list position, the same position the menu was opened for.
                    mBinding.viewInputPanel.deleteMessage(position);
                    break;
                case ChatRoomPresentationModel.LIST_ITEM_RESEND:
                    mBinding.viewInputPanel.resendMessage(getActivity(), message);
                    break;
                case ChatRoomPresentationModel.LIST_ITEM_THREAD:
                    MessageActionPagesKt.openMessageThread(message);
                    break;
                case ChatRoomPresentationModel.LIST_ITEM_TRANSCRIPT:
                    MessageActionPagesKt.openMessageTranscript(requireContext(), message);
                    break;
                case ChatRoomPresentationModel.LIST_ITEM_SMS_LOG:
                    MessageActionPagesKt.openSmsLog(message);
                    break;
                // Any id not listed here does nothing.
                default:
                    break;
            }
        }));
        mMessagePopupMenu.show();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // The pager's current page is kept here; updateUnreadPanelVisibility reads the pager
        // directly instead.
        mCurrentPosition = position;
    }

    public void onPageScrollStateChanged(int state) {
    }

    /** Lets the user swipe between pages again once the pager rests on {@code position}. */
    protected void onUserInputEnabledChange(int position) {
        if (isBindingNull()) {
            return;
        }
        // Swiping between pages is enabled only when the enquiry has at least one earlier
        // conversation. With zero conversations, swiping is turned off.
        mBinding.viewPager.setUserInputEnabled(mChatInquiryPresentationModel.getInquiryConversations().size() > 0);
    }

    /**
     * Presenter callbacks can arrive after onDestroyView has cleared the bindings. Methods that
     * touch views check this first and do nothing when it returns true.
     */
    protected boolean isBindingNull() {
        return mBinding == null;
    }

    protected boolean isCurrentPageBindingNull() {
        return mCurrentPageBinding == null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The presenter is null if this runs before onViewCreated has called init.
        if (mChatRoomPresenter != null) {
            mChatRoomPresenter.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!isBindingNull()) {
            // Picker and camera results are handled by the input panel.
            mBinding.viewInputPanel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        if (!isBindingNull()) {
            mBinding.viewInputPanel.onPermissionsGranted(requestCode);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
        if (!isBindingNull()) {
            mBinding.viewInputPanel.onPermissionsDenied(requestCode);
        }
    }

    @Override
    public void onDestroyView() {
        if (mRelatedChatAdapter != null) {
            // The adapters are released and the pager callback removed before super.onDestroyView.
            // The bindings are cleared last, which is what isBindingNull reports to later
            // callbacks.
            mRelatedChatAdapter.release();
        }
        if (mChatAdapter != null) {
            mChatAdapter.release();
        }
        if (mBinding != null) {
            mBinding.viewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
            mBinding.viewInputPanel.onDestroy();
        }
        super.onDestroyView();
        mBinding = null;
        mCurrentPageBinding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChatMessagePresenter != null) {
            // The presenters are detached only here, so callbacks may still arrive between
            // onDestroyView and onDestroy.
            mChatMessagePresenter.detachView();
        }
        if (mChatRoomPresenter != null) {
            mChatRoomPresenter.detachView();
        }
    }

    protected void onBackPressed() {
        back();
    }

    // ---- toolbar ----

    protected void setupMenuButton() {
        // Without a toolbar there is no menu to adjust.
        if (getToolbar() == null) {
            return;
        }
        boolean readOnly = mChatRoomPresentationModel.getArgs().getOperationInfo().getReadOnly();
        // Read-only rooms cannot call or open the profile, so all three items are hidden.
        getToolbar().getMenu().findItem(R.id.call).setVisible(!readOnly);
        getToolbar().getMenu().findItem(R.id.video_call).setVisible(!readOnly);
        getToolbar().getMenu().findItem(R.id.more).setVisible(!readOnly);
        handleInRoomSearchMenuButton();
    }

    protected void handleInRoomSearchMenuButton() {
        MenuItem search = getToolbar() == null ? null : getToolbar().getMenu().findItem(R.id.search);
        if (search != null) {
            // Search is offered only when the args carry a room object.
            search.setVisible(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom() != null);
        }
    }

    protected void updateToolBarMenu() {
        // The menu may not be inflated yet; a missing call item means there is nothing to update.
        if (getToolbar() == null || getToolbar().getMenu().findItem(R.id.call) == null) {
            return;
        }
        setupMenuButton();
    }

    @Override
    public boolean onToolbarMenuClick(@NonNull MenuItem item) {
        // Both call buttons go to makeCall, and only the video button asks for video.
        if (item.getItemId() == R.id.call || item.getItemId() == R.id.video_call) {
            makeCall(item.getItemId() == R.id.video_call);
            return true;
        }
        if (item.getItemId() == R.id.more) {
            // The profile view also gets the enquiry and its earlier conversations.
            mToolbarHelper.showProfile(mChatRoomPresentationModel.getArgs(), mChatInquiryPresentationModel.getInquiry(),
                    mChatInquiryPresentationModel.getInquiryConversations());
            return true;
        }
        // Any other item falls through to the base fragment.
        return super.onToolbarMenuClick(item);
    }

    @Override
    public void updateToolBar() {
        if (isBindingNull() || getToolbar() == null) {
            return;
        }
        getToolbar().setTitle(mChatRoomPresentationModel.getArgs().getProfileInfo().getUserName());
        // The input panel is told about the toolbar update before the menu items are refreshed.
        mBinding.viewInputPanel.onUpdateToolBar();
        updateToolBarMenu();
    }

    @Override
    public void updateToolButtonByCallHandlingState(boolean isCallHandling) {
        if (getToolbar() == null || getToolbar().getMenu().findItem(R.id.call) == null) {
            return;
        }
        // The call buttons stay visible but are disabled while a call is being handled.
        getToolbar().getMenu().findItem(R.id.call).setEnabled(!isCallHandling);
        getToolbar().getMenu().findItem(R.id.video_call).setEnabled(!isCallHandling);
    }

    // ---- input panel ----

    @Override
    public void onInitInputPanel() {
        if (isBindingNull()) {
            return;
        }
        // Read-only rooms get a disabled input panel instead of the normal one.
        if (mChatRoomPresentationModel.getArgs().getOperationInfo().getReadOnly()) {
            mBinding.viewInputPanel.setupDisableInputPanel();
        } else {
            initNonOffnetInputPanel();
        }
    }

    public void initNonOffnetInputPanel() {
        mBinding.viewInputPanel.initNonOffnetInputPanel();
    }

    public void showCaptureImageWindow() {
        mBinding.viewInputPanel.showCaptureImageWindow();
    }

    public void showRecordVideoWindow() {
        mBinding.viewInputPanel.showRecordVideoWindow();
    }

    public void tryShowingGalleryOrAskPermission() {
        mBinding.viewInputPanel.showGalleryImageChooser();
    }

    public void tryShowingFilesOrAskPermission() {
        mBinding.viewInputPanel.showFileChooser();
    }

    /** Leaves the room page; the room stays as it is. */
    public void minimizeRoom() {
        // The keyboard is hidden before navigating back so it does not stay open over the previous
        // page.
        ViewHelper.hideKeyboard(getActivity());
        LiveConnectUIManager.INSTANCE.getNavigator().back();
    }

    public void makeCallFromMessage(String messageId) {
        makeCall(false);
    }

    /**
     * Calls the room: a room of two calls its other member (an onnet call, placed through the call controller in this
     * room) or the number the room type gives; a larger room offers a conference.
     */
    private void makeCall(boolean includeVideo) {
        LiveConnectChatRoomPageArgs args = mChatRoomPresentationModel.getArgs();
        M800RoomType type = mChatRoomPresentationModel.getRoomType();
        // Both enquiry room types count as enquiries for the call.
        boolean isInquiry = type == M800RoomType.INQUIRY || type == M800RoomType.OMNI_INQUIRY;
        // The lambda is handed to ToolbarHelper, which decides whether and when to run it. The
        // ids, the video flag and the enquiry flag are captured now.
        mToolbarHelper.makeCallFromCallBtn(args, () -> CallUtilsKt.makeOnnetCall(args.getProfileInfo().getEId(),
                args.getRoomInfo().getRoomId(), includeVideo, isInquiry, M800AnalyticsParam.McSource.CHATROOM));
    }

    public void switchMuteConferenceRoom() {
        mChatRoomPresenter.switchMuteConferenceRoom();
    }

    /** Only the visitor page can end an enquiry; it overrides this. */
    public void showVisitorTerminateInquiryDialog() {
    }

    @Override
    public void updateSmsHint() {
        if (!isBindingNull()) {
            mBinding.viewInputPanel.updateHint();
        }
    }

    public void updateDraftText() {
        if (!isBindingNull()) {
            mBinding.viewInputPanel.updateDraftText();
        }
    }

    @Override
    public void showReplyPanel(ChatMessage chatMessage) {
        if (!isBindingNull()) {
            mBinding.viewInputPanel.showReplyPanel(chatMessage);
        }
    }

    // ---- room ----

    @Override
    public void onRoomLoaded() {
        if (isBindingNull()) {
            return;
        }
        mBinding.viewInputPanel.onRoomLoaded();
        updateToolBar();
    }

    @Override
    public void onContactChanged(String contactId) {
        updateToolBar();
    }

    @Override
    public void showInvalidChatRoomError() {
        // The error dialog's button closes the page.
        showGeneralErrorDialog((dialog, which) -> closePage());
    }

    @Override
    public void closePage() {
        LiveConnectUIManager.INSTANCE.getNavigator().back();
    }

    public void popCurrentPage() {
        closePage();
    }

    /** Closes the page once the room has ended, after the user has seen why. */
    protected void startAutoClosePage() {
        if (isBindingNull()) {
            return;
        }
        // The room's page closes 3000 ms later. The check inside makes the delayed close do
        // nothing if the view has been destroyed in the meantime.
        mBinding.getRoot().postDelayed(() -> {
            if (!isBindingNull()) {
                closePage();
            }
        }, 3000L);
    }

    @Override
    public void onRoomMuteUpdated() {
        updateToolBar();
    }

    @Override
    public void onConferenceRoomClosed() {
        updateToolBar();
    }

    @Override
    public void showSwitchMuteConferenceRoomError(M800RoomNotificationPreference currentRoomNotificationPreference) {
        // A failed mute switch shows the general error; the current notification preference is not
        // shown.
        showGeneralErrorDialog(null);
    }

    @Override
    public void onInitConferenceCallPanel() {
    }

    @Override
    public void showTypingStatus(String typing) {
        if (getToolbar() != null) {
            getToolbar().setSubtitle(typing);
        }
    }

    @Override
    public void onInitThreadOriginalMessagePanel() {
    }

    @Override
    public void updateSystemRoomView() {
        if (!isBindingNull()) {
            mBinding.viewInputPanel.onUpdateSystemRoomView();
        }
    }

    @Override
    public void jumpToShareMediaMessage(ShareMediaData shareMediaData) {
        // Only the message id is known here, so no date and sequence 0 are passed.
        mChatMessagePresenter.jumpToMessage(shareMediaData.getMessageId(), null, 0L);
    }

    @Override
    public void initLifecycleObserver() {
    }

    @Override
    public void checkAndSendEngagementEmail() {
        mBinding.viewInputPanel.checkAndSendEngagementEmail();
    }

    @Override
    public void onInitUnreadPanel() {
        // The unread panel's first visibility follows the same rule as later updates.
        updateUnreadPanelVisibility();
    }

    protected void updateUnreadPanelVisibility() {
        if (isBindingNull()) {
            return;
        }
        // The panel shows only while the pager rests on its last page and some unread kind is set.
        // For example, with a mention pending (kinds 2) and the pager on page 0 of 3, the panel
        // stays hidden.
        boolean onCurrentRoom = mBinding.viewPager.getCurrentItem() == mRelatedChatAdapter.getItemCount() - 1;
        mBinding.viewUnreadPanel.setVisibility(onCurrentRoom && mUnreadKinds != 0 ? View.VISIBLE : View.GONE);
    }

    protected void updateTransferringDimLayout() {
        // The dim views are nullable binding fields, so each is checked before use.
        if (isBindingNull() || mBinding.transferDimView == null) {
            return;
        }
        // The dim overlay and its toolbar show together, for as long as the enquiry is being
        // transferred.
        int visibility = mChatInquiryPresentationModel.isTransferring() ? View.VISIBLE : View.GONE;
        mBinding.transferDimView.setVisibility(visibility);
        if (mBinding.transferDimToolbar != null) {
            mBinding.transferDimToolbar.setVisibility(visibility);
        }
    }

    protected void setInquiryFilterView() {
    }

    // ---- messages ----

    @Override
    public void showMessagesRecyclerView() {
        if (!isCurrentPageBindingNull()) {
            mCurrentPageBinding.messagesList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingMessagesProgressBar() {
        // The progress bar is a nullable binding field, so it is checked before use.
        if (!isBindingNull() && mBinding.chatroomPb != null) {
            mBinding.chatroomPb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingMessagesProgressBar() {
        if (!isBindingNull() && mBinding.chatroomPb != null) {
            mBinding.chatroomPb.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopSwipeRefresh() {
        if (!isCurrentPageBindingNull()) {
            mCurrentPageBinding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void refreshMessageList() {
        if (mChatAdapter != null) {
            // Every row is rebound; this is used for changes that have no single position, such as
            // selection, translation or audio state.
            mChatAdapter.notifyDataSetChanged();
        }
    }

    /** The current room's oldest page is loaded: pull-to-refresh has nothing more to load. */
    public void onCurrentRoomMessagesLoaded(boolean reachedOldestMessage) {
        if (!isCurrentPageBindingNull()) {
            // Once the oldest message is loaded, pull-to-refresh is disabled so it cannot ask for
            // more.
            mCurrentPageBinding.swipeRefresh.setEnabled(!reachedOldestMessage);
        }
    }

    @Override
    public void setHalfMode() {
    }

    @Override
    public void showMessage(int position) {
        scrollToPosition(position);
    }

    @Override
    public void showMessageOverflowHeader() {
        refreshMessageList();
    }

    @Override
    public void updateStackFromEnd(List<ChatMessage> messages) {
        if (mLinearLayoutManager != null) {
            // An empty list lays out from the top, and a list with messages lays out from the
            // bottom.
            mLinearLayoutManager.setStackFromEnd(!messages.isEmpty());
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (mLinearLayoutManager != null) {
            // Scrolls only the current room's list, and does nothing before initView has created
            // its layout manager.
            mLinearLayoutManager.scrollToPosition(position);
        }
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        if (mLinearLayoutManager != null) {
            mLinearLayoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    @Override
    public void onMessageDeleted(int position) {
        // The open menu holds the position it was opened for, so it is closed before the rows
        // shift.
        dismissMessagePopupMenu();
        mChatAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onMessageMoved(int fromPosition, int toPosition) {
        mChatAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onMessageUpdated(int position) {
        mChatAdapter.notifyItemChanged(position);
    }

    @Override
    public void onNewMessages(int startPosition, int endPosition, boolean isListEndVisible) {
        // The range is inclusive. For example, start 10 and end 12 inserts 3 rows.
        mChatAdapter.notifyItemRangeInserted(startPosition, endPosition - startPosition + 1);
        if (isListEndVisible) {
            // Follows new messages only when the user was already at the end of the list;
            // otherwise the scroll position stays.
            scrollToPosition(mChatAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void onMessagesInserted(int positionStart, int itemCount) {
        mChatAdapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onMessagesLoaded() {
        refreshMessageList();
        stopSwipeRefresh();
    }

    @Override
    public void showJumpToMessageAnimation(int position) {
        // The scroll comes first. The post runs after the next layout, so the target row can exist
        // when it is looked up.
        scrollToPosition(position);
        if (isCurrentPageBindingNull()) {
            return;
        }
        mCurrentPageBinding.messagesList.post(() -> {
            View itemView = mLinearLayoutManager.findViewByPosition(position);
            View overlay = itemView == null ? null : itemView.findViewById(R.id.view_message_container_overlay);
            // If the row is not laid out or has no overlay, no highlight is shown.
            if (overlay != null) {
                overlay.setVisibility(View.VISIBLE);
                startFadeOutAnimation(overlay, R.anim.lc_anim_fade_out);
            }
        });
    }

    /** Plays the fade-out animation on the view and hides it at the end. */
    protected void startFadeOutAnimation(View view, int animationResId) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animationResId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // The view is hidden at the end, so the highlight does not stay after the fade.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }

    @Override
    public void onTranslationUpdate(ChatMessage chatMessage) {
        refreshMessageList();
    }

    @Override
    public void onTranslationButtonStateUpdate(ChatMessage chatMessage) {
        refreshMessageList();
    }

    @Override
    public void showCannotPlayVideoDuringCallError() {
        showToast(getString(R.string.lc_warning_message_conf_call_ongoing_message));
    }

    @Override
    public void showCannotPlayAudioDuringCallError() {
        showToast(getString(R.string.lc_warning_message_conf_call_ongoing_message));
    }

    @Override
    public void playVideo(int position, MediaChatMessage mediaChatMessage) {
        // Only the message's first file is previewed, and it is null when the message has no
        // files.
        mChatMessagePresenter.previewMediaFile(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                firstFileInfo(mediaChatMessage), mediaChatMessage);
    }

    @Override
    public void onSyncMessages() {
        refreshMessageList();
    }

    @Override
    public void onViewPagerScroll(int position) {
        if (!isBindingNull()) {
            // The pager animates to the requested page.
            mBinding.viewPager.setCurrentItem(position, true);
        }
    }

    @Override
    public void playAudio() {
        refreshMessageList();
    }

    @Override
    public void playNewAudio(String path, long duration) {
        refreshMessageList();
    }

    @Override
    public void pauseAudio() {
        mChatMessagePresenter.pauseAudioPlayback();
    }

    @Override
    public void hideUnreadIndicator() {
        setUnreadIndicatorVisible(UNREAD_MESSAGE, false);
    }

    @Override
    public void showUnreadIndicator() {
        setUnreadIndicatorVisible(UNREAD_MESSAGE, true);
    }

    @Override
    public void hideUnreadMentionIndicator() {
        setUnreadIndicatorVisible(UNREAD_MENTION, false);
    }

    @Override
    public void showUnreadMentionIndicator() {
        setUnreadIndicatorVisible(UNREAD_MENTION, true);
    }

    @Override
    public void hideUnreadEmailIndicator() {
        setUnreadIndicatorVisible(UNREAD_EMAIL, false);
    }

    @Override
    public void showUnreadEmailIndicator() {
        setUnreadIndicatorVisible(UNREAD_EMAIL, true);
    }

    /**
     * The kinds are distinct bits so they can be combined in mUnreadKinds.
     */
    private static final int UNREAD_MESSAGE = 1;
    private static final int UNREAD_MENTION = 2;
    private static final int UNREAD_EMAIL = 4;
    /** Kinds of unread content below the visible part of the list; the panel shows while any is set. */
    private int mUnreadKinds;

    private void setUnreadIndicatorVisible(int kind, boolean visible) {
        // Example: kinds 3 (message and mention) with the mention hidden gives 3 & ~2 = 1, so the
        // panel stays visible. Showing an email then gives 1 | 4 = 5.
        mUnreadKinds = visible ? (mUnreadKinds | kind) : (mUnreadKinds & ~kind);
        // The bits are updated even without a view, so updateUnreadPanelVisibility can use them
        // later.
        if (isBindingNull()) {
            return;
        }
        mBinding.viewUnreadPanel.setVisibility(mUnreadKinds != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLastVisibleItemPosition() {
        // Returns NO_POSITION (-1) before initView has created the layout manager.
        return mLinearLayoutManager == null ? RecyclerView.NO_POSITION
                : mLinearLayoutManager.findLastVisibleItemPosition();
    }

    @Override
    public void launchFileViewer(FileChatMessage fileChatMessage) {
        mChatMessagePresenter.previewFile(mChatInquiryPresentationModel.getInquiryId(),
                fileChatMessage);
    }

    @Override
    public void playPendingAudio(FileChatMessage fileChatMessage) {
        mChatMessagePresenter.handleAudioPlayback(null, fileChatMessage);
    }

    @Override
    public void showCheckCdnFileLoadingDialog() {
        if (getContext() == null) {
            return;
        }
        // Any earlier loading dialog is closed, so at most one is open at a time.
        hideCheckCdnFileLoadingDialog();
        // Because the dialog cannot be cancelled, only hideCheckCdnFileLoadingDialog closes it.
        mCheckCdnFileDialog = new LiveConnectAlertDialogBuilder(requireContext(), R.style.LiveConnectAlertDialogTheme)
                .setView(new android.widget.ProgressBar(requireContext()))
                .setCancelable(false)
                .create();
        mCheckCdnFileDialog.show();
    }

    @Override
    public void hideCheckCdnFileLoadingDialog() {
        if (mCheckCdnFileDialog != null && mCheckCdnFileDialog.isShowing()) {
            mCheckCdnFileDialog.dismiss();
        }
        // The field is cleared so a later show builds a new dialog.
        mCheckCdnFileDialog = null;
    }

    @Override
    public void showToast(String error) {
        // Without a context, the toast is skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
    }

    public void showAlertToast(String error) {
        showToast(error);
    }

    private void showMessageDialog(int messageResId) {
        // Without a context, no dialog is shown.
        if (getContext() == null) {
            return;
        }
        new LiveConnectAlertDialogBuilder(requireContext(), R.style.LiveConnectAlertDialogTheme)
                .setMessage(messageResId)
                .setPositiveButton(R.string.lc_common_text_OK, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private static M800Message.FileInfo firstFileInfo(FileChatMessage message) {
        List<M800Message.FileInfo> fileInfoList = message.getFileInfoList();
        // An empty file list gives null, and callers pass that null on to the presenter.
        return fileInfoList.isEmpty() ? null : fileInfoList.get(0);
    }

    @Override
    public void showAllCdnFileDeletedDialog() {
        showMessageDialog(R.string.lc_forward_single_deleted_content);
    }

    @Override
    public void showSingleCdnFileDeletedDialog() {
        showMessageDialog(R.string.lc_forward_single_deleted_content);
    }

    @Override
    public void showDeletedCdnFileDialog(List<ChatMessage> deletedChatMessages, int totalCount) {
        // When totalCount is zero, the messages go straight to the forward page; otherwise the
        // dialog asks first.
        whenDeletedFilesConfirmed(totalCount, () -> openForwardPage(deletedChatMessages));
    }

    /** Runs the action at once when no checked file was deleted, else after a dialog that counts them. */
    private void whenDeletedFilesConfirmed(int deletedCount, Runnable action) {
        // Example: with deletedCount 2, the dialog names 2 files and runs the action on OK, while
        // Cancel runs nothing. When there is no context, the action runs without asking.
        if (deletedCount == 0 || getContext() == null) {
            action.run();
            return;
        }
        new LiveConnectAlertDialogBuilder(requireContext(), R.style.LiveConnectAlertDialogTheme)
                .setTitle(R.string.lc_forward_deleted_not_sent_title)
                .setMessage(getString(R.string.lc_forward_deleted_not_sent_content, String.valueOf(deletedCount)))
                .setPositiveButton(R.string.lc_common_text_OK, (dialog, which) -> action.run())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** The checked messages go to the forward page, which leaves out their deleted files. */
    private void openForwardPage(List<ChatMessage> messages) {
        List<ForwardContentData> contents = new ArrayList<>();
        for (ChatMessage message : messages) {
            // Each entry carries only the SDK message; its other two fields are null.
            contents.add(new ForwardContentData(null, message.getSdkMessageData(), null));
        }
        // Select mode ends before navigating, in this order: the model, then the panel, then a
        // redraw of the list.
        mChatMessagePresentationModel.setIsMessageSelectMode(false);
        mChatMessagePresentationModel.clearSelectedMessageList();
        mBinding.viewInputPanel.cancelMessageSelectPanel();
        refreshMessageList();
        LiveConnectUIManager.INSTANCE.getNavigator().addPage(Page.MESSAGE_FORWARD,
                new MessageForwardPageArgs(mChatRoomPresentationModel.getParticipantDataMap(), contents), 0, 0, 0, 0, true);
    }

    @Override
    public void showShareSingleCdnFileDeletedDialog() {
        showMessageDialog(R.string.lc_forward_single_deleted_content);
    }

    @Override
    public void showShareAllCdnFileDeletedDialog() {
        showMessageDialog(R.string.lc_forward_single_deleted_content);
    }

    @Override
    public void showShareDeletedCdnFileDialog(List<ChatMessage> deletedMedias, int totalCount) {
        // Sharing goes through the same confirmation as forwarding before the presenter shares the
        // media.
        whenDeletedFilesConfirmed(totalCount, () -> mChatMessagePresenter.shareMediaOrFile(deletedMedias));
    }

    @Override
    public void showAllFileDeletedError() {
        showMessageDialog(R.string.lc_forward_single_deleted_content);
    }

    @Override
    public void showNetworkErrorDialog() {
        showMessageDialog(R.string.lc_common_text_no_network_retry);
    }

    @Override
    public void showDeleteMessageFailedDialog() {
        showGeneralErrorDialog(null);
    }

    @Override
    public void showTooManyReplyErrorDialog(ChatMessage chatMessage) {
        showGeneralErrorDialog(null);
    }

    @Override
    public void showSmsInsufficientBalanceErrorDialog(ChatMessage chatMessage) {
        showGeneralErrorDialog(null);
    }

    @Override
    public void showSmsNumberRemovedErrorDialog() {
        showGeneralErrorDialog(null);
    }

    @Override
    public void showSmsContentInvalidErrorDialog() {
        showGeneralErrorDialog(null);
    }

    @Override
    public void expandOrCollapseEmail(EmailChatMessage emailMessage, boolean expand) {
        // The expanded state is not changed here; the list is only redrawn.
        refreshMessageList();
    }

    protected void dismissMessagePopupMenu() {
        // The keyboard is hidden even when no menu was opened.
        if (mMessagePopupMenu != null) {
            mMessagePopupMenu.dismiss();
        }
        ViewHelper.hideKeyboard(getActivity());
    }

    protected void clearCallLogPreviewGalleryViewModel() {
        // This model lives in the activity scope, so its values outlive this page until they are
        // set to null here.
        CallLogPreviewGalleryViewModel viewModel =
                ViewModelProviders.of(requireActivity()).get(CallLogPreviewGalleryViewModel.class);
        viewModel.getPath().setValue(null);
        viewModel.getSelectedMedia().setValue(null);
        viewModel.getDownloadMedia().setValue(null);
        viewModel.getDownloadError().setValue(null);
    }

    // ---- message list callbacks ----

    @Override
    public void onStateButtonClick(LiveConnectRoom room, int filePosition) {
        // The cast throws ClassCastException when the row at that position is not a file message.
        // A missing message gives null file info.
        FileChatMessage message = (FileChatMessage) mChatMessagePresentationModel.getChatMessageAt(filePosition);
        onStateButtonClick(room, filePosition, message == null ? null : firstFileInfo(message));
    }

    @Override
    public void onStateButtonClick(LiveConnectRoom room, int filePosition, M800Message.FileInfo fileInfo) {
        // The click is stored before the action runs, so invokeFileStateAction can be called again
        // with the same file.
        mClickedFilePosition = filePosition;
        mClickedFileInfo = fileInfo;
        invokeFileStateAction();
    }

    public void invokeFileStateAction() {
        // In select mode, file buttons do nothing.
        if (!mChatMessagePresentationModel.isMessageSelectMode()) {
            mChatMessagePresenter.invokeFileStateAction(mClickedFilePosition, mClickedFileInfo);
        }
    }

    @Override
    public void onCallContainerClick(View view, CallChatMessage callChatMessage) {
        // Tapping a call entry places a voice call to the room.
        makeCall(false);
    }

    @Override
    public void onLogContainerClick(View view, CallChatMessage callChatMessage) {
    }

    @Override
    public void onMentionClick(MentionInfo mentionInfo) {
        mChatMessagePresenter.onMentionClick(mentionInfo);
    }

    @Override
    public void onReplyPreviewClick(LiveConnectRoom room, ChatMessage chatMessage) {
        M800Message message = chatMessage.getSdkMessageData();
        M800Message.ReplyInfo replyInfo = message == null ? null : message.getReplyInfo();
        // Jumps to the replied message only when the reply info has an id; its date and sequence
        // are passed to help locate it.
        if (replyInfo != null && replyInfo.getMessageID() != null) {
            mChatMessagePresenter.jumpToMessage(replyInfo.getMessageID(), replyInfo.getDate(), replyInfo.getSequence());
        }
    }

    @Override
    public void onViewThreadClick(ChatMessage chatMessage) {
        MessageActionPagesKt.openMessageThread(chatMessage);
    }

    @Override
    public void onErrorButtonClick(ChatMessage chatMessage) {
        // Tapping a message's error button resends it through the input panel.
        mBinding.viewInputPanel.resendMessage(getActivity(), chatMessage);
    }

    @Override
    public void onTranslateButtonClick(ChatMessage chatMessage) {
        mChatMessagePresenter.getTranslateContent(chatMessage);
    }

    @Override
    public void onMediaContainerClick(View view, MediaChatMessage message) {
        onMediaMessageClick(view, message);
    }

    @Override
    public void onAllFileDeleted(M800Message m800Message) {
        showAllFileDeletedError();
    }

    @Override
    public void onEmailFileDeleted(M800Message m800Message, M800Message.FileInfo fileInfo) {
        showSingleCdnFileDeletedDialog();
    }

    @Override
    public void onFileMessageUpdated(String inquiryId, int position) {
        // File transfers report on their upload or download thread; the list changes on the main thread.
        CurrentChatPageBinding currentPageBinding = mCurrentPageBinding;
        // The binding is read once into a local. If the view has been destroyed, the update is
        // dropped; otherwise the change is posted to the list.
        if (currentPageBinding == null) {
            return;
        }
        // The position is the one reported when the update was posted.
        currentPageBinding.messagesList.post(() -> mChatAdapter.notifyItemChanged(position));
    }

    @Override
    public void onProfileFlClick(ChatMessage chatMessage) {
    }

    // ---- M800ChatRoomCallback ----

    @Override
    public void onMentionActionChanged(MentionAction mentionAction) {
    }

    @Override
    public void onMessageInviteClick(String displayName) {
        mChatMessagePresenter.inviteMentionUser(displayName);
    }

    @Override
    public void onMessageInviteCancelClick(String displayName) {
        mChatMessagePresenter.removeInviteMessage(displayName);
    }

    @Override
    public void onMessageSaveNativeContactClick(M800Contact contact, M800Contact nativeContact) {
    }

    @Override
    public void onMessageSaveNativeCancelClick() {
        mChatRoomPresenter.removeSaveNativeContactMessage();
    }

    @Override
    public void onSystemMessageConferenceActionButtonClick(View view, SystemChatMessage message) {
        // The system message's conference button is handled by the room presenter.
        mChatRoomPresenter.showConferenceCall(message);
    }

    public void showConferenceCallLog(SystemChatMessage message) {
    }

    @Override
    public void onMessagePhoneNumberClick(View view, String phoneNumber) {
        // Tapping a phone number opens an SMS chat room for that number through ToolbarHelper.
        mToolbarHelper.switchToSmsChatroom(requireContext(), phoneNumber);
    }

    @Override
    public void onMessageWeblinkClick(View view, String link) {
        // Any link is opened with ACTION_VIEW, which lets the system choose an app for its scheme.
        startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)));
    }

    @Override
    public void onMediaPreviewClick(View view, FileChatMessage message, int previewMode) {
        // The message's first file is previewed with the room from the args.
        mChatMessagePresenter.previewMediaFile(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                firstFileInfo(message), message);
    }

    @Override
    public void onMediaPreviewClick(EmailChatMessage message, M800Message.FileInfo fileInfo) {
        // For email attachments, the file that was tapped is previewed, not the first one.
        mChatMessagePresenter.previewMediaFile(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                fileInfo, message);
    }

    @Override
    public void onMediaMessageClick(View view, MediaChatMessage message) {
        mChatMessagePresenter.previewMediaFile(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                firstFileInfo(message), message);
    }

    @Override
    public void onFileMessageClick(View view, LiveConnectRoom room, FileChatMessage message) {
        // Files are opened with the enquiry id from the enquiry model.
        mChatMessagePresenter.previewFile(mChatInquiryPresentationModel.getInquiryId(), message);
    }

    @Override
    public void onAudioPlayerStoppedSeeking(String path, long lastPlayProgressMS) {
        // Once seeking ends, the presenter gets the new playback position.
        mChatMessagePresenter.onAudioPlayPositionUpdated(lastPlayProgressMS, false);
    }

    @Override
    public void onContactMessageLinkClick(View view, ContactChatMessage message) {
    }

    @Override
    public void onFileOpenClick(EmailChatMessage emailMessage, M800Message.FileInfo fileInfo) {
        mChatMessagePresenter.previewMediaFile(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(),
                fileInfo, emailMessage);
    }

    @Override
    public void onEmailMessageContainerClick(View view, EmailChatMessage message) {
        // Opening an email row and opening its details both mark the email read.
        mChatMessagePresenter.markEmailRead(message);
    }

    @Override
    public void onEmailMessageDetailClick(View view, EmailChatMessage message) {
        mChatMessagePresenter.markEmailRead(message);
    }

    @Override
    public void onEmailMessageReplyButtonClick(View view, EmailChatMessage message) {
        // Email replies are composed in the input panel.
        mBinding.viewInputPanel.sendEmailReply(message);
    }

    @Override
    public void onEmailMessageCopyActionClick(EmailChatMessage message) {
        mChatMessagePresenter.copyMessage(message);
    }

    @Override
    public void onAdvancedMessageButtonClick(View view, M800Message.AdvancedAction action) {
    }

    @Override
    public void onAdvancedMessageMediaPreviewClick(M800Message.AdvancedInfo advancedInfo) {
    }

    // ---- enquiry hooks the enquiry pages override ----

    public void hideWaitingAccept() {
        if (!isBindingNull()) {
            // Each enquiry hook only reaches the input panel while the view exists.
            mBinding.viewInputPanel.onHideWaitingAccept();
        }
    }

    public void hideInquiryTransferringUI() {
        if (!isBindingNull()) {
            mBinding.viewInputPanel.onHideInquiryTransferringUI();
        }
    }
}
