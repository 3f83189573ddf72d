/*
 * Holds one top-level helper that writes a stream's bytes into a file and reports any failure as
 * false.
 */
package ji.common.helper

import java.io.File
import java.io.InputStream

/**
 * Copies the stream into file, replacing its content, and closes the stream. Returns false when
 * there is no stream or the copy fails.
 */
fun copyFile(inputStream: InputStream?, file: File): Boolean {
    if (inputStream == null) {
        return false
    }
    return try {
        // Both use blocks close their streams even when copyTo throws.
        inputStream.use { input ->
            file.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
