/*
 * A singleton one-argument function that returns Boolean true exactly when its argument is null;
 * as a filter predicate it can select or drop null elements.
 */
package util.sequence;

import kotlin.jvm.functions.Function1;

import util.reflect.LambdaBase;

public final class IsNullPredicate extends LambdaBase implements Function1 {
    public static final IsNullPredicate INSTANCE = new IsNullPredicate();

    public IsNullPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return Boolean.valueOf(it == null);
    }
}
