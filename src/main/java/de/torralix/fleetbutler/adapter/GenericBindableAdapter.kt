/*
 * Backs a RecyclerView with a list of ItemViewModel, where each model names its own view type and
 * data-binding layout. getItemViewType records the layout id for each new view type, so
 * onCreateViewHolder can inflate that layout later. BindableViewHolder then binds the model.
 */
package de.torralix.fleetbutler.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import de.torralix.fleetbutler.viewmodels.ItemViewModel

import java.util.ArrayList

class GenericBindableAdapter : RecyclerView.Adapter<BindableViewHolder>() {

    /**
     * Assigning this directly does not notify the RecyclerView; reloadItems does.
     */
    var itemViewModels: java.util.ArrayList<ItemViewModel> = arrayListOf()
    /**
     * Filled lazily in getItemViewType; the first layout id seen for a view type stays mapped to
     * it.
     */
    private val viewTypeToLayoutId = mutableMapOf<Int, Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Relies on getItemViewType having already run for this type, which RecyclerView does
        // before it asks for a new holder.
        val layoutId = viewTypeToLayoutId[viewType] ?: 0
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false)
        return BindableViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        val itemViewModel = itemViewModels[position]
        if (!viewTypeToLayoutId.containsKey(itemViewModel.viewType)) {
            viewTypeToLayoutId[itemViewModel.viewType] = itemViewModel.layoutId
        }
        return itemViewModel.viewType
    }

    override fun getItemCount() = itemViewModels.size

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        holder.bind(itemViewModels[position])
    }

    /**
     * reloads all data in an [ArrayList] for the recyclerview
     * **/
    fun reloadItems(items: ArrayList<ItemViewModel>?) {
        // A null argument leaves an empty list.
        itemViewModels = items ?: arrayListOf()
        notifyDataSetChanged()
    }

    /**
     * update single items
     * **/
    fun updateItems(items: List<ItemViewModel>?) {
        // indexOf uses ItemViewModel equality, so a replacement must equal the entry it replaces;
        // items that are not found are skipped without a notify.
        items?.forEach { item ->
            val index = itemViewModels.indexOf(item)
            if (index != -1) {
                itemViewModels[index] = item
                notifyItemChanged(index)
            }
        }

    }
}
