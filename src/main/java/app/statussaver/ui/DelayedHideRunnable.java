/*
 * Runs later on a Handler to switch one video row from the progress state to the download-complete
 * state through VideosAdapter.showDownloadComplete.
 */
package app.statussaver.ui;

public final class DelayedHideRunnable implements Runnable {

    public DelayedHideRunnable(VideosAdapter adapter, VideosAdapter.VideoViewHolder holder_) {
        this.adapter = adapter;
        holder = holder_;
    }

    public final VideosAdapter adapter;
    public final VideosAdapter.VideoViewHolder holder;

    @Override
    public final void run() {

        VideosAdapter.showDownloadComplete(adapter, holder);
    }
}
