package com.raltelin.up.ua.common.action;

import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;

/**
 * This interface must be implemented to choose actions from tables, etc.
 */
public interface Action
{
	/** Value returned by getPriorityIfAny() when no priority was given. */
	public static final int PRIORITY__NONE = -1;

	/**
	 * Get the text label displayed by buttons/menu choices for this action.
	 * @return this value is never null
	 */
	public abstract String getLabel();

	/**
	 * Get the (Java) name of the icon to accompany the action's label in contexts in which an icon is useful (e.g.
	 * submit action icon, links in lists).
	 * @return name to be used to map to a local image file, or null for a default value
	 */
	public abstract String getIconNameIfAny();

	/** Get the priority of this action, or PRIORITY__NONE if none was given. */
	public abstract int getPriorityIfAny();

	/** Perform the action.  */
	public abstract void execute();

	/** Holds an executable plus String names that can be used to lookup icons. */
	public final static class WithImage
	{
		/**
		 * Bundles an executable with two icon names, one for the unselected and one for the
		 * selected state. The fields are final, so an instance never changes after construction.
		 */
		public WithImage(Executable executable, String iconName, String iconNameForSelection)
		{
			// All three arguments are required, so none of the getters below ever returns null.
			if ((executable == null) || (iconName == null) || (iconNameForSelection == null)) throw new IllegalArgumentException();

			this.executable = executable;
			this.iconName = iconName;
			this.iconNameForSelection = iconNameForSelection;
		}

		/**
		 * Return this action's executable.
		 *
		 * @return this value can't be null.
		 */
		public Executable getExecutable()
		{
			return (executable);
		}

		/**
		 * Get the name of the icon suitable for this action in an unselected state.
		 *
		 * @return must not be null.
		 */
		public String getIconName()
		{
			return (iconName);
		}

		/** Get the name of the icon suitable for this action in a selected state. */
		public String getIconNameForSelection()
		{
			return (iconNameForSelection);
		}

		private final Executable executable;
		private final String iconName;
		private final String iconNameForSelection;
	}// end public static final class WithImage


	/** Context in which actions show frames, submit callbacks, ask questions and report errors. */
	public interface Context
		extends ErrorCallback, ConfirmationContext
	{
		/**
		 * Show the given frame in the UI.
		 * 
		 * @param frameDisplaySpec
		 *            wrapper containing information defining the Frame and how it should be displayed. This parameter
		 *            must not be null.
		 */
		void showFrame(FrameDisplaySpec frameDisplaySpec);

		/**
		 * Submit a callback request to the server.
		 *
		 * @param cbackSpec
		 *            contains info about the callback request
		 */
		void submitCallback(CallbackAction.CallbackRequest cbackSpec);

	}// end public static interface Context extends ErrorCallback, ConfirmationContext

	/** A context for confirmation dialogs. */
	public interface ConfirmationContext
	{
		/**
		 * Show the given question to the user and translate their response into a callback.
		 *
		 * @param question text of the question asked to the user.
		 * @param answerReceiver will receive their answer
		 */
		public void askYesNoQuestion(String question, AnswerReceiver answerReceiver);

		/** Receives the user's answer. */
		public static interface AnswerReceiver
		{
			/**
			 * Called with true when the user answered yes and false for no. The confirmation
			 * wrapper in IxnFrameUpUaAction runs its wrapped action only on true.
			 */
			public void receiveAnswer(boolean yesIfFalseForNo);
		}
	}// end public static interface ConfirmationContext

	/** Predefined severities for Context.showAlert() calls. */
	public static final class ErrorCallbackConstants
	{
		/**
		 * Severity codes for showAlert, rising from informational to error. showError in
		 * IxnFrameUpUaAction always passes SEVERITY__ERROR.
		 */
		public static final int SEVERITY__INFO = 0;
		public static final int SEVERITY__WARNING = 1;
		public static final int SEVERITY__ERROR = 2;
	}

	/** A context in which to complain that something went wrong. */
	public interface ErrorCallback
	{
		/** Normal alert. */
		public void showAlert(String contents, int severity);

		/** Alert offering the given actions. */
		public void showAlert(String contents, int severity, Action[] options);
	}// end public static interface ErrorCallback

	/** Describes which frame to show and how to show it. */
	public static final class FrameDisplaySpec
	{
		/**
		 * Constructs a new {@link FrameDisplaySpec} with the given settings.
		 * 
		 * @param targetFrameTypeId
		 *            the ID of the navigation target of this FrameDisplaySpec. This parameter must not be null.
		 * @param targetUiNodeIdIfAny
		 *            target UI node ID, or null for none
		 * @param ixn
		 *            the interaction assigned to the frame. This parameter must not be null.
		 * @param frameParams
		 *            specifies the parameters for the frame. This parameter must not be null.
		 * @param createNewFrame
		 *            defines whether to always create this frame as a new frame or not.
		 * @param navigationMethod
		 *            The navigation method causing the display of the frame.
		 * @param cookie
		 *            miscellaneous data that, combined with navigationMethod, indicate what should happen. May be null.
		 */
		public FrameDisplaySpec(String targetFrameTypeId, String targetUiNodeIdIfAny, Interaction ixn,
			FieldPathParams frameParams, boolean createNewFrame, int navigationMethod, Object cookie)
		{
			// The frame type, interaction and params are required. The UI node ID and cookie may
			// be null, and navigationMethod and createNewFrame are stored unchecked.
			// FrameLinkAction catches the IllegalArgumentException thrown here and reports it as
			// an alert.
			if ((targetFrameTypeId == null) || (ixn == null) || (frameParams == null)) throw new IllegalArgumentException();

			this.targetFrameTypeId = targetFrameTypeId;
			this.targetUiNodeId = targetUiNodeIdIfAny;
			this.ixn = ixn;
			this.frameParams = frameParams;
			this.createNewFrame = createNewFrame;
			this.navigationMethod = navigationMethod;
			this.cookie = cookie;
		}

		/** @return value can not be null. */
		public String getTargetFrameTypeId()
		{
			return (targetFrameTypeId);
		}

		/** @return representation of targetUiNodeIdIfAny param supplied in the constructor (can be null). */
		public String getTargetUiNodeId()
		{
			return (targetUiNodeId);
		}

		/** @return value of ixn param supplied in the constructor (can not be null). */
		public Interaction getIxn()
		{
			return (ixn);
		}

		/** @return value of frameParams param supplied in the constructor (can not be null). */
		public FieldPathParams getFrameParams()
		{
			return (frameParams);
		}

		/** @return representation of createNewFrame param supplied in the constructor. */
		public boolean isCreateNewFrame()
		{
			return (createNewFrame);
		}


		/** @return value of navigationMethod param supplied in the constructor. */
		public int getNavigationMethod()
		{
			return navigationMethod;
		}

		/** @return representation of cookie param supplied in constructor. May be null. */
		public Object getCookie()
		{
			return cookie;
		}

		private final String targetFrameTypeId;
		private final String targetUiNodeId;
		private final Interaction ixn;
		private final FieldPathParams frameParams;
		private final boolean createNewFrame;
		private final int navigationMethod;
		private final Object cookie;
	}// end public static final class FrameDisplaySpec

	/** Represents any kind of executable that does not need an argument. */
	public interface Executable
	{
		/** Execute the code. */
		public boolean execute();
	}// end public static interface Executable

	/** Wraps an Action and makes it runnable. */
	public final static class AsRunnable
		implements Runnable
	{
		/**
		 * Adapts an Action to Runnable for code that only accepts Runnable. The wrapped action is
		 * fixed at construction.
		 */
		public AsRunnable(Action action)
		{
			// Rejecting null here makes a missing action fail where the wrapper is built rather
			// than later, inside run().
			if (action == null) throw new IllegalArgumentException();

			this.action = action;
		}

		public void run()
		{
			// Runs on whichever thread calls run(); nothing here switches threads. Exceptions from
			// execute() reach the caller.
			action.execute();
		}

		private final Action action;
	}// end public final static class AsRunnable implements Runnable

	/** Gives information on whether something is enabled. */
	public interface EnablementProvider
	{
		/** Tell us whether to enable the menu action. */
		public boolean getIsActionEnabled();
	}// end public static interface EnablementProvider

}// end public interface Action
