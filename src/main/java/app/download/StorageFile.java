/*
 * Common file operations, which FileDocument implements over java.io.File and SafDocument over a
 * document Uri, so callers can handle both alike.
 */
package app.download;

public interface StorageFile
{
  String getPath();
  boolean canRead();
  StorageFile getChild(String fileName);
  boolean canWrite();
  StorageFile createFile(String mimeType, String fileName);
  boolean exists();
  boolean renameTo(String fileName);
  String getName();
  boolean isDirectory();
  boolean isFile();
  boolean delete();
  long length();
}
