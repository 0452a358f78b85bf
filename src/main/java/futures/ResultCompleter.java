package futures;

/** A future's completer, as a CompleterResolver attaches it; nothing reads its members. */
public class ResultCompleter {
}
