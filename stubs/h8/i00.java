// Stand-in for Google Mobile Ads native ad implementation: an outside service that cannot be had here (see README).
package h8;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

public class i00 extends p7.b_2 {
    public Delegate a = new Delegate();
    public Image c;
    public final i7.q2_2 mediaContent = new i7.q2_2();

    /** A native ad always has media content. */
    @Override
    public Object d() {
        return mediaContent;
    }

    public static class Delegate {
        public String s() throws RemoteException {
            return null;
        }

        public void B() throws RemoteException {
        }
    }

    public static class Image {
        public Drawable b;
    }
}
