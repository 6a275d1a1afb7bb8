package app.logging2;

import android.util.Log;

/**
 * Where DebugLog's messages go, one method a level. The default backend writes them to the
 * device log under the tag "DebugLog".
 */
public interface LogBackend {

    void verbose(String msg);

    void debug(String msg);

    void info(String msg);

    void warn(String msg);

    static LogBackend getDefaultLogBackend() {
        return DeviceLog.INSTANCE;
    }

    /** The device log (android.util.Log). */
    final class DeviceLog implements LogBackend {
        static final DeviceLog INSTANCE = new DeviceLog();
        private static final String TAG = "DebugLog";

        private DeviceLog() {
        }

        @Override
        public void verbose(String msg) {
            Log.v(TAG, msg);
        }

        @Override
        public void debug(String msg) {
            Log.d(TAG, msg);
        }

        @Override
        public void info(String msg) {
            Log.i(TAG, msg);
        }

        @Override
        public void warn(String msg) {
            Log.w(TAG, msg);
        }
    }
}
