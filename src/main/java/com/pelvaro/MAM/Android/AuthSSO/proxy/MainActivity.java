package com.pelvaro.MAM.Android.AuthSSO.proxy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import citrix.android.util.Log;

import com.pelvaro.MAM.Android.AuthSSO.MITM.HttpProxy;
import com.pelvaro.MAM.Android.AuthSSO.csreq.CSSSLSocketFactory;
import com.pelvaro.mdxlib.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;

public class MainActivity extends Activity implements View.OnClickListener{

	public static EditText urlBar;
	private static final String TAG = MainActivity.class.getName();
	private static boolean init = false;
	WebView webview;
	HttpProxy httpsProxy = null;
	String identifier = "787834546456";
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ctxmam_applockactivity);
				
		webview = (WebView) findViewById(com.pelvaro.mitmproxy.R.id.webview01);
		myWebClient webViewClient = new myWebClient();
		webview.setWebViewClient(webViewClient );
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(true);
		
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setDatabaseEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		
		String ua = String.valueOf(webSettings.getUserAgentString());
		webSettings.setUserAgentString(ua+ " "+ identifier);
		
		urlBar = (EditText) findViewById(com.pelvaro.mitmproxy.R.id.web_url);
		urlBar.setText("https://www.google.com");
		urlBar.setOnKeyListener(new View.OnKeyListener(){

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean bRet = false;
                if(event.getAction() == KeyEvent.ACTION_UP){
                    if(keyCode == KeyEvent.KEYCODE_ENTER){
                        webview.loadUrl(urlBar.getText().toString());
                        bRet = true;
                    }
                }
                return bRet;
            }
            
        });
		
		final Button b = (Button) findViewById(com.pelvaro.mitmproxy.R.id.go_btn);
		b.setOnClickListener(this);

		if(!init){
		    // Call only once during our application life cycle
			if(Helper.initialize(true,null,null,getApplicationContext(), identifier,true)){
			    Helper.setupProxy(webview, Helper.getPort());
			    init = true;
			}
		}
		webview.loadUrl(urlBar.getText().toString());
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(com.raltelin.ua.mdx.R.id.titleHeading, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
    	    case com.pelvaro.mitmproxy.R.id.menu_stop: {
    	        webview.stopLoading();
    	        break;
    	    }
	    }
	    return true;
	}

	@Override
	public void onClick(View v) {
		webview.loadUrl(urlBar.getText().toString());

	}

	@Override
	protected void onResume() {
		super.onResume();
		webview.loadUrl(urlBar.getText().toString());
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bResult = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();
			bResult = true;
		}else{
			bResult = super.onKeyDown(keyCode, event);
		}
		return bResult;
	}

	/**
	 * Just a dummy class to have different https request to test proxy
	 * Run it on different thread
	 *
	 */
	private class HttpRunnable implements Runnable{
		
		private SSLSocketFactory getFactory(){
			
			SSLSocketFactory factory = null;
			try {
				SSLContext sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, new TrustManager[] { new TrustEveryone() }, null);
				factory = sslContext.getSocketFactory();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return factory;
		}
		
		@Override
		public void run() {
			boolean bFirst = true;
			while(bFirst){
				Scheme httpsScheme = new Scheme("https", new CSSSLSocketFactory(), 443);
				HttpClient httpClient =  new DefaultHttpClient();
				httpClient.getConnectionManager().getSchemeRegistry().register(httpsScheme);
				HttpGet request = new HttpGet("https://www.google.com");
				HttpHost httpproxy = new HttpHost("127.0.0.1", Helper.getPort());
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, httpproxy);
				
				try {
					httpClient.execute(request);
					httpClient.getConnectionManager().shutdown();
					Thread.sleep(2000);
					System.gc();
				} catch (Exception e1) {
					e1.printStackTrace();
				}

			}
			SocketAddress addr = new InetSocketAddress("localhost", 5000);
			Proxy p = new Proxy(Proxy.Type.HTTP, addr);
			URL url = null;
			try {
				url = new URL("https://www.google.com");
			} catch (MalformedURLException e) {
				return;
			}
			
				try {
					URLConnection urlConn = url.openConnection(p);
					((HttpsURLConnection) urlConn).setSSLSocketFactory(getFactory());
					((HttpsURLConnection) urlConn).setHostnameVerifier(hostnameVerifier);
					StringBuilder sb = new StringBuilder();
					URLConnection yc = urlConn;
			        InputStreamReader in = null;
			        if(yc != null){
			            if(yc.getInputStream() != null){
		                in = new InputStreamReader(yc.getInputStream(), Charset.defaultCharset());
		                BufferedReader bufferedReaader = new BufferedReader(in);
		                int cp;
		                if(bufferedReaader != null){
		                    while ((cp = bufferedReaader.read()) != -1) {
		                        sb.append((char) cp);
		                    }
		                    bufferedReaader.close();
		                }
			            }
			        }
			        if(sb.length() > 0){
		                Log.d(TAG, "URLConnection some data"); // some dummy log message
		            } 
			        in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		
			
		}
		
	}

    private static final X509HostnameVerifier hostnameVerifier = new X509HostnameVerifier() {
        
        @Override
        public boolean verify(String host, SSLSession sslSession) {
            return true;
        }
        
        @Override
        public void verify(String host, X509Certificate cert) throws SSLException {
            // No implementation            
        }
        
        @Override
        public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
            // No implementation
        }
        
        @Override
        public void verify(String host, SSLSocket ssl) throws IOException {
            // No implementation
        }
    };
	 
	    private static class TrustEveryone implements X509TrustManager{

	        @Override
	        public void checkClientTrusted(X509Certificate[] chain, String authenticationType) {
	            // No implementation
	        }

	        @Override
	        public void checkServerTrusted(X509Certificate[] chain, String authenticationType) {
	            // No implementation
	        }

	        @Override
	        public X509Certificate[] getAcceptedIssuers() {
	            // No implementation
	            return null;
	        }
		     
		    }

}
