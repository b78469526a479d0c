/*
 * Collects apps that can act as music players into MusicPlayData entries, using the PackageManager
 * reached through the application instance. Players are found through their broadcast receivers
 * for media button intents. The launcher entry of the com.android.music package is appended when
 * it is installed. isExsitApp separately checks launcher apps against package names given as a
 * comma-separated list.
 */
package com.garmevio.veryfitplus.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.garmevio.veryfitplus.MyApplication;
import com.garmevio.veryfitplus.bean.MusicPlayData;

import java.util.ArrayList;
import java.util.List;

public class MusicUtil {

    private Activity activity;

    public MusicUtil(Activity activity) {
        this.activity = activity;
    }

    public static ArrayList<MusicPlayData> getMusicPlayLists() {
        return getMusicPlayLists(true);
    }

    /**
     * Passing isDrawable as false skips loading icons and leaves each entry's icon unset.
     */
    public static ArrayList<MusicPlayData> getMusicPlayLists(boolean isDrawable) {

        PackageManager pm = MyApplication.getInstance().getPackageManager();
        ArrayList<MusicPlayData> list = new ArrayList<MusicPlayData>();
        List<ResolveInfo> resolveList = getShareApps(MyApplication.getInstance());
        for (int i = 0; i < resolveList.size(); i++) {
            ResolveInfo resolve = resolveList.get(i);
            MusicPlayData mApplicationData = new MusicPlayData();
            if (isDrawable) {
                mApplicationData.setPlayIcon(resolve.loadIcon(pm));
            }
            mApplicationData.setPlayName(resolve.loadLabel(pm).toString());
            mApplicationData.setPackageName(resolve.activityInfo.packageName);
            list.add(mApplicationData);
        }

        // Each call re-runs the launcher query, and entries are not de-duplicated, so a package
        // found both ways is listed twice.
        if (queryFilterAppInfo() != null)
            list.add(queryFilterAppInfo());

        return list;

    }

    /**
     * Returns the first launcher activity whose package is exactly com.android.music, or null when
     * none is found.
     */
    private static MusicPlayData queryFilterAppInfo() {

        MusicPlayData musicPlayData = null;

        PackageManager pm = MyApplication.getInstance().getPackageManager();
        // 查询所有已经安装的应用程序
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveinfoList = pm.queryIntentActivities(resolveIntent, 0);

        for (ResolveInfo resolveInfo : resolveinfoList) {

            String packName = resolveInfo.activityInfo.packageName;

            if (!packName.equals("com.android.music"))
                continue;
            musicPlayData = new MusicPlayData();
            musicPlayData.setPlayIcon(resolveInfo.activityInfo.loadIcon(pm));
            musicPlayData.setPlayName(resolveInfo.activityInfo.loadLabel(pm).toString());// 获取应用名称
            musicPlayData.setPackageName(resolveInfo.activityInfo.packageName);

            break;

        }

        return musicPlayData;

    }

    /**
     * Returns the raw ResolveInfo list for receivers of ACTION_MEDIA_BUTTON, which
     * getMusicPlayLists turns into entries.
     */
    public static List<ResolveInfo> getShareApps(Context context) {
        List<MusicPlayData> mShareEntries = new ArrayList<MusicPlayData>();
        PackageManager pManager = context.getPackageManager();

        Intent localIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);//获取所有播放软件包名

        return pManager.queryBroadcastReceivers(localIntent, 96);
    }

    public static boolean isExsitApp(final Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent query = new Intent(Intent.ACTION_MAIN);
        query.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolves = pm.queryIntentActivities(query, 1);

        // Names are matched as substrings, so "com.a" also matches a package named "com.abc".
        String[] tempName = packageName.split(",");
        boolean isExsit = false ;
        // look for this package
        for (int i = 0; i < resolves.size(); i++) {
            ResolveInfo info = resolves.get(i);
            String pkgName = info.activityInfo.packageName;
            for (String s : tempName){
                // Returns on the first launcher package that contains any listed name, and gives
                // false only after all are checked.
                if (pkgName.contains(s)) {
                    isExsit = true ;
                    return isExsit ;
                }
            }
        }
        return isExsit;
    }

}
