/*
 * Drives the Android screen for the common UI layer. It swaps the activity's content view when a
 * frame is shown, animates a sliding switch between two frames, posts and cancels one status-bar
 * notification for alerts, and shows a blocking progress dialog. Every frame change first records
 * the new frame with the main application and then sets the content view. A slide captures both
 * frames as bitmaps and draws them side by side in a view that keeps redrawing itself; when the
 * animation ends, the real view is installed. The progress dialog lives in one dialog fragment,
 * held in progressFragmentIfAny and cleared either by the controls object or by onDestroy.
 */
package com.raltelin.up.ua.android.platform;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import com.raltelin.chart.UaChartType;
import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.android.view.AndroidUiPlatformDialog;
import com.raltelin.up.ua.android.view.AndroidUiPlatformFrame;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.app.AbstractUaUiPlatform;
import com.raltelin.up.ua.common.app.UaUiPlatform;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;

public final class AndroidUaUiPlatform extends AbstractUaUiPlatform
{
	private final AbstractMainApplication mainApplication;
	private final NotificationManager notificationManager;
	/**
	 * Set by getProgressBarControl and read whenever the progress dialog rebuilds its options
	 * menu, so the menu uses the provider from the latest request.
	 */
	private UaMenuActionList.Provider progressActionProvider;

	/**
	 * Built once from the application name, so an app named "Foo" gives "Foo: New data available".
	 * It is used as both the ticker and the title of the notification.
	 */
	private final String notificationMessage;
	/**
	 * Because the id is fixed, cancel removes exactly what notify posted, and a repeated alert
	 * replaces the earlier notification instead of adding another.
	 */
	private static final int NOTIFICATION_ID = 1;
	private static final String NOTIFICATION_MESSAGE = "New data available";
	/**
	 * Non-null while a progress dialog fragment is showing; set by the progress controls and
	 * cleared by them or by onDestroy.
	 */
	private UaProgressIndicatorFragment progressFragmentIfAny;
	// Chart types supported on this platform.
	private static final UaChartType[] SUPPORTED_CHART_TYPES =
	{
			UaChartType.BAR_CHART, UaChartType.STACKED_BAR_CHART, UaChartType.PIE_CHART,
			UaChartType.LINE_CHART, UaChartType.SCATTER_CHART
	};

	/**
	 * A single object shared by every instance and returned by getProperties; the chart list is
	 * the array above.
	 */
	private static final UaUiPlatform.Properties properties = new UaUiPlatform.Properties(true,
			false,
			false,
			true,
			true,
			AndroidUaUiPlatform.SUPPORTED_CHART_TYPES, null);

	public AndroidUaUiPlatform(final AbstractMainApplication mainApplication)
	{
		super();
		if (mainApplication == null)
		{
			throw new IllegalArgumentException();
		}
		this.mainApplication = mainApplication;
		this.notificationManager = (NotificationManager) mainApplication.getSystemService(Context.NOTIFICATION_SERVICE);
		this.notificationMessage = new StringBuilder().append(mainApplication.getAppName()).append(": ").append(AndroidUaUiPlatform.NOTIFICATION_MESSAGE).toString();
	}

	/**
	 * Each call returns a new controls object, but all of them act on the same
	 * progressFragmentIfAny, and the provider given here replaces any earlier one.
	 */
	@Override
	public UaUiPlatform.UaProgressIndicatorControls getProgressBarControl(final UaMenuActionList.Provider actionProvider)
	{
		this.progressActionProvider = actionProvider;
		return new UaProgressIndicatorControlsImpl();
	}

	@Override
	public UaUiPlatform.Properties getProperties()
	{
		return AndroidUaUiPlatform.properties;
	}

	/**
	 * A null dialog, or one that is not an Android dialog, is silently ignored.
	 */
	@Override
	public void showDialog(final UaUiPlatformFrame.ForDialog platformDialog)
	{
		if ((platformDialog != null) && (platformDialog instanceof AndroidUiPlatformDialog))
		{
			AndroidUiPlatformDialog dialog = (AndroidUiPlatformDialog) platformDialog;
			dialog.show();
		}
	}

	/**
	 * True posts or replaces the notification under the fixed id, and false cancels it. With no
	 * fragment activity nothing is posted, because the pending intent is built from that activity
	 * and its own intent.
	 */
	@Override
	public void updateAlertIndicatorStatus(final boolean isShowing)
	{

		if (isShowing)
		{
			Notification notification = new Notification(android.R.drawable.stat_notify_error,
					this.notificationMessage, System.currentTimeMillis());
			Activity mainActivityIfAny = this.mainApplication.getFragmentActivity();
			if (mainActivityIfAny != null) {
				PendingIntent contentIntent = PendingIntent.getActivity(mainActivityIfAny, 0, mainActivityIfAny.getIntent(), 0);
				notification.setLatestEventInfo(mainActivityIfAny, this.notificationMessage, AndroidUaUiPlatform.NOTIFICATION_MESSAGE, contentIntent);
				this.notificationManager.notify(AndroidUaUiPlatform.NOTIFICATION_ID, notification);
			}
		}
		else
		{
			this.notificationManager.cancel(AndroidUaUiPlatform.NOTIFICATION_ID);
		}
	}

	/**
	 * Dismisses any progress dialog still open and forgets it, so a later setIsVisible builds a
	 * fresh fragment.
	 */
	public void onDestroy()
	{
		if (this.progressFragmentIfAny != null) {
			this.progressFragmentIfAny.dismiss();
			this.progressFragmentIfAny = null;
		}
	}

	/**
	 * Records the frame as current with the application, then installs its view and gives it
	 * focus.
	 */
	@Override
	protected void showFrame(final UaUiPlatformFrame frameIfAny)
	{
		AndroidUiPlatformFrame currentFrameIfAny = toAndroidUiPlatformFrame(frameIfAny);
		this.mainApplication.setCurrentFrameIfAny(currentFrameIfAny);
		setContentViewAndRequestFocus(currentFrameIfAny);
	}

	/**
	 * The transition view becomes the content at once; the new frame's own view is installed only
	 * when the animation ends, through the listener set up in TransitionView.
	 */
	@Override
	protected void showFrameTransition(final int animationTransitionType, final UaUiPlatformFrame lastFrameIfAny,
			final UaUiPlatformFrame frameIfAny, final int maxContentWidth, final int maxContentHeight)
	{
		AndroidUiPlatformFrame currentFrameIfAny = toAndroidUiPlatformFrame(frameIfAny);
		this.mainApplication.setCurrentFrameIfAny(currentFrameIfAny);
		TransitionView transitionView = new TransitionView(animationTransitionType, toAndroidUiPlatformFrame(lastFrameIfAny),
				currentFrameIfAny, maxContentWidth, maxContentHeight);
		this.mainApplication.setContentView(transitionView);
	}

	/**
	 * The view is made focusable, including in touch mode, before it becomes the content. Window
	 * focus is then signalled and focus requested, so key input goes straight to the new frame.
	 */
	private void setContentViewAndRequestFocus(final AndroidUiPlatformFrame frame)
	{
		View contentView = frame.getContentViewIfAny();
		citrix.android.view.View.setFocusable(contentView, true);
		citrix.android.view.View.setFocusableInTouchMode(contentView, true);
		this.mainApplication.setContentView(contentView);
		citrix.android.view.View.dispatchWindowFocusChanged(contentView,true);
		citrix.android.view.View.requestFocus(contentView);
	}

	/**
	 * Maps null to null; any frame that is not an Android frame raises IllegalArgumentException.
	 */
	private AndroidUiPlatformFrame toAndroidUiPlatformFrame(final UaUiPlatformFrame frameIfAny)
	{
		AndroidUiPlatformFrame frame;
		if (frameIfAny == null)
		{
			frame = null;
		}
		else if (!(frameIfAny instanceof AndroidUiPlatformFrame))
		{
			throw new IllegalArgumentException();
		}
		else
		{
			frame = (AndroidUiPlatformFrame) frameIfAny;
		}
		return frame;
	}

	/**
	 * Progress dialog whose options menu is rebuilt each time from the provider handed to
	 * getProgressBarControl.
	 */
	private final class ProgressDialogWithActions extends ProgressDialog
	{

		public ProgressDialogWithActions(final Context context)
		{
			super(context);
		}

		@Override
		public boolean onPrepareOptionsMenu(final Menu menu)
		{
			// This is triggered on the click of the phone's default 'Menu' button.
			menu.clear();
			super.onPrepareOptionsMenu(menu);
			// Actions are added through the main activity only when the provider returns a list;
			// returning true lets the menu open even when it is empty.
			UaMenuActionList actionListIfAny = AndroidUaUiPlatform.this.progressActionProvider.getActionListIfAny();
			if (actionListIfAny != null) {
				Action[] actions = actionListIfAny.getActions();
				AndroidUaUiPlatform.this.mainApplication.getWlMainActivity().addMenuActions(menu, actions);
			}
			return true;
		}
	}

	/**
	 * Shows snapshots of the old and new frames sliding across the screen for the given width and
	 * height, then hands the screen to the new frame's view.
	 */
	private final class TransitionView extends View
	{
		private final AnimateDrawable animateDrawable;
		private static final int ANIMATION_TRANSITION_MILLIS = 320;

		public TransitionView(final int transition,
				final AndroidUiPlatformFrame fromFrameIfAny, final AndroidUiPlatformFrame toFrame, final int width,
				final int height)
		{
			super(AndroidUaUiPlatform.this.mainApplication.getFragmentActivity());
			View fromViewIfAny = fromFrameIfAny == null ? null : fromFrameIfAny.getContentViewIfAny();
			View toView = toFrame.getContentViewIfAny();
			// Focus is restored on the target frame before its view is laid out and captured.
			toFrame.restoreFocus();
			Bitmap leftBitmapIfAny;
			Bitmap rightBitmapIfAny;
			Animation animation;
			// Transition types 2 and 4 slide the new frame in from the right.
			if (transition == 2 || transition == 4)
			{
				// The old view is captured before setOffScreen moves it. The new view is laid out
				// to width by height first, so its bitmap has that size.
				leftBitmapIfAny = getBitmapIfAny(fromViewIfAny);
				AndroidUaUiPlatform.this.setOffScreen(fromFrameIfAny);
				citrix.android.view.View.layout(toView,0,0,width,height);
				rightBitmapIfAny = getBitmapIfAny(toView);
				// The strip is twice the width, with the old frame on the left. With width 480 the
				// strip is 960 wide and moves from x 0 to x -480, so the new frame in the right
				// half ends up filling the screen.
				animation = new TranslateAnimation(0, -width, 0, 0); // x1,x2,y1,y2
			}
			else
			{
				rightBitmapIfAny = getBitmapIfAny(fromViewIfAny);
				AndroidUaUiPlatform.this.setOffScreen(fromFrameIfAny);
				citrix.android.view.View.layout(toView,0,0,width,height);
				leftBitmapIfAny = getBitmapIfAny(toView);
				// For all other types the new frame sits on the left. The strip starts at -width,
				// where its right half with the old frame is visible, and moves to 0.
				animation = new TranslateAnimation(-width, 0, 0, 0); // x1,x2,y1,y2
			}
			TwoBitmapDrawable twoBitmapDrawable = new TwoBitmapDrawable(leftBitmapIfAny, rightBitmapIfAny, width);
			// Bounds span both bitmaps, twice the screen width, so neither half is clipped while
			// it slides.
			twoBitmapDrawable.setBounds(0, 0, width * 2, height);
			animation.setDuration(TransitionView.ANIMATION_TRANSITION_MILLIS);
			// Initialises the animation with an object size of twice the width by the height, and
			// a parent size of the screen.
			animation.initialize(width * 2, height, width, height);
			animation.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(final Animation animation)
				{
				}

				@Override
				public void onAnimationRepeat(final Animation animation)
				{
				}

				@Override
				public void onAnimationEnd(final Animation animation)
				{
					// Installs the real view first, then tells the drawable to free its bitmaps on
					// its next draw.
					AndroidUaUiPlatform.this.setContentViewAndRequestFocus(toFrame);
					twoBitmapDrawable.setAnimationDone(true);
				}
			});
			this.animateDrawable = new AnimateDrawable(twoBitmapDrawable, animation);
			animation.startNow();
		}

		/**
		 * Calling invalidate on every draw schedules the next frame, so the slide keeps moving
		 * until the animation ends and the content view is replaced.
		 */
		@Override
		protected void onDraw(final Canvas canvas)
		{
			this.animateDrawable.draw(canvas);
			invalidate();
		}

		/**
		 * Returns null for a null view; otherwise an ARGB bitmap the size of the view, with its
		 * current contents drawn in.
		 */
		private Bitmap getBitmapIfAny(final View viewIfAny)
		{
			Bitmap viewBitmap;
			if (viewIfAny == null)
			{
				viewBitmap = null;
			}
			else
			{
				viewBitmap = Bitmap.createBitmap(citrix.android.view.View.getWidth(viewIfAny),
						citrix.android.view.View.getHeight(viewIfAny), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(viewBitmap);
				// Align current y to old frame scroll position.
				canvas.translate(0, -citrix.android.view.View.getScrollY(viewIfAny));
				citrix.android.view.View.draw(viewIfAny,canvas);
			}
			return viewBitmap;
		}
	}

	// Draws two bitmaps side by side; once the animation is done, the bitmaps
	// are recycled as soon as they have been drawn.
	private final class TwoBitmapDrawable extends Drawable
	{
		private Bitmap leftBitmapIfAny;
		private Bitmap rightBitmapIfAny;
		private final int width;
		private boolean animationDone;

		private TwoBitmapDrawable(final Bitmap leftBitmapIfAny, final Bitmap rightBitmapIfAny, final int width)
		{
			this.leftBitmapIfAny = leftBitmapIfAny;
			this.rightBitmapIfAny = rightBitmapIfAny;
			this.width = width;
		}

		@Override
		public void draw(final Canvas canvas)
		{
			// The right bitmap is drawn at the left bitmap's real width when one exists, and at
			// the given width otherwise, so a missing left bitmap still leaves the right half at
			// the correct offset.
			int w = this.width;
			if ((this.leftBitmapIfAny != null) && (!this.leftBitmapIfAny.isRecycled()))
			{
				w = this.leftBitmapIfAny.getWidth();
				canvas.drawBitmap(this.leftBitmapIfAny, 0, 0, null);
				if (this.animationDone)
				{
					this.leftBitmapIfAny.recycle();
					this.leftBitmapIfAny = null;
				}
			}
			if ((this.rightBitmapIfAny != null) && (!this.rightBitmapIfAny.isRecycled()))
			{
				canvas.drawBitmap(this.rightBitmapIfAny, w, 0, null);
				if (this.animationDone)
				{
					this.rightBitmapIfAny.recycle();
					this.rightBitmapIfAny = null;
				}
			}
			// Requests a collection once the bitmaps have been recycled.
			if (this.animationDone)
			{
				System.gc();
			}
		}

		/**
		 * Opacity, alpha and colour filter all throw RuntimeException; the transition code calls
		 * only draw and setBounds on this drawable.
		 */
		@Override
		public int getOpacity()
		{
			throw new RuntimeException("getOpacity");
		}

		@Override
		public void setAlpha(final int alpha)
		{
			throw new RuntimeException("setAlpha");
		}

		@Override
		public void setColorFilter(final ColorFilter cf)
		{
			throw new RuntimeException("setColorFilter");
		}

		private void setAnimationDone(final boolean animationDone)
		{
			this.animationDone = animationDone;
		}
	}

	/**
	 * Wraps another drawable and applies the animation's current transform matrix on each draw.
	 * Canvas state is saved and restored so the transform does not carry over to later drawing.
	 */
	private final class AnimateDrawable extends Drawable
	{
		private final Drawable target;

		private final Animation animation;

		private final Transformation transformation;

		public AnimateDrawable(final Drawable target, final Animation animation)
		{
			this.target = target;
			this.animation = animation;
			this.transformation = new Transformation();
		}

		@Override
		public void draw(final Canvas canvas)
		{

			int sc = canvas.save();
			if (this.animation != null)
			{
				// The transform is sampled at the current animation clock, so the position depends
				// on elapsed time, not on how many frames have been drawn.
				this.animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), this.transformation);
				canvas.concat(this.transformation.getMatrix());
			}

			this.target.draw(canvas);
			canvas.restoreToCount(sc);
		}

		@Override
		public int getOpacity()
		{
			throw new RuntimeException("getOpacity");
		}

		@Override
		public void setAlpha(final int alpha)
		{
			throw new RuntimeException("setAlpha");
		}

		@Override
		public void setColorFilter(final ColorFilter cf)
		{
			throw new RuntimeException("setColorFilter");
		}
	}

	/**
	 * A non-null message shows the dialog or updates its text; null hides it.
	 */
	private final class UaProgressIndicatorControlsImpl implements UaUiPlatform.UaProgressIndicatorControls
	{
		private static final String PROGRESS_DIALOG = "progress_dialog";

		@Override
		public void setIsVisible(final String messageIfVisible)
		{

			if (messageIfVisible != null) {
				if (AndroidUaUiPlatform.this.progressFragmentIfAny != null) {
					AndroidUaUiPlatform.this.progressFragmentIfAny.setMessage(messageIfVisible);
				} else {
					// For a new dialog, any fragment still registered under the tag is removed in
					// the same transaction, and the soft keyboard is hidden, before the new
					// fragment is shown.
					FragmentManager fragmentManager = AndroidUaUiPlatform.this.mainApplication.getFragmentActivity().getSupportFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
					Fragment previousFragment = fragmentManager.findFragmentByTag(PROGRESS_DIALOG);

					if (previousFragment != null) {
						fragmentTransaction.remove(previousFragment);
					}

					InputMethodManager inputMethodManager =
                        (InputMethodManager) AndroidUaUiPlatform.this.mainApplication.getSystemService(Context.INPUT_METHOD_SERVICE);
                    View viewWithFocusIfAny = AndroidUaUiPlatform.this.mainApplication.getCurrentFocus();
					if (viewWithFocusIfAny != null) {
						inputMethodManager.hideSoftInputFromWindow(citrix.android.view.View.getApplicationWindowToken(viewWithFocusIfAny),0);
					}

					AndroidUaUiPlatform.this.progressFragmentIfAny = new UaProgressIndicatorFragment(messageIfVisible);
					AndroidUaUiPlatform.this.progressFragmentIfAny.show(fragmentTransaction, PROGRESS_DIALOG);
				}
			} else {
				// Null while no dialog is showing does nothing.
				if (AndroidUaUiPlatform.this.progressFragmentIfAny != null) {
					AndroidUaUiPlatform.this.progressFragmentIfAny.dismiss();
					AndroidUaUiPlatform.this.progressFragmentIfAny = null;
				}
			}
		}
	}

	/**
	 * A dialog fragment the user cannot cancel, whose message can be changed before or after its
	 * dialog is created.
	 */
	private final class UaProgressIndicatorFragment extends DialogFragment
	{

		private ProgressDialog progressDialogIfAny;
		private String message;

		// Dismiss can be called multiple times.
		private boolean isDismissed = false;

		UaProgressIndicatorFragment(final String message)
		{
			super();
			this.message = message;
			setCancelable(false);
		}

		/**
		 * Keeps the message so onCreateDialog uses the latest text, and updates the dialog
		 * directly if it already exists.
		 */
		public void setMessage(final String message)
		{
			this.message = message;
			if (this.progressDialogIfAny != null) {
				this.progressDialogIfAny.setMessage(message);
			}
		}

		@Override
		public Dialog onCreateDialog(final Bundle savedInstanceState)
		{

			// Each creation builds a new dialog with the stored message, so a recreated fragment
			// shows the latest text.
			this.progressDialogIfAny = new ProgressDialogWithActions(getActivity());
			this.progressDialogIfAny.setMessage(this.message);
			return this.progressDialogIfAny;
		}

		@Override
		public void dismiss()
		{
			// Calls the superclass dismiss only the first time and swallows any exception it
			// throws. The flag is set either way, so later calls do nothing.
			if (!this.isDismissed) {
				try {
					super.dismiss();
				} catch (Exception e) {
					// do nothing
				}
			}
			this.isDismissed = true;
		}
	}
}
