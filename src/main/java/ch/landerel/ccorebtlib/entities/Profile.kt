/*
 * Holds a user's profile: app key, user id, optional name and target URL.
 */
package ch.landerel.ccorebtlib.entities

import java.net.URL

data class Profile(
    val appKey: AppKey,
    val userId: String,
    val name: String?,
    val target: URL
)
