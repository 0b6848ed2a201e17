/*
 * Decides certificate trust for TrustingSocketFactory's TLS context. A server chain passes only if
 * its first certificate is within its validity dates and the platform's default trust manager also
 * accepts the whole chain. Client certificates are accepted without any checks.
 */
package net.jalvovia;

import android.annotation.SuppressLint;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** HTTPS服务端证书检查 */
class LenientTrustManager implements X509TrustManager {
    final HttpClientChannel.TrustingSocketFactory socketFactory;
    final HttpClientChannel client;

    LenientTrustManager(HttpClientChannel.TrustingSocketFactory socketFactory, HttpClientChannel client) {
        this.socketFactory = socketFactory;
        this.client = client;
    }

    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // 必须实现，空方法就OK  
    }

    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            // checkValidity compares only the current date with the first certificate's validity
            // period. Any exception here, including one from a null or empty chain, is rethrown as
            // a CertificateException.
            chain[0].checkValidity();
        } catch (Exception e) {
            throw new CertificateException("Certificate not valid or trusted.");
        }
        // the chain must also be trusted by the platform's default trust store
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    /**
     * A new factory is built on each call, and initialising it with a null key store selects the
     * platform's default trusted certificates. The first X509 manager found is returned; if none
     * exists, or setup fails, a CertificateException is thrown.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default trust manager.");
    }
}
