/*
 * Carries a user's account details as a serializable Principal: plain fields are read and written
 * through getters and setters, and role checks run over the roles list. The Principal name is the
 * display name, so getName returns null until setDisplayName has been called.
 */
package account;

import java.io.Serializable;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserProfile implements Principal, Serializable {
    private String id;
    private String username;
    private String displayName;
    private String email;
    private String companyId;
    private String company;
    /**
     * Both lists start empty, so hasRole and isAdmin answer false on a new profile instead of
     * failing.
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

    /**
     * Principal identity comes from displayName, not from username or id, so two users with the
     * same display name report the same name.
     */
    @Override
    public String getName() {
        return this.getDisplayName();
    }

    /**
     * Returns the stored list itself, so adding to it changes this profile's roles.
     */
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
     * Matches exactly through List.contains, so case and spelling must equal the stored entry:
     * "role_admin" does not match "ROLE_ADMIN".
     */
    public boolean hasRole(String value) {
        return this.getRoles().contains(value);
    }

    public boolean isAdmin() {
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

    /**
     * Stores the caller's list without copying it, so later changes to that list show in this
     * profile.
     */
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
}
