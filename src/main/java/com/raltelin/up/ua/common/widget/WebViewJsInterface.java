package com.raltelin.up.ua.common.widget;

/**
 * An object a web view exposes to the scripts of its pages, and the name they reach it by.
 */
public interface WebViewJsInterface {
	/**
	 * The object whose public methods the page's scripts may call.
	 */
	Object getwWbViewJsCallback();

	String getJsClassName();
}
