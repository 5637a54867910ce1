// Stand-in for Play Core update-info failure listener: an outside service that cannot be had here (see README).
package d0;

public class b_2 implements ia.b_2 {
    @Override
    public void a(Exception e) {
    }
}
