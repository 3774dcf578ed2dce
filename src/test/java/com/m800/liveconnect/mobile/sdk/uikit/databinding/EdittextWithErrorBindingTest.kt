/*
 * Inflates the edit-text-with-error data binding in a Robolectric activity and checks that its
 * bound variables reach the views: errorText and description set the texts, and isError switches
 * the error view between VISIBLE and GONE.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.m800.liveconnect.mobile.agent.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class EdittextWithErrorBindingTest {

    @Test
    fun bindsItsLayoutAndShowsTheErrorSet() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = EdittextWithErrorBinding.inflate(LayoutInflater.from(activity))
        assertNotNull(binding.etContent)
        assertNotNull(binding.tvRequired)

        binding.errorText = "Too long"
        binding.isError = true
        binding.description = "Name"
        // Bound values reach the views only when pending bindings run, so without this the asserts
        // would see the layout as it was before binding.
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.tvError.visibility)
        assertEquals("Too long", binding.tvError.text.toString())
        assertEquals("Name", binding.tvDescription.text.toString())

        binding.isError = false
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.tvError.visibility)
    }
}
