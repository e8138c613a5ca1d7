/*
 * Gives the game activity a lifecycle observer built on the common one. It turns push on, marks
 * advertising consent as given when the Unity Ads metadata class is present, and adds one native
 * function the game can call, "firebase_crashlytics_log", which writes a Crashlytics breadcrumb
 * carrying memory figures. Every other custom function name goes to the inherited handler, so this
 * class only adds behaviour on top of the common observer.
 */
package com.rendario.baseball.global;

import android.app.Activity;
import android.os.Bundle;

import com.rendario.galabasesdk.base.functions.GetSystemUsageInfoFunction;
import com.rendario.galabasesdk.lifecycle.GameActivityLifecycleObserver;
import com.rendario.galabasesdk.utils.dataProcessing.ClassUtil;
import com.rendario.sdkbase.CommonGameLifecycleObserver;
import com.rendario.sdkbase.GameActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.unity3d.ads.metadata.MetaData;

public class GameEntry extends GameActivity {
    @Override
    protected GameActivityLifecycleObserver getGameActivityLifecycleObserver() {
        return new CommonGameLifecycleObserver() {

            // Three states: null until the first "firebase_crashlytics_log" call, then the cached
            // result of the class lookup, so the lookup runs at most once per observer instance.
            private Boolean firebaseCrashlyticsClassExists = null;

            @Override
            protected boolean enablePush() {
                return true;
            }

            @Override
            public void onCreate(Activity activity, Bundle savedInstanceState) {
                super.onCreate(activity, savedInstanceState);
                // The class check keeps MetaData from being touched when the ads library is not in
                // the build; constructing it without the library would fail at runtime with a
                // missing-class error.
                if (ClassUtil.checkIfExistsClass("com.unity3d.ads.metadata.MetaData")) {
                    MetaData metaData = new MetaData(activity);
                    metaData.set("privacy.consent", true);
                    metaData.commit();
                }
            }

            // Returns a string to the game: "false" when Crashlytics is not on the classpath,
            // "true" after the log call, and the parent's result for any other method name.
            @Override
            protected String dealWithCustomFunctions(Activity activity, String method, String params) {
                if (method.equals("firebase_crashlytics_log")) {
                    // 判断是否存在FirebaseCrashlytics这个类，防止运行时发生异常
                    if (firebaseCrashlyticsClassExists == null) {
                        firebaseCrashlyticsClassExists = ClassUtil.checkIfExistsClass("com.google.firebase.crashlytics.FirebaseCrashlytics");
                    }

                    if (!firebaseCrashlyticsClassExists) {
                        return "false";
                    }

                    // 获取当前APP已使用内存
                    String appMemoryStatus = GetSystemUsageInfoFunction.getAppPssMemory()
                            // 获取手机总内存
                            + "_" + GetSystemUsageInfoFunction.getPhoneTotalMemory()
                            // 获取内存使用率
                            + "_" + GetSystemUsageInfoFunction.getUsedPercentValue();

                    // 发送日志到FirebaseCrashlytics
                    FirebaseCrashlytics.getInstance().log(params + " memory: " + appMemoryStatus);
                    // The logged text is params, then " memory: ", then the three figures joined
                    // by underscores, for example "level3 memory: A_B_C".
                    return "true";
                }
                return super.dealWithCustomFunctions(activity, method, params);
            }
        };
    }
}
