// Stands in for the shop backend's TLS certificate: a self-signed certificate for 127.0.0.1 and
// localhost, made with the JDK's keytool each time the stand-in starts.
package shopserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class SelfSignedCert {

    private static final char[] PASSWORD = "changeit".toCharArray();

    final SSLContext sslContext;

    /**
     * Makes a key pair and certificate in a temporary key store and writes the certificate (PEM)
     * to certFile, the file the app is pointed at.
     */
    SelfSignedCert(File certFile) throws Exception {
        File dir = Files.createTempDirectory("shopserver-tls").toFile();
        File keyStore = new File(dir, "server.p12");
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        run(keytool, "-genkeypair", "-alias", "shop", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD));
        File parent = certFile.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        run(keytool, "-exportcert", "-rfc", "-alias", "shop", "-keystore", keyStore.getPath(),
                "-storetype", "PKCS12", "-storepass", new String(PASSWORD), "-file", certFile.getPath());

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD);
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kmf.getKeyManagers(), null, null);
        keyStore.delete();
        dir.delete();
    }

    private static void run(String... command) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>(Arrays.asList(command));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + out);
        }
    }
}
