/*
 * Reads numeric settings from JVM system properties and also offers two small float helpers. The
 * $default variants fill in missing bounds from mask bits and delegate to
 * parseLongPropertyInRange. That method fetches the text through getSystemProperty, parses it by
 * hand in base 10, and rejects bad or out-of-range values with IllegalStateException.
 */
package app;

import kotlin.text.CharsKt;

import kotlinx.coroutines.internal.Symbol;

import kotlinx.coroutines.internal.SystemPropsKt;

public class SignalJsonEncoder {
    public static final Object NO_DECISION = new Symbol("NO_DECISION");
    public static final SignalJsonEncoder INSTANCE = new SignalJsonEncoder();

    /**
     * Math.hypot computes the length in double and the result is then narrowed to float; (0,0) to
     * (3,4) gives 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * An unset or unreadable property returns defaultValue without any range check. Otherwise the
     * value must parse and lie in minValue..maxValue inclusive, or the method throws. Empty text,
     * a lone sign character, a non-digit or a long overflow all count as unrecognized.
     */
    public static final long parseLongPropertyInRange(String name, long defaultValue, long minValue, long maxValue) {
        String value = getSystemProperty(name);
        if (value != null) {
            CharsKt.checkRadix(10);
            int length = value.length();
            Long parsed;
            parse: {
                invalid: {
                    if (length != 0) {
                        char first = value.charAt(0);
                        // This is the lowest value the negative accumulator may reach:
                        // -Long.MAX_VALUE normally and Long.MIN_VALUE after '-'. Both long
                        // extremes therefore parse, and negating a positive result never
                        // overflows.
                        long limit = -9223372036854775807L;
                        boolean negative;
                        int index;
                        if (first < '0') {
                            if (length == 1) {
                                break invalid;
                            }
                            if (first == '-') {
                                limit = Long.MIN_VALUE;
                                negative = true;
                            } else {
                                if (first != '+') {
                                    break invalid;
                                }
                                negative = false;
                            }
                            index = 1;
                        } else {
                            negative = false;
                            index = 0;
                        }
                        // The value is accumulated negatively so that Long.MIN_VALUE fits.
                        long result = 0L;
                        long multiplyLimit = -256204778801521550L;
                        while (true) {
                            if (index >= length) {
                                if (negative) {
                                    parsed = result;
                                    break parse;
                                }
                                parsed = -result;
                                break parse;
                            }
                            int nextIndex = index + 1;
                            int digit = Character.digit((int) value.charAt(index), 10);
                            // A non-digit leaves the loop and falls through to parsed = null,
                            // which raises the unrecognized-value error.
                            if (digit < 0) {
                                break;
                            }
                            // This check runs before multiplying by ten. The first time result
                            // passes the preset threshold, the threshold is replaced by limit /
                            // 10, and a result still below that breaks out as overflow.
                            if (result < multiplyLimit) {
                                if (multiplyLimit != -256204778801521550L) {
                                    break;
                                }
                                multiplyLimit = limit / 10;
                                if (result < multiplyLimit) {
                                    break;
                                }
                            }
                            long multiplied = result * 10;
                            long digitValue = digit;
                            // This rejects overflow when the digit is subtracted. For "-42",
                            // result goes 0, -4, -42 and is kept as it is; "42" builds the same
                            // -42 and is then negated.
                            if (multiplied < limit + digitValue) {
                                break;
                            }
                            result = multiplied - digitValue;
                            index = nextIndex;
                        }
                    }
                }
                parsed = null;
            }
            if (parsed == null) {
                String message = "System property '" + name + "' has unrecognized value '" + value + "'";
                throw new IllegalStateException(message.toString());
            }
            defaultValue = parsed;
            // The range includes both ends: with bounds 1..10, "0" throws and "10" passes.
            if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                StringBuilder builder = new StringBuilder();
                builder.append("System property '");
                builder.append(name);
                builder.append("' should be in range ");
                builder.append(minValue);
                builder.append("..").append(maxValue).append(", but is '");
                String message = builder.append(defaultValue).append('\'').toString();
                throw new IllegalStateException(message.toString());
            }
        }
        return defaultValue;
    }

    public static final String getSystemProperty(String key) {
        // Touches SystemPropsKt so that its static state is initialized.
        int unused = SystemPropsKt.getAVAILABLE_PROCESSORS();
        // A SecurityException becomes null, so callers fall back to their default as if the
        // property were unset.
        try {
            return System.getProperty(key);
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Bit 4 of mask sets minValue to 1 and bit 8 sets maxValue to Integer.MAX_VALUE; other bits
     * and marker are not read. A mask of 12 therefore accepts 1..Integer.MAX_VALUE.
     */
    public static int parseIntProperty$default(String name, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        long result;
        int intResult;
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }
        result = parseLongPropertyInRange(name, defaultValue, minValue, maxValue);
        // The default and both bounds are ints, so any returned value fits and this cast never
        // truncates.
        intResult = (int) result;
        return intResult;
    }

    public static long parseLongProperty$default(String name, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        if ((mask & 4) != 0) {
            minValue = 1;
        }
        if ((mask & 8) != 0) {
            maxValue = Long.MAX_VALUE;
        }
        return parseLongPropertyInRange(name, defaultValue, minValue, maxValue);
    }

    /**
     * A fraction of 0 gives start and 1 gives end, and other values extrapolate; 10 to 20 at 0.25
     * gives 7.5 + 5 = 12.5.
     */
    public static float lerp(float start, float end, float fraction) {
        return (fraction * end) + ((1.0f - fraction) * start);
    }
}
