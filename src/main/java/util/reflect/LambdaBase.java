/*
 * Base for Kotlin function objects: keeps the arity given at construction and renders itself
 * through the shared ReflectionFactory.
 */
package util.reflect;

import java.io.Serializable;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

public abstract class LambdaBase<R> implements FunctionBase<R>, Serializable {
    public LambdaBase(int value) {
        this.arity = value;
    }

    public final int arity;

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        String renderLambdaToString = ReflectionUtils.reflectionFactory.renderLambdaToString(this);
        // Throws if the factory returns null, so toString never yields null.
        Intrinsics.checkNotNullExpressionValue(renderLambdaToString, "renderLambdaToString(this)");
        return renderLambdaToString;
    }
}
