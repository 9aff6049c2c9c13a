/*
 * Camera permission list checked by ImageCaptureActivity.hasPermissions before scanning.
 */
package de.torralix.fleetbutler.activities

import android.Manifest

internal val PERMISSIONS_REQUIRED = arrayOf(Manifest.permission.CAMERA)
