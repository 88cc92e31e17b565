package apphost;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import shopserver.ShopServer;

/**
 * Starts the server stand-ins of stubs/ on 127.0.0.1 once per class loader and tells where they
 * listen. The start command and the tests reach them through HostApplication.
 */
public final class ShopStandIns {
    private static ShopServer server;
    private static String host;
    private static File cert;

    private ShopStandIns() {
    }

    /** host:port of the REST stand-in, started on a free port on the first call. */
    public static synchronized String host() {
        if (server == null) {
            try {
                cert = new File("target/shop-server-" + ProcessHandle.current().pid() + ".crt");
                server = new ShopServer(0, new File("stubs/server/data.json"), cert);
                server.start();
                host = "127.0.0.1:" + server.getPort();
                System.out.println("== shop server stand-in on https://" + host + "/");
                trustForImages(cert);
            } catch (Exception e) {
                throw new IllegalStateException("the shop server stand-in did not start", e);
            }
        }
        return host;
    }

    /**
     * Lets the image loaders (Fresco and Glide fetch over HttpsURLConnection) trust the stand-in, as a
     * phone trusts the real image host; the app's own API client trusts it through SslCertLoader.
     */
    private static void trustForImages(File pem) throws Exception {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        store.load(null, null);
        try (FileInputStream in = new FileInputStream(pem)) {
            store.setCertificateEntry("shop-server", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    /**
     * Held, it keeps the REST stand-in's answers back, as a phone's network keeps them past a new
     * screen's first frame.
     */
    public static synchronized Object answers() {
        host();
        return server.answers();
    }

    /** The stand-in's self-signed certificate (PEM), written when it starts. */
    public static synchronized File cert() {
        host();
        return cert;
    }
}
