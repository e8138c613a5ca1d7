package com.rendario.galabasesdk.base.functions;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.Process;

import com.rendario.galabasesdk.utils.macro.GalaContext;

/**
 * Memory figures of the app and the phone.
 */
public class GetSystemUsageInfoFunction {

    /**
     * This app's total PSS in MB.
     */
    public static long getAppPssMemory() {
        Debug.MemoryInfo[] memoryInfos = activityManager().getProcessMemoryInfo(new int[]{Process.myPid()});
        return memoryInfos == null || memoryInfos.length == 0 ? 0 : memoryInfos[0].getTotalPss() / 1024;
    }

    /**
     * The phone's total memory in MB.
     */
    public static long getPhoneTotalMemory() {
        return memoryInfo().totalMem / 1024 / 1024;
    }

    /**
     * The used share of the phone's memory, in percent.
     */
    public static long getUsedPercentValue() {
        ActivityManager.MemoryInfo memoryInfo = memoryInfo();
        return memoryInfo.totalMem == 0 ? 0 : (memoryInfo.totalMem - memoryInfo.availMem) * 100 / memoryInfo.totalMem;
    }

    private static ActivityManager.MemoryInfo memoryInfo() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager().getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    private static ActivityManager activityManager() {
        return (ActivityManager) GalaContext.mainActivityContext.getSystemService(Context.ACTIVITY_SERVICE);
    }
}
