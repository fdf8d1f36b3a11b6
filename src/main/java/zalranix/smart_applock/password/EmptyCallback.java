/*
 * Callback whose execute does nothing, shared as AppInfo.EMPTY_CALLBACK.
 */
package zalranix.smart_applock.password;

final class EmptyCallback implements Callback {
	@Override
	public void execute() {
	}
}
