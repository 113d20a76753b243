package com.pelvaro.APIContainment.helper;

import com.pelvaro.APIContainment.policies.PolicyManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Input twin of NetworkOutputStream: reads go through only while "NetworkAccess" is not blocked.
 * A blocked read reads nothing and reports the end of the stream.
 */
public class NetworkInputStream extends InputStream {

	InputStream in;

	public NetworkInputStream(InputStream inStream) {
		this.in = inStream;
	}

	public int available() throws IOException {
		return in.available();
	}

	public void close() throws IOException {
		in.close();
	}

	public int read() throws IOException {
		// Checked on each read, so a policy change applies mid-stream.
		if (PolicyManager.isBlocked("NetworkAccess", true)) {
			return -1;
		}
		return in.read();
	}

	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	public int read(byte[] b, int off, int len) throws IOException {
		if (PolicyManager.isBlocked("NetworkAccess", true)) {
			return -1;
		}
		return in.read(b, off, len);
	}

	public long skip(long n) throws IOException {
		return in.skip(n);
	}
}
