/*
 * Holds a ProxyHolder for the encoder and an integer read timeout, both fixed at construction.
 */
package cct;

import app.bridge.ProxyHolder;

public final class CctBackend {
    // Its target is an encoding.EncoderConfig.
    public final ProxyHolder encoder;
    public final int readTimeout;

    public CctBackend(ProxyHolder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }
}
