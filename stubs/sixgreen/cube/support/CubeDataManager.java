// Stand-in for sixgreen.cube.support.CubeDataManager (the Cube data library is not served here):
// gives updaters the application context.
package sixgreen.cube.support;

import android.content.Context;

public class CubeDataManager {
    private final Context context;

    public CubeDataManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
