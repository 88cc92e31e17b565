/*
 * Gives worker threads a single location fix. getLocation first returns a copy of a fix stored
 * less than 5 seconds ago, unless a fresh one is forced. Otherwise, under a class-wide lock,
 * requestLocation registers the shared listener and blocks on this object until the listener
 * stores a fix and calls notifyAll, or until the timeout passes. The listener and requestLocation
 * share pendingLocation, lastKnownLocation and lastFixTime. Callers always receive new Location
 * copies, never the stored objects.
 */
package com.mob.tools.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.mob.commons.cache.StreamUtils;
import com.mob.tools.MobLog;
import com.mob.tools.services.SystemServices;

/** 地理位置的助手 */
@SuppressLint("MissingPermission") 
public class LocationHelper {

	// 时间间隔
	private static final int MIN_INTERVAL_TIME = 1000;

	private static LocationHelper instance;

	private LocationManager locationManager;
	/**
	 * Hands a fix from the listener to requestLocation, which clears it after each successful
	 * request so a later call cannot reuse it.
	 */
	private Location pendingLocation;
	private Location lastKnownLocation;

	private LocationListener listener;

	/**
	 * Time the last fix was stored; getCachedLocation only serves lastKnownLocation while this is
	 * at most 5000 ms old.
	 */
	private long lastFixTime;

	private LocationHelper() {
		listener = new LocationListener() {

			// Unregisters after the first fix so only one update is taken. The finally block wakes
			// the thread waiting in requestLocation even if storing the fix threw.
			public void onLocationChanged(Location location) {
				try {
					locationManager.removeUpdates(listener);
					pendingLocation = new Location(location);

					// 保存最新的定位信息作为下次默认的定位信息
					lastKnownLocation = new Location(location);
					lastFixTime = System.currentTimeMillis();
				} catch (Throwable t) {
					MobLog.getInstance().d(t);
				} finally {
					// notifyAll needs the monitor of the helper instance, the same object
					// requestLocation waits on.
					synchronized (LocationHelper.this) {
						LocationHelper.this.notifyAll();
					}
				}
			}

			public void onStatusChanged(String provider, int status,
					Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
	}

	public static LocationHelper getInstance() {
		if (instance == null) {
			synchronized (LocationHelper.class) {
				if (instance == null) {
					instance = new LocationHelper();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取经纬度<br>
	 * 方法必须在工作线程中使用
	 * @param timeoutInGps 获取GPS定位最长超时时间，单位是秒
	 * @param timeoutInNetwork 获取网络定位最长超时时间，单位是秒
	 * @param useDefault 是否可以使用默认的经纬度
	 */
	public Location getLocation(Context context, int timeoutInGps,
			int timeoutInNetwork, boolean useDefault) {
		return getLocation(context, timeoutInGps, timeoutInNetwork, useDefault, false);
	}
	
	/**
	 * 获取经纬度<br>
	 * 方法必须在工作线程中使用
	 * @param timeoutInGps 获取GPS定位最长超时时间，单位是秒
	 * @param timeoutInNetwork 获取网络定位最长超时时间，单位是秒
	 * @param useDefault 是否可以使用默认的经纬度
	 * @param isForceReget 代表是否强制重新获取位置信息，为true时不从缓存中读取
	 */
	public Location getLocation(Context context, int timeoutInGps,
			int timeoutInNetwork, boolean useDefault, boolean isForceReget) {
		// This first check takes no lock. The check is repeated inside the lock so that threads
		// queued behind a running request reuse its fresh fix instead of starting another request.
		Location result = getCachedLocation(isForceReget);
		if (result == null) {
			synchronized(LocationHelper.class) {
				result = getCachedLocation(isForceReget);
				if (result == null) {
					result = requestLocation(context,
							timeoutInGps, timeoutInNetwork, useDefault);
				}
			}
		}
		return result;
	}

	/**
	 * 请求地理位置服务并返回坐标<br>
	 * 方法必须在工作线程中使用
	 * @param timeoutInGps 获取GPS定位最长超时时间，单位是秒
	 * @param timeoutInNetwork 获取网络定位最长超时时间，单位是秒
	 * @param useDefault 是否可以使用默认的经纬度
	 */
	private Location requestLocation(Context context, int timeoutInGps,
			int timeoutInNetwork, boolean useDefault) {
		Location result = null;
		try {
			DeviceHelper dh = DeviceHelper.getInstance(context);
			if (dh.checkPermission(StreamUtils.decode("039AegelJiHeifdef_iJfmDfjGei4m>efghgheffdelfmfkhghghdfifieeiefhfghdeeflglhgfkfjfhglfg"))) {
				// The manager is looked up once and kept for later calls.
				if (locationManager == null) {
					locationManager = (LocationManager) dh.getSystemServiceSafe("location");
				}
				if (locationManager == null) {
					return null;
				}
				// gps and network provider
				boolean gpsable = timeoutInGps != 0;
				boolean networkable = timeoutInNetwork != 0;

				// wait requires holding this monitor and releases it while waiting, so the
				// listener's synchronized notifyAll can run.
				synchronized (this) {
					// gps
					if (gpsable
							&& locationManager.isProviderEnabled("gps")) {
						try {
							SystemServices.getInstance(context).getLocationService().requestLocationUpdates(
									StreamUtils.decode("003:gg<fGgh"), MIN_INTERVAL_TIME, 0,
									listener);
							// Wait 'timeoutInGps' seconds for a GPS fix
							this.wait(timeoutInGps * 1000);
						} catch (Throwable t) {
							MobLog.getInstance().d(t);
						}
						// Cancel listening updates
						locationManager.removeUpdates(listener);
					}
					// network
					if (networkable
							&& locationManager
									.isProviderEnabled("network")) {
						try {
							SystemServices.getInstance(context).getLocationService().requestLocationUpdates(
									StreamUtils.decode("0075elMje7gefdeiek"),
									MIN_INTERVAL_TIME, 0, listener);
							// Wait 'timeoutInNetwork' seconds for a network fix
							this.wait(timeoutInNetwork * 1000);
						} catch (Throwable t) {
							MobLog.getInstance().d(t);
						}
						// Cancel listening updates
						locationManager.removeUpdates(listener);
					}
				}
			}
			// Falls back to a last-known location only when no fix arrived and the caller allows
			// it, trying a second provider if the first returns null.
			if (pendingLocation == null && useDefault) {
				try {
					pendingLocation = SystemServices.getInstance(context).getLocationService().getLastKnownLocation(StreamUtils.decode("003Hgg)f9gh"));
					if (pendingLocation == null) {
						pendingLocation = SystemServices.getInstance(context).getLocationService().getLastKnownLocation(
							StreamUtils.decode("007,el;je0gefdeiek"));
					}
				} catch (Throwable t) {
					MobLog.getInstance().w(t);
				}
			}

			// Returns null without touching the cached location or its timestamp.
			if (pendingLocation == null) {
				// 如果没有获取到坐标数据，不能往下走
				return null;
			}

			// Stores a copy as the new cache entry with the current time, returns another copy,
			// and clears the pending fix.
			lastKnownLocation = new Location(pendingLocation);
			lastFixTime = System.currentTimeMillis();
			result = new Location(pendingLocation);
			pendingLocation = null;
		} catch (Throwable t) {
			MobLog.getInstance().d(t);
		}
		return result;
	}

	/** 若未强制获取LBS位置，并且5秒内有以前的缓存数据则读取以前缓存的位置信息 */
	private Location getCachedLocation(boolean isForceReget) {
		Location result = null;
		// Example: with a fix stored at t=10000 ms, a call at t=14000 gives 4000 ≤ 5000 and
		// returns a copy, while a call at t=15001 returns null.
		if ((!isForceReget) && (lastKnownLocation != null)
				&& (System.currentTimeMillis() - lastFixTime) <= 5000) {
			result = new Location(lastKnownLocation);
		}
		return result;
	}

}
