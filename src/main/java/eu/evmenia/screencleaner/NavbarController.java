/*
 * Hides and shows the navigation bar through a gpio system service that is fetched only on
 * matching devices; elsewhere every call does nothing.
 */
package eu.evmenia.screencleaner;

import android.content.Context;
import android.os.Build;
import android.os.GpioManager;

public final class NavbarController {

	private static GpioManager gpioManager = null;

	public static void initGpioManager(Context context) {

		// Only these display build prefixes with an EVMENIA brand get the service; otherwise the
		// manager stays null.
		if(((Build.DISPLAY.startsWith("A0-R2") || Build.DISPLAY.startsWith("A0-R3")) && DeviceInfo.getBrand().contains("EVMENIA")) ||
				(Build.DISPLAY.startsWith("A0-R4") && DeviceInfo.getBrand().contains("EVMENIA")) ||
				(Build.DISPLAY.startsWith("K0-R4") && DeviceInfo.getBrand().contains("EVMENIA")) ||
				(Build.DISPLAY.startsWith("CTP-R4") && DeviceInfo.getBrand().contains("EVMENIA")) ) {
			gpioManager = (GpioManager) context.getSystemService("gpio");
		}

	}

	public static void hideNavbar() {
		if (gpioManager != null)
			gpioManager.setNavbarDisableOption(true);
	}

	public static void showNavbar() {
		if (gpioManager != null)
			gpioManager.setNavbarDisableOption(false);
	}

	public static boolean isNavbarEnabled() {
		// Reports false when no manager exists, so callers skip restoring the bar.
		return gpioManager != null && !gpioManager.getNavbarDisableOption();
	}
}
