/*
 * Shows a chat room's shared media as a swipeable, zoomable full-screen pager with a horizontal
 * thumbnail strip underneath, and lets the user save, forward or share the focused item. Page
 * arguments supply the room, the message and file to focus, and optionally a ready-made media
 * list. An activity-scoped PreviewGalleryViewModel holds the media list, the focused item and
 * one-shot result flags. Fragment observers push those values into the pager adapter, the preview
 * adapter and the toolbar. Pager swipes, thumbnail taps and zoom callbacks all update one focused
 * index, so the pager, the strip, the video control bar and the toolbar stay on the same item.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.material.snackbar.Snackbar;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ActivityMediaPagerBinding;
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManagerImpl;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DialogUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward.ForwardContentData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward.MessageForwardPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.LiveConnectPreviewGalleryPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.PreviewGalleryViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.ShareMediaData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.HeightMovingAnimator;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.ImageViewTouch;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.ZoomableViewPager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType;
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode;
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectOrientationFragment;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager;
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page;
import com.m800.liveconnect.mobile.sdk.uikit.ui.provider.LiveConnectFileProvider;
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.PreviewMediaScrollListener;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.MiscUtilsKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog;
import com.m800.liveconnect.mobile.sdk.uikit.widget.OnButtonClickListener;
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType;
import com.m800.sdk.core.internal.message.M800Message;
import com.m800.sdk.core.internal.room.LiveConnectInquiry;
import com.m800.sdk.core.internal.room.LiveConnectRoom;
import com.m800.sdk.core.internal.room.M800RoomType;
import com.m800.sdk.core.util.NetworkQuality;
import com.m800.sdk.core.visitor.LiveConnectVisitor;
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.text.StringsKt;

/**
 * The fragment itself is the listener for page clicks, page creation, image over-zoom, pager zoom
 * completion, thumbnail clicks and per-page full-screen toggles, so every interaction goes through
 * the shared fields below.
 */
@SuppressWarnings("ConstantConditions")
public class ChatRoomMediaPagerFragment extends LiveConnectOrientationFragment
    implements ChatRoomMediaPagerAdapter.OnAdapterChildClickListener,
               ChatRoomMediaPagerAdapter.OnPageInstantiatedListener,
               ImageViewTouch.OnOverZoomListener,
               ZoomableViewPager.OnZoomListener,
               ChatRoomMediaPreviewAdapter.OnItemClickListener,
               ChatRoomMediaPagerAdapter.OnSwitchFullScreenListener {

    private static final String TAG = "ChatRoomMediaPagerFragment";

    /**
     * Module, utility and controller references are taken once in onCreate from a
     * ChatModuleManagerImpl built on the fragment's context.
     */
    private ChatModuleManager mModuleManager;
    private PreferenceUtils mPreferenceUtils;
    private LiveConnectCallController mCallController;
    private DateUtils mDateUtils;

    private Toolbar mToolbar;
    private BadgeCountView mToolBarUnreadRoomBadgeCountView;
    private LiveConnectAvatar mToolBarAvatar;
    private TextView mToolBarTitleTextView;
    private TextView mToolBarSubTitleTextView;

    private ZoomableViewPager mZoomableViewPager;
    private ChatRoomMediaPagerAdapter mMediaPagerAdapter;

    private View mPreviewLayout;
    private RecyclerView mPreviewRecyclerView;
    private PlayerControlView mPlayerControlView;

    private ChatRoomMediaPagerPageArgs mPageArgs;

    private PreviewGalleryViewModel mViewModel;

    /**
     * Index into the descending, de-duplicated media list; the pager and the thumbnail strip are
     * both fed that same list, so one index names the same item in both.
     */
    private int mFocusedPage;
    /**
     * Target pager zoom state; true means the pager is heading to its shrunk, zoomed-out state
     * (set by zoomViewPager before the animation runs).
     */
    private boolean mZoomTowardsDirection = false;
    /**
     * Last completed pager zoom state, set in onZoomComplete; while it differs from the target a
     * zoom is still running and page clicks are ignored.
     */
    private boolean mCurrentZoomDirection = false;
    /**
     * Every ImageViewTouch the pager adapter has created, so zoomViewPager can switch all of their
     * touch handling at once; entries are added in onPageInstantiated and not removed in this
     * class.
     */
    private List<ImageViewTouch> mImageViewTouchCollection = new ArrayList<>();
    private ChatRoomMediaPreviewAdapter mMediaPreviewAdapter;
    private HeightMovingAnimator mHeightMovingAnimator;

    private AppCompatImageView mExportBtn;
    private AppCompatImageView mSaveBtn;

    /**
     * True only when the caller supplied both a non-empty media list and a focused item; swapData
     * clears it after the first list it applies, so the supplied focus is resolved only once.
     */
    private Boolean mLoadFromShareMedia = false;
    /**
     * Set under the same condition as mLoadFromShareMedia but never cleared, so refreshPreviewData
     * keeps skipping reloads on every later resume.
     */
    private boolean mHasSuppliedMedia = false;

    private DialogUtils mDialogUtils;
    private static final long ANIMATION_DURATION_MILLIS = 200;

    /**
     * Window flags saved by hideSystemUI; -1 means nothing was saved yet, and showSystemUI then
     * does nothing.
     */
    private int mSystemUiVisibility = -1;

    private String mFocusedMessageId;
    private String mFocusedFileId;
    private Long mMessageDate;

    private LiveConnectRoom mRoom;
    private FileUtils mFileUtils;
    /**
     * Request code passed to PermissionHelper; the grant callback saves only when this code comes
     * back.
     */
    private static final int REQUEST_CODE_DOWNLOAD_PERMISSION = 1006;

    /**
     * Last known connectivity, starting false, so the first connected network emission counts as a
     * reconnect.
     */
    private boolean mIsNetworkConnected;

    public static Fragment newInstance() {
        return new ChatRoomMediaPagerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ChatModuleManagerImpl is built from getContext(), so this expects the fragment to be
        // attached when onCreate runs.
        mModuleManager = new ChatModuleManagerImpl(getContext());
        mPreferenceUtils = mModuleManager.getUtilsModule().getPreferenceUtils();
        mCallController = mModuleManager.getChatModule().getCallController();
        mDateUtils = mModuleManager.getUtilsModule().getDateUtils();
        mFileUtils = mModuleManager.getUtilsModule().getFileUtils();
        mDialogUtils = new DialogUtils(getContext());
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only the root of the binding is returned; onViewCreated looks up each child by id
        // instead of through the binding fields.
        ActivityMediaPagerBinding binding = ActivityMediaPagerBinding.inflate(
                inflater, container, false);
        return binding.getRoot();
    }

    public void initPageArgs() {
        // When there are no page args or no context, the room, ids and date stay null;
        // refreshPreviewData later unboxes mMessageDate.
        mPageArgs = (ChatRoomMediaPagerPageArgs) getPageArgs();

        if (mPageArgs == null || getContext() == null) {
            return;
        }

        mRoom = mPageArgs.getRoom();
        mFocusedMessageId = mPageArgs.getFocusedMessageId();
        mFocusedFileId = mPageArgs.getFocusedFileId();
        mMessageDate = mPageArgs.getMessageDate();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initPageArgs();

        mToolbar = view.findViewById(R.id.toolbar);
        // The toolbar background is black at half opacity, so the media stays visible behind it.
        mToolbar.setBackgroundColor(CustomManager.getColorBlack(0.5));

        final View backBtn = view.findViewById(R.id.iv_back);
        backBtn.setOnClickListener(v -> getActivity().onBackPressed());

        // If the caller supplied media (a focused item or a list), this fragment was opened from a
        // gallery, so back is enough; otherwise a new preview-gallery page is pushed with the
        // focused item and the current list.
        view.findViewById(R.id.iv_share_media).setOnClickListener(v -> {
            ShareMediaData data = null;

            if (mPageArgs.getFocusedData() != null || mPageArgs.getMediaDataList() != null) {
                getActivity().onBackPressed();
            } else {
                data = mViewModel.getMFocusedMediaData().getValue();
                LiveConnectUIManager.INSTANCE.getNavigator()
                    .addPage(Page.PREVIEW_GALLERY,
                        new LiveConnectPreviewGalleryPageArgs(0,
                            mRoom,
                            data,
                            mViewModel.getMMediaList().getValue(),
                            mPageArgs.getInquiryId()),
                        0,
                        0,
                        0,
                        0,
                        true);
            }
        });

        mToolBarUnreadRoomBadgeCountView = view.findViewById(R.id.v_unread_count);
        mToolBarAvatar = view.findViewById(R.id.v_profile);
        view.findViewById(R.id.ll_sender_profile).setOnClickListener(v -> jumpToMessage());
        mToolBarTitleTextView = view.findViewById(R.id.tv_title);
        mToolBarSubTitleTextView = view.findViewById(R.id.tv_subtitle);

        mZoomableViewPager = view.findViewById(R.id.pager);
        // Swipes go through MSimpleOnPageChangeListener, which keeps the focused index, the strip
        // selection and the video controls in step.
        mZoomableViewPager.setOnPageChangeListener(new MSimpleOnPageChangeListener());
        mZoomableViewPager.setOnZoomListener(this);

        mMediaPagerAdapter = new ChatRoomMediaPagerAdapter(view.getContext());
        mMediaPagerAdapter.setOnPageInstantiatedListener(this);
        mMediaPagerAdapter.setOnAdapterChildClickListener(this);
        mMediaPagerAdapter.setOnSwitchFullScreenListener(this);
        mZoomableViewPager.setAdapter(mMediaPagerAdapter);

        mPreviewRecyclerView = view.findViewById(R.id.rv_preview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
            view.getContext(), RecyclerView.HORIZONTAL, false);
        // The strip uses reverse layout, so with the list sorted newest first the newest thumbnail
        // is drawn at the right-hand end.
        layoutManager.setReverseLayout(true);
        mPreviewRecyclerView.setLayoutManager(layoutManager);
        // With no item animator, swapping or re-checking thumbnails does not play change
        // animations.
        mPreviewRecyclerView.setItemAnimator(null);

        mMediaPreviewAdapter = new ChatRoomMediaPreviewAdapter(view.getContext());
        mMediaPreviewAdapter.setOnItemClickListener(this);
        mPreviewRecyclerView.setAdapter(mMediaPreviewAdapter);
        mPreviewRecyclerView.addOnScrollListener(new PreviewMediaScrollListener() {
            @Override
            public void loadMoreOnReachTop() {
                // Marking the load as not-first before paging stops swapData from searching for
                // the original focus ids again when the extra items arrive, so the current page is
                // kept.
                mViewModel.getMIsFirstLoadMedia().postValue(false);
                mViewModel.loadMoreMediaDataOnReachTop();
            }

            @Override
            public void loadMoreOnReachBottom() {
                mViewModel.getMIsFirstLoadMedia().postValue(false);
                mViewModel.loadMoreMediaDataOnReachBottom();
            }
        });

        mHeightMovingAnimator = new HeightMovingAnimator(new AccelerateDecelerateInterpolator());
        mPlayerControlView = view.findViewById(R.id.pcv_exo_player_control);
        mPreviewLayout = view.findViewById(R.id.ll_preview_layout);
        mExportBtn = view.findViewById(R.id.iv_export);
        mSaveBtn = view.findViewById(R.id.iv_save);

        mExportBtn.setOnClickListener(v -> showBottomSheetDialog());
        // Saving goes through the permission check below; the result is reported through the
        // mIsFocusedMediaSaved observer, not here.
        mSaveBtn.setOnClickListener((v -> downloadWithCheckPermission()));
    }

    private void downloadWithCheckPermission() {
        // From Android 13 (TIRAMISU) on, the legacy WRITE_EXTERNAL_STORAGE permission is not
        // requested and the save starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mViewModel.saveFocusedMedia();
        } else {
            PermissionHelper permissionHelper = LiveConnectCallController.Companion.getInstance().getPermissionHelper();
            // A missing PermissionHelper is treated like a granted permission, so the save still
            // runs.
            if (permissionHelper == null || permissionHelper.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                mViewModel.saveFocusedMedia();
            } else {
                permissionHelper.requestPermissions(REQUEST_CODE_DOWNLOAD_PERMISSION, new PermissionHelper.Callback() {
                    @Override
                    public void onPermissionsGranted(int requestCode) {
                        MiscUtilsKt.getLogger().i(TAG, "downloadWithCheckPermission onPermissionsGranted requestCode: %s", requestCode);
                        // Only this request code starts the save; grants for other codes that
                        // reach this callback are logged and ignored.
                        if (requestCode == REQUEST_CODE_DOWNLOAD_PERMISSION) {
                            mViewModel.saveFocusedMedia();
                        }
                    }

                    @Override
                    public void onPermissionsDenied(int requestCode) {
                        MiscUtilsKt.getLogger().i(TAG, "downloadWithCheckPermission onPermissionsDenied");
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to the activity, so other fragments of the same activity that
        // request PreviewGalleryViewModel get this instance and its data.
        mViewModel = ViewModelProviders.of(getActivity()).get(PreviewGalleryViewModel.class);

        mMediaPagerAdapter.setPreviewGalleryViewModel(mViewModel);
        mMediaPreviewAdapter.setPreviewGalleryViewModel(mViewModel);

        // Forward/share is offered only when the view model allows it; the save button stays
        // visible either way.
        if (mViewModel.isForwardableOrShareable()) {
            mExportBtn.setVisibility(View.VISIBLE);
        } else {
            mExportBtn.setVisibility(View.GONE);
        }

        // Caller-supplied media is seeded into the view model before any observer is attached, and
        // it only enables share-media mode when a focused item comes with it.
        if (mPageArgs.getMediaDataList() != null && mPageArgs.getMediaDataList().size() > 0) {
            mViewModel.getMMediaList().setValue(mPageArgs.getMediaDataList());
            if (mPageArgs.getFocusedData() != null) {
                mViewModel.getMFocusedMediaData().setValue(mPageArgs.getFocusedData());
                mLoadFromShareMedia = true;
                mHasSuppliedMedia = true;
            }
        }

        final List<ShareMediaData> distinctMediaList = mViewModel.getDistinctMediaList();
        // With more than one item, the first-message date is set 1 ms before the date of the last
        // list entry, for example 1000 ms becomes 999 ms, so a date-based query that excludes its
        // bound still returns that entry.
        if (distinctMediaList.size() > 1) {
            Date date =
                new Date(distinctMediaList.get(distinctMediaList.size() - 1).getDate().getTime() - 1);
            mViewModel.setMMediaFirstMessageDate(date);
        }
        mViewModel.initialize(mPreferenceUtils, false);

        mViewModel.getMMediaList().observe(getViewLifecycleOwner(), mediaDataList -> {
            // Empty lists are ignored, so a clear() in refreshPreviewData does not blank the pager
            // while new data is loading.
            if (!mediaDataList.isEmpty()) {
                swapData(mediaDataList);
            }
        });

        mViewModel.getMChatUnreadCount().observe(getViewLifecycleOwner(), count -> {
            // The badge is hidden at zero or below and shown otherwise; its count is set in both
            // cases.
            if (count > 0) {
                mToolBarUnreadRoomBadgeCountView.setVisibility(View.VISIBLE);
            } else {
                mToolBarUnreadRoomBadgeCountView.setVisibility(View.GONE);
            }
            mToolBarUnreadRoomBadgeCountView.setCount(count);
        });

        // When participant data arrives the toolbar is redrawn, because updateActionBar can show a
        // name and avatar only once the sender is in the map.
        mViewModel.getMParticipantDataMap().observe(getViewLifecycleOwner(),
            participantDataMap -> updateActionBar());

        // Each init method attaches one observer to the view lifecycle; together they drive the
        // focused item, the forward/share/save results and the network state.
        initFocusedMediaData();
        initIsForwardFocusedMediaValid();
        initIsShareFocusedMediaValid();
        initIsSaveFocusedMediaValid();
        initIsFocusedMediaSaved();
        initCurrentQuality();
    }

    private void initFocusedMediaData() {
        mViewModel.getMFocusedMediaData().observe(getViewLifecycleOwner(), data -> {
            updateActionBar();
            // Media with no local path cannot be saved yet, so the save button is disabled and
            // dimmed to 30% alpha; a null value leaves it enabled.
            if (data != null && TextUtils.isEmpty(data.getPath())) {
                mSaveBtn.setEnabled(false);
                mSaveBtn.setAlpha(0.3F);
            } else {
                mSaveBtn.setEnabled(true);
                mSaveBtn.setAlpha(1F);
            }
        });
    }

    private void initIsForwardFocusedMediaValid() {
        // The view model answers a forward request through this flag: true opens the forward page,
        // false shows a dialog saying the content was deleted.
        mViewModel.getMIsForwardFocusedMediaValid().observe(getViewLifecycleOwner(), isValid -> {
            if (isValid != null) {
                if (isValid) {
                    forwardMediaFile();
                } else {
                    new LiveConnectAlertDialogBuilder(getActivity(),
                        R.style.LiveConnectAlertDialogSingleButtonTheme).setTitle(
                        R.string.lc_forward_failed_to_send).setMessage(
                        getString(R.string.lc_forward_single_deleted_content)).setPositiveButton(
                        android.R.string.ok, (dialog, which) -> dialog.dismiss()).show();
                }
                // The flag is reset to null after handling so the same result is not handled again
                // on a later emission or re-observation; the null check skips that reset value.
                mViewModel.getMIsForwardFocusedMediaValid().postValue(null);
            }
        });
    }


    private void initIsShareFocusedMediaValid() {
        // Share result: true builds and launches the share chooser, false shows a "share failed"
        // snackbar; the flag is then reset to null like the forward flag.
        mViewModel.getMIsShareFocusedMediaValid().observe(getViewLifecycleOwner(), isValid -> {
            if (isValid != null) {
                if (isValid) {
                    sendShareIntent();
                } else {
                    if (getContext() != null) {
                        String errorMessage = getString(R.string.lc_im_shareText_share) + " " + getString(
                            R.string.lc_common_text_failed);
                        showErrorToast(errorMessage);
                    }
                }
                mViewModel.getMIsShareFocusedMediaValid().postValue(null);
            }
        });
    }

    private void initIsSaveFocusedMediaValid() {
        // A valid save request moves on to the actual gallery save, whose outcome comes back
        // through mIsFocusedMediaSaved.
        mViewModel.getMIsSaveFocusedMediaValid().observe(getViewLifecycleOwner(), isValid -> {
            if (isValid != null) {
                if (isValid) {
                    mViewModel.saveMediaFileToGallery();
                } else {
                    if (getContext() != null) {
                        String errorMessage = getString(R.string.lc_common_text_download) + " " + getString(
                            R.string.lc_common_text_failed);
                        showErrorToast(errorMessage);
                    }
                }
                mViewModel.getMIsSaveFocusedMediaValid().postValue(null);
            }
        });
    }

    private void initIsFocusedMediaSaved() {
        // Final save result: success shows a short snackbar and failure an error snackbar; both
        // need a context, and the flag is reset either way.
        mViewModel.getMIsFocusedMediaSaved().observe(getViewLifecycleOwner(), isSaved -> {
            if (isSaved != null) {
                if (getContext() != null) {
                    if (isSaved) {
                        Snackbar snackbar = LiveConnectSnackBar.INSTANCE.makeText(getContext(),
                            getString(R.string.lc_download_success),
                            Snackbar.LENGTH_SHORT);
                        if (snackbar != null) {
                            snackbar.show();
                        }
                    } else {
                        String errorMessage = getString(R.string.lc_common_text_download) + " " + getString(
                            R.string.lc_common_text_failed);
                        showErrorToast(errorMessage);
                    }
                }
                mViewModel.getMIsFocusedMediaSaved().postValue(null);
            }
        });
    }

    private void initCurrentQuality() {
        NetworkQuality.INSTANCE.getCurrentQuality().observe(getViewLifecycleOwner(), quality -> {
            boolean isConnected = NetworkQuality.INSTANCE.isConnected();
            // Only a change from disconnected to connected restarts the focused item's download;
            // repeated connected emissions do nothing. Because the field starts false, the first
            // emission while online also triggers it.
            if (isConnected && !mIsNetworkConnected) {
                ShareMediaData focusedMedia = mViewModel.getMFocusedMediaData().getValue();
                if (focusedMedia != null) {
                    mViewModel.downloadFocusedMedia(focusedMedia);
                }
            }
            // The new state is stored after the check so the next emission can be compared with
            // this one.
            mIsNetworkConnected = isConnected;

        });
    }

    private void showBottomSheetDialog() {
        final Context context = getContext();
        if (context != null) {
            M800BottomSheetDialog.ButtonData forwardItem = getForwardButtonData(context);
            M800BottomSheetDialog.ButtonData shareItem = getShareButtonData(context);

            // The sheet always holds exactly two buttons, forward first and then share.
            M800BottomSheetDialog.Builder builder = new M800BottomSheetDialog.Builder(getContext());
            builder.addButton(forwardItem);
            builder.addButton(shareItem);

            builder.show();
        }
    }

    private M800BottomSheetDialog.ButtonData getForwardButtonData(Context context) {
        String forwardText = context.getResources().getString(R.string.mc_common_text_forward);
        OnButtonClickListener onClick = () -> {
            mViewModel.forwardFocusedMedia();
        };
        // The forward button is always enabled; whether the media can still be forwarded is
        // checked later through mIsForwardFocusedMediaValid.
        return new M800BottomSheetDialog.ButtonData(null, null, forwardText, null, onClick, true,
            R.id.id_media_bottom_sheet_forward);
    }

    private M800BottomSheetDialog.ButtonData getShareButtonData(Context context) {
        String shareText = context.getResources().getString(R.string.lc_im_shareText_share);
        OnButtonClickListener onClick = () -> {
            mViewModel.shareFocusedMedia();
        };
        ShareMediaData focusedMedia = mViewModel.getMFocusedMediaData().getValue();
        // Share is disabled only when a focused item exists but has no local path; with no focused
        // item the button stays enabled.
        boolean enable = (focusedMedia == null) || !TextUtils.isEmpty(focusedMedia.getPath());
        return new M800BottomSheetDialog.ButtonData(null, null, shareText, null, onClick, enable,
            R.id.id_media_bottom_sheet_share);
    }

    private void sendShareIntent() {
        Context context = getContext();
        if (context == null) {
            MiscUtilsKt.getLogger().w(TAG, "sendShareIntent, context is null");
            return;
        }
        final ShareMediaData focusedMedia = mViewModel.getMFocusedMediaData().getValue();

        // Sharing needs a downloaded local file; without a path the user gets the download-warning
        // dialog instead.
        if (focusedMedia != null && !TextUtils.isEmpty(focusedMedia.getPath())) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);

            // The media is copied into the cache directory under a readable name, and FileProvider
            // turns that copy into a content URI that the receiving app can open.
            File outputFile = getShareFile(focusedMedia, context);
            Uri outgoingUri = FileProvider.getUriForFile(
                context, LiveConnectFileProvider.getAuthority(context), outputFile);

            switch (focusedMedia.getFileType()) {
                case IMAGE:
                    shareIntent.setType("image/*");
                    break;
                case VIDEO:
                    shareIntent.setType("video/*");
                    break;
                case AUDIO:
                    shareIntent.setType("audio/*");
                    break;
                default:
                    shareIntent.setType("application/*");
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, outgoingUri);
            startActivity(Intent.createChooser(shareIntent,
                context.getResources().getString(R.string.uikit_share_file)));
        } else {
            String title = context.getResources().getString(R.string.lc_download_file_warning_title);
            String desc = context.getResources().getString(R.string.lc_download_file_warning_description);
            showExportMessageDialog(title, desc);
        }
        // Selection mode is turned off after both the chooser and the warning paths.
        mViewModel.getMIsSelecting().postValue(false);
    }

    public File getShareFile(ShareMediaData focusedMedia, Context context) {
        // Only the last path segment of the stored name is kept, so directory parts cannot place
        // the copy outside the cache directory; "." and ".." are rejected because they name a
        // directory, not a file.
        String fileName = new File(focusedMedia.getFileName()).getName();
        if (".".equals(fileName) || "..".equals(fileName)) {
            throw new IllegalArgumentException("Invalid file name: " + fileName);
        }
        // An extension is added only when the name has no dot at all; for example "photo" with
        // MIME "image/png" becomes "photo.png" through MimeTypeMap.
        if (!fileName.contains(".")) {
            String mimeType = focusedMedia.getMimeType();
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);

            if (extension == null) {
                // When MimeTypeMap has no mapping, the text after the last "-" of the MIME type is
                // used, and failing that the text after the last "/"; for example "audio/abc"
                // yields "abc". If both are empty, the name is left without an extension.
                extension = StringsKt.substringAfterLast(mimeType, "-", "");
                if (extension.isEmpty()) {
                    extension = StringsKt.substringAfterLast(mimeType, "/", "");
                }
            }

            if (!extension.isEmpty()) {
                fileName = fileName + "." + extension;
            }
        }

        File outputFile = new File(context.getCacheDir(), fileName);
        // The copy comes from the focused item's local path into the cache file; the returned File
        // is what the share URI points to.
        mFileUtils.copyFile(new File(focusedMedia.getPath()), outputFile, true);
        return outputFile;
    }

    private void showExportMessageDialog(String title, String message) {
        DialogUtils.DialogInfo dialogInfo = new DialogUtils.DialogInfo(
            R.style.LiveConnectAlertDialogSingleButtonTheme,
            title, message, getString(R.string.lc_common_text_confirm),
            (dialog, which) -> dialog.dismiss(), null, null);
        mDialogUtils.showAlertDialog(dialogInfo);
    }

    private void forwardMediaFile() {
        // The focused item's message id picks the message, and its single file id is the only
        // content entry passed to the forward page along with the participant map.
        M800Message m800Message = mViewModel.getFocusedMessage(mViewModel.getMFocusedMediaData().getValue().getMessageId());
        ForwardContentData contentData = new ForwardContentData(Arrays.asList(
            mViewModel.getMFocusedMediaData().getValue().getFileId()), m800Message, null);
        LiveConnectUIManager.INSTANCE.getNavigator()
            .addPage(Page.MESSAGE_FORWARD,
                new MessageForwardPageArgs(mViewModel.getMParticipantDataMap().getValue(), Arrays.asList(contentData)),
                0, 0, 0, 0, true);
    }

    @Override
    public void onDestroyView() {
        mViewModel.getMChatUnreadCount().removeObservers(this);
        mViewModel.getMFocusedMediaData().removeObservers(this);
        mViewModel.getMMediaList().removeObservers(this);
        mViewModel.getMParticipantDataMap().removeObservers(this);
        mViewModel.getMIsForwardFocusedMediaValid().removeObservers(this);
        mViewModel.getMIsShareFocusedMediaValid().removeObservers(this);
        mViewModel.getMIsSaveFocusedMediaValid().removeObservers(this);
        NetworkQuality.INSTANCE.getCurrentQuality().removeObservers(this);
        super.onDestroyView();
    }

    private void jumpToMessage() {
        // Back is pressed first and the focused item is then posted as the selected data, so
        // whatever observes mSelectedData after the pop receives this item.
        getActivity().onBackPressed();
        ShareMediaData currentMediaData = mViewModel.getMFocusedMediaData().getValue();
        mViewModel.getMSelectedData().postValue(currentMediaData);
    }

    private void updateFocusedMediaData(int position) {
        final List<ShareMediaData> distinctMediaList =
            mViewModel.getDistinctMediaList();

        // The position must be a valid index into the distinct list; only an empty list is guarded
        // here.
        if (distinctMediaList.size() > 0) {
            final ShareMediaData mediaData = distinctMediaList.get(position);
            // postValue delivers the focus change asynchronously, while the download starts at
            // once with the same item.
            mViewModel.getMFocusedMediaData().postValue(mediaData);
            mViewModel.downloadFocusedMedia(mediaData);
        }
    }

    private void updateActionBar() {
        List<ShareMediaData> distinctMediaList =
            mViewModel.getDistinctMediaList();
        // Both a non-empty list and a focused item are needed; the participant map is then read
        // without a null check.
        if (distinctMediaList.size() > 0 &&
            mViewModel.getMFocusedMediaData().getValue() != null) {
            String fromUserEid = mViewModel.getMFocusedMediaData().getValue().getFromUserEid();
            ParticipantData participantData =
                mViewModel.getMParticipantDataMap().getValue().get(fromUserEid);
            // If the sender is not in the participant map, the avatar and title keep their
            // previous values and only the date subtitle changes.
            if (participantData != null) {
                updateActionBarAvatar(participantData);
                mToolBarTitleTextView.setText(participantData.getName());
            }

            // The subtitle joins the formatted day and the formatted time of the focused item's
            // date with ", ".
            String date = mDateUtils.getFormattedDay(
                mViewModel.getMFocusedMediaData().getValue().getDate()) +
                ", " +
                mDateUtils.getFormattedTime(
                    mViewModel.getMFocusedMediaData().getValue().getDate());
            mToolBarSubTitleTextView.setText(date);
        }
    }

    private void updateActionBarAvatar(final ParticipantData participantData) {
        LiveConnectRoom room = mViewModel.getMCurrentRoom().getValue();
        // In inquiry and omni-inquiry rooms, media sent by the inquiry's visitor gets a room-style
        // avatar built from the inquiry and the visitor profile.
        if (room != null && (room.getType() == M800RoomType.INQUIRY || room.getType() == M800RoomType.OMNI_INQUIRY)) {
            LiveConnectInquiry inquiry = mViewModel.getMInquiry().getValue();

            if (inquiry != null) {
                LiveConnectVisitor visitor = inquiry.getVisitor();
                if (TextUtils.equals(visitor.getEId(), participantData.getEId())) {
                    LiveConnectVisitorProfile profile = visitor.getProfile();
                    if (profile != null) {
                        MaaiiConnectCRMType crmType = SalesForceUtilsKt.getAvatarCrmType(participantData);
                        UserData userData = new UserData(
                            participantData.getName(),
                            participantData.getLastName(),
                            participantData.getAvatar(),
                            AvatarDefaultType.ROOM,
                            room.getType(),
                            inquiry.getOmniType(),
                            crmType);

                        mToolBarAvatar.setData(userData, room, false,
                            !TextUtils.isEmpty(profile.getFromPstn()),
                            profile.contactAccessible(),
                            inquiry.getDetailChannel());

                        // Returning here skips the generic avatar below; every other case (other
                        // room types, no inquiry, another sender, no profile) falls through to it.
                        return;
                    }
                }
            }
        }


        AvatarDefaultType defaultAvatarType = AvatarDefaultType.USER_NAME;
        // The generic avatar falls back to the participant's name, or to the bot placeholder for
        // internal bots.
        if (participantData.isInternalBot()) {
            defaultAvatarType = AvatarDefaultType.BOT;
        }

        UserData userData = new UserData(participantData.getName(),
            participantData.getLastName(),
            participantData.getAvatar(),
            defaultAvatarType,
            null,
            null);
        mToolBarAvatar.setData(userData);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen restores any system UI flags saved by hideSystemUI before the pager
        // and adapter release their resources.
        showSystemUI();
        mZoomableViewPager.release();
        mMediaPagerAdapter.release();

        // SENSOR lets the activity rotate freely again after this page stops.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The request is set to the new orientation (sensor landscape or portrait) and then
        // immediately to UNSPECIFIED, so the last request leaves orientation unlocked.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    private void switchFullScreenMode(boolean isEnable) {
        if (isEnable) {
            hideSystemUI();
        } else {
            showSystemUI();
        }
        // The toolbar slides in direction -1 and the preview strip in direction 1, both over 200
        // ms, so they move apart when full screen is turned on.
        mHeightMovingAnimator.animateMoving(mToolbar, isEnable, -1, ANIMATION_DURATION_MILLIS);
        mHeightMovingAnimator.animateMoving(mPreviewLayout, isEnable, 1, ANIMATION_DURATION_MILLIS);

        // The toolbar's enabled state doubles as the full-screen flag: enabled means not full
        // screen, and onAdapterChildClick reads it to decide which way to toggle.
        mToolbar.setEnabled(!isEnable);
    }

    private void hideSystemUI() {
        if (getActivity() != null) {
            View decorView = requireActivity().getWindow().getDecorView();
            // The current flags are saved before SYSTEM_UI_FLAG_FULLSCREEN replaces them, so
            // showSystemUI can put them back.
            mSystemUiVisibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private void showSystemUI() {
        // The saved value is not reset after restoring, so later calls apply the same saved flags
        // again; before any hide it stays -1 and nothing happens.
        if (mSystemUiVisibility == -1) {
            return;
        }
        if (getActivity() != null) {
            View decorView = requireActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(mSystemUiVisibility);
        }
    }

    @Override
    public void onAdapterChildClick(@NonNull View childView,
                                    @NonNull ChatRoomMediaPagerAdapter.PageObject pageObject) {
        // A click is ignored while a zoom animation is still running, which is when the completed
        // and target zoom states differ.
        if (mCurrentZoomDirection != mZoomTowardsDirection) {
            return;
        }
        int viewId = childView.getId();
        // Tapping the media while the pager is shrunk zooms it back and centres that page; the
        // zoomed-out check is skipped otherwise, so the tap falls to the later branches.
        if (viewId == R.id.iv_media && mCurrentZoomDirection) {
            zoomViewPager(false, pageObject.getPosition());
        } else if (viewId == R.id.iv_media_control_button_play) {
            // Video playback is refused while the call controller is handling a call, and an
            // explanatory dialog is shown instead.
            if (!mCallController.isHandlingCall()) {
                pageObject.playVideo();
            } else {
                showCannotPlayVideoDuringCallError();
            }
        } else if (viewId == R.id.iv_media_control_button_pause) {
            pageObject.pauseVideo();
        } else {
            // Any other tap toggles full screen: an enabled toolbar (not full screen) becomes full
            // screen, for both the page and the fragment chrome.
            boolean isEnable = mToolbar.isEnabled();
            pageObject.switchFullScreenMode(isEnable);
            switchFullScreenMode(isEnable);
        }
    }

    @Override
    public void onPageInstantiated(@NonNull ChatRoomMediaPagerAdapter.PageObject page) {
        page.mImageViewTouch.setOnOverZoomListener(this);
        // Pages can be instantiated again as the user swipes; the contains check keeps each
        // ImageViewTouch in the list only once.
        if (!mImageViewTouchCollection.contains(page.mImageViewTouch)) {
            mImageViewTouchCollection.add(page.mImageViewTouch);
        }
    }

    @Override
    public void onOverZoom(boolean isZoomOut) {
        // Only pinching an image out past its limit shrinks the whole pager; over-zooming inward
        // is ignored. The -1 index tells zoomViewPager not to focus a page.
        if (isZoomOut) {
            zoomViewPager(true /* zoomIn */, -1 /* focusedIndex */);
        }
    }

    @Override
    public void onZoomComplete(float lastValue, float newValue) {
        // A shrinking scale means the pager zoomed out; both zoom states are set to match, which
        // ends the in-flight state that blocks clicks.
        boolean isZoomOut = lastValue > newValue;
        mCurrentZoomDirection = isZoomOut;
        mZoomTowardsDirection = isZoomOut;
        // Panning and zooming inside images is disabled while the pager is shrunk and enabled
        // again once it returns to full size.
        mMediaPagerAdapter.setImageViewPanAndZoomEnabled(!isZoomOut);
    }

    @Override
    public void onSwitchFullScreen(boolean isFull, int position) {
        // Only the page currently shown may change the fragment's full-screen chrome; callbacks
        // from off-screen pages are ignored.
        if (position == mZoomableViewPager.getCurrentItem()) {
            switchFullScreenMode(isFull);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data reload runs before orientation is unlocked, on every resume, including the
        // return from a share chooser or a forward page.
        refreshPreviewData();
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    private void refreshPreviewData() {
        // In share-media mode the data was supplied by the caller, so it is not reloaded on any
        // resume. Otherwise each resume clears and reloads around mMessageDate, which must be
        // non-null for the unboxing.
        if (!mLoadFromShareMedia && !mHasSuppliedMedia) {
            mViewModel.clear();
            mViewModel.getMIsFirstLoadMedia().setValue(true);
            mViewModel.getMediaPagerFileMessage(new Date(mMessageDate));
        }
    }

    private void zoomViewPager(boolean zoomIn, int focusedIndex) {
        // The target state is set before the animation starts, so onAdapterChildClick sees the
        // mismatch and ignores taps until onZoomComplete.
        mZoomTowardsDirection = zoomIn;
        for (ImageViewTouch imageViewTouch : mImageViewTouchCollection) {
            // Image touch handling is off while the pager is shrunk, so gestures go to the pager
            // rather than to a single image.
            imageViewTouch.setTouchListenersEnabled(!zoomIn);
        }
        // A negative index zooms around the current page; otherwise the pager zooms and moves to
        // the given page.
        if (focusedIndex < 0) {
            mZoomableViewPager.performZoom(zoomIn);
        } else {
            mZoomableViewPager.performZoomAndFocus(zoomIn, focusedIndex);
        }
    }

    @Override
    public void onItemClick(@NonNull View clickedView) {
        // The layout position is used directly as the pager index, which holds because both
        // adapters are given the same list in swapData.
        int clickedPosition =
            mPreviewRecyclerView.getChildLayoutPosition(clickedView);
        mMediaPreviewAdapter.setCheckedItem(clickedPosition);
        mFocusedPage = clickedPosition;
        updateFocusedMediaData(clickedPosition);
        // The pager scrolls to the thumbnail's item with animation; its page-change listener then
        // repeats the focus update for the same position.
        mZoomableViewPager.setCurrentItem(mFocusedPage, true);
    }

    /**
     * Synchronized so that overlapping list emissions cannot interleave the adapter swaps and the
     * focus search.
     */
    private synchronized void swapData(List<ShareMediaData> shareMediaDataList) {
        // The view model's descending, de-duplicated order is the single ordering behind
        // mFocusedPage in both adapters.
        final List<ShareMediaData> distinctMediaList =
            mViewModel.getSortedDescendingDistinctMediaList(shareMediaDataList);

        mMediaPagerAdapter.swapData(distinctMediaList);
        // The pager adapter is told which page is focused right after the swap, before any new
        // focus is chosen below.
        mMediaPagerAdapter.updatePageObject(mFocusedPage);

        mMediaPreviewAdapter.swapData(distinctMediaList);

        Boolean isFirstLoad = mViewModel.getMIsFirstLoadMedia().getValue();
        // Share-media mode focuses the caller's item once and then turns itself off; afterwards
        // the branch below applies.
        if (mLoadFromShareMedia) {
            ShareMediaData focusedData = mViewModel.getMFocusedMediaData().getValue();
            if (focusedData != null) {
                updateFocusedPage(distinctMediaList, focusedData.getMessageId(), focusedData.getFileId());
            }
            updateCurrentItem();
            mLoadFromShareMedia = false;
        } else if (isFirstLoad != null && isFirstLoad) {
            updateFocusedPage(distinctMediaList, mFocusedMessageId, mFocusedFileId);
            updateCurrentItem();
        }
        // The video control bar is rechecked after every swap, because the item at the focused
        // index may have changed.
        checkCurrentItemVideoControlTimeBarDisplay();
    }

    private void updateCurrentItem() {
        mZoomableViewPager.setCurrentItem(mFocusedPage);
        // The layout request makes the pager lay out again after the direct jump, and the strip
        // then scrolls to the same index without animation.
        mZoomableViewPager.requestLayout();
        mMediaPreviewAdapter.setCheckedItem(mFocusedPage);
        mPreviewRecyclerView.scrollToPosition(mFocusedPage);
    }

    private void updateFocusedPage(List<ShareMediaData> distinctMediaList, String focusedMessageId, String focusedFileId) {
        // The whole list is scanned and every match updates the focus, so with duplicate ids the
        // last match wins; with no match mFocusedPage keeps its old value.
        for (int i = 0; i < distinctMediaList.size(); i++) {
            ShareMediaData shareMediaData = distinctMediaList.get(i);
            if (shareMediaData.getMessageId().equals(focusedMessageId) && shareMediaData.getFileId().equals(focusedFileId)) {
                mFocusedPage = i;
                updateFocusedMediaData(i);
            }
        }
    }

    private void checkCurrentItemVideoControlTimeBarDisplay() {
        final ChatRoomMediaPagerAdapter.PageObject currentPage =
            mMediaPagerAdapter.getItemAt(mFocusedPage);
        // One shared PlayerControlView is shown and attached only for a non-deleted page whose
        // MIME type starts with "video/"; for any other page, or when the index has no page, it is
        // hidden.
        if (currentPage != null && !currentPage.isFileDeleted() &&
            currentPage.shareMediaData.getMimeType().startsWith("video/")) {
            mPlayerControlView.setVisibility(View.VISIBLE);
            currentPage.setVideoControl(mPlayerControlView);
        } else {
            mPlayerControlView.setVisibility(View.GONE);
        }
    }

    private void showCannotPlayVideoDuringCallError() {
        // The call-in-progress dialog has a single confirm button that only dismisses it.
        DialogUtils.DialogInfo dialogInfo = new DialogUtils.DialogInfo(
            R.style.LiveConnectAlertDialogSingleButtonTheme,
            getString(R.string.uikit_call_in_progress),
            getString(R.string.uikit_you_are_not_allowed_to_play_video),
            getString(R.string.lc_common_text_confirm),
            (dialog, which) -> dialog.dismiss(), null, null);
        mDialogUtils.showAlertDialog(dialogInfo);
    }

    private void showErrorToast(final String errorMessage) {
        if (getContext() != null) {
            LayerDrawable layerDrawable =
                (LayerDrawable) getContext().getResources()
                    .getDrawable(R.drawable.lc_toast_delete, null);
            // The toast drawable's layers are set with a null argument before the drawable is
            // handed to the snackbar.
            CustomManagerKt.setLayerList(layerDrawable, null);

            Snackbar snackbar = LiveConnectSnackBar.INSTANCE.makeText(getContext(),
                errorMessage,
                layerDrawable,
                Snackbar.LENGTH_SHORT);
            // makeText can return null, so the snackbar is shown only when one was created.
            if (snackbar != null) {
                snackbar.show();
            }
        }
    }

    @Override
    public Page getPage() {
        return Page.MEDIA_PAGER;
    }

    @Override
    public ColorMode getColorMode() {
        // The page uses the deep dark colour mode.
        return ColorMode.DARK.DEEP.INSTANCE;
    }

    /**
     * Swipe handling keeps the thumbnail strip and the video controls in step with the pager.
     */
    private class MSimpleOnPageChangeListener extends ZoomableViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Selecting a page updates the focus and starts its download, checks the matching
            // thumbnail and smooth-scrolls the strip to it, then updates the video control bar for
            // the new page.
            mFocusedPage = position;
            updateFocusedMediaData(mFocusedPage);
            mMediaPreviewAdapter.setCheckedItem(position);
            mPreviewRecyclerView.smoothScrollToPosition(position);
            checkCurrentItemVideoControlTimeBarDisplay();
        }
    }
}
