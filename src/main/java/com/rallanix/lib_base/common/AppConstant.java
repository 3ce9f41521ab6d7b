/*
 * Central holder of app-wide settings. Most getters read one string from the manifest meta-data of
 * this package through the package manager each time they are called. getServerAddress prefers an
 * address saved through SPUtils under Server_Address, falls back to the manifest entry, and then
 * makes sure the result ends with a slash. The class also keeps mutable static state shared by the
 * whole process: chat server defaults, message type names, a list of received push messages, the
 * device token, page sizes, a home-refresh flag, and file paths under the app's internal files
 * folder. The path fields call ContextUtil while the class is being initialised, so a context must
 * be available before AppConstant is first used.
 */
package com.rallanix.lib_base.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.rallanix.lib_base.utils.SPUtils;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//常量类
public class AppConstant {
    public static final String APPLICATION_NAME = "com.hjl.gyo";//包名
    public static final String VIEW_OFFICE_URL = "view_office_url";//查看文档域名
    /**
     * These are static but not final, so a reassignment anywhere changes the value for the whole
     * process.
     */
    public static String API_VERSION_V1="1";
    /**
     * Database file name that GreenDaoUtil.setupDatabase passes to its open helper.
     */
    public  static  String AppDb="gyoa-db";
    public  static  String PARAM_KEY_VERSION="v";

    /**
     * Each meta-data getter below follows one pattern: fetch ApplicationInfo with GET_META_DATA
     * for this package, then read one string key. The empty default comes back only when the
     * package lookup throws; a key missing from the bundle makes Bundle.getString return null.
     */
    public static String Umen_Appkey(){
        String mUmenKey="";
        try {
            ApplicationInfo appInfo = ContextUtil.getContext().getPackageManager().getApplicationInfo(ContextUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
            mUmenKey = appInfo.metaData.getString("UMEN_KEY");
            Log.d(TAG, "Umen_Appkey: "+mUmenKey);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  mUmenKey;

    }
    /**
     * Unlike the other getters, this one logs only that the value was loaded, not the value
     * itself.
     */
    public static String Umen_Secret(){
        String msecret="";
        try {
            ApplicationInfo appInfo = ContextUtil.getContext().getPackageManager().getApplicationInfo(ContextUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
            msecret = appInfo.metaData.getString("UMEN_SECRET");
            Log.d(TAG, "Umen_Secret loaded");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  msecret;

    }
    public static String XIAOMI_ID(){
        String mXIAOMI_ID="";
        try {
            ApplicationInfo appInfo = ContextUtil.getContext().getPackageManager().getApplicationInfo(ContextUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
            mXIAOMI_ID = appInfo.metaData.getString("XIAOMI_ID");
            Log.d(TAG, "XIAOMI_ID: "+mXIAOMI_ID);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  mXIAOMI_ID;
    }


    public static String XIAOMI_KEY(){
        String mXIAOMI_KEY="";
        try {
            ApplicationInfo appInfo = ContextUtil.getContext().getPackageManager().getApplicationInfo(ContextUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
            mXIAOMI_KEY = appInfo.metaData.getString("XIAOMI_KEY");
            Log.d(TAG, "XIAOMI_KEY: "+mXIAOMI_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  mXIAOMI_KEY;
    }

    public static String MEIZU_ID(){
        String mMEIZU_ID="";
        try {
            ApplicationInfo appInfo = ContextUtil.getContext().getPackageManager().getApplicationInfo(ContextUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
            mMEIZU_ID = appInfo.metaData.getString("MEIZU_ID");
            Log.d(TAG, "MEIZU_ID: "+mMEIZU_ID);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  mMEIZU_ID;
    }

    public static String MEIZU_KEY(){
        String mMEIZU_KEY="";
        try {
            ApplicationInfo appInfo = ContextUtil.getContext().getPackageManager().getApplicationInfo(ContextUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
            mMEIZU_KEY = appInfo.metaData.getString("MEIZU_KEY");
            Log.d(TAG, "MEIZU_KEY: "+mMEIZU_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  mMEIZU_KEY;
    }
    /**
     * getAppPage and getPage read the same APP_PAGE key and return the same value.
     */
    public static String getAppPage(){
        String mAppPage="";
        try {
            ApplicationInfo appInfo = ContextUtil.getContext().getPackageManager().getApplicationInfo(ContextUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
            mAppPage = appInfo.metaData.getString("APP_PAGE");
            Log.d(TAG, "APP_PAGE: "+mAppPage);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  mAppPage;
    }

    /**
     * Example: if the saved value is "abc", the result is "abc/". If nothing is saved and the
     * manifest entry is "abc/", it is returned unchanged.
     */
    public static String getServerAddress() {
        Context context=ContextUtil.getContext();
        String address = (String) SPUtils.get(context,"Server_Address","");
        Log.d(TAG, "服务器地址: " + address);
        // A null preference value and an empty one both fall back to the manifest APP_URL entry.
        if (address == null || address.equals("")){
            address = AppConstant.getBaseServerAddress();
        }
        return AppConstant.ensureTrailingSlash(address)+ "";
    }

    /**
     * Adds a slash only when one is missing: "x" becomes "x/", "x/" stays as it is, and "" becomes
     * "/". url must not be null.
     */
    public static String ensureTrailingSlash(String url) {
        if (!url.endsWith("/")) {
            return url + "/";
        }
        return url;
    }


    public static String getBaseServerAddress(){
        String mServerAddress="";
        try {
            ApplicationInfo appInfo = ContextUtil.getContext().getPackageManager().getApplicationInfo(ContextUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
            mServerAddress = appInfo.metaData.getString("APP_URL");
            Log.d(TAG, "服务器地址: "+mServerAddress);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  mServerAddress;
    }

    /**
     * Forwards straight to getH5BaseAddress, with no preference override such as getServerAddress
     * has.
     */
    public static String getH5ServerAddress(){
        return getH5BaseAddress();
    }


    public static String getH5BaseAddress(){
        String mH5ServerAddress="";
        try {
            ApplicationInfo appInfo = ContextUtil.getContext().getPackageManager().getApplicationInfo(ContextUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
            mH5ServerAddress = appInfo.metaData.getString("APP_HURL");
            Log.d(TAG, "前端地址: "+mH5ServerAddress);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  mH5ServerAddress;
    }

    public static String getPrivacyPolicyAddress(){
        String mPrivacyPolicyAddress="";
        try {
            ApplicationInfo appInfo = ContextUtil.getContext().getPackageManager().getApplicationInfo(ContextUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
            mPrivacyPolicyAddress = appInfo.metaData.getString("APP_PRIVACY_POLICY");
            Log.d(TAG, "隐私策略地址: "+mPrivacyPolicyAddress);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  mPrivacyPolicyAddress;
    }


    public static String getPage(){
        String mPage="";
        try {
            ApplicationInfo appInfo = ContextUtil.getContext().getPackageManager().getApplicationInfo(ContextUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
            mPage = appInfo.metaData.getString("APP_PAGE");
            Log.d(TAG, "APP_PAGE: "+mPage);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  mPage;
    }

    public static String getAppName(){
        String mAppName="";
        try {
            ApplicationInfo appInfo = ContextUtil.getContext().getPackageManager().getApplicationInfo(ContextUtil.getContext().getPackageName(), PackageManager.GET_META_DATA);
            mAppName = appInfo.metaData.getString("APP_NAME");
            Log.d(TAG, "APP_NAME: "+mAppName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  mAppName;
    }
    /**
     * Groups string type tags in one nested class. The fields are mutable statics, not constants.
     */
    public static class IMTYPE {
        public static String SYSTEM = "system";
        public static String TEXT = "text";
        public static String IMAGE = "image";
        public static String AUDIO = "audio";
        public static String VIDEO = "video";
        public static String FILE = "file";
        public static String NOTICE = "notice";
    }
    //默认服务器域名
    public static String SERVER_HOST = "mqtt.chat-server.example";//聊天服务器地址
    /**
     * The port is kept as a String, like the host.
     */
    public static String SERVER_PORT = "1883";
    public static String SERVER_USERNAME = "test1";
    public static String SERVER_PASSWORD = "YOUR_MQTT_PASSWORD";

    /**
     * A process-wide mutable list shared by every caller. It lives only in memory, so it starts
     * empty after each process start.
     */
    public static List<UMessage> pushList = new ArrayList<>();

    /**
     * Declared after the getters that log with it. As a compile-time constant String, it can be
     * referenced earlier in the class.
     */
    private static final String TAG = "AppConstant";

    /**
     * deviceToken
     */
    public static String deviceToken = "";

    /**
     * Picks a storage root: below API 29 (Q) the shared external storage root, on 29 and up the
     * app-specific external files folder, and the internal files folder when external storage is
     * not mounted.
     */
    public static String getSDPath(Context context) {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                sdDir = Environment.getExternalStorageDirectory();
            } else {
                sdDir = context.getExternalFilesDir(null);
            }
        } else {
            // Without external storage the app's own files folder is used; the system root is
            // read-only.
            sdDir = context.getFilesDir();
        }
        return sdDir.toString();
    }
    /**
     * Mutable page sizes: changing one affects every later reader in the process.
     */
    public static int AllPageSize = 9999;
    public static int SearchPageSize = 30;
    public static int PageSize = 40;

    public static Boolean isRefreshForHome=false;
    /**
     * Evaluated during class initialisation. If ContextUtil.getContext() has no context yet,
     * loading AppConstant fails.
     */
    public static  String FILE_PATH = ContextUtil.getContext().getFilesDir().getAbsolutePath();
    /**
     * The subfolder paths are concatenated from FILE_PATH once, at class load, so reassigning
     * FILE_PATH later does not update them.
     */
    public static  String FILE_PATH_TOUXIANG = FILE_PATH + "/touxiang";
    public static  String FILE_PATH_YUNPAN = FILE_PATH + "/yunpan";
    /**
     * Computed the same way as FILE_PATH, so it holds the same path.
     */
    public static  String FILE_PATH2 = ContextUtil.getContext().getFilesDir().getAbsolutePath();
    public static  String FILE_PATH_PIC = FILE_PATH+"/pic";
    public static  String FILE_PATH_PIC_LIN = FILE_PATH+"/piclin";

    public static  String FILE_PATH_CHAT_PIC = FILE_PATH+"/chat/pic";
    public static  String FILE_PATH_CHAT_AUDIO = FILE_PATH+"/chat/audio";

    public static  String FILE_PATH_APK = FILE_PATH + "/apk";

}
