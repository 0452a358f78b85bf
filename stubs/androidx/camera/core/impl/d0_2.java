// Stand-in for CameraX's OptionsBundle (obfuscated copy): fixed options, each with a value per priority.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class d0_2 implements I_2 {
    public static final d0_2 M = new d0_2(Map.of());

    // Options with the same id count as one.
    private final TreeMap<c_2, Map<H_2, ?>> byOption = new TreeMap<>(Comparator.comparing((c_2 o) -> o.id));

    public d0_2(Map<c_2, ? extends Map<H_2, ?>> options) {
        byOption.putAll(options);
    }

    private Map<H_2, ?> values(c_2 option) {
        Map<H_2, ?> values = byOption.get(option);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return values;
    }

    @Override
    public Object E(c_2 option, H_2 priority) {
        Map<H_2, ?> values = values(option);
        if (!values.containsKey(priority)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id + " at " + priority);
        }
        return values.get(priority);
    }

    @Override
    public boolean q(c_2 option) {
        return byOption.containsKey(option);
    }

    @Override
    public H_2 d0(c_2 option) {
        return Collections.min(values(option).keySet());
    }

    @Override
    public Object e(c_2 option) {
        return values(option).get(d0(option));
    }

    @Override
    public Set<c_2> p() {
        return Collections.unmodifiableSet(byOption.keySet());
    }

    @Override
    public void I(options.OptionFilter filter) {
        for (c_2 option : byOption.keySet()) {
            filter.onOption(option);
        }
    }

    @Override
    public Set<H_2> J(c_2 option) {
        Map<H_2, ?> values = byOption.get(option);
        return values == null ? Collections.emptySet() : Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public Object f0(c_2 option, Object defaultValue) {
        return q(option) ? e(option) : defaultValue;
    }
}
