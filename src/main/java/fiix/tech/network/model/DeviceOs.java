/*
 * Lists the device operating systems the network model distinguishes: Android, iOS and other.
 */
package fiix.tech.network.model;

public enum DeviceOs {
  ANDROID,
  IOS,
  OTHER;
}
