/*
 * Adapter whose meaning depends on which method is called; each method casts owner to a different
 * type. As an activity result callback, it shows a "deleted" toast for a WhatsappSavedFragment
 * when the result is OK. As a listener action, it pushes a ConfigHolder's enabled flag into a
 * ConfigSource.Builder. sendRequest posts a gzip-compressed JSON payload for a CctBackend and
 * turns the HTTP outcome into a CctResponse of status code, redirect URL and next-request delay.
 * Callers must use only the method that matches the owner they passed in, or the cast throws
 * ClassCastException.
 */
package com.app.nativex.statussaver.fragments;

import player.ConfigHolder;
import player.ConfigSource;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import cct.CctBackend;
import encoding.EncodeException;
import logging.TransportLog;
import response.ReplyParser;
import response.ServerReply;

public final class MultiCallbackAdapter implements androidx.activity.result.ActivityResultCallback, listeners.ListenerDispatcher.Action {
    public final Object owner;

    public MultiCallbackAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object obj) {
        WhatsappSavedFragment f = (WhatsappSavedFragment)owner;
        ActivityResult result = (ActivityResult)obj;
        Objects.requireNonNull(f);
        // Any other result code, such as a cancel, shows nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(f.getActivity(), "deleted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateState(Object obj) {
        ConfigHolder configHolder = (ConfigHolder)owner;
        ConfigSource.Builder builder = (ConfigSource.Builder)obj;
        boolean enabled = configHolder.enabled;
        builder.onChanged();
        builder.setEnabled(configHolder.enabled);
    }

    public Object sendRequest(Object obj) throws IOException {
        CctBackend cctBackend = (CctBackend)owner;
        CctBackend.CctRequest cctRequest = (CctBackend.CctRequest)obj;
        Objects.requireNonNull(cctBackend);
        TransportLog.trace("Making request to: %s", cctRequest.url);
        // Redirects are not followed automatically, so a 301, 302 or 307 comes back to the caller
        // with its Location. The connect timeout is fixed at 30 seconds, while the read timeout
        // comes from the backend.
        HttpURLConnection connection = (HttpURLConnection)cctRequest.url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(cctBackend.readTimeout);
        connection.setDoOutput(true);
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.5"));
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = cctRequest.apiKey;
        // The key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Only failures while opening and writing the request body are turned into 500/400 results.
        try (OutputStream outputStream = connection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            // Closing the GZIP stream at the end of this block writes the compressed trailer, so
            // the body is complete before getResponseCode is read below.
            cctBackend.encoder.encode(cctRequest.payload, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new CctBackend.CctResponse(500, null, 0);
        } catch (EncodeException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new CctBackend.CctResponse(400, null, 0);
        }
        // From here on, errors while reading the status or parsing the reply propagate to the
        // caller as IOException.
        int responseCode = connection.getResponseCode();
        TransportLog.trace("Status Code: %d", responseCode);
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            // Any non-redirect code other than 200, such as 404 or 503, is returned as is, with no
            // redirect URL and zero delay.
            if (responseCode != 200) {
                return new CctBackend.CctResponse(responseCode, null, 0);
            }
            // The body is decompressed only when the response's Content-Encoding is exactly gzip;
            // otherwise it is read as is.
            try (InputStream inputStream = connection.getInputStream();
                 InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream)
                         : inputStream) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(responseStream));
                ServerReply reply = (ServerReply) ReplyParser.parse(bufferedReader);
                // Only the reply's nextRequestDelay is kept from the parsed reply.
                return new CctBackend.CctResponse(responseCode, null, reply.nextRequestDelay);
            }
        } else {
            // A redirect returns the Location header as the new URL, with zero delay.
            return new CctBackend.CctResponse(responseCode, new URL(connection.getHeaderField("Location")), 0);
        }
    }
}
