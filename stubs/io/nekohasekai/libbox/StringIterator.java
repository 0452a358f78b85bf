// Stand-in for the VPN engine's (sing-box libbox) Go-bound string iterator interface.
package io.nekohasekai.libbox;

public interface StringIterator {
    int len();

    boolean hasNext();

    String next();
}
