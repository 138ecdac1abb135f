/*
 * Completes a NewCameraFragment by running the KikScopedDialogFragment injector and then filling
 * five fields from providers, with a fresh get() on each injection. create is the only way to
 * build it, and it keeps no per-fragment state.
 */
package lynx.plus.chat.fragment;

import dagger.MembersInjector;
import com.fenterex.session.SessionManager;
import com.lynx.plus.AnalyticsTracker;
import javax.inject.Provider;
import kik.core.account.AccountStore;
import kik.core.account.LocalStorage;
import lynx.plus.chat.dialog.CameraController;

public final class NewCameraFragmentInjector
    implements MembersInjector<NewCameraFragment>
{
  private final MembersInjector<KikScopedDialogFragment> membersInjector;
  /**
   * Fields pair with providers by type, not by name. experiments takes the AccountStore from
   * photoProvider, accountStore takes the LocalStorage from userProvider, and messageStore takes
   * the SessionManager from sessionProvider.
   */
  private final Provider<AccountStore> photoProvider;
  private final Provider<LocalStorage> userProvider;
  private final Provider<AnalyticsTracker> appProvider;
  private final Provider<SessionManager> sessionProvider;
  private final Provider<CameraController> cameraProvider;

  @Override
  public final void injectMembers(NewCameraFragment instance)
  {
    // Null is rejected before the base injector runs.
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Base-class fields come first. The five assignments follow in a fixed order, so a throwing
    // provider leaves the later fields unset.
    membersInjector.injectMembers(instance);
    instance.experiments = photoProvider.get();
    instance.accountStore = userProvider.get();
    instance.analytics = appProvider.get();
    instance.messageStore = sessionProvider.get();
    instance.cameraPresenter = cameraProvider.get();
  }

  private NewCameraFragmentInjector(MembersInjector<KikScopedDialogFragment> membersInjector, Provider<AccountStore> photoProvider, Provider<LocalStorage> userProvider, Provider<AnalyticsTracker> appProvider, Provider<SessionManager> sessionProvider, Provider<CameraController> cameraProvider)
  {
    // Checked only when assertions are enabled. Without them a null provider is kept and fails on
    // the first injection.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (photoProvider != null);
    this.photoProvider = photoProvider;
    assert (userProvider != null);
    this.userProvider = userProvider;
    assert (appProvider != null);
    this.appProvider = appProvider;
    assert (sessionProvider != null);
    this.sessionProvider = sessionProvider;
    assert (cameraProvider != null);
    this.cameraProvider = cameraProvider;
  }

  public static MembersInjector<NewCameraFragment> create(MembersInjector<KikScopedDialogFragment> membersInjector, Provider<AccountStore> photoProvider, Provider<LocalStorage> userProvider, Provider<AnalyticsTracker> appProvider, Provider<SessionManager> sessionProvider, Provider<CameraController> cameraProvider)
  {
    return new NewCameraFragmentInjector(membersInjector, photoProvider, userProvider, appProvider, sessionProvider, cameraProvider);
  }
}
