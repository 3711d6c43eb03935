/*
 * Drives MainActivity through Robolectric lifecycles and checks its window setup, video playback
 * and navbar handling. Each test fakes Build.DISPLAY and the brand before launching, so
 * NavbarController sees the chosen device. The GpioManager served as "gpio" records the navbar
 * flag, which the navbar tests read after launch and again after pause.
 */
package eu.evmenia.screencleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.GpioManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.VideoView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit builds a new test instance for each test, so every test starts with a fresh manager
	 * whose navbar flag is false.
	 */
	private final GpioManager manager = new GpioManager();

	@Before
	public void serveGpio() {
		// Registers the manager with the shadow application, so the app's lookup of the "gpio"
		// system service returns this instance.
		shadowOf(RuntimeEnvironment.getApplication()).setSystemService("gpio", manager);
	}

	private ActivityController<MainActivity> launch(String display, String brand) {
		ReflectionHelpers.setStaticField(Build.class, "DISPLAY", display);
		ShadowBuild.setBrand(brand);
		// Clears NavbarController's static gpioManager, so a value left by an earlier launch or
		// test does not carry over into this one.
		ReflectionHelpers.setStaticField(NavbarController.class, "gpioManager", null);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static VideoView video(ActivityController<MainActivity> controller) {
		return controller.get().findViewById(R.id.screencleanerVideoView);
	}

	@Test
	public void launchPlaysTheVideoFullScreenWithTheScreenKeptOn() {
		ActivityController<MainActivity> controller = launch("unknown", "unknown");
		MainActivity activity = controller.get();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(14, activity.getRequestedOrientation());
		assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
				activity.getWindow().getDecorView().getSystemUiVisibility());
		assertEquals("confirmed", Settings.Secure.getString(activity.getContentResolver(), "immersive_mode_confirmations"));
		assertEquals("android.resource://eu.evmenia.screencleaner/" + R.raw.backlight_demo, shadowOf(video(controller)).getVideoURIString());
		assertTrue(video(controller).isPlaying());
	}

	@Test
	public void videoCompletionFinishesTheActivity() {
		ActivityController<MainActivity> controller = launch("unknown", "unknown");
		// Calls the completion listener directly with a null player, so the activity's listener
		// must finish without using that argument.
		shadowOf(video(controller)).getOnCompletionListener().onCompletion(null);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void pauseStopsThePlaybackAndResumeStartsItAgain() {
		ActivityController<MainActivity> controller = launch("unknown", "unknown");
		controller.pause();
		assertFalse(video(controller).isPlaying());
		controller.resume();
		assertTrue(video(controller).isPlaying());
	}

	@Test
	public void supportedDevicesHideTheNavbarWhilePlayingAndShowItOnPause() {
		for (String display : new String[] {"A0-R2", "A0-R3", "A0-R4", "K0-R4", "CTP-R4"}) {
			// Each listed code gets a ".1" suffix, so the test expects a display string that
			// carries more after the listed code to still count as supported.
			ActivityController<MainActivity> controller = launch(display + ".1", "EVMENIA");
			assertTrue(display, manager.getNavbarDisableOption());
			controller.pause();
			assertFalse(display, manager.getNavbarDisableOption());
		}
	}

	@Test
	public void aNavbarDisabledBeforeTheLaunchStaysDisabledOnPause() {
		// Presetting the flag checks that pause restores the flag's earlier value rather than
		// always clearing it.
		manager.setNavbarDisableOption(true);
		launch("A0-R4.1", "EVMENIA").pause();
		assertTrue(manager.getNavbarDisableOption());
	}

	@Test
	public void otherDisplaysAndBrandsLeaveTheNavbarAlone() {
		// One launch has the wrong display and the other the wrong brand, and neither is paused. A
		// false flag afterwards shows that neither launch set it.
		launch("B0-R4.1", "EVMENIA");
		launch("A0-R4.1", "OTHER");
		assertFalse(manager.getNavbarDisableOption());
	}
}
