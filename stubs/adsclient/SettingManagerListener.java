// Stand-in for Google Mobile Ads init listener: an outside service that cannot be had here (see README).
package adsclient;

public class SettingManagerListener {
    public final AdsSettingManager manager;

    public SettingManagerListener(AdsSettingManager manager) {
        this.manager = manager;
    }
}
