/*
 * Log severities, mildest first; format prints the constant's name.
 */
package app.network;

public enum LogLevel {
    DEBUG, INFO, WARNING, ERROR, FATAL
}
