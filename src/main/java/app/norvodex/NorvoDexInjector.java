/*
 * Injection entry point that the fragment's Hilt component is cast to during attach.
 */
package app.norvodex;

import com.zalnotec.mypassword.ui.norvodex.NorvoDexFragment;

public interface NorvoDexInjector {
    void injectNorvoDexFragment(NorvoDexFragment fragment);
}
