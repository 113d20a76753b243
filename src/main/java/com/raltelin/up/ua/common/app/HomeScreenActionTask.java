/*
 * Runs an item's action as a timer task, which AbstractItemController.executeDefaultAction
 * schedules 50 ms after marking the item selected.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.Action;

class HomeScreenActionTask implements Runnable {
	
	final AbstractUaHomeScreenController.AbstractItemController item;

	private final Action action;

	HomeScreenActionTask(AbstractUaHomeScreenController.AbstractItemController item, Action action) {
		this.item = item;
		this.action = action;
	}
	/**
	 * @see Runnable#run()
	 */
	public void run() {
		// The action is never null here, because the task is only scheduled when getAction
		// returned one.
		action.execute();
	}

}
