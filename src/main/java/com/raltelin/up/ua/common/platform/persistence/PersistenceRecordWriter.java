package com.raltelin.up.ua.common.platform.persistence;

public interface PersistenceRecordWriter {
	int getRecordId();
	void writeString(String value) throws Exception;
	void writeInt(int value) throws Exception;
}
