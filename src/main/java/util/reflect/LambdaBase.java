package util.reflect;

import java.io.Serializable;

public abstract class LambdaBase<R> implements ya.a_2<R>, Serializable {
    /**
     * value is kept as the arity.
     */
    public LambdaBase(int value) {
        this.arity = value;
    }

    public final int arity;

    @Override
    public String toString() {
        // Rendering goes through the Kotlin reflection factory when present, else the fallback.
        String renderLambdaToString = ReflectionUtils.reflectionFactory.renderLambdaToString(this);
        q7.d_2.j(renderLambdaToString, "renderLambdaToString(this)");
        return renderLambdaToString;
    }
}
