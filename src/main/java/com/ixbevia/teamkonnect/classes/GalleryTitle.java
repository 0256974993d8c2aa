package com.ixbevia.teamkonnect.classes;

/**
 * A title row of the upload gallery; only passed through UploadSelectionListener.
 */
public class GalleryTitle {
}
