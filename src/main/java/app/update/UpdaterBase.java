/*
 * Keeps the network and notify flags from CubeUpdater's setters in private fields, false until
 * set.
 */
package app.update;

import sixgreen.cube.CubeUpdater;

public abstract class UpdaterBase extends CubeUpdater {

  private boolean network = false;
  private boolean notify = false;

  @Override
  public void setNetwork(boolean network) {
    this.network = network;
  }

  @Override
  public void setNotify(boolean notify) {
    this.notify = notify;
  }
}
