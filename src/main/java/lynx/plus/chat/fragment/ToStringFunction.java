/*
 * Stateless Rx function, shared as a single instance, that converts each CharSequence input to a
 * String. A null or non-CharSequence input throws.
 */
package lynx.plus.chat.fragment;

import rx.functions.Func1;


final class ToStringFunction implements Func1 {
    private static final ToStringFunction INSTANCE;

    static {
        INSTANCE = new ToStringFunction();
    }

    private ToStringFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(final Object o) {
        return ((CharSequence) o).toString();
    }
}
