package com.mob.tools.utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plain data holder whose fields are all public and mutable. String fields start at "-1", except
 * mcc and networkType, which start at "-2". The int level starts at -1 and status at -2, so an
 * unset field never reads as an empty string or 0.
 */
public final class DeviceInfo {
	/**
	 * 获取MCC<br>
	 * <STRONG>默认值</STRONG>"-2"
	 */
	public String mcc = "-2";
	/**
	 * 获取MNC<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String mnc = "-1";
	/**
	 * 获取LAC<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String lac = "-1";
	/**
	 * 获取CID<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String cid = "-1";
	/**
	 * 获取RSSI<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String rssi = "-1";
	/**
	 * 获取SIGNAL<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String signal = "-1";
	/**
	 * 获取BSSID<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String bssid = "-1";
	/**
	 * 获取SSID<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String ssid = "-1";
	/**
	 * 获取IMSI<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String imsi = "-1";
	/**
	 * 获取IMEI<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String imei = "-1";
	/**
	 * 获取ICCID<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String iccid = "-1";
	/**
	 * 获取CARRIER<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String carrier = "-1";

	/**
	 * 获取NETWORKTYPE<br>
	 * <STRONG>默认值</STRONG>"-2"
	 */
	public String networkType = "-2";

	/**
	 * 获取COUNTRY<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String country = "-1";
	/**
	 * 获取REGION<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String region = "-1";

	/**
	 * 获取LEVEL<br>
	 * <STRONG>默认值</STRONG>-1
	 */
	public int level = -1;
	/**
	 * 获取CITY<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String city = "-1";

	/** 获取STATUS<br>
	 * <STRONG>默认值</STRONG>-2
	 */
	public int status = -2;

	/**
	 * 获取LOCALE<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String locale = "-1";
	/**
	 * 获取TIMEZONE<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String timezone = "-1";
	/**
	 * 获取LANGUAGE<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String language = "-1";

	/**
	 * 获取BRAND<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String brand = "-1";
	/**
	 * 获取MANUFACTURER<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String manufacturer = "-1";
	/**
	 * 获取PRODUCT<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String product = "-1";
	/**
	 * 获取BOARD<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String board = "-1";
	/**
	 * 获取HARDWARE<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String hardware = "-1";
	/**
	 * 获取SERIAL<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String serial = "-1";
	/**
	 * 获取ANDROIDID<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String androidId = "-1";
	/**
	 * 获取BUILDID<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String buildId = "-1";
	/**
	 * 获取DISPLAY<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String display = "-1";
	/**
	 * 获取RELEASE<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String release = "-1";
	/**
	 * 获取SDK<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String sdk = "-1";
	/**
	 * 获取BOOTLOADER<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String bootloader = "-1";
	/**
	 * 获取HOST<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */

	public String host = "-1";
	/**
	 * 获取USER<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String user = "-1";
	/**
	 * 获取TAGS<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String tags = "-1";
	/**
	 * 获取KERNEL<br>
	 * <STRONG>默认值</STRONG>"-1"
	 */
	public String kernel = "-1";

	/** 拓展字段 */
	public HashMap<String, Object> extras;
	/**
	 * Unlike the fields above, the collections and cellInfo and state default to null rather than
	 * empty, so readers must null-check them.
	 */
	public ArrayList<String> ids;
	public String state;
	public String cellInfo;
	public ArrayList<HashMap<String, String>> cellInfoList;


	public ArrayList<HashMap<String, Object>> paramsList;
	public HashMap<String, Object> params;

	/**
	 * isReady is volatile, so a value written on one thread is seen by other threads without
	 * locking. The other Boolean flags have no such guarantee and start as null, not false.
	 */
	public volatile Boolean isReady;
	public Boolean isLocked;
	public Boolean isOnline;
	public Boolean isVisible;
	public Boolean isActive;

	/**
	 * type defaults to 0, and name, version and model default to null.
	 */
	public int type;
	public String name;
	public String version;
	public String model;
}
