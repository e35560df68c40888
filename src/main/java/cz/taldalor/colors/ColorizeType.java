package cz.taldalor.colors;

/**
 * Enumeration of text colorization types supported by the plugin.
 */
public enum ColorizeType {
    /**
     * Gradient color mode
     */
    GRADIENT,

    /**
     * RGB color mode
     */
    RGB,

    /**
     * Classic color mode
     */
    CLASSIC
}
