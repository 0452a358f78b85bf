package app.network;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ThreadOrDirectExecutor implements Executor {
    // 0 starts a new thread per task; any other value runs the task on the caller's thread.
    public final int kind;

    public ThreadOrDirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(@NonNull Runnable r) {
        if (kind == 0) {
            // Each task gets its own new thread, and nothing limits how many run at once.
            new Thread(r).start();
        } else {
            // The task runs synchronously, so its exceptions reach the caller of execute.
            r.run();
        }
    }
}
