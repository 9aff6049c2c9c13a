/*
 * Shows the legal document attachments passed in through the launching intent as a list, and opens
 * the URL of a tapped entry. onCreate reads the parcelable list and closes the screen when it is
 * absent. It then scans the attachment kinds to decide whether anything besides insurance
 * conditions is present, and that flag both picks the title and is handed to the adapter. The list
 * gets a vertical layout, dividers, sticky headers and an empty-state view before the entries are
 * set and reloaded.
 */
package de.torralix.fleetbutler.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.adapter.LegalDocumentsAdapter;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.WebRoutesHelper;
import de.torralix.fleetbutler_sdk.models.Attachment;
import de.torralix.fleetbutler_sdk.models.EnumAttachmentKind;

import java.util.ArrayList;

public class LegalDocumentsActivity extends IndividualBluetoothConnectionAwareActivity {
    /**
     * Intent extra key under which callers put an ArrayList of Attachment parcelables.
     */
    public static final String ARGUMENT_LEGAL_DOCUMENTS = "ARGUMENT_LEGAL_DOCUMENTS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_documents);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ArrayList<Attachment> attachments = getIntent().getParcelableArrayListExtra(ARGUMENT_LEGAL_DOCUMENTS);

        // Without the extra there is nothing to show, so the screen closes before any view setup
        // is done.
        if (attachments == null) {
            overridePendingTransitionAndFinish();
            return;
        }

        // attachments without a kind are ignored
        boolean containsOtherDocuments = false;
        for (Attachment attachment : attachments) {
            if (attachment.kind == null) {
                continue;
            }

            // The first attachment with a non-null kind other than INSURANCE_CONDITIONS ends the
            // scan; for example, kinds [null, INSURANCE_CONDITIONS] leave the flag false.
            if (!attachment.kind.equals(EnumAttachmentKind.INSURANCE_CONDITIONS)) {
                containsOtherDocuments = true;
                break;
            }
        }

        // When only insurance conditions are present, or no attachment has a kind at all (an empty
        // list included), the insurance title replaces the default one.
        if (!containsOtherDocuments) {
            setTitle(getString(R.string.booking_insurance_title));
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LegalDocumentsAdapter adapter = new LegalDocumentsAdapter(containsOtherDocuments);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation()));
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        // The empty view is attached before the entries are set.
        adapter.applyEmptyState(recyclerView, findViewById(R.id.empty));

        adapter.setEntries(attachments);
        adapter.reload(this, false);

        adapter.setOnItemClickListener((view, model) -> WebRoutesHelper.openUrl(this, model.url));

    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen(this, "attachments");
    }

    @Override
    public boolean onSupportNavigateUp() {
        overridePendingTransitionAndFinish();
        return false;
    }
}
