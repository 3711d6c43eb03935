/*
 * Reads the brand string the running build reports, through one static accessor.
 */
package eu.evmenia.screencleaner;

import android.os.Build;

/**
 * The device's identity, as NavbarController matches it.
 */
public final class DeviceInfo {

	public static String getBrand() {
		return Build.BRAND;
	}
}
