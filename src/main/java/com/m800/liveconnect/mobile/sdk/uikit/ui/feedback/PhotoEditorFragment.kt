/*
 * Hosts an image editor screen. The Uri from the page arguments is kept in a view model and loaded
 * as the editor view's background once that view has been laid out. The toolbar's undo, redo and
 * save items are forwarded to the editor view. Saving runs off the main thread; a non-null result
 * is handed with the original Uri to the caller's callback, and the screen then closes through the
 * activity's back dispatch.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcPhotoEditorBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoEditorFragment: LiveConnectBaseFragment() {

    companion object {
        private val TAG = PhotoEditorFragment::class.java.simpleName
    }

    override fun getPage(): Page = Page.PHOTO_EDITOR

    override fun getColorMode(): ColorMode? = ColorMode.LIGHT

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: LcPhotoEditorBinding? = null
    private val binding get() = _binding!!

    /**
     * Null when the page was opened with another PageArgs type, in which case save calls no
     * callback.
     */
    private var args: PhotoEditorArgs? = null

    /**
     * Scoped to this fragment, so the stored Uri survives recreation of the fragment's view.
     */
    private val photoEditorViewModel: PhotoEditorViewModel by lazy {
        ViewModelProvider(this).get(PhotoEditorViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        args = pageArgs as? PhotoEditorArgs
        // Only a non-null Uri is stored; a missing one leaves whatever the view model already
        // holds.
        args?.uri?.let {
            photoEditorViewModel.setUri(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = LcPhotoEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupViews()

        // Bound to viewLifecycleOwner, so the callback is removed with the view and added again on
        // each onViewCreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun setupViews() {
        // Reads the view model rather than args, so the background is restored after the view is
        // recreated.
        photoEditorViewModel.uri?.let {uri ->
            with(binding.editorView) {
                // Wait for layout so the background can be scaled to the view's size
                post {
                    // The size is captured on the main thread after layout, before the coroutine
                    // starts.
                    val width = this.width
                    val height = this.height
                    lifecycleScope.launch {
                        this@with.updateBackground(
                            uri, width, height
                        )
                    }
                }
            }
        }
    }


    private fun setupToolbar() {

        setupToolbar(
            title = resources.getString(R.string.lc_feedback_edit_image_circle_the_problem),
            menuId = R.menu.toolbar_photo_editor_menu,
            showCloseIconForBack = true
        )

        // Routes through the activity's back dispatch, where backPressedCallback pops the stack.
        toolbar?.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.undo -> undo()
            R.id.redo -> redo()
            R.id.save -> save()
        }
        // Every item, including ids not listed above, is reported as consumed.
        return true
    }

    private fun undo() {
        binding.editorView.undo()
    }

    private fun redo() {
        binding.editorView.redo()
    }

    private fun save() {
        context?.let {
            // The editor view's save runs on the IO dispatcher; only closing the screen switches
            // back to Main.
            lifecycleScope.launch(Dispatchers.IO) {
                with(binding.editorView) {
                    val newUri = save(it)
                    // A null result only logs a warning and keeps the editor open.
                    if (null == newUri) {
                        getLogger().w(TAG, "save uri is null")
                    } else {
                        getLogger().i(TAG, "save return uri = $newUri, path = ${newUri.path}")
                        // May be null when the editor was opened without a Uri.
                        val originalUri = photoEditorViewModel.uri
                        args?.updateUriCallback?.invoke(originalUri, newUri)
                        withContext(Dispatchers.Main) {
                            activity?.onBackPressed()
                        }
                    }
                }
            }
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Enabled from creation, so while registered it pops the fragment back stack in place of the
     * activity's default back handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

}
