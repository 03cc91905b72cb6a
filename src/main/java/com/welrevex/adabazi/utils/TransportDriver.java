/*
 * Exchanges JSON messages with a fixed game server over a plain TCP socket, and downloads raw
 * bytes over HTTP. getData serializes the request object with fastjson and sends it behind a
 * ten-byte decimal length prefix. It then reads one reply framed the same way and parses it into
 * the requested class, defaulting to DataClass. Each call opens its own connection with
 * five-second connect and read timeouts, and any exception ends in a null result.
 */
package com.welrevex.adabazi.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.welrevex.adabazi.model.DataClass;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

import kotlin.text.Charsets;

@SuppressWarnings("WeakerAccess")
public class TransportDriver {

    /**
     * This is the number of prefix bytes holding the payload length, one decimal digit per byte
     * with the most significant digit first; reader and writer must use the same value.
     */
    private final static int INSECURE_PREFIX_DATA_LENGTH = 10;

    /**
     * Gets data from the server through the socket.
     *
     * @param sendingData data object for send to server
     * @return the parsed {@link DataClass} instance, or null on failure
     */
    public static DataClass getData(Object sendingData) {
        return getData(sendingData, DataClass.class);
    }

    /**
     * Gets data from the server through the socket.
     *
     * @param sendingData data object to be sent to the server
     * @param toClass     Determine which class should our system try parse Json data.
     * @param <T>         the model we try to get from Json data
     * @return an instance of toClass parsed from the response, or null on failure
     */
    public static <T> T getData(Object sendingData, Class<T> toClass) {
        return getDataBySocket(sendingData, toClass);
    }

    /**
     * Gets data from the server through a socket.
     *
     * @param sendingData data object to be sent to the server
     * @param toClass     Determine which class should our system try parse Json data.
     * @param <T>         the model we try to get from Json data
     * @return an instance of toClass parsed from the response, or null on failure
     */
    public static <T> T getDataBySocket(Object sendingData, Class<T> toClass) {
        T receivedObject = null;
        try {
            Socket socket = new Socket();
            // The connect attempt gives up after 5000 ms; setSoTimeout then makes any single
            // blocking read fail after 5000 ms without data, which reaches the catch and returns
            // null.
            socket.connect(new InetSocketAddress("game-server.example", 5485), 5 * 1000);
            socket.setSoTimeout(5 * 1000);

            // The request JSON leaves out fields that hold default values and is indented.
            socketWriteInsecure(socket, JSON.toJSONString(sendingData, SerializerFeature.NotWriteDefaultValue, SerializerFeature.PrettyFormat));
            // If the reply can't be parsed into toClass, the exception is caught and null is
            // returned.
            receivedObject = JSON.parseObject(socketReadInsecure(socket), toClass);

            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return receivedObject;
    }

    /**
     * Reads message from an socket stream. this function use a prefix for detect data's length.
     *
     * @param socket the socket instance that we want to read message from its stream.
     * @return data message which received from socket stream
     * @throws IOException connection fault!
     */
    private static String socketReadInsecure(Socket socket) throws IOException {
        InputStream is = socket.getInputStream();
        byte[] prefix = new byte[INSECURE_PREFIX_DATA_LENGTH];
        int len = 0;
        int currentPrefixSize = 0;
        // The loop repeats because one read may return fewer bytes than asked for; it stops once
        // all ten prefix bytes have arrived or the stream ends.
        while (len != -1 && currentPrefixSize < INSECURE_PREFIX_DATA_LENGTH) {
            len = is.read(prefix, currentPrefixSize, INSECURE_PREFIX_DATA_LENGTH - currentPrefixSize);
            currentPrefixSize += len;
        }

        if (len == -1) throw new IOException("EOF");

        int packageSize = 0;
        // Each byte holds a digit value, not an ASCII character. For example, bytes
        // 0,0,0,0,0,0,0,3,1,2 give 2*1 + 1*10 + 3*100 = 312.
        for (int i = INSECURE_PREFIX_DATA_LENGTH - 1, j = 1; i >= 0; i--, j *= 10)
            packageSize += j * (int) prefix[i];

        // Sums built from bytes outside 0 to 9 can come out negative; those, and lengths over 10
        // MiB, are rejected before the buffer is allocated.
        if (packageSize < 0 || packageSize > 10 * 1024 * 1024) throw new IOException("DamagedData");

        byte[] rest = new byte[packageSize];
        int read = 0;
        len = 0;
        // As with the prefix, the body is read in a loop until packageSize bytes have arrived or
        // the stream ends.
        while (len != -1 && read < packageSize) {
            len = is.read(rest, read, packageSize - read);
            read += len;
        }

        return new String(rest);
    }

    /**
     * Writes a message to an socket stream. this function use a prefix for detect data's length.
     *
     * @param socket         the socket instance that we want to write message to its stream.
     * @param sendingMessage message which we want to send to socket stream
     * @throws IOException connection fault!
     */
    private static void socketWriteInsecure(Socket socket, String sendingMessage) throws IOException {
        OutputStream os = socket.getOutputStream();
        byte[] send = sendingMessage.getBytes(Charsets.UTF_8);
        byte[] prefix = new byte[INSECURE_PREFIX_DATA_LENGTH];
        int len = send.length;
        // The prefix holds the UTF-8 byte length, not the character count, written as decimal
        // digits from the last byte backwards. A 312-byte message gives 0,0,0,0,0,0,0,3,1,2, which
        // is exactly what socketReadInsecure decodes.
        for (int i = INSECURE_PREFIX_DATA_LENGTH - 1, j = 1; i >= 0; i--, j *= 10)
            prefix[i] = (byte) ((len / j) % 10);

        // The prefix goes out before the body, and the flush pushes the whole frame out before the
        // caller starts reading the reply.
        os.write(prefix);
        os.write(send);
        os.flush();
    }

    /**
     * Downloads an object from the specified URL.
     *
     * @param url link to file.
     * @return the downloaded bytes; empty or partial if the download fails.
     */
    public static byte[] httpDownload(String url) {
        // The buffer is created outside the try, so bytes read before an exception are still
        // returned.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            URL oracle = new URL(url);
            BufferedInputStream is = new BufferedInputStream(oracle.openStream());

            byte[] buffer = new byte[1024];
            int read;
            // Data is copied in chunks of up to 1024 bytes until read returns -1 at end of stream.
            while ((read = is.read(buffer, 0, buffer.length)) != -1) {
                stream.write(buffer, 0, read);
            }

            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stream.toByteArray();
    }

}
