/*
 * Bridges host code to an ad engine loaded at runtime: a lazily created singleton asks
 * ModuleManager for the "AdServer" module, then uses that module's class loader and reflection to
 * call into the engine for ad requests, event subscription and view creation. init stores the
 * module and the engine instance in shared fields, and ensureInitialized reruns it whenever either
 * is still null, so later calls can recover after a failed load. The request, event and view
 * methods catch exceptions, log them and return null or false rather than throwing.
 */
package com.xiaomi.ad.internal.server;

import android.content.Context;
import android.view.View;

import com.xiaomi.ad.common.api.AdRequest;
import com.xiaomi.ad.common.api.AdResponse;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.ad.common.pojo.NativeAdInfo;
import com.xiaomi.ad.internal.common.util.ContextHelper;
import com.xiaomi.ad.internal.common.util.Logger;
import com.xiaomi.ad.internal.common.module.ModuleManager;
import com.xiaomi.ad.internal.common.module.PluginModule;

import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * 广告引擎加载类，负责创建和加载广告引擎
 *
 */
public class AdServerLoader {
    private static final String EMPTY = "";

    //广告引擎入口类
    private static final String AD_SERVER_CLASS = "com.xiaomiserver.AdServer";
    //事件转发引擎入口类
    private static final String EVENT_BUS_CLASS = "com.xiaomievent.EventBus";

    /**
     * Written only inside the synchronized getInstance, so concurrent first calls still create a
     * single loader.
     */
    private static volatile AdServerLoader instance;
    private static final String TAG = AdServerLoader.class.getSimpleName();


    /**
     * 获取广告加载引擎实例
     */
    public static synchronized AdServerLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AdServerLoader(context);
        }
        return instance;
    }

    /**
     * Construction already tries to load the plugin; if that fails, the fields stay null and the
     * next public call retries.
     */
    private AdServerLoader(Context context) {
        mContext = ContextHelper.getContext(context);
        ensureInitialized();
    }

    private Context mContext;

    /**
     * Set by init from ModuleManager; null means no module was found for the "AdServer" query.
     */
    private PluginModule module;

    /**
     *  广告实例
     */
    private Object adServer;

    /**
     * 请求广告
     */
    public AdResponse requestAd(final AdRequest request) {
        AdResponse response = null;

        try {
            Logger.log(TAG, EMPTY);
            ensureInitialized();
            if (module == null) {
                Logger.log(TAG, "no ad server.");
            } else {
                ClassLoader classLoader = module.getClassLoader();
                Class<?> loadClass = classLoader.loadClass(AD_SERVER_CLASS);
                Method method = loadClass.getDeclaredMethod(EMPTY, String.class);
                String responseJson = (String) method.invoke(adServer, request.toJsonString());
                Logger.log(TAG, EMPTY + responseJson);
                response = new AdResponse(new JSONObject(responseJson));
            }
        } catch (Throwable th) {
            Logger.error(TAG, EMPTY, th);
        }

        return response;
    }

    /**
     * 获取版本号
     */
    public int getVersion() {
        ensureInitialized();
        // Returns 0 when no plugin module could be loaded.
        return module != null ? module.getVersion() : 0;
    }

    /**
     * 设置事件订阅回调
     */
    public void registerEvent(Object subscriber, Class<?> eventClass) {
        try {
            Logger.log(TAG, "registerEvent");
            ensureInitialized();
            if (module == null) {
                Logger.log(TAG, "no ad server.");
            } else {
                // The bus class is loaded through the module's class loader, not the host's; its
                // static getDefault supplies the instance on which register(subscriber,
                // eventClass) is invoked.
                Object eventBus = module.getClassLoader().loadClass(EVENT_BUS_CLASS).getMethod("getDefault").invoke(null);
                module.getClassLoader().loadClass(EVENT_BUS_CLASS).getMethod("register", Object.class, Class.class).invoke(eventBus, subscriber, eventClass);
            }
        } catch (Exception e) {
            Logger.error(TAG, "registerEvent", e);
        }
    }

    /**
     * 退订事件
     */
    public void unregisterEvent(Object subscriber) {
        try {
            Logger.log(TAG, "unregisterEvent");
            ensureInitialized();
            if (module == null) {
                Logger.log(TAG, "no ad server.");
            } else {
                // Same bus lookup as registerEvent, then unregister(subscriber) on it.
                Object eventBus = module.getClassLoader().loadClass(EVENT_BUS_CLASS).getMethod("getDefault").invoke(null);
                module.getClassLoader().loadClass(EVENT_BUS_CLASS).getMethod("unregister", Object.class).invoke(eventBus, subscriber);
            }
        } catch (Exception e) {
            Logger.error(TAG, "unregisterEvent", e);
        }
    }

    /**
     * View有效性验证
     */
    public boolean isViewAvailable(View view) {
        boolean result = false;
        try {
            ClassLoader classLoader = module.getClassLoader();
            Class<?> cls = classLoader.loadClass(EMPTY);
            Method method = cls.getMethod("getViewAvailability", View.class);
            Object res = method.invoke(null, view);
            result = ((Boolean) res).booleanValue();
        } catch (Exception e) {
            Logger.error(TAG, "getViewAvailability e : ", e);
        }
        return result;
    }

    /**
     * 创建原生广告AdView
     */
    public View createNativeAdView(NativeAdInfo adInfo, int accountId, JSONObject jsonObject, int errorStyle) {
        View adView = null;
        try {
            ClassLoader classLoader = module.getClassLoader();
            Class<?> adClass = classLoader.loadClass(EMPTY);

            //反射创建AdView
            Method method = adClass.getMethod("createActivityView", Context.class, int.class, String.class , JSONObject.class, int.class);
            adView = (View) method.invoke(null, mContext, accountId, adInfo.getJsonValue(), jsonObject, errorStyle);
        } catch (Exception e) {
            Logger.error(TAG, "createAdView", e);
        }
        return adView;
    }

    /**
     * 创建广告AdView
     */
    public View createAdView(AdType adType, String adInfo, JSONObject jsonObject, int errorStyle) {
        View adView = null;
        try {
            ClassLoader classLoader = module.getClassLoader();
            Class<?> clazz = classLoader.loadClass(EMPTY);

            //通过反射创建AdView
            Method method = clazz.getMethod("createAdView", Context.class,int.class, String.class , JSONObject.class, int.class);
            adView = (View) method.invoke(null, mContext, adType.value(), adInfo, jsonObject, errorStyle);
        } catch (Exception e) {
            Logger.error(TAG, "createAdView", e);
        }
        return adView;
    }


    /**
     * 初始化插件及广告实例
     */
    private void ensureInitialized() {
        // Retries when either field is null, so a module found without a usable class loader is
        // looked up again on every call.
        if (module == null || adServer == null) {
            init();
        }
    }

    private void init() {
        try {
            // module is assigned before the engine is created, so a later failure leaves module
            // set while adServer stays null.
            ModuleManager.ModuleQuery query = new ModuleManager.ModuleQuery("AdServer");
            module = ModuleManager.getInstance(mContext).getModule(query);
            if (module != null && module.getClassLoader() != null) {
                ClassLoader classLoader = module.getClassLoader();
                Class<?> adServerClass = classLoader.loadClass(AD_SERVER_CLASS);
                //加载广告引擎拿到AdServer对象
                adServer = adServerClass.getMethod("getInstance",Context.class).invoke(null, mContext);
            }
        } catch (Exception e) {
            Logger.error(TAG, "init", e);
        }
    }
}
