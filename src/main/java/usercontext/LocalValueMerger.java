/*
 * Folds local increments into a UserContextValues map: each key gets its stored number plus the
 * increment, both read as long, and a missing key starts from 0.
 */
package usercontext;

import java.util.function.BiConsumer;

/**
 * Adds a local increment to the value of its key.
 */
public final class LocalValueMerger implements BiConsumer<String, Object> {
    public final UserContextValues values;

    public LocalValueMerger(UserContextValues values) {
        this.values = values;
    }

    @Override
    public void accept(String key, Object increment) {
        Number value = values.values.get(key);
        // For example, stored 5 plus increment 3 stores 8, and an absent key with increment 3
        // stores 3. An increment that is not a Number throws ClassCastException.
        values.values.put(key, (value == null ? 0 : value.longValue()) + ((Number) increment).longValue());
    }
}
