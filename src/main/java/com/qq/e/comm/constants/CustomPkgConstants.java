/*
 * Supplies fixed configuration strings through static getters that callers read at runtime; each
 * getter returns a literal, so changing a setting means editing the value returned here.
 */
package com.qq.e.comm.constants;

public class CustomPkgConstants {
    /**
     * 自定义Activity的全路径
     *
     * @return Activity的全路径类名
     */
    public static String getADActivityName() {
        return "";
    }

    /**
     * 自定义DownLoadService的全路径
     *
     * @return DownLoadService全路径类名
     */
    public static String getDownLoadServiceName() {
        return "";
    }

    /**
     * 插件文件名称
     */
    public static String getAssetPluginName() {
        return "";
    }

    /**
     * 引擎文件存放asset目录的路径，默认为gdt_plugin
     */
    public static String getAssetPluginDir() {
        // Returned as a bare relative asset directory name, with no leading or trailing slash.
        return "gdt_plugin";
    }

    /**
     * @return asset中插件文件的异或key
     */
    public static String getAssetPluginXorKey() {
        return "";
    }
}
