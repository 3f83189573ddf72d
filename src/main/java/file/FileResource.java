/*
 * Wraps a non-null File as a Glide resource that needs no cleanup and reports a fixed size.
 */
package file;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    /**
     * There is nothing to release, so the file on disk is left untouched.
     */
    @Override
    public final void recycle(){}

    // Class of the wrapped resource
    @Override
    public final Class getResourceClass(){
        return file.getClass();
    }

    @Override
    public final Object get(){
        return file;
    }

    @Override
    public final int getSize(){
        // Reports a constant size of 1, whatever the file's length on disk.
        return 1;
    }
}
