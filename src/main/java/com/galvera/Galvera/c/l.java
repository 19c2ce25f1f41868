package com.galvera.Galvera.c;

/**
 * Gets the md5 of a local file from i, null when there is no such file.
 */
public interface l {
    void a(String path, String localHash);
}
