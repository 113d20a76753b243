/*
 * A labeled form widget whose value part is a push button that runs the spec's action when it is
 * selected by pointer or key. The constructor copies the button label and action from the spec.
 * setOnScreen creates an inner on-screen component and keeps it in a field until setOffScreenImpl
 * clears it. Enablement is stored on the widget and forwarded to that component only when the
 * value changes and the component exists. The painter reads the stored value to draw the button
 * disabled. The button's width and height come from the theme's button attributes for the widget's
 * nesting level in round containers.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.util.geometry.Rect;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;

/**
 * A labeled widget whose value is a button that executes an action when selected.
 */
public final class LabeledButtonUaHlWidget extends ButtonValueUaHlWidget implements PossiblyDisabledUaHlWidget {

  private final Toolkit.LabeledButtonWidgetSpec spec;

  private final Action action;

  private LabeledButtonOnScreenComponent onScreenComponentIfAny;

  private final String buttonLabel;

  public LabeledButtonUaHlWidget(final Toolkit.LabeledButtonWidgetSpec spec, final UaTheme uaTheme) {
    super(spec, uaTheme, true);
    this.spec = spec;
    this.action = spec.getButtonAction();
    this.buttonLabel = spec.getButtonLabel();
    this.isEnabled = true;
  }

  private boolean isEnabled;

  @Override
  public void setEnablement(final boolean isEnabled) {

    // Setting the same value again does nothing, so the on-screen component is not notified twice.
    if (this.isEnabled != isEnabled) {

      this.isEnabled = isEnabled;

      // While off screen only the field changes; the painter reads the field directly.
      if (onScreenComponentIfAny != null) {

        onScreenComponentIfAny.setEnablement(isEnabled);

      }

    }

  }

  @Override
  protected String getButtonLabel() {
    return buttonLabel;
  }

  @Override
  LeafLabeledOnScreenComponent getLeafLabeledOnScreenComponentIfAny() {
    return onScreenComponentIfAny;
  }

  @Override
  protected Toolkit.WidgetSpec getWidgetSpec() {
    return spec;
  }

  @Override
  protected boolean getEnablement() {
    return isEnabled;
  }

  @Override
  protected WidgetOnScreenComponent setOnScreen(final ContainerUaMlWidget parent) {
    // Keeping the component lets setEnablement, getLeafLabeledOnScreenComponentIfAny and the
    // painter reach it; setOffScreenImpl clears it again.
    return onScreenComponentIfAny = new LabeledButtonOnScreenComponent(parent);
  }

  private UaThemeAttrs.ForButtonField getButtonAttrs() {

    // The attributes depend on how deeply this widget sits in round containers, and they are
    // looked up again on every call instead of being cached.
    return getUaTheme().getAttrs().getForButton(AbstractUaHlWidget.getNestingLevelInRoundContainers(
        this));

  }

  private final class LabeledButtonOnScreenComponent extends ButtonValueUaHlWidget.ButtonValueOnScreenComponent {

    LabeledButtonOnScreenComponent(final ContainerUaMlWidget parent) {
      super(parent, new ButtonRenderer());
    }

    @Override
    protected int getPreferredWidthOfValueView(final LabelLayout labelLayout,
        final int availableWidth) {

      // Two width margins are subtracted. For example, with an available width of 200 and a margin
      // of 8 the cap is 184: a label whose button needs 220 gets 184, and one needing 120 keeps
      // 120.
      final int maxWidth =
          availableWidth - (LabeledButtonUaHlWidget.this.getUaTheme().getAttrs().getWidthMargin() <<
              1);

      int cappedWidth = getButtonAttrs().computeWidth(LabeledButtonUaHlWidget.this.getButtonLabel());

      return Math.min(cappedWidth, maxWidth);

    }

    @Override
    protected void setOffScreenImpl() {
      // After this, setEnablement only stores the value.
      onScreenComponentIfAny = null;
    }

    @Override
    public void onPointerSelect() {
      action.execute();
    }

    @Override
    public void onKeySelect() {
      action.execute();
    }

    /**
     * The button has no child widgets, so there is nothing to place.
     */
    @Override
    protected void layoutMlWidgetsIfAny(final int x, final int y, final int w, final int h) {

    }

    @Override
    protected void getPreferredSizeOfValueView(final Rect.Dimensions outSize,
        final LabelLayout labelLayout, final int availableWidth, final int availableHeight) {

      outSize.setWidth(getPreferredWidthOfValueView(labelLayout, availableWidth));
      // The height comes only from the theme attributes; the available height is ignored.
      outSize.setHeight(getButtonAttrs().computeHeight());

    }

  }

  private final class ButtonRenderer implements UaLlUiPlatform.Painter {

    private ButtonRenderer() {
    }

    @Override
    public void paint(final UaGraphicsContext gc, final int x, final int y, final int w, final int h) {

      if (getIsVisible()) {

        final String buttonLabel = LabeledButtonUaHlWidget.this.buttonLabel;

        final UaThemeAttrs.ForButtonField buttonAttrs = getButtonAttrs();

        // The button is drawn at its label's natural width and the theme height, not at w and h,
        // so a width capped by getPreferredWidthOfValueView does not shrink the drawing. Focus and
        // pressed state come from the on-screen component field.
        getUaTheme().getRenderer().drawButton(gc, buttonAttrs,
            buttonAttrs.computeWidth(buttonLabel), buttonAttrs.computeHeight(), buttonLabel,
            onScreenComponentIfAny.getHasFocus(), onScreenComponentIfAny.getIsDown(), !isEnabled);

      }

    }

  }

}
