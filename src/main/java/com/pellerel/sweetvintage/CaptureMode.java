package com.pellerel.sweetvintage;

/**
 * Where the edited photo comes from.
 */
public enum CaptureMode {
    /**
     * The only value; the gallery editor is the one screen that uses it.
     */
    GALLERY
}
