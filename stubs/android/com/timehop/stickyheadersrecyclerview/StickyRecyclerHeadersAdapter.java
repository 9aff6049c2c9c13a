// Stand-in for sticky-headers-recyclerview (com.timehop.stickyheadersrecyclerview; the served 0.4.x is built on
// the pre-AndroidX RecyclerView): an adapter that groups its items under headers. A negative header id means
// the item has no header.
package com.timehop.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
