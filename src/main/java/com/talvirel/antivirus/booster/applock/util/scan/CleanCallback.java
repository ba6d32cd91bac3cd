package com.talvirel.antivirus.booster.applock.util.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.talvirel.antivirus.booster.applock.bean.junk.AppInfo;
import com.talvirel.antivirus.booster.applock.bean.junk.JunkItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The junk scanner shared by the junk pages. It walks external storage on a background thread and
 * sorts each file into one category (the first rule that fits):
 * <ul>
 * <li>APK: any file named *.apk;</li>
 * <li>thumbnail: files under DCIM/.thumbnails;</li>
 * <li>cache thumbnail: files under a .thumbnails folder anywhere in Android/data;</li>
 * <li>cache: files under Android/data/&lt;installed package&gt;/cache;</li>
 * <li>cache residual: files under Android/data/&lt;package not installed&gt;/cache;</li>
 * <li>residual: the other files under Android/data/&lt;package not installed&gt;.</li>
 * </ul>
 * Other files are not junk. The listener is called on the scan thread.
 */
public class CleanCallback {
    private final Context context;
    private volatile Listener listener;
    private volatile boolean stopped;
    private volatile String currentPath = "";
    private File root;

    private final List<File> cacheFiles = new ArrayList<File>();
    private final Map<String, JunkItem> cacheItems = new LinkedHashMap<String, JunkItem>();
    private final List<File> cacheResidualFiles = new ArrayList<File>();
    private final List<File> cacheThumbnailFiles = new ArrayList<File>();
    private final List<File> residualFiles = new ArrayList<File>();
    private final List<File> thumbnailFiles = new ArrayList<File>();
    private long cacheSize;
    private long cacheResidualSize;
    private long cacheThumbnailSize;
    private long residualSize;
    private long thumbnailSize;
    private long apkSize;

    public CleanCallback(Context context) {
        this.context = context;
        // Pages built with this scanner must not see the APKs of an earlier scan.
        ApkScanner.setApkList(new ArrayList<AppInfo>());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Clears the last results and starts the scan thread once the caller's current main-thread
     * work is done, so that the listener set right after this call gets every report.
     */
    public void startScan() {
        stopped = false;
        synchronized (this) {
            cacheFiles.clear();
            cacheItems.clear();
            cacheResidualFiles.clear();
            cacheThumbnailFiles.clear();
            residualFiles.clear();
            thumbnailFiles.clear();
            cacheSize = cacheResidualSize = cacheThumbnailSize = residualSize = thumbnailSize = apkSize = 0;
        }
        ApkScanner.setApkList(new ArrayList<AppInfo>());
        final Thread scanThread = new Thread() {
            @Override
            public void run() {
                scan();
            }
        };
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                scanThread.start();
            }
        });
    }

    /** Ends a running scan early; it still reports onFinish. */
    public void stopScan() {
        stopped = true;
    }

    private void scan() {
        listener.onStart();
        root = Environment.getExternalStorageDirectory();
        Set<String> installed = new HashSet<String>(ApkInfoLoader.getInstalledPackageNames(context));
        List<AppInfo> apks = new ArrayList<AppInfo>();
        walk(root, new ArrayList<String>(), installed, apks);
        // The APK page selects the list it first sees, so it gets the whole list at once.
        ApkScanner.setApkList(apks);
        listener.onFinish();
    }

    /** Visits dir, whose path below the storage root is given by its folder names in segments. */
    private void walk(File dir, List<String> segments, Set<String> installed, List<AppInfo> apks) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (stopped) {
                return;
            }
            currentPath = child.getAbsolutePath();
            if (child.isDirectory()) {
                segments.add(child.getName());
                walk(child, segments, installed, apks);
                segments.remove(segments.size() - 1);
            } else if (sort(child, segments, installed, apks)) {
                listener.onUpdate();
            }
        }
    }

    /** Adds the file to its category; false when it is not junk. */
    private boolean sort(File file, List<String> segments, Set<String> installed, List<AppInfo> apks) {
        long length = file.length();
        if (file.getName().toLowerCase().endsWith(".apk")) {
            apks.add(ApkInfoLoader.parseApkInfo(context, file));
            synchronized (this) {
                apkSize += length;
            }
            return true;
        }
        if (segments.size() >= 2 && segments.get(0).equals("DCIM") && segments.get(1).equals(".thumbnails")) {
            synchronized (this) {
                thumbnailFiles.add(file);
                thumbnailSize += length;
            }
            return true;
        }
        if (segments.size() < 3 || !segments.get(0).equals("Android") || !segments.get(1).equals("data")) {
            return false;
        }
        String packageName = segments.get(2);
        boolean isInstalled = installed.contains(packageName);
        if (segments.subList(2, segments.size()).contains(".thumbnails")) {
            synchronized (this) {
                cacheThumbnailFiles.add(file);
                cacheThumbnailSize += length;
            }
            return true;
        }
        boolean inCache = segments.size() >= 4 && segments.get(3).equals("cache");
        if (inCache && isInstalled) {
            JunkItem item = cacheItems.get(packageName);
            if (item == null) {
                item = newCacheItem(packageName);
            }
            synchronized (this) {
                cacheFiles.add(file);
                cacheSize += length;
                cacheItems.put(packageName, item);
                item.size += length;
            }
            return true;
        }
        if (inCache) {
            synchronized (this) {
                cacheResidualFiles.add(file);
                cacheResidualSize += length;
            }
            return true;
        }
        if (!isInstalled) {
            synchronized (this) {
                residualFiles.add(file);
                residualSize += length;
            }
            return true;
        }
        return false;
    }

    private JunkItem newCacheItem(String packageName) {
        PackageManager pm = context.getPackageManager();
        String name = packageName;
        Drawable icon = null;
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            name = pm.getApplicationLabel(info).toString();
            icon = pm.getApplicationIcon(info);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String path = new File(root, "Android/data/" + packageName + "/cache").getAbsolutePath();
        return new JunkItem(name, path, icon, 0);
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /** Every category, APKs included. */
    public synchronized long getTotalSize() {
        return cacheSize + cacheResidualSize + cacheThumbnailSize + residualSize + thumbnailSize + apkSize;
    }

    public synchronized long getCacheSize() {
        return cacheSize;
    }

    public synchronized List<File> getCacheFiles() {
        return new ArrayList<File>(cacheFiles);
    }

    /** One item per installed app with cache files, with the size of its cache. */
    public synchronized List<JunkItem> getCacheItems() {
        return new ArrayList<JunkItem>(cacheItems.values());
    }

    public synchronized long getCacheResidualSize() {
        return cacheResidualSize;
    }

    public synchronized List<File> getCacheResidualFiles() {
        return new ArrayList<File>(cacheResidualFiles);
    }

    public synchronized long getCacheThumbnailSize() {
        return cacheThumbnailSize;
    }

    /**
     * Deletes the cache thumbnails and empties the three cache categories. The cache page calls
     * it after deleting the cache and cache residual files itself.
     */
    public synchronized void clearCache() {
        for (File file : cacheThumbnailFiles) {
            FileUtil.deleteFile(file);
        }
        cacheFiles.clear();
        cacheItems.clear();
        cacheResidualFiles.clear();
        cacheThumbnailFiles.clear();
        cacheSize = cacheResidualSize = cacheThumbnailSize = 0;
    }

    public synchronized long getResidualSize() {
        return residualSize;
    }

    public synchronized List<File> getResidualFiles() {
        return new ArrayList<File>(residualFiles);
    }

    public synchronized long getThumbnailSize() {
        return thumbnailSize;
    }

    public synchronized List<File> getThumbnailFiles() {
        return new ArrayList<File>(thumbnailFiles);
    }

    public interface Listener {
        void onUpdate();

        void onStart();

        void onFinish();
    }
}
