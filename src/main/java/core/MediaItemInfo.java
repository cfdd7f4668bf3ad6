package core;

import java.util.Collection;

import o.MediaBrowserCompat$MediaBrowserImplBase$5;
import o.MediaMetadataCompat;

/**
 * Holds one media item's descriptive fields, its metadata object and a collection of callbacks,
 * all fixed at construction.
 */
public final class MediaItemInfo {
    public final int duration;
    public final String mimeType;
    public final String genre;
    public final String path;
    public final String title;
    public final String album;
    public final String author;
    public final String displayName;
    public final MediaMetadataCompat metadata;
    public final String uri;
    public final Collection<MediaBrowserCompat$MediaBrowserImplBase$5> callbacks;

    public MediaItemInfo(String title, String album, String uri, String path, String mimeType, String displayName, int duration, String artist, String genre, MediaMetadataCompat metadata, Collection<MediaBrowserCompat$MediaBrowserImplBase$5> callbacks) {
        this.title = title;
        this.album = album;
        this.uri = uri;
        this.path = path;
        this.mimeType = mimeType;
        this.displayName = displayName;
        this.duration = duration;
        // The artist parameter is stored in the author field.
        this.author = artist;
        this.genre = genre;
        this.metadata = metadata;
        // The collection reference is stored directly without copying, so later changes the caller
        // makes to it show through this field.
        this.callbacks = callbacks;
    }
}
