/*
 * Base for widgets that show a text label beside a value view, with an optional related-tasks
 * control. The constructor builds the label, appending a colon for non-editable specs when asked,
 * and fixes the text-field attributes for the widget's nesting level. Each on-screen component
 * owns a LabelLayoutImpl that is measured for one width and reused until the width changes or
 * setLabel resets it. Preferred width, preferred height and layout all refresh it before
 * delegating to subclass hooks, and layout stores the offset the subclass returns so the label
 * paints aligned with the value. Whether the tasks control takes space is recomputed from the
 * spec's context action provider on every query.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.LwUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlInputUtils;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaMultiLineText;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;

abstract class LabeledUaHlWidget extends AbstractUaHlWidget {

  public LabeledUaHlWidget(final Toolkit.WidgetSpec spec, final UaTheme uaTheme,
      final boolean hasAdditionalActions, final boolean includeColonIfNotEditable) {

    super(spec, uaTheme);

    this.hasAdditionalActions = hasAdditionalActions;

    // A null result means no label; layout then gives the label zero size and paint draws nothing.
    final String labelTrimmedAndNonempty = getLabelIfNonEmpty();

    // For example, the label "Name" on a non-editable spec with includeColonIfNotEditable set
    // becomes "Name:"; an editable spec keeps "Name".
    label =
        (!spec.getIsEditable() && labelTrimmedAndNonempty != null &&
            includeColonIfNotEditable) ? new StringBuffer(labelTrimmedAndNonempty).append(":")
            .toString() : labelTrimmedAndNonempty;

    // These attributes are chosen once, at construction, and supply the label font for the
    // widget's lifetime.
    textFieldAttrs =
        uaTheme.getAttrs().getForTextField(
            AbstractUaHlWidget.getNestingLevelInRoundContainers(this));

    // The provider lets the multi-line text read the label font from textFieldAttrs when it needs
    // it.
    fontAttrsProvider = new UaThemeAttrs.ForFont.Provider() {
      @Override
      public UaThemeAttrs.ForFont getAttrs() {
        return textFieldAttrs.getLabelFont();
      }
    };

    multiLineText = new UaMultiLineText(fontAttrsProvider);

  }

  private final UaThemeAttrs.ForTextField textFieldAttrs;

  private final UaThemeAttrs.ForFont.Provider fontAttrsProvider;

  private final UaMultiLineText multiLineText;

  private String label;

  private final boolean hasAdditionalActions;

  @Override
  protected final WidgetOnScreenComponent getOnScreenComponentIfAny() {
    return getLabeledOnScreenComponentIfAny();
  }

  void setLabel(final String label) {

    // Only the cached layout width is reset here; no repaint or size-change notice is sent. The
    // new text is measured at the next size or layout call.
    this.label = label;

    final LabeledUaHlWidget.LabeledOnScreenComponent labeledOnScreenComponent =
        getLabeledOnScreenComponentIfAny();

    // invalidate the cached label layout so the next layout recomputes it
    if (labeledOnScreenComponent != null) labeledOnScreenComponent.labelLayout.allocatedWidth = -1;

  }

  /**
   * Subclasses return the current on-screen component, or null when off screen; null makes
   * setLabel and LabelRenderer skip their work.
   */
  abstract LabeledUaHlWidget.LabeledOnScreenComponent getLabeledOnScreenComponentIfAny();

  /**
   * Label and related-tasks control measurements for one allocated width, which subclasses read to
   * size and place the value view.
   */
  interface LabelLayout {

    public int getHeightOfText();

    public int getHeightOfLastLineOfText();

    public int getAllocatedWidth();

    public int getWidthOfLastLineOfText();

    public int getControlsHeight();

    public int getControlsWidth();

    public int getTotalWidth();

    public int getTotalHeight();

  }

  abstract class LabeledOnScreenComponent extends WidgetOnScreenComponent {

    protected LabeledOnScreenComponent(ContainerUaMlWidget parentIfAny) {
      super(parentIfAny);
    }

    protected final RelatedTasksControlRenderer relatedTasksRenderer =
        new RelatedTasksControlRenderer();

    private final LabelRenderer labelRenderer = new LabelRenderer();

    /**
     * Built with right-aligned controls, so a single-line label shrinks the total width only when
     * there is no tasks control.
     */
    private final LabelLayoutImpl labelLayout = new LabelLayoutImpl(true);

    private final RelatedTaskControlProvider relatedButtonsProvider =
        new RelatedTaskControlProvider();

    protected abstract void setTaskIconBounds(final int x, final int y, final int w, final int h);

    protected abstract UaMlWidget getTasksWidgetIfAny();

    @Override
    protected final int getPreferredWidth(final int availableWidth) {

      // The label is re-measured only when the width differs from the last one used.
      if (labelLayout.getAllocatedWidth() != availableWidth) labelLayout.layout(availableWidth);

      return getPreferredWidth(labelLayout, availableWidth);

    }

    @Override
    protected final int getPreferredHeight(final int availableWidth, final int availableHeight) {

      if (labelLayout.getAllocatedWidth() != availableWidth) labelLayout.layout(availableWidth);

      return getPreferredHeight(labelLayout, availableWidth, availableHeight);

    }

    protected abstract int getPreferredWidth(final LabelLayout labelLayout, int availableWidth);

    protected abstract int getPreferredHeight(final LabelLayout labelLayout, int availableWidth,
        int availableHeight);

    protected final LabelRenderer getLabelHlRenderer() {
      return labelRenderer;
    }

    /**
     * Returns scroll stops spaced one label line apart, starting at 0 and ending at the largest
     * scroll offset. Returns null when the content fits or the viewport has no height.
     */
    protected final int[] getLabelScrollPostionsIfAny(final int viewPortHeight) {

      final int maxScrollY =
          LabeledUaHlWidget.this.getUaTheme().getAttrs().getHeightMargin() +
              labelLayout.getTotalHeight() - viewPortHeight;

      if (maxScrollY <= 0 || viewPortHeight <= 0) return null;

      final int increment = labelLayout.getHeightOfLastLineOfText();
      // A zero line height, as with no label, yields just the two end stops and avoids dividing by
      // zero.
      if (increment <= 0) return new int[] {0, maxScrollY};
      int currentScrollY = increment;

      // Margin 4, total 100, viewport 40 gives maxScrollY 64. With increment 16 the length is
      // (64+15)/16+1 = 5, giving [0, 16, 32, 48, 64].
      final int[] result = new int[((maxScrollY + increment - 1) / increment) + 1];

      result[0] = 0;

      // Only the middle entries step by the increment; the last entry is set to maxScrollY. For
      // example, maxScrollY 70 with increment 16 gives [0, 16, 32, 48, 64, 70], so the final step
      // is just 6.
      for (int i = 1; i < result.length - 1; i++) {

        result[i] = currentScrollY;
        currentScrollY += increment;

      }

      result[result.length - 1] = maxScrollY;

      return result;

    }

    /**
     * Subclasses call this when the value view's size changes, so both bounds and preferred size
     * are reported changed.
     */
    protected final void valuePreferredSizeChanged() {
      boundsChanged();
      preferredSizeChanged();
    }

    protected final UaMlWidget createTasksWidgetIfAny(final ContainerUaMlWidget container) {

      // The canvas is painted by relatedTasksRenderer; setIsDown repaints whatever
      // getTasksWidgetIfAny returns.
      final LwUaMlWidget widget = container.addLwCanvasWidget();

      widget.setPainter(relatedTasksRenderer);

      return widget;

    }

    protected final void setRelatedTasksSelectionHandler(final UaMlWidget tasksWidget,
        final UaMlInputUtils.SelectionHandler selectionHandler) {

      // Both arguments are required; a null throws IllegalArgumentException.
      if (tasksWidget == null || selectionHandler == null) throw new IllegalArgumentException();
      tasksWidget.setPointerHandler(new PointerInputHandler(selectionHandler, tasksWidget, false,
          false, null));

    }

    @Override
    protected final void layout() {

      final int width = getWidth();

      // The label is laid out at the actual width, which may differ from the width earlier used
      // for preferred size.
      if (labelLayout.getAllocatedWidth() != width) labelLayout.layout(width);

      final int yOffsetZeroRelToValue = layoutValue(labelLayout);

      // The subclass's returned offset shifts the label vertically when it paints.
      labelLayout.yLabelOffsetRelToValue = yOffsetZeroRelToValue;

    }

    protected abstract int layoutValue(final LabelLayout labelLayout);

    protected final class RelatedTasksControlRenderer implements UaLlUiPlatform.Painter {

      /**
       * Both images are loaded once per renderer; only the unpressed image's size defines the
       * control's content size.
       */
      private final UaLlUiPlatform.Image image =
          LabeledUaHlWidget.this.getUaTheme().getImageSet().loadRelatedTaskImage(false);

      private final UaLlUiPlatform.Image downImage =
          LabeledUaHlWidget.this.getUaTheme().getImageSet().loadRelatedTaskImage(true);

      private boolean isDown = false;

      public RelatedTasksControlRenderer() {
      }

      public boolean getIsDown() {
        return isDown;
      }

      public void setIsDown(final boolean isDown) {

        this.isDown = isDown;

        final UaMlWidget tasksWidget = getTasksWidgetIfAny();

        if (tasksWidget != null) tasksWidget.invalidate();

      }

      public boolean getIsEnabled() {
        // Each call rebuilds the context action list through relatedButtonsProvider, so enablement
        // follows the current actions.
        return LabeledUaHlWidget.this.getIsVisible() && relatedButtonsProvider.getHasEnabledActions();
      }

      @Override
      public void paint(final UaGraphicsContext gc, final int x, final int y, final int w, final int h) {

        if (LabeledUaHlWidget.this.getIsVisible() && relatedButtonsProvider.getContextMenuButtonEnabled()) {

          // The image is stretched over the whole graphics context; x, y, w and h are not used.
          UaTheme.drawImage(gc, isDown ? downImage : image, 0, 0, gc.getWidth(), gc.getHeight());

        }

      }

      int getContentHeight() {
        return image.getHeight();
      }

      int getContentWidth() {
        return image.getWidth();
      }

    }

    /**
     * Press and release only switch the pressed image; subclasses decide what a selection does.
     */
    protected abstract class RelatedTasksSelectionHandler implements UaMlInputUtils.SelectionHandler {

      @Override
      public final void onDown(final int x, final int y) {
        relatedTasksRenderer.setIsDown(true);
      }

      @Override
      public final void onUp(final int x, final int y) {
        relatedTasksRenderer.setIsDown(false);
      }

      @Override
      public final boolean getIsDown() {
        return relatedTasksRenderer.getIsDown();
      }

      @Override
      public abstract void onKeySelect();

      @Override
      public abstract void onPointerSelect();

    }

    protected final class DefaultRelatedTasksSelectionHandler extends RelatedTasksSelectionHandler {

      protected DefaultRelatedTasksSelectionHandler() {
      }

      @Override
      public void onPointerSelect() {
        // The actions are queried again at selection time, so the menu opens only if actions or
        // additional actions exist now.
        if (relatedButtonsProvider.getContextMenuButtonEnabled()) showContextMenu();
      }

      @Override
      public void onKeySelect() {
        onPointerSelect();
      }

    }

    private final class LabelLayoutImpl implements LabelLayout {

      private final boolean rightAlignControls;

      /**
       * Set by layout() from layoutValue; it stays 0 until the first layout.
       */
      private int yLabelOffsetRelToValue = 0;

      private UaLlUiPlatform.Font font;

      private int allocatedWidth;

      private int heightOfLabel;

      private int heightOfLastLineOfLabel;

      private int widthOfLastLineOfLabel;

      private int totalHeight;

      private int totalWidth;

      private boolean isAllOnOneLine;

      private int heightOfControls;

      private int widthOfControls;

      LabelLayoutImpl(final boolean rightAlignControls) {
        this.rightAlignControls = rightAlignControls;
      }

      @Override
      public int getHeightOfText() {
        return heightOfLabel;
      }

      @Override
      public int getHeightOfLastLineOfText() {
        return heightOfLastLineOfLabel;
      }

      @Override
      public int getAllocatedWidth() {
        return allocatedWidth;
      }

      @Override
      public int getWidthOfLastLineOfText() {
        return widthOfLastLineOfLabel;
      }

      @Override
      public int getControlsHeight() {
        return heightOfControls;
      }

      @Override
      public int getControlsWidth() {
        return widthOfControls;
      }

      @Override
      public int getTotalWidth() {
        return totalWidth;
      }

      @Override
      public int getTotalHeight() {
        return totalHeight;
      }

      public void paint(UaGraphicsContext context, int x, int y, int w, int h) {

        // Nothing is drawn before the first layout, because only layout sets the font.
        if (label == null) return;
        if (font == null) return;
        if (w < 0) return;
        if (h < 0) return;

        if (isAllOnOneLine) {

          final UaThemeAttrs.ForFont valueFont = fontAttrsProvider.getAttrs();
          UaTheme.prepDrawableForText(context, valueFont);

          // For example, a height margin of 4 and an offset of 10 give ty 14. In a 40-high widget
          // with a 16-high label, (40-16)/2 is 12, and since 14 > 12 and the offset is positive,
          // ty becomes 10.
          int ty = LabeledUaHlWidget.this.getUaTheme().getAttrs().getHeightMargin() + yLabelOffsetRelToValue;

          // in taller widgets, fall back to the value offset when the margin pushes the label too low

          if (h > heightOfLabel && yLabelOffsetRelToValue > 0 && ty >
              ((h - heightOfLabel) / 2)) {

            ty = yLabelOffsetRelToValue;

          }

          context.drawText(label,
              LabeledUaHlWidget.this.getUaTheme().getAttrs().getWidthMargin(), ty,
              context.getLowLevelUiPlatform().getTextAnchorTopLeft());

        } else {

          multiLineText.paint(
              context,
              LabeledUaHlWidget.this.getUaTheme().getAttrs().getWidthMargin(),
              LabeledUaHlWidget.this.getUaTheme().getAttrs().getHeightMargin() +
                  yLabelOffsetRelToValue);

        }

      }

      private void layout(final int width) {

        allocatedWidth = width;

        final int widthMargin = LabeledUaHlWidget.this.getUaTheme().getAttrs().getWidthMargin();

        this.font = textFieldAttrs.getLabelFont().getFont();

        // reserve space for related tasks

        if (relatedTasksRenderer.getIsEnabled()) {
          // The control's reserved width includes one margin as a gap before it.
          widthOfControls = relatedTasksRenderer.getContentWidth() + widthMargin;
          heightOfControls = relatedTasksRenderer.getContentHeight();
        } else {
          widthOfControls = heightOfControls = 0;
        }

        // For example, width 200, control 24+8=32 and margin 8 give 200-32-16 = 152 for the label.
        final int labelAvailableWidth = width - widthOfControls - (widthMargin << 1);

        // no label

        if (label == null) {

          this.heightOfLabel = this.heightOfLastLineOfLabel = this.widthOfLastLineOfLabel = 0;
          // With no label but a control, the total is the control plus both margins, for example
          // 32+16 = 48.
          this.totalWidth = widthOfControls != 0 ? width - labelAvailableWidth : 0;
          this.isAllOnOneLine = true;
          this.totalHeight = heightOfControls;

        } else {

          final int labelRequiredWidth = font.getTextWidth(label);
          final int labelLineHeight = this.font.getHeight();

          if (labelRequiredWidth <= labelAvailableWidth) {

            // all on one line

            this.heightOfLabel = labelLineHeight;
            this.heightOfLastLineOfLabel = labelLineHeight;
            // The last-line width includes the leading margin.
            this.widthOfLastLineOfLabel = labelRequiredWidth + widthMargin;

            // For example, a 100-wide label in 152 with no control gives 200-52 = 148; with a
            // control, the full 200 is used.
            this.totalWidth =
                (!rightAlignControls || widthOfControls <= 0) ?
                // shrink to fit the label
                    width -
                        (labelAvailableWidth - labelRequiredWidth) :
                    // right-aligned controls use all the horizontal space
                    width;

            isAllOnOneLine = true;

            this.totalHeight = Math.max(heightOfControls, labelLineHeight);

          } else {

            // label occupies multiple lines

            multiLineText.updateLineLayout(labelAvailableWidth, 0, label);

            // The height comes from wrapping the label at labelAvailableWidth. The last line's
            // width is not measured, so the full width is reported for it.
            this.heightOfLabel = multiLineText.getRequiredHeight();
            this.heightOfLastLineOfLabel = labelLineHeight;
            this.widthOfLastLineOfLabel = width;
            this.totalWidth = width;
            isAllOnOneLine = false;

            // For example, a three-line label of 48 (lines of 16) with a 24-high control gives
            // 48+(24-16)/2 = 52. A 12-high control gives 48, and a 60-high control gives 60.
            this.totalHeight = (heightOfLabel > heightOfControls) ?

            ((labelLineHeight > heightOfControls) ?
            // use all vertical space, label starts at top
                heightOfLabel :
                // center control
                heightOfLabel + ((heightOfControls - labelLineHeight) / 2)) :
            // control is taller than label
                heightOfControls;

          }

        }

      }

    }

    protected final class LabelRenderer implements UaLlUiPlatform.Painter {

      @Override
      public void paint(final UaGraphicsContext gc, final int x, final int y, final int w, final int h) {

        if (LabeledUaHlWidget.this.getIsVisible()) {

          final LabeledUaHlWidget.LabeledOnScreenComponent onScreenComponentIfAny =
              LabeledUaHlWidget.this.getLabeledOnScreenComponentIfAny();

          if (onScreenComponentIfAny != null) {

            // The layout painted is that of the current on-screen component, found through the
            // widget.
            onScreenComponentIfAny.labelLayout.paint(gc, x, y, w, h);

          }

        }

      }

    }

    private final class RelatedTaskControlProvider {

      private boolean hasEnabledActions;

      public RelatedTaskControlProvider() {
      }

      /**
       * Both getters rebuild the same value from the provider on every call.
       */
      public boolean getHasEnabledActions() {
        update();
        return hasEnabledActions;
      }

      public boolean getContextMenuButtonEnabled() {
        update();
        return hasEnabledActions;
      }

      private void update() {

        final UaMenuActionList actionList = new UaMenuActionList();

        final NativeActionCallback actionProvider =
            LabeledUaHlWidget.this.getWidgetSpec().getContextActionProvider();

        // Actions are added to the list only when the provider reports that it has some.
        if (actionProvider.getHasActions()) {

          actionProvider.addActionsToList(actionList, LabeledUaHlWidget.this);

        }

        final Action[] actions = actionList.getActions();

        // hasAdditionalActions keeps the control enabled even when the list is empty.
        hasEnabledActions = hasAdditionalActions || actions.length > 0;

      }

    }

  }

}
