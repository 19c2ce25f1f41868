/*
 * Empty-bodied callbacks; subclasses override only the notifications they need.
 */
package com.lorrerix.parser;

public class MPProcessCallback {

    public void onProgressUpdate(Integer postComplete) {
    }

    public void onPostExecute(Boolean result) {
    }

}
