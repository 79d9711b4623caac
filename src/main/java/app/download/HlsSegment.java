package app.download;

/**
 * One media entry of an HLS playlist (an #EXTINF segment, or the URI of an #EXT-X-KEY or
 * #EXT-X-MAP tag). The playlist only counts them: a playlist with segments is a media playlist.
 */
public final class HlsSegment {
}
