/*
 * A Runnable that, when run, calls applicationDidPrepare on the InitTask given to create, the only
 * way to build one.
 */
package lynx.plus.chat;

/**
 * Callback runnable for the enclosing class' initialization task.
 */
final class ApplicationCallbackTask implements Runnable {

  public static Runnable create(KikApplication.InitTask enclosing) {
    return new ApplicationCallbackTask(enclosing);
  }

  private final KikApplication.InitTask enclosing;

  private ApplicationCallbackTask(KikApplication.InitTask enclosing) {
    this.enclosing = enclosing;
  }

  @Override
  public void run() {
    enclosing.applicationDidPrepare();
  }

}
