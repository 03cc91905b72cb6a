/*
 * Sends an object to a server as fastjson text over a raw TCP socket and parses the reply into a
 * requested class; separately, downloads a URL into a byte array. getData routes to
 * getDataBySocket, which opens one socket per call, writes one framed request with
 * socketWriteInsecure, reads one framed reply with socketReadInsecure, and closes. Both frames
 * carry a ten-byte length prefix in which each byte holds a single digit value 0–9, most
 * significant first, not an ASCII character.
 */
package com.welrevex.adabazi.Utilities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.welrevex.adabazi.BuildConfig;
import com.welrevex.adabazi.DataClasses.DataClass;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public class TransportDriver {

    public static DataClass getData(Object dataObject) {
        return getData(dataObject, DataClass.class);
    }

    public static <T> T getData(Object dataObject, Class<T> type) {
        return getDataBySocket(dataObject, type);
    }

    public static <T> T getDataBySocket(Object dataObject, Class<T> type) {
        T dataClass = null;
        try {
            Socket socket = new Socket();
            // Waits up to 10 s to connect and then up to 20 s on each read; any failure, including
            // a timeout or an unparseable reply, is printed and the method returns null.
            socket.connect(new InetSocketAddress("app-server.example", BuildConfig.ServerPort.intValue()), 10000);
            socket.setSoTimeout(20000);

            // NotWriteDefaultValue leaves out fields still holding their type's default value,
            // keeping the request short.
            String json = JSON.toJSONString(dataObject, SerializerFeature.NotWriteDefaultValue);
            socketWriteInsecure(socket, json);
            String responseString = socketReadInsecure(socket);
            dataClass = JSON.parseObject(responseString, type);
            socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataClass;
    }

    private static final int INSECURE_PREFIX_DATA_LENGTH = 10;

    // Reads a message prefixed by its length written as ten decimal digit bytes
    private static String socketReadInsecure(Socket socket) throws IOException {

        byte[] buf;
        InputStream input = socket.getInputStream();

        int dataLength = 0;
        byte[] lengthBuffer = new byte[INSECURE_PREFIX_DATA_LENGTH];
        int done = 0;
        int read = 0;
        while (read != -1 && done < INSECURE_PREFIX_DATA_LENGTH) {
            read = input.read(lengthBuffer, done, lengthBuffer.length - done);
            done += read;
        }
        if (read == -1) {
            throw new IOException("EOF");
        }

        int power = 1;
        // Rebuilds the length from the digit bytes with the last byte as units: bytes
        // 0,0,0,0,0,0,1,2,3,4 give 1234.
        for (int i = lengthBuffer.length - 1; i >= 0; i--) {
            dataLength += lengthBuffer[i] * power;
            power *= 10;
        }

        // Caps a reply at 10 MiB (10485760 bytes) before allocating the buffer.
        if (dataLength < 0 || dataLength > (1024 * 1024 * 10)) {
            throw new IOException("DamagedData");
        }


        buf = new byte[dataLength];

        done = 0;
        read = 0;
        while (read != -1 && done < dataLength) {
            read = input.read(buf, done, buf.length - done);
            done += read;
        }

        String response = new String(buf);
        return response;
    }

    // Writes the data length as ten decimal digit bytes, followed by the UTF-8 data
    private static void socketWriteInsecure(Socket socket, String json) throws IOException {
        OutputStream output = socket.getOutputStream();
        byte[] data = json.getBytes("utf-8");

        byte[] length = new byte[INSECURE_PREFIX_DATA_LENGTH];

        // Writes one digit per byte from the right, so 1234 becomes 0,0,0,0,0,0,1,2,3,4; ten bytes
        // always suffice because an int has at most ten decimal digits.
        int temp = data.length;
        int power = 1;
        for (int i = length.length - 1; i >= 0; i--) {
            length[i] = (byte) ((temp / power) % 10);
            power *= 10;
        }

        output.write(length);
        output.write(data);
        output.flush();

    }

    public static byte[] httpDownload(String src) {

        // Bytes read before a failure stay in this buffer, so an error yields a partial or empty
        // array, never null.
        ByteArrayOutputStream bos = new ByteArrayOutputStream( );

        try {
            URL url  = new URL(src);
            BufferedInputStream bi = new BufferedInputStream(url.openStream());

            byte[] b = new byte[1024];
            int readByte = 0;
            while ((readByte = bi.read(b, 0, b.length)) !=  -1) {
                bos.write(b, 0, readByte);
            }

            bi.close();

        } catch(Exception e) {
            e.printStackTrace();
        }

        return bos.toByteArray();
    }
}
