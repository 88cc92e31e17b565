package apphost;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.renbeto.core.util.SpUtils;
import com.zenlavik.common.ServerConfig;
import com.zenlavik.trgfapp.TrgfApplication;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The manifest's TrgfApplication as the host runs it: before the app starts, the two settings that
 * point it at its backend are set, as a device's configuration would: ServerConfig's host and the
 * certificate path that SslCertLoader reads, both naming the stand-in on 127.0.0.1.
 * ARouter finds its route tables by scanning the APK's dex files, which a JVM has not: they are
 * handed to ARouter's own cache of that scan, as an earlier start of the same version leaves it.
 * The file downloader's service is bound as a device binds it, and the phone has shared storage with a few
 * pictures in its gallery (PhoneGallery).
 */
public class HostApplication extends TrgfApplication {

    /** The services that run, one instance each, by class name. */
    final Map<String, Service> running = new HashMap<>();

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
        // the downloader's service answers binds as on a device (Robolectric hands a null binder otherwise)
        Class<FileDownloadService.SeparateProcessService> downloader = FileDownloadService.SeparateProcessService.class;
        running.put(downloader.getName(), Robolectric.buildService(downloader).create().get());
        Shadows.shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, downloader),
                running.get(downloader.getName()).onBind(new Intent(this, downloader)));
        // a phone has shared storage, with a few pictures in its gallery
        ShadowEnvironment.addExternalDir("external");
        PhoneGallery.install(this);
        super.onCreate();
        try {
            // ARouter initialises once per class loader, which the tests of one class share; a phone
            // starts each process afresh, so ARouter's context is this application, not a finished one
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
