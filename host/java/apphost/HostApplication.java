package apphost;

import com.renbeto.core.util.SpUtils;
import com.zenlavik.common.ServerConfig;
import com.zenlavik.trgfapp.TrgfApplication;

/**
 * The manifest's TrgfApplication as the host runs it: before the app starts, the two settings that
 * point it at its backend are set, as a device's configuration would: ServerConfig's host and the
 * certificate path that SslCertLoader reads, both naming the stand-in on 127.0.0.1.
 */
public class HostApplication extends TrgfApplication {

    @Override
    public void onCreate() {
        ServerConfig.getInstance().setHost(ShopStandIns.host());
        SpUtils.put("Trgf_sp_config", this, "https_cer_path", ShopStandIns.cert().getAbsolutePath());
        super.onCreate();
    }
}
