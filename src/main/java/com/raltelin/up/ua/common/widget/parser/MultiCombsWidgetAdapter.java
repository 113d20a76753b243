/*
 * Builds and keeps up to date a container of combo boxes that mirrors a CombosPanelUiModel. The
 * static create call constructs the adapter, registers an inner listener as the model's view, does
 * a full first build and returns only the container. The model then drives updates through that
 * listener: rebuilding from a given index, replacing one combo's choices in place, or reading a
 * combo's selection. A user's change flows back through a per-combo listener that carries the
 * combo's index, and native combos are cached so the ones before the rebuild index are reused.
 */
package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.app.ComboBoxUiModel;
import com.raltelin.up.ua.common.app.CombosPanelUiModel;
import com.raltelin.up.ua.common.app.CombosPanelUiModelView;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.DataChangeListener;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.EnumUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.TextUaHlWidget;

public final class MultiCombsWidgetAdapter {

    private final CombosPanelUiModel model;
    private final Toolkit.Utils toolkitUtils;
    private final ContainerUaHlWidget combosContainer;

    // Keeps reference to existing combos so as to not recreate them
    private EnumUaHlWidget[] combosIfAny;

    // Use create method to create instance
    private MultiCombsWidgetAdapter(Toolkit.Utils toolkitUtils, ContainerUaHlWidget parentContainer, CombosPanelUiModel model) {

        if ( (toolkitUtils == null) || (parentContainer == null) || (model == null) ) {
            throw new IllegalArgumentException();
        }

        this.toolkitUtils = toolkitUtils;
        this.model = model;

        // The container must exist before rebuild, which clears and refills it.
        combosContainer = toolkitUtils.createContainer(parentContainer, null, 2);

        // The listener is registered before the first build so that model callbacks reach this
        // adapter.
        model.setCombosPanelView(new ModelListener());
        rebuild(0);
    }

    /**
     * Callers get only the container; later updates reach the adapter through the listener given
     * to the model.
     */
    public static ContainerUaHlWidget create(Toolkit.Utils toolkitUtils, ContainerUaHlWidget parentContainer, CombosPanelUiModel model) {
        final MultiCombsWidgetAdapter widget = new MultiCombsWidgetAdapter(toolkitUtils, parentContainer, model);
        return widget.getCombosContainer();
    }

    public ContainerUaHlWidget getCombosContainer() {
        return combosContainer;
    }

    /**
     * Clears the container and refills it. When the model has no combos, only its optional message
     * is shown. Otherwise the cache is resized to the model's count, keeping existing widgets up
     * to the shorter length, and each slot at or after the index, or still empty, gets a new combo
     * with its listener and selection. For example, with three cached combos and a model of five,
     * rebuild(2) keeps slots 0 and 1 and creates slots 2, 3 and 4.
     */
    private void rebuild(int indexOfFirstComboToRebuildIfAny) {

        if ( indexOfFirstComboToRebuildIfAny < 0 ) {
            throw new IllegalArgumentException("comboIndex < 0");
        }
        // An index past the current combos is rejected, unless no combos exist yet, so the first
        // build with index 0 passes.
        if ( (combosIfAny != null) && (combosIfAny.length != 0) && (indexOfFirstComboToRebuildIfAny >= combosIfAny.length) ) {
            throw new IllegalArgumentException("(combosIfAny.length != 0) && (indexOfFirstComboToRebuild >= combosIfAny.length)");
        }

        final ComboBoxUiModel[] combos = model.getComboBoxModels();
        combosContainer.clear();
        if ( combos == null ) {
            // There are no combos.  Show the model's message, if it has one.
            final String message = model.getMessageForNoCombosIfAny();
            if ( message != null ) {
                final TextUaHlWidget messageWidget = toolkitUtils.createString(null, false, false,
                        message, true, false, 128);
                combosContainer.addWidget(messageWidget);
            }
        } else {
            if ( (combosIfAny == null) || (combosIfAny.length != combos.length) ) {
                final EnumUaHlWidget[] previousCombos = combosIfAny;
                combosIfAny = new EnumUaHlWidget[combos.length];
                if ( previousCombos != null ) {
                    System.arraycopy(previousCombos, 0, combosIfAny, 0,
                            Math.min(previousCombos.length, combos.length));
                }
            }
            for ( int i=0; i < combosIfAny.length; ++i ) {
                final ComboBoxUiModel combo = combos[i];
                if ( (i >= indexOfFirstComboToRebuildIfAny) || (combosIfAny[i] == null) ) {
                    combosIfAny[i] = toolkitUtils.createEnum(combo.getLabel(),
                            true, 0, combo.getChoices());
                    combosIfAny[i].setDataChangedListener(new ComboChangeListener(i));
                    setSelectedIndexFor(combosIfAny[i], combo.getSelectionIndexIfAny());
                }
                // Every combo, reused or new, is added again because the container was cleared
                // above.
                combosContainer.addWidget(combosIfAny[i]);
            }
        }
    }

    private void setSelectedIndexFor(EnumUaHlWidget combo, int selectedIndexIfAny) {
        // A negative index means no selection, so the combo keeps its default; an index the widget
        // rejects is logged as a warning instead of being thrown.
        if ( selectedIndexIfAny >= 0 ) {
            try {
                combo.setSelectedOptionIndex(selectedIndexIfAny);
            } catch (Exception e) {
                Log.warn("Invalid index(" + selectedIndexIfAny + ") set on combo.");
            }
        }
    }

    private final class ModelListener implements CombosPanelUiModelView {
        public void combosRebuiltStartingAt(int indexOfFirstComboToRebuild) {
            rebuild(indexOfFirstComboToRebuild);
        }

        public void combosRebuilt() {
            rebuild(0);
        }

        /**
         * Reads the selection from the cached native widget, not from the model.
         */
        public int getComboSelectedIndex(int comboIndex) {
            return combosIfAny[comboIndex].getSelectedOptionIndexIfAny();
        }

        /**
         * Updates one combo's options and selection in place, without clearing the container or
         * recreating the widget.
         */
        public void comboValuesChanged(int comboIndex) {
            final ComboBoxUiModel combo = model.getComboBoxModels()[comboIndex];
            final EnumUaHlWidget nativeWidget = combosIfAny[comboIndex];

            nativeWidget.setOptions(combo.getChoices());
            setSelectedIndexFor(nativeWidget, combo.getSelectionIndexIfAny());
        }
    }

    private final class ComboChangeListener implements DataChangeListener {
        /**
         * Position fixed at creation; a rebuild pairs each newly created combo with a new listener
         * for the same position, so the two stay in step.
         */
        private final int index;

        public ComboChangeListener(int index) {
            this.index = index;
        }

        /**
         * Reports the change to the model by the combo's position.
         */
        public void dataChanged() {
            model.comboChanged(index);
        }
    }

}
