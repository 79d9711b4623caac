/*
 * Implements StorageFile over a Storage Access Framework document, whose ArgsHolder carries a
 * Context and a document Uri that are cast on each use. Creation, renaming and deletion go through
 * DocumentsContract on the context's content resolver, and any exception becomes a null or false
 * result. Name, type and size are read by passing a column name with the Uri to a_2.y or a_2.x.
 * renameTo stores the new Uri back into the shared ArgsHolder, so every holder of it sees the
 * renamed document.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.support.v4.media.session.a_2;
import android.text.TextUtils;
import args.ArgsHolder;
import com.google.android.gms.internal.appset.d_2;

public final class SafDocument implements StorageFile
{
  public final ArgsHolder document;

  public SafDocument(ArgsHolder document)
  {
    this.document = document;
  }

  public final String getPath()
  {
    return ((Uri) document.uri).toString();
  }

  public final boolean canRead()
  {
    return document.canRead();
  }

  public final StorageFile getChild(String fileName)
  {
    ArgsHolder document = this.document.getChild(fileName);
    return document == null ? null : new SafDocument(document);
  }

  public final boolean canWrite()
  {
    return document.canWrite();
  }

  public final StorageFile createFile(String mimeType, String fileName)
  {
    // Unlike FileDocument, no numbering is applied here: after d_2.a the name goes to
    // createDocument as is.
    fileName = d_2.a(fileName);
    ArgsHolder document = this.document;
    Uri uri = (Uri) document.uri;
    Context context = (Context) document.context;
    Uri created = null;
    try {
      created = DocumentsContract.createDocument(context.getContentResolver(), uri, mimeType, fileName);
    } catch (Exception e) {
      // creation failed, no document is returned
    }
    // A null Uri and a thrown exception both give null.
    document = created != null ? new ArgsHolder(9, context, created) : null;

    return document == null ? null : new SafDocument(document);
  }

  public final boolean exists()
  {
    return document.exists();
  }

  public final boolean renameTo(String fileName)
  {
    fileName = d_2.a(fileName);
    ArgsHolder document = this.document;
    try {
      Uri uri = DocumentsContract.renameDocument(((Context) document.context).getContentResolver(), (Uri) document.uri, fileName);
      if (uri != null) {
        // The Uri is replaced in place because the renamed document may come back under a
        // different Uri.
        document.uri = uri;
        return true;
      }
    } catch (Exception e) {
      // rename failed
    }
    return false;
  }

  public final String getName()
  {
    String fileName = null;
    ArgsHolder document = this.document;
    Uri uri = (Uri) document.uri;
    fileName = a_2.y((Context) document.context, uri, DocumentsContract.Document.COLUMN_DISPLAY_NAME);
    return fileName;
  }

  public final boolean isDirectory()
  {
    ArgsHolder document = this.document;
    Uri uri = (Uri) document.uri;
    return DocumentsContract.Document.MIME_TYPE_DIR
      .equals(a_2.y((Context) document.context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE));
  }

  public final boolean isFile()
  {
    String mimeType;
    ArgsHolder document = this.document;
    Uri uri = (Uri) document.uri;
    mimeType = a_2.y((Context) document.context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE);
    // A null or empty MIME type counts as neither file nor directory, so isFile and isDirectory
    // can both be false.
    return !DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType) && !TextUtils.isEmpty(mimeType);
  }

  public final boolean delete()
  {
    ArgsHolder document = this.document;
    try {
      return DocumentsContract.deleteDocument(((Context) document.context).getContentResolver(), (Uri) document.uri);
    } catch (Exception e) {
      return false;
    }
  }

  public final long length()
  {
    ArgsHolder document = this.document;
    Uri uri = (Uri) document.uri;
    return a_2.x((Context) document.context, uri, OpenableColumns.SIZE, 0L);
  }
}
