// Stand-in for support-v4 r7's FragmentActivity, re-parented on draleVel.android.app.Activity.
package android.support.v4.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * Stand-in for the support library's FragmentActivity (com.google.android:support-v4:r7), parented on
 * draleVel.android.app.Activity as the managed-app wrapping does. It replaces the served class of
 * the same name and holds only the members that the served library's other classes (FragmentManagerImpl,
 * Fragment, BackStackRecord, LoaderManagerImpl), draleVel.android.support.v4.app.FragmentActivity and the app
 * call; the served library does the fragment work. The woven callbacks of draleVel.android.app.Activity reach
 * the ctx_ methods after their advice, so the fragment manager is driven from there.
 */
public class FragmentActivity extends draleVel.android.app.Activity {
	private static final String FRAGMENTS_TAG = "android:support:fragments";

	final Handler mHandler = new Handler();
	final FragmentManagerImpl mFragments = new FragmentManagerImpl();
	boolean mRetaining;
	private boolean mCreated;
	private final SparseArray<LoaderManagerImpl> mLoaderManagers = new SparseArray<LoaderManagerImpl>();

	public FragmentManager getSupportFragmentManager() {
		return mFragments;
	}

	@Override
	protected void ctx_onCreate(Bundle savedInstanceState) {
		mFragments.attachActivity(this);
		super.ctx_onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			Parcelable p = savedInstanceState.getParcelable(FRAGMENTS_TAG);
			mFragments.restoreAllState(p, null);
		}
		mFragments.dispatchCreate();
	}

	@Override
	protected void ctx_onStart() {
		super.ctx_onStart();
		mFragments.noteStateNotSaved();
		mFragments.execPendingActions();
		if (!mCreated) {
			mCreated = true;
			mFragments.dispatchActivityCreated();
		}
		mFragments.dispatchStart();
	}

	@Override
	protected void ctx_onResume() {
		super.ctx_onResume();
		mFragments.noteStateNotSaved();
		mFragments.execPendingActions();
	}

	@Override
	protected void ctx_onPostResume() {
		super.ctx_onPostResume();
		onResumeFragments();
		mFragments.execPendingActions();
	}

	protected void onResumeFragments() {
		mFragments.dispatchResume();
	}

	@Override
	protected void ctx_onPause() {
		super.ctx_onPause();
		mFragments.dispatchPause();
	}

	@Override
	protected void ctx_onSaveInstanceState(Bundle outState) {
		super.ctx_onSaveInstanceState(outState);
		Parcelable p = mFragments.saveAllState();
		if (p != null) {
			outState.putParcelable(FRAGMENTS_TAG, p);
		}
	}

	@Override
	protected void ctx_onStop() {
		super.ctx_onStop();
		mFragments.dispatchStop();
		mFragments.dispatchReallyStop();
	}

	@Override
	protected void ctx_onDestroy() {
		super.ctx_onDestroy();
		mFragments.dispatchDestroy();
	}

	@Override
	public void ctx_onBackPressed() {
		if (!mFragments.popBackStackImmediate()) {
			super.ctx_onBackPressed();
		}
	}

	// A fragment's request carries its index + 1 in the upper 16 bits (see startActivityFromFragment).
	@Override
	protected void ctx_onActivityResult(int requestCode, int resultCode, Intent data) {
		int index = requestCode >> 16;
		if (index != 0 && mFragments.mActive != null && index <= mFragments.mActive.size() && mFragments.mActive.get(index - 1) != null) {
			mFragments.mActive.get(index - 1).onActivityResult(requestCode & 0xffff, resultCode, data);
			return;
		}
		super.ctx_onActivityResult(requestCode, resultCode, data);
	}

	public void onAttachFragment(Fragment fragment) {
	}

	public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
		if (requestCode == -1) {
			startActivityForResult(intent, -1);
		} else {
			startActivityForResult(intent, ((fragment.mIndex + 1) << 16) + (requestCode & 0xffff));
		}
	}

	public void supportInvalidateOptionsMenu() {
		invalidateOptionsMenu();
	}

	void invalidateSupportFragmentIndex(int index) {
		mLoaderManagers.remove(index);
	}

	LoaderManagerImpl getLoaderManager(int index, boolean started, boolean create) {
		LoaderManagerImpl lm = mLoaderManagers.get(index);
		if (lm == null) {
			if (create) {
				lm = new LoaderManagerImpl(this, started);
				mLoaderManagers.put(index, lm);
			}
		} else {
			lm.updateActivity(this);
		}
		return lm;
	}
}
