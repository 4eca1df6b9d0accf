/* Stand-in for com.google.common.collect.ImmutableMap.Builder under a renamed name: put(key, value), then
   build(true) (buildOrThrow: a repeated key is an error) gives a collect.TimelineDefaults; hands on to Guava. */
package builders;

import com.google.common.collect.ImmutableMap;

import collect.TimelineDefaults;

public final class PeriodMapBuilder {
    private final ImmutableMap.Builder<Object, Object> builder;

    public PeriodMapBuilder(int expectedSize) {
        this.builder = ImmutableMap.builderWithExpectedSize(expectedSize);
    }

    public PeriodMapBuilder put(Object key, Object value) {
        builder.put(key, value);
        return this;
    }

    /** build(throwIfDuplicateKeys) */
    public TimelineDefaults build(boolean throwIfDuplicateKeys) {
        return new TimelineDefaults(throwIfDuplicateKeys ? builder.buildOrThrow() : builder.buildKeepingLast());
    }
}
