package com.pelvaro.MAM.Android.AuthSSO.MITM;

import com.pelvaro.MAM.Android.AuthSSO.rewritemode.ConnectionParameters;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.message.BasicHttpEntityEnclosingRequest;

public class PassThruRequestFactory extends BaseRequestFactory
		implements RequestFactory {

	private String mIdentifier;

	public PassThruRequestFactory(String id) {
		mIdentifier = id;
	}

	private static HttpRequest convertToRelativePath(HttpRequest req) {
		String path = req.getRequestLine().getUri();

		URI uri = URI.create(path);
		if (uri.isAbsolute()) {
			String host = uri.getRawAuthority();
			String scheme = uri.getScheme();
			URI top;
			try {
				top = new URI(scheme + "://" + host + "/");
				URI relative = top.relativize(uri);
				BasicHttpEntityEnclosingRequest ret = new BasicHttpEntityEnclosingRequest(req.getRequestLine().getMethod(), "/" + relative.toString());
				ret.setHeaders(req.getAllHeaders());
				if (req instanceof HttpEntityEnclosingRequest) {
					ret.setEntity(((HttpEntityEnclosingRequest)req).getEntity());
				}
				req = ret;
			} catch (URISyntaxException e) {
			} 
		}
		return req;
	}

	@Override
	public HttpRequest getRequest(HttpRequest origRequest, String scheme,
			String mHostName, String port,
			ConnectionParameters connParams) {
		return convertToRelativePath(origRequest);
	}

    @Override
    public boolean isValidRequest(HttpRequest request) {
        return super.isValidRequest(request, mIdentifier, "");
    }
}
