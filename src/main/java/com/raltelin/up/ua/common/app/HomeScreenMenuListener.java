/*
 * Repopulates the home screen whenever the main menu changes, without waiting for a transition to
 * end or checking the dirty flag.
 */
package com.raltelin.up.ua.common.app;

class HomeScreenMenuListener implements MainMenu.Provider.Listener {

	final AbstractUaHomeScreenController outer;

	HomeScreenMenuListener(AbstractUaHomeScreenController outer) {
		this.outer = outer;
	}

	/**
	 * @see com.raltelin.up.ua.common.app.MainMenu.Provider.Listener#menuChanged()
	 */
	public void menuChanged() {
		AbstractUaHomeScreenController.repopulateScreen(outer);
	}

}
