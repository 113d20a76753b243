/*
 * Timer task, scheduled 50 ms after an interaction item is chosen, that asks the enclosing model
 * to select that interaction.
 */
package com.raltelin.up.ua.common.app;

class HomeScreenDisplayIxnTask implements Runnable {
	
	final AbstractUaHomeScreenController.AbstractIxItemController ixItem;

	HomeScreenDisplayIxnTask(AbstractUaHomeScreenController.AbstractIxItemController ixItem) {
		this.ixItem = ixItem;
	}
	/**
	 * @see Runnable#run()
	 */
	public void run() {
		ixItem.displayIxn();
	}

}
