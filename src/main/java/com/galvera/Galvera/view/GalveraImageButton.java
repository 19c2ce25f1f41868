/*
 * An ImageButton that downloads its image with a GET request that has no body.
 */
package com.galvera.Galvera.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class GalveraImageButton extends ImageButton {

    public GalveraImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalStateUrl(String url) {
        com.galvera.Galvera.communication.b.a.a(com.galvera.Galvera.communication.b.e.GET, url, null,
                new com.galvera.Galvera.communication.b.c() {
                    @Override
                    public void a(byte[] body) {
                        // Runs on the main looper, so the view can be changed here. If the bytes
                        // cannot be decoded, decodeByteArray returns null and the image is
                        // cleared.
                        setImageBitmap(BitmapFactory.decodeByteArray(body, 0, body.length));
                    }

                    @Override
                    public void b(Exception error) {
                        com.galvera.Galvera.d.e.b("ERROR: image " + url + " not loaded: " + error);
                    }
                });
    }
}
