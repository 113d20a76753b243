package com.raltelin.up.ua.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;

import com.raltelin.up.ua.android.view.MainActivity;
import com.raltelin.up.ua.common.frame.SettingsFrameStackController;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.platform.Platform;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The client's start behind the managed-app gate (its ctx_ lifecycle called directly): the login
 * frame, its validation, the settings it saves and the activity recreated under its refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientStartTest {

    @Before
    public void forgetEarlierStarts() throws Exception {
        StartClient.forgetEarlierStart();
    }

    @Test
    public void startShowsTheLoginFrame() {
        final StartClient start = StartClient.start();
        final UaUiPlatformFrame frame = start.getCurrentFrame();
        assertEquals("UA - Login", frame.getTitle());
        assertTrue(SettingsFrameStackController.isOptionsFrame(frame));
        assertNotNull(start.getContentView());
    }

    @Test
    public void loginValidatesTheServerAndSavesTheSettings() throws Exception {
        StartClient start = StartClient.start();
        start.type("alice", "secret", "");
        start.clickMenu("Login");
        final AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enter a valid server name.", shadowOf(refusal).getMessage().toString());
        assertEquals("UA - Login", start.getCurrentFrame().getTitle());

        start.type("alice", "secret", "127.0.0.1:1");
        start.clickMenu("Login");

        // A second start finds the settings as saved.
        StartClient.forgetEarlierStart();
        start = StartClient.start();
        assertEquals("alice", Platform.getInstance().getUserName());
        start.clickMenu("Settings");
        assertEquals(Arrays.asList("alice", "secret", "127.0.0.1:1"), start.getTextFieldValues().subList(0, 3));
    }

    /**
     * A configuration change that the manifest leaves to Android (the locale, the font scale)
     * recreates the activity while the refusal's message dialog is shown.
     */
    @Test
    public void activityRecreatedUnderTheRefusalShowsTheLoginFrame() {
        final StartClient start = StartClient.start();
        start.type("alice", "secret", "");
        start.clickMenu("Login");
        start.activity.ctx_onPause();
        ReflectionHelpers.callInstanceMethod(start.activity, "onStop");
        start.activity.ctx_onDestroy();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        activity.ctx_onCreate(new Bundle());
        assertSame(activity.findViewById(android.R.id.content), start.getContentView().getParent());
    }
}
