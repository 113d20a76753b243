package com.raltelin.up.ua.common.platform.llui;

/**
 * Mouse kinds (10 to 17) and touch kinds (0 to 8) do not overlap, so a kind value alone tells
 * which family it belongs to.
 */
public interface UaInputMechanism
{	
	
	// Constants for UaInputMechanism.MouseInput.Listener.handleMouseEvent()
	int MOUSE__CANCEL = 10;
	int MOUSE__DOWN   = 11;
	int MOUSE__UP     = 12;
	int MOUSE__MOVE   = 13;
	int MOUSE__OVER   = 14;
	int MOUSE__OUT    = 15;
	int MOUSE__CLICK        = 16;
	int MOUSE__DOUBLE_CLICK = 17;
	// Boundary constants for MouseInput events
	int MOUSE__FIRST_EVENT_CONSTANT = MOUSE__CANCEL;
	/**
	 * FIRST and LAST bound a contiguous range. A new mouse kind must sit inside it, e.g. as 18
	 * with LAST moved to it.
	 */
	int MOUSE__LAST_EVENT_CONSTANT  = MOUSE__DOUBLE_CLICK;
	
	// Constants for UaInputMechanism.TouchInput.Listener.handleTouchEvent()
	int TOUCH__CANCEL       = 0;
	int TOUCH__DOWN         = 1;
	int TOUCH__UP           = 2;
	int TOUCH__MOVE         = 3;
	int TOUCH__TAP          = 4;
	int TOUCH__DOUBLE_TAP   = 5;
	int TOUCH__PINCH_START  = 6;
	int TOUCH__PINCH_CHANGE = 7;
	int TOUCH__PINCH_END    = 8;
	// Boundary constants for TouchInput events
	int TOUCH__FIRST_EVENT_CONSTANT = TOUCH__CANCEL;
	/**
	 * The same contiguity applies to touch kinds: anything added after PINCH_END needs LAST
	 * updated.
	 */
	int TOUCH__LAST_EVENT_CONSTANT  = TOUCH__PINCH_END;
	
	// Key modifier constants
	int KEY__MODIFIER_NONE  = 0; // No modifier
	/**
	 * These are distinct codes, not bit flags. CTRL is 3, which equals SHIFT | ALT, so modifiers
	 * cannot be combined with OR.
	 */
	int KEY__MODIFIER_SHIFT = 1; // Shift key
	int KEY__MODIFIER_ALT   = 2; // Alt key
	int KEY__MODIFIER_CTRL  = 3; // Ctrl key
	
	
	/**
	 * Visits the concrete kind of an input mechanism.
	 */
	public abstract interface Visitor {
		
		public abstract void visitTouchInput(TouchInput touchInput);
		
		public abstract void visitKeyInput(KeyInput keyInput);
		
		public abstract void visitMouseInput(MouseInput mouseInput);

		public abstract void visitFiveWayNavInput(FiveWayNavInput fiveWayNavInput);
		
	}
	
	public abstract interface TouchInput extends UaInputMechanism
	{
		
	///////////////////////////////////////////////////////////////////////////////
	//
	// Listener
	//
	///////////////////////////////////////////////////////////////////////////////

		// Interface that receives notifications of low level Touch events
		public interface Listener
		{
	
			public abstract void handleTouchEvent(int kind, int x, int y, long timestamp);
	
			public abstract void handleTouchEvent(int kind, int pointerId, int x, int y, int pointerEventCount, long timestamp);
			
		}
		
		public void setListener(Listener listener);
		
	}
	
	// Identifies a key; getChar() returns the key's id.
	public static class KeyCode
	{
		/**
		 * The id is fixed at construction; nothing changes it afterwards.
		 */
		private int id;

		public KeyCode(int id)
		{
			this.id = id;
		}

		public int getChar()
		{
			return this.id;
		}

		/**
		 * Compares ids only, so two separate instances with the same id match. other must be
		 * non-null.
		 */
		public boolean equals(KeyCode other)
		{
			return other.id == this.id;
		}
	}

	// Interface that receives notifications of low level key events
	public abstract interface KeyInput extends UaInputMechanism
	{

		public interface Listener
		{
			void handleKeyDown(KeyCode keyCode);

			void handleKeyUp(KeyCode keyCode);

		}

		public void setListener(Listener listener);

	}

	// Interface that receives notifications of low level MOUSE events
   	public interface MouseInput extends UaInputMechanism
   	{
   		// Interface that receives notifications of low level MOUSE events
		public abstract interface Listener
   		{
			public abstract void handleMouseEvent(int kind, int x, int y, long timestamp);
   		}


		public void setListener(Listener listener);
   	}
   	
	public abstract interface FiveWayNavInput extends UaInputMechanism
	{
	
		// Interface that receives notifications of low level 5-Way Nav. events
		public interface Listener
		{
			void handleNavigation(int direction, int step);

			void handleSelection();
		}
		
		public void setListener(Listener listener);
		
	}
	
	/**
	 * Callers use a Visitor to branch on the concrete mechanism kind.
	 */
	public void accept(Visitor toConsume);

	/**
	 * Special keys use negative ids (-1, -2, -4), which keeps them apart from character codes; -3
	 * is not assigned.
	 */
	public static final KeyCode KEY__MENU  = new KeyCode(-1);
	public static final KeyCode KEY__ESC   = new KeyCode(-2);
	public static final KeyCode KEY__SPACE = new KeyCode(-4);
		  
}
