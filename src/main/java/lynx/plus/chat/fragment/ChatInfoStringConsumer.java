/*
 * Rx Action1 that casts each emitted value to String and passes it to the captured ChatDialog's
 * onTextChanged.
 */
package lynx.plus.chat.fragment;

import rx.functions.Action1;
import lynx.plus.chat.dialog.ChatDialog;


final class ChatInfoStringConsumer implements Action1 {
    private final ChatDialog target;

    private ChatInfoStringConsumer(final ChatDialog target) {
        this.target = target;
    }

    public static Action1 create(final ChatDialog target) {
        return new ChatInfoStringConsumer(target);
    }

    @Override
    public void call(final Object o) {
        // A non-String value throws ClassCastException here. A null value passes the cast and
        // reaches onTextChanged as null.
        this.target.onTextChanged((String)o);
    }
}
