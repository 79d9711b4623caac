package app.download;

/**
 * Both fields are final, so a settings instance never changes after construction.
 */
public final class DownloadSettings
{
  public final String folder;
  public final boolean enabled;

  public DownloadSettings(String folder, int mode, boolean enabled)
  {
    // mode 1 keeps a null folder, any other mode falls back to "downloads"
    this.folder = mode != 1 && folder == null ? "downloads" : folder;
    this.enabled = enabled;
  }
}
