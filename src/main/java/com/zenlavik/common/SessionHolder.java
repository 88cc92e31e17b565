/*
 * Holds a device ID and a timestamp in one shared instance; until they are set, the ID reads as
 * null and the timestamp as 0.
 */
package com.zenlavik.common;

public class SessionHolder {
    private String deviceId;
    private long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Created eagerly at class load, so the null checks in getInstance only matter if this field
     * is ever set to null.
     */
    private static volatile SessionHolder instance = new SessionHolder();

    private SessionHolder() {
    }

    public static SessionHolder getInstance() {
        if (instance == null) {
            synchronized (SessionHolder.class) {
                if (instance == null) {
                    instance = new SessionHolder();
                }
            }
        }
        return instance;
    }


    public String getDeviceId() {
        return deviceId;
    }

   public void setDeviceId(String deviceId) {
       this.deviceId = deviceId;
   }
}
