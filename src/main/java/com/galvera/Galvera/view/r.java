package com.galvera.Galvera.view;

public enum r {
    OLD_OR_NEW_ACTIVITY
}
