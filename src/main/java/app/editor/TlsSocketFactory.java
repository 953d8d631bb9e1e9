/*
 * Builds a TLS context once per instance and hands out sockets from it, each connected to the
 * given host and port.
 */
package app.editor;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/** Socket factory of MediaUtils.createSslSocket: TLS sockets from a default-initialised context. */
public final class TlsSocketFactory {
    private final SSLSocketFactory factory;

    public TlsSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext context = SSLContext.getInstance("TLS");
        // Null arguments make the context use the platform's default key managers, trust managers
        // and random source.
        context.init(null, null, null);
        factory = context.getSocketFactory();
    }

    public Socket createSocket(String host, int port) throws IOException {
        return factory.createSocket(host, port);
    }
}
