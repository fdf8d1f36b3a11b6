/*
 * Orders AppInfo records by appName with a Collator for the default locale, so ordering follows
 * language rules rather than raw character codes.
 */
package zalranix.smart_applock.password;

import java.text.Collator;
import java.util.Comparator;

final class AppNameComparator implements Comparator<AppInfo> {
	private final Collator collator;

	AppNameComparator(){
	this. collator = Collator.getInstance();
	}
	
	public final int compareByName(AppInfo first,
			AppInfo second) {
		return this.collator.compare(first.appName, second.appName);
	}

	@Override
	public int compare(AppInfo first, AppInfo second) {
		return compareByName(first, second);
	}
}
