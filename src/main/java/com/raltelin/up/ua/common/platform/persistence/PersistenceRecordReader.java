package com.raltelin.up.ua.common.platform.persistence;

public interface PersistenceRecordReader {
	String readString() throws Exception;
	int readInt() throws Exception;
	long readLong() throws Exception;
	boolean readBoolean() throws Exception;
}
