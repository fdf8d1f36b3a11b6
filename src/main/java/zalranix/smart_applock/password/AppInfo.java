/*
 * Plain record for one installed app and its lock flag, with shared comparators that sort records
 * by appName or label using locale-aware collation.
 */
package zalranix.smart_applock.password;

import android.graphics.drawable.Drawable;

import java.util.Comparator;

public class AppInfo {
	public Drawable icon = null;
	public String appName = null;
	public String packageName = null;
	public String label = null;
	public boolean locked = false;

	public static final Callback EMPTY_CALLBACK = new EmptyCallback();
	public static final Comparator<AppInfo> NAME_COMPARATOR = new AppNameComparator();
	public static final Comparator<AppInfo> LABEL_COMPARATOR = new LabelComparator();
}
