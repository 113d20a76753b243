package com.raltelin.up.ua.common.platform;

import com.raltelin.up.ua.j2.net.TcpConnection;
import com.raltelin.up.ua.j2.net.UaHttpRequest;

import java.io.IOException;

/**
 * Opens the platform's network connections.
 */
public interface ConnectionFactory {
	UaHttpRequest createHttpRequest(String url) throws IOException;
	TcpConnection createTcpConnection(String host, int port) throws IOException;
}
