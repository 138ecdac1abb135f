/*
 * Click listener that calls onRegisterClick on the registration fragment for any click on its
 * view, whichever view it was; create is the only way to build it.
 */
package lynx.plus.chat.fragment;

import android.view.View;

final class RegistrationAbstractClickListener implements View.OnClickListener
{
    private final KikRegistrationFragmentAbstract krfa;
    
    private RegistrationAbstractClickListener(KikRegistrationFragmentAbstract krfa)
    {
        this.krfa = krfa;
    }
    
    public static View.OnClickListener create(KikRegistrationFragmentAbstract krfa)
    {
        return new RegistrationAbstractClickListener(krfa);
    }
    
    @Override
    public final void onClick(View view)
    {
        this.krfa.onRegisterClick();
    }
}
