/*
 * An SSLSocketFactory whose sockets come from a TLSv1.2 SSLContext that checks server certificates
 * with PinnedTrustManager. Every SSL socket it hands out is limited to TLSv1.2. The constructor
 * builds the delegate factory once. Each createSocket overload delegates and passes the result
 * through enableTls12, and cipher-suite queries go straight to the delegate. Construction throws
 * if TLSv1.2 is unavailable or the context fails to initialise.
 */
package com.zomato.commons.tls;

import okhttp3.TlsVersion;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import com.zomato.commons.security.PinnedTrustManager;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * <p>
 * SSLSocketFactory that explicitly enables TLSv1.2 protocol for a socket.
 */
public class TlsSocketFactory extends SSLSocketFactory {

    /**
     * Assigned once in the constructor and used by every override.
     */
    private SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        // The context is built for TLSv1.2 and checks server certificates with PinnedTrustManager;
        // null key managers and random source fall back to platform defaults.
        SSLContext context = SSLContext.getInstance(TlsVersion.TLS_1_2.javaName());
        context.init(null, new TrustManager[]{new PinnedTrustManager()}, null);
        delegate = context.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(final Socket s, final String host, final int port, final boolean autoClose) throws IOException {
        // The layered form adds TLS over the existing socket s. With autoClose, closing the
        // returned socket also closes s.
        return enableTls12(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(final String host, final int port) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort) throws IOException, UnknownHostException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress, final int localPort) throws IOException {
        return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
    }

    private Socket enableTls12(final Socket socket) {
        // Null and non-SSL sockets are returned unchanged. setEnabledProtocols replaces the
        // enabled list, so older versions are off even where the platform enables them, and a
        // server that offers only older versions fails the handshake.
        if (socket != null && (socket instanceof SSLSocket)) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{TlsVersion.TLS_1_2.javaName()});
        }
        return socket;
    }

}
