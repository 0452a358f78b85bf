package util;

import androidx.camera.core.impl.H_2;
import androidx.camera.core.impl.c_2;
import androidx.camera.core.impl.r_2;

import java.util.Set;

/** String joins for messages, and the reads of a camera config r_2, each made on config.U(). */
public final class Helpers {
    private Helpers() {
    }

    public static String concatString(String first, String second) {
        return first + second;
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }

    public static Object retrieveOptionWithPriority(r_2 config, c_2 option, H_2 priority) {
        return config.U().E(option, priority);
    }

    public static boolean containsOption(r_2 config, c_2 option) {
        return config.U().q(option);
    }

    public static H_2 getOptionPriority(r_2 config, c_2 option) {
        return config.U().d0(option);
    }

    public static Object retrieveOption(r_2 config, c_2 option) {
        return config.U().e(option);
    }

    public static Set<c_2> listOptions(r_2 config) {
        return config.U().p();
    }

    public static void findOptions(r_2 config, options.OptionFilter filter) {
        config.U().I(filter);
    }

    public static Set<H_2> getPriorities(r_2 config, c_2 option) {
        return config.U().J(option);
    }

    public static Object retrieveOptionOrDefault(r_2 config, c_2 option, Object defaultValue) {
        return config.U().f0(option, defaultValue);
    }
}
