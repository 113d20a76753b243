/*
 * Groups child adapters under a native container widget and keeps the adapter list in the same
 * order as the native children. Populating data passes the same IxData and path params to every
 * child in insertion order. Dynamic menu actions are rebuilt on each request from the trimmed data
 * of the direct TextWidgetAdapter children, passed through ActionFactory together with the
 * container's action context. Back gestures go to the enclosing frame only when this is the root
 * container.
 */
package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.action.ActionFactory;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.parser.param.ContainerWidgetCreationParams;
import com.raltelin.up.ua.common.widget.visitor.WidgetAdapterVisitor;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Container widget adapter holding child widget adapters.
 */
public final class ContainerWidgetAdapter extends WidgetAdapter {
	private final ContainerWidgetCreationParams containerSpec;
	private final ContainerUaHlWidget delegate;
	/**
	 * Child adapters in insertion order; getWidget(i) relies on this order. The 10 is only an
	 * initial capacity.
	 */
	private final WlArrayList widgets;
	/**
	 * Decides whether back gestures are passed to the enclosing frame.
	 */
	private final boolean isRootContainer;
	
	public ContainerWidgetAdapter(final ContainerUaHlWidget delegate, final ContainerWidgetCreationParams spec,
			final FrameWidgetAdapter enclosingFrame, final boolean isRootContainer) {
		super(delegate, spec, enclosingFrame);
		this.containerSpec = spec;
		this.delegate = delegate;
		this.widgets = new WlArrayList(10);
		this.isRootContainer = isRootContainer; 
	}
	
	/**
	 * @see ContainerWidgetCreationParams#getStyle()
	 */
	public int getStyle() {
		return containerSpec.getStyle();
	}
	
	public void addWidget(final WidgetAdapter widgetToAdd) {
		// Null is rejected before any state changes, so neither the adapter list nor the native
		// container gets a partial entry.
		if (widgetToAdd == null)
			throw new IllegalArgumentException();
		// The child is linked to this container first. It is then added to both the adapter list
		// and the native container, keeping the two in the same order.
		widgetToAdd.addToContainer(this);
		this.widgets.add(widgetToAdd);
		this.delegate.addWidget(widgetToAdd.getNativeWidget());
	}

	protected final void populateDataForSubtype(final IxData ixData, final FieldPathParams params,
			final boolean isDynamicUpdate)
	{
		// The data and params are stored on this container before recursing. Each child receives
		// exactly the same ixData, params and update flag.
		this.ixData = ixData;
		this.fieldPathParams = params;
		final int numWidgets = widgets.getSize();
		for (int i = 0; i < numWidgets; ++i) {
			final WidgetAdapter widget = (WidgetAdapter) widgets.get(i);
			widget.populateDataForSubtype(ixData, params, isDynamicUpdate);
		}
	}
	
	public int getNumChildren() {
		return widgets.getSize();
	}
	
	public WidgetAdapter getWidget(final int i) {
		return (WidgetAdapter) widgets.get(i);
	}
	
	// ------------------------------
	// WidgetAdapter overrides
	// ------------------------------

	/**
	 * @see WidgetAdapter#accept(WidgetAdapterVisitor)
	 */
	public void accept(final WidgetAdapterVisitor visitor) {
		visitor.visitContainer(this);
	}

	/**
	 * @see WidgetAdapter#getHasDynamicActions()
	 */
	public boolean getHasDynamicActions() {
		// This builds the whole dynamic action list just to test whether it is non-null. The cost
		// therefore grows with the number of children on every call.
		return getDynamicActionListIfAny() != null;
	}
	
	/**
	 * @see WidgetAdapter#addDynamicActionsToList(UaMenuActionList, UaHlWidget)
	 */
	public void addDynamicActionsToList(final UaMenuActionList actionList, final UaHlWidget widgetWithFocus) {
		final UaMenuActionList dynamicActionListIfAny = getDynamicActionListIfAny();
		if (dynamicActionListIfAny != null) {
			// The actions are appended to the caller's list. When nothing qualifies, the list is
			// left untouched.
			actionList.append(dynamicActionListIfAny);
		}
	}
	
	/**
	 * @see WidgetAdapter#handleBackGesture()
	 */
	public boolean handleBackGesture() {
		// A non-root container returns false so the gesture continues to other handlers.
		return isRootContainer ? getEnclosingFrame().handleBackGesture() : false;
	}
	
	/**
	 * @see WidgetAdapter#resetModifiers()
	 */
	public void resetModifiers() {
		this.delegate.resetModifiers();
	}

	/**
	 * @see com.raltelin.up.ua.common.widget.parser.WidgetAdapter#toDebugString(int)
	 * Contained widgets will be indented one level relative to this container
	 */
	public final String toDebugString(final int indent) {
		StringBuffer b = new StringBuffer();
		b.append(toDebugStringDefault(indent));
		// Each child's output is indented one level deeper than this container's.
		for (int i = 0; i < widgets.getSize(); ++i){
			b.append(getWidget(i).toDebugString(indent + 1));
		}
		return b.toString();
	}	

	private UaMenuActionList getDynamicActionListIfAny() {
		UaMenuActionList result = null;

		// Sized to the child count, which is the most entries it can hold.
		final WlArrayList readOnlyTextValuesList = new WlArrayList(getNumChildren());
		// add all of the read-only text elements in this containers to our String [] array
		for (int i = 0; i < getNumChildren(); i++) {
			WidgetAdapter widget = getWidget(i);
			// Only direct children are checked, so text inside nested containers does not
			// contribute actions.
			if (widget instanceof TextWidgetAdapter) {
				TextWidgetAdapter textWidget = (TextWidgetAdapter) widget;
				// Children with null data are skipped. The rest are trimmed, so "  abc  " is
				// passed as "abc", and an all-space value becomes "" but is still added.
				if (textWidget.getData() != null) {
					String text = textWidget.getData().trim();
					readOnlyTextValuesList.add(text);
				}
			}
		}

		// With no text values, the factory is not called and the result stays null.
		if (readOnlyTextValuesList.getSize() != 0) {
			result = new UaMenuActionList();

			final String [] readOnlyTextValues = new String[readOnlyTextValuesList.getSize()];
			ActionFactory.addSpecialActions((String[]) readOnlyTextValuesList.toArray(readOnlyTextValues),
					this, containerSpec.getActionContext(), result);
			// An empty result becomes null, so getHasDynamicActions is false whenever the factory
			// added nothing.
			if (!result.getContainsAtLeastOneAction()) {
				result = null;
			}
		}

		return result;
	}
}
