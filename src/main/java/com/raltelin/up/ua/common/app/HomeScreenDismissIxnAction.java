/*
 * Menu action that asks the enclosing model to dismiss an item's interaction;
 * AbstractIxItemController offers it only when the interaction is dismissible.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;

class HomeScreenDismissIxnAction extends AbstractUpUaAction {

	final AbstractUaHomeScreenController.AbstractIxItemController ixItem;
	
	HomeScreenDismissIxnAction(AbstractUaHomeScreenController.AbstractIxItemController ixItem, String label) {
		super(label);
		this.ixItem = ixItem;
	}

	/* (non-Javadoc)
	 * @see com.raltelin.up.ua.common.action.AbstractUpUaAction#execute()
	 */
	public void execute() {
		// Reaches the model through the item's outer controller reference.
		ixItem.outer.enclosingModel.dismissIxn(ixItem.ix);
	}

}
