// Stand-in for sixgreen.cube.Cube (the Cube data library is not served here): set up once with
// the application context, it owns the data manager that updaters work through.
package sixgreen.cube;

import android.content.Context;

import sixgreen.cube.support.CubeDataManager;

public final class Cube {
    private static CubeDataManager dataManager;

    private Cube() {
    }

    public static synchronized void setup(Context context) {
        if (dataManager == null) dataManager = new CubeDataManager(context.getApplicationContext());
    }
}
