/*
 * Displays a list of return steps; each row shows the step's title and, when the step has one, an
 * image resource. Entries come from the constructor or from setEntries, which also redraws the
 * whole list. getReturnStepDebugText turns the same entries into type and value strings.
 */
package de.torralix.fleetbutler.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.helper.ReturnRequirementsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReturnStepsAdapter extends RecyclerView.Adapter<ReturnStepsAdapter.ViewHolder> {

    private ArrayList<ReturnRequirementsHelper.ReturnStep> mEntries;

    /**
     * Replaces the list and redraws every row; the constructor stores its list without notifying.
     */
    public void setEntries(ArrayList<ReturnRequirementsHelper.ReturnStep> entries) {
        mEntries = entries;
        notifyDataSetChanged();
    }

    public ArrayList<ReturnRequirementsHelper.ReturnStep> getEntries() {
        return mEntries;
    }

    public ReturnStepsAdapter(ArrayList<ReturnRequirementsHelper.ReturnStep> entries) {
        mEntries = entries;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView image;
        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
        }
    }

    /**
     * For Debugging
     */
    public List<String> getReturnStepDebugText() {
        // Builds one "Type:…, Value:…" line per step, in list order.
        List<String> retStepsTitles = new ArrayList<>();
        for (ReturnRequirementsHelper.ReturnStep returnStep : mEntries) {
            retStepsTitles.add(String.format(Locale.getDefault(), "Type:%s, Value:%s", returnStep.type.toString(), returnStep.value));
        }
        return retStepsTitles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_entry_return_requirement, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ReturnRequirementsHelper.ReturnStep entry = mEntries.get(position);

        holder.title.setText(entry.title);
        // An imageResource of 0 means the step has no image, and the ImageView is left as it was.
        if (entry.imageResource != 0)
            holder.image.setImageResource(entry.imageResource);
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }
}
