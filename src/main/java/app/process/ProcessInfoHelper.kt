/*
 * Builds Crashlytics process-detail records for this app's processes. getProcessesForUid reads the
 * running processes from ActivityManager and keeps those that share the app's uid. It marks a
 * process as default when its name matches the application's process name. getCurrentProcessInfo
 * looks up this pid in that list and, if the pid is absent, builds a record from the current
 * process name.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails as ProcessInfo

object ProcessInfoHelper {
    
    /**
     * Delegates with isCurrentProcess left at false, so the record is never marked as the default
     * process.
     */
    fun createProcessInfo(processName: String, pid: Int, importance: Int): ProcessInfo =
        buildProcessInfo(processName, pid, importance)
    
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isCurrentProcess: Boolean = false
    ): ProcessInfo =
        ProcessInfo.builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(isCurrentProcess)
            .build()
    
    fun getProcessesForUid(context: Context): List<ProcessInfo> {
        val uid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        
        // Returns an empty list when the service is missing or reports no processes; filterNotNull
        // drops any null entries.
        return (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.runningAppProcesses.orEmpty()
            .filterNotNull()
            .filter { it.uid == uid }
            .map {
                buildProcessInfo(
                    processName = it.processName,
                    pid = it.pid,
                    importance = it.importance,
                    isCurrentProcess = it.processName == currentProcessName
                )
            }
    }
    
    private fun currentProcessName(): String =
        when {
            // On API 33 and later the name comes from Process; earlier versions use
            // Application.getProcessName, with an empty string if it returns null.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            else -> Application.getProcessName() ?: ""
        }
    
    fun getCurrentProcessInfo(context: Context): ProcessInfo {
        val currentPid = Process.myPid()
        // The fallback record, used for example when the list is empty, has importance 0 and is
        // not marked as the default process.
        return getProcessesForUid(context).find { it.pid == currentPid }
            ?: buildProcessInfo(
                processName = currentProcessName(),
                pid = currentPid,
                importance = 0,
                isCurrentProcess = false
            )
    }
}
