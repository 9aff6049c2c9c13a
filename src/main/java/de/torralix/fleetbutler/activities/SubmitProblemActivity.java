/*
 * Shows a full-width dialog where the user types a problem report and sends it to the backend as
 * feedback. The scope and booking id come in as intent extras and go into the request: the scope
 * as given, and the booking id appended to the message. The submit button shows a global progress
 * indicator and sends the request. On success the dialog shows a confirmation and closes. The
 * indicator is dismissed in the callback's finished step.
 */
package de.torralix.fleetbutler.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.helper.AcknowledgementHelper;
import de.torralix.fleetbutler.helper.AnalyticsHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.EmptyHash;
import de.torralix.fleetbutler_sdk.models.EnumOperatingSystem;

public class SubmitProblemActivity extends DialogActivity
{
    /**
     * Intent extra keys: the scope string is forwarded unchanged into the feedback request, and
     * the booking id is appended to the message text.
     */
    public static final String ARGUMENT_SCOPE = "ARGUMENT_SCOPE";
    public static final String ARGUMENT_BOOKING_ID = "ARGUMENT_BOOKING_ID";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_problem);

        // Widens the dialog window to the full display width, while its height still follows the
        // content.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        getWindow().setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        String scope = getIntent().getStringExtra(ARGUMENT_SCOPE);
        // A missing booking id extra falls back to 0, so the message then ends in "Booking: 0".
        final int bookingId = getIntent().getIntExtra(ARGUMENT_BOOKING_ID, 0);

        findViewById(R.id.cancel).setOnClickListener(view -> {
            finish();
            overridePendingTransitionExit();
        });

        findViewById(R.id.submit_problem).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Progress is shown before the request starts and hidden only in finished(), so it
                // covers the whole round trip.
                showGlobalProgress();
                EditText problemText = findViewById(R.id.problem_text);
                Api.ParamsForCreateFeedbackBuilder feedbackBuilder = new Api.ParamsForCreateFeedbackBuilder();
                // The message is the typed text, a separator line, then the booking id; for
                // example "Brakes squeak" with booking 42 becomes "Brakes squeak\n----\nBooking:
                // 42". The app version is a fixed literal, not read from the package.
                feedbackBuilder.setAppVersion("2.9.8")
                        .setOs(EnumOperatingSystem.ANDROID)
                        .setScope(scope)
                        .setMessage(problemText.getText().toString() + "\n----\nBooking: " + bookingId);

                Api.getInstance().createFeedback(SubmitProblemActivity.this, feedbackBuilder, new BasicCallback<EmptyHash>(SubmitProblemActivity.this)
                {
                    @Override
                    public void success(EmptyHash currentHash)
                    {
                        // The dialog closes only here, on success; otherwise it stays open with
                        // the typed text still in place.
                        super.success(currentHash);
                        AcknowledgementHelper.showAcknowledgement(SubmitProblemActivity.this,
                                getString(R.string.submit_problem_success_title) + "\n" + getString(R.string.submit_problem_success_text),
                                3000,
                                AcknowledgementHelper.EnumAlertContext.SUCCESS);
                        finish();
                        overridePendingTransitionExit();
                    }

                    @Override
                    public void finished()
                    {
                        // Progress is hidden here rather than in success, so it ends whatever
                        // outcome the callback reports.
                        super.finished();
                        dismissGlobalProgress();
                    }
                });
            }
        });
    }

    @Override
    void setScreenName()
    {
        AnalyticsHelper.trackCustomScreen(this, "submit_problem");
    }
}
