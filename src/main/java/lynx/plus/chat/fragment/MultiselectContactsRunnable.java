/*
 * Runnable that calls populate on a multiselect contacts fragment when run, so the refill can be
 * handed to anything that runs Runnables.
 */
package lynx.plus.chat.fragment;

final class MultiselectContactsRunnable implements Runnable
{
    private final KikMultiselectContactsListFragment fragment;
    
    private MultiselectContactsRunnable(KikMultiselectContactsListFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public static Runnable create(KikMultiselectContactsListFragment fragment)
    {
        return new MultiselectContactsRunnable(fragment);
    }
    
    @Override
    public final void run()
    {
        this.fragment.populate();
    }
}
