/*
 * Builds the onboarding slides in onCreate, in the order they are added. The welcome and open-car
 * slides are always present. The location, notification and PIN slides appear only when their
 * helpers report a need. A completed slide comes last and optionally carries a
 * service-instructions button. onFinish starts RoutingActivity and passes along any extras this
 * activity was launched with.
 */
package de.torralix.fleetbutler.activities;

import agency.tango.materialintroscreen.MaterialIntroActivity;

import android.content.Intent;
import android.os.Bundle;

import de.torralix.fleetbutler.R;
import de.torralix.fleetbutler.fragments.IntroGeneralFragment;
import de.torralix.fleetbutler.fragments.IntroPermissionFragment;
import de.torralix.fleetbutler.fragments.IntroUserPinFragment;
import de.torralix.fleetbutler.helper.LocationManagerHelper;
import de.torralix.fleetbutler.helper.NotificationsHelper;
import de.torralix.fleetbutler.helper.OnBoardingHelper;
import de.torralix.fleetbutler.helper.PrintHelper;
import de.torralix.fleetbutler.helper.StaticRedirectsHelper;
import de.torralix.fleetbutler.helper.UserPinHelper;

public class IntroActivity extends MaterialIntroActivity {
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // Onboarding is recorded as shown as soon as the intro is created, before the user reaches
        // the last slide.
        OnBoardingHelper.setOnBoardingShowed( this );

        // The animation file name is passed only when the resource flag allows it, otherwise null.
        IntroGeneralFragment welcomeFragment = IntroGeneralFragment.newInstance(
                R.color.colorAccent,
                R.color.colorTextDark,
                getResources().getBoolean( R.bool.support_intro_welcome_animation ) ? "welcome_animation.json" : null,
                R.drawable.img_first_intro_screen_image,
                getString( R.string.intro_screen_welcome_title_label ),
                getString( R.string.intro_screen_welcome_info_text, PrintHelper.getAppName( this ) ) );
        addSlide( welcomeFragment );

        IntroGeneralFragment openCarFragment = IntroGeneralFragment.newInstance(
                R.color.colorAccent,
                R.color.colorTextDark,
                null,
                R.drawable.img_unlock_vehicle_3d_image,
                getString( R.string.intro_screen_open_title_label ),
                getString( R.string.intro_screen_open_info_text ) );
        addSlide( openCarFragment );

        // Slides appear in addSlide order, so each permission or PIN slide that is added sits
        // between the open-car slide and the completed slide.
        if ( LocationManagerHelper.isLocationPermissionNeeded( this ) ) {
            IntroPermissionFragment locationPermissionFragment = IntroPermissionFragment.newInstance(
                    R.color.colorAccent,
                    R.color.colorTextDark,
                    R.drawable.img_location_3d_image,
                    getString( R.string.intro_screen_location_title_label ),
                    getString( R.string.intro_screen_location_info_text ),
                    IntroPermissionFragment.EnumPermissionType.LOCATION );
            addSlide( locationPermissionFragment );
        }

        // The notification slide is added only when NotificationsHelper reports that the
        // permission is still needed.
        if ( NotificationsHelper.checkIfNeedsNotificationPermission( this ) ) {
            IntroPermissionFragment notificationPermissionFragment = IntroPermissionFragment.newInstance(
                    R.color.colorAccent,
                    R.color.colorTextDark,
                    R.drawable.ic_outline_notifications_white_24,
                    getString( R.string.intro_screen_notifications_title_label ),
                    getString( R.string.intro_screen_notifications_info_text ),
                    IntroPermissionFragment.EnumPermissionType.NOTIFICATION );
            addSlide( notificationPermissionFragment );
        }

        // The PIN slide is added only when UserPinHelper reports that a PIN still has to be
        // created.
        if( UserPinHelper.isPinCreationNeeded( this ) ) {
            IntroUserPinFragment userPinFragment = IntroUserPinFragment.newInstance(
                    R.color.colorAccent,
                    R.color.colorTextDark,
                    R.drawable.img_lock_3d_image,
                    getString( R.string.intro_screen_pin_title_label ),
                    getString( R.string.intro_screen_pin_info_text ),
                    false,
                    false
            );
            addSlide( userPinFragment );
        }

        // One resource flag controls both the completed slide's button title and its listener;
        // without it the title is null and no listener is set.
        final boolean hasServiceInstructionsUrl = getResources().getBoolean( R.bool.has_generic_service_instructions_url );
        IntroGeneralFragment completedFragment = IntroGeneralFragment.newInstance(
                R.color.colorAccent,
                R.color.colorTextDark,
                null,
                R.drawable.img_checkmark_3d_image,
                getString( R.string.intro_screen_completed_title_label ),
                getString( R.string.intro_screen_completed_info_text ),
                hasServiceInstructionsUrl ? getString( R.string.intro_screen_completed_service_instructions_button_title ) : null
        );
        addSlide( completedFragment );
        if( hasServiceInstructionsUrl ){
            completedFragment.setListener( () -> StaticRedirectsHelper.openServiceInstructions( this ) );
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ) {
        // Only delegates to MaterialIntroActivity, which handles the result of the permission
        // requests.
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
    }

    @Override
    public void onFinish() {
        // The library's finish handling runs first, then the routing screen is started.
        super.onFinish();
        Intent intent = new Intent( this, RoutingActivity.class );

        // Forward the extras if present
        Bundle extras = getIntent().getExtras();
        // getExtras is null when the intro was started without extras, so nothing is copied in
        // that case.
        if ( extras != null ) {
            intent.putExtras( extras );
        }
        startActivity( intent );
    }
}
