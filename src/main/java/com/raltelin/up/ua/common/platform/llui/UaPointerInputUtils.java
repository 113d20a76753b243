package com.raltelin.up.ua.common.platform.llui;

/**
 * Pointer events, the common form of mouse and single-touch events that the middle-level widgets
 * handle.
 */
public final class UaPointerInputUtils {

	public static final int POINTER__UNKNOWN = -1;
	public static final int POINTER__CANCEL = 20;
	public static final int POINTER__DOWN = 21;
	public static final int POINTER__UP = 22;
	public static final int POINTER__MOVE = 23;
	public static final int POINTER__TAP = 24;
	public static final int POINTER__DOUBLE_TAP = 25;

	private UaPointerInputUtils() {
	}

	/**
	 * Converts a mouse or touch event type of UaInputMechanism into a pointer event type. Mouse
	 * over and out and the pinch events have no pointer form and give POINTER__UNKNOWN.
	 */
	public static int convertToPointerEvent(int mouseOrTouchEventType) {
		switch (mouseOrTouchEventType) {
		case UaInputMechanism.MOUSE__CANCEL:
		case UaInputMechanism.TOUCH__CANCEL:
			return POINTER__CANCEL;
		case UaInputMechanism.MOUSE__DOWN:
		case UaInputMechanism.TOUCH__DOWN:
			return POINTER__DOWN;
		case UaInputMechanism.MOUSE__UP:
		case UaInputMechanism.TOUCH__UP:
			return POINTER__UP;
		case UaInputMechanism.MOUSE__MOVE:
		case UaInputMechanism.TOUCH__MOVE:
			return POINTER__MOVE;
		case UaInputMechanism.MOUSE__CLICK:
		case UaInputMechanism.TOUCH__TAP:
			return POINTER__TAP;
		case UaInputMechanism.MOUSE__DOUBLE_CLICK:
		case UaInputMechanism.TOUCH__DOUBLE_TAP:
			return POINTER__DOUBLE_TAP;
		default:
			return POINTER__UNKNOWN;
		}
	}
}
