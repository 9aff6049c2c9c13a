/*
 * Shows and edits the signed-in user's account as a preference screen inflated from
 * R.xml.pref_general. Each onResume fetches the account from Api; onLoaded then binds every
 * preference to the fields of mUser and its customer. An edit goes out through updateUser or
 * updateCustomer, whose success replaces the cached data and runs onLoaded again, so the screen
 * always redraws from the server's answer. Turning on biometrics may first go through the PIN
 * activity via mUserPinActivityResultLauncher, then a BiometricPrompt, and only a successful scan
 * ticks the checkbox.
 */
package de.torralix.fleetbutler.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.activities.BaseActivity;
import de.torralix.fleetbutler.activities.CouponsActivity;
import de.torralix.fleetbutler.activities.PayInSourcesActivity;
import de.torralix.fleetbutler.activities.RoutingActivity;
import de.torralix.fleetbutler.activities.UserPinActivity;
import de.torralix.fleetbutler.api.BasicCallback;
import de.torralix.fleetbutler.helper.AccountHelper;
import de.torralix.fleetbutler.helper.AcknowledgementHelper;
import de.torralix.fleetbutler.helper.AppUserNotificationsActionsHelper;
import de.torralix.fleetbutler.helper.BiometricHelper;
import de.torralix.fleetbutler.helper.LicenseCheckHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.helper.StaticRedirectsHelper;
import de.torralix.fleetbutler.helper.TeamHelper;
import de.torralix.fleetbutler.helper.UserPinHelper;
import de.torralix.fleetbutler.helper.WebRoutesHelper;
import de.torralix.fleetbutler_sdk.Api;
import de.torralix.fleetbutler_sdk.models.Customer;
import de.torralix.fleetbutler_sdk.models.EnumLicenseCheckStatus;
import de.torralix.fleetbutler_sdk.models.EnumNewsletterSubscriptionState;
import de.torralix.fleetbutler_sdk.models.Team;
import de.torralix.fleetbutler_sdk.models.TeamsResponse;
import de.torralix.fleetbutler_sdk.models.User;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Preference screen for account, customer, newsletter, biometric and team settings; mUser stays
 * null until the first account request succeeds, and onLoaded does nothing before then.
 */
public class AccountFragment extends PreferenceFragmentCompat {
    /**
     * Bundle key for the flag that opens the license number dialog once the screen is filled.
     */
    private static final String ARGUMENT_SHOULD_OPEN_LICENSE_NUMBER_ENTRY = "ARGUMENT_SHOULD_OPEN_LICENSE_NUMBER_ENTRY";

    private User mUser;
    private View mParentView;
    private boolean mShouldOpenLicenseNumberEntry;

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; a later registration throws.
     */
    private final ActivityResultLauncher<Intent> mUserPinActivityResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // The PIN activity reports a successful entry with RESULT_FIRST_USER; only
                        // that code moves on to the fingerprint prompt, and any other result,
                        // including a cancel, leaves biometrics off.
                        if (result.getResultCode() == Activity.RESULT_FIRST_USER && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            showBiometricPrompt();
                        }
                    }
            );

    //region static setup
    public static AccountFragment newInstance(boolean shouldOpenLicenseNumberEntry) {
        // Passes the flag in arguments rather than a constructor, so it survives the fragment
        // being recreated by the system.
        AccountFragment fragment = new AccountFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean(ARGUMENT_SHOULD_OPEN_LICENSE_NUMBER_ENTRY, shouldOpenLicenseNumberEntry);

        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Makes a preference display a server value and report edits to onUpdatePreferenceListener.
     * Nothing is written to SharedPreferences, so the server stays the only store.
     */
    private static void bindPreferenceSummaryToValue(@NonNull Preference preference, Object value, final OnUpdatePreferenceListener onUpdatePreferenceListener) {
        Preference.OnPreferenceChangeListener preferenceChangeListener = (preference1, newValue) -> {
            // Compares against the value captured at bind time, not the last edit. With first name
            // "Anna", entering "Anna" does nothing and entering "Ben" shows "Ben" and calls the
            // listener; onLoaded later rebinds with the server's value.
            if (newValue != null && !newValue.equals(value)) {
                setSummary(preference1, newValue);
                if (onUpdatePreferenceListener != null) {
                    onUpdatePreferenceListener.onUpdatePreference(newValue);
                }
            }

            // Returning false stops the preference from storing newValue itself; the summary and
            // EditText text are set by hand in setSummary instead.
            return false;
        };

        // Keeps the preference from reading or writing SharedPreferences, so an old stored value
        // can't override what the server sent.
        preference.setPersistent(false);

        setSummary(preference, value);

        preference.setOnPreferenceChangeListener(preferenceChangeListener);

        // Runs the listener once with the bound value; because newValue equals value here (or is
        // null), this call does not trigger onUpdatePreferenceListener.
        preferenceChangeListener.onPreferenceChange(preference, value);
    }

    private static void setSummary(@NonNull Preference preference, Object value) {
        // A null value yields a null summary, which clears any previous summary text.
        String stringValue = value != null ? String.valueOf(value) : null;

        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            // For list preferences the stored value is a key; e.g. a country key found at index 3
            // shows entries[3] as summary. An unknown key falls through and shows the raw key.
            int prefIndex = listPreference.findIndexOfValue(stringValue);
            if (prefIndex >= 0) {
                stringValue = String.valueOf(listPreference.getEntries()[prefIndex]);
            }
        }

        // Setting the text makes the edit dialog open prefilled with the current value.
        if (preference instanceof EditTextPreference) {
            ((EditTextPreference) preference).setText(stringValue);
        }

        preference.setSummary(stringValue);
    }
    //endregion

    //region lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs onCreatePreferences, which inflates the XML, so findPreference below
        // only works after this call.
        super.onCreate(savedInstanceState);
        if (getContext() != null) {
            // With readAgain false, defaults from the XML are applied only if they have never been
            // applied before.
            PreferenceManager.setDefaultValues(getContext(), R.xml.pref_general, false);
        }

        // Without arguments the method stops here, leaving the country list without entries.
        if (getArguments() == null) return;

        mShouldOpenLicenseNumberEntry = getArguments().getBoolean(ARGUMENT_SHOULD_OPEN_LICENSE_NUMBER_ENTRY, false);

        // Entries come from the map values and entry values from its keys; both are read from the
        // same map, so index i of each belongs to the same country.
        Map<String, String> countries = AccountHelper.getLocalizedListOfCountries();
        ListPreference privateCountryPreference = (ListPreference) findPreference("private_country");
        privateCountryPreference.setEntries(countries.values().toArray(new CharSequence[0]));
        privateCountryPreference.setEntryValues(countries.keySet().toArray(new CharSequence[0]));
    }

    /**
     * Inflates the screen; onLoaded returns at once here on first creation because mUser is still
     * null.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.pref_general);
        onLoaded();
    }

    /**
     * Refetches the account on every resume so changes made in other screens, such as payment
     * setup, appear when returning here.
     */
    @Override
    public void onResume() {
        super.onResume();

        Activity activity = getActivity();
        if (activity == null) return;

        Api.getInstance().getAccount(activity, new BasicCallback<User>(
                getActivity()) {
            @Override
            public void success(User response) {
                // The response may arrive after the fragment is detached; touching preferences
                // then would fail, so the result is dropped.
                if (!AccountFragment.this.isAdded()) return;
                mUser = response;

                onLoaded();
            }

            @Override
            public void finished() {
                super.finished();

                // The logout handler is attached only once the account request reports finished,
                // so taps before that do nothing.
                findPreference("logout").setOnPreferenceClickListener(preference -> {
                    onLogout();
                    return false;
                });
            }
        });

        // The team request only runs when the team has a subscriptions management URL.
        if (TeamHelper.getSubscriptionsManagementUrl() == null) return;
        Api.getInstance().getTeams(activity, new BasicCallback<TeamsResponse>(
                activity) {
            @Override
            public void success(TeamsResponse teamsResponse) {
                super.success(teamsResponse);

                // No suggested team means the current selection is kept.
                if (teamsResponse.suggestedTeam == null) return;

                // Switch to the suggested team if another one is selected
                Team currentTeam = Api.getInstance().getSelectedTeam();
                // Switches when no team is selected or its id differs from the suggested one;
                // matching ids leave everything as is, which stops a restart loop.
                if (currentTeam == null || !Objects.equals(teamsResponse.suggestedTeam.id, currentTeam.id)) {
                    Api.getInstance().setSelectedTeam(activity, teamsResponse.suggestedTeam);

                    // Restart and navigate
                    Intent intent = new Intent(activity, RoutingActivity.class);
                    // Starting RoutingActivity and finishing this activity rebuilds the app state
                    // around the newly selected team.
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
    }
    //endregion

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Kept for setUnconfirmedEmailView, which looks up views inside the custom email row.
        mParentView = view;
    }

    private void onLoaded() {
        // Runs many times: after inflation, after each account fetch and after each successful
        // update, so every step below must be safe to repeat.
        if (mUser == null) return;

        // Stores the fresh user alongside the current authorization so other parts of the app see
        // the same user data.
        Api.getInstance().setAuthorization(getContext(), Api.getInstance().getAuthorization(), mUser);

        // Each user field lambda builds a User holding only the edited field and sends that to
        // updateUser.
        bindPreferenceSummaryToValue(findPreference("first_name"), mUser.firstName, (value) -> {
            User user = new User();
            user.firstName = String.valueOf(value);
            updateUser(user);
        });

        bindPreferenceSummaryToValue(findPreference("last_name"), mUser.lastName, (value) -> {
            User user = new User();
            user.lastName = String.valueOf(value);
            updateUser(user);
        });

        bindPreferenceSummaryToValue(findPreference("email"), mUser.email, (value) -> {
            User user = new User();
            user.email = String.valueOf(value);
            updateUser(user);
        });

        // A null confirmed flag counts as confirmed; only an explicit false swaps in the layout
        // with the confirm button.
        if (mUser.confirmed != null && !mUser.confirmed) {
            findPreference("email").setLayoutResource(R.layout.preference_email_uncofirmed);
        }

        bindPreferenceSummaryToValue(findPreference("mobile_number"), mUser.mobileNumber, (value) -> {
            User user = new User();
            user.mobileNumber = String.valueOf(value);
            updateUser(user);
        });

        bindPreferenceSummaryToValue(findPreference("license_number"), mUser.licenseNumber, (value) -> {
            User user = new User();
            user.licenseNumber = String.valueOf(value);
            updateUser(user);
        });

        // The summary is the formatted date, a blank line and an explanatory text; with no date
        // the row is hidden and its summary set to null.
        String licenseCheckDateString = null;
        if (mUser.nextLicenseCheck != null) {
            licenseCheckDateString = PrintHelper.formatDate(mUser.nextLicenseCheck) + String.format(Locale.getDefault(), "\n\n%s", getString(R.string.account_driving_license_check_valid_text));
        } else {
            findPreference("next_license_check").setVisible(false);
        }

        // onLicenseCheck ignores the tap while mUser is null.
        findPreference("next_license_check").setOnPreferenceClickListener(preference -> {
            onLicenseCheck(mUser);
            return false;
        });

        bindPreferenceSummaryToValue(findPreference("next_license_check"), licenseCheckDateString, null);

        // Statuses other than EXPIRED and IN_PROGRESS keep the default layout.
        if (mUser.licenseCheckStatus == EnumLicenseCheckStatus.EXPIRED) {
            findPreference("next_license_check").setLayoutResource(R.layout.preference_license_check_expired);
        } else if (mUser.licenseCheckStatus == EnumLicenseCheckStatus.IN_PROGRESS) {
            findPreference("next_license_check").setLayoutResource(R.layout.preference_license_check_in_progress);
        }

        CheckBoxPreference preference = (CheckBoxPreference) findPreference("biometric");
        preference.setVisible(UserPinHelper.shouldShowPinBiometricCheckMark(getContext()));
        preference.setChecked(UserPinHelper.isBiometricAllowed(getContext()));
        // Checked state before the change decides the direction: unchecking is saved at once,
        // while checking must pass the checks below.
        preference.setOnPreferenceChangeListener((preference1, newValue) -> {
            if (getContext() == null) return false;

            // Returning true lets the checkbox show unchecked immediately after the flag is
            // cleared.
            if (preference.isChecked()) {
                UserPinHelper.setIsBiometricAllowed(getContext(), false);
                return true;
            }

            // Hardware present but no fingerprint enrolled: the user is told to set one up instead
            // of seeing a prompt that cannot succeed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && BiometricHelper.isHardwareSupported(getContext()) && !BiometricHelper.isFingerprintAvailable(getContext())) {
                showBiometricNotConfiguredAlert();
                return false;
            }

            // Users not yet eligible enter their PIN first; the launcher result then opens the
            // prompt.
            if (!UserPinHelper.isEligibleToAllowBiometric(getContext())) {
                showPinEntry();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                showBiometricPrompt();
            }

            // Stays unchecked here; setBiometricAllowed ticks the box only after a successful
            // scan.
            return false;
        });

        CheckBoxPreference newsletter = (CheckBoxPreference) findPreference("newsletter");
        boolean newsletterSubscribed = false;
        String newsletterText = "";
        // A missing state is treated as unsubscribed. CONFIRMATION_REQUESTED shows as checked with
        // the double opt-in note, since the request is already sent.
        EnumNewsletterSubscriptionState subscriptionState = mUser.newsletterSubscriptionState == null ? EnumNewsletterSubscriptionState.UNSUBSCRIBED : mUser.newsletterSubscriptionState;
        switch (subscriptionState) {
            case SUBSCRIBED:
                newsletterSubscribed = true;
                break;
            case CONFIRMATION_REQUESTED:
                newsletterText = getString(R.string.account_newsletter_double_opt_in_info_text);
                newsletterSubscribed = true;
                break;
            default:
                break;
        }
        newsletter.setSummary(newsletterText);
        newsletter.setChecked(newsletterSubscribed);
        // Unchecking sends UNSUBSCRIBED; checking sends CONFIRMATION_REQUESTED, which updateUser
        // turns into a request to subscribe.
        newsletter.setOnPreferenceChangeListener((preference1, newValue) -> {
            User user = new User();

            if (newsletter.isChecked()) {
                user.newsletterSubscriptionState = EnumNewsletterSubscriptionState.UNSUBSCRIBED;
            } else {
                user.newsletterSubscriptionState = EnumNewsletterSubscriptionState.CONFIRMATION_REQUESTED;
            }

            updateUser(user);

            // The checkbox flips at once; the success or failure of updateUser then redraws it
            // from the server state.
            return true;
        });

        // An empty Customer gives the lambdas below an object to fill even before the server has
        // customer data.
        if (mUser.customer == null) {
            mUser.customer = new Customer();
        }

        // All customer lambdas write into this same object, which is also mUser.customer, so edits
        // accumulate across fields until updateCustomer has every required value.
        Customer customer = mUser.customer;

        // Example: entering an email while the birthday is still null updates the summary and the
        // object, but updateCustomer sends nothing yet.
        bindPreferenceSummaryToValue(findPreference("private_email"), customer.email, (value) -> {
            customer.email = String.valueOf(value);
            updateCustomer(customer);
        });

        bindPreferenceSummaryToValue(findPreference("private_street_only"), customer.streetWithoutHouseNumber, (value) -> {
            customer.streetWithoutHouseNumber = String.valueOf(value);
            updateCustomer(customer);
        });

        bindPreferenceSummaryToValue(findPreference("private_house_number"), customer.houseNumber, (value) -> {
            customer.houseNumber = String.valueOf(value);
            updateCustomer(customer);
        });

        bindPreferenceSummaryToValue(findPreference("private_zip_code"), customer.postalCode, (value) -> {
            customer.postalCode = String.valueOf(value);
            updateCustomer(customer);
        });

        bindPreferenceSummaryToValue(findPreference("private_town_only"), customer.townWithoutPostalCode, (value) -> {
            customer.townWithoutPostalCode = String.valueOf(value);
            updateCustomer(customer);
        });

        ListPreference countryPreference = (ListPreference) findPreference("private_country");
        // Setting the value makes the list dialog open with the current country selected.
        countryPreference.setValue(customer.country);
        bindPreferenceSummaryToValue(countryPreference, customer.country, (value) -> {
            customer.country = String.valueOf(value);
            updateCustomer(customer);
        });

        bindPreferenceSummaryToValue(findPreference("private_address_addition"), customer.addressAddition, (value) -> {
            customer.addressAddition = String.valueOf(value);
            updateCustomer(customer);
        });

        findPreference("private_birthday").setOnPreferenceClickListener(preference1 -> {
            if (getActivity() == null) return false;

            // The picker opens on the stored birthday, or on today's date 25 years back when none
            // is set.
            final Calendar date = Calendar.getInstance();
            if (customer.birthday != null) {
                date.setTime(customer.birthday);
            } else {
                // date was not set before, pick -25 years as default date
                date.add(Calendar.YEAR, -25);
            }

            // DatePickerDialog and Calendar both count months from zero, so month is passed
            // through without adjustment.
            new DatePickerDialog(getActivity(), R.style.DatePickerDialog, (view, year, month, day) -> {
                Calendar calendar = Calendar.getInstance();
                // The calendar keeps the current time of day; only year, month and day are
                // replaced.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                customer.birthday = calendar.getTime();
                onBirthdaySelected(customer.birthday);
                updateCustomer(customer);
            }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();

            return false;
        });

        // Shows the stored birthday as summary; with no birthday the summary is left unchanged.
        onBirthdaySelected(customer.birthday);

        findPreference("private_payment_configuration").setOnPreferenceClickListener(preference1 -> {
            Activity activity = getActivity();
            if (activity == null) return false;

            startActivity(new Intent(activity, PayInSourcesActivity.class));
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);
            return true;
        });

        // Also refreshed after customer updates, since the payment state belongs to the customer.
        updatePaymentConfiguration();

        findPreference("private_coupons").setOnPreferenceClickListener(preference1 -> {
            Activity activity = getActivity();
            if (activity == null) return false;

            Intent intent = new Intent(activity, CouponsActivity.class);
            intent.putExtra("ARGUMENT_SELECTION_MODE", false);

            startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.hold);

            return true;
        });

        // Without an invoices URL the row is removed from the private category, so it does not
        // appear at all.
        String invoicesUrl = TeamHelper.getInvoicesUrl();
        Preference invoicesPreference = findPreference("private_invoices");
        if (invoicesUrl != null) {
            if (invoicesPreference != null) {
                (invoicesPreference).setOnPreferenceClickListener(preference1 -> {
                    if (getContext() == null) return false;

                    WebRoutesHelper.openUrlInChromeTab(getContext(), invoicesUrl, true, true);
                    return true;
                });
            }
        } else {
            PreferenceCategory privateCategory = (PreferenceCategory) findPreference("pref_key_category_private");
            if (invoicesPreference != null) {
                privateCategory.removePreference(invoicesPreference);
            }
        }

        // Without a subscriptions URL the whole subscriptions category is removed from the screen.
        String subscriptionsManagementUrl = TeamHelper.getSubscriptionsManagementUrl();
        if (subscriptionsManagementUrl != null) {
            Preference preference2 = findPreference("team_subscription");
            if (preference2 != null) {
                (preference2).setOnPreferenceClickListener(preference1 -> {
                    if (getContext() == null) return false;

                    WebRoutesHelper.openUrlInChromeTab(getContext(), subscriptionsManagementUrl, true, true);
                    return true;
                });
            }
        } else {
            PreferenceScreen screen = (PreferenceScreen) findPreference("pref_screen");
            PreferenceCategory subscriptionsCategory = (PreferenceCategory) findPreference("pref_key_category_subscriptions");
            if (subscriptionsCategory != null) {
                screen.removePreference(subscriptionsCategory);
            }
        }

        findPreference("calendar_subscription").setOnPreferenceClickListener(preference1 -> {
            FragmentActivity activity = getActivity();
            if (activity == null) return false;

            // The confirmation dialog appears only when the link was actually copied.
            boolean linkCopied = AccountHelper.copyCalendarLinkToClipboard(activity);
            if (!linkCopied) return false;

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.WhiteLabelAlertDialog);
            builder.setMessage(R.string.calendar_subscription_copy_link_message_android);
            builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss());

            builder.show();

            return true;
        });

        findPreference("delete_account").setOnPreferenceClickListener(preference1 -> {
            onDeleteAccount();
            return false;
        });

        // Resetting the flag makes the license number dialog open only on the first filled load,
        // not on every rerun of onLoaded.
        if (mShouldOpenLicenseNumberEntry) {
            getPreferenceManager().showDialog(findPreference("license_number"));
            mShouldOpenLicenseNumberEntry = false;
        }

        // List rows are created as they scroll into view, so the email row's views may not exist
        // yet; each added row reruns the email wiring. A later call replaces this listener.
        getListView().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View view, View view1) {
                setUnconfirmedEmailView();
            }

            @Override
            public void onChildViewRemoved(View view, View view1) {

            }
        });
    }

    /**
     * Wires the confirm button and address text in the unconfirmed email layout whenever that row
     * is present.
     */
    private void setUnconfirmedEmailView() {
        if (mUser.confirmed != null && !mUser.confirmed) {
            View confirmButton = mParentView.findViewById(R.id.confirm_email_button);
            // The listener check stops the button from getting a new handler each time a row is
            // added.
            if (confirmButton != null && !confirmButton.hasOnClickListeners()) {
                confirmButton.setOnClickListener(v -> {
                    if (getActivity() != null) {
                        AppUserNotificationsActionsHelper.showEmailConfirmationDialog(mUser, getActivity());
                    }
                });
            }

            TextView email = mParentView.findViewById(R.id.email_address);
            // Rewrites the text only when it differs from the user's email, so repeated row
            // additions don't reset it needlessly.
            if (email != null && !email.getText().toString().equals(mUser.email)) {
                email.setText(mUser.email);
            }
        }
    }

    /**
     * A null birthday leaves the summary as it is.
     */
    private void onBirthdaySelected(Date birthday) {
        if (birthday == null) return;

        String summary = PrintHelper.formatDate(birthday);
        bindPreferenceSummaryToValue(findPreference("private_birthday"), summary, null);
    }

    /**
     * Shows whether payment is set up and disables the row when the customer may not configure
     * payments.
     */
    private void updatePaymentConfiguration() {
        if (mUser == null || mUser.customer == null) return;

        Preference paymentMethodsPreference = findPreference("private_payment_configuration");

        // A null paymentConfigured counts as not configured.
        bindPreferenceSummaryToValue(paymentMethodsPreference, getString(mUser.customer.paymentConfigured != null && mUser.customer.paymentConfigured ? R.string.account_private_rides_payment_configured_label : R.string.account_private_rides_payment_not_configured_label), null);

        paymentMethodsPreference.setEnabled(mUser.customer.paymentsConfigurable != null && mUser.customer.paymentsConfigurable);

        // Disabled rows replace the configured or not-configured summary with the not-configurable
        // text.
        if (!paymentMethodsPreference.isEnabled()) {
            bindPreferenceSummaryToValue(paymentMethodsPreference, getString(R.string.account_private_rides_payment_not_configurable_label), null);
        }
    }

    /**
     * The user is checked only for null; the check flow itself needs only the activity.
     */
    private void onLicenseCheck(final User user) {
        if (user == null) return;

        LicenseCheckHelper.start(getActivity());
    }

    private void onLogout() {
        if (getActivity() == null) return;

        AccountHelper.signOut(getActivity(), false);
    }

    private void onDeleteAccount() {
        if (getContext() == null) return;

        StaticRedirectsHelper.openAccountOptions(getContext());
    }

    /**
     * Sends an account update built from a partial User; fields not set on it are passed to the
     * builder as null.
     */
    private void updateUser(User user) {
        if (getActivity() == null) return;

        Api.ParamsForUpdateAccountBuilder paramsBuilder = new Api.ParamsForUpdateAccountBuilder();
        paramsBuilder.setEmail(user.email);
        paramsBuilder.setFirstName(user.firstName);
        paramsBuilder.setLastName(user.lastName);
        paramsBuilder.setMobileNumber(user.mobileNumber);
        // An empty license number is sent as null rather than as an empty string.
        if (TextUtils.isEmpty(user.licenseNumber)) {
            user.licenseNumber = null;
        }
        paramsBuilder.setLicenseNumber(user.licenseNumber);
        // Newsletter state is included only when the edit concerns it; UNSUBSCRIBED maps to false,
        // any other state to true.
        if (user.newsletterSubscriptionState != null) {
            paramsBuilder.setRequestOrKeepNewsletterSubscription(user.newsletterSubscriptionState != EnumNewsletterSubscriptionState.UNSUBSCRIBED);
        }
        Api.getInstance().updateAccount(getActivity(), paramsBuilder, new BasicCallback<User>(getActivity()) {
            @Override
            public void success(User response) {
                // Rebuilding from the response replaces the summary set during editing with what
                // the server stored.
                if (!AccountFragment.this.isAdded()) return;
                mUser = response;

                onLoaded();
            }

            @Override
            public void failure(de.torralix.fleetbutler_sdk.Callback.Error error, JSONObject response) {
                // On failure onLoaded still runs with the old mUser, so summaries and checkboxes
                // return to the last known server values.
                super.failure(error, response);
                if (!AccountFragment.this.isAdded()) return;

                onLoaded();
            }
        });
    }

    /**
     * Sends the customer only when all required fields are non-null; address addition may stay
     * null.
     */
    private void updateCustomer(Customer customer) {
        if (getActivity() == null) return;
        // Until every field is filled, edits stay only in the local customer object and no request
        // is made.
        if (customer.email == null
                || customer.streetWithoutHouseNumber == null
                || customer.houseNumber == null
                || customer.postalCode == null
                || customer.townWithoutPostalCode == null
                || customer.birthday == null
                || customer.country == null) {
            return;
        }

        Api.ParamsForUpdateCustomerBuilder paramsBuilder = new Api.ParamsForUpdateCustomerBuilder();
        paramsBuilder.setEmail(customer.email);
        paramsBuilder.setStreet(customer.streetWithoutHouseNumber);
        paramsBuilder.setHouseNumber(customer.houseNumber);
        paramsBuilder.setPostalCode(customer.postalCode);
        paramsBuilder.setTown(customer.townWithoutPostalCode);
        paramsBuilder.setCountry(customer.country);
        paramsBuilder.setAddressAddition(customer.addressAddition);
        paramsBuilder.setBirthday(customer.birthday);
        // Without a failure override here, a failed request leaves the edited values in the local
        // customer object.
        Api.getInstance().updateCustomer(getActivity(), paramsBuilder, new BasicCallback<Customer>(getActivity()) {
            @Override
            public void success(Customer response) {
                if (!AccountFragment.this.isAdded()) return;
                // Replaces the customer before updatePaymentConfiguration so the payment state
                // comes from the response.
                mUser.customer = response;
                updatePaymentConfiguration();
                onLoaded();
            }
        });
    }

    /**
     * Opens the PIN activity in entry mode for allowing biometrics; its result arrives in
     * mUserPinActivityResultLauncher.
     */
    private void showPinEntry() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) return;

        Intent intent = new Intent(getActivity(), UserPinActivity.class);
        intent.putExtra("ARGUMENT_PIN_ENTRY_MODE", true);
        intent.putExtra("ARGUMENT_PIN_ENTRY_FOR_BIOMETRIC_ALLOWANCE", true);
        // The transition override runs after launch so the PIN screen slides up from the bottom.
        mUserPinActivityResultLauncher.launch(intent);
        activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.hold);
    }

    private void showBiometricPrompt() {
        // Stops if biometrics are already allowed, so a repeated PIN result cannot ask for a
        // second scan.
        if (UserPinHelper.isBiometricAllowed(getContext())) return;

        // Runs on the executor thread given to BiometricPrompt, not on the UI thread.
        BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                if (UserPinHelper.isEligibleToAllowBiometric(getContext())) {
                    if (getActivity() == null) return;
                    // Preference and dialog changes must happen on the UI thread, hence
                    // runOnUiThread.
                    getActivity().runOnUiThread(AccountFragment.this::setBiometricAllowed);
                } else {
                    // If the user is still not eligible after the scan, the PIN entry is required
                    // first.
                    showPinEntry();
                }
            }
        };

        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            // A new single thread executor is created per prompt to deliver the authentication
            // callbacks.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            BiometricPrompt biometricPrompt = new BiometricPrompt(baseActivity,
                    executor, authenticationCallback);
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.biometric_scan_dialog_title))
                    .setSubtitle("")
                    .setDescription("")
                    .setNegativeButtonText(getString(R.string.common_cancel))
                    .build();

            // The current time in milliseconds names a fresh encryption key for each attempt.
            String cipherKeyForEncryptionName = Long.toString(System.currentTimeMillis());
            BiometricHelper biometricHelper = new BiometricHelper(cipherKeyForEncryptionName);
            BiometricPrompt.CryptoObject biometricCryptoObject = biometricHelper.getEncryptionCryptoObject();
            // The key name is saved only when a crypto object could be built, just before
            // authentication starts.
            if (biometricCryptoObject != null) {
                BiometricHelper.saveLastUsedCipherKeyName(baseActivity, cipherKeyForEncryptionName);
                biometricPrompt.authenticate(promptInfo, biometricCryptoObject);
            } else {
                // Without a crypto object no prompt is shown and the user sees the not-configured
                // alert.
                showBiometricNotConfiguredAlert();
            }
        }
    }

    /**
     * Called only after a successful scan: ticks the checkbox, shows a success dialog and stores
     * that biometrics are allowed.
     */
    private void setBiometricAllowed() {
        CheckBoxPreference preference = (CheckBoxPreference) findPreference("biometric");
        preference.setChecked(true);

        AcknowledgementHelper.showSuccessDialog(getActivity(), getString(R.string.biometric_success_dialog_message_text), null);

        UserPinHelper.setIsBiometricAllowed(getContext(), true);
    }

    /**
     * Skipped while the activity is missing or finishing, since a dialog cannot be attached then.
     */
    private void showBiometricNotConfiguredAlert() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.WhiteLabelAlertDialog);
        builder.setTitle(getString(R.string.biometric_info_dialog_title));
        builder.setMessage(getString(R.string.account_biometric_info_dialog_settings_text));
        builder.setPositiveButton(getString(R.string.common_ok), null);

        builder.show();
    }

    //region listener
    private interface OnUpdatePreferenceListener {
        /**
         * Receives the new value only when it differs from the value bound to the preference.
         */
        void onUpdatePreference(Object newValue);
    }
    //endregion
}
