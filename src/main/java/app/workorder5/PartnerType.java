/*
 * Two partner kinds a value can take: customer and vendor.
 */
package app.workorder5;

public enum PartnerType {
    CUSTOMER,
    VENDOR
}
