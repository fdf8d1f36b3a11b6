/*
 * Single no-argument action that a caller can run later.
 */
package zalranix.smart_applock.password;

public abstract interface Callback
{
  public abstract void execute();
}
