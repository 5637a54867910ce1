/*
 * Static slots used by SecondAdLoadCallback and ActivityAdCallbackD; callback must hold a
 * HomeActivity.SecondHolderAdCallback before that class's h runs, because h casts it and rejects
 * null.
 */
package app.saver;

public final class SecondAdHolder {
    public static SecondAdHolder instance;
    public static SecondInterstitialCallback callback=null;

    public interface SecondInterstitialCallback{
    }

    public static SecondAdHolder getInstance(){
        if (instance == null){
            instance = new SecondAdHolder();
        }
        return instance;
    }
    public static l7.a_2 interstitialAd;

}
