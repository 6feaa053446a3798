/*
 * Gson matches JSON keys to these public fields by name by default, so renaming a field to
 * camelCase would leave it null.
 */
package app.common.core.model;

/** Instagram's post info: {"graphql":{"shortcode_media":{"is_video":..,"display_url":"..","video_url":".."}}}. */
public class InstagramResponse {
    public Graphql graphql;

    public static class Graphql {
        public Media shortcode_media;
    }

    public static class Media {
        public boolean is_video;
        public String display_url;
        public String video_url;
    }
}
