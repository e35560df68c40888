package cz.taldalor.adapter;

import java.util.List;

/**
 * Configuration adapter interface for handling plugin configuration.
 * Provides methods to retrieve and modify configuration values.
 */
public interface IConfigurationAdapter {
    /**
     * Sets up the configuration file at the specified path.
     *
     * @param path The path to the configuration file
     */
    void setup(String path);

    /**
     * Checks if the configuration is properly set up.
     *
     * @return true if configuration is set up, false otherwise
     */
    boolean isSetup();

    /**
     * Loads the configuration from the file.
     */
    void loadConfiguration();

    /**
     * Gets a string from the configuration.
     *
     * @param path The configuration path
     * @param def The default value if path doesn't exist
     * @return The string value
     */
    String getString(String path, String def);

    /**
     * Gets an integer from the configuration.
     *
     * @param path The configuration path
     * @param def The default value if path doesn't exist
     * @return The integer value
     */
    int getInt(String path, int def);

    /**
     * Gets an integer from the configuration.
     *
     * @param path The configuration path
     * @return The integer value
     */
    int getInt(String path);

    /**
     * Sets an integer in the configuration.
     *
     * @param path The configuration path
     * @param value The integer value to set
     */
    void setInt(String path, int value);

    /**
     * Gets a double from the configuration with a default value.
     *
     * @param path The configuration path
     * @param def The default value if path doesn't exist
     * @return The double value
     */
    double getDouble(String path, double def);

    /**
     * Gets a double from the configuration.
     *
     * @param path The configuration path
     * @return The double value
     */
    double getDouble(String path);

    /**
     * Gets a boolean from the configuration.
     *
     * @param path The configuration path
     * @param def The default value if path doesn't exist
     * @return The boolean value
     */
    boolean getBoolean(String path, boolean def);

    /**
     * Gets a list of strings from the configuration.
     *
     * @param path The configuration path
     * @return The list of strings
     */
    List<String> getStringList(String path);
}
