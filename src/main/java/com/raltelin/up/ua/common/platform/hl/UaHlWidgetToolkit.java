/*
 * Turns widget specs into high-level widget objects, one factory method per widget kind, and
 * passes each one the theme currently held in themeIfAny. The constructor stores the low-level UI
 * platform and the 3D factory provider, and only the image and 3D factories hand these on. The
 * container, int and string factories choose a concrete class from flags on the spec, while the
 * others map straight to one class. setTheme may be called at any time, and each factory reads the
 * theme only when it is called, so widgets built earlier are not given the new theme reference.
 * Concrete subclasses supply the low-level toolkit.
 */
package com.raltelin.up.ua.common.platform.hl;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.ll.UaLlWidgetToolkit;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.BooleanUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ButtonUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.CalendarUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.CanvasUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.EditableIntUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.EditableStringUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.EnumUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.GridContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.HorizontalContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ImageUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.LabeledButtonUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.Ll3dFactoryProvider;
import com.raltelin.up.ua.common.widget.hl.NeverScrollingContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.PossiblyScrollingContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ReadOnlyStringUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.TextUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHl2dWidget;
import com.raltelin.up.ua.common.widget.hl.UaHl3dWidget;
import com.raltelin.up.ua.common.widget.hl.WebViewUaHlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

/**
 * HL logic for composing widgets at specs.
 *
 */
public abstract class UaHlWidgetToolkit implements Toolkit {
	
	
	public abstract UaLlWidgetToolkit getUaLlWidgetToolkit();

	
	//
	// Constructor
	//

	public UaHlWidgetToolkit(UaLlUiPlatform lowLevelUiPlatform,
			Ll3dFactoryProvider ll3dFactoryProvider) {
		// Both are stored as given, with no null checks, and the platform is also returned by
		// getLowLevelUiPlatform.
		this.lowLevelUiPlatform = lowLevelUiPlatform;
		this.ll3dFactoryProvider = ll3dFactoryProvider;
	}

	
	//
	// Toolkit methods.
	//
	
	public final ButtonUaHlWidget createButton(ButtonWidgetSpec spec) {
		// themeIfAny is null until setTheme is called, and every factory here passes it on the
		// same way.
		return new ButtonUaHlWidget(spec, themeIfAny);
	}

	public final WebViewUaHlWidget createWebView(WebViewWidgetSpec spec) {
		return new WebViewUaHlWidget(spec, themeIfAny);
	}

	public final UaHl2dWidget createLl2d(Hl2dWidgetSpec spec) {
		return new UaHl2dWidget(spec, themeIfAny);
	}

	public final UaHl3dWidget createLl3d(Hl3dWidgetSpec spec) {
		// The 3D widget is the only one that needs both the factory provider and the low-level
		// platform.
		return new UaHl3dWidget(spec, themeIfAny, ll3dFactoryProvider, lowLevelUiPlatform);
	}

	public final CalendarUaHlWidget createCalendar(DateWidgetSpec spec, boolean useDeviceDateFormat) {
		return new CalendarUaHlWidget(spec, themeIfAny, useDeviceDateFormat);
	}
	
	public final BooleanUaHlWidget createCheckbox(BooleanWidgetSpec spec) {
		return new BooleanUaHlWidget(spec, themeIfAny);
	}
	
	public final ContainerUaHlWidget createContainer(ContainerWidgetSpec spec) {
		// Sanity checks
		if (spec == null) {
			// A null spec is rejected here before isRoundedContainer dereferences it, while the
			// other factories dereference their spec with no such check.
			throw new IllegalArgumentException();
		}

		// Rounded wins over every layout flag, and horizontal wins over grid. For example, style 4
		// gives a NonRootContainer even when the spec is horizontal, while style 0 with no label,
		// horizontal and grid gives a HorizontalContainerUaHlWidget.
		final boolean isRoundedContainer = isRoundedContainer(spec);
		if (isRoundedContainer) {
			return new PossiblyScrollingContainerUaHlWidget.NonRootContainer(spec, themeIfAny);
		}
		else {
			final boolean isHorizontal = spec.getIsHorizontal();
			if (isHorizontal) {
				return new HorizontalContainerUaHlWidget(spec, themeIfAny);
			}
			else if(spec.getIsGrid()) {
				return new GridContainerUaHlWidget(spec, themeIfAny);
			}
			else {
				return new NeverScrollingContainerUaHlWidget(spec, themeIfAny);
			}
		}
	}

	/**
	 * Root containers skip the rounded, horizontal and grid checks entirely, and they need a frame
	 * as well as a spec.
	 */
	public final PossiblyScrollingContainerUaHlWidget.RootContainer createRootContainer(UaUiPlatformFrame frame,
			ContainerWidgetSpec spec) {
		// Sanity checks
		if (frame == null || spec == null) {
			throw new IllegalArgumentException();
		}
		
		return new PossiblyScrollingContainerUaHlWidget.RootContainer(frame, spec, themeIfAny);
	}
		
	public final EnumUaHlWidget createEnum(EnumWidgetSpec spec) {
		return new EnumUaHlWidget(spec, themeIfAny, true);
	}
	
	public final LabeledButtonUaHlWidget createLabeledButton(LabeledButtonWidgetSpec spec) {
		return new LabeledButtonUaHlWidget(spec, themeIfAny);
	}
	
	public final ImageUaHlWidget createImage(ImageWidgetSpec spec) {
		return new ImageUaHlWidget(spec, themeIfAny, lowLevelUiPlatform);
	}
	
	public final TextUaHlWidget createInt(IntWidgetSpec spec) {
		final TextUaHlWidget result;
		// Only a spec that is neither editable nor interactive takes the read-only path. That path
		// adapts the int spec into a StringWidgetSpec so that ReadOnlyStringUaHlWidget can show
		// it, and any other combination gets an EditableIntUaHlWidget.
		if (!spec.getIsEditable() && !spec.getIsInteractive()) {
			// The adapter reads the label, context actions, max chars and input-reading action
			// from the int spec on each call. It fixes the other flags as non-editable,
			// non-interactive, single-line, non-password text with automatic input left on.
			final StringWidgetSpec stringSpec = new StringWidgetSpec() {

				@Override
				public String getLabel() {
					return spec.getLabel();
				}

				@Override
				public boolean getIsEditable() {
					return false;
				}

				@Override
				public NativeActionCallback getContextActionProvider() {
					return spec.getContextActionProvider();
				}

				@Override
				public int getMaxChars() {
					return spec.getMaxChars();
				}

				@Override
				public boolean getIsInteractive() {
					return false;
				}

				@Override
				public boolean getIsSingleLine() {
					return true;
				}

				@Override
				public boolean getIsPassword() {
					return false;
				}

				@Override
				public String getDefaultValue() {
					// The spec's default value becomes its String.valueOf text, so a default of 42
					// gives "42".
					return new StringBuffer(String.valueOf(spec.getDefaultValue())).toString();
				}

				@Override
				public boolean getIsDisableAutomaticInput() {
					return false;
				}

				@Override
				public Action getInputReadingActionIfAny() {
					return spec.getInputReadingActionIfAny();
				}
			};
			result = new ReadOnlyStringUaHlWidget(stringSpec, themeIfAny);
		}
		else {
			result = new EditableIntUaHlWidget(spec, themeIfAny);
		}
		return result;
	}
	
	public final CanvasUaHlWidget createCanvasWidget(WidgetSpec spec) {
		return new CanvasUaHlWidget(spec, themeIfAny);
	}

	public final TextUaHlWidget createString(StringWidgetSpec spec) {
		final TextUaHlWidget result;
		// The rule is the same as in createInt: only when both flags are false is the widget
		// read-only, so an editable but non-interactive spec still gets an editable widget.
		if (!spec.getIsEditable() && !spec.getIsInteractive()) {
			result = new ReadOnlyStringUaHlWidget(spec, themeIfAny);
		}
		else {
			result = new EditableStringUaHlWidget(spec, themeIfAny);
		}
		return result;
	}
	
	public final TableUaHlWidget createTable(TableWidgetSpec spec) {
		return new TableUaHlWidget(spec, themeIfAny);
	}
	
	public final UaLlUiPlatform getLowLevelUiPlatform() {
		return lowLevelUiPlatform;
	}

	public final UaTheme getThemeIfSet() {
		return themeIfAny;
	}
	
	public final void setTheme(UaTheme theme) {
		// Passing null clears the theme, and later factory calls then pass null to their widgets.
		themeIfAny = theme;
	}
	
	//
	// Static util methods.
	//
	
	/**
	 * Returns the trimmed label of the spec, or null if the label is null
	 * or blank (all spaces).
	 */
	public static final String getWidgetSpecLabelIfNonEmpty(WidgetSpec spec) {
		final String raw = spec.getLabel();
		final String result = (raw != null) ? raw.trim() : null;
		// After trimming, a blank label becomes null, so "  Name " gives "Name" and "   " gives
		// null. trim also strips tabs and other characters up to and including space.
		return (result != null && result.length() == 0) ? null : result;
	}

	/**
	 * A container is rounded if its style has the rounded-corners flag (4) set,
	 * or if it has a non-empty label and is nested below the top level.
	 */
	public static final boolean isRoundedContainer(ContainerWidgetSpec spec) {
		// For example, style 5 has bit 4 set and is rounded. Style 0 with the label "Title" is
		// rounded at nesting level 1 but not at level 0.
		return ((spec.getStyle() & 4) != 0)
			|| (getWidgetSpecLabelIfNonEmpty(spec) != null && spec.getNestingLevel() > 0);
	}
	
	
	//
	// Class state.
	//

	private final UaLlUiPlatform lowLevelUiPlatform;
	private final Ll3dFactoryProvider ll3dFactoryProvider;
	
	private UaTheme themeIfAny;
	
}
