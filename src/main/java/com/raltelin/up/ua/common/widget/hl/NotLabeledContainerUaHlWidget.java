/*
 * Keeps a list of child widgets for a container that has no label, and mirrors that list onto an
 * on-screen component whenever one exists. Adding or clearing children updates each child's parent
 * link and puts the children on or off screen through the component that subclasses return from
 * getContainerOnScreenComponentIfAny. Both operations then tell the parent container that this
 * container's preferred size may have changed. The inner component creates a lightweight ML
 * container inside its parent and places the existing children on it when it is constructed. It
 * takes the children off again when it goes off screen, and it paints the optional background
 * painter held by the outer widget.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.Toolkit.ContainerWidgetSpec;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform.Painter;
import com.raltelin.up.ua.common.util.ClassUtil;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

/**
 * @exclude from JavaDoc
 */
public abstract class NotLabeledContainerUaHlWidget extends NotLabeledUaHlWidget implements ContainerUaHlWidget
{
   /**
    * Only the starting capacity of the child list; the list is not limited to this many children.
    */
   private static final int CHILD_LIST_INITIAL_SIZE = 8;   

   private final Toolkit.ContainerWidgetSpec m_spec;
   /**
    * Copied once from the spec, so later changes to the spec are not seen here.
    */
   private final int m_nestingLevel;
   private final int m_containerStyle;
   private final UaHlWidgetList m_childList; 
   /**
    * May be null, in which case paintBorder draws no background; it is read on every paint, so a
    * new painter shows up from the next paint.
    */
   private Painter m_bgPainterIfAny;

   public NotLabeledContainerUaHlWidget(ContainerWidgetSpec spec, UaTheme uaTheme)
   {
      this(spec, uaTheme, null);
   }

   public NotLabeledContainerUaHlWidget(ContainerWidgetSpec spec, UaTheme uaTheme, Painter bgPainterIfAny)
   {
      super(spec, uaTheme);
      m_spec = spec;
      m_nestingLevel = spec.getNestingLevel();
      m_containerStyle = spec.getStyle();
      m_childList = new UaHlWidgetList(CHILD_LIST_INITIAL_SIZE);
      m_bgPainterIfAny = bgPainterIfAny;
   }

   public void setBackgroundPainter(Painter bgPainterIfAny)
   {
      m_bgPainterIfAny = bgPainterIfAny;
   }

   public int getNestingLevel()
   {
      return m_nestingLevel;
   }

   public int getStyle()
   {
      return m_containerStyle;
   }

   public void addWidget(UaHlWidget widget)
   {
      // The list hands back the child as an AbstractUaHlWidget, which is the type needed for the
      // parent link and for the on-screen call below.
      AbstractUaHlWidget uaHlWidget = m_childList.addWidget(widget);
      uaHlWidget.setParentContainer(this);
      // Put child on Screen if this container is on screen.
      NotLabeledContainerOnScreenComponent onScreenComponent = getContainerOnScreenComponentIfAny();
      // A container that is not on screen only records the child; the child is placed later, when
      // the on-screen component's constructor runs setChildrenOnScreen.
      if (onScreenComponent != null)
      {
         onScreenComponent.setChildOnScreen(uaHlWidget);
      }
      // Adding a child can change this container's preferred size, so the parent is told in order
      // to lay out again.
      if (getParentContainerIfAny() != null)
      {
         getParentContainerIfAny().childPreferredSizeChanged();
      }
   }

   public void addSeparator()
   {
      // Separators are not shown in this container.
   }

   public void clear()
   {
      NotLabeledContainerOnScreenComponent onScreenComponent = getContainerOnScreenComponentIfAny();
      // Children must go off screen before the list is cleared, because setChildrenOffScreen finds
      // them by walking the list.
      if (onScreenComponent != null)
      {
         onScreenComponent.setChildrenOffScreen();
      }
      int numWidgets = getNumWidgets();
      for (int i = 0; i < numWidgets; i++)
      {
         // Parent links are cleared while the list still holds the children; after
         // m_childList.clear() they could no longer be reached.
         getChildHlWidget(i).setParentContainer(null);
      }
      m_childList.clear();
      if (getParentContainerIfAny() != null)
      {
         getParentContainerIfAny().childPreferredSizeChanged();
      }
   }

   public int getNumWidgets()
   {
      return m_childList.getNumWidgets();
   }

   public UaHlWidget getWidget(int index)
   {
      return getChildHlWidget(index);
   }   

   public void childPreferredSizeChanged()
   {
      // When the container is off screen nothing is laid out, so the change is dropped.
      NotLabeledContainerOnScreenComponent onScreenComponent = getContainerOnScreenComponentIfAny();
      if (onScreenComponent != null)
      {
         onScreenComponent.childPreferredSizeChanged();
      }
   }

   public ContainerWidgetSpec getContainerWidgetSpec()
   {
      return m_spec;
   }

   /**
    * The container's actions, including those for a focused descendant, come only from its action
    * provider.
    */
   public final void addActionsToList(UaMenuActionList actionList, UaHlWidget descendantWithFocus)
   {
      getActionProvider().addActionsToList(actionList, descendantWithFocus);
   }

   protected WidgetOnScreenComponent getOnScreenComponentIfAny()
   {
      return getContainerOnScreenComponentIfAny();
   }

   protected Toolkit.WidgetSpec getWidgetSpec()
   {
      return m_spec;
   }

   /**
    * Containers don't have an enablement state; they are always enabled.
    */
   protected boolean getEnablement()
   {
      return true;
   }

   protected AbstractUaHlWidget getChildHlWidget(int index)
   {
      return m_childList.getWidget(index);
   }

   protected abstract NotLabeledContainerOnScreenComponent getContainerOnScreenComponentIfAny();

   /**
    * On-screen component of a container. It is abstract so that implementations can derive their own
    * on-screen components for the ML widgets that get constructed.
    */
   protected abstract class NotLabeledContainerOnScreenComponent extends NotLabeledOnScreenComponent implements ContainerOnScreenComponent
   {
      /**
       * Gives the inner component access to the outer widget's children and background painter.
       */
      final NotLabeledContainerUaHlWidget owner = NotLabeledContainerUaHlWidget.this;

      protected final ContainerUaMlWidget containerWidget;

      protected NotLabeledContainerOnScreenComponent(ContainerUaMlWidget parent)
      {
         super(parent);
         // Child ML widgets are placed in this new lightweight container, not in the parent that
         // was passed in.
         containerWidget = parent.addLwContainerWidget();
         // Children added while the container was off screen are placed here; with no children the
         // loop does nothing.
         setChildrenOnScreen();
      }

      public ContainerUaMlWidget getChildrensContainer()
      {
         return containerWidget;
      }

      protected final UaMlWidget getMlWidget()
      {
         return containerWidget;
      }

      protected void setTaskIconBounds(int x, int y, int width, int height)
      {
         // No task icon by default.
      }

      protected void paintBorder(UaGraphicsContext paintingContext, boolean paintBackground,
         boolean paintBorder)
      {
         // Draw the background if requested and a background painter is set
         if (paintBackground && owner.m_bgPainterIfAny != null)
         {
            // TODO: Does not give special treatment to high contrast mode.
            owner.m_bgPainterIfAny.paint(paintingContext, 0, 0, paintingContext.getWidth(),
               paintingContext.getHeight());
         }
      }

      protected final void setHasFocus(boolean hasFocus)
      {
         // Containers do not react to focus changes.
      }

      protected void setOffScreenImpl()
      {
         // setOffScreen calls this before it deletes this component's ML widget, so the children
         // leave the screen first.
         setChildrenOffScreen();
      }

      protected String toString(String indent)
      {
         StringBuffer buf = new StringBuffer();
         // For example, a container with no children and an empty label ends the first line with
         // its bounds, its simple class name, the quoted label and " No Children.".
         buf.append(indent + boundsToString() + " " + ClassUtil.getSimpleName(getClass()) + " (\"" + owner.getLabelIfNonEmpty() + "\") ");
         int numWidgetChildren = owner.getNumWidgets();
         if (numWidgetChildren <= 0)
         {
            buf.append(" No Children.");
         }
         for (int i = 0; i < numWidgetChildren; i++)
         {
            buf.append('\n');
            AbstractUaHlWidget childWidget = owner.getChildHlWidget(i);
            buf.append(childWidget.getOnScreenComponentIfAny().toString(indent + "   "));
         }
         return buf.toString();
      }

      private void setChildOnScreen(AbstractUaHlWidget child)
      {
         // Reached from addWidget only when the owner has a component, so this passes the same
         // component that holds the other children.
         child.setChildrensContainerOnScreen(owner.getContainerOnScreenComponentIfAny());
      }

      private void setChildrenOnScreen()
      {
         int numWidgets = owner.getNumWidgets();
         for (int i = 0; i < numWidgets; i++)
         {
            AbstractUaHlWidget child = owner.getChildHlWidget(i);
            child.setChildrensContainerOnScreen(this);
         }
      }

      private void setChildrenOffScreen()
      {
         // The count is read on every pass rather than cached once, unlike setChildrenOnScreen.
         for (int i = 0; i < owner.getNumWidgets(); i++)
         {
            WidgetOnScreenComponent onScreenComponentIfAny = owner.getChildHlWidget(i).getOnScreenComponentIfAny();
            if (onScreenComponentIfAny != null)
            {
               onScreenComponentIfAny.setOffScreen();
            }
         }
      }

      private void childPreferredSizeChanged()
      {
         // Bounds are recomputed before the preferred-size change is passed upward.
         boundsChanged();
         preferredSizeChanged();
      }
   }
}
