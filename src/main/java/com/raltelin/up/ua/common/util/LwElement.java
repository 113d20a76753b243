package com.raltelin.up.ua.common.util;

import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * A light XML element for outgoing messages: a name, attributes in the order set, and child
 * elements. toXmlString gives its XML text.
 */
public class LwElement {
	private final String name;
	private final WlArrayList attrNames = new WlArrayList(4);
	private final WlArrayList attrValues = new WlArrayList(4);
	private final WlArrayList children = new WlArrayList(2);

	public LwElement(final String name) {
		if (name == null) {
			throw new IllegalArgumentException();
		}
		this.name = name;
	}

	/**
	 * Setting an attribute again replaces its value; a null value removes it.
	 */
	public void setAttribute(final String attrName, final String value) {
		final int i = attrNames.find(attrName);
		if (i != -1) {
			attrNames.remove(i);
			attrValues.remove(i);
		}
		if (value != null) {
			attrNames.add(attrName);
			attrValues.add(value);
		}
	}

	public void setAttribute(final String attrName, final int value) {
		setAttribute(attrName, String.valueOf(value));
	}

	public void setAttribute(final String attrName, final long value) {
		setAttribute(attrName, String.valueOf(value));
	}

	public void setAttribute(final String attrName, final boolean value) {
		setAttribute(attrName, value ? "true" : "false");
	}

	public void appendChild(final LwElement child) {
		children.add(child);
	}

	private void writeTo(final StringBuffer out) {
		out.append('<').append(name);
		for (int i = 0; i < attrNames.getSize(); i++) {
			out.append(' ').append((String) attrNames.get(i)).append("=\"");
			escape((String) attrValues.get(i), out);
			out.append('"');
		}
		if (children.getIsEmpty()) {
			out.append("/>");
		} else {
			out.append('>');
			for (int i = 0; i < children.getSize(); i++) {
				((LwElement) children.get(i)).writeTo(out);
			}
			out.append("</").append(name).append('>');
		}
	}

	private static void escape(final String s, final StringBuffer out) {
		for (int i = 0; i < s.length(); i++) {
			final char c = s.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\n': out.append("&#10;"); break;
			case '\r': out.append("&#13;"); break;
			case '\t': out.append("&#9;"); break;
			default: out.append(c);
			}
		}
	}

	public String toXmlString() {
		final StringBuffer sb = new StringBuffer();
		writeTo(sb);
		return sb.toString();
	}
}
