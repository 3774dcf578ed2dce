/*
 * Shows a screen listing Android runtime permissions, asks the system for them when the user taps
 * next, and closes the host activity on deny or back. onViewCreated fills the shared permissions
 * list from the page args, otherwise from the ungranted manifest permissions, otherwise with an
 * empty list, and hands it to the adapter. onClick and onRequestPermissionsResult both read that
 * same list, so onViewCreated must run before either. After the system result, each permission
 * that is still not granted and has no rationale to show is named in a toast, and the app's
 * settings page is opened. The fragment then navigates back either way.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.permission.view

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.permission.PermissionProvider
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor

open class LiveConnectPermissionFragment : LiveConnectBaseFragment(), View.OnClickListener {

    private val TAG = "LiveConnectPermissionFragment"

    /**
     * Set in onViewCreated; being lateinit, reading it earlier from onClick or
     * onRequestPermissionsResult would throw.
     */
    private lateinit var permissions: List<PermissionProvider.Permission>

    private lateinit var nextButton: Button
    private lateinit var denyButton: Button
    private lateinit var permissionRecyclerView: RecyclerView
    private lateinit var permissionAdapter: PermissionAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_permission, container, false)
        nextButton = rootView.findViewById(R.id.btn_next)
        nextButton.setOnClickListener(this)

        denyButton = rootView.findViewById(R.id.btn_deny)
        denyButton.setOnClickListener(this)

        permissionRecyclerView = rootView.findViewById(R.id.rv_permission)
        // The default vertical orientation matches the VERTICAL divider added below.
        permissionRecyclerView.layoutManager = LinearLayoutManager(context)

        val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(resources.getDrawable(R.drawable.list_divider))
        permissionRecyclerView.addItemDecoration(decoration)

        permissionAdapter = PermissionAdapter()
        permissionRecyclerView.adapter = permissionAdapter

        // Back closes the whole host activity, the same as the deny button.
        setBackPressCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        })

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(
            getString(R.string.lc_permission_text_title),
            getString(R.string.lc_permission_text_subtitle)
        )

        // Requested permissions from page args, otherwise the ungranted manifest permissions
        val pageArgs = pageArgs as LiveConnectPermissionPageArgs?
        val permissionProvider = PermissionProvider(view.context)
        // mapNotNull drops ids that getPermission cannot resolve; for example, two ids where one
        // resolves to null give a one-item list. An empty args list stays empty and does not fall
        // back; only null args or a null list fall back to the manifest, and a null from that
        // gives an empty list.
        permissions = pageArgs?.permissions?.mapNotNull {
            permissionProvider.getPermission(it)
        } ?: permissionProvider.loadUngrantedManifestPermissions() ?: listOf()
        // The adapter's setter redraws all rows.
        permissionAdapter.permissions = permissions
    }

    override fun applyAppearance() {
        super.applyAppearance()

        // Buttons are tinted only when isVisitor() is false; otherwise they keep their layout
        // styling.
        if (!isVisitor()) {
            AppearanceManager.tint(nextButton)
            AppearanceManager.tint(denyButton)
        }
    }

    override fun getPage(): Page = Page.PERMISSION

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_next -> {
                // With an empty list nothing is requested, so no result callback arrives and the
                // page stays open.
                if (permissions.isNotEmpty()) {
                    // Request code 0 is not checked in the result handler, which rechecks the
                    // whole list itself.
                    requestPermissions(permissions.map { it.key }.toTypedArray(), 0)
                }
            }
            R.id.btn_deny -> {
                activity?.finish()
            }
        }
    }

    /**
     * Ignores grantResults and instead queries the current state of every permission in the
     * fragment's own list.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permission: Array<out String>,
        grantResults: IntArray
    ) {
        // Returning here also skips the navigation back at the end.
        val context = this.context
        if (context == null) {
            getLogger().w(TAG, "onRequestPermissionsResult, context is null")
            return
        }

        // A permission is kept when it is not granted and the system would not show a rationale;
        // for example, a granted camera permission and a microphone permission denied with "don't
        // ask again" leave only the microphone.
        val deniedPermanentPermissions = permissions.filter { permission ->
            ContextCompat.checkSelfPermission(context, permission.key) !=
                    PackageManager.PERMISSION_GRANTED &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity!!,
                        permission.key
                    )
        }
        if (deniedPermanentPermissions.isNotEmpty()){
            // Names are comma-joined, e.g. "Camera, Microphone", into the string resource.
            val message = getString(
                R.string.lc_permission_text_deniedPermanently,
                deniedPermanentPermissions.map { it.name }.joinToString(separator = ", ")
            )
            Toast.makeText(
                context,
                message,
                Toast.LENGTH_LONG
            ).show()

            // Direct the user to settings to enable the permission
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package: URI makes the settings screen open on this app's own details page.
            intent.data = Uri.parse("package:${context.packageName}")
            startActivity(intent)
        }

        // Runs whether or not anything was denied, so the page closes after every handled result.
        LiveConnectUIManager.navigator.back()
    }
}
