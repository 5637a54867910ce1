// Stand-in for Play Core update-info failure listener: an outside service that cannot be had here (see README).
package d0;

import com.google.android.gms.tasks.OnFailureListener;

public class b_2 implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
    }
}
