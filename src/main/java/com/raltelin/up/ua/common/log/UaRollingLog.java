package com.raltelin.up.ua.common.log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Keeps the last entries logged, at most its capacity; older ones are dropped. The entries can be
 * written out to a backing file, e.g. to attach them to an e-mail.
 */
public final class UaRollingLog {
	private final String[] entries;
	private int first = 0;
	private int count = 0;

	public UaRollingLog(final int capacity) {
		if (capacity < 1) {
			throw new IllegalArgumentException();
		}
		this.entries = new String[capacity];
	}

	public int getCapacity() {
		return entries.length;
	}

	public synchronized void log(final String entry) {
		if (count == entries.length) {
			entries[first] = entry;
			first = (first + 1) % entries.length;
		} else {
			entries[(first + count) % entries.length] = entry;
			count++;
		}
	}

	public synchronized void clear() {
		for (int i = 0; i < entries.length; i++) {
			entries[i] = null;
		}
		first = 0;
		count = 0;
	}

	/**
	 * Writes the current entries to the backing file "ua-diagnostic-log.txt" in the temporary
	 * directory (on Android the application's cache) and returns its path.
	 */
	public String[] getBackingFileNames() throws IOException {
		final File file = new File(System.getProperty("java.io.tmpdir"), "ua-diagnostic-log.txt");
		final Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			out.write(contentsToString());
		} finally {
			out.close();
		}
		return new String[] {file.getAbsolutePath()};
	}

	/**
	 * The entries, oldest first, one per line.
	 */
	public synchronized String contentsToString() {
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < count; i++) {
			sb.append(entries[(first + i) % entries.length]).append('\n');
		}
		return sb.toString();
	}
}
