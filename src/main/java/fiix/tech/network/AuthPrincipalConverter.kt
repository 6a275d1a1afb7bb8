/*
 * Builds UserProfile objects from either a bare token or Auth0 Credentials, and refreshes their
 * token fields later. Each toAuthPrincipal overload sets the token fields first, then calls
 * populateFromResult to copy identity, tenant, scope and site fields from the UserProfileResult.
 */
package fiix.tech.network

import auth.JwtDecoder
import auth.JwtParser
import profile.UserProfile
import com.auth0.android.result.Credentials
import fiix.tech.network.model.UserProfileResult

class AuthPrincipalConverter {

  fun toAuthPrincipal(token: String, result: UserProfileResult): UserProfile {
    val authPrincipal = UserProfile()
    authPrincipal.apply {
      idToken = null
      accessToken = token
      // With a bare token the same string serves as both access and refresh token, and the ID
      // token is cleared.
      refreshToken = token
      // Expiry comes from decoding the token; if decoding or its expiry yields null, expiresAt
      // keeps the UserProfile default.
      JwtDecoder(JwtParser()).decode(accessToken)?.let { it ->
        it.expiresAt?.let {
          expiresAt = it
        }
      }
    }

    populateFromResult(authPrincipal, result)

    return authPrincipal
  }

  fun toAuthPrincipal(credentials: Credentials, result: UserProfileResult): UserProfile {
    val authPrincipal = UserProfile()
    authPrincipal.apply {
      idToken = credentials.idToken
      accessToken = credentials.accessToken
      refreshToken = credentials.refreshToken
      expiresAt = credentials.expiresAt
    }



    populateFromResult(authPrincipal, result)

    return authPrincipal
  }

  private fun populateFromResult(authPrincipal: UserProfile, result: UserProfileResult) {
    authPrincipal.apply {
      id = result.id
      avatarUrl = result.avatarUrl
      displayName = result.displayName
      tenantCoreId = result.tenantCoreId
      tenantId = result.tenantId
      username = result.username
      scopes = result.scopes
      siteGroupAssignments = result.siteGroupAssignments
      lastSiteId = result.lastSiteId
    }
  }

  /**
   * Only the four token fields change; profile fields set earlier by populateFromResult stay as
   * they were.
   */
  fun updateAuthPrincipalFromCredentials(
      authPrincipal: UserProfile,
      credentials: Credentials
  ){
    authPrincipal.apply {
      idToken = credentials.idToken
      accessToken = credentials.accessToken
      refreshToken = credentials.refreshToken
      expiresAt = credentials.expiresAt
    }
  }
}
