package com.galvera.Galvera.c;

/**
 * A video's uploader: a the name, b the avatar URL.
 */
public class v {
    public String a;
    public String b;
}
