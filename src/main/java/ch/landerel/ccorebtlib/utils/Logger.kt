package ch.landerel.ccorebtlib.utils

import android.content.Context
import android.text.format.DateFormat
import android.util.Log
import ch.landerel.ccorebtlib.entities.User
import ch.landerel.ccorebtlib.utilities.SingletonHolder
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Logs to logcat and to an in-memory buffer of at most 1000 lines, which are only written to disk
 * when a log file is requested.
 */
class Logger private constructor(private val context: Context) {
    /**
     * When null, the console shows INFO and above and the file buffer takes every level; NONE
     * turns the target off.
     */
    internal var forcedConsoleLogLevel: Level? = null

    internal var forcedFileLogLevel: Level? = null

    /** User id and app key, used in the log file name. */
    private var logFileUserName = ""

    /**
     * The logBuffer keeps the latest log lines, which are written to the log file on request.
     * Only the latest 1000 lines are kept.
     */
    private val logBuffer = RingBuffer<String>(1000)

    /**
     * @property symbol Multi-byte unicode symbol
     */
    enum class Level(val symbol: String) {
        // Order here carries no meaning: isEnabled uses explicit lists, not ordinal comparison.
        FATAL("\uD83D\uDD25"),
        ERROR("\u203C\uFE0F"),
        WARN("\u26A0\uFE0F"),
        INFO("\u2139\uFE0F"),
        DEBUG("\uD83D\uDCAC"),
        VERBOSE("\uD83D\uDD2C"),
        NONE("");

        companion object {
            fun fromCAppLibLogLevel(level: CAppLibLogLevel): Level {
                return when (level) {
                    CAppLibLogLevel.VERBOSE -> VERBOSE
                    CAppLibLogLevel.DEBUG -> DEBUG
                    CAppLibLogLevel.INFO -> INFO
                    CAppLibLogLevel.WARN -> WARN
                    CAppLibLogLevel.ERROR -> ERROR
                    CAppLibLogLevel.FATAL -> FATAL
                    CAppLibLogLevel.NONE -> NONE
                }
            }
        }
    }

    private enum class Target {
        CONSOLE,
        FILE
    }

    /**
     * @param tag Use the tag to identify the context of the log statement. Good choices are: "Service",
     * "NetMgr", "BTMgr" or something else.
     * @param logMessage to store in log.
     * @param level severity of the log message.
     * If you need to concatenate multiple strings, only do this if the particular message has to be printed (which can only be determined at runtime).
     * For example: "String total: $elem1 $elem2, hashcode: ${elem1.hashCode()}" is <b>not</b> efficient unless you intend to always print this string.
     */
    private fun log(tag: String, logMessage: String, level: Level) {
        // Console and file are checked separately, so a line can reach one target without the
        // other.
        if (isEnabled(Target.CONSOLE, level)) {
            printToLogcat(tag, logMessage, level)
        }

        if (isEnabled(Target.FILE, level)) {
            // Until setLogfileToUser runs, file lines are dropped rather than buffered, and each
            // dropped line prints this warning to logcat instead.
            if (logFileUserName.isEmpty()) {
                printToLogcat(
                    tag,
                    "The userID or appKey is not defined, Logger cannot write to log file.",
                    Level.WARN
                )
                return
            }

            val lvlSymb = level.symbol
            val fTag = formatTag(tag)

            // Add the log line to the buffer
            val timeZone = TimeZone.getTimeZone("UTC")
            // A new formatter per call, since SimpleDateFormat is not thread-safe; UTC keeps
            // buffered lines comparable across time zones.
            val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS", Locale.US)
            dateFormat.timeZone = timeZone
            val dateTimeString = dateFormat.format(Calendar.getInstance(timeZone).time)

            val logLineInFile = "$dateTimeString: $lvlSymb, $fTag: $logMessage"
            // Once 1000 lines are held, each new line overwrites the oldest.
            logBuffer.add(logLineInFile)
        }
    }

    private fun printToLogcat(tag: String, logMessage: String, level: Level) {
        val logMessageWithSymbol = "${level.symbol}$logMessage"
        when (level) {
            Level.VERBOSE -> Log.v(formatTag(tag), logMessageWithSymbol)
            Level.DEBUG -> Log.d(formatTag(tag), logMessageWithSymbol)
            Level.INFO -> Log.i(formatTag(tag), logMessageWithSymbol)
            Level.WARN -> Log.w(formatTag(tag), logMessageWithSymbol)
            Level.ERROR -> Log.e(formatTag(tag), logMessageWithSymbol)
            Level.FATAL -> Log.wtf(formatTag(tag), logMessageWithSymbol)
            // NONE never passes isEnabled, so this branch only keeps the when exhaustive.
            Level.NONE -> Log.v(formatTag(tag), logMessageWithSymbol)
        }
    }

    /**
     * Define file logger to user.
     */
    internal fun setLogfileToUser(user: User) {
        this.logFileUserName = "${user.userIdString}_${user.appKey.appKey}"
    }


    /**
     * Opens in append mode and closes each call; IO failures are printed and swallowed, so callers
     * never see them.
     */
    fun appendLog(text: String, logFile: File) {
        try {
            //BufferedWriter for performance, true to set append to file flag
            val buf = BufferedWriter(FileWriter(logFile, true))
            buf.append(text)
            buf.newLine()
            buf.flush()
            buf.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * It would be counterproductive to write and reopen the file for each line.
     * Hence we try to do it all at once.
     */
    fun appendLogs(text: List<String>, logFile: File) {
        // Returns early so that no file is opened for nothing.
        if (text.isEmpty()) return
        try {
            //BufferedWriter for performance, true to set append to file flag
            val buf = BufferedWriter(FileWriter(logFile, true))
            for (line in text) {
                buf.append(line)
                buf.newLine()
            }
            buf.flush()
            buf.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Convenience shortcut for debug.
     */
    internal fun d(tag: String, message: String) {
        debug(tag, message)
    }

    /**
     * Print debug message to console and log buffer depending on LogLevel. This function adds the proper icon.
     */
    fun debug(tag: String, message: String) {
        log(tag, message, Level.DEBUG)
    }

    internal fun deleteLogFile() {
        info(this::class.java.simpleName, "Delete log file.")
        // Both files are rebuilt from the buffer before deletion, since the getters also create
        // and fill them.
        getLogFile()?.delete()
        getLogFilePreview()?.delete()
    }

    /**
     * Convenience shortcut for error.
     */
    internal fun e(tag: String, message: String) {
        error(tag, message)
    }

    /**
     * Print error message to console and log buffer depending on LogLevel. This function adds the proper icon.
     */
    fun error(tag: String, message: String) {
        log(tag, message, Level.ERROR)
    }

    /**
     * Convenience shortcut for fatal.
     */
    internal fun f(tag: String, message: String) {
        fatal(tag, message)
    }

    /**
     * Print fatal message to console and log buffer depending on LogLevel. This function adds the proper icon.
     */
    fun fatal(tag: String, message: String) {
        log(tag, message, Level.FATAL)
    }

    /**
     * Returns the current log file for appending data.
     * Returns null if the folder for the log file cannot be created.
     */
    internal fun getLogFile(): File? {
        // Create subdirectory and file if it doesn't yet exist
        val directory = File(context.cacheDir.toString() + File.separator + "landerel")
        // Null only when the folder is missing and cannot be made; a failed file creation still
        // returns the file.
        if (!directory.exists() && !directory.mkdirs()) {
            error(this::class.java.simpleName, "Could not create folder for log-file.")
            return null
        }

        val file = File(directory.toString() + File.separator + logFileName())
        if (!file.exists()) {
            try {
                val created = file.createNewFile()
                if (!created) Log.w(this::class.java.simpleName, "file could not be created")
            } catch (e: IOException) {
                error(this::class.java.simpleName, "Couldn't create log file: ${e.localizedMessage}")
            }
        }

        // Each call appends a header, a snapshot of the whole buffer and a "---" separator, so
        // repeated calls on the same day duplicate buffered lines in the file.
        val header = DeviceInfo.describe()
        appendLog(header, file)
        appendLogs(logBuffer.toList(), file)
        appendLogs(listOf("---", ""), file)

        return file
    }

    /**
     * Same as getLogFile but in a separate folder, so the preview file fills on its own path.
     */
    internal fun getLogFilePreview(): File? {
        // Create subdirectory and file if it doesn't yet exist
        val previewDirectory = File(context.cacheDir.toString() + File.separator + "landerel_PREVIEW")
        if (!previewDirectory.exists() && !previewDirectory.mkdirs()) {
            error(this::class.java.simpleName, "Could not create preview folder for log-file.")
            return null
        }

        val previewFile = File(previewDirectory.toString() + File.separator + logFileName())
        if (!previewFile.exists()) {
            try {
                val created = previewFile.createNewFile()
                if (!created) Log.w(this::class.java.simpleName, "file could not be created")
            } catch (e: IOException) {
                error(this::class.java.simpleName, "Couldn't create log file: ${e.localizedMessage}")
            }
        }

        val header = DeviceInfo.describe()
        appendLog(header, previewFile)
        appendLogs(logBuffer.toList(), previewFile)
        appendLogs(listOf("---", ""), previewFile)

        return previewFile
    }

    /**
     * Convenience shortcut for info.
     */
    internal fun i(tag: String, message: String) {
        info(tag, message)
    }

    /**
     * Print info message to console and log buffer depending on LogLevel. This function adds the proper icon.
     */
    fun info(tag: String, message: String) {
        log(tag, message, Level.INFO)
    }

    /**
     * Convenience shortcut for verbose.
     */
    internal fun v(tag: String, message: String) {
        verbose(tag, message)
    }

    /**
     * Print verbose message to console and log buffer depending on LogLevel. This function adds the proper icon.
     */
    fun verbose(tag: String, message: String) {
        log(tag, message, Level.VERBOSE)
    }

    /**
     * Convenience shortcut for warn.
     */
    internal fun w(tag: String, message: String) {
        warn(tag, message)
    }

    /**
     * Print warn message to console and log buffer depending on LogLevel. This function adds the proper icon.
     */
    fun warn(tag: String, message: String) {
        log(tag, message, Level.WARN)
    }

    private fun isEnabled(target: Target, level: Level): Boolean {
        val compareLevel: Level = when (target){
            Target.CONSOLE -> forcedConsoleLogLevel ?: Level.INFO
            Target.FILE -> forcedFileLogLevel ?: Level.VERBOSE
        }
        // Checked first so a disabled target never builds a level list.
        if (compareLevel == Level.NONE) return false

        // Each list holds the chosen level and everything more severe, e.g. WARN allows FATAL,
        // ERROR and WARN but not INFO.
        val relevantLevels = when (compareLevel) {
            Level.NONE -> mutableListOf(Level.NONE)
            Level.FATAL -> mutableListOf(Level.FATAL)
            Level.ERROR -> mutableListOf(Level.FATAL, Level.ERROR)
            Level.WARN -> mutableListOf(Level.FATAL, Level.ERROR, Level.WARN)
            Level.INFO -> mutableListOf(Level.FATAL, Level.ERROR, Level.WARN, Level.INFO)
            Level.DEBUG -> mutableListOf(Level.FATAL, Level.ERROR, Level.WARN, Level.INFO, Level.DEBUG)
            Level.VERBOSE -> mutableListOf(
                Level.FATAL,
                Level.ERROR,
                Level.WARN,
                Level.INFO,
                Level.DEBUG,
                Level.VERBOSE
            )
        }

        return relevantLevels.contains(level)
    }

    private fun formatTag(tag: String): String {
        // 23 characters matches the classic logcat tag limit; longer tags are cut, shorter ones
        // padded with dashes.
        val tagLength = 23
        return if (tag.length <= tagLength) {
            val format = "%0" + tagLength + "d"
            // Builds a run of 23 dashes, e.g. tag "BTMgr" (5) gets 18 dashes, giving a fixed-width
            // column.
            val tagFmt = String.format(format, 0).replace("0", "-")
            "$tag${tagFmt.substring(tag.length)}"
        } else tag.substring(0, tagLength)
    }

    fun logFileName(): String {
        // Android's DateFormat pattern, so the name changes each local day, e.g.
        // "al-42_keyd20240131.elog" for user "42" and app key "key".
        val currentDate = DateFormat.format("YYYYMMdd", Date()).toString()
        return "al-${logFileUserName}d${currentDate}.elog"
    }

    /**
     * One instance per process, built from the first Context passed in.
     */
    companion object : SingletonHolder<Logger, Context>(::Logger) {
        val Default get() = default
    }
}
