// Stand-in for sixgreen.cube.CubeUpdater (the Cube data library is not served here): a unit of
// work run against the data manager that Cube.setup made.
package sixgreen.cube;

import sixgreen.cube.support.CubeDataManager;

public abstract class CubeUpdater {
    public abstract void update(CubeDataManager manager);

    public abstract void setNetwork(boolean network);

    public abstract void setNotify(boolean notify);
}
