package de.torralix.fleetbutler.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import de.torralix.fleetbutler.BR
import de.torralix.fleetbutler.viewmodels.ItemViewModel

/**
 * Holds the data binding of one row of [GenericBindableAdapter] and binds an item view model to it.
 */
class BindableViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Setting the variable and handing over the binding before executePendingBindings makes the
     * row show its data at once instead of on a later frame.
     */
    fun bind(itemViewModel: ItemViewModel) {
        binding.setVariable(BR.itemViewModel, itemViewModel)
        itemViewModel.setDataBinding(binding)
        binding.executePendingBindings()
    }
}
