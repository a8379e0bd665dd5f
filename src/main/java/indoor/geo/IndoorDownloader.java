package indoor.geo;

import android.content.Context;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;
import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.foundation.internal.UrlConnectionNetAdapter;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.Streams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fetches a building's grid file from the building-data server, whose base address (ending in
 * '/') is the system property "indoor.geo.server", into files/indoor/<building id>.
 */
public class IndoorDownloader {

    /**
     * Created eagerly. Every caller shares this one adapter.
     */
    private static final IndoorDownloader instance = new IndoorDownloader();

    private final UrlConnectionNetAdapter adapter = new UrlConnectionNetAdapter();

    public static IndoorDownloader getInstance() {
        return instance;
    }

    public interface DownloadCallback {
        /** code 0: saved; -1: the fetch or the save failed, result null. */
        void onResult(int code, String message, DownloadResult result);
    }

    public static class DownloadResult {
        public final File file;

        DownloadResult(File file) {
            this.file = file;
        }
    }

    static File buildingFile(Context context, String buildingId) {
        return new File(context.getFilesDir(), "indoor/" + buildingId);
    }

    /** Fetches on a thread of its own and returns true; the callback answers from that thread. */
    public boolean download(Context context, String buildingId, DownloadCallback callback) {
        File file = buildingFile(context, buildingId);
        // Plain concatenation, so the base address must end in '/' for the id to form the last
        // path segment.
        String url = System.getProperty("indoor.geo.server") + buildingId;
        // Nothing serializes calls: each one starts its own thread.
        new Thread(() -> {
            NetResponse response = adapter.doConnect(new NetRequest.Builder(url).build());
            // Any code other than HTTP_OK is reported as -1 with the code in the message, and
            // nothing is written.
            if (response.getErrorCode() != NetResponse.NetworkError.HTTP_OK.getCode()) {
                callback.onResult(-1, "download error " + response.getErrorCode(), null);
                return;
            }
            // The indoor directory may not exist before the first download.
            FileUtil.createDir(file.getParentFile());
            // Both streams close before the callback, so the file is complete when code 0 is
            // reported.
            try (InputStream in = response.getDataStream(); OutputStream out = new FileOutputStream(file)) {
                Streams.copy(in, out);
            } catch (IOException e) {
                // A partly written file may remain after a save error.
                callback.onResult(-1, "save error " + e, null);
                return;
            }
            callback.onResult(0, "ok", new DownloadResult(file));
        }).start();
        // True only means the thread was started. The outcome arrives through the callback.
        return true;
    }
}
