/*
 * Turns one untyped value into another, returned at once.
 */
package function;

public interface Mapper {
    Object map(Object input);
}
