package com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of a fragment's view, made on first read after onCreateView and kept until the view
 * is destroyed; the next view gets a new binding. onBind runs once for each binding made.
 */
class FragmentViewBindingProperty<F : Fragment, T : ViewBinding>(
    private val viewBinder: (F) -> T,
    private val onBind: (T) -> Unit
) : ReadOnlyProperty<F, T> {

    private var binding: T? = null

    private var bindingOwner: LifecycleOwner? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getValue(thisRef: F, property: KProperty<*>): T {
        val currentOwner = thisRef.viewLifecycleOwnerLiveData.value
        binding?.let { if (currentOwner == null || currentOwner === bindingOwner) return it }
        // Throws before onCreateView and after onDestroyView, when the fragment has no view.
        val viewOwner = thisRef.viewLifecycleOwner
        val lifecycle = viewOwner.lifecycle
        val newBinding = viewBinder(thisRef)
        onBind(newBinding)
        // A binding made while the view is being destroyed is not kept.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            binding = newBinding
            bindingOwner = viewOwner
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Cleared after the fragment's own onDestroyView, which may still use it.
                    mainHandler.post {
                        if (bindingOwner === owner) {
                            binding = null
                            bindingOwner = null
                        }
                    }
                }
            })
        }
        return newBinding
    }
}

/**
 * Binds the fragment's view with vbFactory, for example LcFragmentLabelBinding::bind.
 */
fun <F : Fragment, T : ViewBinding> F.viewBinding(vbFactory: (View) -> T): ReadOnlyProperty<F, T> =
    viewBindingFragment(vbFactory)

/**
 * Binds the fragment's view with a binder that takes the fragment.
 */
@JvmName("viewBindingWithFragment")
fun <F : Fragment, T : ViewBinding> F.viewBinding(viewBinder: (F) -> T): ReadOnlyProperty<F, T> =
    viewBindingFragmentWithCallbacks(viewBinder, {})

/**
 * Binds the fragment's view through the static bind(View) of the binding class T.
 */
inline fun <F : Fragment, reified T : ViewBinding> F.viewBinding(): ReadOnlyProperty<F, T> {
    val bind = T::class.java.getMethod("bind", View::class.java)
    return viewBinding { view: View -> T::class.java.cast(bind.invoke(null, view))!! }
}

/**
 * Binds the fragment's view with bind, for example LcOtherInfoBinding::bind; onBind runs for
 * each binding made.
 */
fun <F : Fragment, T : ViewBinding> F.viewBindingFragment(
    bind: (View) -> T,
    onBind: (T) -> Unit = {}
): ReadOnlyProperty<F, T> =
    viewBindingFragmentWithCallbacks({ fragment: F -> bind(fragment.requireView()) }, onBind)

/**
 * Binds the fragment's view through the static bind(View) of the binding class T.
 */
inline fun <F : Fragment, reified T : ViewBinding> F.viewBindingFragment(): ReadOnlyProperty<F, T> =
    viewBinding<F, T>()

/**
 * Binds the fragment's view with a binder that takes the fragment; bindCallback runs for each
 * binding made.
 */
fun <F : Fragment, T : ViewBinding> F.viewBindingFragmentWithCallbacks(
    viewBindingFactory: (F) -> T,
    bindCallback: (T) -> Unit
): ReadOnlyProperty<F, T> =
    FragmentViewBindingProperty(viewBindingFactory, bindCallback)
