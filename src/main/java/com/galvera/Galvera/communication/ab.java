/*
 * Wraps a named event for the player's current video in JSON and posts it with no handler, so the
 * caller never learns whether it arrived. player.a() must already hold a video, because its id is
 * read.
 */
package com.galvera.Galvera.communication;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public final class ab {

    // Posts {"name", "video_id", "data"} to <API URL>api/<type>; nobody waits for the answer.
    public static void a(com.galvera.Galvera.view.videoplayer.x player, String name, JSONObject data, String type) {
        JSONObject event = new JSONObject();
        try {
            event.put("name", name);
            event.put("video_id", player.a().a);
            event.put("data", data);
        } catch (JSONException e) {
        }
        // The API URL setting ends with a slash, so a type of event/click gives <API
        // URL>api/event/click.
        com.galvera.Galvera.communication.b.a.a(com.galvera.Galvera.communication.b.e.POST,
                com.galvera.Galvera.e.a.a("kGalveraAppAPIURLKey") + "api/" + type,
                new StringEntity(event.toString(), ContentType.APPLICATION_JSON), null);
    }
}
