package com.raltelin.up.ua.common.util;

import com.raltelin.up.ua.common.xml.parser.Document;

import java.util.Vector;

/**
 * Child lookups and attribute reads on a Document. A parent id of -1 (no element) has no
 * children.
 */
public final class XmlUtil {
	private XmlUtil() {
	}

	/**
	 * The first child node of any kind, or -1; walk on with Document.getNextSibling.
	 */
	public static int getChildNodes(final Document document, final int parentId) {
		return parentId == -1 ? -1 : document.getFirstChild(parentId);
	}

	public static int getFirstChildElement(final Document document, final int parentId) {
		int child = getChildNodes(document, parentId);
		while (child != -1 && !document.isElement(child)) {
			child = document.getNextSibling(child);
		}
		return child;
	}

	/**
	 * The first child element with the given name, or -1.
	 */
	public static int getFirstChildElement(final Document document, final int parentId, final String name) {
		int child = getChildNodes(document, parentId);
		while (child != -1 && !(document.isElement(child) && name.equals(document.getNodeName(child)))) {
			child = document.getNextSibling(child);
		}
		return child;
	}

	/**
	 * The ids (Integer) of the child elements with the given name, in document order.
	 */
	public static Vector getChildElements(final Document document, final int parentId, final String name) {
		final Vector result = new Vector();
		for (int child = getChildNodes(document, parentId); child != -1; child = document.getNextSibling(child)) {
			if (document.isElement(child) && name.equals(document.getNodeName(child))) {
				result.addElement(Integer.valueOf(child));
			}
		}
		return result;
	}

	public static int getIntAttribute(final Document document, final int elementId, final int attrIndex, final int defaultValue) {
		return document.getIntAttrValue(elementId, attrIndex, defaultValue);
	}

	/**
	 * False when the attribute is absent.
	 */
	public static boolean getBoolAttribute(final Document document, final int elementId, final int attrIndex) {
		return document.getBooleanAttrValue(elementId, attrIndex, false);
	}
}
