/*
 * Menu action that opens an item's interaction through displayIxn, the same call the timer task
 * makes on the item's default action.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;

class HomeScreenDisplayIxnAction extends AbstractUpUaAction {

	final AbstractUaHomeScreenController.AbstractIxItemController ixItem;
	
	HomeScreenDisplayIxnAction(AbstractUaHomeScreenController.AbstractIxItemController ixItem, String label) {
		super(label);
		this.ixItem = ixItem;
	}

	/* (non-Javadoc)
	 * @see com.raltelin.up.ua.common.action.AbstractUpUaAction#execute()
	 */
	public void execute() {
		// The boolean result of the model's selection is discarded.
		ixItem.displayIxn();
	}

}
