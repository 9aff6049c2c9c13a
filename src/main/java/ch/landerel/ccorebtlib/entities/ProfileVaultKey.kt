/*
 * Pairs a target URL with a token string used as a profile vault key.
 */
package ch.landerel.ccorebtlib.entities

import java.net.URL

data class ProfileVaultKey(val target: URL, val token: String)
