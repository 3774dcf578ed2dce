/*
 * Drives the chat room screen. It gets a room in one of three ways: it creates a thread room,
 * loads the room by id, or uses the room already carried in the page args. It then loads
 * participant data. The first participant-data result finishes the setup, registers the room
 * listener and starts the first message and inquiry loads through the two sub-presenters. Async
 * work runs through interactors whose callbacks send results back into private handler methods.
 * Room, staff, contact and call-session listener events keep the models and view current, and some
 * of that work is moved onto the main thread or debounced. detachView undoes the registrations
 * that init, addListeners and checkCallHandling set up.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam;
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.BaseInteractorCallback;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.CreateThreadRoomInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.LoadConferenceDetailInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.LoadNumberAndEmailInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.LoadNumberAndEmailInteractorKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.LoadParticipantDataInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.interactor.LoadRoomInteractor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SaveNativeContactChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ChatRoomManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DebounceExecutor;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.StringProvider;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inputpanel.ChatInputPanelPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.inquiry.InquiryPanelViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.PreviewGalleryViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.ReceiverNumberData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page;
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.ChatUiNotification;
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.SpaceCacheManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils;
import com.m800.liveconnect.mobile.sdk.uikit.utils.ChatTranslateHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils;
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils;
import com.m800.liveconnect.mobile.sdk.uikit.utils.RoomUtilsKt;
import com.m800.sdk.call.CinnoxCallSession;
import com.m800.sdk.call.M800CallManager;
import com.m800.sdk.call.internal.api.M800CallSession;
import com.m800.sdk.core.internal.contact.LiveConnectContactListener;
import com.m800.sdk.core.internal.contact.M800Contact;
import com.m800.sdk.core.internal.contact.M800ContactManager;
import com.m800.sdk.core.internal.contact.M800ContactPresence;
import com.m800.sdk.core.contact.M800ContactVerifiableData;
import com.m800.sdk.core.contact.M800InternalContact;
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.repository.database.BusyData;
import com.m800.sdk.core.internal.room.LiveConnectInquiry;
import com.m800.sdk.core.room.LiveConnectParticipant;
import com.m800.sdk.core.internal.room.LiveConnectRoom;
import com.m800.sdk.core.room.LiveConnectRoomEventAction;
import com.m800.sdk.core.internal.room.LiveConnectRoomManager;
import com.m800.sdk.core.internal.room.LiveConnectRoomRoleUser;
import com.m800.sdk.core.internal.room.LiveConnectRoomThreadInfo;
import com.m800.sdk.core.internal.room.LiveConnectRoomsListener;
import com.m800.sdk.core.internal.room.M800RoomCursor;
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference;
import com.m800.sdk.core.internal.room.M800RoomTranslationPreference;
import com.m800.sdk.core.internal.room.M800RoomType;
import com.m800.sdk.core.internal.room.RoomProperties;
import com.m800.sdk.core.internal.staff.LiveConnectRole;
import com.m800.sdk.core.internal.staff.LiveConnectStaff;
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability;
import com.m800.sdk.core.internal.staff.LiveConnectStaffManager;
import com.m800.sdk.core.internal.staff.LiveConnectStaffManagerListener;
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.Unit;

import static com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceUtilsKt.getAvatarCrmType;
import static com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt.getCurrentServiceName;
import static com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt.getLogger;
import static com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt.getOtherSideParticipant;
import static com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt.isGroupRoom;
import static com.m800.liveconnect.mobile.sdk.uikit.utils.RoomUtilsKt.getCustomDataConferenceId;
import static com.m800.liveconnect.mobile.sdk.uikit.utils.RoomUtilsKt.getCustomDataDialString;
import static com.m800.liveconnect.mobile.sdk.uikit.utils.RoomUtilsKt.getCustomDataOriginRoomId;
import static com.m800.liveconnect.mobile.sdk.uikit.utils.RoomUtilsKt.getCustomDataOriginRoomSubject;

/**
 * Owns a ChatMessagePresenter and a ChatInquiryPresenter, which share this presenter's
 * presentation model and are linked to each other and back to this presenter. Most room-level
 * state lives in mChatRoomPresentationModel, and the listener and callback methods below both read
 * and write it.
 */
public class ChatRoomPresenter extends LiveConnectChatBasePresenter<ChatRoomContract.View>
    implements ChatRoomContract.Presenter {

  private static final String TAG = "ChatRoomPresenter";
  /**
   * One delay value shared by the cursor-refresh and room-update debounce executors, so both kinds
   * of event burst are collapsed on the same timescale.
   */
  private static final int DEBOUNCE_DELAY_TIME = 1000;

  /**
   * These four models come from the same ChatRoomPresentationModel, so the sub-presenters built in
   * the constructor work on the same state that this presenter changes.
   */
  private final ChatRoomPresentationModel mChatRoomPresentationModel;
  private final ChatMessagePresentationModel mChatMessagePresentationModel;
  private final ChatInputPanelPresentationModel mChatInputPanelPresentationModel;
  private final ChatInquiryPresentationModel mChatInquiryPresentationModel;

  private final LiveConnectCallController mCallController;
  private final LiveConnectRoomManager mRoomManager;
  private final M800ContactManager mContactManager;
  private final ChatRoomManager mChatRoomManager;
  private final LiveConnectStaffManager mStaffManager;
  private final StringProvider mStringProvider;

  /**
   * Used to move listener callbacks, which may arrive off the UI thread, onto the main thread
   * before they touch the view.
   */
  private final Executor mMainThreadExecutor;
  private final LoadRoomInteractor mLoadRoomInteractor;
  private final CreateThreadRoomInteractor mCreateThreadRoomInteractor;
  private final LoadNumberAndEmailInteractor mLoadNumberAndEmailInteractor;
  private final LoadConferenceDetailInteractor mLoadConferenceDetailInteractor;
  private final LoadParticipantDataInteractor mLoadParticipantDataInteractor;
  private final ConnectionViewModel mConnectionViewModel;

  /**
   * Each callback is created once and kept in a field, so the same instance can be passed to
   * execute and later to release in removeInteractorCallbacks. LoadRoomInteractor serves three of
   * them, and each sends its result to a different handler.
   */
  private final LoadRoomCallback mLoadRoomCallback = new LoadRoomCallback(this);
  private final CreateThreadRoomCallback mCreateThreadRoomCallback =
      new CreateThreadRoomCallback(this);
  private final UpdateRoomCallback mUpdateRoomCallback = new UpdateRoomCallback(this);
  private final UpdateOriginRoomNameCallback mUpdateOriginRoomNameCallback =
      new UpdateOriginRoomNameCallback(this);
  private final LoadNumberAndEmailCallback mLoadNumberAndEmailCallback =
      new LoadNumberAndEmailCallback(this);
  private final LoadConferenceDetailCallback mLoadConferenceDetailCallback =
      new LoadConferenceDetailCallback(this);
  private final LoadParticipantDataCallback mLoadParticipantDataCallback =
      new LoadParticipantDataCallback(this);

  /**
   * Listeners are kept as fields so the exact instance that was registered can be unregistered in
   * removeListeners.
   */
  private final RoomListener mRoomListener = new RoomListener();
  private final StaffListener mStaffListener = new StaffListener();
  private final M800CallSession.M800ControlListener mCallSessionControlListener = new CallSessionControlListener();
  private final LiveConnectContactListener mContactListener = new ContactListener();

  /**
   * The cursor-update pair: each room cursor event for this room schedules
   * UpdateCursorDebounceTask, which refreshes the message list on the main thread.
   */
  private final Runnable mUpdateCursorDebounceTask;
  private final DebounceExecutor mUpdateCursorDebounceExecutor = new DebounceExecutor(DEBOUNCE_DELAY_TIME);

  /**
   * The room-update pair: each room reload through UpdateRoomCallback schedules
   * UpdateRoomDebounceTask, which runs a non-first participant-data load.
   */
  private final Runnable mUpdateRoomDebounceTask;
  private final DebounceExecutor mUpdateRoomDebounceExecutor = new DebounceExecutor(DEBOUNCE_DELAY_TIME);

  private final ChatMessagePresenter mChatMessagePresenter;
  private final ChatInquiryPresenter mChatInquiryPresenter;
  /**
   * Bound to the main looper, so updateToolBar can post the view refresh back to the UI thread
   * after recomputing toolbar data on a worker thread.
   */
  private final Handler updateToolBarHandler = new Handler(Looper.getMainLooper());

  /**
   * The call session whose control events are being observed. handleCall replaces it after
   * unregistering the listener from the previous one, and removeListeners unregisters it on
   * detach.
   */
  private M800CallSession mCallSession;

  /**
   * Starts at OFF and is passed as the selected preference on every onTranslationToggleUpdate
   * call.
   */
  public M800RoomTranslationPreference mSelectedPreference = M800RoomTranslationPreference.OFF;

  /**
   * Pulls the managers, string provider and main-thread executor out of the module manager, then
   * builds the interactors, debounce tasks and sub-presenters. The two setPresenter calls must
   * come last, because each sub-presenter is given the other and both must already exist.
   */
  public ChatRoomPresenter(@NonNull ChatModuleManager moduleManager,
      @NonNull ChatRoomPresentationModel chatRoomPresentationModel,
      @NonNull ConnectionViewModel connectionViewModel,
      @NonNull MentionViewModel mentionViewModel,
      @NonNull PreviewGalleryViewModel previewGalleryViewModel,
      @NonNull InquiryPanelViewModel inquiryPanelViewModel) {
    super(moduleManager);

    getLogger().i(TAG,"init M800ChatRoomPresenter");

    mChatRoomPresentationModel = chatRoomPresentationModel;
    mChatMessagePresentationModel = chatRoomPresentationModel.getChatMessagePresentationModel();
    mChatInputPanelPresentationModel = chatRoomPresentationModel.getChatInputPanelPresentationModel();
    mChatInquiryPresentationModel = chatRoomPresentationModel.getChatInquiryPresentationModel();

    mCallController = moduleManager.getChatModule().getCallController();
    mRoomManager = moduleManager.getChatModule().getRoomManager();
    mContactManager = moduleManager.getChatModule().getContactManager();
    mChatRoomManager = moduleManager.getChatModule().getChatRoomManager();
    mStaffManager = moduleManager.getChatModule().getStaffManager();

    mStringProvider = moduleManager.getUtilsModule().getStringProvider();

    mMainThreadExecutor = moduleManager.getExecutorModule().getMainThreadExecutor();
    mLoadRoomInteractor = new LoadRoomInteractor(moduleManager);
    mCreateThreadRoomInteractor = new CreateThreadRoomInteractor(moduleManager);
    mLoadNumberAndEmailInteractor = new LoadNumberAndEmailInteractor(moduleManager);
    mLoadConferenceDetailInteractor = new LoadConferenceDetailInteractor(moduleManager);
    mLoadParticipantDataInteractor = new LoadParticipantDataInteractor(moduleManager);

    mConnectionViewModel = connectionViewModel;

    mUpdateCursorDebounceTask = new UpdateCursorDebounceTask(this, mMainThreadExecutor);
    mUpdateRoomDebounceTask = new UpdateRoomDebounceTask(this, mMainThreadExecutor);

    mChatMessagePresenter = new ChatMessagePresenter(moduleManager,
        chatRoomPresentationModel, connectionViewModel, mentionViewModel, previewGalleryViewModel);
    mChatInquiryPresenter = new ChatInquiryPresenter(moduleManager,
        chatRoomPresentationModel, inquiryPanelViewModel);

    mChatMessagePresenter.setPresenter(this, mChatInquiryPresenter);
    mChatInquiryPresenter.setPresenter(this, mChatMessagePresenter);
  }

  @NonNull
  public ChatMessagePresenter getChatMessagePresenter() {
    return mChatMessagePresenter;
  }

  @NonNull
  public ChatInquiryPresenter getChatInquiryPresenter() {
    return mChatInquiryPresenter;
  }

  @Override
  public void attachView(ChatRoomContract.View view) {
    super.attachView(view);

    getLogger().i(TAG,"attachView");
  }

  /**
   * Clears the monitor room id that init may have set, unregisters every listener and releases
   * every interactor callback. After this, room, staff, contact and call events are no longer sent
   * to these listener instances.
   */
  @Override
  public void detachView() {
    getLogger().i(TAG,"detachView");

    mChatRoomManager.setMonitorRoomId(null);
    removeListeners();
    removeInteractorCallbacks();
  }

  /**
   * Three start paths. If the args room id is the literal "not_exist_thread_room_id", a thread
   * room is created from the stored original message and the result goes to onRoomLoaded. If the
   * args already carry a room and no messages are shown yet, initRoom runs at once. Otherwise the
   * room is loaded by id. Monitor mode first records this room as the monitored one.
   */
  @Override
  public void init() {
    if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
      mChatRoomManager.setMonitorRoomId(mChatRoomPresentationModel.getRoomId());
    }

    if (mChatRoomPresentationModel.getArgs().getRoomInfo().getRoomId()
        .equals("not_exist_thread_room_id")) {
      mCreateThreadRoomInteractor.execute(
          new CreateThreadRoomInteractor.Param(
              mChatRoomPresentationModel.getThreadOriginalMessage()),
          mCreateThreadRoomCallback);
    } else {
      LiveConnectRoom room = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom();

      // A non-null room is used directly only while the message list is empty. If messages are
      // already present, the room is fetched again through LoadRoomInteractor, even when a room
      // object is available.
      if (room != null && mChatMessagePresentationModel.isMessageEmpty()) {
        initRoom(room);
      } else {
        mLoadRoomInteractor.execute(
            new LoadRoomInteractor.Param(mChatRoomPresentationModel.getRoomId()),
            mLoadRoomCallback);
      }
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    getLogger().i(TAG,"onHiddenChanged hidden: %s", hidden);

    mChatRoomPresentationModel.setHidden(hidden);
  }

  /**
   * A null room from the load or create step shows the invalid-room error and stops. Otherwise the
   * args and room type are written before initRoom, because initRoom and the participant-data
   * steps after it read the room type and args from the model.
   */
  private void onRoomLoaded(LiveConnectRoom room) {
    if (room != null) {
      mChatRoomPresentationModel.updateArgs(room);
      mChatRoomPresentationModel.setRoomType(room.getType());
      initRoom(room);
    } else {
      getView().showInvalidChatRoomError();
    }
  }

  /**
   * The args are updated at once, but the participant reload that follows is debounced. Several
   * room events that reload the room in a short time therefore end in a single participant-data
   * load.
   */
  private void onUpdateRoom(LiveConnectRoom room) {
    if (room != null) {
      mChatRoomPresentationModel.updateArgs(room);
      mUpdateRoomDebounceExecutor.execute(mUpdateRoomDebounceTask);
    }
  }

  /**
   * Group, conference, thread and read-only rooms set up their panels here. loadPhoneNumber
   * returns early for the matching set of room kinds, so those rooms never reach
   * onNumberAndEmailLoaded, which is where the other room kinds set up their panels.
   */
  private void initRoom(LiveConnectRoom room) {
    if (isGroupRoom(room.getType()) ||
        room.getType() == M800RoomType.CONFERENCE ||
        room.getType() == M800RoomType.THREAD ||
        mChatRoomPresentationModel.getArgs().getOperationInfo().getReadOnly()) {

      if (room.getType() == M800RoomType.CONFERENCE) {
        mChatRoomPresentationModel.setOriginRoomName(getCustomDataOriginRoomSubject(room));
      }

      if (room.getType() == M800RoomType.THREAD) {
        LiveConnectRoomThreadInfo threadInfo = room.getThreadInfo();
        if (threadInfo != null) {
          mChatRoomPresentationModel.setThreadOriginalRoom(threadInfo.getOriginalRoom());
          mChatRoomPresentationModel.setThreadOriginalMessage(threadInfo.getOriginalMessage());
        }
      }

      getView().onRoomLoaded();
      getView().onInitInputPanel();
      getView().onInitUnreadPanel();
      getView().onInitConferenceCallPanel();
      getView().onInitThreadOriginalMessagePanel();
    }

    // For inquiry and omni-inquiry rooms, a non-empty loadMessageInquiryId from the args is copied
    // into the room properties. This only happens when the room has properties; null properties
    // are skipped.
    if ((room.getType() == M800RoomType.INQUIRY) || (room.getType() == M800RoomType.OMNI_INQUIRY)) {
      String loadMessageInquiryId =
          mChatRoomPresentationModel.getArgs().getInquiryOperationInfo()
              .getLoadMessageInquiryId();
      if (!TextUtils.isEmpty(loadMessageInquiryId)) {
        RoomProperties roomProperties = room.getRoomProperties();
        if (roomProperties != null) {
          roomProperties.setLoadMessageInquiryId(loadMessageInquiryId);
        }
      }
    }

    // Param(true, ...) marks this as the first load. onParticipantDataLoaded uses that flag to run
    // the full screen setup only once.
    getView().showLoadingMessagesProgressBar();
    mLoadParticipantDataInteractor.execute(
        new LoadParticipantDataInteractor.Param(true,
            mChatRoomPresentationModel.getArgs(),
            mChatRoomPresentationModel.getParticipantDataMap()),
        mLoadParticipantDataCallback);
  }


  /**
   * On the first load, the participant map is replaced before the set* helpers run, because each
   * of them reads from that map. The room listener is registered only here, so room events that
   * arrive before the first participant load are not observed. If share-media data is pending, the
   * view jumps to it and the data is cleared, so the jump happens once. Otherwise the first
   * messages and inquiries are loaded.
   */
  private void onParticipantDataLoaded(
      @NonNull LoadParticipantDataInteractor.Param param,
      @NonNull LoadParticipantDataInteractor.Result result) {
    if (param.isFirstLoad()) {
      mChatRoomPresentationModel.setParticipantDataMap(result.getNewParticipantDataMap());
      mChatRoomPresentationModel.setCurrentUserProfile(result.getCurrentUserProfile());

      setOtherSideParticipantData();
      setInquiryParticipantData();
      setVisitorOffnetRoomUserName();

      genRoomCrmType();

      updateToolBar();
      updateSystemRoom();

      mRoomManager.registerRoomsListener(mRoomListener);

      if (mChatMessagePresentationModel.getShareMediaData() != null) {
        getView().showMessagesRecyclerView();
        getView().jumpToShareMediaMessage(mChatMessagePresentationModel.getShareMediaData());
        mChatMessagePresentationModel.setShareMediaData(null);
      } else {
        mChatMessagePresenter.firstLoadMessages();
        mChatInquiryPresenter.firstLoadInquiries();
      }
    } else {
      // Later loads, triggered by debounced room updates, merge the new entries into the existing
      // map with putAll instead of replacing it, and then refresh the toolbar.
      mChatRoomPresentationModel.putAllParticipantData(result.getNewParticipantDataMap());
      updateToolBar();
    }
  }

  /**
   * Depends on setOtherSideParticipantData having already stored the other-side participant. The
   * args user name is replaced only when it is non-null and differs from the participant's name. A
   * null args name is left as it is.
   */
  private void setVisitorOffnetRoomUserName() {
    if(mChatRoomPresentationModel.getRoomType() == M800RoomType.VISITOR_OFFNET
        && mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom() != null) {
      ParticipantData participantData = mChatRoomPresentationModel.getOtherSideParticipantData();
      if(participantData != null) {
        String userName = participantData.getName();
        if(mChatRoomPresentationModel.getArgs().getProfileInfo().getUserName() != null
            && !mChatRoomPresentationModel.getArgs().getProfileInfo().getUserName().equals(userName)) {
          mChatRoomPresentationModel.updateArgsUserName(userName);
        }
      }
    }
  }

  /**
   * Applies to direct, offnet and visitor-offnet rooms. It finds the participant other than the
   * current user and looks them up in the participant map by eid. Only DIRECT rooms also copy that
   * participant's eid, name and avatar into the args profile. The other two room types store just
   * the other-side participant data.
   */
  private void setOtherSideParticipantData(){
    if(mChatRoomPresentationModel.getRoomType() == M800RoomType.DIRECT
        || mChatRoomPresentationModel.getRoomType() == M800RoomType.OFFNET
        || mChatRoomPresentationModel.getRoomType() == M800RoomType.VISITOR_OFFNET) {
      LiveConnectParticipant otherSideParticipant =
          getOtherSideParticipant(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom(), mChatRoomPresentationModel.getCurrentUserEid());
      if (otherSideParticipant != null) {
        ParticipantData participantData =
            mChatRoomPresentationModel.getParticipantDataMap().get(otherSideParticipant.getUserEId());
        if(participantData != null) {
          if (mChatRoomPresentationModel.getRoomType() == M800RoomType.DIRECT) {
            mChatRoomPresentationModel.getArgs().getProfileInfo().setEId(participantData.getEId());
            mChatRoomPresentationModel.getArgs().getProfileInfo().setUserName(participantData.getName());
            mChatRoomPresentationModel.getArgs().getProfileInfo().setAvatarUrl(participantData.getAvatar());
          }

          mChatRoomPresentationModel.setOtherSideParticipantData(participantData);
        }
      }
    }
  }

  /**
   * For inquiry rooms, if the profile eid has no entry in the participant map, a minimal entry is
   * added from the args profile. The customer string is used as the name when the profile name is
   * null. This lets later lookups by that eid, such as typing status and CRM type, find a name.
   */
  private void setInquiryParticipantData() {
    if (mChatRoomPresentationModel.getRoomType() == M800RoomType.INQUIRY ||
        mChatRoomPresentationModel.getRoomType() == M800RoomType.OMNI_INQUIRY) {
      LiveConnectChatRoomPageArgs args = mChatRoomPresentationModel.getArgs();
      if (args.getProfileInfo().getEId() != null &&
          mChatRoomPresentationModel.getParticipantData(args.getProfileInfo().getEId()) == null) {
        String userName = args.getProfileInfo().getUserName();
        if (userName == null) {
          userName = mStringProvider.getString(R.string.lc_common_text_customer);
        }

        ParticipantData newParticipantData = new ParticipantData(
            args.getProfileInfo().getEId(),
            userName,
            "",
            "",
            args.getProfileInfo().getAvatarUrl(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null, mChatInquiryPresentationModel.contactAccessible(), false, "");
        mChatRoomPresentationModel.putParticipantData(args.getProfileInfo().getEId(), newParticipantData);
      }
    }
  }

  /**
   * Each call starts a new thread to recompute the user data list, title and subtitle, then posts
   * updateToolBar to the main-looper handler. The view therefore reads the recomputed values only
   * after all three update calls have returned.
   */
  public void updateToolBar(){
    new Thread(){
      @Override
      public void run() {
        mChatRoomPresentationModel.updateUserDataList();
        mChatRoomPresentationModel.updateTitle();
        mChatRoomPresentationModel.updateSubTitle();
        updateToolBarHandler.post(new Runnable() {
          @Override
          public void run() {
            getView().updateToolBar();
          }
        });
      }
    }.start();

  }

  /**
   * canSendSms is true when both the sender and recipient lists are non-empty, or whenever the
   * room is SMS_INBOX. Example: one sender, no recipients, DIRECT room gives false; the same lists
   * in an SMS_INBOX room give true. The inquiry is handed to the inquiry presenter before the
   * unread panel is set up, and the save-contact check runs last because it inserts into the
   * message list.
   */
  private void onNumberAndEmailLoaded(LoadNumberAndEmailInteractor.Result result) {
    mChatInputPanelPresentationModel.setSenderList(result.getSenderList());
    mChatInputPanelPresentationModel.setRecipientList(result.getRecipientList());
    mChatInputPanelPresentationModel.setCanSendSms(
        (!mChatInputPanelPresentationModel.getSenderList().isEmpty() &&
            !mChatInputPanelPresentationModel.getRecipientList().isEmpty()) ||
            mChatRoomPresentationModel.getRoomType() == M800RoomType.SMS_INBOX);
    mChatInputPanelPresentationModel.setReceiverEmailList(result.getReceiverEmailList());

    mChatInquiryPresentationModel.setVisitorContact(result.getVisitorContact());

    getView().onRoomLoaded();
    getView().onInitInputPanel();
    getView().updateSmsHint();

    mChatInquiryPresenter.onInquiryLoaded(result.getInquiry());

    getView().onInitUnreadPanel();

    checkNeedSaveNativeContact(result);
  }

  private void onConferenceDetailLoaded(LoadConferenceDetailInteractor.Result result) {
    mChatRoomPresentationModel.setConferenceDetail(result.getConferenceDetail());
  }

  /**
   * The room loaded here is the current conference room, and the origin subject is read from its
   * custom data. The model and toolbar change only when that subject is non-empty and differs from
   * the stored origin name, so a repeated event with the same name does no work.
   */
  private void onUpdateOriginRoomName(LoadRoomInteractor.Result result) {
    LiveConnectRoom room = result.getRoom();

    if (room != null) {
      String customDataOriginRoomSubject = getCustomDataOriginRoomSubject(room);
      if (!TextUtils.isEmpty(customDataOriginRoomSubject)
          && !customDataOriginRoomSubject.equals(mChatRoomPresentationModel.getOriginRoomName())) {
        mChatRoomPresentationModel.setOriginRoomName(customDataOriginRoomSubject);
        updateToolBar();
      }
    }
  }

  /**
   * Shows a save-contact prompt only in visitor-offnet rooms whose id is not yet in the "shown"
   * preference set, and only when at least one recipient number exists. Only the first recipient's
   * number is used.
   */
  private void checkNeedSaveNativeContact(LoadNumberAndEmailInteractor.Result result) {
    if(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().getType() == M800RoomType.VISITOR_OFFNET
        && !PreferenceUtils.INSTANCE.getStringSet(getModuleManager().getContext(), "preference_key_room_showed_save_native_contact").contains(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoomId())
        && !result.getRecipientList().isEmpty()) {
      // Two lookups by the first recipient number: contact holds the
      // getNonNativeContactByPhoneNumber result and nonNativeContact holds the
      // getNativeContactByPhoneNumber result. Only the second lookup decides whether the prompt
      // goes further.
      M800Contact contact = ContactCacheManager.INSTANCE.getNonNativeContactByPhoneNumber(result.getRecipientList().get(0).getNumber(), true, null);
      M800Contact nonNativeContact = ContactCacheManager.INSTANCE.getNativeContactByPhoneNumber(result.getRecipientList().get(0).getNumber());
      if(nonNativeContact != null) {
        Boolean isApiContactLinked = false;
        Set<String> nativeContactLinkedNumber = PreferenceUtils.INSTANCE.getStringSet(getModuleManager().getContext(), "native_contact_linked_number");
        // Each phone of the looked-up contact is compared, without its country code, against the
        // stored set of linked numbers. On the first match the prompt is removed, which also marks
        // the room as shown, and the loop stops.
        for(M800ContactVerifiableData phone : nonNativeContact.getPhones()) {
          if(nativeContactLinkedNumber.contains(PhoneUtils.INSTANCE.getNumberWithoutCountryCode(phone.getValue()))) {
            removeSaveNativeContactMessage();

            isApiContactLinked = true;
            break;
          }
        }

        ChatMessage joinRoomChatMessage = mChatMessagePresentationModel.getLastJoinRoomSystemMessage();
        // The prompt needs a join-room system message to anchor to. If there is none, nothing is
        // inserted and the room is not marked as shown, so the check runs again on the next
        // number-and-email load.
        if (!isApiContactLinked && joinRoomChatMessage != null) {
          int msgPos = mChatMessagePresentationModel.getMessagePosition(joinRoomChatMessage);
          SaveNativeContactChatMessage chatMessage = new SaveNativeContactChatMessage(contact, nonNativeContact, result.getRecipientList().get(0).getNumber(), getModuleManager());
          // +1 for chat message list
          chatMessage.updateDate(joinRoomChatMessage.getDate());
          // The prompt goes directly after the last join-room system message. Example: a join
          // message at position 7 puts the prompt at 8. Its message id is stored under the room id
          // so removeSaveNativeContactMessage can find it later.
          mChatMessagePresentationModel.insertChatMessage(msgPos + 1, chatMessage);

          mChatRoomPresentationModel.addSaveNativeContactMap(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoomId(), chatMessage.getMessageId());
        }
      }
    }
  }

  /**
   * The non-first variant of the participant-data load, run from UpdateRoomDebounceTask. Its
   * result is merged into the existing map instead of replacing it.
   */
  private void loadParticipantData() {
    mLoadParticipantDataInteractor.execute(
        new LoadParticipantDataInteractor.Param(false,
            mChatRoomPresentationModel.getArgs(),
            mChatRoomPresentationModel.getParticipantDataMap()),
        mLoadParticipantDataCallback);
  }

  /**
   * Loads pinned messages, then phone numbers and emails, then conference detail, and then clears
   * this room's system notification.
   */
  public void loadRoomDetail() {
    mChatMessagePresenter.loadPinnedMessages();
    loadPhoneNumber();
    loadConferenceDetail();
    removeRoomNotification();
  }

  public void loadConferenceDetail(){
  }

  /**
   * Returns early for the same room kinds that initRoom already set up. Every other room kind gets
   * its input and unread panels from onNumberAndEmailLoaded, or from the failure path of
   * LoadNumberAndEmailCallback.
   */
  public void loadPhoneNumber(){
    if (mChatRoomPresentationModel.isGroupRoom() ||
        mChatRoomPresentationModel.getRoomType() == M800RoomType.CONFERENCE ||
        mChatRoomPresentationModel.getRoomType() == M800RoomType.THREAD ||
        mChatRoomPresentationModel.getArgs().getOperationInfo().getReadOnly()) {
      return;
    }
    mLoadNumberAndEmailInteractor.execute(
        new LoadNumberAndEmailInteractor.Param(mChatRoomPresentationModel.getArgs()),
        mLoadNumberAndEmailCallback);
  }

  /**
   * Builds a notification object that carries only the context and this room's id, and cancels it,
   * removing any shown notification for this room.
   */
  public void removeRoomNotification() {
    ChatUiNotification notification = new ChatUiNotification(
        getModuleManager().getContext(),
        null, null, null, null,
        mChatRoomPresentationModel.getArgs().getRoomInfo().getRoomId(),
        null, null, null
    );
    notification.cancel();
  }

  /**
   * Only for DIRECT rooms. If the participant matching the profile eid has the BOT role, the view
   * is switched to its system-room layout.
   */
  private void updateSystemRoom() {
    if (mChatRoomPresentationModel.getRoomType() == M800RoomType.DIRECT) {
      ParticipantData participantData =
          mChatRoomPresentationModel.getParticipantData(mChatRoomPresentationModel.getArgs().getProfileInfo().getEId());
      if (participantData != null && participantData.getRole() == LiveConnectRole.BOT) {
        getView().updateSystemRoomView();
      }
    }
  }

  /**
   * Registers only the contact and staff listeners. The room listener is registered in
   * onParticipantDataLoaded and the call-session listener in handleCall. removeListeners
   * unregisters all of them.
   */
  public void addListeners() {
    mContactManager.registerListener(mContactListener);
    mStaffManager.registerListener(mStaffListener);
  }

  private void removeListeners() {
    mContactManager.unregisterListener(mContactListener);
    mRoomManager.unRegisterRoomsListener(mRoomListener);
    mStaffManager.unregisterListener(mStaffListener);
    if (mCallSession != null) {
      mCallSession.unregisterCallSessionListener(mCallSessionControlListener);
    }
  }

  /**
   * LoadRoomInteractor is released three times because the load, update and origin-name callbacks
   * all use it.
   */
  private void removeInteractorCallbacks() {
    mLoadRoomInteractor.release(mLoadRoomCallback);
    mLoadRoomInteractor.release(mUpdateRoomCallback);
    mLoadRoomInteractor.release(mUpdateOriginRoomNameCallback);
    mCreateThreadRoomInteractor.release(mCreateThreadRoomCallback);
    mLoadNumberAndEmailInteractor.release(mLoadNumberAndEmailCallback);
    mLoadConferenceDetailInteractor.release(mLoadConferenceDetailCallback);
    mLoadParticipantDataInteractor.release(mLoadParticipantDataCallback);
  }

  /**
   * The call buttons are disabled or changed while a call in this room is being handled. Only a
   * direct call handled for this room id binds a call session, so its DESTROYED state can reset
   * the buttons.
   */
  @Override
  public void checkCallHandling() {
    getLogger().i(TAG,"checkCallHandling");

    String roomId = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoomId();
    boolean isHandlingCall = LiveConnectCallController.Companion.getInstance().isHandlingRoomId(roomId);
    boolean isHandlingConferenceCall = checkConferenceCallHandling();

    getView().updateToolButtonByCallHandlingState(isHandlingCall || isHandlingConferenceCall);

    if (isHandlingCall) {
      handleCall(roomId);
    }
  }

  /**
   * Finds the first session whose call info has this room id. The listener is moved from any
   * previous session to that one, so at most one session is observed. If the core, the call
   * manager or a matching session is missing, the current binding stays as it is.
   */
  private void handleCall(String roomId) {
    LiveConnectCore liveConnectCore = LiveConnectCore.Companion.getDefaultInstance();
    if (liveConnectCore != null) {
      M800CallManager callManager = liveConnectCore.getCallManager();
      if (callManager != null){
        for (M800CallSession callSession : callManager.getCallSessions()) {
          if (roomId.equals(callSession.getCallInfo().getRoomId())) {
            if (mCallSession != null) {
              mCallSession.unregisterCallSessionListener(mCallSessionControlListener);
            }
            mCallSession = callSession;
            mCallSession.registerCallSessionListener(mCallSessionControlListener);
            break;
          }
        }
      }
    }
  }

  @Override
  public void appOnForeground() {
    getLogger().i(TAG,"appOnForeground");

    mChatRoomPresentationModel.setAppOnForeground(true);
    // Coming back to the foreground marks the conversation read, because messages may have arrived
    // while the app was in the background.
    mChatMessagePresenter.markConversationRead();
  }

  @Override
  public void appOnBackground() {
    getLogger().i(TAG,"appOnBackground");

    mChatRoomPresentationModel.setAppOnForeground(false);
  }

  /**
   * Joins as host only when the conference id, dial string and origin room id from the room's
   * custom data are all non-empty. If any is empty, or the args have no room, nothing happens.
   */
  @Override
  public void makeConferenceCall() {
    LiveConnectRoom room = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom();
    if (room != null) {
      String conferenceId = getCustomDataConferenceId(room);
      String dialString = getCustomDataDialString(room);
      String originRoomId = getCustomDataOriginRoomId(room);
      if (!TextUtils.isEmpty(conferenceId) && !TextUtils.isEmpty(dialString)
          && !TextUtils.isEmpty(originRoomId)) {
        mCallController.makeConferenceCall(conferenceId, dialString, room.getId(), originRoomId,
            null, ConferenceUtils.JOIN_CONFERENCE_MODE.HOST_CREATE);
      }
    }
  }

  @Override
  public boolean checkConferenceCallHandling() {
    return false;
  }

  @Override
  public boolean isHandlingCall() {
    getLogger().i(TAG,"isHandlingCall");

    return mCallController.isHandlingCall();
  }

  @Override
  public void showConferenceCall(SystemChatMessage systemChatMessage) {
    getLogger().i(TAG,"showConferenceCall message: %s", systemChatMessage);

    // Monitors can't call to others.
    if (mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
      return;
    }

    // If the controller is not already handling the conference room, the user joins it
    // (JOIN_CONFERENCE). If a call there is already being handled, the existing call screen is
    // shown instead (SHOW_ROOM). The room the system message belongs to is passed as the origin
    // room.
    ConferenceUtils.JOIN_CONFERENCE_MODE joinConferenceMode = !LiveConnectCallController.Companion.getInstance().isHandlingRoomId(systemChatMessage.getConferenceRoomId()) ?
        ConferenceUtils.JOIN_CONFERENCE_MODE.JOIN_CONFERENCE :
        ConferenceUtils.JOIN_CONFERENCE_MODE.SHOW_ROOM;

    mCallController.makeConferenceCall(systemChatMessage.getConferenceId(), systemChatMessage.getConferenceDialString(), systemChatMessage.getConferenceRoomId(),
        systemChatMessage.getSdkMessageData().getRoomID(),
        false, joinConferenceMode);
  }

  /**
   * Visitors call the staff member who picked up the inquiry. Example: a visitor passing eid A,
   * with an inquiry picked up by staff B, gets B back. Non-visitors, or visitors without an
   * inquiry or a picker, get the argument back unchanged.
   */
  @Override
  public String getCallToEid(String argEid) {
    getLogger().i(TAG,"getCallToEid argEid: %s", argEid);

    String eid = argEid;
    if (mChatInquiryPresentationModel.isVisitor()) {
      LiveConnectInquiry inquiry = mChatInquiryPresentationModel.getInquiry();
      if (inquiry != null) {
        LiveConnectStaff picker = inquiry.getPickedUpStaff();
        if (picker != null) {
          eid = picker.getEId();
        }
      }
    }
    return eid;
  }

  /**
   * Typing events from the current user are ignored. The name starts as the args profile name. In
   * group, inquiry, conference and thread rooms, a known participant's name replaces it. For an
   * unknown typer, group, conference and thread rooms show the unknown-user string, while inquiry
   * rooms keep the profile name.
   */
  private void updateTypingStatus(String Eid) {
    if (TextUtils.equals(mChatRoomPresentationModel.getCurrentUserEid(), Eid)) {
      return;
    }

    String getUserName = mChatRoomPresentationModel.getArgs().getProfileInfo().getUserName();
    if (mChatRoomPresentationModel.isGroupRoom() || mChatRoomPresentationModel.getRoomType() == M800RoomType.INQUIRY || mChatRoomPresentationModel.getRoomType() == M800RoomType.OMNI_INQUIRY
        || mChatRoomPresentationModel.getRoomType() == M800RoomType.CONFERENCE || mChatRoomPresentationModel.getRoomType() == M800RoomType.THREAD) {
      // Always get participant data from participant data map every time
      // for updating the participant data whenever input type event received
      ParticipantData participantData = mChatRoomPresentationModel.getParticipantData(Eid);
      if (participantData != null) {
        getUserName = participantData.getName();
      } else if (mChatRoomPresentationModel.isGroupRoom() || mChatRoomPresentationModel.getRoomType() == M800RoomType.CONFERENCE || mChatRoomPresentationModel.getRoomType() == M800RoomType.THREAD) {
        getUserName = mStringProvider.getString(R.string.mc_unknown);
      }
    }
    String typingStatus = mStringProvider.getString(R.string.uikit_param_is_typing, getUserName);
    getView().showTypingStatus(typingStatus);
  }

  /**
   * Passes the event's room id, the current room id and the selected preference to the helper,
   * which compares the two ids itself.
   */
  public void onTranslationToggleUpdate(String roomId, List<? extends M800Message> changeMessages) {
    String curRoomId = this.mChatRoomPresentationModel.getRoomId();
    ChatTranslateHelper.INSTANCE.translationToggleUpdate(roomId, changeMessages, curRoomId, this.mSelectedPreference, getModuleManager().getContext());
  }

  /**
   * A cached space for this room id is preferred over the room in the args. All participants are
   * scanned, and the result is true if any eid equals the argument.
   */
  @Override
  public boolean isParticipantJoined(String Eid) {
    LiveConnectRoom room = SpaceCacheManager.Companion.getInstance().getSpace(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoomId());
    if (null == room) {
      room = mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom();
    }
    boolean isJoined = false;
    for (LiveConnectParticipant p : room.getParticipants()) {
      if (p.getUserEId().equals(Eid)) {
        isJoined = true;
      }
    }
    return isJoined;
  }

  /**
   * Cancels the prompt message if it is still in the list, then adds this room id to the "shown"
   * preference set and saves it. After that, checkNeedSaveNativeContact skips this room from then
   * on.
   */
  @Override
  public void removeSaveNativeContactMessage() {
    String saveMessageId = mChatRoomPresentationModel.getSaveNativeContactMessageId(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoomId());
    ChatMessage exsitMessage = mChatMessagePresentationModel.getChatMessageById(saveMessageId);
    if (exsitMessage != null) {
      mChatMessagePresenter.onMessageCancelled(exsitMessage);
    }

    Set<String> roomIdSet = PreferenceUtils.INSTANCE.getStringSet(getModuleManager().getContext(), "preference_key_room_showed_save_native_contact");
    roomIdSet.add(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoomId());
    PreferenceUtils.INSTANCE.setStringSet(getModuleManager().getContext(), "preference_key_room_showed_save_native_contact", roomIdSet);
  }

  /**
   * Switches between MUTE and ALL. MUTE becomes ALL, and any other preference becomes MUTE.
   * Without a room cursor nothing happens. A null or false result shows the error with the old
   * preference, so the view can show the previous state. The lambda returns Unit because the
   * callback expects a Kotlin Unit-returning function.
   */
  @Override
  public void switchMuteConferenceRoom() {
    M800RoomCursor roomCursor = mChatRoomPresentationModel.getRoomCursor();

    if (roomCursor != null) {
      M800RoomNotificationPreference oldPref = roomCursor.getNotificationPreference();
      boolean isMute = oldPref == M800RoomNotificationPreference.MUTE;
      M800RoomNotificationPreference newPref = isMute ? M800RoomNotificationPreference.ALL : M800RoomNotificationPreference.MUTE;

      mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom().updateNotificationPreference(newPref, (result, e) -> {
        if (e != null){
          getLogger().errorException(TAG, "switchMuteConferenceRoom updateNotificationPreference error", e);
        }
        if (result == null || !result) {
          getView().showSwitchMuteConferenceRoomError(oldPref);
        }
        return Unit.INSTANCE;
      });
    }
  }

  /**
   * The analytics event is sent only when the context, the originating page and a source mapped
   * from that page are all non-null.
   */
  public void sendChatDisplayEvent(M800AnalyticsParam.MergeHistory mergeHistory) {
    if (getModuleManager().getContext() != null) {
      Page fromPage = mChatRoomPresentationModel.getArgs().getOperationInfo().getFromPage();
      if(fromPage != null) {
        M800AnalyticsParam.McSource mcSource = M800AnalyticsParam.McSource.fromPage(fromPage);
        if(mcSource != null) {
          LiveConnectAnalytics.INSTANCE.sendChatDisplayAction(
              getModuleManager().getContext(),
              getEventLogChatType(),
              mcSource,
              mergeHistory,
              mChatRoomPresentationModel.getArgs().getRoomInfo().getRoomId());
        }
      }
    }
  }

  /**
   * The null check comes first because a switch on a null enum throws. Room types without an
   * analytics type, such as OMNI_INQUIRY, OFFNET and THREAD, map to UNKNOWN.
   */
  private M800AnalyticsParam.ChatType getEventLogChatType() {
    M800RoomType roomType = mChatRoomPresentationModel.getRoomType();
    if (roomType == null) {
      return M800AnalyticsParam.ChatType.UNKNOWN;
    }

    // change to the param type supported by chat display action.
    switch (roomType) {
      case GROUP:
        return M800AnalyticsParam.ChatType.SPACE;
      case CONFERENCE:
        return M800AnalyticsParam.ChatType.CONFERENCE;
      case VISITOR_OFFNET:
        return M800AnalyticsParam.ChatType.CONTACT;
      case INQUIRY:
        return M800AnalyticsParam.ChatType.ENQUIRY;
      case DIRECT:
        return M800AnalyticsParam.ChatType.STAFF;
      default:
        return M800AnalyticsParam.ChatType.UNKNOWN;
    }
  }

  /**
   * Applies to the customer-facing room types. The first participant whose eid equals the args
   * profile eid sets the room's CRM type from its avatar data and may update the display name. If
   * no participant matches, both are left unchanged.
   */
  private void genRoomCrmType() {
    switch (mChatRoomPresentationModel.getRoomType()) {
      case INQUIRY:
      case VISITOR_OFFNET:
      case OMNI_INQUIRY:
      case OFFNET:{
        for (ParticipantData participantData : mChatRoomPresentationModel.getParticipantDataMap().values()) {
          if (mChatRoomPresentationModel.getArgs().getProfileInfo().getEId() != null &&
              mChatRoomPresentationModel.getArgs().getProfileInfo().getEId().equals(participantData.getEId())) {
            MaaiiConnectCRMType maaiiConnectCRMType = getAvatarCrmType(participantData);
            mChatRoomPresentationModel.setRoomCrmType(maaiiConnectCRMType);
            setSalesforceContactDisplayName(participantData);
            break;
          }
        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * The args user name is replaced with the participant's name only when the args name is non-null
   * and the participant name is non-empty and different.
   */
  private void setSalesforceContactDisplayName(ParticipantData participantData){
    if(participantData == null) return;
    String userName = participantData.getName();
    if(mChatRoomPresentationModel.getArgs().getProfileInfo().getUserName() != null
        && !userName.isEmpty()
        && !mChatRoomPresentationModel.getArgs().getProfileInfo().getUserName().equals(userName)) {
      mChatRoomPresentationModel.updateArgsUserName(userName);
    }
  }

  /**
   * Used for the initial load in init. Its result takes the full onRoomLoaded path, including
   * initRoom.
   */
  private static class LoadRoomCallback extends BaseInteractorCallback<ChatRoomPresenter,
      LoadRoomInteractor.Param, LoadRoomInteractor.Result> {

    LoadRoomCallback(ChatRoomPresenter presenter) {
      super(presenter);
    }

    @Override
    protected void onSuccess(ChatRoomPresenter presenter,
                             LoadRoomInteractor.Param param,
                             LoadRoomInteractor.Result result) {
      presenter.onRoomLoaded(result.getRoom());
    }

    @Override
    protected void onFailure(ChatRoomPresenter presenter,
                             LoadRoomInteractor.Param param,
                             Exception e) {
    }
  }

  /**
   * Used by RoomListener.updateRoom. A reloaded room only refreshes the args and schedules a
   * debounced participant reload; it does not run initRoom again.
   */
  private static class UpdateRoomCallback extends BaseInteractorCallback<ChatRoomPresenter,
      LoadRoomInteractor.Param, LoadRoomInteractor.Result> {

    UpdateRoomCallback(ChatRoomPresenter presenter) {
      super(presenter);
    }

    @Override
    protected void onSuccess(ChatRoomPresenter presenter,
                             LoadRoomInteractor.Param param,
                             LoadRoomInteractor.Result result) {
      presenter.onUpdateRoom(result.getRoom());
    }

    @Override
    protected void onFailure(ChatRoomPresenter presenter,
                             LoadRoomInteractor.Param param,
                             Exception e) {
    }
  }

  /**
   * Used by RoomListener.updateOriginRoomName, sending the reloaded room to
   * onUpdateOriginRoomName.
   */
  private static class UpdateOriginRoomNameCallback extends BaseInteractorCallback<ChatRoomPresenter,
      LoadRoomInteractor.Param, LoadRoomInteractor.Result> {

    UpdateOriginRoomNameCallback(ChatRoomPresenter presenter) {
      super(presenter);
    }

    @Override
    protected void onSuccess(ChatRoomPresenter presenter,
                             LoadRoomInteractor.Param param,
                             LoadRoomInteractor.Result result) {
      presenter.onUpdateOriginRoomName(result);
    }

    @Override
    protected void onFailure(ChatRoomPresenter presenter,
                             LoadRoomInteractor.Param param,
                             Exception e) {
    }
  }

  private static class LoadNumberAndEmailCallback extends BaseInteractorCallback<ChatRoomPresenter,
      LoadNumberAndEmailInteractor.Param, LoadNumberAndEmailInteractor.Result> {

    LoadNumberAndEmailCallback(ChatRoomPresenter presenter) {
      super(presenter);
    }

    @Override
    protected void onSuccess(ChatRoomPresenter presenter,
                             LoadNumberAndEmailInteractor.Param param,
                             LoadNumberAndEmailInteractor.Result result) {
      presenter.onNumberAndEmailLoaded(result);
    }

    /**
     * If the load fails, the basic panels are still set up so the screen stays usable. The sender
     * and recipient lists are not loaded, and neither are the inquiry and save-contact steps.
     */
    @Override
    protected void onFailure(ChatRoomPresenter presenter,
                             LoadNumberAndEmailInteractor.Param param,
                             Exception e) {
      presenter.getView().onRoomLoaded();
      presenter.getView().onInitInputPanel();
      presenter.getView().onInitUnreadPanel();
    }
  }

  private static class LoadConferenceDetailCallback extends BaseInteractorCallback<ChatRoomPresenter,
      LoadConferenceDetailInteractor.Param, LoadConferenceDetailInteractor.Result> {

    LoadConferenceDetailCallback(ChatRoomPresenter presenter) {
      super(presenter);
    }

    @Override
    protected void onSuccess(ChatRoomPresenter presenter,
                             LoadConferenceDetailInteractor.Param param,
                             LoadConferenceDetailInteractor.Result result) {
      presenter.onConferenceDetailLoaded(result);
    }

    @Override
    protected void onFailure(ChatRoomPresenter presenter,
        LoadConferenceDetailInteractor.Param param,
        Exception e) {
    }
  }

  private static class LoadParticipantDataCallback extends BaseInteractorCallback<ChatRoomPresenter,
      LoadParticipantDataInteractor.Param, LoadParticipantDataInteractor.Result> {

    LoadParticipantDataCallback(ChatRoomPresenter presenter) {
      super(presenter);
    }

    @Override
    protected void onSuccess(ChatRoomPresenter presenter,
                             LoadParticipantDataInteractor.Param param,
                             LoadParticipantDataInteractor.Result result) {
      presenter.onParticipantDataLoaded(param, result);
    }

    /**
     * The same error handling applies to first and later loads. A failed debounced reload also
     * hides the progress bar and shows the invalid-room error.
     */
    @Override
    protected void onFailure(ChatRoomPresenter presenter,
                             LoadParticipantDataInteractor.Param param,
                             Exception e) {
      presenter.getView().stopSwipeRefresh();
      presenter.getView().hideLoadingMessagesProgressBar();
      presenter.getView().showInvalidChatRoomError();
    }
  }

  /**
   * A newly created thread room takes the same onRoomLoaded path as a loaded room.
   */
  private static class CreateThreadRoomCallback extends BaseInteractorCallback<ChatRoomPresenter,
      CreateThreadRoomInteractor.Param, CreateThreadRoomInteractor.Result> {

    CreateThreadRoomCallback(ChatRoomPresenter presenter) {
      super(presenter);
    }

    @Override
    protected void onSuccess(ChatRoomPresenter presenter,
                             CreateThreadRoomInteractor.Param param,
                             CreateThreadRoomInteractor.Result result) {
      presenter.onRoomLoaded(result.getRoom());
    }

    @Override
    protected void onFailure(ChatRoomPresenter presenter,
                             CreateThreadRoomInteractor.Param param,
                             Exception e) {
    }
  }

  /**
   * A static nested class that holds the presenter through a weak reference, so a pending
   * debounced run does not keep the presenter alive. The reference is checked once before posting
   * and again on the main thread, because the presenter can be collected between the two.
   */
  private static class UpdateCursorDebounceTask implements Runnable {
    private final WeakReference<ChatRoomPresenter> mChatRoomPresenter;
    private final Executor mMainThreadExecutor;

    public UpdateCursorDebounceTask(
        @NonNull ChatRoomPresenter chatRoomPresenter,
        @NonNull Executor mainThreadExecutor) {
      mChatRoomPresenter = new WeakReference<>(chatRoomPresenter);
      mMainThreadExecutor = mainThreadExecutor;
    }

    @Override
    public void run() {
      if (mChatRoomPresenter.get() != null) {
        mMainThreadExecutor.execute(() -> {
          if (mChatRoomPresenter.get() != null) {
            mChatRoomPresenter.get().getView().refreshMessageList();
          }
        });
      }
    }
  }

  /**
   * Built the same way as UpdateCursorDebounceTask, but runs the non-first participant-data load
   * on the main thread.
   */
  private static class UpdateRoomDebounceTask implements Runnable {
    private final WeakReference<ChatRoomPresenter> mChatRoomPresenter;
    private final Executor mMainThreadExecutor;

    public UpdateRoomDebounceTask(
        @NonNull ChatRoomPresenter chatRoomPresenter,
        @NonNull Executor mainThreadExecutor) {
      mChatRoomPresenter = new WeakReference<>(chatRoomPresenter);
      mMainThreadExecutor = mainThreadExecutor;
    }

    @Override
    public void run() {
      if (mChatRoomPresenter.get() != null) {
        mMainThreadExecutor.execute(() -> {
          if (mChatRoomPresenter.get() != null) {
            mChatRoomPresenter.get().loadParticipantData();
          }
        });
      }
    }
  }

  /**
   * An inner class, so it reads the presenter's models directly. Each handler checks the event's
   * room id, directly or through updateRoom, and ignores events for other rooms.
   */
  private class RoomListener implements LiveConnectRoomsListener {

    @Override
    public void onInvited(String roomId, final LiveConnectRoomEventAction roomEvent) {
      getLogger().i(TAG,"onInvited roomId: %s", roomId);

      updateRoom(roomId);
    }

    @Override
    public void onJoined(String roomId, final LiveConnectRoomEventAction roomEvent) {
      getLogger().i(TAG,"onJoined roomId: %s", roomId);

      updateRoom(roomId);
    }

    @Override
    public void onNotifyInvited(String roomId, final LiveConnectRoomEventAction roomEvent) {
      getLogger().i(TAG,"onNotifyInvited roomId: %s", roomId);
    }

    /**
     * Checks whether the current user is among the users who left. If so, an inquiry owner reloads
     * the room, any other user in an inquiry gets the removed dialog, and a room without an
     * inquiry closes the page. If only others left, the room is reloaded.
     */
    @Override
    public void onLeave(String roomId, final LiveConnectRoomEventAction roomEvent) {
      getLogger().i(TAG,"onLeave roomId: %s, eventAction: %s", roomId, roomEvent);

      if (roomId.equals(mChatRoomPresentationModel.getRoomId())) {
        boolean isCurrentUserLeft = false;
        for (LiveConnectRoomRoleUser roleUser : roomEvent.getUserList()) {
          if (roleUser.getEId() != null &&
              roleUser.getEId().equals(mChatRoomPresentationModel.getCurrentUserEid())) {
            isCurrentUserLeft = true;
            break;
          }
        }

        if (isCurrentUserLeft) {
          if (mChatInquiryPresentationModel.getInquiry() != null) {
            if (RoomUtilsKt.isInquiryRoomOwner(mChatInquiryPresentationModel.getInquiry())) {
              updateRoom(roomId);
            } else {
              mMainThreadExecutor.execute(() -> mChatInquiryPresenter.getView().showRemovedDialog());
            }
          } else {
            mMainThreadExecutor.execute(() -> getView().closePage());
          }
        } else {
          updateRoom(roomId);
        }
      }
    }

    @Override
    public void onRoomRoleChange(String roomId, final LiveConnectRoomEventAction roomEvent) {
      getLogger().i(TAG,"onRoomRoleChange roomId: %s", roomId);
    }

    @Override
    public void onRoomTyping(String roomId, String Eid) {
      getLogger().i(TAG,"onRoomInfoUpdated roomId: %s, eid: %s", roomId, Eid);

      if (roomId.equals(mChatRoomPresentationModel.getRoomId())) {
        // The typing-status update is moved to the main thread because it builds a string and
        // updates the view.
        mMainThreadExecutor.execute(() -> updateTypingStatus(Eid));
      }
    }

    @Override
    public void onRoomInfoUpdated(String roomId, final LiveConnectRoomEventAction roomEvent) {
      getLogger().i(TAG,"onRoomInfoUpdated roomId: %s", roomId);

      // Both calls filter on their own: updateRoom matches this room's id, while
      // updateOriginRoomName matches the conference's origin room id.
      updateRoom(roomId);
      updateOriginRoomName(roomId);
    }

    @Override
    public void onRoomLastMessageUpdated(M800Message lastMessage, boolean withWebhook) {
      getLogger().i(TAG,"onRoomLastMessageUpdated lastMessage: %s, isPlaceholder: %s",
          lastMessage, withWebhook);
    }

    @Override
    public void onRoomPin(String roomId, final LiveConnectRoomEventAction roomEvent) {
    }

    @Override
    public void onRoomUnpin(String roomId, final LiveConnectRoomEventAction roomEvent) {
    }

    @Override
    public void onRoomDeleted(final String roomId, final LiveConnectRoomEventAction roomEvent) {
      getLogger().i(TAG,"onRoomDeleted roomId: %s", roomId);

      if (roomId.equals(mChatRoomPresentationModel.getRoomId())) {
        mMainThreadExecutor.execute(() -> getView().closePage());
      }
    }

    /**
     * The cursor and its updated flag are stored at once, and the mute state and unread email
     * indicator are refreshed on the main thread. The heavier message-list refresh is debounced,
     * so a burst of cursor events refreshes the list only once.
     */
    @Override
    public void onRoomCursorUpdated(M800RoomCursor roomCursor) {
      getLogger().i(TAG,"onRoomCursorUpdated cursor: %s", roomCursor);

      if (roomCursor.getRoomId().equals(mChatRoomPresentationModel.getRoomId())) {
        mChatRoomPresentationModel.setRoomCursor(roomCursor);
        mChatRoomPresentationModel.setRoomCursorUpdated(true);
        mMainThreadExecutor.execute(() -> {
          getView().onRoomMuteUpdated();
          mChatMessagePresenter.updateUnreadEmailIndicator();
        });
        mUpdateCursorDebounceExecutor.execute(mUpdateCursorDebounceTask);
      }
    }

    @Override
    public void onRoomHide(String roomId, LiveConnectRoomEventAction eventAction) {
    }

    @Override
    public void onRoomUnHide(String roomId, LiveConnectRoomEventAction eventAction) {
    }

    private void updateRoom(String roomId) {
      if (roomId.equals(mChatRoomPresentationModel.getRoomId())) {
        mLoadRoomInteractor.execute(
            new LoadRoomInteractor.Param(mChatRoomPresentationModel.getRoomId()),
            mUpdateRoomCallback);
      }
    }

    /**
     * Runs only for conference rooms when the changed room is the origin room named in custom
     * data. The reload targets the conference room itself, since that is where
     * onUpdateOriginRoomName reads the origin subject.
     */
    private void updateOriginRoomName(String roomId) {
      if (mChatRoomPresentationModel.getRoomType() == M800RoomType.CONFERENCE &&
          roomId.equals(getCustomDataOriginRoomId(mChatRoomPresentationModel.getArgs().getRoomInfo().getRoom()))) {
        mLoadRoomInteractor.execute(
            new LoadRoomInteractor.Param(mChatRoomPresentationModel.getRoomId()),
            mUpdateOriginRoomNameCallback);
      }
    }
  }

  private class StaffListener implements LiveConnectStaffManagerListener {
    @Override
    public void onProfileUpdate() {
    }

    @Override
    public void onRoleChanged() {

    }

    /**
     * The default busy entry is the first entry flagged as default; an entry whose flag check
     * throws NullPointerException is skipped. Participants that are not Busy or CustomBusy are
     * skipped. Example: a participant busy with id b2 keeps b2's data if b2 is still in the list,
     * and otherwise falls back to the default entry, which is null when none is flagged.
     */
    @Override
    public void onBusyListChanged(List<BusyData> newBusyList) {
      BusyData defaultBusy = null;
      for (BusyData tmpBusy : newBusyList) {
        try {
          if (tmpBusy.isDefaultBusy()) {
            defaultBusy = tmpBusy;
            break;
          }
        } catch (NullPointerException ignore) {

        }
      }

      for (ParticipantData pd : mChatRoomPresentationModel.getParticipantDataMap().values()) {
        LiveConnectStaffAvailability availability = pd.getAvailability();
        String id = null;
        if (availability instanceof LiveConnectStaffAvailability.Busy) {
          id = ((LiveConnectStaffAvailability.Busy) availability).getId();
        } else if (availability instanceof LiveConnectStaffAvailability.CustomBusy) {
          id = ((LiveConnectStaffAvailability.CustomBusy) availability).getId();
        }

        if (id == null) {
          continue;
        }

        BusyData shouldBeBusy = null;
        for (BusyData busyData : newBusyList) {
          if (busyData.getId().equals(id)) {
            shouldBeBusy = busyData;
            break;
          }
        }

        if (shouldBeBusy != null) {
          pd.setAvailability(LiveConnectStaffAvailability.Companion.genAgentStatus("BUSY", shouldBeBusy));
        } else {
          pd.setAvailability(LiveConnectStaffAvailability.Companion.genAgentStatus("BUSY", defaultBusy));
        }

        // The view is told about each busy participant that was re-evaluated, while the toolbar is
        // refreshed only in DIRECT rooms.
        getView().onContactChanged(pd.getEId());
      }
      if (mChatRoomPresentationModel.getRoomType() == M800RoomType.DIRECT) {
        updateToolBar();
      }
    }

    @Override
    public void onAvailabilityChanged(LiveConnectStaffAvailability availability) {
    }

  }

  private class ContactListener implements LiveConnectContactListener {
    @Override
    public void onPresenceChanged(String eid, M800ContactPresence presence,
        LiveConnectStaffAvailability availability) {
      // The cached contact is updated first so other readers see the new presence. A null
      // availability keeps the previous value in both the contact and the participant data. An eid
      // with no participant entry stops before the toolbar and view updates.
      getLogger().i(TAG,"onPresenceChanged eId: %s, liveConnectPresence: %s, liveConnectStaffAvailability: %s",
          eid, presence, availability);

      String serviceName = getCurrentServiceName(getModuleManager().getContext());
      M800Contact contact = ContactUtils.INSTANCE.getContact(serviceName, eid, 1000L);
      if (contact != null) {
        M800InternalContact internalContact = (M800InternalContact) contact;
        internalContact.setPresence(presence);
        if (availability != null) {
          internalContact.setAvailability(availability);
        }
      }

      ParticipantData participantData =
          mChatRoomPresentationModel.getParticipantData(eid);
      if ( participantData == null) return;
      participantData.setPresence(presence);
      if (availability != null) {
        participantData.setAvailability(availability);
      }
      updateToolBar();
      getView().onContactChanged(eid);
    }

    @Override
    public void onProfileChange(M800Contact contact) {
      getLogger().i(TAG,"onProfileChange");
      // Applies when the changed contact is the args profile in a room that is not group,
      // conference or thread. The recipient list is rebuilt from the contact's phones, and
      // canSendSms is recomputed with the same rule as onNumberAndEmailLoaded. Read-only and
      // monitor-mode rooms are left alone.
      if ( !TextUtils.isEmpty(
          mChatRoomPresentationModel.getArgs().getProfileInfo().getEId()) &&
          mChatRoomPresentationModel.getArgs().getProfileInfo().getEId().equals(contact.getEId()) &&
          !mChatRoomPresentationModel.isGroupRoom() &&
          mChatRoomPresentationModel.getRoomType() != M800RoomType.CONFERENCE &&
          mChatRoomPresentationModel.getRoomType() != M800RoomType.THREAD) {
        if(!mChatRoomPresentationModel.getArgs().getOperationInfo().getReadOnly()
            && !mChatRoomPresentationModel.getArgs().getInquiryOperationInfo().isMonitorMode()) {
          List<ReceiverNumberData> receiverNumberDataList =
              LoadNumberAndEmailInteractorKt.getReceiverNumberDataList(contact.getPhones());
          mChatInputPanelPresentationModel.setRecipientList(receiverNumberDataList);
          mChatInputPanelPresentationModel.setCanSendSms(
              (!mChatInputPanelPresentationModel.getSenderList().isEmpty() &&
                  !mChatInputPanelPresentationModel.getRecipientList().isEmpty()) ||
                  mChatRoomPresentationModel.getRoomType() == M800RoomType.SMS_INBOX);
          getView().onInitInputPanel();
          getView().updateSmsHint();
        }
      }

      // Any contact that is also a participant has its name, last name, avatar, presence,
      // availability, status and role refreshed from the contact. The toolbar and that
      // participant's views are then updated.
      if (!TextUtils.isEmpty(contact.getEId())) {
        ParticipantData participantData =
            mChatRoomPresentationModel.getParticipantData(contact.getEId());
        if (participantData == null) return;
        participantData.setName(MiscUtilsKt.getUserNameFromContact(contact));
        participantData.setLastName(contact.getLastName());
        participantData.setAvatar(contact.getIcon());
        participantData.setPresence(contact.getPresence());
        participantData.setAvailability(AgentStatusUtils.INSTANCE.genAgentStatus(contact));
        participantData.setStatus(contact.getStaffStatus());
        participantData.setRole(contact.getRole());
        updateToolBar();
        getView().onContactChanged(contact.getEId());
      }
    }

    @Override
    public void onStatusChanged(String eid, LiveConnectStaffStatus status) {

    }

    @Override
    public void onNewContact() {

    }

    @Override
    public void onDeleteContacts(List<String> eids) {

    }
  }

  /**
   * Registered in handleCall. The DESTROYED state is the only one handled, and it re-enables the
   * call buttons on the main thread once the room's call session ends.
   */
  private class CallSessionControlListener implements M800CallSession.M800ControlListener {

    @Override
    public void onHoldFinish(M800CallSession callSession) {

    }

    @Override
    public void onUnHoldFinish(M800CallSession callSession) {

    }

    @Override
    public void onStateChange(CinnoxCallSession callSession, CinnoxCallSession.State state) {
      if (state == CinnoxCallSession.State.DESTROYED) {
        mMainThreadExecutor.execute(() -> {
          getView().updateToolButtonByCallHandlingState(false);
        });
      }
    }

    @Override
    public void onSpeakerStatusChanged(boolean isSpeakerOn) {

    }

    @Override
    public void onRecordingChanged(M800CallSession callSession, boolean isRecording) {

    }

    @Override
    public void onRecordingError(M800CallSession callSession,
        M800CallSession.M800CallRecordingEventAction callRecordingEventAction) {

    }

    @Override
    public void onConferenceCallOutReject(M800CallSession callSession,
        M800CallSession.M800CallConferenceCallOutRejectEventAction event) {

    }

  }
}
