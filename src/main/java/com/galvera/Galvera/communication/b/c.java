package com.galvera.Galvera.communication.b;

/**
 * Gets the outcome of a request from a, always on the main looper.
 */
public interface c {
    void a(byte[] body);

    void b(Exception error);
}
