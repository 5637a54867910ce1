/*
 * Listener of type b7.c_2 whose only override, c, ignores its argument.
 */
package app.screens;

public final class NoopAdListener extends b7.c_2 {
    @Override
    public final void c(b7.k_2 error) {
    }
}
