/*
 * Picks a Transition per loaded resource. DataSource here is Glide's, not the vault's
 * data.DataSource marker.
 */
package image.transition;

import com.bumptech.glide.load.DataSource;

/**
 * Picks the transition for a resource by where it was loaded from and whether it is the first
 * resource of its request.
 */
public interface TransitionFactory<R> {
    Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
