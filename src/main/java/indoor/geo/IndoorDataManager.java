/*
 * Holds, as a lazily created process-wide instance, the most recently loaded boundary grid and
 * road grid. It also holds the building id whose data is being downloaded. The two load methods
 * reload through BoundaryGridLoader only when the requested building differs from the cached one,
 * or for boundaries the version. updateBuildingData records the new id under the lock before
 * starting IndoorDownloader. The download callback clears that id on failure, so the same building
 * can be requested again.
 */
package indoor.geo;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class IndoorDataManager {

    private static final String TAG = "mf";
    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully constructed
     * instance.
     */
    private volatile static IndoorDataManager instance = null;

    private volatile String buildingId;
    private Lock lock = new ReentrantLock();

    private BoundaryGrid boundaryGrid = null;
    private RoadGrid roadGrid = null;

    private IndoorDataManager() {
    }

    public static IndoorDataManager getInstance() {
        if (instance == null) {
            synchronized (IndoorDataManager.class) {
                if (instance == null) {
                    instance = new IndoorDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only one boundary grid is cached, so alternating between two buildings or versions reloads
     * it on every switch.
     */
    public BoundaryGrid loadBoundaryGrid (File file, String buildingID, String version) {
        // 更新楼边界数据
        if (boundaryGrid == null || !boundaryGrid.getKey().equals(buildingID) || !boundaryGrid.getVersion().equals(version)) {
            IndoorLogger.d(TAG, "timetick! " + System.currentTimeMillis() + " init load indoor boundary grid");
            boundaryGrid = BoundaryGridLoader.loadBoundaryGrid(file, buildingID, version);
            IndoorLogger.d(TAG, "timetick! " + System.currentTimeMillis() + " init load indoor boundary grid finished");
        }
        return boundaryGrid;
    }

    public RoadGrid loadRoadGrid (File file, String buildingID) {
        // Only the building id is compared here; there is no version check, unlike the boundary
        // grid.
        if (roadGrid == null || !roadGrid.getBuildingId().equals(buildingID)) {
            roadGrid = BoundaryGridLoader.loadRoadGrid(file, buildingID);
        }
        return roadGrid;
    }

    public interface LoadCallback {
        public void onResult(int code, String message, Bundle meta);
    }

    public boolean updateBuildingData(Context context, String buildingId, LoadCallback callback) {
        if (buildingId == null || buildingId.equals("")) {
            return false;
        }
        // <将buildingid保存到全局变量>
        lock.lock();
        try {
            // A repeat request for the recorded building returns false without a second download,
            // including while the first download is still running.
            if (this.buildingId != null && this.buildingId.equals(buildingId)) {
                return false;
            }
            this.buildingId = buildingId;
        } catch (Exception e) {
            IndoorLogger.e(TAG, "download err", e);
        } finally {
            lock.unlock();
        }
        // <下载建筑物路网数据>
        IndoorLogger.d(TAG, "new building id, download indoor road data");
        IndoorLogger.i("UDL", "dl," + buildingId);
        // The return value is whatever IndoorDownloader.download returns. The download outcome
        // arrives later through the callback.
        return IndoorDownloader.getInstance().download(context, buildingId, new IndoorDownloader.DownloadCallback() {

            @Override
            public void onResult(int code, String message, IndoorDownloader.DownloadResult result) {
                IndoorLogger.d(TAG, "download code = " + code + " message = " + message);
                // Codes 0 and 1 count as success. Any other code clears the recorded id, so the
                // next call for this building starts a new download instead of returning false.
                if (code != 0 && code != 1) {
                    // 如果下载失败则对buildingid清空
                    lock.lock();
                    IndoorDataManager.this.buildingId = null;
                    lock.unlock();
                }

                // Meta is passed as null on this path.
                if (callback != null) {
                    callback.onResult(code, message, null);
                    IndoorLogger.i("UDL", "dl,code=" + code);
                }
            }
        });
    }
}
