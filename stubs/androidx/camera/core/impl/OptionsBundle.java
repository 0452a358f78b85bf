// Stand-in for CameraX's OptionsBundle: fixed options, each with a value per priority.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class OptionsBundle implements Config {
    private static final OptionsBundle EMPTY_BUNDLE = new OptionsBundle(Map.of());

    // Options with the same id count as one.
    private final TreeMap<Option, Map<OptionPriority, ?>> byOption = new TreeMap<>(Comparator.comparing((Option o) -> o.id));

    public OptionsBundle(Map<Option, ? extends Map<OptionPriority, ?>> options) {
        byOption.putAll(options);
    }

    public static OptionsBundle emptyBundle() {
        return EMPTY_BUNDLE;
    }

    private Map<OptionPriority, ?> values(Option option) {
        Map<OptionPriority, ?> values = byOption.get(option);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return values;
    }

    @Override
    public Object retrieveOptionWithPriority(Option option, OptionPriority priority) {
        Map<OptionPriority, ?> values = values(option);
        if (!values.containsKey(priority)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id + " at " + priority);
        }
        return values.get(priority);
    }

    @Override
    public boolean containsOption(Option option) {
        return byOption.containsKey(option);
    }

    @Override
    public OptionPriority getOptionPriority(Option option) {
        return Collections.min(values(option).keySet());
    }

    @Override
    public Object retrieveOption(Option option) {
        return values(option).get(getOptionPriority(option));
    }

    @Override
    public Set<Option> listOptions() {
        return Collections.unmodifiableSet(byOption.keySet());
    }

    @Override
    public void findOptions(options.OptionFilter filter) {
        // This stub visits every option in id order with no id prefix and no way to stop early,
        // unlike CameraX, whose findOptions visits only options whose id starts with a search
        // string and stops when the matcher returns false.
        for (Option option : byOption.keySet()) {
            filter.onOption(option);
        }
    }

    @Override
    public Set<OptionPriority> getPriorities(Option option) {
        Map<OptionPriority, ?> values = byOption.get(option);
        return values == null ? Collections.emptySet() : Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public Object retrieveOption(Option option, Object defaultValue) {
        return containsOption(option) ? retrieveOption(option) : defaultValue;
    }
}
