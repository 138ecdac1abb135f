/*
 * A modal settings row that carries five account stores set from outside and adds no behaviour to
 * KikModalPreference; with a null setting key, bind leaves its key as its layout attributes give
 * it.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.util.AttributeSet;

import kik.core.account.ContentStore;
import kik.core.account.GroupStore;
import kik.core.account.KeyStore;
import kik.core.account.LocalStorage;
import kik.core.account.ParticipantStore;

/**
 * The clear-payment-method row; only its injector names it.
 */
public class ClearPaymentMethodPreference extends KikModalPreference {
    ContentStore contentStore;
    LocalStorage localStorage;
    KeyStore keyStore;
    GroupStore groupStore;
    ParticipantStore participantStore;

    public ClearPaymentMethodPreference(Context context, AttributeSet attrs) {
        super(context, attrs, null);
    }
}
