/*
 * Declares a rolling file store: counting, listing, setting and deleting files, writing bytes and
 * a readiness check.
 */
package o;

import java.io.File;
import java.util.List;

public interface RollingFileStore {
    int fileCount();

    List<File> getPendingFiles();

    void setFiles(List<File> files);

    void writeBytes(byte[] bytes);

    boolean isReady();

    List<File> listFiles();

    void deleteFile(String filename);

    void clearFiles();

    boolean removeRange(int fromRemove, int toRemove);
}
