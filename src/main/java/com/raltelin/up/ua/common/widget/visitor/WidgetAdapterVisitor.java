package com.raltelin.up.ua.common.widget.visitor;

import com.raltelin.up.ua.common.widget.parser.ChoiceWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.ContainerWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.ImageWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.MddWidgetController;
import com.raltelin.up.ua.common.widget.parser.SimpleWidgetAdapter;
import com.raltelin.up.ua.common.widget.table.TableWidgetAdapter;

/**
 * Visitor over the widget adapters of a frame; each adapter's accept calls the method for its kind.
 */
public interface WidgetAdapterVisitor {
    void visitContainer(ContainerWidgetAdapter container);

    void visitChoice(ChoiceWidgetAdapter choice);

    void visitTable(TableWidgetAdapter table);

    void visitSimple(SimpleWidgetAdapter widget);

    void visitButton(SimpleWidgetAdapter button);

    void visitImage(ImageWidgetAdapter image);

    void visitMdd(MddWidgetController mdd);
}
