/*
 * Acts as the main activity. It registers itself with the application object, passes orientation,
 * back and menu events to the application's current UI frame, and updates the platform's
 * background state on pause and resume. When it is created again, it takes over the current
 * frame's content view from its previous parent instead of building a new one. Options menu items
 * are built from actions that are cached between preparing and closing the menu, and each item
 * runs its Action through MenuItemClickListener.
 */
package com.raltelin.up.ua.android.view;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import draleVel.android.support.v4.app.FragmentActivity;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.android.platform.AndroidPlatform;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.util.Log;

public final class MainActivity extends FragmentActivity implements WlMainActivity {

	/**
	 * Actions shown in the options menu; null means they are fetched from the frame on the next
	 * prepare.
	 */
	private Action[] actions;
	/**
	 * Dialog set through setCurrentWidgetDialogIfAny and dismissed when the activity is destroyed.
	 */
	private AlertDialog currentWidgetDialogIfAny;

	@Override
	public void ctx_onCreate(Bundle savedInstanceState) {
		super.ctx_onCreate(null);
		AbstractMainApplication application = (AbstractMainApplication) (Object) this.getApplicationContext();
		WlMainActivity prevActivity = application.getWlMainActivity();
		application.setMainActivity(this);

		// A null previous activity means this is the first creation, when the platform singleton
		// is registered as the UI platform.
		if (null == prevActivity) {
			Log.debug("Creating MainActivity the first time.");

			DisplayMetrics metrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			Log.info("Display metrics: " + metrics);

			AndroidPlatform platform = (AndroidPlatform) Platform.getInstance();
			AndroidPlatform.setUiPlatform(platform);

		} else {
			Log.debug("Creating MainActivity again.");
			// move the existing content view over to this activity
			AndroidUiPlatformFrame frame = getCurrentFrameIfAny();
			if (null != frame) {
				View view = frame.getContentViewIfAny();
				ViewGroup parent = (ViewGroup) citrix.android.view.View.getParent(view);
				if (null != parent) {
					citrix.android.view.ViewGroup.removeView(parent, view);
				}
				this.setContentView(view);
			}
		}
	}

	@Override
	public void ctx_onDestroy() {
		super.ctx_onDestroy();

		AndroidPlatform platform = (AndroidPlatform) Platform.getInstance();
		platform.onDestroy();

		Log.debug("Destroying MainActivity.");
		// Dismissed so the dialog does not outlive its activity.
		if (null != this.currentWidgetDialogIfAny) {
			this.currentWidgetDialogIfAny.dismiss();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Other orientation values, such as undefined, are ignored.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
			newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			AndroidUiPlatformFrame frame = getCurrentFrameIfAny();
			if (null != frame) {
				frame.handleOrientationChange();
			}
		}
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		// Clearing the cache makes the next prepare ask the frame for fresh actions.
		this.actions = null;
		AndroidUiPlatformFrame frame = getCurrentFrameIfAny();
		if (null != frame) {
			frame.clearFocus();
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt on every prepare.
		menu.clear();

		AndroidUiPlatformFrame frame = getCurrentFrameIfAny();

		// only ask the frame for the frame actions if it hasn't been previously done
		// and there is a frame to ask.
		if (null == this.actions && frame != null) {
			this.actions = frame.getFrameActions();
		}
		addMenuActions(menu, this.actions);

		return true;
	}

	@Override
	public void ctx_onBackPressed() {
		// No superclass call: back presses go only to the current frame, and nothing happens when
		// there is none.
		AndroidUiPlatformFrame frame = getCurrentFrameIfAny();
		if (null != frame) {
			frame.handleBackPress();
		}
	}

	/**
	 * The platform is marked as in the background while paused, and the flag is cleared on resume.
	 */
	@Override
	public void ctx_onPause() {
		super.ctx_onPause();
		((AndroidPlatform)Platform.getInstance()).getAndroidBackgroundState().setIsInBackground(true);
	}

	@Override
	public void ctx_onResume() {
		super.ctx_onResume();
		((AndroidPlatform)Platform.getInstance()).getAndroidBackgroundState().setIsInBackground(false);
	}

	@Override
	public void ctx_onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Uses each action's array index as its menu order and skips null entries; a null array adds
	 * nothing.
	 */
	@Override
	public void addMenuActions (Menu menu, Action[] actions) {
		if (actions != null) {
			for (int i = 0; i < actions.length; ++ i) {
				if (actions[i] != null) {
					MenuItem menuItem = menu.add(Menu.NONE, Menu.NONE, i, actions[i].getLabel());
					menuItem.setOnMenuItemClickListener(new MenuItemClickListener(actions[i], this));
					setIconForMenuItem(menuItem);
				}
			}
		}
	}

	/**
	 * Icons are chosen by exact title; any other title gets no icon.
	 */
	private static void setIconForMenuItem(MenuItem menuItem) {
		CharSequence title = menuItem.getTitle();
		if ("Settings".equals(title)) {
			menuItem.setIcon (android.R.drawable.ic_menu_manage);
		} else if ("Refresh".equals(title)) {
			menuItem.setIcon (android.R.drawable.ic_menu_rotate);
		} else if ("Add Bookmark".equals(title)) {
			menuItem.setIcon (android.R.drawable.ic_menu_add);
		} else if ("My Bookmarks".equals(title)) {
			menuItem.setIcon (android.R.drawable.ic_input_get);
		}
	}

	/**
	 * Sets actions before opening, so the prepare step shows these instead of the frame's actions.
	 */
	@Override
	public void showMenu(Action[] actions) {
		this.actions = actions;
		this.openOptionsMenu();
	}

    @Override
    public void setCurrentWidgetDialogIfAny(AlertDialog widgetDialogIfAny) {
        this.currentWidgetDialogIfAny = widgetDialogIfAny;
    }

	private AndroidUiPlatformFrame getCurrentFrameIfAny() {
		AbstractMainApplication application = (AbstractMainApplication) (Object) this.getApplicationContext();
		return application.getCurrentFrameIfAny();
	}

	/**
	 * Clears focus in the current frame, if there is one, before running the action, and always
	 * consumes the click.
	 */
	public static final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {

		private final Action action;
		private final MainActivity mainActivity;

		public MenuItemClickListener (Action action, MainActivity mainActivity) {
			// A null action is rejected here, so onMenuItemClick can run it without a check.
			if (action == null)
				throw new IllegalArgumentException();

			this.action = action;
			this.mainActivity = mainActivity;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			AndroidUiPlatformFrame frame = this.mainActivity.getCurrentFrameIfAny();
			if (null != frame) {
				frame.clearFocus();
			}
			this.action.execute();
			return true;
		}
	}
}
