/*
 * Lets the component fill the archive fragment's injected fields in one call.
 */
package app.category;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;

/**
 * Injects the archive screen; implemented by the fragment component.
 */
public interface CategoryFragmentInjector {
    void inject(ArchiveFragment archiveFragment);
}
