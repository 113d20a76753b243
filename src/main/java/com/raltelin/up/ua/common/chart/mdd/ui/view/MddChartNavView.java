/*
 * Shows multidimensional (MDD) pie and bar charts and any chart configuration error on a 2D
 * drawing widget, shows line charts on a 3D canvas, and animates the transitions between chart
 * screens. Each time the model reports a new screen, WidgetStateScreenModelVisitor picks the 2D or
 * 3D widget, re-registers input listeners and builds one selector widget per fixed dimension when
 * input is touch-like. Painting sends the current screen model to Render2dScreenModelListener,
 * which draws a static chart or lets an Animation paint. Per-chart scroll and rotation state is
 * kept in a map keyed by chart id, so it outlives individual screen model objects. Touch, mouse,
 * five-way and key input are passed to navigation handlers or straight to the model.
 */
package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.chart.ChartViewUtils;
import com.raltelin.up.ua.common.chart.UaChartFrameView;
import com.raltelin.up.ua.common.chart.UaChartNavUiModel;
import com.raltelin.up.ua.common.chart.UaChartNavUiModel.BadChartScreenModel;
import com.raltelin.up.ua.common.chart.UaChartNavUiModel.ScreenModel;
import com.raltelin.up.ua.common.chart.UaChartNavUiModel.TransitionScreenModel;
import com.raltelin.up.ua.common.chart.line.ui.LineChartUiModel;
import com.raltelin.up.ua.common.chart.line.ui.LineChartView;
import com.raltelin.up.ua.common.chart.mdd.model.MddChartDataModel.SelectableDimValueSet;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddBarChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddLineChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddNonBadChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddPieChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddTransitionScreenModel.BarChartSelectionTransitionScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddTransitionScreenModel.PieChartSelectionTransitionScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddTransitionScreenModel.PieChartToOrFromBarChartTransitionScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddTransitionScreenModel.PieChartToOrFromNestedTransitionScreenModel;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.widget.UaWidgetFrameUtils;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.Toolkit.ContainerWidgetSpec;
import com.raltelin.up.ua.common.platform.Toolkit.DefaultContainerSpec;
import com.raltelin.up.ua.common.platform.Toolkit.EnumWidgetSpec;
import com.raltelin.up.ua.common.platform.Toolkit.FrameCloseHandler;
import com.raltelin.up.ua.common.platform.Toolkit.Hl2dWidgetSpec;
import com.raltelin.up.ua.common.platform.Toolkit.Hl3dWidgetSpec;
import com.raltelin.up.ua.common.platform.UaBranding;
import com.raltelin.up.ua.common.platform.UaMathUtils;
import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dCanvas;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism.FiveWayNavInput;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism.KeyCode;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism.KeyInput;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism.MouseInput;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism.TouchInput;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform.Font;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform.FontFamily;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform.Image;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.DataChangeListener;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.ContainerLabeledUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.EnumUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.NeverScrollingContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHl2dWidget;
import com.raltelin.up.ua.common.widget.hl.UaHl3dWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.util.j2me.J2meTextUtils;
import com.raltelin.util.j2me.collections.J2meHashMap;

/**
 * Displays the MDD pie, bar and line charts of a UaChartNavUiModel and animates the transitions between them.
 */
public final class MddChartNavView implements UaChartNavUiModel.View,
		UaInputMechanism.Visitor, UaInputMechanism.FiveWayNavInput.Listener, UaInputMechanism.TouchInput.Listener,
                UaInputMechanism.MouseInput.Listener, UaInputMechanism.KeyInput.Listener, AbstractChartRenderer.ParamsProvider,
		UaLlUiPlatform.Painter, Animation.Context
{
	/**
	 * Callback through which a fixed-dimension selector re-reads its selection from the chart
	 * after resetViewState.
	 */
	interface StateListener {
		void stateChanged();
	}

	/**
	 * Finishes the model transition and paints the new screen once a pie rotation, nested pie or
	 * pie-to/from-bar animation ends.
	 */
	private final class TransitionAnimationListener implements Animation.CompletionListener {
		private final UaChartNavUiModel.TransitionScreenModel transition;
		public TransitionAnimationListener(UaChartNavUiModel.TransitionScreenModel transition) {
			this.transition = transition;
		}
		public void animationCompleted() {
			completeTransitionAndPaintNextScreen(transition);
		}
	}
	
	/**
	 * Used for bar selection animations, which may scroll the renderer while they run; on
	 * completion the renderer's final scroll position is stored in the new bar chart's scroll
	 * state before the transition is completed, so the static chart resumes where the animation
	 * stopped.
	 */
	private final class BarChartTransitionCompletionListener implements Animation.CompletionListener {
		private final UaChartNavUiModel.TransitionScreenModel transition;
		private final MddBarChartScreenModel barChart;
		public BarChartTransitionCompletionListener(UaChartNavUiModel.TransitionScreenModel transition, MddBarChartScreenModel barChart) {
			this.transition = transition;
			this.barChart = barChart;
		}
		public void animationCompleted() {
			setScrollPosition(barChart);
			completeTransitionAndPaintNextScreen(transition);
		}

		private void setScrollPosition(MddBarChartScreenModel barChart) {
			BarChartScrollState scrollState = getOrCreateBarChartScrollState(barChart);
			scrollState.setScrollPosition(barChartRendererIfAny.getScrollPosition());
		}
	}

	/**
	 * Lays out the fixed-dimension selectors left to right, wrapping to a new row when the next
	 * one would pass the viewport width, and gives the drawing widget the full width and all
	 * height below the last row. The container always reports the whole viewport as its preferred
	 * size.
	 */
	public class ContainerLayoutAlgorithm implements ContainerLabeledUaHlWidget.LayoutAlgorithm
	{
		public int getPreferredWidth(ContainerLabeledUaHlWidget container, int numLabeledChildren, int viewPortWidth, int viewPortHeight) {
			return viewPortWidth;
		}
		public int getPreferredHeight(ContainerLabeledUaHlWidget container, int numLabeledChildren, int viewPortWidth, int viewPortHeight) {
			return viewPortHeight;
		}
		public void updateBoundsOfChildren(int[] preferredWidths, int[] preferredHeights,
				int maxComponentWidth, int maxComponentHeight, int viewPortWidth, int viewPortHeight,
				int[] componentXs, int[] componentYs,
				int[] componentWidths, int[] componentHeights) {
			int currentY = 0;
			int currentX = 0;
			
			int lineHeight = 0;
			int graphicsWidgetIndex = -1;
			final int numChildren = container.getNumWidgets();
			// The 2D drawing widget is skipped here and only its index is remembered, so it does
			// not take part in row wrapping and is placed after the rows are known.
			for(int i = 0; i < numChildren; i++) {
				final UaHlWidget widget = container.getWidget(i);
				if(widget == ll2dWidget) {
					graphicsWidgetIndex = i;
					continue;
				}
				final int width;
				if(maxComponentWidth < preferredWidths[i])
					width = maxComponentWidth;
				else
					width = preferredWidths[i];
				// Example: viewport width 320 and two selectors 200 wide and 40 high; the first
				// goes at (0,0), and since 200 + 200 > 320 the second wraps to (0,40).
				if(currentX + width > viewPortWidth) {
					currentX = 0;
					currentY += lineHeight;
					lineHeight = 0;
				}
				componentXs[i] = currentX;
				componentYs[i] = currentY;
				componentWidths[i] = width;
				componentHeights[i] = Math.min(preferredHeights[i], maxComponentHeight);
				if(componentHeights[i] > lineHeight)
					lineHeight = componentHeights[i];
				currentX += width;
			}
			// Closes the last row. In the example above currentX is 200, so currentY becomes 80
			// and the chart area starts at y=80 with height viewPortHeight - 80.
			if(currentX > 0) {
				// since there is something, there would be a non-zero line height
				currentY += lineHeight;
			}
			if(graphicsWidgetIndex >= 0) {
				final int height = viewPortHeight - currentY;
				final int width = viewPortWidth;
				// Layout is where the chart canvas size becomes known, so margins and fonts are
				// recomputed here before any paint uses them.
				updateChartCanvasDimensions(width, height);
				componentXs[graphicsWidgetIndex] = 0;
				componentYs[graphicsWidgetIndex] = currentY;
				componentWidths[graphicsWidgetIndex] = width;
				componentHeights[graphicsWidgetIndex] = height;
			}
		}
	}

	/**
	 * Gives the touch interaction handlers access to this view's per-chart state, animation
	 * context and redraw; one shared instance serves every chart.
	 */
	private final class ChartInteractionHandlerControls implements BarChartTouchInteractionHandler.Controls, PieChartTouchInteractionHandler.Controls {
		public PieChartRotationState getChartRotationState(MddPieChartScreenModel pieChartScreen) {
			return getOrCreatePieChartRotationState(pieChartScreen);
		}
		public BarChartScrollState getChartScrollState(MddBarChartScreenModel barChartScreen) {
			return getOrCreateBarChartScrollState(barChartScreen);
		}
		public Animation.Context getAnimationContext() {
			return MddChartNavView.this;
		}
		/**
		 * Stores the animation on the chart's view state, where the render visitor finds it on the
		 * next paint; a redraw is requested only when an animation is set, not when it is cleared.
		 */
		public void setChartAnimation(MddBarChartScreenModel barChartScreen, Animation animationIfAny) {
			final BarChartViewState chartViewState = getOrCreateBarChartViewState(barChartScreen);
			chartViewState.setAnimationIfAny(animationIfAny);
			if(animationIfAny != null) {
				redraw();
			}
		}
		public void setChartAnimation(MddPieChartScreenModel pieChartScreen, Animation animationIfAny) {
			final PieChartViewState chartViewState = getOrCreatePieChartViewState(pieChartScreen);
			chartViewState.setAnimationIfAny(animationIfAny);
			if(animationIfAny != null) {
				redraw();
			}
		}
		public void redraw() {
			MddChartNavView.this.redraw();
		}
	}

	/**
	 * View state attached to one pie screen model. It holds that chart's touch handler and running
	 * animation, and the rotation state that is shared through the chart-id map.
	 */
	final class PieChartViewState {
		private final PieChartRotationState rotationState;
		private final PieChartTouchInteractionHandler interactionHandler;
		private Animation animationIfAny;

		public PieChartViewState(MddPieChartScreenModel pieChart, PieChartRotationState rotationState) {
			if(pieChart==null || rotationState==null) {
				throw new IllegalArgumentException();
			}
			this.rotationState = rotationState;
			// Uses the view's pie renderer and shared controls, so the handler acts on the same
			// rotation state the renderer draws from.
			this.interactionHandler = new PieChartTouchInteractionHandler(pieChart, pieChartRenderer, chartIxnHandlerControls);
			this.animationIfAny = null;
		}
		public PieChartTouchInteractionHandler getInteractionHandler() {
			return interactionHandler;
		}
		public PieChartRotationState getRotationState() {
			return rotationState;
		}
		public Animation getAnimationIfAny() {
			return animationIfAny;
		}
		public void setAnimationIfAny(Animation animationIfAny) {
			this.animationIfAny = animationIfAny;
		}
	}

	/**
	 * View state attached to one bar screen model. It holds the chart's touch handler and running
	 * animation; scroll state is looked up by chart id instead of being held here.
	 */
	final class BarChartViewState {
		private final BarChartTouchInteractionHandler interactionHandler;
		private Animation animationIfAny;

		public BarChartViewState(MddBarChartScreenModel barChart) {
			if(barChart==null) {
				throw new IllegalArgumentException();
			}
			this.interactionHandler = new BarChartTouchInteractionHandler(barChart, barChartRendererIfAny, chartIxnHandlerControls);
		}
		public BarChartTouchInteractionHandler getInteractionHandler() {
			return interactionHandler;
		}
		public Animation getAnimationIfAny() {
			return animationIfAny;
		}
		public void setAnimationIfAny(Animation animationIfAny) {
			this.animationIfAny = animationIfAny;
		}
	}

	/**
	 * Brings the frame's widgets in line with the current screen model. The two flags make
	 * repeated 2D or 3D visits skip the widget swap; both start false, so the first visit always
	 * sets up a widget.
	 */
	final class WidgetStateScreenModelVisitor implements UaChartNavUiModel.ScreenModelVisitor {
		private MddNonBadChartScreenModel chartIfAny;
		private boolean isShowing2dWidget;
		private boolean isShowing3dWidget;
		/**
		 * Cached selectors, one per fixed dimension, with the value sets they were built for; they
		 * are reused when the same set comes back.
		 */
		private EnumUaHlWidget[] enumWidgets= new EnumUaHlWidget[0];
		private SelectableDimValueSet[] enumDimValueSets= new SelectableDimValueSet[0];
		/**
		 * Index of the dimension whose selector is pushing a new value into the chart, or -1; it
		 * keeps that selector's StateListener from overwriting the user's choice while the change
		 * runs.
		 */
		private int enumBeingUpdated= -1;

		public void visit(MddPieChartScreenModel pieChart) {
			show2dWidget();
			addFixedDimWidgets(pieChart);
		}
		public void visit(MddBarChartScreenModel barChart) {
			show2dWidget();
			addFixedDimWidgets(barChart);
		}
		public void visit(BadChartScreenModel errorScreenModel) {
			show2dWidget();
		}
		public void visit(TransitionScreenModel transition) {
			show2dWidget();
		}
		public void visit(MddLineChartScreenModel lineChart) {
			// Without a 3D widget a line chart cannot be shown, so escape is sent to the model
			// later on the event thread, after this visit has returned.
			if(ll3dWidgetIfSupported == null) {
				// no 3D support: leave the line chart again
				Platform.getInstance().getEventThreadManager().invokeLater(new Runnable() {
					public void run() {
						model.handleEscape();
					}
				}, "back");
			} else {
				show3dWidget();
				chartFrame.getUiModel().setTitle(lineChart.getChartLabel());
				// The line chart model and view are built only when absent; screenModelChanged
				// disposes and clears them first, so each new line chart screen gets fresh ones
				// bound to the current 3D canvas.
				if (lineChartUiModelIfAny == null) {
					lineChartUiModelIfAny = new LineChartUiModel(MddChartNavView.this, lineChart.getLineChartData());
				}
				if (lineChartViewIfAny == null) {
					lineChartViewIfAny= new LineChartView(lineChartUiModelIfAny, drawableContext3dIfAny);
					lineChartViewIfAny.dataChanged();
					drawableContext3dIfAny.setRenderer(lineChartViewIfAny);
				}
			}
		}

		/**
		 * Replaces the frame content with the 3D widget and switches drawing and input to its
		 * canvas. The input listeners must be registered again because the canvas may offer
		 * different input mechanisms than the 2D widget.
		 */
		private void show3dWidget() {
			if(isShowing3dWidget == true)
				return;

			final ContainerUaHlWidget frameContainer = chartFrame.getContainer();
			frameContainer.clear();
			frameContainer.addWidget(ll3dWidgetIfSupported);
			drawableContext3dIfAny = ll3dWidgetIfSupported.getCanvas();
			uiPlatform = drawableContext3dIfAny.getLowLevelUiPlatform();
			isShowing3dWidget = true;
			isShowing2dWidget = false;
			
			setInputListeners();
		}

		/**
		 * Replaces the frame content with the 2D container and clears the 3D canvas reference,
		 * which redraw and showMenu use to decide where to go.
		 */
		private void show2dWidget() {
			if(isShowing2dWidget == true)
				return;

			final ContainerUaHlWidget frameContainer = chartFrame.getContainer();
			frameContainer.clear();
			frameContainer.addWidget(container);
			drawableContext3dIfAny = null;
			uiPlatform = widgetToolkit.getLowLevelUiPlatform();
			isShowing3dWidget = false;
			isShowing2dWidget = true;

			// Must follow the uiPlatform assignment above so that the bar renderer gets the 2D
			// platform's font family.
			barChartRendererIfAny.setFontFamily(getFontFamily());

			setInputListeners();
		}

		/**
		 * Rebuilds the container as the drawing widget plus one selector per fixed dimension.
		 * setInputListeners runs first because it recomputes hasTouchInput; without touch or mouse
		 * input no selectors are added and the fixed dimensions are drawn as text by the render
		 * visitor.
		 */
		private void addFixedDimWidgets(MddNonBadChartScreenModel chart) {
			container.clear();
			container.addWidget(ll2dWidget);

			setInputListeners();

			if(!hasTouchInput)
				return;

			final int numFixedDims = chart.getNumFixedDims();

			// The arrays are reallocated only when the number of fixed dimensions changes, so
			// otherwise the earlier widgets and value sets stay available for reuse in
			// createEnumWidget.
			if(numFixedDims != enumWidgets.length) {
				enumWidgets = new EnumUaHlWidget[numFixedDims];
				enumStateListeners= new StateListener[numFixedDims];
				enumDimValueSets = new SelectableDimValueSet[numFixedDims];
			}


			// Set before the selectors are created and also when they are reused, because their
			// callbacks read this field and must act on the chart now shown.
			chartIfAny= chart; // to be used by widget callbacks
			for(int i = 0; i < numFixedDims; i++) {
				final EnumUaHlWidget enumWidget= createEnumWidget(chart, i);
				enumWidgets[i]= enumWidget;
				container.addWidget(enumWidget);
			}
		}

		/**
		 * Returns the cached selector for dimIndex when its value set equals the chart's current
		 * one; otherwise builds a new selector plus its change listener and StateListener.
		 */
		private EnumUaHlWidget createEnumWidget(MddNonBadChartScreenModel chartScreenModel, final int dimIndex) {
			final SelectableDimValueSet dimValueSet= chartScreenModel.getSelectableFixedDimValueSet(dimIndex);
			final EnumUaHlWidget widget;
			if(enumDimValueSets[dimIndex] != null && enumDimValueSets[dimIndex].equals(dimValueSet)) {
				widget= enumWidgets[dimIndex];
			} else {
				enumDimValueSets[dimIndex]= dimValueSet;
				final String dimLabel= chartScreenModel.getFixedDimLabel(dimIndex);
				final EnumWidgetSpec spec = new EnumWidgetSpec() {

					// Turns the chart's selected dimension value index into a position in the
					// selectable set; returns -1 when the selected value is not in the set.
					public int getDefaultValue() {
						final int dimValueIndex= chartIfAny.getSelectedFixedDimValueIndex(dimIndex);
						final int numValues= dimValueSet.getNumDimValues();
						for(int i= 0; i < numValues; i++) {
							if(dimValueSet.getDimValueIndex(i) == dimValueIndex)
								return i;
						}
						return -1;
					}
					public String[] getInitialItems() {
						final int numValues= dimValueSet.getNumDimValues();
						final String[] items= new String[numValues];
						for(int i= 0; i < numValues; i++) {
							items[i]= dimValueSet.getDimValueLabel(i);
						}
						return items;
					}
					public String getLabel() {
						return dimLabel;
					}
					public NativeActionCallback getContextActionProvider() {
						return NativeActionCallback.FixedActionProvider.NO_ACTIONS;
					}
					public boolean getIsEditable() {
						return true;
					}
				};
				widget= new EnumUaHlWidget(spec, themeIfSet, false);
				widget.setDataChangedListener(new DataChangeListener() {
					public void dataChanged() {
						// -1 means no option is chosen, so nothing is sent to the chart.
						final int selectedOptionIfAny= widget.getSelectedOptionIndexIfAny();
						if(selectedOptionIfAny == -1)
							return;
						// Option positions differ from dimension value indexes, so the position is
						// mapped back through the current selectable set.
						final int valueIndex= chartIfAny.getSelectableFixedDimValueSet(dimIndex).getDimValueIndex(selectedOptionIfAny);
						enumBeingUpdated= dimIndex;
						try {
							chartIfAny.setFixedDimValue(dimIndex, valueIndex);
						} finally {
							enumBeingUpdated= -1;
						}
						// update following enums
						for(int i= dimIndex+1; i < enumWidgets.length; i++) {
							final EnumUaHlWidget enumWidget= enumWidgets[i];
							final SelectableDimValueSet dimValueSet= chartIfAny.getSelectableFixedDimValueSet(i);
							final int numValues= dimValueSet.getNumDimValues();
							final String[] items= new String[numValues];
							for(int n= 0; n < numValues; n++) {
								items[n]= dimValueSet.getDimValueLabel(n);
							}
							enumWidget.setOptions(items);
						}
					}
				});
				// Only newly created selectors get a listener here; a reused selector keeps the
				// listener registered when it was made.
				enumStateListeners[dimIndex] = new StateListener() {
					public void stateChanged() {
						if(dimIndex == enumBeingUpdated)
							return;
						widget.setSelectedOptionIndex(spec.getDefaultValue());
					}
				};
			}
			return widget;
		}
	}

	/**
	 * Paints the current screen model into the graphics context saved by paint. Every screen
	 * resets nextY to 0 so text and chart are stacked from the top of the canvas.
	 */
	private class Render2dScreenModelListener implements UaChartNavUiModel.ScreenModelVisitor
	{
		public void visit(MddPieChartScreenModel pieChart) {
			chartFrame.getUiModel().setTitle(pieChart.getChartLabel());

			final  PieChartViewState viewState= getOrCreatePieChartViewState(pieChart);
			final Animation animation= viewState.getAnimationIfAny();
			// While an animation runs it paints the whole chart, and the static drawing below is
			// skipped.
			if(animation != null) {
				animation.paintAndRedrawOrTerminate(graphics);
				return;
			}
			final PieChartRotationState rotationState= viewState.getRotationState();
			nextY = 0;
			// With touch input the fixed dimensions are shown by selector widgets, so they are
			// drawn as text only on devices without touch or mouse input.
			if(!hasTouchInput) {
				drawFixedDims(pieChart, 1.0f);
			}
			pieChartRenderer.render(pieChart, graphics,
					pieChart.getSelectedSliceIndex(),
					rotationState.getRotationAngle(),
					rotationState.getSelectedSliceOffset());
		}

		public void visit(MddBarChartScreenModel barChart) {
			chartFrame.getUiModel().setTitle(barChart.getChartLabel());

			final  BarChartViewState viewState= getOrCreateBarChartViewState(barChart);
			final Animation animation= viewState.getAnimationIfAny();
			if(animation != null) {
				animation.paintAndRedrawOrTerminate(graphics);
				return;
			}

			// The scroll state comes from the chart-id map, so a bar chart shown again keeps its
			// earlier scroll position.
			final BarChartScrollState scrollState= getOrCreateBarChartScrollState(barChart);
			nextY = 0;
			if(!hasTouchInput) {
				drawFixedDims(barChart, 1.0f);
			}
			final int scrollPosition= scrollState.getScrollPosition();
			barChartRendererIfAny.render(barChart, graphics, scrollPosition);
		}

		public void visit(MddLineChartScreenModel lineChart) {
		}

		public void visit(BadChartScreenModel screenModel) {
			chartFrame.getUiModel().setTitle(screenModel.getChartLabel());
			nextY = 0;
			drawErrorMessageInRemainingVertSpace(screenModel.getErrorMessage(), screenModel.getDetailMessageIfAny(),
					titleFont, titlePlainFont,
					COLOR__ERROR_MESSAGE);
		}
		/**
		 * The animation is built on the first paint of a transition and cached in the transition's
		 * view-state object, so later paints continue the same animation.
		 */
		public void visit(TransitionScreenModel transition) {
			Animation animation= (Animation)transition.getViewStateObjIfAny();
			if(animation == null) {
				try {
					transition.acceptTransitionVisitor(animationFactoryTransitionVisitor);
					animation = animationFactoryTransitionVisitor.getAnimation();
				} catch (Exception ex) {
					Log.error("Could not animate chart.", ex);
					completeTransitionAndPaintNextScreen(transition);
					return;
				}
				transition.setViewStateObj(animation);
			}
			animation.paintAndRedrawOrTerminate(graphics);
		}
	}

	/**
	 * Builds the Animation for each transition type; the result is held in one field that every
	 * visit overwrites, and the caller reads it straight after accepting.
	 */
	private final class AnimationFactoryTransitionVisitor implements UaChartNavUiModel.TransitionVisitor {
		private Animation animation= null;

		public Animation getAnimation() {
			return animation;
		}

		public void visit(PieChartSelectionTransitionScreenModel transition) {
			animation= new PieChartRotationAnimation
				(transition,
				 new TransitionAnimationListener(transition),
				 MddChartNavView.this,
				 pieChartRenderer,
				 getOrCreatePieChartRotationState(transition.getOldPieChart()));
		}
		
		public void visit(BarChartSelectionTransitionScreenModel transition) {
			animation= new BarChartSelectionAnimation
				(transition,
				 new BarChartTransitionCompletionListener(transition, transition.getNewBarChart()),
				 MddChartNavView.this,
				 barChartRendererIfAny,
				 getOrCreateBarChartScrollState(transition.getNewBarChart()));
		}
		
		/**
		 * Before pie nesting and pie/bar animations the affected pie chart's rotation is reset to
		 * angle 0 with a smallMargin slice offset, so the animation starts from a known position.
		 */
		public void visit(PieChartToOrFromNestedTransitionScreenModel transition) {
			setRotationOffset(transition.getNewPieChart());
			animation= new PieChartToOrFromNestedAnimation
				(transition,
				 new TransitionAnimationListener(transition),
				 MddChartNavView.this,
				 pieChartRenderer);
		}
		public void visit(PieChartToOrFromBarChartTransitionScreenModel transition) {
			setRotationOffset(transition.getPieChart());
			animation= new PieChartToOrFromBarChartAnimation
				(transition,
				 new TransitionAnimationListener(transition),
				 MddChartNavView.this,
				 MddChartNavView.this,
				 pieChartRenderer,
				 getOrCreateBarChartScrollState(transition.getBarChart()),
				 uiPlatform.getDefaultFontFamily());
		}

		/**
		 * Resets the rotation state stored for this pie chart's id; the change persists and is
		 * also what the static pie uses afterwards.
		 */
		private void setRotationOffset(MddPieChartScreenModel pieChart) {
			final PieChartRotationState rotationState= getOrCreatePieChartRotationState(pieChart);
			rotationState.setRotationAngle(0);
			rotationState.setSelectedSliceOffset(smallMargin);
		}
	}

	/**
	 * Horizontal inset in pixels for text drawn on the chart canvas.
	 */
	private static final int LEFT_MARGIN = 5;
	private static final int COLOR__ERROR_MESSAGE = 0xff000000;

	private final MddChartNavView.AnimationFactoryTransitionVisitor animationFactoryTransitionVisitor= new MddChartNavView.AnimationFactoryTransitionVisitor();
	private final PieChartRenderer pieChartRenderer;

	private final ContainerLabeledUaHlWidget.LayoutAlgorithm containerLayoutAlgorithm = new ContainerLayoutAlgorithm();
	private final ChartInteractionHandlerControls chartIxnHandlerControls= new ChartInteractionHandlerControls();
	private final UaChartNavUiModel model;
	private final UaUiPlatformFrame.Factory frameFactory;

	private final Toolkit widgetToolkit;
	private final UaTheme themeIfSet;
	private final UaChartFrameView.ControlsFromApp controlsFromApp;
	private final UaMathUtils mathUtils;

	private final UaUiPlatformFrame chartFrame;

	private ContainerUaHlWidget container;
	private Ll3dCanvas drawableContext3dIfAny;
	private UaHl2dWidget ll2dWidget;
	private UaLlUiPlatform uiPlatform;
	private UaHl3dWidget ll3dWidgetIfSupported;

	private BarChartRenderer barChartRendererIfAny;

	/**
	 * Keyed by chart id; each value is a BarChartScrollState or a PieChartRotationState. Unlike
	 * the view-state objects attached to screen models, these survive when the model hands out new
	 * screen objects for the same chart.
	 */
	private final J2meHashMap chartIdToChartStateObj= new J2meHashMap();
	private final ChartFiveWayNavigationHandler fiveWayNavigationHandler= new ChartFiveWayNavigationHandler();
	private final ChartPointerNavigationHandler pointerNavigationHandler;
	/**
	 * Time of the latest paint call, exposed to animations through getLastPaintTime.
	 */
	private long paintTime;
	private UaLlUiPlatform.Font tinyLabelFont;
	private UaLlUiPlatform.Font smallLabelFont;
	private UaLlUiPlatform.Font mediumLabelFont;

	private boolean hasTouchInput;
	private UaGraphicsContext graphics;
	/** y-coordinate to render next widget on */
	private int nextY;
	private LineChartUiModel lineChartUiModelIfAny;
	private LineChartView lineChartViewIfAny;
	/**
	 * Margins, fonts, label heights and canvas size are all set by updateChartCanvasDimensions
	 * during layout; they stay zero or null until the first layout.
	 */
	private int tinyMargin;
	private int smallMargin;
	private int mediumMargin;
	private UaLlUiPlatform.Font fixedDimLabelFont;
	private int fixedDimLabelHeight;
	private UaLlUiPlatform.Font fixedDimValueLabelFont;
	private int fixedDimValueLabelHeight;
	/** height for one line of medium-sized text */
	private int labelHeight;
	private int chartCanvasWidth;
	private UaLlUiPlatform.Font titleFont;
	private UaLlUiPlatform.Font titlePlainFont;
	/**
	 * -1 means fonts have never been computed, which forces computeFonts to build them on the
	 * first call.
	 */
	private int baseFontSizeIfCalculated= -1;
	private int chartCanvasHeight;

	private StateListener[] enumStateListeners= new StateListener[0];
	private UaChartNavUiModel.ScreenModelVisitor widgetStateScreenModelVisitor
	= new WidgetStateScreenModelVisitor();
	private Render2dScreenModelListener render2dVisitor
	= new Render2dScreenModelListener();

	/**
	 * Order matters: the pie renderer and widgets are created before the bar renderer and pointer
	 * handler that use them, and the model gets this view only at the end, once every field it may
	 * call back into is set.
	 */
	public MddChartNavView(UaChartNavUiModel modelArg, UaTheme themeIfSet, boolean supports3dGraphics, UaChartFrameView.ControlsFromApp controlsFromApp)
	{
		this.mathUtils= Platform.getInstance().getMathUtils();
		this.pieChartRenderer= new PieChartRenderer(this, mathUtils);

		if(modelArg == null || controlsFromApp==null) throw new IllegalArgumentException();
		this.model= modelArg;
		this.frameFactory = controlsFromApp.getFrameFactory();
		this.widgetToolkit= controlsFromApp.getWidgetToolkit();
		this.themeIfSet= themeIfSet;
		this.controlsFromApp= controlsFromApp;

		this.uiPlatform= widgetToolkit.getLowLevelUiPlatform();

		// Create required widgets
		if(supports3dGraphics) {
			ll3dWidgetIfSupported= createLl3dWidget();
		}
		ll2dWidget= createLl2dWidget();
		ll2dWidget.setPainter(this);

		// the container holds the 2D widget and the fixed dimension widgets
		container= createContainerWidget();
		container.addWidget(ll2dWidget);

		chartFrame= createChartFrame();

		barChartRendererIfAny= new BarChartRenderer(this);
		this.pointerNavigationHandler= new ChartPointerNavigationHandler(pieChartRenderer, barChartRendererIfAny,
				new ChartPointerNavigationHandler.SelectionListener() {
					public void handleSelection() {
						model.handleSelection();
					}
				});
		model.setView(this);
	}

	/**
	 * Shows the frame, registers input listeners on the current drawing surface, then sets up
	 * widgets for the screen model now current.
	 */
	public void showChartFrame() {
		controlsFromApp.showFrame(chartFrame);
		setInputListeners();
		model.getScreenModel().accept(widgetStateScreenModelVisitor);
	}

	public void showMenu(Action[] actions) {
		// An empty action list shows nothing; otherwise the menu goes to the 3D canvas when it is
		// active, else to the 2D widget.
		if(actions.length > 0) {
			if(drawableContext3dIfAny != null) {
				drawableContext3dIfAny.showMenu(actions);
			} else {
				ll2dWidget.showMenu(actions);
			}
		}
	}
	public void redraw() {
		if(drawableContext3dIfAny != null) {
			drawableContext3dIfAny.requestRender();
		} else {
			ll2dWidget.redraw();
		}
	}

	/**
	 * Drops the stored scroll or rotation state for the chart id, so the next lookup creates fresh
	 * state, and makes every fixed-dimension selector re-read its selection from the chart.
	 */
	public void resetViewState(String chartId) {
		chartIdToChartStateObj.remove(chartId);
		for(int i= 0; i < enumStateListeners.length; i++) {
			enumStateListeners[i].stateChanged();
		}
	}

	/**
	 * Saves the context for the render visitor and the drawing helpers, which all draw through the
	 * graphics field.
	 */
	public void paint(UaGraphicsContext context, int x, int y, int width, int height) {
		this.paintTime= System.currentTimeMillis();
		this.graphics= context;

		// render background (if available)
		if (themeIfSet != null) {
			final Image backgroundImage= themeIfSet.getImageSet().loadScreenBackgroundImage();
			final int bgWidth= backgroundImage.getWidth();
			final int bgHeight= backgroundImage.getHeight();
			// Aligns the tiles to a grid anchored at the origin whatever the paint area is.
			// Example: x=130 and a 64-pixel-wide image give offset 2, so tiling starts at x=128
			// and is 2 pixels wider; a zero-sized image skips the modulo so it cannot divide by
			// zero.
			final int bgXOffset = (bgWidth == 0) ? 0 : x % bgWidth;
			final int bgYOffset = (bgHeight == 0) ? 0 : y % bgHeight;
			graphics.tileImage(backgroundImage, x - bgXOffset, y - bgYOffset, width + bgXOffset, height + bgYOffset);
		}

		final ScreenModel screenModel = model.getScreenModel();
		screenModel.accept(render2dVisitor);
	}

	/**
	 * Any line chart view is disposed on each screen change, so a line chart screen always
	 * rebuilds it.
	 */
	public void screenModelChanged() {
		disposeLineChartViewAndModel();

		model.getScreenModel().accept(widgetStateScreenModelVisitor);
	}

	/**
	 * Called back through UaInputMechanism.accept from setInputListeners. Touch and mouse both
	 * count as pointer input, which makes fixed dimensions show as selectors instead of drawn
	 * text.
	 */
	public void visitTouchInput(TouchInput touchInputMechanism) {
		touchInputMechanism.setListener(this);
		this.hasTouchInput= true;
	}
	public void visitMouseInput(MouseInput mouseInputMechanism) {
		mouseInputMechanism.setListener(this);
		this.hasTouchInput= true;
	}
	public void visitFiveWayNavInput(FiveWayNavInput fiveWayInputMechanism) {
		fiveWayInputMechanism.setListener(this);
	}
	public void visitKeyInput(KeyInput keyInputMechanism) {
		keyInputMechanism.setListener(this);
	}

	/**
	 * Feeds the event to the pointer handler, then lets it act on the current screen model by
	 * visiting it, so the reaction depends on the chart type shown.
	 */
	public void handleTouchEvent(int touchEventType, int x, int y, long eventTime) {
		pointerNavigationHandler.processTouchEvent(touchEventType, x, y, eventTime);
		final ScreenModel screenModel= model.getScreenModel();
		screenModel.accept(pointerNavigationHandler);
	}
	/**
	 * Handled like the four-argument form; dx and dy are not passed on.
	 */
	public void handleTouchEvent(int touchType, int x, int y, int dx, int dy, long eventTime) {
		this.pointerNavigationHandler.processTouchEvent(touchType, x, y, eventTime);
		final ScreenModel screenModel= model.getScreenModel();
		screenModel.accept(pointerNavigationHandler);
	}
	public void handleMouseEvent(int touchEventType, int x, int y, long eventTime) {
		pointerNavigationHandler.processMouseEvent(touchEventType, x, y, eventTime);
		final ScreenModel screenModel= model.getScreenModel();
		screenModel.accept(pointerNavigationHandler);
	}

	/**
	 * The movement amounts are stored first because the visitor has no other way to receive them.
	 */
	public void handleNavigation(int yMovement, int xMovement) {
		fiveWayNavigationHandler.setNavigationAmounts(yMovement, xMovement);
		final ScreenModel screenModel= model.getScreenModel();
		screenModel.accept(fiveWayNavigationHandler);
	}
	public void handleSelection() {
		model.handleSelection();
	}
	/**
	 * Only escape and menu keys are acted on; every other key is ignored, as are key releases.
	 */
	public void handleKeyDown(KeyCode key) {
		if(UaInputMechanism.KEY__ESC.equals(key)) {
			model.handleEscape();
		} else if(UaInputMechanism.KEY__MENU.equals(key)) {
			model.handleMenuButtonPressed();
		}
	}
	public void handleKeyUp(KeyCode key) {
	}

	public long getLastPaintTime() {
		return paintTime;
	}
	public void setNextY(int newNextY) {
		nextY= newNextY;
	}
	public AbstractChartRenderer.ParamsProvider getChartRendererParamsProvider() {
		return this;
	}
	/**
	 * Height the fixed-dimension text rows take: each row is as tall as the taller of the label
	 * and value heights. Example: three dimensions with heights 19 and 17 give 3 * 19 = 57.
	 */
	public int computeFixedDimsHeight(MddNonBadChartScreenModel screenModel) {
		final int fixedDimRowHeight= Math.max(fixedDimLabelHeight, fixedDimValueLabelHeight);
		return screenModel.getNumFixedDims() * fixedDimRowHeight;
	}
	public int getCanvasWidth() {
		return chartCanvasWidth;
	}
	public int getCanvasHeight() {
		return chartCanvasHeight;
	}
	public int getUsableCanvasWidth() {
		return chartCanvasWidth;
	}
	public int getLabelHeight() {
		return labelHeight;
	}
	public Font getMediumLabelFont() {
		return mediumLabelFont;
	}
	public Font getSmallLabelFont() {
		return smallLabelFont;
	}
	public Font getTinyLabelFont() {
		return tinyLabelFont;
	}
	public int getTinyMargin() {
		return tinyMargin;
	}
	public int getSmallMargin() {
		return smallMargin;
	}
	public int getMediumMargin() {
		return mediumMargin;
	}
	public int getNextY() {
		return nextY;
	}

	public UaChartNavUiModel getModel() {
		return model;
	}

	// ===== Private utility methods =====
	private void drawFixedDims(MddNonBadChartScreenModel screenModel, float labelContrast) {
		final int dimValueLabelColor;
		nextY += getTinyMargin();
		final int numFixedDims = screenModel.getNumFixedDims();
		// A contrast of 1 or more draws black; lower values interpolate between 0xfff8f8f8 and
		// black by labelContrast.
		if (labelContrast >= 1.0f) {
			dimValueLabelColor = 0xff000000;
		} else {
			dimValueLabelColor = ChartViewUtils.computeInterpolatedColor(0xfff8f8f8, 0xff000000, labelContrast);
		}
		graphics.setColor(dimValueLabelColor);
		
		final int fixedDimRowHeight= Math.max(fixedDimLabelHeight, fixedDimValueLabelHeight);
		for (int fixedDimIndex = 0; fixedDimIndex < numFixedDims; fixedDimIndex++) {
			// String.valueOf turns a null label into the text "null" instead of failing.
			final String dimLabelWithColon= new StringBuffer(String.valueOf(screenModel.getFixedDimLabel(fixedDimIndex))).append(": ").toString();
			final String dimValueLabel = screenModel.getSelectedFixedDimValueLabel(fixedDimIndex);

			graphics.setFont(fixedDimLabelFont);
			graphics.drawText(dimLabelWithColon, LEFT_MARGIN, nextY, uiPlatform.getTextAnchorTopLeft());
			final int dimLabelWidth= fixedDimLabelFont.getTextWidth(dimLabelWithColon);
			graphics.setFont(fixedDimValueLabelFont);
			// The value starts right after the measured width of the label text, offset by the
			// same left margin.
			graphics.drawText(dimValueLabel, dimLabelWidth + LEFT_MARGIN, nextY, uiPlatform.getTextAnchorTopLeft());
			nextY += fixedDimRowHeight;
		}
	}
	/**
	 * Menu, back gesture and default action of the chart frame are all routed to the model; back
	 * and default action return true, reporting the gesture as handled.
	 */
	private NativeActionCallback createChartActionProvider() {
		return new NativeActionCallback() {
			public boolean getHasActions() {
				return false;
			}
			public void addActionsToList(UaMenuActionList actionList, UaHlWidget descendantWithFocus) {
				actionList.append(new UaMenuActionList(model.getMenuActions()));
			}
			public boolean handleBackGesture() {
				model.handleEscape();
				return true;
			}
			public boolean executeDefaultAction() {
				model.handleSelection();
				return true;
			}
		};
	}
	/**
	 * The container never scrolls and uses ContainerLayoutAlgorithm, so the chart always fits the
	 * viewport.
	 */
	private ContainerLabeledUaHlWidget createContainerWidget() {
		final ContainerWidgetSpec spec= new DefaultContainerSpec
		(null, false, null, 1, null, NativeActionCallback.FixedActionProvider.NO_ACTIONS);
		final ContainerLabeledUaHlWidget container
		= new NeverScrollingContainerUaHlWidget
			(spec, themeIfSet, containerLayoutAlgorithm);
		return container;
	}

	private UaHl2dWidget createLl2dWidget() {
		final Hl2dWidgetSpec spec= new Hl2dWidgetSpec() {
			public String getLabel() {
				return "Ll2d";
			}
			public boolean getIsEditable() {
				return false;
			}
			public NativeActionCallback getContextActionProvider() {
				return NativeActionCallback.FixedActionProvider.NO_ACTIONS;
			}
		};
		return widgetToolkit.createLl2d(spec);
	}
	private UaHl3dWidget createLl3dWidget() {
		final Hl3dWidgetSpec spec= new Hl3dWidgetSpec() {
			public String getLabel() {
				return "Ll3d";
			}
			public boolean getIsEditable() {
				return false;
			}
			public NativeActionCallback getContextActionProvider() {
				return NativeActionCallback.FixedActionProvider.NO_ACTIONS;
			}
		};
		return widgetToolkit.createLl3d(spec);
	}

	/**
	 * Closing the frame reports to the app through handleGraphicNavDone with false.
	 */
	private UaUiPlatformFrame createChartFrame() {
		final NativeActionCallback actionProvider= createChartActionProvider();
		final Toolkit.FrameCloseHandler frameCloseHandler= new FrameCloseHandler() {
			public void closeFrame() {
				controlsFromApp.handleGraphicNavDone(false);
			}
		};
		final UaBranding branding= Platform.getInstance().getBranding();
		// create the frame that draws the charts
		final UaUiPlatformFrame widgetFrame = UaWidgetFrameUtils.createFrame(branding.getAppName(), actionProvider,
				frameCloseHandler, frameFactory, widgetToolkit);
		return widgetFrame;
	}

	/**
	 * hasTouchInput is cleared first and set again only by visitTouchInput or visitMouseInput, so
	 * it reflects the mechanisms of the surface now active: the 3D canvas when set, else the 2D
	 * widget.
	 */
	private void setInputListeners() {
		hasTouchInput= false;
		final UaInputMechanism[] inputMechanisms;
		if(drawableContext3dIfAny != null) {
			inputMechanisms= drawableContext3dIfAny.getSupportedInputMechanisms();
		} else {
			inputMechanisms= ll2dWidget.getSupportedInputMechanisms();
		}
		for(int i = 0; i < inputMechanisms.length; i++) {
			inputMechanisms[i].accept(this);
		}
	}
	/**
	 * Completes the transition in the model and paints the new screen with the current graphics in
	 * the same paint pass, so no frame goes blank between the animation and the chart.
	 */
	private void completeTransitionAndPaintNextScreen(TransitionScreenModel transition) {
		transition.completeTransition();
		transition.getUntypedNewScreenModel().accept(render2dVisitor);
	}
	/**
	 * Margins scale with the shorter canvas side. Example: a 480x320 canvas gives base 320,
	 * tinyMargin 6, smallMargin 13 and mediumMargin 26; label heights add 2 pixels of padding to
	 * the font heights.
	 */
	private void updateChartCanvasDimensions(int width, int height) {
		chartCanvasWidth = width;
		chartCanvasHeight = height;
		
		final int baseLength= Math.min(chartCanvasHeight, chartCanvasWidth);
		tinyMargin= baseLength / 48;
		smallMargin= baseLength / 24;
		mediumMargin= baseLength / 12;
		computeFonts();
		fixedDimLabelHeight= fixedDimLabelFont.getHeight() + 2;
		fixedDimValueLabelHeight= fixedDimValueLabelFont.getHeight() + 2;
		labelHeight= mediumLabelFont.getHeight();
		nextY = 0;
	}
	/**
	 * The base font size is smallMargin clamped between 12 and 16 density-scaled units; fonts are
	 * rebuilt only when that size changes. Example at 160 dpi with smallMargin 13: base 13, label
	 * fonts 14, title 16, small 11 and tiny 9 after integer division.
	 */
	private void computeFonts() {
		final int density= Platform.getInstance().getDevice().getDensityDpi();
		final int minFontSize= 12 * density / 160;
		final int maxFontSize= 16 * density / 160;
		final int desiredBaseFontSize= Math.max(minFontSize, Math.min(maxFontSize, smallMargin));
		if(desiredBaseFontSize != baseFontSizeIfCalculated) {
			this.baseFontSizeIfCalculated= desiredBaseFontSize;
			final int normalLabelFontSize= desiredBaseFontSize * 110 / 100;
			final int titleFontSize= desiredBaseFontSize * 125 / 100;
			final int smallLabelFontSize= desiredBaseFontSize * 90 / 100;
			final int tinyLabelFontSize= desiredBaseFontSize * 70 / 100;
			final FontFamily fontFamily = uiPlatform.getDefaultFontFamily();
			titleFont = fontFamily.getBoldFont(titleFontSize, 0);
			titlePlainFont = fontFamily.getPlainFont(titleFontSize, 0);
			fixedDimLabelFont = fontFamily.getBoldFont(normalLabelFontSize, 0);
			fixedDimValueLabelFont = fontFamily.getPlainFont(normalLabelFontSize, 0);
			mediumLabelFont = fontFamily.getBoldFont(desiredBaseFontSize, 0);
			smallLabelFont = fontFamily.getBoldFont(smallLabelFontSize, 0);
			tinyLabelFont = fontFamily.getPlainFont(tinyLabelFontSize, 0);
		}
	}
	/**
	 * Draws a fixed heading, the message and, if present, a detail heading and detail text,
	 * starting two font heights below nextY. Example: font height 20 gives a 40-pixel top gap and
	 * 5 pixels between each heading and its text.
	 */
	private void drawErrorMessageInRemainingVertSpace(String message, String messageDetailIfAny, Font font, Font detailFont, int color) {
		final int fontHeight= font.getHeight();
		final int heightSepBetweenLines= 25 * fontHeight / 100;

		// draw message at predefined offset from top
		nextY += 2 * fontHeight;
		drawMessage("Chart Configuration Error:", font, color);
		nextY += heightSepBetweenLines;
		drawMessage(message, detailFont, color);
		nextY += fontHeight;
		if (messageDetailIfAny != null) {
			drawMessage("Error Details:", font, color);
			nextY += heightSepBetweenLines;
			drawMessage(messageDetailIfAny, detailFont, color);
		}
	}
	/**
	 * Word-wraps the message to the canvas width minus two small margins and draws it; nextY moves
	 * down by the laid-out height. A null message draws nothing and leaves nextY unchanged.
	 */
	private void drawMessage(String message, Font font, int color) {
		if(message == null)
			return;
		final String[] words = J2meTextUtils.splitWithChar(message.trim(), ' ');
		if (words.length > 0) {
			graphics.setFont(font);
			graphics.setColor(color);
			final int fontHeight = font.getHeight();
			final int[] wordWidths = new int[words.length];
			for (int i = 0; i < words.length; i++) {
				wordWidths[i] = font.getTextWidth(words[i]);
			}
			final int spaceWidth = font.getTextWidth(" ");
			final int heightSepBetweenLines = 25 * fontHeight / 100;
			// Kept at least 1 so layout gets a positive width on very narrow canvases. Example:
			// width 320 and smallMargin 13 give 294.
			final int maxLineWidth = Math.max(chartCanvasWidth - smallMargin * 2, 1);

			final int[] xs = new int[words.length];
			final int[] ys = new int[words.length];
			// layoutText fills xs and ys with each word's offset within the text block and returns
			// the block's total height.
			final int totTextHeight = J2meTextUtils.layoutText(wordWidths, fontHeight, spaceWidth, heightSepBetweenLines, maxLineWidth, xs, ys);

			final int yTextTop= nextY;
			for(int i= 0; i < words.length; i++) {
				graphics.drawText(words[i], LEFT_MARGIN + smallMargin + xs[i], yTextTop + ys[i], uiPlatform.getTextAnchorTopLeft());
			}
			nextY= yTextTop + totTextHeight;
			return;
		}
	}
	private FontFamily getFontFamily() {
		return uiPlatform.getDefaultFontFamily();
	}
	/**
	 * A missing entry, or one holding a pie rotation state for the same id, is replaced with a
	 * scroll state that starts at the renderer's current scroll position.
	 */
	private BarChartScrollState getOrCreateBarChartScrollState(MddBarChartScreenModel barChartScreen) {
		final String chartId= barChartScreen.getChartId();
		Object o= chartIdToChartStateObj.get(chartId);
		if(!(o instanceof BarChartScrollState)) {
			o= new BarChartScrollState(barChartRendererIfAny.getScrollPosition());
			chartIdToChartStateObj.put(chartId, o);
		}
		return (BarChartScrollState)o;
	}
	/**
	 * The scroll state is created before the view state, so the touch handler and the renderer
	 * find it under the chart id.
	 */
	private BarChartViewState getOrCreateBarChartViewState(MddBarChartScreenModel barChart) {
		BarChartViewState viewState= (BarChartViewState)barChart.getViewStateObjIfAny();
		if(viewState == null) {
			getOrCreateBarChartScrollState(barChart);
			viewState= new BarChartViewState(barChart);
			barChart.setViewStateObj(viewState);
		} 
		return viewState;
	}
	/**
	 * New rotation state starts at angle 0 with the chart's selected slice and a smallMargin slice
	 * offset; an entry of another type for the id is replaced.
	 */
	private PieChartRotationState getOrCreatePieChartRotationState(MddPieChartScreenModel pieChartScreen) {
		final String chartId= pieChartScreen.getChartId();
		Object o= chartIdToChartStateObj.get(chartId);
		if(!(o instanceof PieChartRotationState)) {
			o= new PieChartRotationState(0, pieChartScreen.getSelectedSliceIndex(), smallMargin);
			chartIdToChartStateObj.put(chartId, o);
		}
		return (PieChartRotationState)o;
	}
	/**
	 * The view state is attached to the screen model itself, while its rotation state comes from
	 * the chart-id map and can outlive it.
	 */
	private PieChartViewState getOrCreatePieChartViewState(MddPieChartScreenModel pieChart) {
		PieChartViewState viewState= (PieChartViewState)pieChart.getViewStateObjIfAny();
		if(viewState == null) {
			final PieChartRotationState rotationState= getOrCreatePieChartRotationState(pieChart);
			viewState= new PieChartViewState(pieChart, rotationState);
			pieChart.setViewStateObj(viewState);
		}
		return viewState;
	}

	/**
	 * Both fields are cleared so the next line chart visit creates a new model and view.
	 */
	private void disposeLineChartViewAndModel() {
		if (lineChartViewIfAny!=null) lineChartViewIfAny.dispose();
		lineChartViewIfAny = null;
		lineChartUiModelIfAny = null;
	}
}
