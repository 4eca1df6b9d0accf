package app.mediainfo;

public class MediaInfo {
}
