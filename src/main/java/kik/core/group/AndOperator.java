/*
 * Implements logical AND as an Rx two-argument function for combining two Boolean results, handing
 * out one shared instance through getInstance.
 */
package kik.core.group;

final class AndOperator implements rx.functions.Func2 {
    private static final AndOperator INSTANCE = new AndOperator();

    @Override
    public final Object call(Object first, Object second) {
        boolean result;

        // Each argument must be a Boolean: another type fails the cast, and null fails the
        // unboxing.
        boolean firstValue = ((Boolean) first).booleanValue();
        boolean secondValue = ((Boolean) second).booleanValue();
        if(firstValue && secondValue) {
            result = true;
        }
        else {
            result = false;
        }

        return result;
    }

    private AndOperator() {
        super();
    }

    public static rx.functions.Func2 getInstance() {
        return AndOperator.INSTANCE;
    }
}
