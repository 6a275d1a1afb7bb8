/*
 * Two states: an app upgrade is required, or none is.
 */
package fiix.tech.network.model

enum class AppUpgradeStatus {
    APP_UPGRADE_REQUIRED,
    NO_UPGRADE;
}
