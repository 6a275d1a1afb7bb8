package profile;

import java.util.Date;
import java.util.List;

import fiix.tech.network.model.SiteGroupAssignment;

/**
 * The signed-in user: the profile the server gives, with the session's tokens and the tenant the
 * user signed in to. The account manager keeps these as the account's user data.
 */
public class UserProfile extends account.UserProfile {
    private String ssoId;
    private String idToken;
    private String accessToken;
    private String refreshToken;
    private Date expiresAt;
    private String avatarUrl;
    private String tenantId;
    private String tenantCoreId;
    private String lastSiteId;
    private List<String> scopes;
    private List<SiteGroupAssignment> siteGroupAssignments;

    public String getSsoId() {
        return ssoId;
    }

    public void setSsoId(String ssoId) {
        this.ssoId = ssoId;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    /**
     * Never null: a profile without a token has an empty one.
     */
    public String getAccessToken() {
        return accessToken != null ? accessToken : "";
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * The token handed to the account manager; the same as the access token.
     */
    public String getAuthToken() {
        return getAccessToken();
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public Date getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(Date expiresAt) {
        this.expiresAt = expiresAt;
    }

    /**
     * The same date as getExpiresAt, under the name the account data uses.
     */
    public Date getExpiry() {
        return expiresAt;
    }

    public void setExpiry(Date expiry) {
        this.expiresAt = expiry;
    }

    /**
     * The user's id on the server; the same value as getId.
     */
    public String getUserId() {
        return getId();
    }

    public void setUserId(String userId) {
        setId(userId);
    }

    public String getRemoteId() {
        return getId();
    }

    public String userId() {
        return getId();
    }

    public String getUserName() {
        return getUsername();
    }

    public String userName() {
        return getUsername();
    }

    public String fullName() {
        return getDisplayName();
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * The tenant's sub-domain, which the account name joins to the user name.
     */
    public String getDomain() {
        return tenantId;
    }

    public String getTenantCoreId() {
        return tenantCoreId;
    }

    public void setTenantCoreId(String tenantCoreId) {
        this.tenantCoreId = tenantCoreId;
    }

    /**
     * The analytics account of the user: the tenant's core id.
     */
    public String accountId() {
        return tenantCoreId;
    }

    /**
     * The site the user worked in last, which becomes the current site at sign-in.
     */
    public String getSiteId() {
        return lastSiteId;
    }

    public String getLastSiteId() {
        return lastSiteId;
    }

    public void setLastSiteId(String lastSiteId) {
        this.lastSiteId = lastSiteId;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public void setScopes(List<String> scopes) {
        this.scopes = scopes;
    }

    public List<SiteGroupAssignment> getSiteGroupAssignments() {
        return siteGroupAssignments;
    }

    public void setSiteGroupAssignments(List<SiteGroupAssignment> siteGroupAssignments) {
        this.siteGroupAssignments = siteGroupAssignments;
    }

    /**
     * The site group assignments under the name the account data uses.
     */
    public List<SiteGroupAssignment> getSiteGroups() {
        return siteGroupAssignments;
    }

    public void setSiteGroups(List<SiteGroupAssignment> siteGroups) {
        this.siteGroupAssignments = siteGroups;
    }
}
