/*
 * Data binding adapters that fill a RecyclerView from item view models and load images from URLs.
 * Both list adapters go through getOrCreateAdapter, so rebinding reuses the same
 * GenericBindableAdapter instead of resetting the list.
 */
package de.torralix.fleetbutler.bindingadapters

import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import de.torralix.fleetbutler.adapter.GenericBindableAdapter
import de.torralix.fleetbutler.helper.PrintHelper
import de.torralix.fleetbutler.viewmodels.ItemViewModel

import java.util.ArrayList

@BindingAdapter("itemViewModels")
fun bindItemViewModels(recyclerView: RecyclerView, itemViewModels: List<ItemViewModel>?) {
    val adapter = getOrCreateAdapter(recyclerView)
    // A null list becomes an empty one, so all rows are cleared; the items are copied into a new
    // ArrayList.
    adapter.reloadItems(ArrayList(itemViewModels.orEmpty()))
}

@BindingAdapter("carStateItemViewModels")
fun bindCarStateItemViewModels(recyclerView: RecyclerView, itemViewModels: List<ItemViewModel>?) {
    val adapter = getOrCreateAdapter(recyclerView)
    // Unlike the adapter above, the list goes through unchanged, including null.
    adapter.updateItems(itemViewModels)
}

@BindingAdapter("imageFromUrl")
fun bindImageFromUrl(view: ImageView, imageUrl: String?) {
    // A null or empty URL leaves the ImageView as it is, so an earlier image stays visible.
    if (!imageUrl.isNullOrEmpty()) {
        PrintHelper.picture(view.context, imageUrl, view, 0, false)
    }
}

/**
 * Any other adapter already set, or none at all, is replaced by a new GenericBindableAdapter.
 */
private fun getOrCreateAdapter(recyclerView: RecyclerView): GenericBindableAdapter {
    // Check if it already has the desired adapter
    val adapter: GenericBindableAdapter = if (recyclerView.adapter != null
        && recyclerView.adapter as? GenericBindableAdapter != null
    ) {
        recyclerView.adapter as GenericBindableAdapter
    } else {
        val newAdapter = GenericBindableAdapter()
        recyclerView.adapter = newAdapter
        newAdapter
    }
    return adapter
}
