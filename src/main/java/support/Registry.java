package support;

/** ProxyHolder's default target; no role reads it. */
public class Registry {
}
