/*
 * Shows booking start steps as rows, each with a localized action label and at most one of three
 * status indicators. The steps live in a replaceable list, and setEntries swaps that list and
 * redraws every row. Each row is inflated through view binding, and bind resets all indicators
 * before showing the one for the step's status.
 */
package de.torralix.fleetbutler.adapter

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.torralix.fleetbutler.databinding.ListEntryGenericActionStepBinding
import de.torralix.fleetbutler.models.BookingStartStep
import de.torralix.fleetbutler.models.EnumBookingStartStepStatus

class StartBookingStepsAdapter : RecyclerView.Adapter<StartBookingStepsAdapter.StartBookingStepViewHolder> {

    private var bookingStartSteps: List<BookingStartStep>

    constructor(bookingStartSteps: List<BookingStartStep>) : super() {
        this.bookingStartSteps = bookingStartSteps
    }

    /**
     * notifyDataSetChanged triggers a full rebind with no diffing. It must run after the new list
     * is assigned so that getItemCount and onBindViewHolder see the new list.
     */
    fun setEntries(bookingStartSteps: List<BookingStartStep>) {
        this.bookingStartSteps = bookingStartSteps
        notifyDataSetChanged()
    }

    class StartBookingStepViewHolder(private val itemBinding: ListEntryGenericActionStepBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(bookingStartStep: BookingStartStep) {
            val context = itemBinding.frame.context
            itemBinding.action.text = bookingStartStep.type.localize(context)
            // All three indicators are hidden first because a recycled row may still show the
            // indicator of the step it held before.
            itemBinding.pending.visibility = GONE
            itemBinding.success.visibility = GONE
            itemBinding.failure.visibility = GONE
            when (bookingStartStep.status) {
                EnumBookingStartStepStatus.PENDING -> {
                    itemBinding.pending.visibility = VISIBLE
                }
                EnumBookingStartStepStatus.SUCCESS -> {
                    itemBinding.success.visibility = VISIBLE
                }
                EnumBookingStartStepStatus.FAILURE -> {
                    itemBinding.failure.visibility = VISIBLE
                }
                else -> {
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StartBookingStepViewHolder {
        val binding = ListEntryGenericActionStepBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StartBookingStepViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StartBookingStepViewHolder, position: Int) {
        holder.bind(bookingStartSteps[position])
    }

    override fun getItemCount(): Int {
        return bookingStartSteps.size
    }
}
