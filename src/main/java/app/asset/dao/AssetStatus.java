package app.asset.dao;

/**
 * Operating state of an asset, stored by name in ast_state.
 */
public enum AssetStatus {
    ONLINE,
    OFFLINE,
    STANDBY,
    RETIRED
}
