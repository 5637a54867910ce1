/*
 * Static slots used by AdLoadCallback and ActivityAdCallbackB; callback must hold a
 * HomeActivity.HolderAdCallback before that class's h runs, because h casts it and rejects null.
 */
package app.saver;

public final class InterstitialHolder {
    public static InterstitialHolder instance;
    public static InterstitialCallback callback=null;

    public interface InterstitialCallback{
    }

    public static InterstitialHolder getInstance(){
        if (instance == null){
            instance = new InterstitialHolder();
        }
        return instance;
    }
    public static l7.a_2 interstitialAd;

}
