/*
 * One constant, compared by identity as SourceFlow does with ==.
 */
package intrinsic;

/** The marker a suspending call returns when it suspended. */
public enum SuspendState {
    COROUTINE_SUSPENDED
}
