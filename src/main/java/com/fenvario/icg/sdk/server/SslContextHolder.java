/*
 * Creates the TLS contexts used by the redirect servers and keeps them in static fields. The
 * constructor loads a BKS keystore from the app's raw resource "https" for the server side and
 * builds a client context from ClientTrustManagers. Both statics are assigned only after both
 * contexts are built. The static getters return null until a constructor call has succeeded, and
 * each later call replaces both contexts.
 */
package com.fenvario.icg.sdk.server;

import android.content.Context;

import java.security.KeyStore;
import java.security.Security;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SslContextHolder {

    private static SSLContext serverContext;
    private static SSLContext clientContext;

    private SslContextHolder() { }

	public SslContextHolder(Context context) {

        // Initialize the server-side SSLContext.
        final String algorithm = Security.getProperty("ssl.KeyManagerFactory.algorithm") == null?
        		"SunX509" : Security.getProperty("ssl.KeyManagerFactory.algorithm");

        SSLContext serverContext;
        try {
    		KeyStore ks = KeyStore.getInstance("BKS");
    		ks.load(context.getResources().openRawResource(
    				context.getResources().getIdentifier("https",
    						"raw", context.getPackageName())),
    				"KEYSTORE_PASSWORD".toCharArray());

    		KeyManagerFactory kmf = KeyManagerFactory.getInstance(algorithm);
    		kmf.init(ks, "KEYSTORE_PASSWORD".toCharArray());

            serverContext = SSLContext.getInstance("TLS");
            serverContext.init(kmf.getKeyManagers(), null, null);
        } catch (Exception e) {
            // Failures are thrown as Error rather than a checked exception, so they reach past
            // ordinary catch (Exception) blocks.
            throw new Error(
                    "Failed to initialize the server-side SSLContext", e);
        }

        // Initialize the client-side SSLContext.
        SSLContext clientContext;
        try {
            clientContext = SSLContext.getInstance("TLS");
            clientContext.init(null,ClientTrustManagers.getTrustManagers(),null);
        } catch (Exception e) {
            throw new Error(
                    "Failed to initialize the client-side SSLContext", e);
        }

        // Both statics are assigned together at the end, so a failure in either part leaves the
        // contexts from an earlier call unchanged.
        SslContextHolder.serverContext = serverContext;
        SslContextHolder.clientContext = clientContext;
    }

    public static SSLContext getServerContext() {
        return serverContext;
    }

    public static SSLContext getClientContext() {
        return clientContext;
    }
}
