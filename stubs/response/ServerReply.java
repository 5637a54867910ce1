// Stand-in for the data transport's log response: library internals that no public API reaches (see README).
package response;

public class ServerReply {
    public final long nextRequestDelay;

    public ServerReply(long nextRequestDelay) {
        this.nextRequestDelay = nextRequestDelay;
    }
}
