package com.ixbevia.teamkonnect.classes;

/**
 * A media album picked for review; only passed through ReviewSelectionListener.
 */
public class AlbumClass {
}
