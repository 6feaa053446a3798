package app.common.core.model.media;

/** The image of a post. */
public class ImageResponse {
    public final String display_url;

    public ImageResponse(String display_url) {
        // The field is named after the JSON key display_url.
        this.display_url = display_url;
    }
}
