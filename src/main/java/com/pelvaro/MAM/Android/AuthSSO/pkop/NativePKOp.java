/*
 * Declares the native entry points for importing a PKCS#12 blob, answering a challenge and
 * clearing native state, plus the status codes they use. No Java code here assigns status; callers
 * read it after a native call as the error code.
 */
package com.pelvaro.MAM.Android.AuthSSO.pkop;

public class NativePKOp {
	/**
	 * Takes raw challenge bytes and returns the response bytes; PKOperations treats null or a
	 * non-success status as failure.
	 */
	public native static byte[] processPkinitOpRequest(byte[] data);
	public native static int importPKCS12DataBlob(byte[] data, String password);
	public native static int clearPkinitOp();
	/**
	 * Zero means success; each other constant is a distinct failure code compared against status
	 * or an import result.
	 */
	public static final int KSTATUS_SUCCESS                        = 0;
	public static final int KSTATUS_BAD_REQUEST_FORMAT             = 1;
	public static final int KSTATUS_BAD_REQUEST_TYPE               = 2;
	public static final int KSTATUS_BAD_PKCS12_FORMAT              = 3;
	public static final int KSTATUS_BAD_CREDENTIALS                = 4;
	public static final int KSTATUS_NO_CERT_PRESENT                = 5;
	public static final int KSTATUS_INVALID_CERT                   = 6;
	public static final int KSTATUS_OUT_OF_MEMORY                  = 7;
	public static final int KSTATUS_SIGN_FAILED                    = 8;
	public static final int KSTATUS_NOT_IMPLEMENTED                = 9;
	public static int status;
}
