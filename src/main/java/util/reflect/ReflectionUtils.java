package util.reflect;

public class ReflectionUtils {
  public static final ReflectionFactory reflectionFactory;
  public static final cb.a_2[] EMPTY_ARRAY;

  static {
    // Uses kotlin-reflect's full factory when it is on the classpath; any load or cast failure
    // falls back to the basic ReflectionFactory.
    ReflectionFactory factory = null;
    try {
      factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
    } catch (ClassCastException |
        ClassNotFoundException |
        InstantiationException |
        IllegalAccessException ignore) {
    }
    reflectionFactory = factory != null ? factory : new ReflectionFactory();
    EMPTY_ARRAY = new cb.a_2[0];
  }
}
