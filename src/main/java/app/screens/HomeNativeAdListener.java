/*
 * Overrides only c, with an empty body, so the error it receives is ignored.
 */
package app.screens;

/** The home screen's native ad listener: a failed load leaves the exit sheet without an ad. */
public final class HomeNativeAdListener extends b7.c_2 {
    @Override
    public final void c(b7.k_2 error) {
    }
}
