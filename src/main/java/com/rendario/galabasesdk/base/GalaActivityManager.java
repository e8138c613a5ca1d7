/*
 * Relays the host activity's Android lifecycle callbacks to the SDK's feature managers through
 * static methods. They share one piece of state, GalaContext.mainActivityContext:
 * attachBaseContext and onCreate set it, and onResume, onPause and onStop return early while it is
 * null. Most forwarding is gated either by a per-SDK switch from GalaBaseSdkConfig or by a
 * ClassUtil check that an optional module's class exists, so modules that are switched off or left
 * out of the build are skipped. onResume adds the shared orientation listener and onPause removes
 * it, so the two calls belong in pairs.
 */
package com.rendario.galabasesdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.rendario.basesdk.kuaishoumonitorsdk.GalaKuaiShouManager;
import com.rendario.galabasesdk.base.GalaBaseSdkConfig.sdkConfigNames;
import com.rendario.galabasesdk.base.functions.AddCalendarEventFunction;
import com.rendario.galabasesdk.base.functions.ClearCalendarEventsFunction;
import com.rendario.galabasesdk.base.functions.DeleteCalendarEventFunction;
import com.rendario.galabasesdk.base.functions.GetLocationInfoFunction;
import com.rendario.galabasesdk.base.ui.commonWeb.WebViewManager;
import com.rendario.galabasesdk.base.util.MediaFileChooser;
import com.rendario.galabasesdk.facebook.GalaFaceBookManager;
import com.rendario.galabasesdk.galalog.log.LogManager;
import com.rendario.galabasesdk.gdtsdk.GalaGDTManager;
import com.rendario.galabasesdk.google.GalaGoogleManager;
import com.rendario.galabasesdk.line.GalaLineManager;
import com.rendario.galabasesdk.mycard.GalaMycardManager;
import com.rendario.galabasesdk.qq.GalaQQManager;
import com.rendario.galabasesdk.trackingio.GalaTrackingIOManager;
import com.rendario.galabasesdk.twitter.GalaTwitterManager;
import com.rendario.galabasesdk.utils.Interaction.GalaBaseSdkInteractionHelper;
import com.rendario.galabasesdk.utils.dataProcessing.ClassUtil;
import com.rendario.galabasesdk.utils.log.GalaLogManager;
import com.rendario.galabasesdk.utils.macro.GalaContext;
import com.rendario.galabasesdk.utils.screen.ScreenAdapterManager;
import com.rendario.galabasesdk.utils.screen.SensorOrientationChangeNotifier;
import com.rendario.galarecord.RecordManager;
import com.rendario.yidun.YiDunManager;
import com.rendario.yidunhtp.YiDunHTPManager;

/**
 * 处理Android原生生命周期方法
 */
public class GalaActivityManager {

    /**
     * 生命周期
     *
     * @param activity
     */
    public static void attachBaseContext(Activity activity) {
        // Android calls attachBaseContext before onCreate, so the context is stored here first and
        // is already set even if onCreate later receives null.
        GalaContext.mainActivityContext = activity;
    }


    /**
     * The stored context is replaced only by a non-null value that differs from it; a null
     * argument keeps the value set in attachBaseContext.
     */
    public static void onCreate(Context context) {
        // 如果传入的context参数不为空，并且与当前类中保存的上下文参数不相等，则更新类中保存的上下文参数
        if (context != null && context != GalaContext.mainActivityContext) {
            GalaContext.mainActivityContext = context;
        }

        // YiDunManager is initialised only when its class is present, so builds without that
        // module do not fail when the class is loaded.
        if (ClassUtil.checkIfExistsClass("com.rendario.yidun.YiDunManager")) {
            YiDunManager.getInstance().init(context);
        }
    }

    public static void onStart() {
    }

    public static void onResume() {

        // 如果主活动上下文为空，直接返回
        if (GalaContext.mainActivityContext == null) {
            // Every manager below depends on a context being set, and the Kuaishou call casts it
            // to Activity.
            return;
        }

        // 获取游戏配置中广点通SDK的开启状态
        boolean globalSwitchExist = GalaBaseSdkConfig.getInstance().getSdkSwitch(sdkConfigNames.gala_base_gdt_switch.name());
        // 如果广点通SDK开启，则调用广点通SDK的onResume方法
        if (globalSwitchExist) {
            // GDT is resumed only while its switch is on; onPause has no matching GDT call.
            GalaGDTManager.onResume();
        }
        // 获取游戏配置中快手SDK的开启状态
        globalSwitchExist = GalaBaseSdkConfig.getInstance().getSdkSwitch(
                sdkConfigNames.gala_base_kuaishousdk_switch.name());
        // 如果快手SDK开启，则调用快手SDK的onResume方法
        if (globalSwitchExist) {
            // 输出日志
            GalaLogManager.LogD("快手开关已打开-->onResume");
            GalaKuaiShouManager.onResume((Activity) GalaContext.mainActivityContext);
        }

        ScreenAdapterManager.getInstance().onResume();

        // This adds the listener and onPause removes it, so orientation events reach the game only
        // between resume and pause.
        SensorOrientationChangeNotifier.getInstance().addListener(orientationChangeListener);

    }

    public static void onPause() {

        // 如果主活动上下文为空，直接返回
        if (GalaContext.mainActivityContext == null) {
            return;
        }

        // 获取游戏配置中快手SDK的开启状态
        boolean globalSwitchExist = GalaBaseSdkConfig.getInstance().getSdkSwitch(
                sdkConfigNames.gala_base_kuaishousdk_switch.name());
        // 如果开启，则调用快手的onPause方法
        if (globalSwitchExist) {
            GalaLogManager.LogD("快手开关已打开-->onPause");
            GalaKuaiShouManager.onPause((Activity) GalaContext.mainActivityContext);
        }

        ScreenAdapterManager.getInstance().onPause();

        SensorOrientationChangeNotifier.getInstance().remove(orientationChangeListener);
    }

    public static void onStop() {

        if (ClassUtil.checkIfExistsClass("com.rendario.galarecord.RecordManager"))
        {
            // 如果主Activity上下文为空，直接返回
            if (GalaContext.mainActivityContext == null) {
                return;
            }
            try {
                // This is an in-app broadcast with action "gala.lifecycle.message" and extra
                // message="onStop"; setPackage limits delivery to receivers in this app's own
                // package.
                Intent intent = new Intent("gala.lifecycle.message");
                intent.putExtra("message", "onStop");
                // 设置Intent的包名为主Activity的包名
                intent.setPackage(GalaContext.mainActivityContext.getPackageName());
                GalaContext.mainActivityContext.sendBroadcast(intent);
            } catch (Exception e) {
                // A failed broadcast is logged locally and reported to the platform log under
                // "SendBroadcastException", and onStop itself does not throw.
                GalaLogManager.e(e);
                //内部统计
                LogManager.platform().error(Log.getStackTraceString(e), "SendBroadcastException");
            }
        }
    }

    public static void onRestart() {}

    /**
     * There is no null-context guard here, because none of these three calls takes the context.
     */
    public static void onDestroy() {

        boolean globalSwitchExist = GalaBaseSdkConfig.getInstance().getSdkSwitch(
                sdkConfigNames.gala_base_google_switch.name());
        if (globalSwitchExist) {
            GalaGoogleManager.onDestroy();
        }

        globalSwitchExist = GalaBaseSdkConfig.getInstance().getSdkSwitch(
                sdkConfigNames.gala_base_trackingio_switch.name());
        if (globalSwitchExist)
            GalaTrackingIOManager.onExit();

        if (ClassUtil.checkIfExistsClass("com.rendario.yidunhtp.YiDunHTPManager"))
            YiDunHTPManager.getInstance().logout();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 选择图片的请求
        if (requestCode == 4097) {
            MediaFileChooser.chooseImageOnActivityResult(requestCode, resultCode, data);
        } else {
            boolean globalSwitchExist = GalaBaseSdkConfig.getInstance().getSdkSwitch(
                    sdkConfigNames.gala_base_qq_switch.name());
            if (globalSwitchExist) {
                GalaQQManager.onActivityResult(requestCode, resultCode, data);
            }

            globalSwitchExist = GalaBaseSdkConfig.getInstance().getSdkSwitch(
                    sdkConfigNames.gala_base_facebook_switch.name());
            // The extra null check skips Facebook when its callbackManager is not set, even if the
            // switch is on.
            if (globalSwitchExist
                    && GalaFaceBookManager.callbackManager != null) {
                GalaFaceBookManager.callbackManager.onActivityResult(
                        requestCode, resultCode, data);
            }

            globalSwitchExist = GalaBaseSdkConfig.getInstance().getSdkSwitch(
                    sdkConfigNames.gala_base_google_switch.name());
            if (globalSwitchExist) {
                GalaGoogleManager.onActivityResult(requestCode, resultCode, data);
            }

            globalSwitchExist = GalaBaseSdkConfig.getInstance().getSdkSwitch(
                    sdkConfigNames.gala_base_mycard_switch.name());
            if (globalSwitchExist) {
                GalaMycardManager.onActivityResult(requestCode, resultCode, data);
            }

            globalSwitchExist = GalaBaseSdkConfig.getInstance().getSdkSwitch(
                    sdkConfigNames.gala_base_twitter_switch.name());
            if (globalSwitchExist) {
                GalaTwitterManager.onActivityResult(requestCode, resultCode, data);
            }

            if (ClassUtil.checkIfExistsClass("com.rendario.galarecord.RecordManager"))
            {
                RecordManager.getInstance().onActivityResult(requestCode, resultCode, data);
            }

            // WebViewManager gets every result that is not an image result, with no switch or
            // class check.
            WebViewManager.getInstance().onActivityResult(requestCode, resultCode, data);

            // LINE登录的请求
            if(requestCode == 20001 && ClassUtil.checkIfExistsClass("com.rendario.galabasesdk.line.GalaLineManager"))
            {
                GalaLineManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static void onWindowFocusChanged(boolean hasFocus) {

    }

    public static void onNewIntent(Intent intent) {
    }

    /**
     * 多窗口模式改变时调用
     * @param isInMultiWindowMode
     */
    public static void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        ScreenAdapterManager.getInstance().onMultiWindowModeChanged(isInMultiWindowMode);
    }

    /**
     * 当前Activity的方向改变(如：屏幕从横屏切换到竖屏)的时候，
     * 系统将会对运行的Activity调用Activity#onConfigurationChanged()
     * @param newConfig
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        ScreenAdapterManager.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Sends permission results to a handler by request code: 10001 for adding a calendar event,
     * 10002 for deleting one, 10003 for clearing them, and 1003 for location. Any other code is
     * ignored. For example, 10002 reaches only DeleteCalendarEventFunction.
     */
    public static void onRequestPermissionsResult(Activity activity,
                                                  int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 添加日历事件
            case 10001: {
                AddCalendarEventFunction.onRequestPermissionsResult(activity,
                        requestCode, permissions, grantResults);
                break;
            }
            // 删除日历事件
            case 10002: {
                DeleteCalendarEventFunction.onRequestPermissionsResult(
                        activity, requestCode, permissions, grantResults);
                break;
            }
            // 清除日历事件
            case 10003: {
                ClearCalendarEventsFunction.onRequestPermissionsResult(
                        activity, requestCode, permissions, grantResults);
                break;
            }
            // 获取位置信息
            case 1003: {
                GetLocationInfoFunction.onRequestPermissionsResult(
                        activity, requestCode, permissions, grantResults);
            }
            default: {
                break;
            }
        }
    }

    /**
     * One shared instance, so the object onPause removes is the same one onResume added.
     */
    private static SensorOrientationChangeNotifier.Listener orientationChangeListener = new SensorOrientationChangeNotifier.Listener() {
        @Override
        public void onOrientationChange(int orientation) {
            // The orientation value goes only into the log; the event sent to the game carries an
            // empty string, so the number itself does not reach the game through this event.
            GalaLogManager.LogD("屏幕方向改变：" + orientation);
            // 派发出去一个事件给游戏方，游戏方可以监听并且重新适配UI
            GalaBaseSdkInteractionHelper.dispatchEventToGame("gala_base_on_screen_orientation_change", "");
        }
    };
}
