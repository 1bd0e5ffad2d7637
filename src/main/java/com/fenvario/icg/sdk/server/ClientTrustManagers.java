package com.fenvario.icg.sdk.server;

import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Trust managers for the outgoing TLS connections: the platform's default trusted certificates.
 */
public final class ClientTrustManagers {

	public static TrustManager[] getTrustManagers() throws Exception {
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init((KeyStore) null);
		return tmf.getTrustManagers();
	}
}
