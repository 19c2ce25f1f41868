package com.galvera.Galvera.communication.c;

import org.json.JSONArray;

/**
 * The prefetch caller's callback: gets one result object for each file of the manifest.
 */
public interface j {
    void a(JSONArray results);
}
