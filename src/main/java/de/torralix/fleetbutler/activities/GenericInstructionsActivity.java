/*
 * Shows a generic instruction screen built entirely from intent extras: a title, an optional
 * header drawable, an introduction and the instruction text. Both the close and the alright button
 * only finish the activity with the exit animation; no result is set.
 */
package de.torralix.fleetbutler.activities;

import android.os.Bundle;
import android.widget.TextView;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler.helper.PrintHelper;

public class GenericInstructionsActivity extends ModalBluetoothConnectionAwareActivity {

    public static final String ARGUMENT_TITLE = "ARGUMENT_TITLE";
    public static final String ARGUMENT_DRAWABLE_ID = "ARGUMENT_DRAWABLE_ID";
    public static final String ARGUMENT_INTRODUCTION = "ARGUMENT_INTRODUCTION";
    public static final String ARGUMENT_INSTRUCTIONS = "ARGUMENT_INSTRUCTIONS";
    String mTitle;
    String mIntroduction;
    String mInstructions;
    int mDrawableId;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_generic_instructions );
        mTitle = getIntent().getStringExtra( ARGUMENT_TITLE );
        // -1 is the "no drawable" marker; the header is then left as defined in the layout.
        mDrawableId = getIntent().getIntExtra( ARGUMENT_DRAWABLE_ID, -1 );
        mIntroduction = getIntent().getStringExtra( ARGUMENT_INTRODUCTION );
        mInstructions = getIntent().getStringExtra( ARGUMENT_INSTRUCTIONS );

        ( (TextView) findViewById( R.id.title ) ).setText( mTitle );
        if ( mDrawableId != -1 ) {
            PrintHelper.localPicture( this, mDrawableId, findViewById( R.id.header ) );
        }
        ( (TextView) findViewById( R.id.introduction ) ).setText( mIntroduction );
        ( (TextView) findViewById( R.id.instructions ) ).setText( mInstructions );
        findViewById( R.id.close ).setOnClickListener( view -> finishActivity() );
        findViewById( R.id.alright ).setOnClickListener( view -> finishActivity() );
    }

    /**
     * Shared by both buttons: finishes first, then applies the exit transition.
     */
    private void finishActivity() {
        finish();
        overridePendingTransitionExit();
    }

    @Override
    void setScreenName() {
        AnalyticsHelper.trackCustomScreen( this, "generic_instructions" );
    }
}
