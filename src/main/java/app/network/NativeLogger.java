/*
 * Each log call wraps its message in a CallbackDispatcher task for the executor; write appends a
 * line to the day's file under logDir, and cleanUp deletes week-old .log files there. logDir must
 * be set before either of them runs.
 */
package app.network;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

import lazy.LazyValue;

/**
 * The app's logger: each line goes to logcat and to a log file a day in logDir, written by a task of its own
 * (CallbackDispatcher kind 0).
 */
public final class NativeLogger {
    public static final LazyValue lazyInstance = new LazyValue(NativeLogger::new);
    // Files older than this are removed by cleanUp.
    private static final long MAX_AGE_MILLIS = 7L * 24 * 60 * 60 * 1000;
    // Set at start to the "logs" folder in the app's files dir.
    public static volatile File logDir;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Kind 0; info, warn and error all hand their work to it rather than writing in the calling
     * method.
     */
    private final Executor executor = new ThreadOrDirectExecutor(0);

    public void info(String message, String tag) {
        executor.execute(new CallbackDispatcher(this, LogLevel.INFO, message, tag, 0));
    }

    public void warn(String message, String tag) {
        executor.execute(new CallbackDispatcher(this, LogLevel.WARNING, message, tag, 0));
    }

    public void error(String message, String tag) {
        executor.execute(new CallbackDispatcher(this, LogLevel.ERROR, message, tag, 0));
    }

    public static String timestamp() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    public static String format(LogLevel level, String message, String tag, String timestamp) {
        // Example: ERROR, message "x", tag "VpnService" and timestamp T give "[T] [ERROR]
        // [VpnService] x".
        return "[" + timestamp + "] [" + level + "] [" + tag + "] " + message;
    }

    public void write(String line) throws IOException {
        // Read once, so this write uses one folder even if logDir is reassigned meanwhile.
        File dir = logDir;
        dir.mkdirs();
        // The name follows today's local date, so each day gets its own native_yyyy-MM-dd.log
        // file, opened in append mode.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(dir, "native_" + day + ".log"), true)) {
            writer.write(line + "\n");
        }
    }

    public void cleanUp() {
        // null when logDir isn't a directory or can't be listed.
        File[] files = logDir.listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - MAX_AGE_MILLIS;
        for (File file : files) {
            if (file.getName().endsWith(".log") && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }
}
