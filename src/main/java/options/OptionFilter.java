/*
 * Visitor called once for each option found in a config.
 */
package options;

/** Called with each option of a config in turn (Config.findOptions). */
public interface OptionFilter {
    void onOption(androidx.camera.core.impl.Config.Option option);
}
