package com.m800.liveconnect.mobile.sdk.uikit.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCardBinding

/**
 * A page made of a card on top and main content below it (lc_fragment_card). Subclasses inflate
 * both parts in onCreateView, call super, then hand them to initialize; scrolling the main content
 * is reported to onMainContentScrolled so the card can shrink.
 */
abstract class LiveConnectCardFragment : LiveConnectBaseFragment() {

    private var _mCardBinding: LcFragmentCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = LcFragmentCardBinding.inflate(inflater, container, false)
        _mCardBinding = binding
        return binding.root
    }

    /**
     * Places the card content and the main content into their containers.
     */
    protected fun initialize(cardContent: View, mainContent: View) {
        val binding = _mCardBinding ?: return
        binding.cardContentContainer.removeAllViews()
        binding.cardContentContainer.addView(cardContent)
        binding.mainContentContainer.removeAllViews()
        binding.mainContentContainer.addView(mainContent)
        // The change is negative while the content scrolls further up, positive on the way back.
        mainContent.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            onMainContentScrolled((oldScrollY - scrollY).toFloat())
        }
    }

    /**
     * Called with the vertical change of each scroll of the main content.
     */
    open fun onMainContentScrolled(scrollY: Float) {}

    override fun onDestroyView() {
        super.onDestroyView()
        _mCardBinding = null
    }
}
