package com.raltelin.up.ua.common.platform;

public interface UaBrowser {
	void launchBrowser(String url) throws Exception;
}
