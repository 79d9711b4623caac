/*
 * Implements StorageFile over a java.io.File, creating and renaming under numbered names from
 * uniqueName so that no existing entry is overwritten. createFile and renameTo pass the name
 * through d_2.a and fail if the result is empty. A successful renameTo swaps the held file, so
 * this object then points at the new path.
 */
package app.download;

import app.background.AppUtils;
import com.google.android.gms.internal.appset.d_2;
import java.io.File;
import java.util.UUID;
import java.util.regex.Matcher;

public final class FileDocument implements StorageFile
{
  public File file;

  public FileDocument(File file)
  {
    this.file = file;
  }

  /**
   * For files, " (n)" goes before the last dot: ("video.mp4", 2, true) gives "video (2).mp4",
   * while ("my.dir", 2, false) gives "my.dir (2)". Index 0 returns the name unchanged.
   */
  public static String uniqueName(String fileName, int index, boolean isFile) {
    if (index == 0) {
      return fileName;
    }
    int point = isFile ? fileName.lastIndexOf(".") : -1;
    if (point > -1) {
      return fileName.substring(0, point).trim() + " (" + index + ")" + fileName.substring(point);
    }
    return fileName + " (" + index + ")";
  }

  public final String getPath()
  {
    return file.getAbsolutePath();
  }

  public final boolean canRead()
  {
    return file.canRead();
  }

  public final StorageFile getChild(String fileName)
  {
    if (file.exists() && file.isDirectory()) {
      // Runs of slashes or backslashes become one space, so "a/b" looks up "a b" inside this
      // folder rather than a nested path.
      File child = new File(file, fileName.replaceAll("[\\\\/]+", " "));
      if (child.exists()) {
        return new FileDocument(child);
      }
    }
    return null;
  }

  public final boolean canWrite()
  {
    return file.canWrite();
  }

  public final StorageFile createFile(String mimeType, String fileName)
  {
    if ((fileName = d_2.a(fileName)).length() > 0 && file.exists() && file.isDirectory() && file.canRead() && file.canWrite()) {
      File child;
      // Probes "name", "name (1)", "name (2)" and so on until it finds a free name.
      for (int i = 0; ; i++) {
        child = new File(file, uniqueName(fileName, i, true));
        if (!child.exists()) {
          break;
        }
      }
      try {
        // createNewFile reports false if the name was taken after the probe. Any exception in
        // either path returns null.
        if (!child.createNewFile()) {
          // Fall back to creating a temporary file and renaming it
          File f = new File(file, UUID.randomUUID().toString());
          if (f.createNewFile()) {
            if (f.renameTo(child)) {
              return new FileDocument(child);
            }
            f.delete();
            Matcher matcher = AppUtils.fileExtMatcher;
          }
          return null;
        }
        return new FileDocument(child);
      } catch (Exception e) {
        return null;
      }
    }
    return null;
  }

  public final boolean exists()
  {
    return file.exists();
  }

  public final boolean renameTo(String fileName)
  {
    if ((fileName = d_2.a(fileName)).length() > 0 && file.exists()) {
      File parent = file.getParentFile();
      if (parent != null && parent.canRead() && parent.canWrite()) {
        File newFile;
        for (int i = 0; ; i++) {
          // Passing file.isFile() keeps a directory's dots intact when numbering.
          newFile = new File(parent, uniqueName(fileName, i, file.isFile()));
          if (!newFile.exists()) {
            break;
          }
        }
        if (file.renameTo(newFile)) {
          file = newFile;
          return true;
        }
      }
    }
    return false;
  }

  public final String getName()
  {
    return file.getName();
  }

  public final boolean isDirectory()
  {
    return file.isDirectory();
  }

  public final boolean isFile()
  {
    return file.isFile();
  }

  public final boolean delete()
  {
    return d_2.deleteTree(file) == 0L;
  }

  public final long length()
  {
    return file.length();
  }
}
