package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlInputUtils;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

/**
 * Base class for UaWidgets that are not uaMlLabeled. The default action is delegated to the
 * action provider, see {@link #executeDefaultAction()}
 * 
 * @exclude from JavaDoc
 * 
 */
abstract class NotLabeledUaHlWidget extends AbstractUaHlWidget
{
   public NotLabeledUaHlWidget(Toolkit.WidgetSpec spec, UaTheme uaTheme)
   {
      super(spec, uaTheme);
   }

   /**
    * Final, so every widget without a label runs its default action through the action provider.
    */
   public final boolean executeDefaultAction()
   {
      return getActionProvider().executeDefaultAction();
   }

   abstract class NotLabeledOnScreenComponent extends WidgetOnScreenComponent
   {
      final NotLabeledUaHlWidget owner = NotLabeledUaHlWidget.this;

      protected final ContainerUaMlWidget parent;

      NotLabeledOnScreenComponent(ContainerUaMlWidget parent)
      {
         super(parent);
         // The check runs after super(parent), because Java requires the super call first, so the
         // base constructor has already received the null.
         if (parent == null)
         {
            throw new IllegalArgumentException();
         }
         this.parent = parent;
      }

      public String toString()
      {
         return toString("    ");
      }

      // The same selection handler serves key input and focus/selection changes
      final void setSelectionHandler(UaMlInputUtils.SelectionHandler selectionHandler,
         UaMlInputUtils.PointerInputListener pointerHandler)
      {
         // Pointer input goes to its own handler, but keys and focus/selection changes share one
         // selection handler.
         UaMlWidget mlWidget = getMlWidget();
         mlWidget.setPointerHandler(pointerHandler);
         mlWidget.setKeyHandler(new UaMlInputUtils.KeyEventAdapter(selectionHandler));
         mlWidget.setOnFocusOrSelectionHandler(new FocusAndSelectionHandler(selectionHandler));
      }

      protected final void setOffScreen()
      {
         // Subclass cleanup, such as taking children off screen, runs before this component's own
         // ML widget is removed from its parent.
         setOffScreenImpl();
         parent.deleteChildWidget(getMlWidget());
      }

      protected final void requestFocus()
      {
         getMlWidget().requestFocus();
      }

      /**
       * Always null, so these components never report scroll positions.
       */
      protected final int[] getScrollPostionsIfAny(int viewPortHeight)
      {
         return null;
      }

      /**
       * Called by {@link #setOffScreen()} before this component's ML widget is deleted from its parent.
       */
      protected abstract void setOffScreenImpl();
   }
}
