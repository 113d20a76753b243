package com.raltelin.up.ua.common.platform.persistence;

public interface PersistenceRecordWriter {
	int getRecordId();
	void writeString(String value) throws Exception;
	void writeInt(int value) throws Exception;
	void writeLong(long value) throws Exception;
	void writeBoolean(boolean value) throws Exception;
}
