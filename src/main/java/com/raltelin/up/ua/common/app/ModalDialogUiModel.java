package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.Action;

/**
 * The model of a modal dialog: its prompt and icon, and the listener told which button closed it.
 * Button codes: 1 ok, 2 cancel, 3 yes, 4 no. Button combinations: 1 yes/no, 2 ok/cancel,
 * 3 yes/no/cancel, 4 ok. Icons: 1 info, 2 warning, 3 error, 4 question.
 */
public abstract class ModalDialogUiModel {

	public static final int BUTTON__OK = 1;
	public static final int BUTTON__CANCEL = 2;
	public static final int BUTTON__YES = 3;
	public static final int BUTTON__NO = 4;

	public static final int BUTTONS__YES_NO = 1;
	public static final int BUTTONS__OK_CANCEL = 2;
	public static final int BUTTONS__YES_NO_CANCEL = 3;
	public static final int BUTTONS__OK = 4;

	public static final int ICON__NONE = 0;
	public static final int ICON__INFO = 1;
	public static final int ICON__WARNING = 2;
	public static final int ICON__ERROR = 3;
	public static final int ICON__QUESTION = 4;

	/**
	 * Told which button closed the dialog.
	 */
	public static interface Listener {
		void dismissed(int selectedButton);
	}

	/**
	 * True for the buttons that confirm: ok and yes.
	 */
	public static boolean isConfirmButton(int button) {
		return button == BUTTON__OK || button == BUTTON__YES;
	}

	private final String prompt;
	private final int iconId;
	private final Listener listenerIfAny;

	protected ModalDialogUiModel(String prompt, int iconId, Listener listenerIfAny) {
		if (prompt == null) {
			throw new IllegalArgumentException();
		}
		this.prompt = prompt;
		this.iconId = iconId;
		this.listenerIfAny = listenerIfAny;
	}

	public final String getPrompt() {
		return prompt;
	}

	public final int getIconId() {
		return iconId;
	}

	/**
	 * Called by the dialog when the user closed it.
	 */
	public final void dismissed(int selectedButton) {
		if (listenerIfAny != null) {
			listenerIfAny.dismissed(selectedButton);
		}
	}

	/**
	 * A message with buttons, and optionally actions the user may run from the dialog.
	 */
	public static final class ForMessage extends ModalDialogUiModel {
		private final int buttonCombination;
		private final Action[] actionsIfAny;

		public ForMessage(String prompt, int iconId, int buttonCombination, Action[] actionsIfAny, Listener listenerIfAny) {
			super(prompt, iconId, listenerIfAny);
			this.buttonCombination = buttonCombination;
			this.actionsIfAny = actionsIfAny;
		}

		public int getButtonCombination() {
			return buttonCombination;
		}

		/** null when the dialog offers no actions */
		public Action[] getActions() {
			return actionsIfAny;
		}
	}

	/**
	 * Asks the user for a line of text, closed with ok or cancel. Ok is taken only for text the
	 * validator accepts.
	 */
	public static final class ForTextInput extends ModalDialogUiModel {
		private final StringValidator validator;

		public ForTextInput(String prompt, StringValidator validator, Listener listenerIfAny) {
			super(prompt, ICON__QUESTION, listenerIfAny);
			if (validator == null) {
				throw new IllegalArgumentException();
			}
			this.validator = validator;
		}

		public StringValidator getValidator() {
			return validator;
		}
	}

	/**
	 * Checks the text of a text input dialog.
	 */
	public static interface StringValidator {
		/**
		 * @return the message telling what is wrong, or null when the input is valid
		 */
		String validate(String input);

		/**
		 * Keeps the last input its validator accepted, for the dialog's listener to read.
		 */
		public static final class ValidInputHolder implements StringValidator {
			private final InputValidator validator;
			private String lastValidInputIfAny = null;

			public ValidInputHolder(InputValidator validator) {
				if (validator == null) {
					throw new IllegalArgumentException();
				}
				this.validator = validator;
			}

			public String validate(String input) {
				final String errorIfAny = validator.validate(input);
				if (errorIfAny == null) {
					lastValidInputIfAny = input;
				}
				return errorIfAny;
			}

			public String getLastValidInputIfAny() {
				return lastValidInputIfAny;
			}
		}
	}
}
