/*
 * Shows legal documents (attachments) in a single-page list and can group the insurance conditions
 * under one sticky header. Binding sets each row's title, info icon and more icon, and sends a
 * click to the item listener only when the attachment has a URL. getHeaderId picks the rows that
 * share the header, and onCreateHeaderViewHolder and onBindHeaderViewHolder build that header as
 * one text view with the protection packages title. The header flag is fixed by the constructor.
 */
package de.torralix.fleetbutler.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler_sdk.models.Attachment;
import de.torralix.fleetbutler_sdk.models.EnumAttachmentKind;

public class LegalDocumentsAdapter extends SinglePageAdapter<Attachment, LegalDocumentsAdapter.ViewHolder>  implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Set only in the constructor. When false, getHeaderId returns -1 for every position, so
     * insurance conditions are listed like any other row.
     */
    private boolean mIsHeaderNeeded;

    public LegalDocumentsAdapter(boolean isHeaderNeeded) {
        mIsHeaderNeeded = isHeaderNeeded;
    }

    @Override
    protected ViewHolder onCreateEntryViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_legal_documents, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected ViewHolder onCreateLoadingViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_loading, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindEntryViewHolder(ViewHolder holder, int position) {
        final Attachment attachment = mEntries.get(position);

        Context context = holder.title.getContext();
        // Reset to VISIBLE on every bind because a recycled holder may still have the image hidden
        // from an earlier insurance-conditions row.
        holder.image.setVisibility(View.VISIBLE);

        if (attachment.kind != null && attachment.kind.equals(EnumAttachmentKind.INSURANCE_CONDITIONS)){
            holder.image.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null and "" alike, so either case falls back to the printed
        // name of the attachment kind.
        if (!TextUtils.isEmpty(attachment.title)) {
            holder.title.setText(attachment.title);
        } else {
            holder.title.setText(PrintHelper.attachmentKind(context, attachment.kind));
        }
        // The more icon follows the same URL rule as the click listener, so only rows that can be
        // opened show it.
        holder.moreIcon.setVisibility((attachment.url == null) ? View.GONE : View.VISIBLE);

        // Only documents with a URL can be opened
        holder.parentLayout.setOnClickListener(v -> {
            if (mOnItemClickListener != null && attachment.url != null) {
                mOnItemClickListener.onItemClick(v, attachment);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView image;
        final View moreIcon;
        final View parentLayout;

        ViewHolder(View view) {
            super(view);

            parentLayout = view.findViewById(R.id.layout_legal_document);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
            // Every row uses the same info icon, so it is set once when the holder is created and
            // binding only toggles its visibility.
            image.setImageResource(R.drawable.ic_info_outline_black_24dp);
            moreIcon = view.findViewById(R.id.more);
        }
    }

    @Override
    public long getHeaderId(int position) {
        if (!mIsHeaderNeeded) {
            return -1;
        }

        final Attachment attachment = mEntries.get(position);

        // Insurance conditions are grouped under the protection packages header
        if (attachment.kind != null && attachment.kind.equals(EnumAttachmentKind.INSURANCE_CONDITIONS)){
            return 1;
        }

        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_general_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(holder.itemView.getContext().getText(R.string.booking_protection_packages_title));
    }

}
