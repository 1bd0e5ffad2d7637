/*
 * Replaces process-wide defaults of HttpsURLConnection. install sets a hostname verifier that
 * forwards to the verifier that was the default at call time, and a TLS socket factory whose only
 * trust manager is an instance of this class. That trust manager handles each client or server
 * certificate check by looking up the platform's default X509TrustManager and passing the chain to
 * it. These defaults are global, so they apply to every HttpsURLConnection created afterwards in
 * the process.
 */
package com.cybevel.cloudinstitute.request;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificates against the platform's default trust store.
 */
public class TrustAllManager implements X509TrustManager {
    private final static X509Certificate[] acceptedIssuers = new X509Certificate[]{};
    /**
     * Created on the first install and reused by later calls; each call still builds a new
     * SSLContext from it.
     */
    private static TrustManager[] trustManagers;

    public static void install(){

        // Captured before the new verifier is set, so the wrapper delegates to the previous
        // verifier instead of calling itself.
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return defaultVerifier.verify(s, sslSession);
            }
        });
        if (trustManagers == null) {
            trustManagers = new TrustManager[]{new TrustAllManager()};
        }
        // Install the trust manager
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; only trust decisions come
            // from this class.
            sc.init(null, trustManagers, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        SSLSocketFactory sslSocketFactory = sc.getSocketFactory();
        // Install the socket factory
        if (sslSocketFactory != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
        }
    }

    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            // Looked up again on every check rather than cached.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory returns is used.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Any lookup failure becomes a CertificateException, which rejects the chain being
            // checked.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    /**
     * Return an empty X509Certificate array.
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Uses the same lookup as checkServerTrusted, so a failed lookup also rejects the client
        // chain.
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(chain, authType);
    }
}
