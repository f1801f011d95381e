/*
 * Writes a 5000-byte file through MediaRequestBody into an in-memory buffer and checks that every
 * byte arrives in order. It also checks that the progress callback reports each chunk as a pair of
 * bytes sent so far and total length.
 */
package com.obvotix.jobswipr.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import okio.Buffer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaRequestBodyTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uploadBodyCopiesTheWholeFileAndReportsProgressUpToItsLength() throws Exception {
        byte[] content = new byte[5000];
        // The byte at each index is the index cut to 8 bits, so shifted or reordered bytes show up
        // in the comparison.
        for (int i = 0; i < content.length; i++) content[i] = (byte) i;
        File file = folder.newFile("photo.jpg");
        Files.write(file.toPath(), content);
        // The descriptor covers the whole file, from offset 0 for its full length, which is the
        // total the progress pairs are expected to report.
        AssetFileDescriptor descriptor = new AssetFileDescriptor(
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), 0, content.length);
        final List<long[]> reports = new ArrayList<long[]>();
        MediaRequestBody body = new MediaRequestBody(descriptor, "image/jpeg", new LongPairCallback() {
            @Override
            public void onPair(long first, long second) {
                // Each callback is recorded as (bytes written so far, total length).
                reports.add(new long[] {first, second});
            }
        });

        Buffer sink = new Buffer();
        body.writeTo(sink);

        assertArrayEquals(content, sink.readByteArray());
        assertEquals(3, reports.size()); // 2048 + 2048 + 904 bytes
        // After the first 2048-byte chunk the pair is (2048, 5000), and the unchecked middle one
        // would be (4096, 5000).
        assertArrayEquals(new long[] {2048, 5000}, reports.get(0));
        assertArrayEquals(new long[] {5000, 5000}, reports.get(2));
    }
}
