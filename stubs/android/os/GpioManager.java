package android.os;

/**
 * Stand-in for the GPIO service that EVMENIA's own Android build serves as "gpio" and the public
 * SDK lacks: it only keeps the navbar option it was last set to.
 */
public class GpioManager {

	private boolean navbarDisabled = false;

	public void setNavbarDisableOption(boolean disabled) {
		navbarDisabled = disabled;
	}

	public boolean getNavbarDisableOption() {
		return navbarDisabled;
	}
}
