/*
 * Applies an update deferred during a state transition: once the transition completes, it
 * repopulates only if the interaction set changed meanwhile.
 */
package com.raltelin.up.ua.common.app;

class HomeScreenTransitionListener implements UaModelStateTransition.Listener {

	final AbstractUaHomeScreenController outer;

	HomeScreenTransitionListener(AbstractUaHomeScreenController outer) {
		this.outer = outer;
	}

	/**
	 * @see com.raltelin.up.ua.common.app.UaModelStateTransition.Listener#transitionCompleted()
	 */
	public void transitionCompleted() {
		// populateScreen clears this flag, so a later completion with no new changes does nothing.
		if (AbstractUaHomeScreenController.getIsDirty(outer)) {
			AbstractUaHomeScreenController.repopulateScreen(outer);
		}
	}

}
