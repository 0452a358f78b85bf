// Stand-in for CameraX's Config: values kept by option and priority.
package androidx.camera.core.impl;

import java.util.Set;

public interface Config {
    // The earlier constant wins.
    enum OptionPriority {
        ALWAYS_OVERRIDE, REQUIRED, OPTIONAL
    }

    // An option, known by its id, and the class of its value.
    final class Option {
        public final String id;
        public final Class<?> valueClass;

        public Option(String id, Class<?> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }
    }

    Object retrieveOptionWithPriority(Option option, OptionPriority priority);

    boolean containsOption(Option option);

    // The highest priority set; retrieveOption gives the value set there.
    OptionPriority getOptionPriority(Option option);

    Object retrieveOption(Option option);

    Set<Option> listOptions();

    /**
     * Takes only a filter. CameraX's findOptions also takes an id prefix and visits only the
     * options that match it.
     */
    void findOptions(options.OptionFilter filter);

    Set<OptionPriority> getPriorities(Option option);

    Object retrieveOption(Option option, Object defaultValue);
}
