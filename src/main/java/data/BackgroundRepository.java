package data;

/**
 * Source of the theme screens' backgrounds; the view model holds it.
 */
public class BackgroundRepository {
}
