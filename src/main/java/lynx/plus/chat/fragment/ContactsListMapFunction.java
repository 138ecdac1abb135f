package lynx.plus.chat.fragment;

import rx.functions.Func1;


/**
 * Rx function that ignores its input value. Each call returns the contacts the captured fragment
 * lists now (loadContacts).
 */
final class ContactsListMapFunction implements Func1 {
    private final KikContactsListFragment fragment;

    private ContactsListMapFunction(final KikContactsListFragment inFragment) {
        this.fragment = inFragment;
    }

    public static Func1 create(final KikContactsListFragment inFragment) {
        return new ContactsListMapFunction(inFragment);
    }

    @Override
    public Object call(final Object o) {
        return this.fragment.loadContacts();
    }
}
