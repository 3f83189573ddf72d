/*
 * Applies a resource to a memberless Target marker, which implementations downcast.
 */
package image.transition;

public interface Transition<R> {
    interface Target {}

    boolean apply(R current, Target target);
}
