package account;

import java.io.Serializable;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fiix.tech.network.model.SiteGroupAssignment;

/**
 * The Principal name is the display name, not the username, so getName() may return null.
 */
public class UserProfile implements Principal, Serializable {
    private String id;
    private String username;
    private String displayName;
    private String email;
    private String companyId;
    private String company;
    /**
     * Roles and permissions start empty. The setters store the caller's list as given, and the
     * getters return that same list, so outside changes show up here.
     */
    private List<String> roles = new ArrayList<>();
    private List<String> permissions = new ArrayList<>();
    private String locale;
    private String site;
    private String department;
    private Date lastLogin;
    private String timezone;

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCompany() {
        return company;
    }

    public String getLocale() {
        return locale;
    }

    public String getEmail() {
        return email;
    }

    public Date getLastLogin() {
        return lastLogin;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getCompanyId() {
        return companyId;
    }

    @Override
    public String getName() {
        return this.getDisplayName();
    }

    public List<String> getRoles() {
        return roles;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public String getSite() {
        return site;
    }

    public String getDepartment() {
        return department;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Exact, case-sensitive match against the stored list. If the list was set to null, this call
     * fails.
     */
    public boolean hasRole(String value) {
        return this.getRoles().contains(value);
    }

    public boolean isAdmin() {
        // Admin status depends only on the literal role string ROLE_ADMIN.
        return this.hasRole("ROLE_ADMIN");
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLastLogin(Date lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    // The session: the tokens of the signed-in user and the tenant that user signed in to. The
    // account manager keeps these as the account's user data.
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
        return id;
    }

    public void setUserId(String userId) {
        this.id = userId;
    }

    public String getRemoteId() {
        return id;
    }

    public String userId() {
        return id;
    }

    public String getUserName() {
        return username;
    }

    public String userName() {
        return username;
    }

    public String fullName() {
        return displayName;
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
