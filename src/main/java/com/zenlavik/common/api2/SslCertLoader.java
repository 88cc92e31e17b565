/*
 * Pins the OkHttp client to specific certificates. The constructor opens a certificate file,
 * preferring the path saved by the certificate download over the bundled asset. It loads every
 * X.509 certificate in it into an in-memory key store and installs a TLS socket factory that
 * trusts only those. Any failure logs and returns without touching the builder, so the client
 * keeps OkHttp's default trust.
 */
package com.zenlavik.common.api2;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavik.common.log.AppLog;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class SslCertLoader {


    private static final String TAG = "b";

    public Context context;

    /**
     * All the work happens in the constructor and lands on the builder passed in, so it must be
     * called before that builder is built.
     */
    public SslCertLoader(Context context, OkHttpClient.Builder builder) {
        this.context = context;

        InputStream inputStream = openCertStream();
        if (inputStream == null) {
            return;
        }
        X509TrustManager trustManager;
        SSLSocketFactory sslSocketFactory;
        try {
            trustManager = loadTrustManager(inputStream);
            // Null means no certificates were found, no key store was made, or the trust managers
            // were not as expected; the builder is then left unchanged.
            if (trustManager == null) {
                return;
            }
            SSLContext svrContext = SSLContext.getInstance("TLS");
            svrContext.init(null, new TrustManager[]{trustManager}, null);
            sslSocketFactory = svrContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            AppLog.logError(TAG, "Load cer GeneralSecurityException ||| " + "Exception:" + e.toString());
            return;
        }
        AppLog.logDebug(TAG, "Certificate loaded successfully |||");
        builder.sslSocketFactory(sslSocketFactory, trustManager);
    }

    private InputStream openCertStream() {

        String path = (String) SpUtils.get("Trgf_sp_config", CoreApplication.getInstance(), "https_cer_path", "");
        //优先加载sdcard
        if (!TextUtils.isEmpty(path)) {
            File cerFile = new File(path);
            // A missing or zero-length file, or one that fails to open, falls through to the
            // bundled asset.
            if (cerFile.exists() && cerFile.length() > 0) {//判断file有效性
                try {
                    FileInputStream inputStream = new FileInputStream(cerFile);
                    AppLog.logDebug(TAG, "Load cer success ||| " + "where:SD card");
                    return inputStream;
                } catch (FileNotFoundException e) {

                }
            }

        }
        //加载本地证书
        return openAssetsCert();
    }

    private InputStream openAssetsCert() {
        InputStream inputStream = null;

        try {
            // Returns null if the asset is missing, which makes the constructor skip pinning.
            inputStream = context.getAssets().open("vellgo_com_cn.cer");
            AppLog.logDebug(TAG, "Load cer success ||| " + "where:assets");
        } catch (IOException e) {
            AppLog.logError(TAG, "Load cer Exception ||| " + "Exception:" + e.toString());
        }
        return inputStream;
    }

    /**
     * 加载服务器的SslSocketFactory检测（既信任所生成的SslSocketFactory）
     *
     * @throws GeneralSecurityException 加密异常
     */
    private X509TrustManager loadTrustManager(InputStream inputStream) throws GeneralSecurityException {
        CertificateFactory certificatesFactory = CertificateFactory.getInstance("X.509");
        // Parses every certificate in the stream; malformed data throws a CertificateException,
        // which the constructor catches as a GeneralSecurityException.
        Collection<? extends Certificate> certificates = certificatesFactory.generateCertificates(inputStream);

        if (certificates.isEmpty()) {
            return null;
        }
        char[] cerPassword = "password".toCharArray();
        KeyStore certificatesTrustStore = createKeyStore(cerPassword);
        if (certificatesTrustStore == null) {
            return null;
        }
        int index = 0;
        for (Certificate certificate : certificates) {
            // Each alias is the certificate's position, so a file with two certificates yields
            // entries "0" and "1".
            certificatesTrustStore.setCertificateEntry(Integer.toString(index++), certificate);
        }
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(certificatesTrustStore, cerPassword);
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A trust factory built from this store accepts only chains that lead to one of the stored
        // certificates.
        trustManagerFactory.init(certificatesTrustStore);
        final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            return null;
        }
        return (X509TrustManager) trustManagers[0];
    }

    /**
     * 获取证书KeyStore
     *
     * @param cerPassword 证书密码
     * @return 密钥库
     * @throws GeneralSecurityException 密钥库、算法或证书异常
     */
    private KeyStore createKeyStore(char[] cerPassword) throws GeneralSecurityException {
        try {
            KeyStore certificatesTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty store in memory; an IOException here
            // yields null rather than an exception.
            certificatesTrustStore.load(null, cerPassword);
            return certificatesTrustStore;
        } catch (IOException ignored) {

        }
        return null;
    }
}
