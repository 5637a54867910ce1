// Stand-in for Google Mobile Ads OnInitializationCompleteListener: an outside service that cannot be had here (see README).
package adinit;

public interface InitCompleteListener {
    void onInitializationComplete(InitStatus status);
}
