package coroutine;

/** The continuation of a suspending call; flows pass it on unchanged. */
public interface ResumeHandle {
}
