/*
 * Row holder for a carpool options header that binds no views.
 */
package de.torralix.fleetbutler.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CarpoolOptionsHeaderViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view)
