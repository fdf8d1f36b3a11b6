package zalranix.smart_applock.password;

/**
 * A running app process: its package and whether it is in the foreground.
 */
public class ProtectUtilitiesAppProcess {
	private final String packageName;
	public boolean foreground;

	public ProtectUtilitiesAppProcess(String packageName, boolean foreground) {
		this.packageName = packageName;
		this.foreground = foreground;
	}

	public String getPackageName() {
		return packageName;
	}
}
