/*
 * Hosts the feedback form page, which is a Compose tree inside a view-binding layout with a
 * toolbar send action and its own back handling. A screenshot path in the page args is added to
 * FeedbackViewModel as an image before the view exists. The view model's send-enabled flow drives
 * the toolbar's send item. Back, from the system or the toolbar arrow, clears the editor cache
 * folder and pops this fragment.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFeedbackBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme.FeedbackTheme
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import java.io.File
import kotlinx.coroutines.launch

internal class FeedbackFragment : LiveConnectBaseFragment() {
    private var _binding: LcFeedbackBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment, so viewModel() in the composables, resolved from this fragment's
     * view tree, should get this same instance.
     */
    private val feedbackViewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this)[FeedbackViewModel::class.java]
    }
    private var args: FeedbackArgs? = null
    override fun getPage(): Page = Page.FEEDBACK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = pageArgs as? FeedbackArgs
        // Null args or an empty path add no image.
        if (args?.screenShotPath?.isNotEmpty() == true) {
            feedbackViewModel.addImageItem(uri = Uri.fromFile(File(args?.screenShotPath!!)))
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = LcFeedbackBinding.inflate(inflater, container, false).also {
            it.composeContainer.apply {
                // Disposes the composition when the fragment's view lifecycle is destroyed, not
                // when the view is detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    FeedbackTheme {
                        MainView()
                    }
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupObserver()
        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun setupToolbar() {
        setupToolbar(
            title = resources.getString(R.string.title_feedback_form),
            menuId = R.menu.toolbar_feedback_menu,
            showBackButton = true
        )
        toolbar?.setNavigationOnClickListener {
            // Goes through the back dispatcher, so the arrow gets the same cache cleanup as system
            // back.
            this.activity?.onBackPressed()
        }
    }

    private fun setupObserver() {
        lifecycleScope.launch {
            // Collects only while the fragment is at least started; values arriving when there is
            // no toolbar are dropped.
            feedbackViewModel.isSendBtnEnabledState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                toolbar?.let { toolbar ->
                    getSendMenu(toolbar)?.isEnabled = it
                }
            }
        }
    }

    private fun getSendMenu(toolbar: Toolbar): MenuItem? {
        return toolbar.menu?.findItem(R.id.send)
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.send -> {
                context?.let {
                    ViewHelper.hideKeyboard(activity)
                    feedbackViewModel.sendFeedback(it)
                }
            }
        }
        // Every item is reported as handled; send does nothing while the fragment has no context.
        return true
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            context?.let {
                // For a cache dir of /x/cache, this yields /x/cache/editor.
                val cacheDir = it.cacheDir.absolutePath + "/editor"
                FeedbackManager.clearCacheFolder(cacheDir)
            }
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
