// Stand-in for the support library's notification builder under its obfuscated name, as
// ServiceClass calls it; the support library is served only as an AAR without this class. Each
// call hands on to android.app.Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class bt {
	private final Notification.Builder builder;

	public bt(Context context) {
		builder = new Notification.Builder(context);
	}

	/** Content intent. */
	public bt a(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	/** Content title. */
	public bt a(CharSequence title) {
		builder.setContentTitle(title);
		return this;
	}

	/** Small icon. */
	public bt a(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	/** Ongoing. */
	public bt a(boolean ongoing) {
		builder.setOngoing(ongoing);
		return this;
	}

	/** Builds the notification. */
	public Notification a() {
		return builder.build();
	}
}
