package com.raltelin.up.ua.common.util;

import com.raltelin.up.ua.common.log.UaRollingLog;
import com.raltelin.up.ua.common.outgoing.ConnectionProperties;
import com.raltelin.up.ua.common.platform.Options;
import com.raltelin.util.j2me.J2meLogger;

/**
 * Static logging facade. Each message goes to the pluggable UaLogger and, while diagnostic logging
 * is on, also to an in-memory rolling log that can be exported together with device info.
 */
public final class Log {

    /**
     * J2me logger that forwards to the logging methods of this class. Its only instance is held in a private static
     * constant.
     */
    private static final class J2meLoggerImpl implements J2meLogger {
        // CHECKSTYLE:OFF final private constructor
        private J2meLoggerImpl() {}
        // CHECKSTYLE:ON


        @Override
        public void error(String message) {
            Log.error(message);
        }


        @Override
        public void error(String message, Throwable exception) {
            Log.error(message, exception);
        }


        @Override
        public void warn(String message) {
            Log.warn(message);
        }


        @Override
        public void warn(String message, Throwable exception) {
            Log.warn(message, exception);
        }


        @Override
        public void info(String message) {
            Log.info(message);
        }


        @Override
        public void info(String message, Throwable exception) {
            Log.info(message, exception);
        }


        @Override
        public void debug(String message) {
            Log.debug(message);
        }


        @Override
        public void debug(String message, Throwable exception) {
            Log.debug(message, exception);
        }

        @Override
        public void trace(String message) {
            Log.trace(message);
        }

        @Override
        public boolean getIsTraceEnabled() {
            return Log.getIsTraceEnabled();
        }
    }

    /* level markers written into the diagnostic log */
    private static final char LOG_LEVEL_ERROR = 'E';
    private static final char LOG_LEVEL_WARN = 'W';
    private static final char LOG_LEVEL_INFO = 'I';
    private static final char LOG_LEVEL_DEBUG = 'D';
    private static final char LOG_LEVEL_TRACE = 'T';


    /**
     * Options listener. On options changes will call handleOptionsChanged
     */
    private static class OptionsListener implements Options.Listener {

        private OptionsListener() {
        }

        @Override
        public void optionsChanged() {
            handleOptionsChanged();
        }
    }

    /**
     * Supplies the device information written at the top of a diagnostic log.
     */
    public static interface ControlsForDiagnosticLog {
        String getOsVersion();
        String getRadioLevel();
        String getClientVersion();
        int getClientRevision();
        String getClientBuildId();
        String getUniqueId();
        String getDeviceModel();
    }

    /**
     * A static instance of J2meLoggerImpl.
     */
    private static final J2meLogger j2meLogger = new J2meLoggerImpl();


    /**
     * These are the capacities passed to UaRollingLog with diagnostic logging off and on.
     * handleOptionsChanged switches between them.
     */
    private static final int MIN_DIAGNOSTIC_LOG_SIZE = 2;
    private static final int DIAGNOSTIC_LOG_SIZE = 2048;

    private static ConnectionProperties connectionProperties;
    private static Options options;

    /**
     * Starts at the minimum capacity until the options turn diagnostic logging on.
     */
    private static UaRollingLog diagnosticLog = new UaRollingLog(MIN_DIAGNOSTIC_LOG_SIZE);

    private static boolean isDiagnosticLoggingEnabled = false;

    private static boolean isTraceLoggingEnabled = false;

    private static UaLogger logger = new DefaultLogger();

    /**
     * Sets handling class to log to.  If this function is not called the default logger is used.
     *
     * @param newLogger new logger handler
     */
    public static void setLogger(UaLogger newLogger) {
        if (newLogger == null) {
            throw new IllegalArgumentException();
        }
        logger = newLogger;
    }


    /**
     * Starts enabled, but the first options change sets it to the diagnostic logging setting. It
     * is only read through getIsDebugEnabled; the debug methods here forward messages regardless
     * of it.
     */
    private static boolean isDebugLoggingEnabled = true;

    /**
     * Returns the j2meLogger instance used logging
     *
     * @returns the j2me logger.
     */
    public static J2meLogger getJ2meLogger() {
        return j2meLogger;
    }

    /**
     * Returns the isDebugLoggingEnabled boolean.
     *
     * @return isDebugLoggingEnabled boolean.
     */
    public static boolean getIsDebugEnabled() {
        return isDebugLoggingEnabled;
    }

    public static void setIsDebugEnabled(boolean isEnabled) {
        isDebugLoggingEnabled = isEnabled;
    }

    public static boolean getIsTraceEnabled() {
        return isTraceLoggingEnabled;
    }

    /**
     * Returns the diagnostic log object. Should only be used by code affecting diagnostic logging.
     *
     * @return diagnostic log object
     */
    public static UaRollingLog getDiagnosticLog() {
        return diagnosticLog;
    }


    /**
     * Clear the diagnostic log. It will have no data in it after this call.
     */
    public static void clearDiagnosticLog() {
        if (diagnosticLog != null) {
            diagnosticLog.clear();
        }
    }

    /**
     * Sets the options instance used when logging messages.
     *
     * @param theOptions options instance to use.
     */
    public static void setOptions(Options theOptions, ConnectionProperties theConProps) {
        // Options can be set only once: a second call throws, and so does a null options.
        // theConProps is not checked, yet it is read whenever diagnostic logging is turned on.
        if (theOptions == null || options != null) {
            throw new IllegalArgumentException();
        }

        options = theOptions;
        connectionProperties = theConProps;

        // The listener is registered first so that later option changes keep the logging flags
        // current.
        Options.Listener optionsListener = new OptionsListener();
        options.addListener(optionsListener);
        // Applies the current option values immediately. If diagnostic logging is already enabled,
        // this logs the connection properties right away.
        handleOptionsChanged();
    }

    /**
     * Forwards the trace level log message to logger, if enabled
     *
     * @param message log message
     */
    public static void trace(String message) {
        // Trace is the only level gated before reaching the logger. The other levels always reach
        // it.
        if (isTraceLoggingEnabled) {
            if (logger != null) {
                // Numeric levels passed to UaLogger are 1 error, 2 warn, 3 info, 4 debug and 5
                // trace.
                logger.log(message, 5);
            }
            if(isDiagnosticLoggingEnabled) {
                logDiagnosticMessage(LOG_LEVEL_TRACE, message, null);
            }
        }
    }

    /**
     * Forwards the debug level log message to logger
     *
     * @param message error log message
     * @param exception the optional exception
     */
    public static void debug(String message, Throwable exception) {
        if (logger != null) {
            // The exception is not passed to the logger here; only the diagnostic log records it.
            logger.log(message, 4);
        }
        if(isDiagnosticLoggingEnabled) {
            logDiagnosticMessage(LOG_LEVEL_DEBUG, message, exception);
        }
    }

    /**
     * Forwards the debug level log message to logger
     *
     * @param message error log message
     */
    public static void debug(String message) {
        if (logger != null) {
            logger.log(message, 4);
        }
        if(isDiagnosticLoggingEnabled) {
            logDiagnosticMessage(LOG_LEVEL_DEBUG, message, null);
        }
    }


    /**
     * Forwards the warn level log message to logger
     *
     * @param message warn log message
     */
    public static void warn(String message) {
        if (logger != null) {
            logger.log(message, 2);
        }
        if(isDiagnosticLoggingEnabled) {
            logDiagnosticMessage(LOG_LEVEL_WARN, message, null);
        }
    }

    /**
     * Forwards the warn level log message to logger
     *
     * @param message error log message
     * @param exception the optional exception
     */
    public static void warn(String message, Throwable exception) {
        if (logger != null) {
            // Unlike debug and info, the exception is handed to the logger as well.
            logger.log(message, exception, 2);
        }
        if(isDiagnosticLoggingEnabled) {
            logDiagnosticMessage(LOG_LEVEL_WARN, message, exception);
        }
    }

    /**
     * Forwards the error level log message to logger
     *
     * @param message error log message
     * @param exception the optional exception
     */
    public static void error(String message, Throwable exception) {
        if (logger != null) {
            logger.log(message, exception, 1);
        }
        if(isDiagnosticLoggingEnabled) {
            logDiagnosticMessage(LOG_LEVEL_ERROR, message, exception);
        }
    }

    /**
     * Forwards the error level log message to logger
     *
     * @param message error log message
     */
    public static void error(String message) {
        if (logger != null) {
            logger.log(message, 1);
        }
        if(isDiagnosticLoggingEnabled) {
            logDiagnosticMessage(LOG_LEVEL_ERROR, message, null);
        }
    }

    /**
     * Forwards the info level log message to logger
     *
     * @param message info log message
     * @param exception the optional exception
     */
    public static void info(String message, Throwable exception) {
        if (logger != null) {
            // The exception is not passed to the logger here; only the diagnostic log records it.
            logger.log(message, 3);
        }
        if(isDiagnosticLoggingEnabled) {
            logDiagnosticMessage(LOG_LEVEL_INFO, message, exception);
        }
    }

    /**
     * Forwards the info level log message to logger
     *
     * @param message info log message
     */
    public static void info(String message) {
        if (logger != null) {
            logger.log(message, 3);
        }
        if(isDiagnosticLoggingEnabled) {
            logDiagnosticMessage(LOG_LEVEL_INFO, message, null);
        }
    }

    /**
     ** Generates the "Device info" section of a diagnostic log.
     *
     * @param controls The source of the device information.
     * @return The "Device info" section.
     */
    public static StringBuffer captureDeviceInfo(ControlsForDiagnosticLog controls) {
        StringBuffer deviceInfo = new StringBuffer();
        // controls must not be null. A null value from any getter appears as the text "null".
        deviceInfo.append("OS Version: ").append(controls.getOsVersion()).append('\n')
                .append("Radio level: ").append(controls.getRadioLevel()).append('\n')
                .append("Client version: ").append(controls.getClientVersion()).append('\n')
                .append("Client revision: ").append(controls.getClientRevision()).append('\n')
                .append("Client build id: ").append(controls.getClientBuildId()).append('\n')
                .append("Unique ID: ").append(controls.getUniqueId()).append('\n')
                .append("Device model: ").append(controls.getDeviceModel()).append('\n');
        return deviceInfo;
    }

    public static StringBuffer createDiagnosticLogContent(ControlsForDiagnosticLog controls) {
        UaRollingLog logTmp = Log.getDiagnosticLog();
        // The result is the device info section, a blank line, then the rolling log contents.
        return captureDeviceInfo(controls).append('\n').append(logTmp.contentsToString());
    }

    private static void logDiagnosticMessage(char logLevel, String message, Throwable exceptionIfAny) {
        // Entry format is the level char, a space, the message, then for an exception two spaces
        // and its message, or its class name when the message is null. Example: "W retry
        // timeout".
        diagnosticLog.log
                (new StringBuffer().append(logLevel).append(' ').append(message).
                 append((exceptionIfAny != null) ?
                        /*
                         * Use the exception message if there is one, otherwise the exception class name.
                         */
                        (new StringBuffer("  ").append((exceptionIfAny.getMessage() != null) ?
                                exceptionIfAny.getMessage() : citrix.java.lang.Class.getName(exceptionIfAny.getClass()))
                         .toString()) : "").
                 toString());
    }


    /**
     * Handles options changes.
     */
    private static void handleOptionsChanged() {
        // Until setOptions is called, option changes are ignored and the flags keep their initial
        // values.
        if (options != null) {
            /*
             * Enable diagnostic logging.
             *
             * If diagnostic logging is enabled, trace and debug logging are enabled as well.
             */
            isDiagnosticLoggingEnabled = options.getBooleanOption("enableDiagnosticLogging");
            // Trace and debug follow the diagnostic flag, so turning diagnostic logging off also
            // turns them off.
            isTraceLoggingEnabled = isDiagnosticLoggingEnabled;
            isDebugLoggingEnabled = isDiagnosticLoggingEnabled;

            /*
             * Set the size of the diagnostic log (which changes depending on whether or not diagnostic logging is
             * turned on).
             */
            int diagnosticLogSz = isDiagnosticLoggingEnabled ? DIAGNOSTIC_LOG_SIZE : MIN_DIAGNOSTIC_LOG_SIZE;
            // Replacing the log discards its entries, so a new log is created only when the
            // capacity actually changes.
            if (diagnosticLog.getCapacity() != diagnosticLogSz) {
                diagnosticLog = new UaRollingLog(diagnosticLogSz);
            }

            if (isDiagnosticLoggingEnabled) {
                // This runs after the flags are set; otherwise the trace call would be filtered
                // out.
                Log.trace(connectionPropertiesAndOptionsToString());
            }
        }
    }
    /**
     * Reads connectionProperties and options, so it needs setOptions to have been called with
     * non-null connection properties.
     */
    private static String connectionPropertiesAndOptionsToString() {
        return new StringBuffer("Current connection properties and options:\n")
            .append("  Username: ").append(connectionProperties.getUsername()).append("\n")
            .append("  Connection:").append("\n")
            .append("    Server: ").append(connectionProperties.getServerProfileKey()).append("\n")
            .append("    Server Name: ").append(connectionProperties.getOtherServerName()).append("\n")
            .append("    Connect via: ").append
                    (options.getNetworkProtocolOption(connectionProperties.getIsUseSsl())).append("\n")
            .append("  Auto Refresh:").append("\n")
            .append("    Enable auto refresh: ").append(options.getOption("pollingEnabled")).append("\n")
            .append("    Refresh Interval (secs): ").append(options.getOption("maxPolling")).append("\n")
            .append("  Run in background after exit: ").append(options.getOption("stayInRam")).append("\n")
            .append("  Refresh at startup: ").append(options.getOption("refreshOnStart")).append("\n")
            .append("  Request Timeout (millis): ").append(options.getOption("connectTimeout")).append("\n")
            .append("  Enable diagnostic logging: ").append(options.getOption("enableDiagnosticLogging")).append("\n")
            .toString();
    }
}
