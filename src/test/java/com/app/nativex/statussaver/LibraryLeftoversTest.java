/*
 * Checks, under Robolectric, that small adapters turn library objects into the values the app
 * uses. The objects are timelines rebuilt from bundles, alarms keyed by work-spec ids, flatbuffer
 * vtable lookups, HTTP replies parsed into responses, and display or cursor data turned into frame
 * timing and drop records. Each test builds its inputs in place and reads results straight from
 * the returned objects or from Robolectric shadows, so no test relies on another having run first.
 */
package com.app.nativex.statussaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.Display;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.app.nativex.statussaver.fragments.MultiCallbackAdapter;
import com.app.nativex.statussaver.fragments.VideoCallbackAdapter;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.common.collect.ImmutableList;
import com.google.flatbuffers.FlatBufferBuilder;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDisplay;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import app.alarms.AlarmScheduler;
import app.saver.SaverCallbacks;
import app.table.ByteBufferTable;
import cct.CctBackend;
import metrics.DropRecord;
import persistence.EventStore;
import player.ConfigHolder;
import player.ConfigSource;

public class LibraryLeftoversTest extends AppTestBase {

    @Test
    public void timelineComesBackFromItsBundle() {
        // One window of 5,000,000 µs that is seekable and carries a media id, so the round trip
        // can be checked field by field.
        Timeline timeline = new SinglePeriodTimeline(5_000_000L, true, false, false, null,
                new MediaItem.Builder().setMediaId("status").build());
        // Serialises and then rebuilds through the app's factory; every assertion below reads from
        // the copy, never from the original.
        Timeline copy = SaverCallbacks.bundleFactory.fromBundle(timeline.toBundle());
        Timeline.Window window = copy.getWindow(0, new Timeline.Window());
        assertEquals(1, copy.getPeriodCount());
        assertEquals(5_000_000L, window.durationUs);
        assertTrue(window.isSeekable);
        assertEquals("status", window.mediaItem.mediaId);
        assertEquals(5_000_000L, copy.getPeriod(0, new Timeline.Period()).durationUs);

        Timeline.Window[] windows = new Timeline.Window[2];
        Timeline.Period[] periods = new Timeline.Period[2];
        // Window i is set to own exactly period i (first and last period index both i), so each
        // window maps to one period.
        for (int i = 0; i < 2; i++) {
            windows[i] = new Timeline.Window().set(i, MediaItem.EMPTY, null, 0, 0, 0, true, false, null, 0, 1000, i, i, 0);
            periods[i] = new Timeline.Period().set(i, i, i, 1000, 0);
        }
        // With shuffling on, the order {1, 0} makes window 1 the first one played.
        Timeline shuffled = new Timeline.RemotableTimeline(ImmutableList.copyOf(windows), ImmutableList.copyOf(periods), new int[]{1, 0});
        // The shuffle order survives the round trip: the first shuffled window of the copy is
        // still 1.
        assertEquals(1, SaverCallbacks.bundleFactory.fromBundle(shuffled.toBundle()).getFirstWindowIndex(true));
        Bundle bundle = shuffled.toBundle();
        // Integer.toString(2, 36) is "2", so this drops the bundle entry stored under key "2". The
        // next lines show the rebuilt timeline then falls back to natural order: first shuffled
        // window 0, then 1.
        bundle.remove(Integer.toString(2, Character.MAX_RADIX));
        Timeline unshuffled = SaverCallbacks.bundleFactory.fromBundle(bundle);
        assertEquals(0, unshuffled.getFirstWindowIndex(true));
        assertEquals(1, unshuffled.getNextWindowIndex(0, Player.REPEAT_MODE_OFF, true));
        assertEquals("21", SaverCallbacks.manifestProvider.extract(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void alarmsReuseTheSpecsIdAndNewSpecsTakeTheNext() {
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run executes work-manager tasks inline, so database writes are visible as soon
        // as each call returns.
        WorkManagerImpl workManager = new WorkManagerImpl(context, new Configuration.Builder().build(),
                new WorkManagerTaskExecutor(Runnable::run), true);
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        workManager.getWorkDatabase().workSpecDao().insertWorkSpec(new WorkSpec("spec-a", "Worker"));
        workManager.getWorkDatabase().workSpecDao().insertWorkSpec(new WorkSpec("spec-b", "Worker"));
        // Spec a is given system id 0 and spec b id 1. The later call for spec a reuses id 0, so
        // its pending intent replaces the 1000 ms alarm and no third alarm is added.
        AlarmScheduler.scheduleAlarm(context, workManager, "spec-a", 1000L);
        AlarmScheduler.scheduleAlarm(context, workManager, "spec-b", 2000L);
        AlarmScheduler.scheduleAlarm(context, workManager, "spec-a", 3000L);
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(0, workManager.getWorkDatabase().systemIdInfoDao().getSystemIdInfo("spec-a").systemId);
        assertEquals(1, workManager.getWorkDatabase().systemIdInfoDao().getSystemIdInfo("spec-b").systemId);
        // The system id also serves as the pending intent's request code, which is how spec a's
        // alarm is picked out.
        ShadowAlarmManager.ScheduledAlarm first = alarms.getScheduledAlarms().stream()
                .filter(a -> shadowOf(a.operation).getRequestCode() == 0).findFirst().get();
        assertEquals(3000L, first.triggerAtTime);
        assertEquals("spec-a", shadowOf(first.operation).getSavedIntent().getStringExtra("KEY_WORKSPEC_ID"));
        // Cancelling with spec a's id and system id 0 removes only that alarm and leaves spec b's.
        AlarmScheduler.cancelAlarm(context, "spec-a", 0);
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void tableReadsItsVtableAndZeroOutsideIt() {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        // Two field slots: slot 0 gets the int 7 and slot 1 the short 3. Both differ from the
        // default 0, so both are written.
        builder.startTable(2);
        builder.addInt(0, 7, 0);
        builder.addShort(1, (short) 3, 0);
        builder.finish(builder.endTable());
        ByteBuffer buffer = builder.dataBuffer();
        // The buffer starts with the root's relative offset, so adding it to the position gives
        // the table's absolute start.
        int root = buffer.position() + buffer.getInt(buffer.position());
        ByteBufferTable table = new ByteBufferTable();
        table.init(root, buffer);
        // Vtable entry 4 is the first field's slot, so the offset leads to the int 7 that was
        // written for slot 0.
        int offset = table.getVtableEntry(4);
        assertTrue(offset > 0);
        assertEquals(7, buffer.getInt(root + offset));
        // Entry 40 lies past this two-field vtable, so the reader returns 0, the same as for an
        // absent field.
        assertEquals(0, table.getVtableEntry(40));
        // With no buffer, the reader returns 0 for any entry.
        table.init(0, null);
        assertEquals(0, table.getVtableEntry(4));
    }

    @Test
    public void loadingStateIsForwardedToTheListener() {
        ConfigHolder holder = new ConfigHolder();
        holder.enabled = true;
        ConfigSource.Builder builder = new ConfigSource.Builder();
        // updateState copies the holder's enabled flag into the builder and counts exactly one
        // change for the call.
        new MultiCallbackAdapter(holder).updateState(builder);
        assertTrue(builder.enabled);
        assertEquals(1, builder.changes);
    }

    @Test
    public void transportRequestReadsTheDelayTheRedirectOrTheCode() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            byte[] reply = "{\"nextRequestWaitMillis\": 1234}".getBytes(StandardCharsets.UTF_8);
            // The request body is drained before replying, so the client's upload completes before
            // the response arrives.
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().add("Location", "http://127.0.0.1/elsewhere");
            // A length of -1 sends headers only. The backend must report the Location value rather
            // than follow it.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/broken", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // The writer lambda serialises the payload with String.valueOf, so the "{}" payloads
            // are sent as-is.
            CctBackend backend = new CctBackend(5000, (payload, writer) -> {
                writer.write(String.valueOf(payload));
                writer.flush();
            });
            MultiCallbackAdapter adapter = new MultiCallbackAdapter(backend);
            CctBackend.CctResponse ok = (CctBackend.CctResponse) adapter.sendRequest(new CctBackend.CctRequest(new URL(base + "/ok"), "key", "{}"));
            assertEquals(200, ok.code);
            // The delay is taken from the nextRequestWaitMillis field of the 200 body.
            assertEquals(1234, ok.nextRequestDelay);
            // A null key is passed here and below, so requests without a key must still go out.
            CctBackend.CctResponse moved = (CctBackend.CctResponse) adapter.sendRequest(new CctBackend.CctRequest(new URL(base + "/moved"), null, "{}"));
            assertEquals(302, moved.code);
            assertEquals("http://127.0.0.1/elsewhere", moved.redirectUrl.toString());
            // A 500 with no body and no Location must give a null redirect and a delay of 0.
            CctBackend.CctResponse broken = (CctBackend.CctResponse) adapter.sendRequest(new CctBackend.CctRequest(new URL(base + "/broken"), null, "{}"));
            assertEquals(500, broken.code);
            assertNull(broken.redirectUrl);
            assertEquals(0, broken.nextRequestDelay);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void refreshRateSetsTheVsyncTimesAndDroppedEventsAreRecorded() {
        video.FrameTimingHelper helper = new video.FrameTimingHelper();
        Display display = ShadowDisplay.getDefaultDisplay();
        shadowOf(display).setRefreshRate(50f);
        new VideoCallbackAdapter(helper).updateRefreshRate(display);
        // At 50 Hz a frame lasts 1,000,000,000 / 50 = 20,000,000 ns. The helper derives the
        // 16,000,000 ns offset checked next.
        assertEquals(20_000_000L, helper.vsyncDurationNs);
        assertEquals(16_000_000L, helper.vsyncOffsetNs);
        new VideoCallbackAdapter(helper).updateRefreshRate(null);
        // With a null display, the duration becomes Long.MIN_VALUE + 1.
        assertEquals(-9223372036854775807L, helper.vsyncDurationNs);

        EventStore store = new EventStore();
        MatrixCursor cursor = new MatrixCursor(new String[]{"count", "log_source"});
        cursor.addRow(new Object[]{3, "FIREBASE"});
        // apply reads the count and log_source columns by name. The record stored joins the
        // source, the count and the reason with colons.
        new VideoCallbackAdapter(store).apply(cursor);
        assertEquals("FIREBASE:3:" + DropRecord.Reason.MAX_RETRIES_REACHED, store.dropped.get(0));
    }

    @Test
    public void dataBinderMapperDependsOnTheBaseAdapters() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // The generated mapper depends on exactly one other mapper, the base-adapters one.
        assertEquals(1, mapper.collectDependencies().size());
        assertTrue(mapper.collectDependencies().get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
        // The layout id found by name through resources must equal the generated R constant.
        assertArrayEquals(new int[]{R.layout.items_file_view}, new int[]{RuntimeEnvironment.getApplication().getResources()
                .getIdentifier("items_file_view", "layout", RuntimeEnvironment.getApplication().getPackageName())});
    }
}
