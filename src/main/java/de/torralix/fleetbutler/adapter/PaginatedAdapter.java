package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.helper.ErrorHelper;
import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Pagination;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

/**
 * General wrapper for a {@link RecyclerView.Adapter} with additional support for pagination from the API.
 * Renders a loading indicator while loading the next page.
 *
 * This class can be re-used for caching.
 * It will persist the entries between calls, being saved into the {@link PaginatedAdapter#mEntries} store.
 *
 * Furthermore, the adapter contains common interaction and usability features such as:
 *
 * <ul>
 *     <li>Holding an OnItemClickListener for item clicks</li>
 *     <li>Calling OnPageLoadedListener when each API request has been completed</li>
 *     <li>Showing custom empty state (if supplied)</li>
 *     <li>Keeping track of the loading state, the current page, etc.</li>
 *     <li>Tracking item impression (requires further attachment into the recycler view)</li>
 * </ul>
 *
 * @param <E> Entity type loaded by this adapter
 * @param <H> Custom view holder type extending {@link RecyclerView.ViewHolder}
 */
public abstract class PaginatedAdapter<E, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    public interface OnItemClickListener<E> {
        void onItemClick(View view, E entity);
    }

    public interface OnPageLoadedListener<E> {
        void onPageLoaded(Collection<E> freshPage, int page);
    }

    public interface OnItemImpressionListener<E> {
        void onItemDisplayed(E item, int position);
    }

    protected final List<E> mEntries = new ArrayList<>();
    protected int mPage = 0;
    protected OnItemClickListener<E> mOnItemClickListener;
    protected OnPageLoadedListener<E> mOnPageLoadedListener;
    protected OnItemImpressionListener<E> mOnItemImpressionListener;

    protected boolean mIsLoading = false;
    protected boolean mHasMorePages = true;

    protected boolean mIsSilentReload = false;

    protected Callback.Error mLastRequestError = null;

    public void load(final Context context) {
        reload(context, false);
    }

    public void reload(final Context context, final boolean silent) {
        mPage = 0;
        mIsLoading = false;
        mHasMorePages = true;
        mLastRequestError = null;

        mIsSilentReload = silent;
        if(!silent) {
            // Only reset the persisted entries if it's not a silent refresh
            mEntries.clear();
            notifyDataSetChanged();
        }

        loadMore(context);
    }

    protected void loadMore(final Context context) {
        // Guards against overlapping requests and against requesting past the last page; both the
        // scroll listener and the binding of the loading row call this, so it may run many times
        // per scroll.
        if(mIsLoading || !mHasMorePages) return;

        mIsLoading = true;
        // Pages are one-based: the first call after a reload requests page 1, since reload resets
        // mPage to 0.
        mPage++;

        // All reloads after the first page "append" to mEntries
        // Therefore, further reloads should no longer be "silent refreshes"
        if(mPage > 1) mIsSilentReload = false;

        loadPage(context, mPage);
    }

    /**
     * Requests an API call to load the requested page (in pagination terms)
     *
     * @param context Context to load data for
     * @param page Page input for the SDK (current page + 1)
     */
    protected abstract void loadPage(final Context context, final int page);

    protected void onSuccess(final Collection<E> fresh, final Pagination pagination) {
        mIsLoading = false;
        // Further pages are assumed only when the response carries both a current and a next page;
        // a null pagination ends loading and drops the trailing loading row.
        mHasMorePages = pagination != null && pagination.currentPage != null && pagination.nextPage != null;
        mLastRequestError = null;

        // A silent reload keeps the old entries visible until the first page arrives, then
        // replaces them in one step, so the list never flashes empty.
        if(mIsSilentReload) mEntries.clear();
        // A null page leaves the entries unchanged but still ends loading and notifies the
        // listener.
        if(fresh != null) mEntries.addAll(fresh);

        notifyDataSetChanged();

        if(mOnPageLoadedListener != null) {
            // The listener receives the raw page, which may be null, together with the page number
            // that was requested.
            mOnPageLoadedListener.onPageLoaded(fresh, mPage);
        }
    }

    protected void onFailure(final Context context, final Callback.Error error, final JSONObject response) {
        mIsLoading = false;
        // A failed request stops further paging until the next reload, so the loading row
        // disappears and the scroll listener stops retrying.
        mHasMorePages = false;
        mLastRequestError = error;

        // On a silent reload the earlier entries stay on screen and no change is reported; the
        // error is only kept in mLastRequestError.
        if(!mIsSilentReload) notifyDataSetChanged();

        if(mOnPageLoadedListener != null) {
            // A null page tells the listener that the request for mPage failed.
            mOnPageLoadedListener.onPageLoaded(null, mPage);
        }
    }

    protected static final int TYPE_DEFAULT = 0;
    protected static final int TYPE_LOADING = 1;

    protected abstract H onCreateEntryViewHolder(final ViewGroup viewGroup);
    protected abstract H onCreateLoadingViewHolder(final ViewGroup viewGroup);

    protected abstract void onBindEntryViewHolder(final H myViewHolder, final int i);

    @Override
    public int getItemViewType(final int position) {
        // Every position past the entries is the single trailing loading row that getItemCount
        // adds while more pages exist.
        if(position < mEntries.size()) {
            return TYPE_DEFAULT;
        } else {
            return TYPE_LOADING;
        }
    }

    @Override
    public H onCreateViewHolder(ViewGroup viewGroup, int type) {
        switch (type) {
            case TYPE_DEFAULT:
                return onCreateEntryViewHolder(viewGroup);

            case TYPE_LOADING:
                return onCreateLoadingViewHolder(viewGroup);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final H viewHolder, int i) {
        if(getItemViewType(i) == TYPE_LOADING) {
            // Only loads more if the loading indicator is not the first item in the list
            if(i != 0) loadMore(viewHolder.itemView.getContext());
        } else {
            onBindEntryViewHolder(viewHolder, i);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the loading row while more pages remain; with 5 entries and more
        // pages, the count is 6.
        return mEntries.size() + (mHasMorePages ? 1 : 0);
    }

    public void setOnItemClickListener(final OnItemClickListener<E> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnPageLoadedListener(final OnPageLoadedListener<E> onPageLoadedListener) {
        mOnPageLoadedListener = onPageLoadedListener;
    }
    public void setOnItemImpressionListener(final OnItemImpressionListener<E> onItemImpressionListener) {
        mOnItemImpressionListener = onItemImpressionListener;
    }

    /**
     * Attaches the {@link PaginatedAdapter} to a {@link RecyclerView} with the given {@link LinearLayoutManager}.
     * It then listens for scrolling and calls loadMore() when the last item is reached
     * It also takes care of item impressions by scrolling, will inform the relevant listener
     *
     * @param recyclerView RecyclerView to attach the adapter to
     * @param linearLayoutManager LayoutManager to bind to the adapter
     */
    public void applyScrollListener(final RecyclerView recyclerView, final LinearLayoutManager linearLayoutManager) {
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // When the last position, which may be the loading row, becomes visible, the next
                // page is requested; loadMore ignores repeated calls while busy.
                if(linearLayoutManager.findLastVisibleItemPosition() == getItemCount() - 1) loadMore(recyclerView.getContext());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Impressions are reported only once scrolling stops, so items that merely fly
                // past are not counted.
                if(newState != RecyclerView.SCROLL_STATE_IDLE) return;

                int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                // Return if the view is still loading (zero size) or not visible at all
                if(firstVisibleItem < 0 || lastVisibleItem < 0 || firstVisibleItem > lastVisibleItem) return;

                for(int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                    // Positions beyond the entries belong to the loading row and have no entity,
                    // so they are skipped.
                    if(mOnItemImpressionListener != null && mEntries.size() > i) {
                        mOnItemImpressionListener.onItemDisplayed(mEntries.get(i), i);
                    }
                }
            }
        });
    }

    /**
     * Method that can OPTIONALLY be called after {@link #applyScrollListener(RecyclerView, LinearLayoutManager)} to handle an empty state view
     *
     * It observes data changes of the adapter and displays an empty state instead of the {@link RecyclerView} (or gets it out of the way)
     *
     * It does not handle styling. If the empty state is a {@link TextView}, its text is set from the last request error
     *
     * @param recyclerView RecyclerView that will be hidden when empty state is visible
     * @param emptyState empty state view
     */
    public void applyEmptyState(final RecyclerView recyclerView, final View emptyState) {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int newVisibility = View.VISIBLE;
                // The list is hidden only after loading has finished with no entries; while a
                // first page is pending, the loading row keeps the count above zero.
                if(!mHasMorePages && getItemCount() == 0) {
                    newVisibility = View.GONE;
                }
                // Set emptyState visibility
                emptyState.setVisibility(View.VISIBLE == newVisibility ? View.GONE : View.VISIBLE);
                recyclerView.setVisibility(newVisibility);

                // The text is rewritten on every change, not just when the empty state is shown,
                // and mLastRequestError is null after a successful load.
                if (emptyState instanceof TextView) ((TextView) emptyState).setText(ErrorHelper.emptyStateError(recyclerView.getContext(), mLastRequestError));
                onAfterEmptyState(emptyState);
            }
        });
    }


    /**
     * Used for further intervention in the {@link PaginatedAdapter#applyEmptyState(RecyclerView, View)} method
     *
     * The handler is called AFTER the empty state has been intervened.
     *
     * @param emptyState instance of the view used for displaying the empty state
     */
    protected void onAfterEmptyState(final View emptyState) {}
}
