/*
 * Container widget parameters, built either from a widget element in a document or directly for a
 * container created in code. The document path reads the layout attribute, defaulting to vertical,
 * and takes the nesting level and style from the caller. The direct path is always vertical and
 * derives the nesting level from the enclosing container. Both paths ask the toolkit for a theme
 * attribute provider built from the container, style and theme.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;
import com.raltelin.up.ua.common.xml.parser.Document;

public class ContainerWidgetCreationParams extends CreationContext implements Toolkit.ContainerWidgetSpec
{
	public final static String HORIZONTAL = "horizontal";
	public final static String VERTICAL = "vertical";
		
	private final String layout;
	private final int nestingLevel;
	private final boolean isForGroupingOnly;
	private final int style;
	private final UaThemeAttrs.ForContainer.Provider themeAttrsProvider;

	public ContainerWidgetCreationParams( Document doc, int widgetElementId, int nestingLevel, boolean isForGroupingOnly, int style, Action.Context actionContext, ContainerUaHlWidget container, UaTheme theme)
	{
		super( doc, widgetElementId, actionContext, container );
		
		// Any value other than horizontal, including an unknown one, is treated as not horizontal
		// by getIsHorizontal.
		String layout = doc.getAttributeValue( widgetElementId, UpsUaXmlNamespace.INDEX_ATTR_GROUP_BOX_LAYOUT );
		if( layout == null ) 
		{
			layout = VERTICAL;
		}
		this.layout = layout;
		this.nestingLevel = nestingLevel;
		this.isForGroupingOnly = isForGroupingOnly;
		// Horizontal layouts get style bit 8 added.
		this.style = getIsHorizontal() ? style | 8 : style;
		this.themeAttrsProvider = Toolkit.Utils.createThemeAttrsProvider(container, style, theme);
	}

	public ContainerWidgetCreationParams(ContainerUaHlWidget container, Action.Context context, boolean isForGroupingOnly, int style, UaTheme theme) {
		// Passes an empty label, since this container comes from no document element.
		super("", context, container);
		this.layout = VERTICAL;
		// One level deeper than the enclosing container, so a container at level 2 gives 3; with
		// no container the level is 0.
		this.nestingLevel = container == null ? 0 : container.getNestingLevel() + 1;
		this.isForGroupingOnly = isForGroupingOnly;
		// Stored unchanged because the layout here is vertical, so the horizontal style bit is
		// never added on this path.
		this.style = style;
		themeAttrsProvider = Toolkit.Utils.createThemeAttrsProvider(container, style, theme); 
	}

	public String getLayout(){
		return layout;
	}

	public boolean getIsHorizontal(){
		return HORIZONTAL.equals(layout);
	}
	
	public boolean getIsGrid(){
		// Containers built from these parameters never report a grid layout.
		return false;
	}

	public int getNestingLevel(){
		return nestingLevel;
	}
	
	public boolean getIsForGroupingOnly()
	{
		return isForGroupingOnly;
	}
	
	public int getStyle(){
		return style;
	}

	public UaThemeAttrs.ForContainer.Provider getThemeAttrsProviderIfAny() {
		return themeAttrsProvider;
	}
	
	
}
