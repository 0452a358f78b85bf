package options;

/** Called with each option of a config in turn (I_2.I). */
public interface OptionFilter {
    void onOption(androidx.camera.core.impl.c_2 option);
}
