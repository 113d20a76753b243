/*
 * Checks the NetworkAccess policy on every write. While it is blocked, the data is silently
 * dropped and the write returns normally, but flush and close always reach the wrapped stream.
 */
package com.pelvaro.APIContainment.helper;

import com.pelvaro.APIContainment.policies.PolicyManager;

import java.io.IOException;
import java.io.OutputStream;

public class NetworkOutputStream extends OutputStream {

	OutputStream out;

	public NetworkOutputStream(OutputStream outStream) {
		this.out = outStream;
	}

	public void close() throws IOException {
		out.close();
	}

	public void flush() throws IOException {
		out.flush();
	}

	/**
	 * Each overload forwards to the matching overload of out, so one call means exactly one policy
	 * check.
	 */
	public void write(byte[] b) throws IOException {
		boolean bNetBlocked = PolicyManager.isBlocked("NetworkAccess", true);
		if (!bNetBlocked) {
			out.write(b);
		} 
	}

	public void write(byte[] b, int off, int len) throws IOException {

		boolean bNetBlocked = PolicyManager.isBlocked("NetworkAccess", true);
		if (!bNetBlocked) {
			out.write(b,off,len);
		} 
	}

	public void write(int b) throws IOException {
		boolean bNetBlocked = PolicyManager.isBlocked("NetworkAccess", true);
		if (!bNetBlocked) {
			out.write(b);
		}

	}

}
