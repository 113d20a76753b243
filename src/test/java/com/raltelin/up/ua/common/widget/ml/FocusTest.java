package com.raltelin.up.ua.common.widget.ml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.android.platform.AndroidUaLlWidgetToolkit;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The frame's focus manager moving focus over a root container of the app's own widgets, as the
 * root container builds it, when the D-pad or a text field navigates.
 */
@RunWith(RobolectricTestRunner.class)
public class FocusTest {
	/** Whether each of the frame's two outside focusables has focus. */
	private final boolean[] outside = new boolean[2];
	private UaUiPlatformFrame.ExternalFocusable[] outsideIfAny;
	private FocusManager focusManager;
	private HwContainerUaMlWidget root;

	/** A widget's focus handler, as the high-level widgets install one. */
	private static final class Handler implements UaMlInputUtils.FocusAndSelectionHandler {
		private final int[] stopsIfAny;
		boolean focused;

		Handler(int[] stopsIfAny) { this.stopsIfAny = stopsIfAny; }
		public boolean acceptsFocus() { return true; }
		public int[] getScrollPostionsIfAny(int viewPortHeight) { return stopsIfAny; }
		public int navigateHorizontally(int amount) { return amount; }
		public void onFocus(boolean gainingFocus, boolean isNavDown) { focused = gainingFocus; }
		public void onSelection() {}
	}

	@Before
	public void buildTheRoot() {
		final UaUiPlatformFrame frame = (UaUiPlatformFrame) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {UaUiPlatformFrame.class},
				(proxy, method, args) -> method.getName().equals("getTopExternalFocusablesIfAny") ? outsideIfAny : null);
		focusManager = new FocusManager(frame);
		root = new HwContainerUaMlWidget(null, "root", 0, false,
				new AndroidUaLlWidgetToolkit((AbstractMainApplication) RuntimeEnvironment.getApplication(), null), focusManager);
		focusManager.setRootContainer(root);
	}

	private static LwUaMlWidget widget(ContainerUaMlWidget parent, int x, int y, int height, boolean focusable, int[] stops) {
		final LwUaMlWidget widget = parent.addLwCanvasWidget();
		widget.setFrame(x, y, 100, height);
		if (focusable)
			widget.setOnFocusOrSelectionHandler(new Handler(stops));
		return widget;
	}

	private static boolean focused(UaMlWidget widget) {
		return ((Handler) widget.getFocusOrSelectionHandlerIfAny()).focused;
	}

	@Test
	public void widgetsAfterALabelAreReachedDownAndUp() {
		widget(root, 0, 0, 10, false, null);
		final LwUaMlWidget above = widget(root, 0, 10, 10, true, null);
		final LwContainerUaMlWidget group = root.addLwContainerWidget();
		group.setFrame(0, 20, 100, 30);
		widget(group, 0, 0, 10, false, null);
		final LwUaMlWidget first = widget(group, 0, 10, 10, true, null);
		final LwUaMlWidget second = widget(group, 0, 20, 10, true, null);
		final LwUaMlWidget below = widget(root, 0, 60, 10, true, null);

		above.requestFocus();
		final UaMlWidget[] down = {first, second, below};
		for (int i = 0; i < down.length; i++) {
			focusManager.handleNavigation(1, 0);
			assertSame(down[i], focusManager.getWidgetWithFocusIfAny());
		}
		focusManager.handleNavigation(-1, 0);
		assertSame(second, focusManager.getWidgetWithFocusIfAny());
		focusManager.clearFocus();
		focusManager.handleNavigation(-1, 0);
		assertSame(below, focusManager.getWidgetWithFocusIfAny());
	}

	@Test
	public void scrollStopsAreTakenFromTheFocusedWidgetsTop() {
		root.setIsVerticallyScrollable(true);
		root.setContentSize(480, 1000);
		root.setFrame(0, 0, 480, 100);
		final LwUaMlWidget tall = widget(root, 0, 500, 300, true, new int[] {0, 100, 200});
		tall.requestFocus();
		root.setScrollOffset(0, 500);
		focusManager.handleNavigation(1, 0);
		assertEquals(600, root.getScrollY());
		focusManager.handleNavigation(-1, 0);
		assertEquals(500, root.getScrollY());
	}

	@Test
	public void outsideFocusablesKeepTheFocusOnUpAndPastTheirEnds() {
		outsideIfAny = new UaUiPlatformFrame.ExternalFocusable[outside.length];
		for (int i = 0; i < outside.length; i++) {
			final int index = i;
			outsideIfAny[i] = new UaUiPlatformFrame.ExternalFocusable() {
				public void onFocus(boolean focus) { outside[index] = focus; }
				public void onSelection() {}
			};
		}
		final LwUaMlWidget left = widget(root, 0, 0, 10, true, null);
		final LwUaMlWidget right = widget(root, 100, 0, 10, true, null);
		left.requestFocus();

		focusManager.handleNavigation(-1, 0);
		assertArrayEquals(new boolean[] {false, true}, outside);
		focusManager.handleNavigation(0, 1);
		assertFalse(focused(right));
		assertArrayEquals(new boolean[] {false, true}, outside);
		focusManager.handleNavigation(0, -1);
		focusManager.handleNavigation(-1, 0);
		assertArrayEquals(new boolean[] {true, false}, outside);
		focusManager.handleNavigation(1, 0);
		assertArrayEquals(new boolean[] {false, false}, outside);
		assertTrue(focused(left));
		assertFalse(focused(right));
	}
}
