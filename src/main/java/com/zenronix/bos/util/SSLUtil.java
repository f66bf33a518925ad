/*
 * Supplies an https socket factory for Commons HttpClient 3 whose TLS context accepts any server
 * certificate chain. supportSSL installs it once through Protocol.registerProtocol. That registry
 * is static, so the replacement holds for https in the whole JVM. The createSocket overloads
 * delegate to the JSSE factory built in the constructor.
 */
package com.zenronix.bos.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/**
 * HTTPS支持，信任目标系统的自签名证书
 * 
 */
public class SSLUtil implements SecureProtocolSocketFactory {

	private SSLSocketFactory factory;

	private SSLUtil() throws Exception {
		SSLContext sslContext = SSLContext.getInstance("TLS");
		// The check methods return without throwing, and that is how every chain is accepted. Null
		// key managers mean no client certificate is offered, and a null SecureRandom selects the
		// default source.
		sslContext.init(null, new TrustManager[] { new X509TrustManager() {

			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		} }, null);
		factory = sslContext.getSocketFactory();
	}

	/**
	 * URL以 https:// 开头时注册信任全部证书的 https 协议
	 */
	public static void supportSSL(String url, HttpClient httpClient) throws Exception {
		// The scheme test ignores case, and a URL that is not https changes nothing. The
		// instanceof check builds a new factory only when the registered https protocol is not
		// already this class.
		if (url.toLowerCase().startsWith("https://")
				&& !(Protocol.getProtocol("https").getSocketFactory() instanceof SSLUtil)) {
			Protocol.registerProtocol("https", new Protocol("https", (ProtocolSocketFactory) new SSLUtil(), 443));
		}
	}

	public Socket createSocket(String host, int port) throws IOException {
		return factory.createSocket(host, port);
	}

	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
		return factory.createSocket(host, port, localAddress, localPort);
	}

	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort,
			HttpConnectionParams params) throws IOException {
		// Creates an unconnected socket so that the connection timeout from params applies to
		// connect. The TLS handshake then happens on the first read or write.
		Socket socket = factory.createSocket();
		socket.bind(new InetSocketAddress(localAddress, localPort));
		socket.connect(new InetSocketAddress(host, port), params.getConnectionTimeout());
		return socket;
	}

	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return factory.createSocket(socket, host, port, autoClose);
	}

}
