/*
 * Gives the app one random identifier per installation, kept in a file in the app's private files
 * directory. On the first call, id creates the file with a random UUID if it is missing, then
 * reads it back and caches the text in a static field, so later calls skip the disk. The method is
 * synchronized, so two threads cannot both create the file or read it half-written on first run.
 */
package fiix.tech.config;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * Computes a unique ID for this installation.
 */

public class Installation {
    private static final String INSTALLATION = "INSTALLATION";
    /**
     * Null until the first successful id call fills it; after that it holds for the life of the
     * process.
     */
    private static String installationId = null;

    private Installation() {
    }

    public synchronized static String id(Context context) {
        if (installationId == null) {
            // Check file persistence
            File installationFile = new File(context.getFilesDir(), INSTALLATION);
            try {
                // No file exists yet on disk. This is first-run for the app.
                if (!installationFile.exists()) {
                    writeInstallationFile(installationFile);
                }

                // Pull the installation ID from the file on disk
                installationId = readInstallationFile(installationFile);
            } catch (Exception e) {
                // Any failure is rethrown unchecked and the cached field stays null, so a later
                // call tries the disk again.
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = null;
        byte[] bytes;
        try {
            f = new RandomAccessFile(installation, "r");
            // The whole file is read in one go; the int cast holds because the file only ever
            // holds a 36-character UUID.
            bytes = new byte[(int) f.length()];
            f.readFully(bytes);
        } finally {
            if (f != null) {
                f.close();
            }
        }
        // Write and read both use the platform default charset, and a UUID string is plain ASCII,
        // so the text comes back unchanged.
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = null;
        String id = UUID.randomUUID().toString();
        try {
            out = new FileOutputStream(installation);
            out.write(id.getBytes());
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }
}
