package ch.landerel.ccorebtlib.utils

/**
 * @property VERBOSE Anything that can potentially generate a lot of output.
 * @property DEBUG Information that is useful during development or debugging.
 * @property INFO Information that might be useful to record and read, but is not essential.
 * @property WARN Information that might indicate a problem.
 * @property ERROR Any issue in the library or commands.
 * @property FATAL Any error that is forcing a shutdown of the service or application.
 * @property NONE No log will show.
 */
enum class CAppLibLogLevel {
    /**
     * Declared from most to least verbose; Logger.Level lists the same names in reverse, and only
     * fromCAppLibLogLevel links the two by name.
     */
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    FATAL,
    NONE
}
