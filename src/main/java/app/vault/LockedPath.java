/*
 * Pairs a path string with a lock flag. Both can be changed after construction through the
 * setters.
 */
package app.vault;

public final class LockedPath {
    private String path;
    private boolean isLock;

    public LockedPath(String path, boolean isLock) {
        this.path = path;
        this.isLock = isLock;
    }

    public String getPath() {
        return path;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
