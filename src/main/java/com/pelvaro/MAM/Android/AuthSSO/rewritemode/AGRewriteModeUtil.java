package com.pelvaro.MAM.Android.AuthSSO.rewritemode;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.CancellationException;

public class AGRewriteModeUtil {
	
	private static final String NEWLINE = "\\r?\\n";
	private static final String SB = "SB:";
		
	public static String getAGRewriteMode(String translatedUrl, String useragent, Context context) throws CancellationException{
		return (new AGRewriteMode(translatedUrl, useragent, context)).getRewriteMode();
	}
	
	public static String getSBPrefix(String rewriteResponse){
		String SB_PREFIX = null;
		if(!TextUtils.isEmpty(rewriteResponse)){
			String[] values = rewriteResponse.split(NEWLINE);
			if(values != null && values.length > 0){
				for(String value : values){
					if(value.startsWith(SB)){
						SB_PREFIX = value.substring(SB.length());
						break;
					}
				}
			}
		}	
	    return SB_PREFIX;
	}

}
