package com.galvera.Galvera.c;

/**
 * A game; k is its package name.
 */
public class m {
    public String k;
}
