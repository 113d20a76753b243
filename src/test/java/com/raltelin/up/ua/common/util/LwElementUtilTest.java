package com.raltelin.up.ua.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.xml.parser.Document;

import java.util.Vector;

import org.junit.Test;

public class LwElementUtilTest {

	@Test
	public void writtenElementReadsBack() throws Exception {
		final LwElement callback = new LwElement("callback");
		callback.setAttribute("payload", "type=PostBack <a & \"b\">\nend");
		callback.setAttribute("handlesInteraction", true);
		callback.setAttribute("priority", 7);
		callback.setAttribute("generationTime", 1188689405200L);
		final LwElement fields = new LwElement("postbackFields");
		for (int i = 0; i < 2; i++) {
			final LwElement field = new LwElement("postbackField");
			field.setAttribute("fieldId", "f" + i);
			fields.appendChild(field);
		}
		callback.appendChild(fields);

		final Document d = Document.parse("<ua>" + callback.toXmlString() + "</ua>");
		final int el = XmlUtil.getFirstChildElement(d, d.getDocumentElement());
		assertEquals(UpsUaXmlNamespace.NNI_CALLBACK, d.getNodeNameIndex(el));
		assertEquals("type=PostBack <a & \"b\">\nend", d.getAttributeValue(el, UpsUaXmlNamespace.INDEX_ATTR_CALLBACK_PAYLOAD));
		assertTrue(XmlUtil.getBoolAttribute(d, el, UpsUaXmlNamespace.IA_CALLBACK_HANDLES_INTERACTION));
		assertFalse(d.getBooleanAttrValue(el, UpsUaXmlNamespace.IA_CALLBACK_INCLUDES_POSTBACK));
		assertEquals(7, d.getIntAttrValue(el, UpsUaXmlNamespace.IA_CALLBACK_ACTION_PRIORITY, -1));
		assertNull(d.getAttributeValue(el, UpsUaXmlNamespace.INDEX_ATTR_CALLBACK_TASK));
		final Vector fieldEls = XmlUtil.getChildElements(d, XmlUtil.getFirstChildElement(d, el, "postbackFields"), "postbackField");
		assertEquals(2, fieldEls.size());
		assertEquals(-1, d.getNodeNameIndex(((Integer) fieldEls.elementAt(1)).intValue()));
	}

	@Test
	public void documentKeepsTextButDropsBlankText() throws Exception {
		final Document d = Document.parse("<mdd numRelations='2'>\n  <dimIdList dimIds='a,b'/>\n  <relations>"
				+ "<relation id='r1'/>note<relation id='r2'/><column/></relations>\n</mdd>");
		final int mdd = d.getDocumentElement();
		assertEquals(2, d.getNumberOfChildren(mdd));
		final int relations = d.getNextSibling(d.getFirstChild(mdd));
		assertEquals(UpsUaXmlNamespace.NNI_RELATIONS, d.getNodeNameIndex(relations));
		assertEquals(4, d.getNumberOfChildren(relations));
		assertFalse(d.isElement(d.getNextSibling(d.getFirstChild(relations))));
		assertEquals(3, d.getElementChildren(relations).length);
		final Document.Iterator it = d.iterator(relations, UpsUaXmlNamespace.NNI_RELATION);
		assertEquals("r1", d.getAttributeValue(it.next(), UpsUaXmlNamespace.IA_RELATION_ID));
		assertEquals("r2", d.getAttributeValue(it.next(), UpsUaXmlNamespace.IA_RELATION_ID));
		assertFalse(it.hasNext());
		assertEquals(-1, XmlUtil.getFirstChildElement(d, -1, "columns"));
	}
}
