package com.raltelin.up.ua.android;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltelin.up.ua.android.mdx.MdxMainApplication;
import com.raltelin.up.ua.android.view.MainActivity;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.TextUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.j2.J2mePlatformBase;
import com.raltelin.up.ua.server.UaReplacementServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the client as Android would once the managed-app gate admits it: the Application's and
 * MainActivity's ctx_ lifecycle run directly under Robolectric. As a JUnit entry
 * (mvn -Dtest=StartClient test) it starts the replacement server on 127.0.0.1 (-Dstart.port, a
 * free one by default), starts the client, prints the screen's widgets and views and writes a PNG
 * of it to target/start-client.png (or -Dstart.png=FILE). With -Dstart.user and -Dstart.password
 * it types them and the server (-Dstart.server, the replacement server by default) into the login
 * frame and presses Login first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The device's screen is the size of the window laid out here; CameraFragment's package is
// instrumented so that its loading of the device's native iconv library is a no-op.
@Config(qualifiers = "w480dp-h800dp-mdpi", instrumentedPackages = "com.raltelin.up.ua.android.view")
public class StartClient {
    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;

    final MdxMainApplication application;
    final MainActivity activity;

    /** For JUnit, which runs the entry on an instance of its own. */
    public StartClient() {
        this(null, null);
    }

    private StartClient(MdxMainApplication application, MainActivity activity) {
        this.application = application;
        this.activity = activity;
    }

    @Test
    public void startAndShowTheScreen() throws Exception {
        final UaReplacementServer server = new UaReplacementServer(new File(UaReplacementServer.DEFAULT_DATA_DIR));
        server.start(Integer.getInteger("start.port", 0).intValue());
        System.out.println("UA replacement server on " + server.getServerAndPort());
        try {
            final StartClient start = start();
            final String user = System.getProperty("start.user");
            if (user != null) {
                start.type(user, System.getProperty("start.password", ""),
                        System.getProperty("start.server", server.getServerAndPort()));
                start.clickMenu("Login");
                // The login and the first sync run on the network's threads.
                for (int i = 0; i < Integer.getInteger("start.wait", 5).intValue(); i++) {
                    Thread.sleep(1000);
                    start.settle();
                }
            }
            start.run(System.getProperty("start.steps", ""));
            start.show(new File(System.getProperty("start.png", "target/start-client.png")));
        } finally {
            server.stop();
        }
    }

    /**
     * Runs the steps, separated by '|', that a user would take: tap:X,Y touches the screen there,
     * menu:TITLE selects a menu entry, type:N=TEXT types into the frame's Nth text field,
     * dialog:BUTTON presses a button of the dialog shown, item:LABEL picks an entry of its list, input:TEXT types into its text field, back presses Back, restart starts the
     * client anew, camera:TEXT shows the scan dialog's camera a QR code of the text (nothing for none),
     * date:YYYY-MM-DD sets the date dialog's date, copy:N copies the whole text of the screen's Nth text field as its menu would, paste:N pastes at its end, mailapp:PACKAGE installs an e-mail app, policies:XML pushes the policies as the managed start does, wait:SECONDS waits, png:FILE shows the screen as it is.
     */
    private void run(String steps) throws Exception {
        StartClient start = this;
        for (String step : steps.split("\\|")) {
            final String arg = step.substring(step.indexOf(':') + 1);
            System.out.println("Step " + step);
            if (step.startsWith("tap:")) {
                final String[] xy = arg.split(",");
                start.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            } else if (step.startsWith("menu:")) {
                start.clickMenu(arg);
            } else if (step.startsWith("type:")) {
                final List<TextUaHlWidget> fields = new ArrayList<TextUaHlWidget>();
                collectTextFields(start.getCurrentFrame().getContainer(), fields);
                fields.get(Integer.parseInt(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
            } else if (step.startsWith("dialog:")) {
                start.pressDialogButton(arg);
            } else if (step.startsWith("input:")) {
                start.typeIntoDialog(arg);
            } else if (step.startsWith("item:")) {
                start.pickFromDialog(arg);
            } else if (step.equals("back")) {
                start.back();
            } else if (step.equals("restart")) {
                forgetEarlierStart();
                start = start();
            } else if (step.startsWith("camera:")) {
                com.raltelin.up.ua.android.platform.BarcodeScanTest.showToTheCamera(start.activity, arg.isEmpty() ? null : arg);
            } else if (step.startsWith("date:")) {
                final String[] ymd = arg.split("-");
                final android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
                picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            } else if (step.startsWith("copy:")) {
                start.copyFromTextField(Integer.parseInt(arg));
            } else if (step.startsWith("paste:")) {
                start.pasteIntoTextField(Integer.parseInt(arg));
            } else if (step.startsWith("mailapp:")) {
                start.installMailApp(arg);
            } else if (step.startsWith("policies:")) {
                com.pelvaro.MAM.Android.ManagedApp.GlobalState.initPolicies(start.application, "<Policies>" + arg + "</Policies>", false);
            } else if (step.startsWith("wait:")) {
                Thread.sleep(1000L * Integer.parseInt(arg));
            } else if (step.startsWith("png:")) {
                start.show(new File(arg));
            }
            for (int i = 0; i < 3; i++) {
                Thread.sleep(500);
                start.settle();
            }
        }
    }

    /** Picks the entry with the given label in the list of the dialog shown. */
    void pickFromDialog(String label) {
        final android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        final CharSequence[] items = shadowOf(dialog).getItems();
        for (int i = 0; i < items.length; i++) {
            if (label.equals(String.valueOf(items[i]))) {
                shadowOf(dialog).clickOnItem(i);
                settle();
                return;
            }
        }
        throw new AssertionError("No entry " + label);
    }

    /** Types into the text field of the dialog shown. */
    void typeIntoDialog(String text) {
        ((android.widget.EditText) shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(text);
    }

    /** Presses a button of the dialog shown. */
    void pressDialogButton(String label) {
        final android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        for (int which : new int[] {android.content.DialogInterface.BUTTON_POSITIVE,
                android.content.DialogInterface.BUTTON_NEGATIVE, android.content.DialogInterface.BUTTON_NEUTRAL}) {
            if (dialog.getButton(which) != null && label.equals(String.valueOf(dialog.getButton(which).getText()))) {
                dialog.getButton(which).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("No button " + label);
    }

    /** Selects the whole text of the screen's Nth text field and copies it, and prints the device's clipboard. */
    void copyFromTextField(int n) {
        textField(n).selectAll();
        textField(n).onTextContextMenuItem(android.R.id.copy);
        settle();
        final android.content.ClipboardManager clipboard =
                (android.content.ClipboardManager) application.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        System.out.println("Clipboard: " + (clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText() : null));
    }

    /** Pastes into the end of the screen's Nth text field as its menu would. */
    void pasteIntoTextField(int n) {
        textField(n).setSelection(textField(n).length());
        textField(n).onTextContextMenuItem(android.R.id.paste);
        settle();
    }

    private android.widget.EditText textField(int n) {
        final List<android.widget.EditText> fields = new ArrayList<android.widget.EditText>();
        collectEditTexts(activity.getWindow().getDecorView(), fields);
        return fields.get(n);
    }

    private static void collectEditTexts(View view, List<android.widget.EditText> fields) {
        if (view instanceof android.widget.EditText) {
            fields.add((android.widget.EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectEditTexts(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    /** Another app on the device that sends e-mail. */
    void installMailApp(String packageName) {
        final android.content.pm.ResolveInfo mailApp = new android.content.pm.ResolveInfo();
        mailApp.activityInfo = new android.content.pm.ActivityInfo();
        mailApp.activityInfo.packageName = packageName;
        mailApp.activityInfo.name = packageName + ".Compose";
        mailApp.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        mailApp.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(
                new android.content.Intent(android.content.Intent.ACTION_SEND).setType("message/rfc822"), mailApp);
    }

    void back() {
        activity.onBackPressed();
        settle();
    }

    void tap(float x, float y) {
        final long now = android.os.SystemClock.uptimeMillis();
        final View decor = activity.getWindow().getDecorView();
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // A finger rests a moment before it lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        decor.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 150, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /**
     * Settles until the frame with the given title is on top, the network's threads answering
     * meanwhile.
     */
    void waitForFrame(String title) throws Exception {
        for (int i = 0; i < 40 && !title.equals(getCurrentFrame().getTitle()); i++) {
            Thread.sleep(500);
            settle();
        }
        org.junit.Assert.assertEquals(title, getCurrentFrame().getTitle());
        // The frame's transition to its end.
        settle();
    }

    /**
     * Prints the frame's widgets and the screen's views, and writes a PNG of the screen.
     */
    private void show(File png) throws Exception {
        System.out.println("Frame: " + getCurrentFrame().getTitle());
        printWidgets(getCurrentFrame().getContainer(), "  ");
        for (String title : menuTitles()) {
            System.out.println("Menu: " + title);
        }
        final android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " \"" + shadowOf(dialog).getMessage() + "\" "
                    + (dialog.getListView() != null ? java.util.Arrays.toString(shadowOf(dialog).getItems()) : ""));
        }
        final android.content.Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (started != null) {
            System.out.println("Started: " + started);
        }
        System.out.println("Views:");
        printViews(activity.getWindow().getDecorView(), "  ");
        png.getAbsoluteFile().getParentFile().mkdirs();
        final Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    /**
     * Creates the Application's platform and the main activity, and lays the screen out.
     */
    static StartClient start() {
        // The device has a camera on its back.
        final android.hardware.Camera.CameraInfo camera = new android.hardware.Camera.CameraInfo();
        camera.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, camera);
        // It is a phone.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY, true);
        // Android has no content handlers, so a URL's content is its stream (the JVM makes an AWT
        // image source of an image's); once a JVM.
        try {
            java.net.URLConnection.setContentHandlerFactory(type -> new java.net.ContentHandler() {
                public Object getContent(java.net.URLConnection connection) throws java.io.IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
        }
        final MdxMainApplication application = (MdxMainApplication) RuntimeEnvironment.getApplication();
        application.ctx_onCreate();
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        final MainActivity activity = controller.get();
        activity.ctx_onCreate(null);
        // Starts the fragments, which show the dialogs.
        ReflectionHelpers.callInstanceMethod(activity, "onStart");
        activity.ctx_onResume();
        // Puts the window on the screen; no lifecycle method runs here.
        controller.visible();
        final StartClient start = new StartClient(application, activity);
        start.settle();
        return start;
    }

    /**
     * A new process starts without the statics of the last: the platform, the application, the
     * log's options.
     */
    public static void forgetEarlierStart() throws Exception {
        setStatic(Platform.class, "instance");
        setStatic(J2mePlatformBase.class, "J2mePlatformInstance");
        setStatic(AbstractMainApplication.class, "mainApplicationIfAny");
        setStatic(Log.class, "options");
        setStatic(Log.class, "connectionProperties");
    }

    private static void setStatic(Class<?> cls, String name) throws Exception {
        final Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    UaUiPlatformFrame getCurrentFrame() {
        return application.getCurrentFrameIfAny();
    }

    View getContentView() {
        return application.getCurrentFrameIfAny().getContentViewIfAny();
    }

    /**
     * Types into the frame's first text fields, in their order on the screen: on the login frame
     * the user, password and server name.
     */
    void type(String... values) {
        final List<TextUaHlWidget> fields = new ArrayList<TextUaHlWidget>();
        collectTextFields(getCurrentFrame().getContainer(), fields);
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
        settle();
    }

    /**
     * The text of the frame's text fields, in their order on the screen.
     */
    List<String> getTextFieldValues() {
        final List<TextUaHlWidget> fields = new ArrayList<TextUaHlWidget>();
        collectTextFields(getCurrentFrame().getContainer(), fields);
        final List<String> values = new ArrayList<String>();
        for (TextUaHlWidget field : fields) {
            values.add(field.getText());
        }
        return values;
    }

    private static void collectTextFields(ContainerUaHlWidget container, List<TextUaHlWidget> fields) {
        for (int i = 0; i < container.getNumWidgets(); i++) {
            final UaHlWidget widget = container.getWidget(i);
            if (widget instanceof TextUaHlWidget) {
                fields.add((TextUaHlWidget) widget);
            } else if (widget instanceof ContainerUaHlWidget) {
                collectTextFields((ContainerUaHlWidget) widget, fields);
            }
        }
    }

    /** The titles of the activity's menu as it would open now. */
    List<String> menuTitles() {
        final RoboMenu menu = new RoboMenu(activity);
        activity.onPrepareOptionsMenu(menu);
        final List<String> titles = new ArrayList<String>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(String.valueOf(menu.getItem(i).getTitle()));
        }
        activity.onOptionsMenuClosed(menu);
        return titles;
    }

    /**
     * Opens the activity's menu and selects the entry with the given title.
     */
    void clickMenu(String title) {
        final RoboMenu menu = new RoboMenu(activity);
        activity.onPrepareOptionsMenu(menu);
        RoboMenuItem found = null;
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                found = (RoboMenuItem) menu.getItem(i);
            }
        }
        if (found == null) {
            throw new AssertionError("No menu entry " + title);
        }
        found.click();
        activity.onOptionsMenuClosed(menu);
        settle();
    }

    /**
     * Runs what is queued on the UI thread and lays the screen out and draws it, which also
     * carries a frame transition's animation to its end.
     */
    void settle() {
        final Bitmap scratch = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            final View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, WIDTH, HEIGHT);
            decor.draw(new Canvas(scratch));
        }
    }

    private static void printWidgets(ContainerUaHlWidget container, String indent) {
        for (int i = 0; i < container.getNumWidgets(); i++) {
            final UaHlWidget widget = container.getWidget(i);
            System.out.println(indent + widget.getClass().getSimpleName()
                    + ((widget instanceof TextUaHlWidget) ? " \"" + ((TextUaHlWidget) widget).getText() + "\"" : ""));
            if (widget instanceof ContainerUaHlWidget) {
                printWidgets((ContainerUaHlWidget) widget, indent + "  ");
            }
        }
    }

    private void printViews(View view, String indent) {
        final StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName())
                .append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
