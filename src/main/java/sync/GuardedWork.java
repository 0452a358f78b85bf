/*
 * One unit of work run by execute, which returns its result as an Object.
 */
package sync;

public interface GuardedWork {
    Object execute();
}
