/*
 * Orders AppInfo records by label with a Collator for the default locale, so ordering follows
 * language rules rather than raw character codes.
 */
package zalranix.smart_applock.password;

import java.text.Collator;
import java.util.Comparator;

final class LabelComparator implements Comparator<AppInfo> {
	private final Collator collator;

	LabelComparator() {
		this.collator = Collator.getInstance();
	}

	public final int compareByLabel(AppInfo first,
			AppInfo second) {
		return this.collator.compare(first.label, second.label);
	}

	@Override
	public int compare(AppInfo first, AppInfo second) {
		return compareByLabel(first, second);
	}
}
