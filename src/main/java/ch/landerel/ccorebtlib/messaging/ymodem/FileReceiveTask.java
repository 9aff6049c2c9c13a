/*
 * Runnable that receives a single file through the bridge's YModem receiver into the app's files
 * directory, logs the resulting path and passes it to the bridge's listener. A
 * FileNotFoundException or other IOException is only logged, so in that case the listener gets no
 * end callback.
 */
package ch.landerel.ccorebtlib.messaging.ymodem;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Path;

public class FileReceiveTask implements Runnable {
    public final YModemBridge bridge;

    public FileReceiveTask(YModemBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        Path filePath;
        try {
            filePath = bridge.receiver.receiveSingleFileInDirectory(bridge.context.getFilesDir().toPath());
            bridge.logger.debug("YModemBridge", "File path is: " + filePath);
            bridge.listener.onFileTransferEnd(filePath);
        } catch (FileNotFoundException e) {
            Log.e("YModemBridge", Log.getStackTraceString(e));
        } catch (IOException e) {
            Log.e("YModemBridge", Log.getStackTraceString(e));
        }
    }
}
