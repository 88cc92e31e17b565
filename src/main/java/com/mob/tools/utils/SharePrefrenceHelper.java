/*
 * Holds a key-value store in memory as a HashMap and saves it as a JSON string (via HashonHelper)
 * in a file under the app's files directory, one file per name and mode. open must be called
 * first; until then every getter returns its default and every setter does nothing. Each write
 * updates the map under its lock, then posts the whole serialized map and the file path to a
 * shared background handler, which overwrites the file. Reads are served only from the map. put
 * and get store any Serializable object as Base64 of Java serialization inside a string entry.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.mob.commons.CommonConstants;
import com.mob.commons.IoUtils;
import com.mob.commons.cache.StreamUtils;
import com.mob.tools.MobHandlerThread;
import com.mob.tools.MobLog;
import com.mob.tools.proguard.PublicMemberKeeper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;

public class SharePrefrenceHelper implements PublicMemberKeeper {

	/**
	 * Replaced as a whole by each open call; volatile so other threads see the new store.
	 */
	private volatile PrefStore store;
	private Context context;

	public SharePrefrenceHelper(Context context) {
		if (context != null) {
			// With a null context, PrefStore creates no file, and values live in memory only.
			this.context = context.getApplicationContext();
		}
	}

	public void open(String name) {
		open(name, 0);
	}

	public void open(String name, int mode) {
		// The mode only becomes part of the file name; for example, open("cfg") uses "cfg_0".
		String path = name + "_" + mode;
		store = new PrefStore(context, path);
	}

	public void putString(String key, String val) {
		if (store != null) {
			store.putString2(key, val);
		}
	}

	public String getString(String key) {
		if (store != null) {
			return store.getString2(key, "");
		}
		return "";
	}

	public String getString(String key, String defVal) {
		if (store != null) {
			return store.getString2(key, defVal);
		}
		return defVal;
	}

	public void putBoolean(String key, Boolean val) {
		if (store != null) {
			store.putBoolean2(key, val);
		}
	}

	public boolean getBoolean(String key) {
		if (store != null) {
			return store.getBoolean2(key, false);
		}
		return false;
	}

	public boolean getBoolean(String key, boolean defVal) {
		if (store != null) {
			return store.getBoolean2(key, defVal);
		}
		return defVal;
	}

	public void putLong(String key, Long val) {
		if (store != null) {
			store.putLong2(key, val);
		}
	}

	public long getLong(String key) {
		return getLong(key, 0);
	}

	public long getLong(String key, long defVal) {
		if (store != null) {
			return store.getLong2(key, defVal);
		}
		return defVal;
	}

	public void putInt(String key, Integer val) {
		if (store != null) {
			store.putInt2(key, val);
		}
	}

	public int getInt(String key) {
		if (store != null) {
			return store.getInt2(key, 0);
		}
		return 0;
	}

	public int getInt(String key, int defVal) {
		if (store != null) {
			return store.getInt2(key, defVal);
		}
		return defVal;
	}

	/**
	 * A null value goes to remove2, which stores null under the key, so getObj then falls back to
	 * defVal.
	 */
	public void putObj(String key, Object val) {
		if (val == null && store != null) {
			store.remove2(key);
		} else if (store != null) {
			store.put2(key, val);
		}
	}

	public Object getObj(String key, Object defVal) {
		if (store != null) {
			Object val = store.get2(key);
			return val != null ? val : defVal;
		}
		return defVal;
	}

	/** 存入对象 */
	public void put(String key, Object val) {
		// A null value is ignored, and any existing entry is kept.
		if (val == null) {
			return;
		}
		ObjectOutputStream oos = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			oos =  new ObjectOutputStream(baos);
			oos.writeObject(val);
			oos.flush();
			// NO_WRAP keeps the value on one line; get decodes with the same flag.
			putString(key, Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP));
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		} finally {
			IoUtils.closeQuietly(oos);
		}
	}

	/** 获取所有存储的数据 */
	public HashMap<String, Object> getAll() {
		if (store != null) {
			// Returns a copy, so changing it does not touch the stored data.
			return store.getAll2();
		}
		return new HashMap<String, Object>();
	}

	public Object get(String key) {
		try {
			// A missing or empty entry yields null. Any decode or class-loading error is logged
			// and also yields null.
			String base64 = getString(key);
			if (TextUtils.isEmpty(base64)) {
				return null;
			}
			byte[] data = Base64.decode(base64, Base64.NO_WRAP);
			Object obj = null;
			ObjectInputStream ois = null;
			try {
				ByteArrayInputStream bais = new ByteArrayInputStream(data);
				ois = new ObjectInputStream(bais);
				obj = ois.readObject();
				ois.close();
			} finally {
				IoUtils.closeQuietly(ois);
			}
			return obj;
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
		return null;
	}

	public void putAll(HashMap<String, Object> all) {
		if (store != null) {
			store.putAll2(all);
		}
	}

	public void remove(String key) {
		if (store != null) {
			store.remove2(key);
		}
	}

	public void clear() {
		if (store != null) {
			store.clear2();
		}
	}

	/**
	 * Holds the shared map and its backing file. Getters convert through Number because values
	 * come back from the JSON file as numbers, so an int stored with putInt2 can also be read with
	 * getLong2.
	 */
	private static final class PrefStore {
		// Writes the serialized map to its file on a background thread
		private static Handler handler = MobHandlerThread.newHandler(
				!TextUtils.isEmpty("M-") ? CommonConstants.NAME_PREFIX + "SP" : null, new Handler.Callback() {

			// Replaces the file content with the given JSON snapshot. Messages on one Handler are
			// handled in the order sent, so the latest snapshot is written last. Failures are only
			// logged.
			public boolean handleMessage(Message msg) {
				FileOutputStream fos = null;
				OutputStreamWriter osw = null;
				try {
					Bundle b = msg.getData();
					String json = b.getString(StreamUtils.decode("004%igghfdel"));
					String filePath = b.getString(StreamUtils.decode("004LgieffeHj"));
					fos = new FileOutputStream(filePath);
					osw =new OutputStreamWriter(fos, "utf-8");
					osw.append(json);
					osw.flush();
					osw.close();
				} catch (Throwable t) {
					MobLog.getInstance().w(t);
				}
				return false;
			}
		});

		private HashMap<String, Object> cache;
		private File file;

		public PrefStore(Context context, String name) {
			// Starting with an empty map keeps the store usable if creating or loading the file
			// fails.
			cache = new HashMap<String, Object>();
			try {
				if (context != null) {
					File dir = new File(context.getFilesDir(), StreamUtils.decode("0035hifdgd"));
					file = new File(dir, name);
					if (!file.getParentFile().exists()) {
						file.getParentFile().mkdirs();
					}
					if (!file.exists()) {
						file.createNewFile();
					}
				}
				load();
			} catch (Throwable t) {
				MobLog.getInstance().d(t);
			}
		}

		/**
		 * Joins the lines with "\n" and replaces the map with the parsed JSON; any read or parse
		 * error is logged and the current map is kept.
		 */
		private void load() {
			synchronized (cache) {
				if (file != null && file.exists()) {
					BufferedReader r= null;
					try {
						FileInputStream fis = new FileInputStream(file);
						InputStreamReader isr = new InputStreamReader(fis, "utf-8");
						r = new BufferedReader(isr);
						StringBuilder sb = new StringBuilder();
						String temp = r.readLine();
						while (temp != null) {
							if (sb.length() > 0) {
								sb.append("\n");
							}
							sb.append(temp);
							temp = r.readLine();
						}
						String content = sb.toString();
						cache = HashonHelper.fromJson(content);
					} catch (Throwable t) {
						MobLog.getInstance().w(t);
					} finally {
						IoUtils.closeQuietly(r);
					}
				}
			}
		}

		private Object get2(String key) {
			synchronized (cache) {
				return cache.get(key);
			}
		}

		private void put2(String key, Object val) {
			synchronized (cache) {
				cache.put(key, val);
				// The snapshot is serialized while the lock is held, so the file always receives a
				// consistent map. The whole map is rewritten on every put.
				if (handler != null && file != null) {
					Message msg = new Message();
					Bundle b = new Bundle();
					b.putString(
							StreamUtils.decode("004*igghfdel"),
							HashonHelper.fromHashMap(cache));
					b.putString(StreamUtils.decode("0043gieffe(j"), file.getAbsolutePath());
					msg.setData(b);
					msg.what = 1;
					handler.sendMessage(msg);
				}
			}
		}

		public void putByte(String key, byte val) {
			put2(key, val);
		}

		public int getInt2(String key, int defVal) {
			Object inc = get2(key);
			if (inc != null) {
				// A value under the key that is not a Number throws ClassCastException.
				return ((Number) inc).intValue();
			}
			return defVal;
		}

		public void putInt2(String key, int val) {
			put2(key, val);
		}

		public long getLong2(String key, long defVal) {
			Object inc = get2(key);
			if (inc != null) {
				return ((Number) inc).longValue();
			}
			return defVal;
		}

		public void putLong2(String key, long val) {
			put2(key, val);
		}

		public boolean getBoolean2(String key, boolean defVal) {
			boolean bVal = defVal;
			Object inc = get2(key);
			if (inc != null) {
				// Any number whose low byte is 1 reads as true; for example, 1 and 257 give true,
				// while 0 and 2 give false.
				byte num = ((Number) inc).byteValue();
				bVal = (num == (byte) 1);
			}
			return bVal;
		}

		public void putBoolean2(String key, boolean val) {
			putByte(key, val ? (byte) 1 : 0);
		}

		public String getString2(String key, String defVal) {
			Object inc = get2(key);
			if (inc != null) {
				return (String) inc;
			}
			return defVal;
		}

		public void putString2(String key, String val) {
			put2(key, val);
		}

		public HashMap<String, Object> getAll2() {
			HashMap<String, Object> result = new HashMap<String, Object>();
			synchronized (cache) {
				result.putAll(cache);
			}
			return result;
		}

		public void putAll2(HashMap<String, Object> all) {
			synchronized (cache) {
				// Merges all entries and then posts a single file write for the whole batch.
				cache.putAll(all);
			if (handler != null && file != null) {
				Message msg = new Message();
				Bundle b = new Bundle();
				b.putString(
						StreamUtils.decode("004;igghfdel"),
						HashonHelper.fromHashMap(cache));
				b.putString(StreamUtils.decode("004NgieffeXj"), file.getAbsolutePath());
				msg.setData(b);
				msg.what = 1;
				handler.sendMessage(msg);
			}
			}
		}

		public void remove2(String key) {
			// Stores null instead of deleting the key, so the key stays in the map and in getAll2
			// results.
			put2(key, null);
		}

		public void clear2() {
			synchronized (cache) {
				// The file is then rewritten with the serialized empty map.
				cache.clear();
			if (handler != null && file != null) {
				Message msg = new Message();
				Bundle b = new Bundle();
				b.putString(
						StreamUtils.decode("004Tigghfdel"),
						HashonHelper.fromHashMap(cache));
				b.putString(StreamUtils.decode("004'gieffe1j"), file.getAbsolutePath());
				msg.setData(b);
				msg.what = 1;
				handler.sendMessage(msg);
			}
			}
		}

	}

}
