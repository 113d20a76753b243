package com.raltelin.up.ua.common.platform;

public interface UaEmailClient {
	void sendEmail(String to, String subject, String body) throws Exception;
	void sendEmail(String to, String subject, String body, String[] attachmentFileNames) throws Exception;
}
