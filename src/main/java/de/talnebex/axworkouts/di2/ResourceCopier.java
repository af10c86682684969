/*
 * Streams a raw resource into a file through an 8 KB buffer, so the resource never sits whole in
 * memory. Any I/O failure surfaces as an IllegalStateException that names the resource id and the
 * target, so callers need no checked-exception handling.
 */
package de.talnebex.axworkouts.di2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a raw resource into a file, creating the file's folder when it is missing.
 */
public final class ResourceCopier {

    private final Context context;

    public ResourceCopier(Context context) {
        this.context = context;
    }

    public void copyRawResource(int rawId, File to) {
        File folder = to.getParentFile();
        // A bare file name has a null parent, so no folder is made for it.
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        // try-with-resources closes both streams even when the copy fails; FileOutputStream
        // truncates an existing target and writes it from the start.
        try (InputStream in = context.getResources().openRawResource(rawId);
             OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of stream, and each pass writes just the bytes read, so
            // a short last chunk adds no stale buffer bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Unable to copy resource " + rawId + " to " + to, e);
        }
    }
}
