package com.galvera.Galvera.c;

/**
 * A video: a its id, b its stream URL, h the uploader's id, l the description, o the game and p
 * the uploader.
 */
public class w {
    public String a;
    public String b;
    public String h;
    public String l;
    public m o;
    public v p;
}
