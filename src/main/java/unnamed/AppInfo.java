/*
 * An immutable holder for one fetched app, built by SplashActivity.loadApps from the app_name and
 * app_icon fields.
 */
package unnamed;

/**
 * One row of the app list: the app's name and the address of its icon.
 */
public class AppInfo {
    private final String appName;
    private final String appIcon;

    public AppInfo(String appName, String appIcon) {
        this.appName = appName;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }
}
