/*
 * Picks the full kotlin-reflect factory when its implementation class loads, otherwise the basic
 * ReflectionFactory, and shares an empty KClass array.
 */
package util.reflect;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public class ReflectionUtils {
  public static final ReflectionFactory reflectionFactory;
  public static final KClass[] EMPTY_ARRAY;

  static {
    ReflectionFactory factory = null;
    try {
      factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
    } catch (ClassCastException |
        ClassNotFoundException |
        InstantiationException |
        IllegalAccessException ignore) {
    }
    // A missing or mismatched class leaves factory null, selecting the fallback.
    reflectionFactory = factory != null ? factory : new ReflectionFactory();
    EMPTY_ARRAY = new KClass[0];
  }
}
