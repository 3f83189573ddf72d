/*
 * A dependency-injection entry point with a single inject method for the archive screen.
 */
package archive;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;

/**
 * Injects the archive screen; HiltArchiveFragment casts its component to this.
 */
public interface ArchiveFragmentInjector {
    void inject(ArchiveFragment archiveFragment);
}
