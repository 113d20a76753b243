package com.raltelin.up.ua.common.xml.parser;

import com.raltelin.up.ua.UpsUaXmlNamespace;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

/**
 * A parsed XML document in which every node is an int id (-1 means none). Elements know their
 * node name index in UpsUaXmlNamespace, and attributes are read by their UpsUaXmlNamespace index.
 * Text that is only whitespace is dropped; other text stays as a non-element node named "#text".
 */
public final class Document {

	/**
	 * Walks the child elements of one element that have a given node name index.
	 */
	public interface Iterator {
		boolean hasNext();

		int next();
	}

	private int size = 0;
	private String[] names = new String[64];
	private int[] nameIndices = new int[64];
	private boolean[] elements = new boolean[64];
	private int[] firstChildren = new int[64];
	private int[] lastChildren = new int[64];
	private int[] nextSiblings = new int[64];
	private int[] childCounts = new int[64];
	private String[][] attrNames = new String[64][];
	private String[][] attrValues = new String[64][];
	private int documentElement = -1;

	private Document() {
	}

	public static Document parse(final InputStream in) throws Exception {
		final Document document = new Document();
		final SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(false);
		factory.newSAXParser().parse(new InputSource(in), document.new Builder());
		return document;
	}

	public static Document parse(final String xml) throws Exception {
		return parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	public int getDocumentElement() {
		return documentElement;
	}

	public boolean isElement(final int nodeId) {
		return elements[nodeId];
	}

	public String getNodeName(final int nodeId) {
		return names[nodeId];
	}

	/**
	 * The UpsUaXmlNamespace node name index of the element, or -1 for a name outside the table
	 * and for text.
	 */
	public int getNodeNameIndex(final int nodeId) {
		return nameIndices[nodeId];
	}

	public int getFirstChild(final int nodeId) {
		return firstChildren[nodeId];
	}

	public int getNextSibling(final int nodeId) {
		return nextSiblings[nodeId];
	}

	public int getNumberOfChildren(final int nodeId) {
		return childCounts[nodeId];
	}

	public int[] getElementChildren(final int elementId) {
		int count = 0;
		for (int c = firstChildren[elementId]; c != -1; c = nextSiblings[c]) {
			if (elements[c]) {
				count++;
			}
		}
		final int[] result = new int[count];
		int i = 0;
		for (int c = firstChildren[elementId]; c != -1; c = nextSiblings[c]) {
			if (elements[c]) {
				result[i++] = c;
			}
		}
		return result;
	}

	public Iterator iterator(final int elementId, final int nodeNameIndex) {
		return new Iterator() {
			private int next = find(elementId == -1 ? -1 : firstChildren[elementId]);

			private int find(int nodeId) {
				while (nodeId != -1 && !(elements[nodeId] && nameIndices[nodeId] == nodeNameIndex)) {
					nodeId = nextSiblings[nodeId];
				}
				return nodeId;
			}

			public boolean hasNext() {
				return next != -1;
			}

			public int next() {
				if (next == -1) {
					throw new java.util.NoSuchElementException();
				}
				final int result = next;
				next = find(nextSiblings[next]);
				return result;
			}
		};
	}

	/**
	 * The value of the attribute with the given UpsUaXmlNamespace index, or null when the element
	 * does not have it.
	 */
	public String getAttributeValue(final int elementId, final int attrIndex) {
		final String[] namesOfEl = attrNames[elementId];
		if (namesOfEl != null) {
			final String name = UpsUaXmlNamespace.getAttributeName(attrIndex);
			for (int i = 0; i < namesOfEl.length; i++) {
				if (name.equals(namesOfEl[i])) {
					return attrValues[elementId][i];
				}
			}
		}
		return null;
	}

	public boolean getBooleanAttrValue(final int elementId, final int attrIndex) {
		return getBooleanAttrValue(elementId, attrIndex, false);
	}

	/**
	 * "true" gives true and any other present value false; an absent attribute gives the default.
	 */
	public boolean getBooleanAttrValue(final int elementId, final int attrIndex, final boolean defaultValue) {
		final String value = getAttributeValue(elementId, attrIndex);
		return value == null ? defaultValue : "true".equals(value);
	}

	/**
	 * An absent attribute gives the default; a value that is not a decimal int throws
	 * NumberFormatException.
	 */
	public int getIntAttrValue(final int elementId, final int attrIndex, final int defaultValue) {
		final String value = getAttributeValue(elementId, attrIndex);
		return value == null ? defaultValue : Integer.parseInt(value.trim());
	}

	public long getLongAttrValue(final int elementId, final int attrIndex, final long defaultValue) {
		final String value = getAttributeValue(elementId, attrIndex);
		return value == null ? defaultValue : Long.parseLong(value.trim());
	}

	private int addNode(final int parent, final String name, final int nameIndex, final boolean isElement) {
		if (size == names.length) {
			grow();
		}
		final int id = size++;
		names[id] = name;
		nameIndices[id] = nameIndex;
		elements[id] = isElement;
		firstChildren[id] = -1;
		lastChildren[id] = -1;
		nextSiblings[id] = -1;
		childCounts[id] = 0;
		if (parent != -1) {
			if (firstChildren[parent] == -1) {
				firstChildren[parent] = id;
			} else {
				nextSiblings[lastChildren[parent]] = id;
			}
			lastChildren[parent] = id;
			childCounts[parent]++;
		}
		return id;
	}

	private void grow() {
		final int n = names.length * 2;
		names = (String[]) copy(names, new String[n]);
		nameIndices = (int[]) copy(nameIndices, new int[n]);
		elements = (boolean[]) copy(elements, new boolean[n]);
		firstChildren = (int[]) copy(firstChildren, new int[n]);
		lastChildren = (int[]) copy(lastChildren, new int[n]);
		nextSiblings = (int[]) copy(nextSiblings, new int[n]);
		childCounts = (int[]) copy(childCounts, new int[n]);
		attrNames = (String[][]) copy(attrNames, new String[n][]);
		attrValues = (String[][]) copy(attrValues, new String[n][]);
	}

	private Object copy(final Object from, final Object to) {
		System.arraycopy(from, 0, to, 0, size);
		return to;
	}

	/**
	 * Builds the node arrays from the SAX events.
	 */
	private final class Builder extends DefaultHandler {
		private int[] openElements = new int[16];
		private int depth = 0;
		private final StringBuffer text = new StringBuffer();

		/** External entities and DTDs are never fetched: each reads as empty. */
		public InputSource resolveEntity(final String publicId, final String systemId) {
			return new InputSource(new StringReader(""));
		}

		public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
			flushText();
			final int parent = depth == 0 ? -1 : openElements[depth - 1];
			final int id = addNode(parent, qName, UpsUaXmlNamespace.getNodeNameIndex(qName), true);
			final int numAttrs = attributes.getLength();
			if (numAttrs > 0) {
				attrNames[id] = new String[numAttrs];
				attrValues[id] = new String[numAttrs];
				for (int i = 0; i < numAttrs; i++) {
					attrNames[id][i] = attributes.getQName(i);
					attrValues[id][i] = attributes.getValue(i);
				}
			}
			if (parent == -1) {
				documentElement = id;
			}
			if (depth == openElements.length) {
				final int[] bigger = new int[depth * 2];
				System.arraycopy(openElements, 0, bigger, 0, depth);
				openElements = bigger;
			}
			openElements[depth++] = id;
		}

		public void endElement(final String uri, final String localName, final String qName) {
			flushText();
			depth--;
		}

		public void characters(final char[] ch, final int start, final int length) {
			text.append(ch, start, length);
		}

		private void flushText() {
			if (text.length() > 0) {
				final String s = text.toString();
				text.setLength(0);
				if (depth > 0 && s.trim().length() > 0) {
					addNode(openElements[depth - 1], "#text", -1, false);
				}
			}
		}
	}
}
