/*
 * Keeps a fragment's view binding only while the fragment's view lifecycle lasts. initBinding
 * stores the binding and registers this object as an observer of that lifecycle. onDestroy then
 * unregisters it and clears both references.
 */
package de.torralix.fleetbutler.fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

/**
 * Implements the [FragmentViewBindingHolder] interface
 */
class FragmentViewBindingHolderImpl<T : ViewBinding> : FragmentViewBindingHolder<T>, DefaultLifecycleObserver {

    var lifecycle: Lifecycle? = null
    override var binding: T? = null

    /**
     * After this runs, binding reads null until initBinding is called again, so the binding is not
     * held after the view is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycle?.removeObserver(this)
        lifecycle = null
        binding = null
    }

    /**
     * Returns the binding's root so it can serve directly as the fragment's view.
     */
    override fun initBinding(binding: T, fragment: Fragment, onBound: T.() -> Unit): View {
        this.binding = binding
        lifecycle = fragment.viewLifecycleOwner.lifecycle
        lifecycle?.addObserver(this)
        onBound?.invoke(binding)
        return binding.root
    }
}
