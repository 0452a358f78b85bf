/*
 * Provides two string joins and static read-only wrappers over a CameraX ReadableConfig. Each
 * wrapper calls getConfig() again and forwards to the Config method of the same name.
 */
package util;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

/** String joins for messages, and the reads of a camera ReadableConfig, each made on config.getConfig(). */
public final class Helpers {
    private Helpers() {
    }

    public static String concatString(String first, String second) {
        return first + second;
    }

    /**
     * concatInt("id=", 7) gives "id=7"; a null text gives "null7" under Java string concatenation.
     */
    public static String concatInt(String text, int value) {
        return text + value;
    }

    /**
     * Returns the value stored at exactly this priority, not the option's highest-priority value.
     */
    public static Object retrieveOptionWithPriority(ReadableConfig config, Config.Option option, Config.OptionPriority priority) {
        return config.getConfig().retrieveOptionWithPriority(option, priority);
    }

    public static boolean containsOption(ReadableConfig config, Config.Option option) {
        return config.getConfig().containsOption(option);
    }

    public static Config.OptionPriority getOptionPriority(ReadableConfig config, Config.Option option) {
        return config.getConfig().getOptionPriority(option);
    }

    /**
     * Throws IllegalArgumentException when the option is absent; check containsOption first or use
     * retrieveOptionOrDefault.
     */
    public static Object retrieveOption(ReadableConfig config, Config.Option option) {
        return config.getConfig().retrieveOption(option);
    }

    public static Set<Config.Option> listOptions(ReadableConfig config) {
        return config.getConfig().listOptions();
    }

    public static void findOptions(ReadableConfig config, options.OptionFilter filter) {
        config.getConfig().findOptions(filter);
    }

    public static Set<Config.OptionPriority> getPriorities(ReadableConfig config, Config.Option option) {
        return config.getConfig().getPriorities(option);
    }

    /**
     * Forwards to the two-argument retrieveOption, which returns defaultValue when the option is
     * missing.
     */
    public static Object retrieveOptionOrDefault(ReadableConfig config, Config.Option option, Object defaultValue) {
        return config.getConfig().retrieveOption(option, defaultValue);
    }
}
