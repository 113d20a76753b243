package com.raltelin.up.ua.common.widget.visitor;

import com.raltelin.up.ua.common.app.kpi.UaKpiSpec;
import com.raltelin.up.ua.common.frame.FrameDisplayListener;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.parser.ButtonWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.ChoiceWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.MddWidgetController;
import com.raltelin.up.ua.common.widget.parser.SimpleWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.TextWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.up.ua.common.widget.table.TableWidgetAdapter;
import com.raltelin.util.collection.IntHashtable;
import com.raltelin.util.j2me.collections.J2meHashMap;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Collects lookup tables for a frame in a single walk. performOperation always returns false, so
 * every widget in the tree is visited.
 */
public final class WidgetMapBuilderVisitor extends AbstractUniformWidgetVisitor {

	private final J2meHashMap nodeMap = new J2meHashMap();
	private final IntHashtable fieldPathMap = Platform.getInstance().getCollections()
		.createIntHashtable();

	private final WlArrayList frameDisplayListeners = new WlArrayList(5);
	private final WlArrayList mddWidgets = new WlArrayList(5);
	private final WlArrayList tableWidgets = new WlArrayList(5);
	private final WlArrayList buttonWidgets = new WlArrayList(5);
	private final WlArrayList kpiWidgets = new WlArrayList(2);
	private ChoiceWidgetAdapter choiceWidgetSpecifyingPageStructureIfAny;

	public FrameWidgetAdapter.WidgetHash createWidgetHash() {

		// Each array is sized exactly to its list and keeps the order in which widgets were
		// visited.
		final FrameDisplayListener[] frameDisplayListenersArr = (FrameDisplayListener[])
			frameDisplayListeners.toArray(new FrameDisplayListener[
			                                  frameDisplayListeners.getSize()]);
		final ButtonWidgetAdapter[] buttons = (ButtonWidgetAdapter[]) buttonWidgets.toArray(
				new ButtonWidgetAdapter[buttonWidgets.getSize()]);
		final MddWidgetController[] mdds = (MddWidgetController[]) mddWidgets.toArray(
				new MddWidgetController[mddWidgets.getSize()]);
		final TableWidgetAdapter[] tables = (TableWidgetAdapter[]) tableWidgets.toArray(
				new TableWidgetAdapter[tableWidgets.getSize()]);

		final UaKpiSpec[] kpiSpecs;

		// With no KPI widgets, kpiSpecs is null rather than an empty array, so WidgetHash users
		// must handle null.
		if (kpiWidgets.getSize() > 0) {
			kpiSpecs = new UaKpiSpec[kpiWidgets.getSize()];
		} else {
			kpiSpecs = null;
		}

		if (kpiSpecs != null) {
			for (int i = 0; i < kpiSpecs.length; i++) {

				final WidgetAdapter widgt = (WidgetAdapter) kpiWidgets.get(i);

				// Only text widgets carry a data filter; every other widget gets a null filter.
				final TextWidgetAdapter.TextDataFilter filter =
						(widgt instanceof TextWidgetAdapter) ?
								((TextWidgetAdapter) widgt).getDataFilterIfAny() : null;

				kpiSpecs[i] = new UaKpiSpec(widgt.getLabel(), widgt.getKpiPriorityIfAny(),
						widgt.getFieldPath(), widgt.getSeverityFieldPathIfAny(), filter);
			}

		}

		return new FrameWidgetAdapter.WidgetHash(nodeMap, fieldPathMap, frameDisplayListenersArr,
				buttons, mdds, tables, kpiSpecs, choiceWidgetSpecifyingPageStructureIfAny);
	}

	/**
	 * super is called first so the maps are filled by performOperation before the button is
	 * listed.
	 */
	public void visitButton(final SimpleWidgetAdapter button) {
		// Look for button widgets.
		super.visitButton(button);

		buttonWidgets.add(button);
	}

	public void visitTable(final TableWidgetAdapter tableWidget) {
		// Look for table widgets, and save them in the field path map and the node id map.
		super.visitTable(tableWidget);

		tableWidgets.add(tableWidget);
	}

	public void visitMdd(final MddWidgetController widget) {
		// Look for visual MappedDataDisplays, add them to the map and store their
		// frame listeners.
		super.visitMdd(widget);
		mddWidgets.add(widget);
		// This put runs after performOperation and without a sign check, so an MDD always replaces
		// any other widget stored at its field path.
		fieldPathMap.put(widget.getFieldPath(), widget);
		this.frameDisplayListeners.add(widget.getFrameDisplayListener());
	}

	public void visitChoice(final ChoiceWidgetAdapter choiceWidget) {
		// super runs first, so nested choices finish before this one is tested. A nested
		// structure-defining choice is therefore recorded ahead of its enclosing one.
		super.visitChoice(choiceWidget);
		// In addition to all the other functionality of its super-class,
		// this method records the choice widget that determines the structure
		// of the screen, if any.
		if (choiceWidget.getDeterminesScreenStructure()) {
			if (this.choiceWidgetSpecifyingPageStructureIfAny != null) {
				// Two such choice widgets; only the first one is kept.
				Log.warn("Found two choice widgets near top of frame.");
			} else {
				this.choiceWidgetSpecifyingPageStructureIfAny = choiceWidget;
			}
		}
	}

	protected boolean performOperation(final WidgetAdapter widget) {
		// We check for ID nodes.
		final String nodeId = widget.getUiNodeId();
		if (nodeId != null) {
			// A later widget with the same node id replaces the earlier entry.
			nodeMap.put(nodeId, widget); 
		}

		final int fieldPath = widget.getFieldPath();

		// A negative field path means the widget has none.
		if (fieldPath >= 0) {
			// It's worthwhile to have a map of field-path ->
			// most-relevant-widget.
			// In fact, there are sometimes two widgets at the same field path
			// (e.g. table and MDD).
			// For the moment we are just going to take the last widget in.
			fieldPathMap.put(fieldPath, widget);
		}

		// A priority below 1 means the widget is not a KPI.
		if (widget.getKpiPriorityIfAny() >= 1) {
			kpiWidgets.add(widget);
		}

		// We never stop searching.
		return false;
	}

}
