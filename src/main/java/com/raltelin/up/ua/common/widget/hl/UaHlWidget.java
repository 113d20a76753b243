/*
 * Operations shared by high-level widgets: menu actions, an attached application object, the
 * parent link, focus, back-gesture handling, modifiers, colour, emphasis, visibility and change
 * listeners. UaHlWidgetList accepts only implementations that extend AbstractUaHlWidget.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.widget.DataChangeListener;
import com.raltelin.up.ua.common.widget.ModifierChangeListener;

public interface UaHlWidget {
    /**
     * The focused child is passed along so that an implementation can add actions that depend on
     * it.
     */
    public void addActionsToList(UaMenuActionList actionList, UaHlWidget childWithFocusIfAny);

    public Object getAppObjectIfSet();

    public ContainerUaHlWidget getParentContainerIfAny();

    /**
     * Returns a boolean, presumably whether the widget consumed the gesture; the exact meaning is
     * up to each implementation.
     */
    public boolean handleBackGesture();

    public void requestFocus();

    public void resetModifiers();

    public void setAppObject(Object obj);

    public void setColor(final int color);

    void setDataChangedListener(DataChangeListener dataChangedListener);

    public void setEmphasized(boolean enable);

    void setIsVisible(boolean isVisible);

    void setModifierChangeListener(ModifierChangeListener modifierChangeListener);
}
