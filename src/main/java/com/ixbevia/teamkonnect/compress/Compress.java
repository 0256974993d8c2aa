/*
 * Writes one archive per zip call. It opens the output, copies each existing input into its own
 * entry through a 2 KB buffer, and closes every stream in finally blocks, even when a copy fails
 * partway.
 */
package com.ixbevia.teamkonnect.compress;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips the given files, each under its own name, into one zip file. A listed file that does not
 * exist (a log not written yet) is left out.
 */
public class Compress {
    private static final String MODULE = "Compress";
    private static final int BUFFER = 2048;

    private String[] _files;
    private String _zipFile;

    public Compress(String[] files, String zipFile) {
        _files = files;
        _zipFile = zipFile;
    }

    public void zip() throws Exception {
        // The output file is created or truncated before any input is checked.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(_zipFile));
        try {
            byte[] data = new byte[BUFFER];
            for (String path : _files) {
                File file = new File(path);
                if (!file.exists()) {
                    Log.d(MODULE, "zip - not found: " + path);
                    continue;
                }
                Log.d(MODULE, "zip - adding: " + path);
                BufferedInputStream origin = new BufferedInputStream(new FileInputStream(file), BUFFER);
                try {
                    // Entries use only the file name, not the path. Two inputs with the same name
                    // in different folders therefore collide, and putNextEntry throws a
                    // duplicate-entry ZipException.
                    out.putNextEntry(new ZipEntry(file.getName()));
                    int count;
                    // read returns up to 2048 bytes, or -1 at the end. Only count bytes are
                    // written, so a short final read does not copy leftover buffer bytes.
                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                    out.closeEntry();
                } finally {
                    origin.close();
                }
            }
        } finally {
            out.close();
        }
    }
}
