/*
 * HTTP methods; a passes name() to setRequestMethod, so each constant must match the method token
 * exactly.
 */
package com.galvera.Galvera.communication.b;

public enum e {
    GET,
    POST
}
