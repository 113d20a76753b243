package com.pelvaro.MAM.Android.AuthSSO.rewritemode;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sockets for rewrite mode: every rewritten request goes over TLS to the access gateway that
 * ConnectionParameters names; before it is known, to the requested host.
 */
public class AGRewriteSSLSocketFactory extends SocketFactory {
	private final SocketFactory ssl = SSLSocketFactory.getDefault();

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		ConnectionParameters gateway = ConnectionParameters.getInstance();
		if (gateway != null && gateway.getHost() != null) {
			int gatewayPort = gateway.getHost().getPort();
			return ssl.createSocket(gateway.getHost().getHostName(), gatewayPort > 0 ? gatewayPort : 443);
		}
		return ssl.createSocket(host, port);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return ssl.createSocket(host, port, localHost, localPort);
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return ssl.createSocket(host, port);
	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		return ssl.createSocket(address, port, localAddress, localPort);
	}
}
