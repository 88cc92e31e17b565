package apphost;

import android.content.pm.PackageInfo;

import com.renbeto.core.util.SpUtils;
import com.zenlavik.common.ServerConfig;
import com.zenlavik.trgfapp.TrgfApplication;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The manifest's TrgfApplication as the host runs it: before the app starts, the two settings that
 * point it at its backend are set, as a device's configuration would: ServerConfig's host and the
 * certificate path that SslCertLoader reads, both naming the stand-in on 127.0.0.1.
 * ARouter finds its route tables by scanning the APK's dex files, which a JVM has not: they are
 * handed to ARouter's own cache of that scan, as an earlier start of the same version leaves it.
 */
public class HostApplication extends TrgfApplication {

    @Override
    public void onCreate() {
        ServerConfig.getInstance().setHost(ShopStandIns.host());
        SpUtils.put("Trgf_sp_config", this, "https_cer_path", ShopStandIns.cert().getAbsolutePath());
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putString("LAST_VERSION_NAME", info.versionName).putInt("LAST_VERSION_CODE", info.versionCode)
                    .putStringSet("ROUTER_MAP", routeTables()).commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** The generated ARouter$$Root/Group/Providers/Interceptors classes on the class path. */
    private static Set<String> routeTables() throws Exception {
        String dir = "com/alibaba/android/arouter/routes";
        Set<String> names = new HashSet<>();
        for (URL url : Collections.list(HostApplication.class.getClassLoader().getResources(dir))) {
            for (String file : new File(url.toURI()).list()) {
                names.add(dir.replace('/', '.') + "." + file.replace(".class", ""));
            }
        }
        return names;
    }
}
