/*
 * Dagger members injector for KikStartGroupFragment: it runs the base class's injector first, then
 * takes a MediaStore from its provider on every call. Instances are made only through create.
 */
package lynx.plus.chat.fragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import kik.core.account.MediaStore;

/**
 * Fills the injected fields of a KikStartGroupFragment: its base's, then the group manager.
 */
public final class KikStartGroupFragmentMembersInjector implements MembersInjector<KikStartGroupFragment> {
    private final MembersInjector<KikIqFragmentBase> base;
    private final Provider<MediaStore> groupManager;

    private KikStartGroupFragmentMembersInjector(MembersInjector<KikIqFragmentBase> base, Provider<MediaStore> groupManager) {
        this.base = base;
        this.groupManager = groupManager;
    }

    public static MembersInjector<KikStartGroupFragment> create(MembersInjector<KikIqFragmentBase> base, Provider<MediaStore> groupManager) {
        return new KikStartGroupFragmentMembersInjector(base, groupManager);
    }

    @Override
    public void injectMembers(KikStartGroupFragment instance) {
        // A null target fails at once instead of partway through injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base fields are filled before the subclass's own field.
        base.injectMembers(instance);
        instance.groupManager = groupManager.get();
    }
}
