/*
 * Wraps a header row view as a RecyclerView holder without adding any behaviour.
 */
package de.torralix.fleetbutler.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class VehiclesInParkingHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
