/*
 * Serves a list held in memory through the paged adapter base, so subclasses get its paging and
 * listener handling without a server request. setEntries stores the list, and every loadPage call
 * delivers that whole list as page 1 through the base class's onSuccess, whatever page was asked
 * for. It also adds an item options listener that subclasses can call.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler_sdk.Callback;
import de.torralix.fleetbutler_sdk.models.Pagination;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class SinglePageAdapter<E, H extends RecyclerView.ViewHolder> extends PaginatedAdapter<E, H> {

    private List<E> mEntriesList = new ArrayList<>();

    public void setEntries(List<E> entries) {
        // A null argument is ignored, so the previously set list stays in place.
        if (entries != null)
            mEntriesList = entries;
    }

    public List<E> getEntries() {
        // Returns the base class's entries, which reflect setEntries only after a load has passed
        // the list through onSuccess.
        return mEntries;
    }

    @Override
    protected void onFailure(Context context, Callback.Error error, JSONObject json) {
        super.onFailure(context, error, json);
    }

    @Override
    protected void loadPage(final Context context, final int page) {
        // Page 1 is reported no matter which page was requested, so the whole list arrives as a
        // single page.
        Pagination pagination = new Pagination();
        pagination.currentPage = 1;
        super.onSuccess(mEntriesList, pagination);
    }

    public interface OnItemOptionsClickListener<U> {
        void onItemOptionsClick(View view, U model);
    }

    /**
     * Set through setOnItemOptionsClickListener and left for subclasses to call; it may be null.
     */
    protected OnItemOptionsClickListener<E> mOnItemOptionsClickListener;

    public void setOnItemOptionsClickListener(OnItemOptionsClickListener<E> listener) {
        mOnItemOptionsClickListener = listener;
    }
}
