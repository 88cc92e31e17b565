// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the stored authorization of a platform,
// kept in memory; nothing is ever authorized here, so it stays empty unless removed.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    private final String platformName;
    private final Map<String, String> data = new HashMap<>();

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String get(String key) {
        return data.get(key);
    }

    public String getUserId() {
        return data.get("userID");
    }

    public String exportData() {
        return new JSONObject(data).toString();
    }

    public void removeAccount() {
        data.clear();
    }
}
