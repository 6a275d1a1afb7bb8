package app.file

import storage.FileProvider2
import storage.createDirectories
import java.io.File

/**
 * Provides one fixed file, making sure its parent directory exists when the file is requested.
 */
class FileTarget(private val file: File) : FileProvider2 {

    /**
     * Always null, so callers asking to resolve another file never get a match from this provider.
     */
    override fun resolveFile(file: File): File? {
        return null
    }

    override fun getFile(createParents: Boolean): File {
        file.parentFile?.let { it.createDirectories() }
        return file
    }

    /**
     * The parent directory is created even when the file is then excluded.
     */
    override fun getFileExcluding(excludeFiles: Set<File>): File? {
        file.parentFile?.let { it.createDirectories() }

        return if (excludeFiles.contains(file)) {
            null
        } else {
            file
        }
    }

    override fun getFallbackFile(): File? {
        return null
    }
}
