package com.raltelin.up.ua.common.action;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * What a frameLink element says: its label, the frame type (and node) it shows, and whether it
 * always opens a new frame rather than bringing an existing one to the top.
 */
public final class FrameLinkCreationParams {
	private final String label;
	private final String targetFrameTypeId;
	private final String targetNodeId;
	private final boolean alwaysCreateNewFrame;

	private FrameLinkCreationParams(String label, String targetFrameTypeId, String targetNodeId, boolean alwaysCreateNewFrame) {
		this.label = label;
		this.targetFrameTypeId = targetFrameTypeId;
		this.targetNodeId = targetNodeId;
		this.alwaysCreateNewFrame = alwaysCreateNewFrame;
	}

	public static FrameLinkCreationParams create(Document doc, int elementId) {
		return new FrameLinkCreationParams(
				doc.getAttributeValue(elementId, UpsUaXmlNamespace.IA_FRAME_LINK_LABEL),
				doc.getAttributeValue(elementId, UpsUaXmlNamespace.IA_FRAME_LINK_TARGET_FRAME_TYPE_ID),
				doc.getAttributeValue(elementId, UpsUaXmlNamespace.IA_FRAME_LINK_TARGET_NODE_ID),
				doc.getBooleanAttrValue(elementId, UpsUaXmlNamespace.IA_FRAME_LINK_ALWAYS_CREATE_NEW, false));
	}

	public String getLabel() {
		return label;
	}

	public String getTargetFrameTypeId() {
		return targetFrameTypeId;
	}

	public String getTargetNodeId() {
		return targetNodeId;
	}

	public boolean isAlwaysCreateNewFrame() {
		return alwaysCreateNewFrame;
	}
}
