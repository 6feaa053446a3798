package app.common.core.model.media;

/** The video of a post. */
public class VideoResponse {
    public final String video_url;

    public VideoResponse(String video_url) {
        // The field is named after the JSON key video_url.
        this.video_url = video_url;
    }
}
