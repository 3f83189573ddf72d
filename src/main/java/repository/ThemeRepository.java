package repository;

import data.BackgroundRepository;

/**
 * The backgrounds' repository as the component builds it.
 */
public final class ThemeRepository extends BackgroundRepository {
}
