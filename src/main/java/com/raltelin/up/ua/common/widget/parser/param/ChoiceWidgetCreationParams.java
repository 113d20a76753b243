/*
 * Choice widget parameters read from the widget element: a tab-style flag and the label of each
 * item child of the items child, in document order. The labels form a fixed array whose length is
 * the choice count. The default selection index is parsed from the default value text.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.util.XmlUtil;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.xml.parser.Document;

import java.util.Vector;

public final class ChoiceWidgetCreationParams extends CreationContext implements Toolkit.ChoiceWidgetSpec
{
	private final int numChoices;
	private final String[] itemLabels;
	private final boolean tabStyle;

	public ChoiceWidgetCreationParams( Document doc, int widgetElementId, Action.Context actionContext, ContainerUaHlWidget container )
	{
		super( doc, widgetElementId, actionContext, container );
		// Only the exact text true enables tab style; a missing attribute gives false.
		tabStyle = "true".equals(doc.getAttributeValue(widgetElementId, UpsUaXmlNamespace.IA_CHOICE_USE_TAB_STYLE));
		final int itemsElementIndex = XmlUtil.getFirstChildElement( doc, widgetElementId, "items" );
		final Vector itemElementIndices = XmlUtil.getChildElements( doc, itemsElementIndex, "item" );
		numChoices = itemElementIndices.size();
		itemLabels = new String[ numChoices ];
		for( int i = 0; i < numChoices; i++ )
		{
			final Integer itemElementIndex = (Integer)itemElementIndices.elementAt(i);
			final String label = doc.getAttributeValue(itemElementIndex, UpsUaXmlNamespace.IA_ITEM_LABEL);
			// Missing labels become empty strings, so the array holds no null entries.
			itemLabels[i] = ObjectUtil.emptyForNull( label );
		}
		// Only the first item gets the placeholder when blank, so labels null and A become (No
		// Selection) and A, while blank later items stay empty.
		if( numChoices > 0 && ObjectUtil.isNullOrEmpty( itemLabels[0] ) )
		{
			itemLabels[0] = "(No Selection)";
		}
	}

	public int getNumChoices()
	{
		return numChoices;
	}

	public String[] getItemLabels() {
		return itemLabels;
	}

	public boolean getIsTabStyle() {
		return tabStyle;
	}
	
	public int getDefaultValue()
	{
		final String defaultValAsStr = getDefaultValueAsString();
		// With no default value, index 0 is used; text that is not an integer makes
		// Integer.parseInt throw NumberFormatException to the caller.
		return defaultValAsStr != null ? Integer.parseInt( defaultValAsStr ) : 0;
	}
}
