// Stand-in for Walle's com.meituan.android.walle.WalleChannelReader (not served): reads the
// channel written into the app's APK, in the APK Signing Block (the block just before the zip's
// central directory) under the pair id 0x71777777, as JSON {"channel": ...}. Returns null when the
// APK has no such block (as in a build that wrote no channel).
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long EOCD_SIGNATURE = 0x06054b50L;
    private static final String BLOCK_MAGIC = "APK Sig Block 42";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        try {
            String json = readChannelBlock(new File(context.getPackageCodePath()));
            return json == null ? null : new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(File apk) throws Exception {
        if (!apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            // End of central directory: 22 bytes plus a comment of up to 65535 bytes.
            long eocd = -1;
            for (long pos = length - 22; pos >= Math.max(0, length - 22 - 0xFFFF); pos--) {
                file.seek(pos);
                if ((Integer.reverseBytes(file.readInt()) & 0xFFFFFFFFL) == EOCD_SIGNATURE) {
                    eocd = pos;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            file.seek(eocd + 16);
            long centralDirectory = Integer.reverseBytes(file.readInt()) & 0xFFFFFFFFL;
            if (centralDirectory < 32) {
                return null;
            }
            byte[] footer = new byte[24];
            file.seek(centralDirectory - 24);
            file.readFully(footer);
            ByteBuffer footerBuffer = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
            long blockSize = footerBuffer.getLong(0);
            if (!BLOCK_MAGIC.equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))
                    || blockSize < 24 || blockSize > centralDirectory - 8) {
                return null;
            }
            long pairsStart = centralDirectory - blockSize - 8 + 8;
            byte[] pairs = new byte[(int) (blockSize - 24)];
            file.seek(pairsStart);
            file.readFully(pairs);
            ByteBuffer buffer = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
            while (buffer.remaining() >= 12) {
                long pairLength = buffer.getLong();
                if (pairLength < 4 || pairLength > buffer.remaining()) {
                    return null;
                }
                int id = buffer.getInt();
                byte[] value = new byte[(int) pairLength - 4];
                buffer.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
            return null;
        }
    }
}
